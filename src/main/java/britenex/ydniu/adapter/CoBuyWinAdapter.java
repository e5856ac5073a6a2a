/*
 * Shows a list of co-buy win records in a RecyclerView, one item_cobuy_win row per record.
 * setItems copies the records in and refreshes the list. onCreateViewHolder inflates a row whose
 * ViewHolder binds its views through ButterKnife. onBindViewHolder then fills that row from the
 * record at its position, loading the avatar, the seven-result strip and the history images.
 * Tapping the avatar opens a talk with the record's user, and tapping the row starts
 * NumerousDetails for that record.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.CoBuyWin;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CoBuyWinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CoBuyWin> items = new ArrayList<>();



    public CoBuyWinAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the row's root layout parameters are not applied against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_cobuy_win, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder)holder;
        // Declared final so the two click listeners capture this record; each bind installs new
        // listeners, so a recycled row never acts on its old record.
        final CoBuyWin win = items.get(position);
        viewHolder.WinLotteryName.setText(win.getLotteryName());
        // A join count of 3 shows as "3次".
        String followCount = (win.getJoinCount()) + "次";
        viewHolder.WinFollowCount.setText(followCount);

        // If the bet money carries a fraction, the (int) cast drops it, so 12.8 shows as 12, while
        // the win money below is printed without conversion.
        viewHolder.betMoney.setText(String.valueOf((int)win.getBetMoney()));//投注金额
        viewHolder.TotalWin.setText(String.valueOf(win.getWinMoney()));//返回金额
        viewHolder.WinUserName.setText(win.getInitUserName());
        //加载头像
        ImageLoadUtils.loadImage(context,viewHolder.roundImage,win.getFaceImageCode(),win.getInitUserCode());
        //设置是否显示返七信息
        String result7 = win.getUserInSeven();
        // Both branches set the visibility and the text, so a recycled row never keeps another
        // record's seven-result display.
        if(result7 != null){
            BallUtils.showSevenCircles(context,viewHolder.coBuyWinResult7,result7);
            viewHolder.frameLayoutResult.setVisibility(View.VISIBLE);
            viewHolder.textResult7.setText(Html.fromHtml(BallUtils.buildHitRateText(result7)));
        }else{
            viewHolder.frameLayoutResult.setVisibility(View.GONE);
            viewHolder.textResult7.setText("");
        }
        //头像点击
        viewHolder.roundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilInstance.getInstance().openTalks(context,win.getInitUserCode(), win.getFaceImageCode(), win.getInitUserName());
            }
        });
        // If the exploit string does not parse as a JSON array of ints, this stays null and the
        // history strip is cleared, so a recycled row does not keep the previous row's images.
        int[] exploit = null;
        try {
            // JSONArray throws when the string is null or is not an array, and getInt accepts
            // numbers or numeric strings; for example "[3,0,1]" gives {3, 0, 1}.
            JSONArray jsonArray = new JSONArray(win.getUserExploit());
            exploit = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                exploit[i] = jsonArray.getInt(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(exploit != null){
            BallUtils.showHistoryImages(context,viewHolder.WinUserHistory,exploit);
        }else{
            viewHolder.WinUserHistory.removeAllViews();
        }
        //进入合买详情
        viewHolder.layoutCoBuyWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the record's id, type and lottery id under the keys
                // "id", "type" and "LotteryId".
                Intent intent = new Intent(context, NumerousDetails.class);
                intent.putExtra("id",win.getId());
                intent.putExtra("type",win.getType());
                intent.putExtra("LotteryId",win.getLotteryId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Its fields are package-private so the binder in the same package can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_win_lottery_name) TextView WinLotteryName;
        @Bind(R.id.item_win_user_name) TextView WinUserName;
        @Bind(R.id.item_win_user_history) LinearLayout WinUserHistory;
        @Bind(R.id.item_win_follow_count) TextView WinFollowCount;
        @Bind(R.id.item__follow_win) TextView betMoney;
        @Bind(R.id.item_total_win) TextView TotalWin;
        @Bind(R.id.item_coBuyWin) LinearLayout layoutCoBuyWin;
        @Bind(R.id.item_user_photo) RoundImage roundImage;

        //返七
        @Bind(R.id.coBuyWin_in_seven) LinearLayout coBuyWinResult7;
        @Bind(R.id.coBuyWin_result7) FrameLayout frameLayoutResult;
        @Bind(R.id.text_coBuyWin_result7) TextView textResult7;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Clears before copying, so the adapter keeps its own list and later changes to wins do not
     * reach it; notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<CoBuyWin> wins) {
        items.clear();
        items.addAll(wins);
        notifyDataSetChanged();
    }
}
