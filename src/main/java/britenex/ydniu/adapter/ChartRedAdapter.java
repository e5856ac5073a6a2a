/*
 * Shows red-ball draw data in a RecyclerView, one row per chart entry, with a leading issue label
 * and one cell per ball number. Every row's horizontal scroller is kept aligned with a shared
 * header scroller and a shared content scroller. onBindViewHolder picks the issue text style and a
 * summary flag, then bindBall draws each cell either as a highlighted ball carrying its position
 * number or as the raw value. Each ViewHolder, when created, registers scroll listeners on the two
 * MyHScrollView instances passed to the constructor, so both must be non-null before the first
 * holder is made.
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
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

/**
 * 双色球红球走势图数据适配器
 */
public class ChartRedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SsqChartInfo> chartInfos;
    /**
     * Resolved once in the constructor from color_bb and reused for every plain, non-highlighted
     * cell.
     */
    int textColor;
    /**
     * Header scroller above the list; when it scrolls, each row's scroller is moved to the same
     * offset.
     */
    MyHScrollView headScrollView;
    /**
     * Content scroller; when it scrolls, each row's scroller and the header scroller both move to
     * its offset.
     */
    MyHScrollView contentScrollView;

    public ChartRedAdapter ( Context mContext, List<SsqChartInfo> chartInfos, MyHScrollView headScrollView, MyHScrollView contentScrollView ) {
        super ();
        this.mContext = mContext;
        this.chartInfos = chartInfos;
        this.headScrollView = headScrollView;
        this.contentScrollView = contentScrollView;
        textColor = ContextCompat.getColor ( mContext, R.color.color_bb );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        View view = View.inflate ( mContext, R.layout.layout_ssq_read_ball, null );
        ViewHolder holder = new ViewHolder ( view );
        return holder;
    }

    @Override
    public void onBindViewHolder ( RecyclerView.ViewHolder holder, int position ) {
        ViewHolder h = (ViewHolder) holder;
        SsqChartInfo info = chartInfos.get ( position );
        // The fixed indices below need at least 33 values here; fewer throws
        // ArrayIndexOutOfBoundsException.
        String[] redChart = chartInfos.get ( position ).getRedChart ();
        boolean isRepeat;
        //隔行交替背景色
        if (position % 2 == 0) {
            h.layout_bg.setBackgroundColor ( Color.WHITE );
        } else {
            int color = ContextCompat.getColor ( mContext, R.color.color_fb );
            h.layout_bg.setBackgroundColor ( color );
        }
        // Rows whose issue contains the max or total-numbers string are summary rows. They keep
        // the full label in smaller text and set isRepeat so that no cell is drawn as a ball.
        if (info.getIssue ().contains ( mContext.getString ( R.string.max ) ) || info.getIssue ().contains ( mContext.getString ( R.string.total_numbers ) )) {
            h.txtIssue.setTextSize ( 9 );
            h.txtIssue.setText ( info.getIssue () );
            isRepeat = true;
        } else {
            h.txtIssue.setTextSize ( 12 );
            // Draw rows drop the first four characters of the issue and append the qi string, so
            // issue "1234567" shows as "567" followed by that string. An issue shorter than four
            // characters throws here.
            h.txtIssue.setText ( info.getIssue ().substring ( 4 ) + mContext.getString ( R.string.qi ) );
            isRepeat = false;
        }
        // Cell k shows redChart[k-1] with k as its position number; for example, redChart[0] goes
        // to txt1 as number 1.
        bindBall ( redChart[0], h.txt1, 1, isRepeat );
        bindBall ( redChart[1], h.txt2, 2, isRepeat );
        bindBall ( redChart[2], h.txt3, 3, isRepeat );
        bindBall ( redChart[3], h.txt4, 4, isRepeat );
        bindBall ( redChart[4], h.txt5, 5, isRepeat );
        bindBall ( redChart[5], h.txt6, 6, isRepeat );
        bindBall ( redChart[6], h.txt7, 7, isRepeat );
        bindBall ( redChart[7], h.txt8, 8, isRepeat );
        bindBall ( redChart[8], h.txt9, 9, isRepeat );
        bindBall ( redChart[9], h.txt10, 10, isRepeat );
        bindBall ( redChart[10], h.txt11, 11, isRepeat );
        bindBall ( redChart[11], h.txt12, 12, isRepeat );
        bindBall ( redChart[12], h.txt13, 13, isRepeat );
        bindBall ( redChart[13], h.txt14, 14, isRepeat );
        bindBall ( redChart[14], h.txt15, 15, isRepeat );
        bindBall ( redChart[15], h.txt16, 16, isRepeat );
        bindBall ( redChart[16], h.txt17, 17, isRepeat );
        bindBall ( redChart[17], h.txt18, 18, isRepeat );
        bindBall ( redChart[18], h.txt19, 19, isRepeat );
        bindBall ( redChart[19], h.txt20, 20, isRepeat );
        bindBall ( redChart[20], h.txt21, 21, isRepeat );
        bindBall ( redChart[21], h.txt22, 22, isRepeat );
        bindBall ( redChart[22], h.txt23, 23, isRepeat );
        bindBall ( redChart[23], h.txt24, 24, isRepeat );
        bindBall ( redChart[24], h.txt25, 25, isRepeat );
        bindBall ( redChart[25], h.txt26, 26, isRepeat );
        bindBall ( redChart[26], h.txt27, 27, isRepeat );
        bindBall ( redChart[27], h.txt28, 28, isRepeat );
        bindBall ( redChart[28], h.txt29, 29, isRepeat );
        bindBall ( redChart[29], h.txt30, 30, isRepeat );
        bindBall ( redChart[30], h.txt31, 31, isRepeat );
        bindBall ( redChart[31], h.txt32, 32, isRepeat );
        bindBall ( redChart[32], h.txt33, 33, isRepeat );
        // Rows with more than 33 values fill txt34 and txt35 from indices 33 and 34, so such a row
        // needs at least 35 values. Visibility is set in both branches because a recycled holder
        // keeps the state of its previous row.
        if (redChart.length > 33) {
            h.txt34.setVisibility ( View.VISIBLE );
            h.txt35.setVisibility ( View.VISIBLE );
            bindBall ( redChart[33], h.txt34, 34, isRepeat );
            bindBall ( redChart[34], h.txt35, 35, isRepeat );
        } else {
            h.txt34.setVisibility ( View.GONE );
            h.txt35.setVisibility ( View.GONE );
        }
    }

    /**
     * 绑定红球
     *
     * @param redballNum 该位置的数据
     * @param txtBall    显示用的控件
     * @param num        位置
     * @param isRepeat   期号是否是统计的
     */
    public void bindBall ( String redballNum, TextView txtBall, int num, boolean isRepeat ) {
        // A "0" in a draw row marks a hit: the cell shows its position number in white on the red
        // circle, so "0" at num 7 displays "7". Any other value, and any value in a summary row,
        // is shown as given in the plain color.
        if ("0".equals ( redballNum ) && !isRepeat) {
            txtBall.setText ( num + "" );
            txtBall.setTextColor ( Color.WHITE );
            txtBall.setBackgroundResource ( R.drawable.circle_ball_red );
        } else {
            txtBall.setText ( redballNum );
            txtBall.setTextColor ( textColor );
            // Resource 0 clears the background, which removes a ball circle left on a recycled
            // cell.
            txtBall.setBackgroundResource ( 0 );
        }
    }


    @Override
    public int getItemCount () {
        // A null list counts as empty, so no rows are shown rather than failing.
        return chartInfos == null ? 0 : chartInfos.size ();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView1)
        TextView txtIssue;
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
        @Bind(R.id.textView32)
        TextView txt31;
        @Bind(R.id.textView33)
        TextView txt32;
        @Bind(R.id.textView34)
        TextView txt33;
        @Bind(R.id.red_textView35)
        TextView txt34;
        @Bind(R.id.red_textView36)
        TextView txt35;
        @Bind(R.id.head_red_horizontalScrollView)
        MyHScrollView scrollView;
        @Bind(R.id.layout_bg)
        LinearLayout layout_bg;

        public ViewHolder ( View itemView ) {
            super ( itemView );
            ButterKnife.bind ( this, itemView );
            OnScrollChangedListenerImp scrollChangedListener = new OnScrollChangedListenerImp ( scrollView );
            OnScrollChangedListenerImp headChangedListener = new OnScrollChangedListenerImp ( headScrollView );
            // Listeners are added each time a holder is created, so header and content scrolls
            // reach every holder created so far; nothing here removes them.
            headScrollView.addOnScrollChangedListener ( scrollChangedListener );
            contentScrollView.addOnScrollChangedListener ( scrollChangedListener );
            contentScrollView.addOnScrollChangedListener ( headChangedListener );

        }


    }


    public void setData ( List<SsqChartInfo> chartInfos ) {
        // The list is stored by reference; later changes to it appear only after refresh or
        // another setData.
        this.chartInfos = chartInfos;
        notifyDataSetChanged ();

    }

    /**
     * 立即刷新adapter
     */
    public void refresh () {
        notifyDataSetChanged ();
    }

    /**
     * Copies a scroll from the scroller it is registered on onto mScrollViewArg by
     * smooth-scrolling that view to the same x and y offsets.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp ( MyHScrollView scrollViewar ) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged ( int l, int t, int oldl, int oldt ) {
            mScrollViewArg.smoothScrollTo ( l, t );
        }
    }
}
