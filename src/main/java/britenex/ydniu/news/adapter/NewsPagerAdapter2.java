/*
 * Feeds a BaseAdapter list with news rows that show a title, picture and formatted time, and opens
 * NewsDetailActivity for a tapped row. getView inflates a row only when it gets no recycled
 * convertView; the ViewHolder stores itself in that row's tag. Every call then refills all fields
 * from newsList by position. setNewsList replaces that list and calls notifyDataSetChanged to
 * redraw.
 */
package britenex.ydniu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class NewsPagerAdapter2 extends BaseAdapter {
    public void setNewsList(List<NewsInfo> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    int[] placeholderImageIds = new int[]{R.mipmap.mori1, R.mipmap.mori2, R.mipmap.mori3, R.mipmap.mori3, R.mipmap.mori4,
            R.mipmap.mori5, R.mipmap.mori6, R.mipmap.mori7};

    private List<NewsInfo> newsList = new ArrayList<>();

    private Context context;

    public NewsPagerAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Always null, as getItemId is always 0; rows get their data only through getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so only new rows pay for inflation
        // and view lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_help_notice_zx1, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsInfo newsInfo = newsList.get(position);
        viewHolder.title.setText(newsInfo.getTitle() + "\n\n");
        int id = newsInfo.getId();
        String imageUrl = newsInfo.getImageUrl();
        // A null or empty URL picks a placeholder by id: id 15 gives 15 % 7 = 1 and shows
        // placeholderImageIds[1]. Both branches assign the picture for the item now in the row.
        if (TextUtils.isEmpty(imageUrl)) {
            viewHolder.iView.setImageResource(placeholderImageIds[id % 7]);
        } else {
            ImageLoadUtils.loadImage(context, viewHolder.iView, imageUrl);
        }
        viewHolder.Time.setText(FormatterUtils.formatTime(newsInfo.getUpdateTime()));
        // Set again on every getView so a reused row opens the item it now shows. Index carries
        // position minus one, so row 0 sends -1.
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
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.image_iv)
        ImageView iView;
        @Bind(R.id.help_notice_txt_title)
        TextView title;
        @Bind(R.id.help_notice_txt_time)
        TextView Time;
        @Bind(R.id.goto_news_detail)
        LinearLayout ll_news_detail;

        /**
         * This setTag is what lets getView recover the holder from a recycled convertView.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setTag(this);
        }
    }
}
