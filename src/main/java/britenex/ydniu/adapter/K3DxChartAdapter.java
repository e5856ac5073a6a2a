/*
 * Drives a RecyclerView table with one row per draw of three numbers, plus footer statistics rows.
 * updateData replaces the row list, getItemViewType maps each ChartInfo to ITEM2 if isBottom() and
 * to ITEM1 otherwise, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Draw rows show the last two issue characters, the joined numbers, their difference and sum,
 * and four cells drawn by bindDxCell. Footer rows show four entries of a statistics array chosen
 * by getDescribe_bottom. Both row kinds alternate white and color_fb backgrounds by position.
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
 * 快3 开奖历史-分布图-大小
 */
public class K3DxChartAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Holds the rows in display order; it is only cleared and refilled, never reassigned, so the
     * null check in getItemCount never triggers.
     */
    private List<ChartInfo> items = new ArrayList<>();

    public K3DxChartAdapter(Context context) {
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        // Any type other than ITEM1 gets the footer layout, which matches getItemViewType
        // returning only ITEM1 or ITEM2.
        if (viewType==ITEM_TYPE.ITEM1.ordinal()){
            view = View.inflate(context, R.layout.item_k3_dx_char, null);
            holder = new ViewHolder(view);
        }else {
            view = View.inflate(context, R.layout.item_k3_footview_dx, null);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] data;
        if (holder instanceof BottomViewHolder){
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            ChartInfo chartInfo = items.get(position);
            // Even positions are white and odd ones color_fb; both branches set a colour because a
            // recycled view keeps its last one otherwise.
            if(position%2==0){
                bottomViewHolder.ll_bg.setBackgroundColor(Color.WHITE);
            }else {
                int color = ContextCompat.getColor(context,R.color.color_fb);
                bottomViewHolder.ll_bg.setBackgroundColor(color);
            }
            if (chartInfo.isBottom()){
                switch (chartInfo.getDescribe_bottom()){
                    case 1:
                        data = chartInfo.getOpenTime_fifty();
                        bottomViewHolder.tv_type.setText("出现总次数");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_34));
                        break;
                    case 2:
                        data = chartInfo.getMaxMiss_fifty();
                        bottomViewHolder.tv_type.setText("最大遗漏值");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_e6));
                        break;
                    case 3:
                        data = chartInfo.getMaxSeries_fifty();
                        bottomViewHolder.tv_type.setText("最大连出值");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_9933));
                        break;
                    // Any other describe_bottom value leaves data null, so the label and the four
                    // cells keep whatever a recycled view last showed.
                    default:
                        data=null;
                        break;
                }

                // Reads entries 14 to 17, so each statistics array needs at least 18 elements or
                // indexing throws ArrayIndexOutOfBoundsException.
                if (data!=null){
                    setCellText(bottomViewHolder.tv01,data[14]);
                    setCellText(bottomViewHolder.tv02,data[15]);
                    setCellText(bottomViewHolder.tv03,data[16]);
                    setCellText(bottomViewHolder.tv04,data[17]);

                }
            }


        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            ChartInfo chartInfo = items.get(position);

            if(position%2==0){
                viewHolder.ll_bg.setBackgroundColor(Color.WHITE);
            }else {
                int color = ContextCompat.getColor(context,R.color.color_fb);
                viewHolder.ll_bg.setBackgroundColor(color);
            }
            // Shows the last two characters of the issue, e.g. "1234" becomes "34"; an issue
            // shorter than two characters makes subSequence throw.
            viewHolder.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length()-2,chartInfo.getIssue().length()));
            // Joins the three number strings, e.g. "1","2","2" shows "122".
            viewHolder.tv_winNum.setText(chartInfo.getLotNum()[0]+chartInfo.getLotNum()[1]+chartInfo.getLotNum()[2]);
            /**
             * 开奖号码显示的颜色
             */
            if(chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])
                    && chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])){
                // All three numbers equal gives color_c6 text.
                viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_c6));


            }else{
                // Any two equal gives red and all different gives color_31, e.g. 1,2,2 is red and
                // 1,3,5 is color_31.
                if(chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])
                        || chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])
                        || chartInfo.getLotNum()[1].equals(chartInfo.getLotNum()[2])){
                    viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.red));

                }else{
                    viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));

                }
            }
            // Third number minus first, e.g. "1","3","5" gives 4; each string must parse as an int
            // or parseInt throws NumberFormatException.
            int kdNum=Integer.parseInt(chartInfo.getLotNum()[2])-Integer.parseInt(chartInfo.getLotNum()[0]);
            viewHolder.tv_kd.setText(kdNum+"");

            // Sum of the three numbers, e.g. 1+3+5 gives 9.
            int hzNum=Integer.parseInt(chartInfo.getLotNum()[2])
                    +Integer.parseInt(chartInfo.getLotNum()[0])
                    +Integer.parseInt(chartInfo.getLotNum()[1]);
            viewHolder.tv_hz.setText(hzNum+"");

            // Cells read indexes 0 to 3 of getDxChar, which must have at least four entries.
            bindDxCell(viewHolder.tv_01,0,chartInfo);
            bindDxCell(viewHolder.tv_02,1,chartInfo);
            bindDxCell(viewHolder.tv_03,2,chartInfo);
            bindDxCell(viewHolder.tv_04,3,chartInfo);
        }

    }

    private void setCellText(TextView tv,String str) {
        tv.setText(str);
    }

    /**
     * Draws one cell: a "0" entry shows the index i in white over a colour picked from the draw's
     * numbers; any other entry shows that text in color_bb with the background removed.
     */
    public void bindDxCell(TextView textView, int i, ChartInfo info) {
        if (info.getDxChar()[i].equals("0")) {
            textView.setTextColor(Color.WHITE);
            textView.setText(""+i);

            // All three equal gives color_c6; first differing from second and second from third
            // gives color_49, e.g. 1,3,5 or 1,2,1; otherwise, as in 2,2,5 or 1,5,5, color_e8.
            if(info.getLotNum()[0].equals(info.getLotNum()[1])
                    && info.getLotNum()[0].equals(info.getLotNum()[2])){
                textView.setBackgroundColor(context.getResources().getColor(R.color.color_c6));
            }else if(!info.getLotNum()[0].equals(info.getLotNum()[1])
                    && !info.getLotNum()[1].equals(info.getLotNum()[2])){

                if(!info.getLotNum()[0].equals(info.getLotNum()[1])
                        && !info.getLotNum()[1].equals(info.getLotNum()[2])){
                    textView.setBackgroundColor(context.getResources().getColor(R.color.color_49));

                }
            }else{
                textView.setBackgroundColor(context.getResources().getColor(R.color.color_e8));
            }

        } else {
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_bb));
            textView.setText(info.getDxChar()[i]);
            // Clearing the background matters because a recycled cell may still carry a colour
            // from an earlier "0" entry.
            textView.setBackgroundResource(0);
        }
    }



    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Replaces all rows with list's entries followed by list1's, then redraws everything; a null
     * argument makes addAll throw NullPointerException after items was already cleared.
     */
    public void updateData(List<ChartInfo> list,List<ChartInfo> list1) {
        this.items.clear();
        this.items.addAll(list);
        this.items.addAll(list1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned ordinal is what onCreateViewHolder receives as viewType.
        return items.get(position).isBottom()?ITEM_TYPE.ITEM2.ordinal():ITEM_TYPE.ITEM1.ordinal();
    }

    /**
     * 每期开奖数据行
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item_dx_chart)
        LinearLayout ll_bg;
        @Bind(R.id.k3_dx_chart_txt_issue)
        TextView tv_issue;
        @Bind(R.id.k3_dx_chart_txt_winNum)
        TextView tv_winNum;
        @Bind(R.id.k3_dx_chart_txt_kd)
        TextView tv_kd;
        @Bind(R.id.k3_dx_chart_txt_hz)
        TextView tv_hz;
        @Bind(R.id.k3_dx_chart_txt_01)
        TextView tv_01;
        @Bind(R.id.k3_dx_chart_txt_02)
        TextView tv_02;
        @Bind(R.id.k3_dx_chart_txt_03)
        TextView tv_03;
        @Bind(R.id.k3_dx_chart_txt_04)
        TextView tv_04;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching $$ViewBinder, so the
            // fields are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 历史图 底部统计行
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_foot_dx)
        LinearLayout ll_bg;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.fd_open_text_02)
        TextView tv01;
        @Bind(R.id.fd_open_text_03)
        TextView tv02;
        @Bind(R.id.fd_open_text_04)
        TextView tv03;
        @Bind(R.id.fd_open_text_05)
        TextView tv04;

        public BottomViewHolder(View itemView) {
            super(itemView);
            // Same binding step as the draw row holder, here filling the six footer fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
