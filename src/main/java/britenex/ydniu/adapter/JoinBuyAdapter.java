/*
 * Lists joint-buy offers in a RecyclerView. setJointBuys copies a new batch into an internal list
 * and refreshes. Each row shows the total money, sponsor, lottery name, share price, progress,
 * remaining shares, hit rate and guarantee text. It can also show seven-result circles and history
 * icons built by BallUtils. Tapping the avatar opens a chat through UtilInstance, and tapping the
 * row opens NumerousDetails with the offer's id, lottery id and type.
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
import britenex.ydniu.entity.JointBuy;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JoinBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null and owned by the adapter; setJointBuys copies elements into it, so later changes
     * to the caller's list do not affect the rows.
     */
    private List<JointBuy> jointBuys = new ArrayList<>(0);
    private Context context;

    public JoinBuyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not apply the item root's layout
        // parameters.
        View view = View.inflate(context, R.layout.item_join_buy, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolderPol = (ViewHolder) holder;
        // The position comes from the RecyclerView, which only asks for positions below
        // getItemCount, i.e. the internal list's size.
        final JointBuy jointBuy = jointBuys.get(position);
        //投注总金额
        String Money = jointBuy.getBetMoney() + "元";
        //进度  合买 进度
        String Probarss = jointBuy.getSchedule() + "%";
        //投注总金额
        viewHolderPol.listTotalMoney.setText(Money);
        //发起人
        viewHolderPol.listItemTxtSponsor.setText(jointBuy.getInitUserName());
        //    玩法类型
        viewHolderPol.listPlayName.setText(jointBuy.getLotteryName());
        viewHolderPol.listTxtShareMoney.setText(jointBuy.getShareMoney() + "元");

        viewHolderPol.itemTxtPro.setText(Probarss);

        ImageLoadUtils.loadImage(context, viewHolderPol.roundImage, jointBuy.getFaceImageCode(), jointBuy.getInitUserCode());
        viewHolderPol.roundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilInstance.getInstance().openTalks(context, jointBuy.getInitUserCode(), jointBuy.getFaceImageCode(), jointBuy.getInitUserName());
            }
        });
        // Stays empty when there is no seven-result string, so the text below then shows only the
        // guarantee part or nothing.
        String hitRate = "";
        String userInSeven = jointBuy.getUserInSeven();
        // The frame is toggled both ways because holders are recycled; a row without data must
        // hide circles left over from an earlier binding.
        if (userInSeven != null) {
            hitRate = BallUtils.buildHitRateText(userInSeven);
            BallUtils.showSevenCircles(context, viewHolderPol.coBuyResult7, userInSeven);
            viewHolderPol.frameLayoutResult.setVisibility(View.VISIBLE);
        } else {
            viewHolderPol.frameLayoutResult.setVisibility(View.GONE);
        }

        // The guarantee percentage is AssureShare over ShareCount, computed in double so it is not
        // integer division and then truncated. For example, 10 of 50 shares gives 0.2 × 100, shown
        // as "保底20%", and 1 of 3 shows 33%. A ShareCount of 0 with a non-zero AssureShare gives
        // infinity, which the int cast turns into Integer.MAX_VALUE.
        if (jointBuy.getAssureShare() == 0) {
            viewHolderPol.itemTxtAssure_pro.setText(Html.fromHtml(hitRate));
        } else {
            String bottomRate = "保底" + (int) ((double) jointBuy.getAssureShare() / jointBuy.getShareCount() * 100) + "%";
            viewHolderPol.itemTxtAssure_pro.setText(Html.fromHtml(hitRate + "<font color='#999999'> " + bottomRate + "</font>"));
        }

        // Remaining shares are ShareCount minus BuyedShare; for example, 50 − 30 shows "20份".
        String surplus = (jointBuy.getShareCount() - jointBuy.getBuyedShare()) + "份";
        int[] his = null;
        String cur;
        try {
            // When the exploit JSON does not parse, the history images are hidden; an exception
            // in the middle leaves the remaining slots as 0.
            cur = jointBuy.getUserExploit();
            JSONArray array = new JSONArray(cur);
            his = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                his[i] = array.getInt(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The visibility is set in both branches so a recycled row hides history left over from an
        // earlier binding.
        if (his != null) {
            BallUtils.showHistoryImages(context, viewHolderPol.layout_history, his);
            viewHolderPol.layout_history.setVisibility(View.VISIBLE);
        } else {
            viewHolderPol.layout_history.setVisibility(View.GONE);
        }
        viewHolderPol.listSurplus.setText(surplus);
        // The listener is replaced on each bind, so it always opens the offer now shown in this
        // row.
        viewHolderPol.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NumerousDetails.class);
                intent.putExtra("id", jointBuy.getId());
                intent.putExtra("LotteryId", jointBuy.getLotteryId());
                intent.putExtra("type", jointBuy.getType());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return jointBuys.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; only the twelve annotated views are
     * bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //玩法类型
        @Bind(R.id.list_playName)
        TextView listPlayName;
        //完成多少进度
        @Bind(R.id.list_item_txt_pro)
        TextView itemTxtPro;
        //        保底成功率
        @Bind(R.id.item_txt_assure_pro)
        TextView itemTxtAssure_pro;
        //发起人
        @Bind(R.id.item_txt_sponsor)
        TextView listItemTxtSponsor;
        //显示用户成功记录
        @Bind(R.id.list_item_history)
        LinearLayout layout_history;
        //投注总金额
        @Bind(R.id.list_txt_TotalMoney)
        TextView listTotalMoney;
        @Bind(R.id.ist_txt_ShareMoney)
        TextView listTxtShareMoney;
        @Bind(R.id.list_txt_surplus)
        TextView listSurplus;
        @Bind(R.id.item_coBuy)
        LinearLayout layoutItem;
        @Bind(R.id.item_user_photo)
        RoundImage roundImage;
        @Bind(R.id.coBuy_in_seven)
        LinearLayout coBuyResult7;
        @Bind(R.id.coBuy_result7)
        FrameLayout frameLayoutResult;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears first and then copies, so the rows show exactly the new batch. The argument must be
     * non-null, because addAll runs after clear and would leave the list empty on a null argument.
     */
    public void setJointBuys(List<JointBuy> jointBuys) {
        this.jointBuys.clear();
        this.jointBuys.addAll(jointBuys);
        notifyDataSetChanged();
    }
}
