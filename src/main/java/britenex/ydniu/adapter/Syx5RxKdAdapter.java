/*
 * Shows the rows of one chart as a RecyclerView list, where each Syx5ChartInfo becomes one row: an
 * issue label plus seven or eight number cells. setData concatenates two lists into items and
 * refreshes the list. onBindViewHolder picks a row style from isBottom: ordinary rows are drawn
 * cell by cell through bindKuCell, and summary rows are filled from one of three stat arrays
 * through setCellText. The showLastColumn flag, fixed at construction, decides whether the eighth
 * cell tv08 is shown.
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
import britenex.ydniu.entity.Syx5ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Syx5RxKdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;


    /**
     * When false, tv08 is set GONE and its data index is never read (30 for summary rows, 11 for
     * bindKuCell).
     */
    private boolean showLastColumn;
    public Syx5RxKdAdapter(Context context, boolean showLastColumn) {
        this.context = context;
        this.showLastColumn = showLastColumn;
    }


    /**
     * Holds chartInfos1 followed by chartInfos2, so an adapter position is an index into this
     * combined list.
     */
    private List<Syx5ChartInfo> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means this call does not apply the row root's layout params
        // from the XML.
        View v = View.inflate(context, R.layout.item_11x5_rx_kd, null);
        ViewHold hold = new ViewHold(v);
        return hold;
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending to them; both
     * lists must be non-null, since addAll is called on each.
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
        ViewHold hold = (ViewHold) holder;
        // Odd positions get color_fb and even ones white. Both branches set a color because
        // recycled holders keep the previous row's background.
        if (position % 2 != 0) {
            int color = context.getResources().getColor(R.color.color_fb);
            hold.ll_bg.setBackgroundColor(color);
        } else hold.ll_bg.setBackgroundColor(Color.WHITE);

        // For summary rows, the type chooses the label, its color and which stat array feeds the
        // cells. A type other than 1, 2 or 3 leaves str null, so the cells keep whatever they
        // showed before.
        if (chart.isBottom()) {
            hold.tv_issue.setTextSize(9);
            String[] str = null;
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
            }

            if (str != null) {
                // This chart reads stat entries 23 to 29, plus 30 for tv08. Each stat array
                // therefore needs at least 31 entries when showLastColumn is true, and 30
                // otherwise.
                setCellText(hold.tv01, str[23]);
                setCellText(hold.tv02, str[24]);
                setCellText(hold.tv03, str[25]);
                setCellText(hold.tv04, str[26]);
                setCellText(hold.tv05, str[27]);
                setCellText(hold.tv06, str[28]);
                setCellText(hold.tv07, str[29]);
                if (showLastColumn) {
                    hold.tv08.setVisibility(View.VISIBLE);
                    setCellText(hold.tv08, str[30]);
                } else {
                    hold.tv08.setVisibility(View.GONE);
                }
            }
        } else {
            // Ordinary rows show the last two characters of the issue followed by the qi string,
            // so the issue must have at least two characters.
            int length = chart.getIssue().length();
            hold.tv_issue.setTextSize(13);
            hold.tv_issue.setText(chart.getIssue().subSequence(length - 2, length) + context.getString(R.string.qi));
            hold.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            // Positions 4 to 11 match the numbers drawn in the cells and the id suffixes;
            // bindKuCell subtracts 4 to index the kuChart array at 0 to 7.
            bindKuCell(hold.tv01, 4, chart);
            bindKuCell(hold.tv02, 5, chart);
            bindKuCell(hold.tv03, 6, chart);
            bindKuCell(hold.tv04, 7, chart);
            bindKuCell(hold.tv05, 8, chart);
            bindKuCell(hold.tv06, 9, chart);
            bindKuCell(hold.tv07, 10, chart);
            if (showLastColumn) {
                hold.tv08.setVisibility(View.VISIBLE);
                bindKuCell(hold.tv08, 11, chart);
            } else {
                hold.tv08.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Resets the background and text color as well as the text, since a recycled cell may still
     * carry the highlight that bindKuCell gave it.
     */
    private void setCellText(TextView cell, String data) {
        cell.setText(data);
        cell.setBackgroundResource(0);
        cell.setTextColor(ContextCompat.getColor(context, R.color.color_99));
    }

    /**
     * A kuChart entry equal to "0" highlights the cell's own number. For example, position 6 with
     * kuChart[2] "0" shows "6" in white on color_49. Any other entry is shown as is, in color_bb,
     * with no background.
     */
    public void bindKuCell(TextView child, int position, Syx5ChartInfo chart) {
        if (chart.getKuChart()[position - 4].equals("0")) {
            child.setTextColor(Color.WHITE);
            child.setText(position + "");
            child.setBackgroundColor(context.getResources().getColor(R.color.color_49));
        } else {
            child.setBackgroundResource(0);
            child.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            child.setText(chart.getKuChart()[position - 4]);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.syx5_rx_kd_txt_issue)
        TextView tv_issue;
        @Bind(R.id.kd_list_bg)
        LinearLayout ll_bg;

        @Bind(R.id.syx5_rx_kd_txt_04)
        TextView tv01;
        @Bind(R.id.syx5_rx_kd_txt_05)
        TextView tv02;
        @Bind(R.id.syx5_rx_kd_txt_06)
        TextView tv03;
        @Bind(R.id.syx5_rx_kd_txt_07)
        TextView tv04;
        @Bind(R.id.syx5_rx_kd_txt_08)
        TextView tv05;
        @Bind(R.id.syx5_rx_kd_txt_09)
        TextView tv06;
        @Bind(R.id.syx5_rx_kd_txt_10)
        TextView tv07;
        @Bind(R.id.syx5_rx_kd_txt_11)
        TextView tv08;

        public ViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
