/*
 * Lists lottery draw results in a RecyclerView. Each row shows the issue with its first four
 * characters dropped and "期" appended. The row splits a comma-separated number string into a red
 * group and a blue group and alternates between two background colours. lotteryType 5 puts only
 * the last number in the blue group, while any other type puts the last two there. The adapter
 * keeps the caller's list itself, and setCharts empties and refills that same list in place.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

public class SspOpenAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SsqChartInfo> charts;
    /**
     * Chooses how many trailing numbers form the blue group: one when it is 5, two otherwise.
     */
    private int lotteryType;

    public SspOpenAdapter(Context context, List<SsqChartInfo> charts, int lotteryType){
        this.context = context;
        // Kept by reference, so setCharts clears and refills the caller's own list.
        this.charts = charts;
        this.lotteryType = lotteryType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_ssq_open,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SsqChartInfo  chartInfo = charts.get(position);
        // The issue needs at least four characters, e.g. "0000123" shows "123期".
        viewHolder.tvIssue.setText(chartInfo.getIssue().substring(4) + "期");

        String openNumByChart = chartInfo.getOpenNumByChart();
        StringBuilder sbRedBall = new StringBuilder();
        StringBuilder sbBlueBall = new StringBuilder();
        // Set on every bind because holders are recycled: odd positions get color_F8, even ones
        // color_FE.
        if(position%2 != 0){
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_F8));
        }else {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_FE));
        }

        if(!TextUtils.isEmpty(openNumByChart)){
            List<String> ballList = Arrays.asList(openNumByChart.split(","));
            if(ballList != null && ballList.size() > 0){
				// E.g. "1,2,3,4,5,6,7" with type 5 gives red "1  2  3  4  5  6" and blue "7"; the
				// two-space separator is skipped after the last red number.
				if(lotteryType==5){
					for (int i = 0; i < ballList.size()-1 ; i++) {
						sbRedBall.append(ballList.get(i));
						if(i != ballList.size()-2){
							sbRedBall.append("  ");
						}
					}
					sbBlueBall.append(ballList.get(ballList.size()-1));
				}else{
					// With any other type the same string gives red "1  2  3  4  5" and blue "6
					// 7"; the string needs at least two numbers here.
					for (int i = 0; i < ballList.size() -2; i++) {
						sbRedBall.append(ballList.get(i));
						if(i != ballList.size()-3){
							sbRedBall.append("  ");
						}
					}
					sbBlueBall.append(ballList.get(ballList.size()-2)).append("  ").append(ballList.get(ballList.size()-1));
				}
            }
        }
        viewHolder.tvRedBall.setText(sbRedBall.toString());
        viewHolder.tvBlueBall.setText(sbBlueBall.toString());

    }
    public void setCharts(List<SsqChartInfo> charts){
        if(this.charts != null){
            this.charts.clear();
        }
        // A null argument just leaves the list empty before the refresh.
        if(charts != null){
            this.charts.addAll(charts);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // The last three entries are never shown, e.g. 33 entries give 30 rows.
        return charts == null ? 0 : charts.size() -3;
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_issue)
        TextView tvIssue;
        @Bind(R.id.tv_redBall)
        TextView tvRedBall;
        @Bind(R.id.tv_blueBall)
        TextView tvBlueBall;
        /**
         * Declared here and bound from R.id.itemView; onBindViewHolder colours this view's
         * background.
         */
        @Bind(R.id.itemView)
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
