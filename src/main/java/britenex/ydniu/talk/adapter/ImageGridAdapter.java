/*
 * Backs a grid of a talk's pictures. Each cell is inflated once and tagged with a holder. On
 * reuse, its image view is reset to a placeholder and ImageLoadUtils loads the picture for that
 * position. The array is kept as passed in, so the count and the codes follow whatever the
 * caller's array holds.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;

/***
 * 列表图片的 适配器
 *
 */
public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The picture codes, one per cell; getView passes them straight to ImageLoadUtils.
     */
    private String[] images;
    private Context context;

    /**
     * The holder is an adapter field reused by each getView call, not kept per row.
     */
    MyGridViewHolder holder;

    public ImageGridAdapter(String[] tmpList, Context context) {
        super();
        this.images = tmpList;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /***
     * 返回图片数量
     */
    public int getCount() {
        // A null array counts as zero images, but getImage would throw if called.
        if(images==null){
            return 0;
        }
        return images.length;
    }

    /***
     * 返回对应下标的图片名
     *
     */
    public String getImage(int it) {
        return images[it];
    }

    @Override
    public Object getItem(int arg0) {
        return getImage(arg0);
    }

    @Override
    public long getItemId(int it) {
        // The position doubles as the id, so ids shift whenever the array changes.
        return it;
    }

    public View getView(int it, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell looks up its ImageView once and keeps it in the tag, so recycled cells
            // skip findViewById.
            holder = new MyGridViewHolder();
            convertView = inflater.inflate(R.layout.shuoshuodetail_image,parent,
                    false);
            holder.image = (ImageView) convertView.findViewById(R.id.talk_Detail_iv);
            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }
        // The placeholder is reset before loading, so a recycled cell does not briefly show the
        // previous image.
        holder.image.setImageResource(R.mipmap.empty_photo);
        String url = getImage(it);
        ImageLoadUtils.loadTalkImage(context, holder.image, url);  // a bare picture code, as the single picture

        return convertView;
    }

    class MyGridViewHolder {
        ImageView image;
    }
}
