/*
 * Fills the rows of a scrolling trend chart. setChartData stores issue rows followed by summary
 * rows in one list and refreshes, and onBindViewHolder draws each row into the FrameLayout cells
 * of ll_container. Issue rows show the last two characters of the issue and one value per cell
 * through bindChartCell. Summary rows pick one of three string arrays by type. The showSecondRow
 * flag, fixed at construction, decides in both branches whether the tenth cell and any after it
 * are shown.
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

public class Syx5Zu3KdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Syx5ChartInfo> chartInfos = new ArrayList<>();
    private Context context;
    private boolean showSecondRow;


    public Syx5Zu3KdAdapter(Context context, boolean showSecondRow) {
        this.context = context;
        this.showSecondRow = showSecondRow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_11x5_zu3_kd, null);
        return new ViewHold(itemView);
    }

    /**
     * Summary rows are appended after the issue rows, so positions 0 to allDatas.size()-1 are
     * issue rows and the rest are summary rows. The elements are copied into the adapter's own
     * list, so later adds or removes on the caller's lists are not seen.
     */
    public void setChartData(List<Syx5ChartInfo> allDatas, List<Syx5ChartInfo> bottomData) {
        chartInfos.clear();
        chartInfos.addAll(allDatas);
        chartInfos.addAll(bottomData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Syx5ChartInfo chartInfo = chartInfos.get(position);
        ViewHold viewHold = (ViewHold) holder;
        // Odd positions get color_fb and even ones get white. The alternation runs straight from
        // the issue rows into the summary rows because they share one list.
        if (position % 2 != 0) {
            int color = context.getResources().getColor(R.color.color_fb);
            viewHold.ll_bg.setBackgroundColor(color);
        } else {
            viewHold.ll_bg.setBackgroundColor(Color.WHITE);
        }

        if (chartInfo.isBottom()) {
            viewHold.tv_issue.setTextSize(9);

            // A type other than 1, 2 or 3 leaves bottomData null, so only the text size changes
            // and the label and cells keep whatever the recycled view last showed.
            String[] bottomData = null;
            switch (chartInfo.getType()) {
                case 1://出现次数
                    bottomData = chartInfo.getOpenTime();
                    viewHold.tv_issue.setText("出现总次数");
                    viewHold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                    break;
                case 2://最大遗漏
                    bottomData = chartInfo.getMaxMiss();
                    viewHold.tv_issue.setText("最大遗漏值");
                    viewHold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                    break;
                case 3://最大连出
                    bottomData = chartInfo.getMaxSeries();
                    viewHold.tv_issue.setText("最大连出值");
                    viewHold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                    break;
            }

            if (bottomData != null) {
                int index = 0;
                for (int i = 0; i < viewHold.ll_container.getChildCount(); i++) {

                    View view = viewHold.ll_container.getChildAt(i);
                    if (view instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) view;

                        // The read position is index + 11 + addTion. With showSecondRow off, cells
                        // 0 to 8 read bottomData[11] to bottomData[19]. With it on, each read
                        // shifts by one, so the tenth cell reads bottomData[21].
                        int addTion = 0;
                        if (showSecondRow) {
                            addTion = 1;
                        }
                        // When showSecondRow is off, the tenth FrameLayout is hidden without
                        // advancing index, so every later FrameLayout also meets index 9 and is
                        // hidden too.
                        if (index == 9) {
                            if (showSecondRow) {
                                frameLayout.setVisibility(View.VISIBLE);
                                ((TextView) frameLayout.getChildAt(0)).setText(bottomData[index + 11 + addTion]);
                                index += 1;
                            } else {
                                frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView) frameLayout.getChildAt(0)).setText(bottomData[index + 11 + addTion]);
                            ((TextView) frameLayout.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                            index += 1;
                        }
                        // Every FrameLayout cell, hidden ones included, ends with no background
                        // and color_bb text. This clears a ball drawable that bindChartCell may
                        // have left on this recycled view.
                        frameLayout.getChildAt(0).setBackgroundResource(0);
                        ((TextView) frameLayout.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                    }
                }
            }

        } else {
            viewHold.tv_issue.setTextSize(13);
            // Keeps only the last two characters of the issue, so an issue ending in "07" shows
            // "07" followed by the qi string. An issue shorter than two characters makes
            // subSequence throw.
            viewHold.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length() - 2, chartInfo.getIssue().length()) +
                    context.getString(R.string.qi));
            viewHold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            int index = 0;
            for (int i = 0; i < viewHold.ll_container.getChildCount(); i++) {

                View view = viewHold.ll_container.getChildAt(i);
                if (view instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    if (index == 9) {
                        if (showSecondRow) {
                            frameLayout.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) frameLayout.getChildAt(0);
                            bindChartCell(textView, index, chartInfo);
                            index += 1;
                        } else {
                            frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        TextView textView = (TextView) frameLayout.getChildAt(0);
                        bindChartCell(textView, index, chartInfo);
                        index += 1;
                    }
                }
            }

        }


    }

    /**
     * A "0" entry is drawn as a ball: the text index + 2 in white on fb_ball_02, so index 0 shows
     * 2 and index 9 shows 11. Any other entry is shown as its own text on no background. kuChart
     * needs an entry for every index the caller passes.
     */
    public void bindChartCell(TextView textView, int index, Syx5ChartInfo chartInfo) {
        if (chartInfo.getKuChart()[index].equals("0")) {
            textView.setTextColor(Color.WHITE);
            textView.setText("" + (index + 2));
            textView.setBackgroundResource(R.drawable.fb_ball_02);
        } else {
            textView.setText(chartInfo.getKuChart()[index]);
            textView.setBackgroundResource(0);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }

    @Override
    public int getItemCount() {
        return chartInfos == null ? 0 : chartInfos.size();
    }

    /**
     * Filled by ButterKnife.bind through the generated binder, which throws if any of the three
     * ids is missing from the inflated item.
     */
    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.syx5_zu3_kd_txt_issue)
        TextView tv_issue;
        @Bind(R.id.list_zu3kd_bg)
        LinearLayout ll_bg;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
