/*
 * Shows an odd/even trend chart in a RecyclerView, with one row per draw followed by summary rows.
 * setData merges draw rows and bottom rows into one list, and getItemViewType tells them apart by
 * each entry's isBottom flag. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder shades rows alternately, then fills either a bottom row with one statistic
 * series, or a draw row with its issue, number, span, sum and four odd/even cells through
 * bindJoCell.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 奇偶走势图适配器
 */

public class K3JoChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Single backing list with draw rows first and bottom rows after, as setData orders them;
     * adapter positions index straight into it.
     */
    private List<ChartInfo> chartInfos = new ArrayList<>();

    public K3JoChartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type is the ITEM_TYPE ordinal from getItemViewType: ITEM1 gets the draw-row
        // layout and any other value gets the bottom layout.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            View view = View.inflate(context, R.layout.item_k3_jo_char, null);
            viewHolder = new ViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_k3_footview_jo, null);
            viewHolder = new BottomViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return (chartInfos.get(position).isBottom()) ?
                ITEM_TYPE.ITEM2.ordinal() : ITEM_TYPE.ITEM1.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder footViewHolder = (BottomViewHolder) holder;
            ChartInfo info = chartInfos.get(position);
            // Even positions are white and odd positions use color_fb, giving striped rows; both
            // branches set a colour because holders are reused.
            if (position % 2 == 0)
                footViewHolder.ll_bg.setBackgroundColor(Color.WHITE);
            else {
                int color = ContextCompat.getColor(context, R.color.color_fb);
                footViewHolder.ll_bg.setBackgroundColor(color);
            }
            if (info.isBottom()) {
                String[] strings = null;
                // describe_bottom picks the fifty-draw series to show: 1 total occurrences, 2
                // largest miss, 3 largest run. Any other value leaves strings null, so the label
                // and cells keep whatever they last held.
                switch (info.getDescribe_bottom()) {
                    case 1://出现总次数
                        strings = info.getOpenTime_fifty();//50期
                        footViewHolder.tv_type.setText("出现总次数");
                        footViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                        break;
                    case 2://最大遗漏值
                        strings = info.getMaxMiss_fifty();
                        footViewHolder.tv_type.setText("最大遗漏值");
                        footViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                        break;
                    case 3://最大连出值
                        strings = info.getMaxSeries_fifty();
                        footViewHolder.tv_type.setText("最大连出值");
                        footViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                        break;
                }
                // Only entries 6 to 9 of the series are shown, one per cell tv03 to tv06, so each
                // series array needs at least ten entries.
                if (strings != null) {
                    setCellText(footViewHolder.tv03, strings[6]);
                    setCellText(footViewHolder.tv04, strings[7]);
                    setCellText(footViewHolder.tv05, strings[8]);
                    setCellText(footViewHolder.tv06, strings[9]);
                }
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The issue shows only its last two characters, so it needs at least two; for example,
            // issue 123045 shows 45. The three drawn numbers are concatenated as text.
            ChartInfo info = chartInfos.get(position);
            if (position % 2 == 0)
                viewHolder.ll_bg.setBackgroundColor(Color.WHITE);
            else {
                int color = ContextCompat.getColor(context, R.color.color_fb);
                viewHolder.ll_bg.setBackgroundColor(color);
            }
            //期号
            viewHolder.tv_issue.setText(info.getIssue().subSequence(info.getIssue().length() - 2, info.getIssue().length()));
            //开奖号码
            viewHolder.tv_winNum.setText(info.getLotNum()[0] + info.getLotNum()[1] + info.getLotNum()[2]);
            // The number's colour shows its pattern: color_c6 when all three are equal, color_31
            // when all differ, and red when exactly two match, e.g. 2,2,5.
            if (info.getLotNum()[0].equals(info.getLotNum()[1]) && info.getLotNum()[0].equals(info.getLotNum()[2]))//三同号
            {
                // 三个号一样
                viewHolder.tv_winNum.setTextColor(ContextCompat.getColor(context, R.color.color_c6));
            } else if ((!info.getLotNum()[0].equals(info.getLotNum()[1]))
                    && (!info.getLotNum()[0].equals(info.getLotNum()[2]))
                    && (!info.getLotNum()[1].equals(info.getLotNum()[2]))) {
                // 三个号都不一样
                viewHolder.tv_winNum.setTextColor(ContextCompat.getColor(context, R.color.color_31));
            } else {
                viewHolder.tv_winNum.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            //跨度
            int kd = Integer.parseInt(info.getLotNum()[2]) - Integer.parseInt(info.getLotNum()[0]);
            // The span is the third number minus the first, and the sum adds all three; a draw of
            // 1,3,5 gives span 4 and sum 9. Both parse the strings as integers, so a non-numeric
            // entry throws.
            viewHolder.tv_kd.setText(kd + "");
            //计算和值
            int hezhi = Integer.parseInt(info.getLotNum()[2]) + Integer.parseInt(info.getLotNum()[0])
                    + Integer.parseInt(info.getLotNum()[1]);
            viewHolder.tv_hz.setText(hezhi + "");
            // Each cell passes its column index 0 to 3 as jo, which selects the getJoChar entry to
            // test.
            bindJoCell(viewHolder.tv_01, 0, info);
            bindJoCell(viewHolder.tv_02, 1, info);
            bindJoCell(viewHolder.tv_03, 2, info);
            bindJoCell(viewHolder.tv_04, 3, info);
        }
    }

    private void setCellText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * 设置格子信息
     */
    public void bindJoCell(TextView item, int jo, ChartInfo item_info) {
        // An entry of "0" marks a hit in this column: the cell shows the index jo in white on a
        // colour set by the draw's pattern. Any other entry is shown as grey text with no
        // background.
        if (item_info.getJoChar()[jo].equals("0")) {
            item.setText("" + jo);
            item.setTextColor(Color.WHITE);
            // Hit background: color_c6 when all three numbers match, color_49 when the first
            // differs from the second and the second from the third, otherwise color_e8; for
            // example, 2,2,5 gives color_e8.
            if (item_info.getLotNum()[0].equals(item_info.getLotNum()[1])
                    && item_info.getLotNum()[0].equals(item_info.getLotNum()[2]))// 三同号
            {
                item.setBackgroundColor(ContextCompat.getColor(context, R.color.color_c6));
            } else if ((!item_info.getLotNum()[0].equals(item_info.getLotNum()[1]))
                    && (!item_info.getLotNum()[1].equals(item_info.getLotNum()[2]))) {
                if ((!item_info.getLotNum()[0].equals(item_info.getLotNum()[1]))
                        && (!item_info.getLotNum()[1].equals(item_info.getLotNum()[2]))) {
                    item.setBackgroundColor(ContextCompat.getColor(context, R.color.color_49));
                }
            } else {
                item.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e8));
            }
        } else {
            item.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            item.setText(item_info.getJoChar()[jo]);
            // Resource 0 removes a background left from a hit when the holder is reused.
            item.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the bottom rows too, since setData appends them to the same list.
        return chartInfos == null ? 0 : chartInfos.size();
    }

    public void setData(List<ChartInfo> chartInfos, List<ChartInfo> BottomInfos) {
        // Refills the adapter's own list instead of keeping the caller's. Draw rows are added
        // before bottom rows, so summaries always end the chart, and the whole view is then
        // redrawn.
        this.chartInfos.clear();
        this.chartInfos.addAll(chartInfos);
        this.chartInfos.addAll(BottomInfos);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item_jo_chart)
        LinearLayout ll_bg;
        @Bind(R.id.k3_jo_chart_txt_issue)
        TextView tv_issue;
        @Bind(R.id.k3_jo_chart_txt_winnum)
        TextView tv_winNum;
        @Bind(R.id.k3_jo_chart_txt_kd)
        TextView tv_kd;
        @Bind(R.id.k3_jo_chart_txt_hz)
        TextView tv_hz;
        @Bind(R.id.k3_jo_chart_txt_01)
        TextView tv_01;
        @Bind(R.id.k3_jo_chart_txt_02)
        TextView tv_02;
        @Bind(R.id.k3_jo_chart_txt_03)
        TextView tv_03;
        @Bind(R.id.k3_jo_chart_txt_04)
        TextView tv_04;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.fj_open_text_03)
        TextView tv03;
        @Bind(R.id.fj_open_text_04)
        TextView tv04;
        @Bind(R.id.fj_open_text_05)
        TextView tv05;
        @Bind(R.id.fj_open_text_06)
        TextView tv06;
        @Bind(R.id.layout_foot_jo)
        LinearLayout ll_bg;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
