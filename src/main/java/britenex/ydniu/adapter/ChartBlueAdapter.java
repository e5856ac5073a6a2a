/*
 * Binds rows of a blue-number trend chart into a RecyclerView, one SsqChartInfo per row, filling
 * twelve cells and up to four more from the row's blueChart string array. On a normal issue row, a
 * cell whose value is "0" becomes a blue ball showing its cell number; any other value prints as
 * plain text. Rows whose issue contains the max or total-numbers strings are summary rows: they
 * read values 33 slots further along the array and never draw balls. Each holder's own horizontal
 * scroller is chained to the shared head and body scrollers so the columns move together.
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
 * 走势图adapter
 */
public class ChartBlueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; setData clears and refills this same list.
     */
    private List<SsqChartInfo> items;
    private Context context;
    MyHScrollView headScrollView;
    MyHScrollView bodyScrollView;
    int textColor;

    public ChartBlueAdapter(Context context,List<SsqChartInfo> items,MyHScrollView headScrollView,MyHScrollView bodyScrollView){
        this.context=context;
        this.items=items;
        this.headScrollView=headScrollView;
        this.bodyScrollView=bodyScrollView;
        // Resolved once here, so fillBall does not look the colour up on every bind.
        textColor= ContextCompat.getColor(context, R.color.color_bb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_ssq_blue_ball, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SsqChartInfo chartInfo = items.get(position);
        String[] blueChart = items.get(position).getBlueChart();
        // Both branches set a colour, so a recycled row never keeps the stripe of its previous
        // position.
        if (position % 2 == 0) {
            viewHolder.ll_container.setBackgroundColor(Color.WHITE);
        } else {
            int color= ContextCompat.getColor(context, R.color.color_fb);
            viewHolder.ll_container.setBackgroundColor(color);
        }

        //判断是否是出现/遗漏 形态
        boolean special=false;
        int flag=0;
        if (chartInfo.getIssue().contains(context.getString(R.string.max)) ||
                chartInfo.getIssue().contains(context.getString(R.string.total_numbers))) {

            viewHolder.txtIssue.setTextSize(9);
            viewHolder.txtIssue.setText(chartInfo.getIssue());
            special=true;
            // Summary rows shift every read by 33, so the first cell shows blueChart[33] instead
            // of blueChart[0].
            flag=33;
        } else {

            viewHolder.txtIssue.setTextSize(12);
            // Drops the first four characters of the issue before appending the issue suffix; an
            // issue shorter than four characters throws here.
            viewHolder.txtIssue.setText(chartInfo.getIssue().substring(4) + context.getString(R.string.qi));
        }

        int index = 0;
        // Only TextView children are filled, and the loop stops after twelve. Cell index reads
        // blueChart[index + flag] and is numbered index + 1, so a normal row needs at least 12
        // entries and a summary row at least 45.
        for (int i = 0; i < viewHolder.ll_container.getChildCount(); i++) {

            View view = viewHolder.ll_container.getChildAt(i);

            if (index == 12) {
                break;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                fillBall(blueChart[index + flag], textView, index + 1,special);
                index++;
            }

        }

        //福彩双色球
        if (chartInfo.getLotteryId() == 5) {

            viewHolder.txt13.setVisibility(View.VISIBLE);
            viewHolder.txt14.setVisibility(View.VISIBLE);
            viewHolder.txt15.setVisibility(View.VISIBLE);
            viewHolder.txt16.setVisibility(View.VISIBLE);

            try{
                fillBall(blueChart[flag+12], viewHolder.txt13, 13,special);
                fillBall(blueChart[flag+13], viewHolder.txt14, 14,special);
                fillBall(blueChart[flag+14], viewHolder.txt15, 15,special);
                fillBall(blueChart[flag+15], viewHolder.txt16, 16,special);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {

            viewHolder.txt13.setVisibility(View.GONE);
            viewHolder.txt14.setVisibility(View.GONE);
            viewHolder.txt15.setVisibility(View.GONE);
            viewHolder.txt16.setVisibility(View.GONE);
        }

    }

    /**
     * Example: str "0", num 7 on a normal row shows "7" in white on the blue circle. Str "5" shows
     * "5" in textColor. A summary row always takes the plain-text branch, even for "0".
     */
    public void fillBall(String str, TextView textView, int num,boolean special) {

        if("0".equals(str)&&!special){
            textView.setText(num + "");
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.circle_ball_blue);

        }else {

            textView.setText(str);
            textView.setTextColor(textColor);
            // Resource 0 clears the background, so a recycled cell that was a ball does not keep
            // its circle.
            textView.setBackgroundResource(0);
        }

    }

    public void setData(List<SsqChartInfo> list){

        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }
    
    /**
     * Re-binds every row, for use after the caller changes the shared items list directly.
     */
    public void refresh(){
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor; setData would still fail on one.
        return items==null?0:items.size();
    }

    /**
     * The type View holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView1)
        TextView txtIssue;
        @Bind(R.id.blue_textView14)
        TextView txt13;
        @Bind(R.id.blue_textView15)
        TextView txt14;
        @Bind(R.id.blue_textView16)
        TextView txt15;
        @Bind(R.id.blue_textView17)
        TextView txt16;

        @Bind(R.id.blue_head_horizontalScrollView)
        MyHScrollView scrollView;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners are built, or scrollView would still be null.
            ButterKnife.bind(this, itemView);
            OnScrollChangedListenerImp mOnScrollChangedListenerImp=new OnScrollChangedListenerImp(scrollView);
            OnScrollChangedListenerImp headOnScrollChangedListenerImp=new OnScrollChangedListenerImp(headScrollView);
            // Scrolling the head or the body moves this row's scroller, and scrolling the body
            // also moves the head. Each new holder adds listeners, and nothing in this class
            // removes them.
            headScrollView.addOnScrollChangedListener(mOnScrollChangedListenerImp);
            bodyScrollView.addOnScrollChangedListener(mOnScrollChangedListenerImp);
            bodyScrollView.addOnScrollChangedListener(headOnScrollChangedListenerImp);
        }
    }

    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollView;

        public OnScrollChangedListenerImp(MyHScrollView mScrollView) {
            this.mScrollView = mScrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Copies the source scroller's new offset onto the target with an animated scroll.
            mScrollView.smoothScrollTo(l, t);
        }
    }

}
