/*
 * Drives a RecyclerView chart with one row per draw followed by statistics rows. setData replaces
 * the list with draw rows followed by the miss rows, and getItemViewType picks each row's layout
 * from the item's isBottom flag. Draw rows show the tail of the issue, the three drawn numbers
 * colored by how many match, and six cells from the item's ethChart array. Statistics rows show a
 * label chosen by describe_bottom and six values from the matching array. Rows alternate between
 * white and color_fb by position.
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
import britenex.ydniu.common.ITEM_TYPE;
import britenex.ydniu.entity.ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class K3Combination2ThAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Draw rows followed by miss rows; the adapter position indexes this list directly.
     */
    private List<ChartInfo> chartInfos = new ArrayList<>();
    private Context context;
    /**
     * Six labels whose indexes 0..5 match the chart cell indexes used by bindCell.
     */
    private List<String> numberLabels;

    public K3Combination2ThAdapter(Context context){
        this.context = context;

        numberLabels = new ArrayList<>();
        numberLabels.add(context.getString(R.string.num11));
        numberLabels.add(context.getString(R.string.num22));
        numberLabels.add(context.getString(R.string.num33));
        numberLabels.add(context.getString(R.string.num44));
        numberLabels.add(context.getString(R.string.num55));
        numberLabels.add(context.getString(R.string.num66));
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item, not its position, so statistics rows can sit anywhere;
        // ITEM2 marks them.
        return chartInfos.get(position).isBottom() ? ITEM_TYPE.ITEM2.ordinal(): ITEM_TYPE.ITEM1.ordinal();
    }

    /**
     * Both lists must be non-null, because addAll on null throws. The order is kept, so miss rows
     * come after draw rows.
     */
    public void setData(List<ChartInfo> data, List<ChartInfo> missData) {
        chartInfos.clear();
        chartInfos.addAll(data);
        chartInfos.addAll(missData);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == ITEM_TYPE.ITEM1.ordinal()) {
            // Any view type other than ITEM1's ordinal gets the footer layout.
            View view = View.inflate(context, R.layout.item_k3_kd_char, null);
            viewHolder = new ViewHolder(view);
        }else {
            View view = View.inflate(context, R.layout.item_k3_footview_kd, null);
            viewHolder = new BottomViewHolder(view);
        }
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChartInfo info = chartInfos.get(position);
        int backgroundColor;
        if(holder instanceof  ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder ;
            // -1 is the ARGB int for opaque white, so even positions are white and odd ones
            // color_fb. It is set on every bind because holders are recycled.
            if (position%2==0) {
                backgroundColor = -1;

            } else {
                backgroundColor = context.getResources().getColor(R.color.color_fb);
            }
            holder1.rootView.setBackgroundColor(backgroundColor);

            // Shows the last two characters of the issue; for example, "2401023" gives "23". An
            // issue shorter than two characters would throw.
            holder1.tv_issue.setText(info.getIssue().subSequence(info.getIssue().length()-2,info.getIssue().length()));

            holder1.tv_winNum.setText(info.getLotNum()[0]+info.getLotNum()[1]+info.getLotNum()[2]);
            // Three equal numbers use color_c6 and three distinct numbers use color_31. A pair
            // plus a different third, such as 1,1,4, falls to red.
            if(info.getLotNum()[0].equals(info.getLotNum()[1]) && info.getLotNum()[0].equals(info.getLotNum()[2])) {
                holder1.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_c6));
            }else if (!info.getLotNum()[0].equals(info.getLotNum()[1]) && !info.getLotNum()[0].equals(info.getLotNum()[2]) && !info.getLotNum()[1].equals(info.getLotNum()[2])) {
                holder1.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));
            }else {
                holder1.tv_winNum.setTextColor(context.getResources().getColor(R.color.red));
            }

            // lotNum must hold at least three entries and ethChart at least six.
            bindCell(info,holder1.tv01,0);
            bindCell(info,holder1.tv02,1);
            bindCell(info,holder1.tv03,2);
            bindCell(info,holder1.tv04,3);

            bindCell(info,holder1.tv05,4);
            bindCell(info,holder1.tv06,5);
        }else{
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            if (position%2==0) {
                backgroundColor = -1;
            } else {
                backgroundColor =ContextCompat.getColor(context, R.color.color_fb);
            }
            bottomViewHolder.ll_bg.setBackgroundColor(backgroundColor);

            if(info.isBottom()){
                String[] numArray = null;
                // Codes 1, 2 and 3 pick getOpenTime_fifty, getMaxMiss_fifty or getMaxSeries_fifty.
                // Any other code leaves numArray null, so the label and cells keep whatever a
                // recycled holder last showed.
                switch(info.getDescribe_bottom()){
                    case 1:
                        numArray = info.getOpenTime_fifty();
                        bottomViewHolder.tv_type.setText("出现总次数");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                        break;
                    case 2:
                        numArray = info.getMaxMiss_fifty();
                        bottomViewHolder.tv_type.setText("最大遗漏值");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                        break;
                    case 3:
                        numArray = info.getMaxSeries_fifty();
                        bottomViewHolder.tv_type.setText("最大连出值");
                        bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                        break;
                }

                // the pair-number columns sit at indexes 6..11 of the statistics arrays
                if(numArray !=null){
                    // Each statistics array must hold at least 12 entries.
                    setBottomText(bottomViewHolder.tv01,  numArray[6] );
                    setBottomText(bottomViewHolder.tv02,  numArray[7] );
                    setBottomText(bottomViewHolder.tv03,  numArray[8] );
                    setBottomText(bottomViewHolder.tv04,  numArray[9] );
                    setBottomText(bottomViewHolder.tv05,  numArray[10] );
                    setBottomText(bottomViewHolder.tv06,  numArray[11] );
                }
            }
        }
    }

    private void setBottomText(TextView textView, String s) {
        textView.setText(s);
    }


    /**
     * A "0" entry shows the pair label in white, on color_c6 when all three drawn numbers are
     * equal and on color_e6 otherwise. Any other entry shows the raw value in color_bb and clears
     * the background, removing a colored background left by recycling.
     */
    public void bindCell(ChartInfo info, TextView tv,int position){
        if("0".equals(info.getEthChart()[position])) {
            tv.setText(numberLabels.get(position));
            tv.setTextColor(-1);

            if(info.getLotNum()[0].equals(info.getLotNum()[1]) && info.getLotNum()[1].equals(info.getLotNum()[2])) {
                tv.setBackgroundColor(context.getResources().getColor(R.color.color_c6));
            }else{
                tv.setBackgroundColor(context.getResources().getColor(R.color.color_e6));
            }
        }else{
            tv.setText(info.getEthChart()[position]);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            tv.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return chartInfos == null ? 0 : chartInfos.size();
    }

    /**
     * Draw row; rootView keeps the item view so that onBindViewHolder can set its alternating
     * background.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.k3_kd_chart_txt_00)
        TextView tv01;
        @Bind(R.id.k3_kd_chart_txt_01)
        TextView tv02;
        @Bind(R.id.k3_kd_chart_txt_02)
        TextView tv03;
        @Bind(R.id.k3_kd_chart_txt_03)
        TextView tv04;
        @Bind(R.id.k3_kd_chart_txt_04)
        TextView tv05;
        @Bind(R.id.k3_kd_chart_txt_05)
        TextView tv06;

        @Bind(R.id.k3_kd_chart_txt_issue)
        TextView tv_issue;
        @Bind(R.id.k3_kd_chart_txt_winNum)
        TextView tv_winNum;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,rootView);
        }
    }
    /**
     * Statistics row; ll_bg takes the alternating background and tv_type the label.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_foot_kd)
        LinearLayout ll_bg;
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
        @Bind(R.id.tv_type)
        TextView tv_type;


        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
