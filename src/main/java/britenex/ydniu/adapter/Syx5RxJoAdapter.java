/*
 * Binds a chart's per-issue rows and its summary rows, kept in one list, to a RecyclerView, each
 * row being an issue label and six cells. Summary rows show one of three statistic arrays through
 * bindLabel, while issue rows show getJoChar values through bindCell, which highlights "0"
 * entries. Backgrounds alternate by position, and the views are reached through the generated
 * ViewHold binder.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Syx5ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Syx5RxJoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds target rows, then bottom rows, as appended by replaceItems. It is only cleared, never
     * replaced, so getItemCount never sees null.
     */
    private List<Syx5ChartInfo> items = new ArrayList<>();
    private Context context;
    private boolean showTail = false;

    public Syx5RxJoAdapter(Context context, boolean showTail) {
        this.context = context;
        this.showTail = showTail;
    }

    /**
     * One layout serves all rows, and the view type parameter is not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_11x5_rx_jo, null);
        return new ViewHold(view);
    }

    /**
     * Both arguments must be non-null lists. The old rows are dropped first, and every row is
     * redrawn afterwards.
     */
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

        // Parity striping: position 0 is white, 1 is color_fb, and 2 is white again.
        if (position % 2 != 0) {
            int i = context.getResources().getColor(R.color.color_fb);
            hold.ll_bg.setBackgroundColor(i);
        } else {
            hold.ll_bg.setBackgroundColor(0xffffffff);
        }

        if (chartInfo.isBottom()) {
            hold.tv_issue.setTextSize(9);
            String[] items = null;
            // Types 1, 2 and 3 each choose an array, a label and a label colour. Any other type
            // leaves items null, and the six cells are not set.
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

            // The cells read entries 11 through 16, so the selected array must hold at least 17
            // values.
            if (items != null) {
                bindLabel(hold.tv01, items[11]);
                bindLabel(hold.tv02, items[12]);
                bindLabel(hold.tv03, items[13]);
                bindLabel(hold.tv04, items[14]);
                bindLabel(hold.tv05, items[15]);
                bindLabel(hold.tv06, items[16]);
            }
        } else {
            hold.tv_issue.setTextSize(13);
            // An issue of "7654321" shows "21" and then the R.string.qi text, and an issue under
            // two characters makes subSequence throw.
            hold.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length() - 2, chartInfo.getIssue().length())
                    + context.getString(R.string.qi));
            hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            bindCell(hold.tv01, 0, chartInfo);
            bindCell(hold.tv02, 1, chartInfo);
            bindCell(hold.tv03, 2, chartInfo);
            bindCell(hold.tv04, 3, chartInfo);
            bindCell(hold.tv05, 4, chartInfo);
            bindCell(hold.tv06, 5, chartInfo);
        }
    }

    /**
     * Writes plain grey summary text, and removing the background clears any color_49 highlight a
     * recycled cell may carry from bindCell.
     */
    private void bindLabel(TextView view, String text) {
        view.setText(text);
        view.setBackgroundResource(0);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_99));
    }

    /**
     * 绑定单元格信息
     */
    public void bindCell(TextView view, int position, Syx5ChartInfo chartInfo) {
        // For a "0" entry the cell shows its zero-based column index in white on color_49, so
        // position 5 shows "5". Otherwise the entry itself appears in color_bb with no background,
        // and getJoChar needs six or more entries.
        if (chartInfo.getJoChar()[position].equals("0")) {
            view.setTextColor(0xffffffff);
            view.setText(position + "");
            view.setBackgroundColor(context.getResources().getColor(R.color.color_49));
        } else {
            view.setBackgroundResource(0);
            view.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            view.setText(chartInfo.getJoChar()[position]);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_11x5_rx_jo)
        LinearLayout ll_bg;

        @Bind(R.id.syx5_rx_jo_txt_issue)
        TextView tv_issue;

        @Bind(R.id.syx5_rx_jo_txt_01)
        TextView tv01;
        @Bind(R.id.syx5_rx_jo_txt_02)
        TextView tv02;
        @Bind(R.id.syx5_rx_jo_txt_03)
        TextView tv03;
        @Bind(R.id.syx5_rx_jo_txt_04)
        TextView tv04;
        @Bind(R.id.syx5_rx_jo_txt_05)
        TextView tv05;
        @Bind(R.id.syx5_rx_jo_txt_06)
        TextView tv06;

        /**
         * ButterKnife.bind fills the eight fields here, so they are usable as soon as the holder
         * exists.
         */
        public ViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
