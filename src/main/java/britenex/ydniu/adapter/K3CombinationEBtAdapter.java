/*
 * Shows a list of ChartInfo records as chart rows in a RecyclerView. setData replaces the list,
 * getItemViewType sends records flagged isBottom to the footer holder Bottom and all others to
 * ViewHolder, and onBindViewHolder fills each row. A data row shows the last two characters of the
 * issue, the three-part number coloured by how many parts match, and one cell per TextView in its
 * container, drawn by bindCell. A footer row shows a caption and one statistics array chosen by
 * getDescribe_bottom. Every holder subscribes to the shared scroll view given to the constructor,
 * so all rows scroll horizontally with it.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ITEM_TYPE;
import britenex.ydniu.entity.ChartInfo;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class K3CombinationEBtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds history records followed by current ones; setData replaces the whole list.
     */
    private List<ChartInfo> chartInfos = new ArrayList<>();
    /**
     * Fifteen fixed captions read by position in bindCell, so index i captions the i-th cell of a
     * data row.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Shared scroll view that every holder's constructor subscribes to; rows follow its horizontal
     * position.
     */
    MyHScrollView scrollView;


    /**
     * The order of labels added here fixes which caption each cell index shows, so it must match
     * the order of entries in getEbtChart().
     */
    public K3CombinationEBtAdapter(Context context, MyHScrollView scrollView) {
        this.context = context;
        this.scrollView = scrollView;
        labels.add(context.getString(R.string.num12));
        labels.add(context.getString(R.string.num13));
        labels.add(context.getString(R.string.num14));
        labels.add(context.getString(R.string.num15));
        labels.add(context.getString(R.string.num16));
        labels.add(context.getString(R.string.num23));
        labels.add(context.getString(R.string.num24));
        labels.add(context.getString(R.string.num25));
        labels.add(context.getString(R.string.num26));
        labels.add(context.getString(R.string.num34));
        labels.add(context.getString(R.string.num35));
        labels.add(context.getString(R.string.num36));
        labels.add(context.getString(R.string.num45));
        labels.add(context.getString(R.string.num46));
        labels.add(context.getString(R.string.num56));
    }

    /**
     * Both lists must be non-null. Calling it again does not duplicate rows because the old
     * contents are cleared first, and notifyDataSetChanged then redraws everything.
     */
    public void setData(List<ChartInfo> historyUnKj, List<ChartInfo> currentUnKj) {
        chartInfos.clear();
        chartInfos.addAll(historyUnKj);
        chartInfos.addAll(currentUnKj);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only ITEM1 gets the data-row layout; any other view type, including ITEM2, gets the
        // footer.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            View view = View.inflate(context, R.layout.item_k3_zuhe_ebt, null);
            holder = new ViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_k3_zuhe_footview_ebt, null);
            holder = new Bottom(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        ChartInfo chartInfo = chartInfos.get(position);
        return chartInfo.isBottom() ? ITEM_TYPE.ITEM2.ordinal() : ITEM_TYPE.ITEM1.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        ChartInfo chartInfo = chartInfos.get(position);
        if (holders instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holders;

            // Even positions are white and odd ones color_fb, so position 0 is white and 1 shaded.
            // Footers use the same rule, which keeps the stripes continuous across both kinds of
            // row.
            if (position % 2 == 0) {
                mHolder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                int color = context.getResources().getColor(R.color.color_fb);
                mHolder.ll_bg.setBackgroundColor(color);
            }

            // Shows only the last two characters of the issue, e.g. "12345" shows "45"; the issue
            // must have at least two characters or subSequence throws.
            mHolder.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length() - 2, chartInfo.getIssue().length()));
            // getLotNum() must hold at least three entries; they are joined without separators,
            // e.g. 1, 1, 4 becomes "114".
            mHolder.tv_winNum.setText(new StringBuilder().append(chartInfo.getLotNum()[0]).append(chartInfo.getLotNum()[1]).append(chartInfo.getLotNum()[2]).toString());

            // All three equal gives color_c6, exactly one matching pair gives red (as for 1, 1,
            // 4), and three distinct values give color_31.
            if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1]) && chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])) {
                mHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_c6));
            } else if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1]) || chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2]) || chartInfo.getLotNum()[1].equals(chartInfo.getLotNum()[2])) {
                mHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                mHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));
            }

            // j counts only TextView children, so other views in the container are skipped without
            // using up a chart index; j must stay below the sizes of labels and of getEbtChart().
            int j = 0;
            for (int i = 0; i < mHolder.ll_container.getChildCount(); i++) {
                View view = mHolder.ll_container.getChildAt(i);
                if (view instanceof TextView) {
                    bindCell(chartInfo, (TextView) view, j);
                    j++;
                }
            }
        } else {
            // Any holder that is not a ViewHolder is treated as a Bottom.
            Bottom mHolder = (Bottom) holders;
            if (position % 2 == 0) {
                mHolder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                int color = ContextCompat.getColor(context, R.color.color_fb);
                mHolder.ll_bg.setBackgroundColor(color);
            }
            if (chartInfo.isBottom()) {
                String[] buyIndex = null;
                // Values 1 to 3 each pick one statistics array with its own caption and colour.
                // Any other value leaves buyIndex null, so the caption and cells are not set here.
                switch (chartInfo.getDescribe_bottom()) {
                    case 1:
                        buyIndex = chartInfo.getOpenTime_fifty();
                        mHolder.tv_type.setText("出现总次数");
                        mHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                        break;
                    case 2:
                        buyIndex = chartInfo.getMaxMiss_fifty();
                        mHolder.tv_type.setText("最大遗漏值");
                        mHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                        break;
                    case 3:
                        buyIndex = chartInfo.getMaxSeries_fifty();
                        mHolder.tv_type.setText("最大连出值");
                        mHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                        break;

                }
                if (buyIndex != null) {
                    // Cells read the array from index 12 on: the first TextView gets buyIndex[12],
                    // the second buyIndex[13], and so on, so the array needs 12 more entries than
                    // the container has TextViews.
                    int pos = 0;
                    for (int i = 0; i < mHolder.ll_container.getChildCount(); i++) {
                        View view = mHolder.ll_container.getChildAt(i);
                        if (view instanceof TextView) {
                            ((TextView) view).setText(buyIndex[pos + 12]);
                            pos++;
                        }
                    }

                }

            }
        }

    }

    /**
     * Draws one chart cell. The value "0" is drawn as its label in white on a filled background:
     * color_e6 when the first part equals the second or the second equals the third, else
     * color_31. Any other value is shown as text in color_bb with the background removed, which
     * also clears a fill left on a recycled cell.
     */
    public void bindCell(ChartInfo info, TextView view, int index) {

        if ("0".equals(info.getEbtChart()[index])) {
            view.setText(labels.get(index));
            view.setTextColor(Color.WHITE);
            if (info.getLotNum()[0].equals(info.getLotNum()[1]) || info.getLotNum()[1].equals(info.getLotNum()[2])) {
                view.setBackgroundColor(context.getResources().getColor(R.color.color_e6));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.color_31));
            }
        } else {
            view.setText(info.getEbtChart()[index]);
            view.setBackgroundResource(0);
            view.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }

    @Override
    public int getItemCount() {
        // Counts footer records as well as data rows.
        return chartInfos == null ? 0 : chartInfos.size();
    }

    /**
     * Holder for a data row; its fields are filled through ButterKnife.bind by the matching
     * ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ebt_issue)
        TextView tv_issue;
        @Bind(R.id.item_ebt_lot_num)
        TextView tv_winNum;
        @Bind(R.id.blue_head_horizontalScrollView)
        MyHScrollView myHScrollView;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.layout_ebt)
        LinearLayout ll_bg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per created holder, not per bind, so a recycled holder keeps
            // following the shared scroll view.
            scrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(myHScrollView));
        }
    }

    /**
     * Holder for a footer row; it has a caption view in place of the issue and number views.
     */
    class Bottom extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.blue_head_horizontalScrollView)
        MyHScrollView myHScrollView;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.layout_ebt)
        LinearLayout ll_bg;

        public Bottom(View view) {
            super(view);
            ButterKnife.bind(this, view);
            scrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(myHScrollView));
        }
    }

    // Keeps a row's scroll view in step with the observed scroll view.
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView scrollView;

        public OnScrollChangedListenerImp(MyHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The target offset is absolute, so oldl and oldt are not needed; this row glides to
            // the observed view's new x and y.
            scrollView.smoothScrollTo(l, t);
        }
    }
}
