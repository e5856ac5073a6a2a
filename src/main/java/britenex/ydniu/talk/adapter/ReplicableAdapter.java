/*
 * Shows betting scheme records in a ListView and opens a detail screen when a row is tapped.
 * setSchemes replaces the internal list. getView fills a reused row holder with the lottery icon
 * and name, a joint-purchase tag, the time and the bet amount. It then works out a win or draw
 * status line and a ticket or cancel status line, and sets a click listener. The tap handler reads
 * the scheme again by position and picks a screen: NumerousDetails for schemes with more than one
 * share, otherwise NumberSchemes, BettingSchemes or MatchSchemes by the lottery's game type code.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.ReplicableSchemes;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;
import britenex.ydniu.numerous.NumerousDetails;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/***
 * 跟单
 *
 */
public class ReplicableAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    class ViewHolder {
        TextView plays;//玩法，号码
        TextView timeText;//时间
        TextView moneyText;//金额
        LinearLayout layout; //背景
        TextView stateText;//中奖状态
        ImageView winnerImage;//是否中奖标志
        ImageView lotteryIcon;//彩种的头图标
        TextView lotteryName;//彩种名字
        TextView lotteryType;//表示是不是合买 合买显示
        TextView winStateText;//是否拆票
    }

    @Override
    public int getCount() {
        return schemes.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * This is the internal copy that getCount, getView and the tap handler read.
     */
    private List<ReplicableSchemes> schemes=new ArrayList<>();
    public ReplicableAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }
    public void setSchemes(List<ReplicableSchemes> schemes){
        this.schemes.clear();
        // A null argument makes addAll throw after the clear has already emptied the list.
        this.schemes.addAll(schemes);
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ReplicableSchemes scheme = schemes.get(position);
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so its layout params
            // come from the list.
            convertView = inflater.inflate(R.layout.member_betrecrod_listitem, parent, false);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout_mbl);
            holder.plays = (TextView) convertView.findViewById(R.id.member_betrecrod_listitem_plays);
            holder.timeText = (TextView) convertView.findViewById(R.id.member_betrecrod_listitem_datetime);
            holder.moneyText = (TextView) convertView.findViewById(R.id.member_betrecrod_listitem_money);
            holder.lotteryType = (TextView) convertView
                    .findViewById(R.id.member_betrecrod_listitem_lottype);
            holder.stateText = (TextView) convertView.findViewById(R.id.member_betrecrod_listitem_State);
            holder.winStateText = (TextView) convertView.findViewById(R.id.member_betrecrod_listitem_winState);
            holder.lotteryIcon = (ImageView) convertView
                    .findViewById(R.id.member_betrecrod_listitem_lotview);
            holder.lotteryName = (TextView) convertView
                    .findViewById(R.id.member_betrecrod_listitem_lotname);
            holder.winnerImage = (ImageView) convertView.findViewById(R.id.bet_winer_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A share count above 1 marks a joint purchase. The empty text in the other branch clears
        // the tag on a reused row.
        if (scheme.getShareCount() > 1) {
            holder.lotteryType.setText("(合买)");
        } else {
            holder.lotteryType.setText("");
        }

        holder.lotteryIcon.setImageResource(LotteryUtils.getLotteryLogoRes(scheme.getLotteryId(), scheme.getLotteryName()));

        holder.timeText.setText(scheme.getInitTime());
        NumberFormat.getNumberInstance().setMaximumFractionDigits(0);;
        TextViewUtil.setStyledText(holder.moneyText, scheme.getBetMoney()
                + "元");
        // The badge is hidden on every bind and shown again only in the winning branch, so a
        // recycled row never keeps an old badge.
        holder.winnerImage.setVisibility(View.GONE);
        holder.lotteryName.setText(scheme.getLotteryName());

        // Open status 2 with a positive win shows the amount in red with the badge. Status 0 or 1
        // shows the draw-state text. Any other case, including status 2 with a zero win, shows the
        // not-won text in gray.
        if (scheme.getOpenStatus() == 2 && scheme.getWinMoney() > 0) {
            holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
            holder.stateText.setText(scheme.getWinMoney()+"");
            holder.winnerImage.setVisibility(View.VISIBLE);
        } else {
            if (scheme.getOpenStatus() == 0 || scheme.getOpenStatus() == 1) {
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_e36));
                holder.stateText.setText(LotteryState.getDrawStatusText(scheme.getOpenStatus()));
                // When open status, print status and quash status are all 0, the draw text is
                // replaced with 参与中.
                if(scheme.QuashStatus==0 && scheme.getOpenStatus()==0 && scheme.getPrintStatus()==0){
                    holder.stateText.setText("参与中");
                }
            } else {
                holder.stateText.setTextColor(Color.GRAY);
                holder.stateText.setText("未中奖");
            }
        }

        // Print status -1 uses the cancel text for the second line and turns the first line gray.
        // If that text contains 撤单, it also replaces the first line, even a win amount set above.
        if (scheme.getPrintStatus() == -1) {
            String status = "" + LotteryState.getCancelStatusText(scheme.getQuashStatus());
            holder.winStateText.setText(status);
            holder.stateText.setTextColor(Color.GRAY);
            if(status.contains("撤单")){
                holder.stateText.setText(status);
            }
        } else {
            holder.winStateText.setText(LotteryState.getTicketStatusText(scheme.getPrintStatus()));
        }


        // A new listener is set on every bind, so the captured position matches the scheme now
        // shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The scheme is read from the list by position at tap time, not from the one
                // captured above.
                int lotteryId=schemes.get(position).getLotteryId();
                if (schemes.get(position).getShareCount() > 1) {
                    Intent intent = new Intent(context, NumerousDetails.class);
                    // The id is turned into a string and parsed, so this extra is put as a long.
                    // The other branches put getId() with its own type under "SchemeId".
                    intent.putExtra(AppStr.idKey, Long.parseLong(schemes.get(position).getId()+""));
                    intent.putExtra(AppStr.lotteryIdCapKey,lotteryId);
                    intent.putExtra(AppStr.typeKey, 0);
                    context.startActivity(intent);
                } else {
                    // Game type code 0 opens NumberSchemes, 1 opens BettingSchemes, and any other
                    // code opens MatchSchemes. All three get the scheme id, the bet money and the
                    // win money under the same keys.
                    if (LotteryState.getGameTypeCode(lotteryId) == 0) {
                        Intent intent = new Intent(context, NumberSchemes.class);
                        intent.putExtra("SchemeId",schemes.get(position).getId());
                        intent.putExtra("betMoney", schemes.get(position).getBetMoney());
                        intent.putExtra(AppStr.winMoneyKey, schemes.get(position).getWinMoney());
                        context.startActivity(intent);
                    } else if (LotteryState.getGameTypeCode(lotteryId) == 1) {
                        Intent intent = new Intent(context, BettingSchemes.class);
                        intent.putExtra("SchemeId", schemes.get(position).getId());
                        intent.putExtra("betMoney", schemes.get(position).getBetMoney());
                        intent.putExtra(AppStr.winMoneyKey, schemes.get(position).getWinMoney());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MatchSchemes.class);
                        intent.putExtra("SchemeId", schemes.get(position).getId());
                        intent.putExtra("betMoney", schemes.get(position).getBetMoney());
                        intent.putExtra(AppStr.winMoneyKey, schemes.get(position).getWinMoney());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }
}
