/*
 * Feeds a RecyclerView with span-chart rows built from ChartInfo items. setData replaces the list
 * with infos followed by useInfos, and getItemViewType sends items flagged isBottom to a footer
 * holder and the rest to a body holder. Body rows show the last two issue characters, the three
 * drawn numbers tinted by how many match, and six span cells drawn by bindKuCell. Footer rows show
 * one statistics line chosen by getDescribe_bottom. Both kinds alternate white and color_fb
 * backgrounds by position.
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

public class K3FormKdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Starts empty and changes only through setData, so getItemCount is zero until then.
     */
    private List<ChartInfo> chartInfos = new ArrayList<>();

    public K3FormKdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Any view type other than ITEM1 gets the footer holder; getItemViewType yields only ITEM1
        // or ITEM2. Layouts are inflated with no parent.
        if(viewType == ITEM_TYPE.ITEM1.ordinal()){
            View view = View.inflate(context, R.layout.item_k3_kd_char,null);
            viewHolder=new ViewHolder(view);
        }else {
            View view = View.inflate(context, R.layout.item_k3_footview_kd,null);
            viewHolder=new BottomViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChartInfo chartInfo = chartInfos.get(position);
        if (holder instanceof ViewHolder){
            ViewHolder h=(ViewHolder)holder;
            // Even positions are white and odd ones color_fb, so row 0 is white and row 1 tinted.
            if(position%2 == 0){
                h.ll_bg.setBackgroundColor(Color.WHITE);
            }else{
                h.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.color_fb));
            }
            // Keeps the last two characters of the issue, so "123456" shows "56". An issue shorter
            // than two characters makes subSequence throw.
            h.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length()-2,chartInfo.getIssue().length()));
            // getLotNum must hold at least three strings; {"2","2","5"} shows "225".
            h.tv_winNum.setText(chartInfo.getLotNum()[0]+chartInfo.getLotNum()[1]+chartInfo.getLotNum()[2]);

            // With {"2","2","5"} neither the all-equal test nor the all-different test passes, so
            // the text goes red.
            if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1]) && chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])) {
                //三同号
                h.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_c6));
            } else if (!chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1]) &&
                    !chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2]) &&
                    !chartInfo.getLotNum()[1].equals(chartInfo.getLotNum()[2])) {
                //三不同号
                h.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));
            }else {
                //二同号单选
                //二同号通选
                h.tv_winNum.setTextColor(context.getResources().getColor(R.color.red));

            }

            // getKuChart needs at least six entries. Each cell gets its own index so that a "0"
            // entry can show that index.
            bindKuCell(h.tv00, chartInfo, chartInfo.getKuChart()[0], 0);
            bindKuCell(h.tv01, chartInfo, chartInfo.getKuChart()[1], 1);
            bindKuCell(h.tv02, chartInfo, chartInfo.getKuChart()[2], 2);
            bindKuCell(h.tv03, chartInfo, chartInfo.getKuChart()[3], 3);
            bindKuCell(h.tv04, chartInfo, chartInfo.getKuChart()[4], 4);
            bindKuCell(h.tv05, chartInfo, chartInfo.getKuChart()[5], 5);
        }else {
            BottomViewHolder h=(BottomViewHolder)holder;
            if(position%2 == 0){
                h.ll_bg.setBackgroundColor(Color.WHITE);
            }else{
                int bg = ContextCompat.getColor(context, R.color.color_fb);
                h.ll_bg.setBackgroundColor(bg);
            }
            // A footer holder whose item is not isBottom is left unfilled; getItemViewType routes
            // only isBottom items to this holder.
            if(chartInfo.isBottom()){
                String[] array = null;

                // Values other than 1, 2 or 3 leave array null, so the row's text views keep
                // whatever they showed before.
                switch (chartInfo.getDescribe_bottom()){
                    case 1://出现次数
                        array = chartInfo.getOpenTime_fifty();
                        h.tv_type.setText("出现总次数");
                        h.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_34));
                        break;
                    case 2://最大遗漏
                        array = chartInfo.getMaxMiss_fifty();
                        h.tv_type.setText("最大遗漏值");
                        h.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_e6));
                        break;
                    case 3://最大连出
                        array = chartInfo.getMaxSeries_fifty();
                        h.tv_type.setText("最大连出值");
                        h.tv_type.setTextColor(ContextCompat.getColor(context,R.color.color_9933));
                        break;
                }
                if (array != null) {
                    // Only entries 10 through 15 of the chosen array are shown, so the array needs
                    // at least 16 entries.
                    setViewText(h.tv01,array[10]);
                    setViewText(h.tv02,array[11]);
                    setViewText(h.tv03,array[12]);
                    setViewText(h.tv04,array[13]);
                    setViewText(h.tv05,array[14]);
                    setViewText(h.tv06,array[15]);
                }
            }
        }
    }

    /**
     * Holds a body row's views. ButterKnife.bind fills the fields in the constructor, before
     * onBindViewHolder reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_item_kd)
        LinearLayout ll_bg;

        @Bind(R.id.k3_kd_chart_txt_00)
        TextView tv00;
        @Bind(R.id.k3_kd_chart_txt_01)
        TextView tv01;
        @Bind(R.id.k3_kd_chart_txt_02)
        TextView tv02;
        @Bind(R.id.k3_kd_chart_txt_03)
        TextView tv03;
        @Bind(R.id.k3_kd_chart_txt_04)
        TextView tv04;
        @Bind(R.id.k3_kd_chart_txt_05)
        TextView tv05;
        @Bind(R.id.k3_kd_chart_txt_issue)
        TextView tv_issue;
        @Bind(R.id.k3_kd_chart_txt_winNum)
        TextView tv_winNum;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_foot_kd)
        LinearLayout ll_bg;

        @Bind(R.id.tv_type)
        TextView tv_type;

        @Bind(R.id.fk_open_text_01)
        TextView tv01;
        @Bind(R.id.fk_open_text_02)
        TextView tv02;
        @Bind(R.id.fk_open_text_03)
        TextView tv03;
        @Bind(R.id.fk_open_text_04)
        TextView tv04;
        @Bind(R.id.fk_open_text_05)
        TextView tv05;
        @Bind(R.id.fk_open_text_06)
        TextView tv06;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setViewText(TextView textView, String text) {
        textView.setText(text);
    }


    /**
     * 跨度单元格：值为 "0" 时显示跨度数字并按形态着色，否则显示原值
     */
    public void bindKuCell(TextView kuCell, ChartInfo chartInfo, String kuCellValue, int kuValueYelloIdx) {

        // A cell at index 2 whose value is "0" shows "2" in white on a coloured background.
        if (kuCellValue.equals("0")) {
            kuCell.setText("" + kuValueYelloIdx);
            kuCell.setTextColor(Color.WHITE);
            // The colour comes from the first of lotXt entries 0, 2 and 1 that equals "0", checked
            // in that order. If none does, the background is left as it was.
            if (chartInfo.getLotXt()[0].equals("0")) {
                kuCell.setBackgroundColor(context.getResources().getColor(R.color.color_c6));
            } else if (chartInfo.getLotXt()[2].equals("0")) {
                kuCell.setBackgroundColor(context.getResources().getColor(R.color.color_31));
            } else if (chartInfo.getLotXt()[1].equals("0")) {
                kuCell.setBackgroundColor(context.getResources().getColor(R.color.color_e6));
            }

        } else {
            // Callers pass getKuChart()[idx] as kuCellValue, so this shows that same value.
            // setBackgroundResource(0) clears any colour left over from a recycled "0" cell.
            kuCell.setText(chartInfo.getKuChart()[kuValueYelloIdx]);
            kuCell.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            kuCell.setBackgroundResource(0);
        }

    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<ChartInfo> infos,List<ChartInfo> useInfos) {
        // infos rows come before useInfos rows, and notifyDataSetChanged rebinds every visible
        // row.
        chartInfos.clear();
        chartInfos.addAll(infos);
        chartInfos.addAll(useInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chartInfos == null ? 0 : chartInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this for each position before creating a holder, so the position must
        // be within the current list.
        if(chartInfos.get(position).isBottom()){
            return ITEM_TYPE.ITEM2.ordinal();
        }else {
            return ITEM_TYPE.ITEM1.ordinal();
        }
    }
}
