/*
 * Fills one chart list whose rows each hold an issue label and a container of FrameLayout cells,
 * each cell wrapping a TextView. chartType selects which of the info's three chart arrays a data
 * row reads. Through getOffset, it also selects which slice of the statistics arrays a statistics
 * row reads. Both kinds of row walk the container's children in order with a running cell index,
 * and showExtra decides whether the cell at index 11 is shown.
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

public class Syx5Q2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private boolean showExtra;
    /**
     * Expected to be 0, 1 or 2; any other value makes getOffset return 0 and makes bindCell leave
     * the cells unchanged.
     */
    private int chartType;

    public Syx5Q2Adapter(Context context, boolean showExtra, int chartType) {
        this.context = context;
        this.showExtra = showExtra;
        this.chartType = chartType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_11x5_rx_fb_2, null);
        return new ViewHold(view);
    }


    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.syx5chart_txt_issue)
        TextView tv_issue;
        @Bind(R.id.list_11x5fb_ll)
        LinearLayout ll_bg;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private List<Syx5ChartInfo> data = new ArrayList<Syx5ChartInfo>();

    /**
     * Both lists must be non-null, because ArrayList.addAll throws NullPointerException on null.
     * The second list's rows follow all of the first list's rows.
     */
    public void updateData(List<Syx5ChartInfo> infoList, List<Syx5ChartInfo> infoListTJ) {
        data.clear();
        data.addAll(infoList);
        data.addAll(infoListTJ);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Syx5ChartInfo info = data.get(i);
        ViewHold holder = (ViewHold) viewHolder;
        // Odd positions get color_fb and even positions white, so the rows alternate starting with
        // white at position 0.
        if (i % 2 != 0) {
            int resColor = context.getResources().getColor(R.color.color_fb);
            holder.ll_bg.setBackgroundColor(resColor);
        } else {
            holder.ll_bg.setBackgroundColor(Color.WHITE);
        }
        // Counts the FrameLayout cells filled so far and doubles as the array index; children that
        // are not FrameLayouts do not advance it.
        int indexStart = 0;
        if (info.isBottom()) {
            holder.tv_issue.setTextSize(9f);
            String[] res = null;
            switch (info.getType()) {
                case 1:
                    res = info.getOpenTime();
                    holder.tv_issue.setText("出现总次数");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                    break;
                case 2:
                    res = info.getMaxMiss();
                    holder.tv_issue.setText("最大遗漏值");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                    break;
                case 3:
                    res = info.getMaxSeries();
                    holder.tv_issue.setText("最大连出值");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                    break;
            }

            // When the type is not 1 to 3, res stays null and the cells keep the recycled holder's
            // old content.
            if (res != null) {
                for (int j = 0; j < holder.ll_container.getChildCount(); j++) {
                    View childAt = holder.ll_container.getChildAt(j);
                    if (childAt instanceof FrameLayout) {
                        FrameLayout frameLayoutChild = (FrameLayout) childAt;
                        // The twelfth cell is shown only with showExtra. Without it the count is
                        // not advanced, so this frame and every later frame also land in this
                        // branch and are hidden.
                        if (indexStart == 11) {
                            if (showExtra) {
                                // Example: with showExtra true and chartType 1 the offset is 12,
                                // so this cell reads res[23].
                                childAt.setVisibility(View.VISIBLE);
                                ((TextView) frameLayoutChild.getChildAt(0)).setText(res[getOffset() + indexStart]);
                                indexStart++;
                            } else {
                                childAt.setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView) frameLayoutChild.getChildAt(0)).setText(res[getOffset() + indexStart]);
                            ((TextView) frameLayoutChild.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R
                                    .color.color_bb));
                            // Example: chartType 1 without showExtra gives offset 11, so the cell
                            // with index 0 reads res[11] and the cell with index 10 reads res[21].
                            indexStart++;
                        }

                        // Applied to every frame, hidden or not, so the ball background a data row
                        // may have left on a recycled cell is cleared.
                        frameLayoutChild.getChildAt(0).setBackgroundResource(0);
                        ((TextView) frameLayoutChild.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R
                                .color.color_bb));
                    }
                }
            }
        } else {
            holder.tv_issue.setTextSize(13f);
            // Shows only the last two characters of the issue plus the qi string; an issue shorter
            // than two characters throws StringIndexOutOfBoundsException.
            holder.tv_issue.setText(info.getIssue().substring(info.getIssue().length() - 2, info.getIssue()
                    .length()) + context.getString(R.string.qi));
            holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            // Reset here so the data-row walk always starts numbering at the first cell.
            indexStart = 0;
            for (int j = 0; j < holder.ll_container.getChildCount(); j++) {
                View childAt = holder.ll_container.getChildAt(j);
                if (childAt instanceof FrameLayout) {
                    FrameLayout frameLayoutChild = (FrameLayout) childAt;
                    if (indexStart == 11) {
                        if (showExtra) {
                            childAt.setVisibility(View.VISIBLE);
                            TextView cellView = (TextView) frameLayoutChild.getChildAt(0);
                            bindCell(cellView, indexStart, info);
                            indexStart++;
                        } else {
                            childAt.setVisibility(View.GONE);
                        }
                    } else {
                        TextView cellView = (TextView) frameLayoutChild.getChildAt(0);
                        bindCell(cellView, indexStart, info);
                        indexStart++;
                    }
                }
            }
        }
    }

    // Start index of this chart's columns within the bottom statistics arrays.
    public int getOffset() {
        // Each chart owns groupCount consecutive slots, 12 with showExtra and 11 without. Example:
        // chartType 2 without showExtra gives 2 * 11 = 22.
        int offset = 0;
        int groupCount = showExtra ? 12 : 11;
        switch (chartType) {
            case 0:
                offset = 0;
                break;
            case 1:
                offset = offset + groupCount;
                break;
            case 2:
                offset = offset + groupCount * 2;
                break;
        }
        return offset;
    }


    /**
     * Reads the cell value from the chart array that matches chartType, so that array needs more
     * than cellIndex entries. A value of "0" draws the 1-based cell number in white on fb_ball_02;
     * for example, cellIndex 4 shows "5". Any other value is shown as-is in color_bb with no
     * background.
     */
    public void bindCell(TextView cellView, int cellIndex, Syx5ChartInfo info) {
        String q1Val = null;
        switch (chartType) {
            case 0:
                q1Val=info.getQ1Chart()[cellIndex];
                break;
            case 1:
                q1Val=info.getQ2Chart()[cellIndex];
                break;
            case 2:
                q1Val=info.getQ3Chart()[cellIndex];
                break;
            default:
                // An unknown chartType returns before the cell is touched, so it keeps its
                // previous content.
                return;
        }
        // Written as "0".equals so that a null entry falls to the else branch instead of throwing.
        if ("0".equals(q1Val)) {
            cellView.setTextColor(Color.WHITE);
            cellView.setText((cellIndex + 1) + "");
            cellView.setBackgroundResource(R.drawable.fb_ball_02);
        } else {
            cellView.setText(q1Val);
            cellView.setBackgroundResource(0);
            cellView.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

}
