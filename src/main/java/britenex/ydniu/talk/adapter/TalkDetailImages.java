/*
 * Displays a talk's image ids in a RecyclerView. Each id is turned into a small-image URL by
 * adding a fixed host prefix and the small-image suffix. Tapping an image opens the shared image
 * pager at that index over the full id list.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;

import java.util.ArrayList;

public class TalkDetailImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> imageUrls;

    public TalkDetailImages(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.shuoshuodetail_image, null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //----ImageView赋值
        ViewHolder imageHolder = (ViewHolder) holder;
        // The full URL is the fixed talk-image prefix, then the id, then AppStr.jpgSmallSuffix.
        ImageLoadUtils.loadImage(context, imageHolder.imageView, "http://img2.talkimages.example/talk/" + imageUrls.get(position) + AppStr.jpgSmallSuffix);
        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole id list and the tapped index so the pager opens on the same
                // image.
                UtilInstance.getInstance().startImagePager(context, position, imageUrls);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before any images arrive.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * Keeps the given list by reference, so later changes to it show after the next refresh.
     */
    public void setImages(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.talk_Detail_iv);
        }
    }
}
