/*
 * Shows a chart as RecyclerView rows whose number cells are not separate fields but the
 * FrameLayout children of ll_container, each wrapping a TextView. setData concatenates two lists
 * and refreshes the list. onBindViewHolder walks those children in order, keeping a running
 * textColumn counter. Ordinary rows go through bindKuCell, and summary rows take entries from one
 * of three stat arrays. Column 10, the eleventh cell, is shown only when showLastColumn is set.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Syx5ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Syx5Zu2KdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private boolean showLastColumn;

    public Syx5Zu2KdAdapter(Context context, boolean showLastColumn) {
        this.context = context;
        this.showLastColumn = showLastColumn;
    }

    private List<Syx5ChartInfo> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.item_11x5_zu2_kd, null);
        ViewHold hold = new ViewHold(v);
        return hold;
    }

    /**
     * Clears first, so each call replaces the rows; both lists must be non-null.
     */
    public void setData(List<Syx5ChartInfo> chartInfos1, List<Syx5ChartInfo> chartInfos2) {
        this.items.clear();
        this.items.addAll(chartInfos1);
        this.items.addAll(chartInfos2);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Syx5ChartInfo chart = items.get(position);
        String[] str;
        ViewHold hold = (ViewHold) holder;
        // Both branches set a background because holders are recycled: odd rows get color_fb and
        // even rows get white.
        if (position % 2 != 0) {
            int color = context.getResources().getColor(R.color.color_fb);
            hold.ll_bg.setBackgroundColor(color);
        } else hold.ll_bg.setBackgroundColor(Color.WHITE);
        int length;
        if (chart.isBottom()) {
            hold.tv_issue.setTextSize(9);
            switch (chart.getType()) {
                case 1:
                    str = chart.getOpenTime();
                    hold.tv_issue.setText("出现总次数");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));

                    break;
                case 2:
                    str = chart.getMaxMiss();
                    hold.tv_issue.setText("最大遗漏值");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                    break;
                case 3:
                    str = chart.getMaxSeries();
                    hold.tv_issue.setText("最大连出值");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                    break;
                // An unknown type leaves str null, so the cells keep their previous text.
                default:
                    str = null;
                    break;
            }
            if (str != null) {
                // textColumn counts only FrameLayout children, so any other view in ll_container
                // is skipped without using up a column.
                int textColumn = 0;
                for (int j = 0; j < hold.ll_container.getChildCount(); j++) {
                    View childView = hold.ll_container.getChildAt(j);
                    if (childView instanceof FrameLayout) {
                        FrameLayout childLL = (FrameLayout) childView;
                        // Showing the last column moves every index up by one. With extra 0,
                        // columns 0 to 9 read str[11] to str[20]; with extra 1, columns 0 to 10
                        // read str[12] to str[22].
                        int extra = showLastColumn ? 1 : 0;
                        // When the column is hidden, textColumn is not advanced, so this
                        // FrameLayout and every later one count as column 10 and are hidden too.
                        if (textColumn == 10) {
                            if (showLastColumn) {
                                childView.setVisibility(View.VISIBLE);
                                TextView tv = ((TextView) childLL.getChildAt(0));
                                tv.setText(str[textColumn + 11 + extra]);
                                textColumn += 1;
                            } else {
                                childView.setVisibility(View.GONE);
                            }
                        } else {
                            TextView tv = ((TextView) childLL.getChildAt(0));
                            tv.setText(str[textColumn + 11 + extra]);
                            tv.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                            textColumn += 1;
                        }
                        // Runs for hidden cells too, removing any fb_ball_02 background left by
                        // bindKuCell and forcing the color to color_bb.
                        childLL.getChildAt(0).setBackgroundResource(0);
                        ((TextView) childLL.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                    }
                }
            }
        } else {
            // Ordinary rows show the issue's last two characters followed by the qi string, which
            // requires an issue of at least two characters.
            length = chart.getIssue().length();
            int textColumn = 0;
            hold.tv_issue.setTextSize(13);
            hold.tv_issue.setText(chart.getIssue().subSequence(length - 2, length) + context.getString(R.string.qi));
            hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            // The same walk as the summary branch, but unshifted: cell textColumn reads
            // kuChart[textColumn] directly, indices 0 to 9, or 0 to 10 when the last column is
            // shown.
            for (int j = 0; j < hold.ll_container.getChildCount(); j++) {
                View childView = hold.ll_container.getChildAt(j);
                if (childView instanceof FrameLayout) {
                    FrameLayout fl = (FrameLayout) childView;
                    if (textColumn == 10) {
                        if (showLastColumn) {
                            childView.setVisibility(View.VISIBLE);
                            bindKuCell((TextView) fl.getChildAt(0), textColumn, chart);
                            textColumn += 1;
                        } else {
                            childView.setVisibility(View.GONE);
                        }
                    } else {
                        bindKuCell((TextView) fl.getChildAt(0), textColumn, chart);
                        textColumn += 1;
                    }
                }
            }
        }
    }


    /**
     * A "0" entry draws the column's 1-based number on the fb_ball_02 background; for example,
     * position 0 with kuChart[0] "0" shows "1". Any other entry is shown as text in color_bb, with
     * the background removed.
     */
    public void bindKuCell(TextView child, int position, Syx5ChartInfo chart) {
        if (chart.getKuChart()[position].equals("0")) {
            child.setTextColor(Color.WHITE);
            child.setText((position + 1) + "");
            child.setBackgroundResource(R.drawable.fb_ball_02);
        } else {
            child.setText(chart.getKuChart()[position]);
            child.setBackgroundResource(0);
            child.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.syx5_zu2kd_txt_issue)
        TextView tv_issue;
        @Bind(R.id.zu2kd_bg)
        LinearLayout ll_bg;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
