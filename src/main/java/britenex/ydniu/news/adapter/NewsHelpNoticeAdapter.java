/*
 * Shows NewsInfo items as title-and-time rows in a RecyclerView and opens NewsNoticeDetail for a
 * tapped row. Callers supply data through setNewsList, which replaces the adapter's own list and
 * redraws every row. onCreateViewHolder builds each row, and onBindViewHolder fills it from that
 * list by position.
 */
package britenex.ydniu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.news.NewsNoticeDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class NewsHelpNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsInfo> newsList = new ArrayList<>();

    public NewsHelpNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout parameters from the item XML are not applied against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_news_help_notice, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final NewsInfo newsInfo = newsList.get(position);
        viewHolder.tv_time.setText(newsInfo.getUpdateTime());
        viewHolder.tv_title.setText(newsInfo.getTitle());
        // A new listener is set on every bind and replaces the one left by the row's earlier item.
        // It captures this row's newsInfo, so a tap sends the id of the item now shown.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsNoticeDetail.class);
                intent.putExtra("ID", newsInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Clears the adapter's own list and copies the given items into it, so later changes to the
     * caller's list do not show until this is called again. A null argument makes addAll throw
     * after the old items are already cleared.
     */
    public void setNewsList(List<NewsInfo> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.help_notice_txt_title)
        TextView tv_title;
        @Bind(R.id.help_notice_txt_time)
        TextView tv_time;
        @Bind(R.id.ll_container)
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
