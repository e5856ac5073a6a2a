/*
 * Shows news items as RecyclerView rows with a title, body text, picture and formatted time, and
 * opens NewsDetailActivity for a tapped row. setNewsList replaces the adapter's private list and
 * redraws, and onBindViewHolder then reads each NewsInfo by position. An item without an image URL
 * gets a bundled placeholder chosen from its id; an item with one is loaded through
 * ImageLoadUtils.
 */
package britenex.ydniu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.news.NewsDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Clears the adapter's own list and copies the items in, so the caller may reuse its list. A
     * null argument makes addAll throw after the old items are already cleared.
     */
    public void setNewsList(List<NewsInfo> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * Indexed by id % 7, which gives 0 to 6 for non-negative ids.
     */
    int[] placeholderImageIds = new int[]{R.mipmap.mori1, R.mipmap.mori2, R.mipmap.mori3, R.mipmap.mori3, R.mipmap.mori4,
            R.mipmap.mori5, R.mipmap.mori6, R.mipmap.mori7};

    private List<NewsInfo> newsList = new ArrayList<>();

    private Context context;

    public NewsPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_help_notice_zx, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final NewsInfo newsInfo = newsList.get(position);
        viewHolder.title.setText(newsInfo.getTitle()+"\n ");
        viewHolder.Content.setText(newsInfo.getContents());
        int id=newsInfo.getId();
        String imageUrl=newsInfo.getImageUrl();
        // TextUtils.isEmpty treats both null and "" as having no image. Example: id 23 with no URL
        // gives 23 % 7 = 2 and shows placeholderImageIds[2], so the same id always gets the same
        // placeholder. Both branches set the picture for the current item.
        if (TextUtils.isEmpty(imageUrl)){
            viewHolder.iView.setImageResource(placeholderImageIds[id%7]);
        }else {
            ImageLoadUtils.loadImage(context,viewHolder.iView,imageUrl);
        }
        viewHolder.Time.setText(FormatterUtils.formatTime(newsInfo.getUpdateTime()));
        // The listener is replaced on each bind and captures this row's position and newsInfo. The
        // detail screen receives the item's id, lottery id, codes and name, and Index as position
        // minus one, so position 3 sends 2.
        viewHolder.ll_news_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("ID", newsInfo.getId());
                intent.putExtra("TypeId", newsInfo.getLotId());
                intent.putExtra("Index",position-1);
                intent.putExtra("LotCode", newsInfo.getLotCode());
                intent.putExtra("TypeCode", newsInfo.getTypeCode());
                intent.putExtra("LotName", newsInfo.getLotName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_iv)
        ImageView iView;
        @Bind(R.id.help_notice_txt_title)
        TextView title;
        @Bind(R.id.news_content)
        TextView Content;
        @Bind(R.id.help_notice_txt_time)
        TextView Time;
        @Bind(R.id.goto_news_detail)
        LinearLayout ll_news_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
