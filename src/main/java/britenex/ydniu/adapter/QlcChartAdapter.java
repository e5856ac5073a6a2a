/*
 * Shows chart rows in a RecyclerView, one SsqChartInfo per row, each with an issue label and 30
 * number cells inside the row's own horizontal scroll view. onCreateViewHolder inflates
 * item_qlc_ball, and the ViewHolder constructor binds the views and subscribes a listener to the
 * shared MyHScrollView given to the constructor, so scrolling that view smooth-scrolls every row
 * to the same offset. onBindViewHolder picks the issue label's text and size, then passes cells 1
 * to 30 through bindBall, which draws a "0" value as a ball showing its cell index and any other
 * value as plain gray text.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class QlcChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is stored by reference; null is allowed and gives zero rows in
     * getItemCount.
     */
    List<SsqChartInfo> chartInfos;

    /**
     * Shared leader scroll view; every ViewHolder created adds one listener to it, so holders must
     * be created only after this is set.
     */
    MyHScrollView hScrollView;

    public QlcChartAdapter(Context context, MyHScrollView hScrollView, List<SsqChartInfo> list) {
        this.context = context;
        this.hScrollView = hScrollView;
        this.chartInfos = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the row root are not applied against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_qlc_ball, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SsqChartInfo info = chartInfos.get(position);
        // The red chart must hold at least 30 entries, since indices 0 to 29 are read below; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        String[] ssqCharts = info.getRedChart();

        // Labels containing any of the three listed substrings are shown whole at 9sp, and the
        // issue must not be null here.
        if (info.getIssue().contains("总次数") ||
                info.getIssue().contains("遗漏值") ||
                info.getIssue().contains("连出值")) {
            viewHolder.txt_issue.setText(info.getIssue());
            viewHolder.txt_issue.setTextSize(9f);
        } else {
            // Other issues drop their first four characters and get the R.string.qi suffix, e.g.
            // "1234567" becomes "567" plus the suffix; an issue shorter than four characters
            // throws StringIndexOutOfBoundsException.
            viewHolder.txt_issue.setText(info.getIssue().substring(4) +
                    context.getString(R.string.qi));
            viewHolder.txt_issue.setTextSize(12f);
        }
        // Cells 1 to 10 use the blue ball drawable, 11 to 20 use circle_ball_zs, and 21 to 30 use
        // blue again; the index argument is the number shown when the cell is a ball.
        bindBall(ssqCharts[0], viewHolder.txt1, 1,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[1], viewHolder.txt2, 2,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[2], viewHolder.txt3, 3,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[3], viewHolder.txt4, 4,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[4], viewHolder.txt5, 5,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[5], viewHolder.txt6, 6,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[6], viewHolder.txt7, 7,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[7], viewHolder.txt8, 8,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[8], viewHolder.txt9, 9,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[9], viewHolder.txt10, 10,R.drawable.circle_ball_blue);
        // Middle band of cells 11 to 20 switches to the circle_ball_zs background.
        bindBall(ssqCharts[10], viewHolder.txt11, 11,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[11], viewHolder.txt12, 12,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[12], viewHolder.txt13, 13,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[13], viewHolder.txt14, 14,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[14], viewHolder.txt15, 15,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[15], viewHolder.txt16, 16,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[16], viewHolder.txt17, 17,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[17], viewHolder.txt18, 18,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[18], viewHolder.txt19, 19,R.drawable.circle_ball_zs);
        bindBall(ssqCharts[19], viewHolder.txt20, 20,R.drawable.circle_ball_zs);
        // Last band, cells 21 to 30, goes back to the blue background.
        bindBall(ssqCharts[20], viewHolder.txt21, 21,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[21], viewHolder.txt22, 22,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[22], viewHolder.txt23, 23,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[23], viewHolder.txt24, 24,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[24], viewHolder.txt25, 25,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[25], viewHolder.txt26, 26,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[26], viewHolder.txt27, 27,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[27], viewHolder.txt28, 28,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[28], viewHolder.txt29, 29,R.drawable.circle_ball_blue);
        bindBall(ssqCharts[29], viewHolder.txt30, 30,R.drawable.circle_ball_blue);

    }

    /**
     * For number "0" with index 7 the cell shows "7" in white on the given background; for number
     * "12" it shows "12" in gray with no background. The comparison is written as
     * "0".equals(number), so a null value takes the gray branch rather than throwing.
     */
    public void bindBall(String number, TextView textView, int index,int background) {
        if ("0".equals(number)) {
            textView.setText("" + index);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(background);
        } else {
            textView.setText(number);
            textView.setTextColor(Color.GRAY);
            // Passing 0 removes any background left on a recycled view from an earlier "0" cell.
            textView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return chartInfos == null ? 0 : chartInfos.size();
    }

    /**
     * Inner, not static, because the constructor needs the adapter's hScrollView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.horizontalScrollView1)
        MyHScrollView scrollView;
        @Bind(R.id.textView1)
        TextView txt_issue;
        @Bind(R.id.textView2)
        TextView txt1;
        @Bind(R.id.textView3)
        TextView txt2;
        @Bind(R.id.textView4)
        TextView txt3;
        @Bind(R.id.textView5)
        TextView txt4;
        @Bind(R.id.textView6)
        TextView txt5;
        @Bind(R.id.textView7)
        TextView txt6;
        @Bind(R.id.textView8)
        TextView txt7;
        @Bind(R.id.textView9)
        TextView txt8;
        @Bind(R.id.textView10)
        TextView txt9;
        @Bind(R.id.textView11)
        TextView txt10;
        @Bind(R.id.textView12)
        TextView txt11;
        @Bind(R.id.textView13)
        TextView txt12;
        @Bind(R.id.textView14)
        TextView txt13;
        @Bind(R.id.textView15)
        TextView txt14;
        @Bind(R.id.textView16)
        TextView txt15;
        @Bind(R.id.textView17)
        TextView txt16;
        @Bind(R.id.textView18)
        TextView txt17;
        @Bind(R.id.textView19)
        TextView txt18;
        @Bind(R.id.textView20)
        TextView txt19;
        @Bind(R.id.textView21)
        TextView txt20;
        @Bind(R.id.textView22)
        TextView txt21;
        @Bind(R.id.textView23)
        TextView txt22;
        @Bind(R.id.textView24)
        TextView txt23;
        @Bind(R.id.textView25)
        TextView txt24;
        @Bind(R.id.textView26)
        TextView txt25;
        @Bind(R.id.textView27)
        TextView txt26;
        @Bind(R.id.textView28)
        TextView txt27;
        @Bind(R.id.textView29)
        TextView txt28;
        @Bind(R.id.textView30)
        TextView txt29;
        @Bind(R.id.textView31)
        TextView txt30;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, since scrollView is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            // keep this row's scroll position in step with the shared scroll view
            hScrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));
        }

    }

    /**
     * Copies each scroll offset from the shared view onto one row's scroll view.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView scrollView;

        public OnScrollChangedListenerImp(MyHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Animates this row to the leader's new horizontal and vertical offsets; the old
            // offsets are not used.
            scrollView.smoothScrollTo(l, t);
        }
    }
}
