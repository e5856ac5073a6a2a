/*
 * RecyclerView adapter for a flat list of draw results. Each row puts the issue between the di and
 * qi string resources, shows a date taken from the issue's first eight characters, and draws balls
 * from the row's number through BallUtils. Rows inflate item_open_expand_child, and the
 * ButterKnife-bound ViewHolder resolves its views. setData replaces the items only when it is
 * given a non-empty list.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.entity.Open_childObj;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class OpenK3OrSyX5Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Open_childObj> items = new ArrayList<>();

    public OpenK3OrSyX5Adapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_open_expand_child, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Open_childObj open_childObj = items.get(position);
        // Any exception while binding, such as a null issue or lot number, is swallowed and the
        // row stays partly filled.
        try {
            String str = open_childObj.getIssue();
            viewHolder.mtv_issue.setText(context.getString(R.string.di) + open_childObj.getIssue() + context.getString(R.string.qi));
            // A date is shown only when the issue is longer than 8 characters, e.g. "12345678901"
            // gives "1234/56/78". Otherwise the recycled date view keeps its earlier text.
            if (str.length() > 8) {
                viewHolder.mtv_date.setText(new StringBuilder().append(str.subSequence(0, 4)).append("/").append(str.subSequence(4, 6)).append("/").append(str.subSequence(6, 8)));
            }
            bindItem(viewHolder, position);
        } catch (Exception e) {

        }


    }


    public void bindItem(ViewHolder holder, int position) {
        drawBalls(holder, position);
    }

    private void drawBalls(ViewHolder holder, int position) {
        // getLotNum() is turned into a string before BallUtils draws it into the row's ball
        // layout.
        BallUtils.showNoticeBalls(context, holder.mLayout, items.get(position).getLotNum().toString());
    }

    /**
     * A null or empty list keeps the previous items, but notifyDataSetChanged() is called either way.
     */
    public void setData(List<Open_childObj> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.listItem_child_txt_issue)
        TextView mtv_issue;
        @Bind(R.id.listItem_child_txt_time)
        TextView mtv_date;
        @Bind(R.id.listItem_child_layout_ball)
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields through the generated binder.
            ButterKnife.bind(this, itemView);
        }

    }
}
