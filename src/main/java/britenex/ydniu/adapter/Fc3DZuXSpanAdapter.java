/*
 * Adapts a list of Fc3dChartInfo into a RecyclerView chart where each row shows a shortened issue,
 * the three winning digits coloured by how many repeat, and ten cells for digits 0 to 9. The
 * constructor derives cellSize from the screen width once, and each ViewHolder then uses it as its
 * row height. onBindViewHolder splits the comma-separated open number and colours the winning
 * text. It then passes each of the ten chart values to setNumberView, which calls
 * chooseBallBackground when a digit was drawn. mode only changes which ball drawable a drawn digit
 * gets.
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

public class Fc3DZuXSpanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Fc3dChartInfo> items;
    private Context context;
    /**
     * When this is 1, every drawn digit gets the blue ball. Any other value makes
     * chooseBallBackground count repeats.
     */
    private int mode;
    private int cellSize;
    public Fc3DZuXSpanAdapter(Context context,List<Fc3dChartInfo> items,int mode) {
        this.context=context;
        this.items=items;
        this.mode = mode;
        // The ten digit columns share the screen width left after a 70 dp label column. For
        // example, if dpToPx returns 210 on a 1080 px wide screen, cellSize = (1080 - 210) / 10 =
        // 87. Integer division drops the remainder.
        int txtWidth= ScreenUtils.dpToPx(context,70);
        cellSize=(ScreenUtils.getScreenSize(context).x-txtWidth)/10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root size attributes, which is why the
        // ViewHolder constructor sets the row's layout params itself.
        View view= View.inflate(context, R.layout.item_3dzhix,null);
        Fc3DZuXSpanAdapter.ViewHolder viewHolder=new Fc3DZuXSpanAdapter.ViewHolder(view);
        return viewHolder;
    }
    /**
     * Keeps the caller's list by reference and redraws every row. A null list is allowed, since
     * getItemCount reports 0.
     */
    public void setItems(List<Fc3dChartInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fc3DZuXSpanAdapter.ViewHolder viewHolder=(Fc3DZuXSpanAdapter.ViewHolder)holder;
        // Even positions get white and odd positions get the color_fb resource, so rows alternate.
        if (position%2==0){
            viewHolder.listBg.setBackgroundColor(Color.WHITE);
        }
        else{
            int color_f8= ContextCompat.getColor(context,R.color.color_fb);
            viewHolder.listBg.setBackgroundColor(color_f8);
        }
        String issue=items.get(position).getIssue();
        // Shows the issue without its first four characters; for example "1234567" becomes "567".
        // An issue shorter than four characters makes substring throw.
        viewHolder.txt_issue.setText(issue.substring(4,issue.length()));
        String no=items.get(position).getOpenNum();
        String[] numbers=no.split(",");
        // With fewer than three parts the method returns before setting the winning text and the
        // ten cells, so a recycled holder keeps what it showed before.
        if (numbers.length<3)return;
        viewHolder.txt_winNo.setText(numbers[0]+numbers[1]+numbers[2]);
        // There are three colour cases. "3,3,3" (all equal) takes the first colour, and "3,3,5" or
        // "3,5,3" (exactly two equal) takes the second. "1,2,3" (all distinct) falls to the last.
        if (numbers[0].equals(numbers[1])&&numbers[1].equals(numbers[2])){
            viewHolder.txt_winNo.setTextColor(Color.rgb(153, 51, 204));
        }else if((numbers[0].equals(numbers[1]) && !numbers[0].equals(numbers[2])|| (numbers[1].equals(numbers[2]) && !numbers[0].equals(numbers[1]))|| (numbers[0].equals(numbers[2]) && !numbers[0].equals(numbers[1])))){
            viewHolder.txt_winNo.setTextColor(Color.rgb(255, 0, 101));
        }else {
            viewHolder.txt_winNo.setTextColor(Color.rgb(49, 102, 204));
        }
        String zhixChart[]=items.get(position).getQ1Chart();
        // A row with no chart data keeps its issue and winning number but leaves the ten cells
        // untouched.
        if (zhixChart==null)return;
        setNumberView(viewHolder.txt_no0,0,zhixChart,numbers);
        setNumberView(viewHolder.txt_no1,1,zhixChart,numbers);
        setNumberView(viewHolder.txt_no2,2,zhixChart,numbers);
        setNumberView(viewHolder.txt_no3,3,zhixChart,numbers);
        setNumberView(viewHolder.txt_no4,4,zhixChart,numbers);
        setNumberView(viewHolder.txt_no5,5,zhixChart,numbers);
        setNumberView(viewHolder.txt_no6,6,zhixChart,numbers);
        setNumberView(viewHolder.txt_no7,7,zhixChart,numbers);
        setNumberView(viewHolder.txt_no8,8,zhixChart,numbers);
        setNumberView(viewHolder.txt_no9,9,zhixChart,numbers);
    }

    /**
     * A chart value of exactly "0" marks digit pos as drawn. The cell then shows the digit itself
     * in white on a ball background. Any other value is shown as-is in gray with the background
     * removed. zhixChart needs at least pos + 1 entries.
     */
    public void setNumberView(TextView txt_np,int pos,String[] zhixChart,String[] numbers){
        if ("0".equals(zhixChart[pos])){
            txt_np.setText(pos+"");
            txt_np.setTextColor(Color.WHITE);
            txt_np.setBackgroundResource(chooseBallBackground(pos+"",numbers));
        }else {
            txt_np.setText(zhixChart[pos]);
            txt_np.setBackgroundResource(0);
            int color_o=Color.GRAY;
            txt_np.setTextColor(color_o);
        }
    }

    /**
     * 选择背景
     */
    private int chooseBallBackground(String s, String[] openNums) {
        int id=0;
        int sizeB = 0;
        // In non-1 modes the ball reflects how often digit s occurs among the open numbers. For
        // example, s "3" in "3,3,5" counts 2 and gets yellow_ball, and a count of 3 gets
        // circle_ball_zs. A count of 1, 0 or above 3 falls back to blue.
        if (mode==1){
            id = R.drawable.circle_ball_blue;
        }else {
            int mCount=0;
            for (int j = 0;j<openNums.length;j++) {
                if (s.equals(openNums[j])) {
                    mCount++;
                }
            }
            sizeB=mCount;
            if (sizeB==1){
                id=R.drawable.circle_ball_blue;
            }
            else if (sizeB==2){
                id=R.drawable.yellow_ball;
            }
            else if (sizeB==3){
                id=R.drawable.circle_ball_zs;
            }
            else
                id=R.drawable.circle_ball_blue;
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_3d_zhiX_txt_issue)TextView txt_issue;
        @Bind(R.id.item_3d_zhiX_txt_winNum)TextView txt_winNo;
        @Bind(R.id.item_3d_zhiX0)TextView txt_no0;
        @Bind(R.id.item_3d_zhiX1)TextView txt_no1;
        @Bind(R.id.item_3d_zhiX2)TextView txt_no2;
        @Bind(R.id.item_3d_zhiX3)TextView txt_no3;
        @Bind(R.id.item_3d_zhiX4)TextView txt_no4;
        @Bind(R.id.item_3d_zhiX5)TextView txt_no5;
        @Bind(R.id.item_3d_zhiX6)TextView txt_no6;
        @Bind(R.id.item_3d_zhiX7)TextView txt_no7;
        @Bind(R.id.item_3d_zhiX8)TextView txt_no8;
        @Bind(R.id.item_3d_zhiX9)TextView txt_no9;
        @Bind(R.id.item_3dzx_bg)LinearLayout listBg;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The row fills the parent's width and is cellSize pixels tall, matching the width of
            // one digit column. That is why ViewHolder is an inner class: it can read cellSize.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
        }
    }
}
