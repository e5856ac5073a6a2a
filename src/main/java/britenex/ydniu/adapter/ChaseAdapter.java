/*
 * Shows chase (repeat-bet) records in a RecyclerView, one row per Chase, with lottery logo and
 * name, starter, time, amount, win amount and progress. setChases copies the given records into
 * the adapter's own list and redraws every row. onBindViewHolder fills the cached views of a
 * ViewHolder from the record at that position. Tapping a row starts ChaseSchemeDetails with the
 * record's task id, lottery id and quash status.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.entity.Chase;
import britenex.ydniu.member.ChaseSchemeDetails;

import java.util.ArrayList;
import java.util.List;

public class ChaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list; setChases only refills it, so it is never null and starts empty.
     */
    private List<Chase> chases = new ArrayList<>();

    public ChaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the row gets no layout params from the RecyclerView.
        view=View.inflate(context, R.layout.item_chase_record,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        final Chase chase = chases.get(position);
        // Hidden on every bind, and nothing in this adapter makes it visible again.
        viewHolder.winImage.setVisibility(View.GONE);
        viewHolder.lotteryIcon.setImageResource(LotteryUtils.getLotteryLogoRes(chase.getLotteryId(),chase.getLotteryName()));
        viewHolder.lotteryName.setText(chase.getLotteryName());
        viewHolder.userName.setText(chase.getInitUserName());

        viewHolder.dateTime.setText(chase.getInitTime());
        TextViewUtil.setText(viewHolder.money,chase.getDetailMoney()+"元");
        // A share count above 1 labels the row as a joint-purchase chase; otherwise it reads as a
        // plain chase, with a leading space.
        viewHolder.lotteryType.setText((chase.getShareCount()>1?"合买追号":" 追号"));

        // The text is cleared for zero or negative amounts so that a recycled row does not keep
        // the previous record's win text.
        if(chase.getDetailWinMoney()>0){
            viewHolder.winMoney.setText("中奖"+chase.getDetailWinMoney()+"元");
        }else{
            viewHolder.winMoney.setText("");
        }
        // Finished, quashed and total counts joined by slashes, e.g. 3 finished, 1 quashed of 10
        // gives "3/1/10".
        viewHolder.chaseProgress.setText(chase.getFinishCount()+"/"+chase.getQuashCount()+"/"+chase.getChaseCount());
        // Any positive quash status greys the status text; zero or below shows it in blue.
        if(chase.getChaseQuashStatus()>0){
            viewHolder.winState.setTextColor(Color.rgb(181, 181, 181));
        }else {
            viewHolder.winState.setTextColor(Color.BLUE);
        }
        viewHolder.winState.setText(LotteryState.getProgressStatusText(chase.getChaseQuashStatus()));
        // A new listener on each bind captures this position's final chase, so a recycled row
        // opens the record it currently shows.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ChaseSchemeDetails.class);
                intent.putExtra("ChaseTaskId",chase.getChaseTaskId());
                intent.putExtra("lotteryId",chase.getLotteryId());
                intent.putExtra("ChaseQuashStatus",chase.getChaseQuashStatus());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return chases.size();
    }
    /**
     * Elements are copied into the internal list, so later changes to the caller's list are not
     * seen until this is called again.
     */
    public void setChases(List<Chase> chases){
        this.chases.clear();
        this.chases.addAll(chases);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    private  class ViewHolder extends RecyclerView.ViewHolder {
        ImageView lotteryIcon;
        TextView lotteryName;
        TextView dateTime;
        TextView userName;
        TextView money;
        TextView lotteryType;
        TextView chaseProgress;
        TextView winState;
        TextView winMoney;
        LinearLayout itemLayout;
        ImageView winImage;
        public ViewHolder(View itemView) {
            super(itemView);
            lotteryIcon = (ImageView)itemView.findViewById(R.id.item_chase_lotView);
            lotteryName = (TextView)itemView.findViewById(R.id.item_chase_lotName);
            dateTime = (TextView)itemView.findViewById(R.id.item_chase_datetime);
            userName = (TextView)itemView.findViewById(R.id.item_chase_plays);
            money = (TextView)itemView.findViewById(R.id.item_chase_money);
            lotteryType = (TextView)itemView.findViewById(R.id.item_chase_lotType);
            chaseProgress = (TextView)itemView.findViewById(R.id.item_chase_chase);
            winState = (TextView)itemView.findViewById(R.id.item_chase_winState);
            winMoney = (TextView)itemView.findViewById(R.id.item_chase_winMoney);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.chase_layout_item);
            winImage = (ImageView)itemView.findViewById(R.id.item_chase_win_img);
        }
    }
}
