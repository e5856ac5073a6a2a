/*
 * Draws a chart with one row per Fc3dChartInfo. Each row shows an issue, a three-part open number
 * coloured by how many of its parts repeat, and ten cells from one of three chart arrays chosen by
 * mode. The last three rows are treated differently: they get the full issue in smaller text and
 * raw cell values with no balls. Row height is computed once from the screen width in the
 * constructor and applied by each ViewHolder.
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
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.entity.Fc3dChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class Fc3DZhiXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Fc3dChartInfo> items;
    /**
     * 0 selects getQ1Chart, 1 selects getQ2Chart with the blue ball, and any other value selects
     * getQ3Chart.
     */
    private int mode;
    private int itemHeight;

    public Fc3DZhiXAdapter(Context context, List<Fc3dChartInfo> items,int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        // Integer arithmetic: on a 1080 px wide screen at density 3, 70 dp is 210 px, so each row
        // is (1080 - 210) / 10 = 87 px high.
        int height = ScreenUtils.dpToPx(context,70);
        itemHeight = (ScreenUtils.getScreenSize(context).x - height)/10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_3dzhix, null);
        ViewHolder v = new ViewHolder(view);
        return v;
    }

    public void setData(List<Fc3dChartInfo> items) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (position % 2 == 0) {
            viewHolder.listBg.setBackgroundColor(Color.WHITE);
        } else {
            int color = ContextCompat.getColor(context, R.color.color_fb);
            viewHolder.listBg.setBackgroundColor(color);
        }
        String issue = items.get(position).getIssue();
        // With 20 items, positions 0 to 16 drop the first four characters of the issue at size 12,
        // and positions 17 to 19 show it whole at size 9.
        if (position + 3 < items.size()) {
            viewHolder.txt_issue.setTextSize(12);
            viewHolder.txt_issue.setText(issue.substring(4, issue.length()));
        } else {
            viewHolder.txt_issue.setText(issue);
            viewHolder.txt_issue.setTextSize(9);
        }
        String[] openNum = items.get(position).getOpenNum().split(",");
        // An open number with fewer than three comma-separated parts skips all number and cell
        // binding for the row.
        if(openNum.length>=3) {
            viewHolder.txt_winNo.setText(openNum[0] + openNum[1] + openNum[2]);
            // All three parts equal gives purple, exactly two equal gives red, and all different
            // gives blue; for example "3,3,3", "1,1,2" and "1,2,3" take each branch in turn.
            if(openNum[0].equals(openNum[1]) && openNum[1].equals(openNum[2])){
                viewHolder.txt_winNo.setTextColor(Color.rgb(153,51,204));
            }else if((openNum[0].equals(openNum[1])&&!openNum[0].equals(openNum[2])) || (openNum[1].equals(openNum[2])&&!openNum[0].equals(openNum[1])) || (openNum[0].equals(openNum[2])&&!openNum[0].equals(openNum[1]))){
                viewHolder.txt_winNo.setTextColor(Color.rgb(255,0,101));
            }else{
                viewHolder.txt_winNo.setTextColor(Color.rgb(49,102,204));
            }

            String[] zhiX = null;
            int ballBcg = R.drawable.circle_ball_zs;
            if(mode == 0){
                zhiX = items.get(position).getQ1Chart();
                ballBcg = R.drawable.circle_ball_zs;
            }else if (mode == 1){
                zhiX = items.get(position).getQ2Chart();
                ballBcg = R.drawable.circle_ball_blue;
            }else{
                zhiX = items.get(position).getQ3Chart();
                ballBcg = R.drawable.circle_ball_zs;
            }
            boolean isLast = false;
            // Uses the same last-three-rows test as the issue text above.
            if(position + 3 >= items.size()){
                isLast = true;
            }
            // A null chart array leaves the ten cells as they were.
            if(zhiX!=null) {
                bindNumberBall(viewHolder.txt_no0, ballBcg, 0, zhiX, isLast);//直选
                bindNumberBall(viewHolder.txt_no1, ballBcg, 1, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no2, ballBcg, 2, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no3, ballBcg, 3, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no4, ballBcg, 4, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no5, ballBcg, 5, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no6, ballBcg, 6, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no7, ballBcg, 7, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no8, ballBcg, 8, zhiX, isLast);
                bindNumberBall(viewHolder.txt_no9, ballBcg, 9, zhiX, isLast);
            }

        }
    }

    /**
     * In a row that is not one of the last three, a value of "0" draws a ball with the cell's own
     * index in white. Any other value, or any value in the last three rows, is shown in gray with
     * no ball. For example, at index 5 the value "0" shows a ball with 5 and the value "3" shows
     * gray 3. num3d must hold at least ten entries.
     */
    public void bindNumberBall(TextView no,int ballBcg,int index,String[] num3d,boolean isLast){
        if (!"0".equals(num3d[index]) || isLast) {
            no.setText(num3d[index] + "");
            // Clearing the background removes a ball left over from a recycled row.
            no.setBackgroundDrawable(null);
            no.setTextColor(Color.GRAY);
        }else {
            no.setText("" + index);
            no.setTextColor(Color.WHITE);
            no.setBackgroundResource(ballBcg);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_3dzx_bg)
        LinearLayout listBg;
        @Bind(R.id.item_3d_zhiX_txt_issue)
        TextView txt_issue;
        @Bind(R.id.item_3d_zhiX_txt_winNum)
        TextView txt_winNo;
        @Bind(R.id.item_3d_zhiX0)
        TextView txt_no0;
        @Bind(R.id.item_3d_zhiX1)
        TextView txt_no1;
        @Bind(R.id.item_3d_zhiX2)
        TextView txt_no2;
        @Bind(R.id.item_3d_zhiX3)
        TextView txt_no3;
        @Bind(R.id.item_3d_zhiX4)
        TextView txt_no4;
        @Bind(R.id.item_3d_zhiX5)
        TextView txt_no5;
        @Bind(R.id.item_3d_zhiX6)
        TextView txt_no6;
        @Bind(R.id.item_3d_zhiX7)
        TextView txt_no7;
        @Bind(R.id.item_3d_zhiX8)
        TextView txt_no8;
        @Bind(R.id.item_3d_zhiX9)
        TextView txt_no9;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The view is inflated with no parent, so explicit params are set to give full width
            // and the computed row height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            itemView.setLayoutParams(params);
        }
    }
}
