/*
 * Shows chart rows in a RecyclerView, each an issue label plus a container of FrameLayout cells
 * that is filled by walking the container's children rather than through fixed fields.
 * replaceItems loads per-issue rows followed by summary rows, and onBindViewHolder stripes each
 * row, then fills its cells either from a summary array or through bindCell. showTail decides
 * whether the cells from the twelfth onward are shown, and an optional ItemClick receives taps on
 * whole rows.
 */
package britenex.ydniu.adapter;

import android.content.Context;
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

public class Syx5RxFbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Syx5ChartInfo> items = new ArrayList<>();
    private Context context;
    private boolean showTail = false;
    /**
     * Stays null when the two-argument constructor is used, and then row taps do nothing.
     */
    private ItemClick listener;

    public Syx5RxFbAdapter(Context context, boolean showTail) {
        this.context = context;
        this.showTail = showTail;
    }

    public Syx5RxFbAdapter(Context context, boolean showTail, ItemClick listener) {
        this.context = context;
        this.showTail = showTail;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder keeps the listener it is given here.
        View view = View.inflate(context, R.layout.item_11x5_rx_fb_2, null);
        return new ViewHold(view, listener);
    }

    public void replaceItems(List<Syx5ChartInfo> targetItems, List<Syx5ChartInfo> bottomItems) {
        items.clear();
        items.addAll(targetItems);
        items.addAll(bottomItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Syx5ChartInfo chartInfo = items.get(position);

        ViewHold hold = (ViewHold) holder;

        if (position % 2 != 0) {
            int i = context.getResources().getColor(R.color.color_fb);
            hold.ll_bg.setBackgroundColor(i);
        } else {
            hold.ll_bg.setBackgroundColor(0xffffffff);
        }

        if (chartInfo.isBottom()) {
            hold.tv_issue.setTextSize(9);
            String[] items = null;
            switch (chartInfo.getType()) {
                case 1:
                    items = chartInfo.getOpenTime();
                    hold.tv_issue.setText("出现总次数");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                    break;
                case 2:
                    items = chartInfo.getMaxMiss();
                    hold.tv_issue.setText("最大遗漏值");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                    break;
                case 3:
                    items = chartInfo.getMaxSeries();
                    hold.tv_issue.setText("最大连出值");
                    hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                    break;
            }

            // psn counts only FrameLayout children, so any other child of the container is skipped
            // and uses no array entry.
            if (items != null) {
                int psn = 0;
                for (int i = 0; i < hold.ll_container.getChildCount(); i++) {
                    View target = hold.ll_container.getChildAt(i);
                    if (target instanceof FrameLayout) {
                        FrameLayout cell = (FrameLayout) target;

                        // While showTail is false psn stops at 11, so the twelfth cell and every
                        // cell after it are hidden. With showTail true the twelfth cell shows
                        // items[11] and the rest continue from items[12]. For example, with 13
                        // cells and showTail false, cells 12 and 13 are both GONE.
                        if (psn == 11) {
                            if (showTail) {
                                target.setVisibility(View.VISIBLE);
                                ((TextView) cell.getChildAt(0)).setText(items[psn]);
                                psn++;
                            } else {
                                target.setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView) cell.getChildAt(0)).setText(items[psn]);
                            ((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                            psn++;
                        }

                        // Runs for every cell, hidden ones included, and clears any ball
                        // background that bindCell left on a recycled row.
                        cell.getChildAt(0).setBackgroundResource(0);
                        ((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(context, R.color.color_bb));
                    }
                }
            }

        } else {
            hold.tv_issue.setTextSize(13);
            // Shows the last two characters of the issue followed by the R.string.qi text, so the
            // issue must have at least two characters.
            hold.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length() - 2, chartInfo.getIssue().length())
                    + context.getString(R.string.qi));
            hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            int position2 = 0;
            for (int i = 0; i < hold.ll_container.getChildCount(); i++) {
                View target = hold.ll_container.getChildAt(i);
                if (target instanceof FrameLayout) {
                    FrameLayout cell = (FrameLayout) target;
                    // Follows the same tail rule as the summary path. Without showTail, position2
                    // stays at 11 and every later cell is GONE, so getFbChart needs only eleven
                    // entries; with it, each visible cell needs one entry.
                    if (position2 == 11) {
                        if (showTail) {
                            target.setVisibility(View.VISIBLE);
                            bindCell((TextView) cell.getChildAt(0), position2, chartInfo);
                            position2++;
                        } else {
                            target.setVisibility(View.GONE);
                        }
                    } else {
                        bindCell((TextView) cell.getChildAt(0), position2, chartInfo);
                        position2++;
                    }
                }
            }
        }
    }

    /**
     * 绑定单元格信息
     */
    public void bindCell(TextView view, int position, Syx5ChartInfo chartInfo) {
        // A "0" entry is drawn as a ball with its one-based number, so position 0 shows "1" in
        // white on fb_ball_02. Any other entry is shown as color_bb text with the background
        // removed.
        if (chartInfo.getFbChart()[position].equals("0")) {
            view.setTextColor(0xffffffff);
            view.setText((position + 1) + "");
            view.setBackgroundResource(R.drawable.fb_ball_02);
        } else {
            view.setText(chartInfo.getFbChart()[position]);
            view.setBackgroundResource(0);
            view.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.list_11x5fb_ll)
        LinearLayout ll_bg;

        @Bind(R.id.syx5chart_txt_issue)
        TextView tv_issue;

        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        ItemClick clickListener;

        public ViewHold(View itemView, ItemClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's context field, and the listener gets the tapped row view, not
            // its position.
            if (context != null && clickListener != null) {
                clickListener.onItemClick(v);
            }
        }
    }

    /**
     * Callback for row taps, set through the three-argument constructor.
     */
    public interface ItemClick {
        void onItemClick(View view);
    }
}
