/*
 * Shows recharge records in a RecyclerView, one item_pay_list row for each Recharge. setPays
 * replaces the whole backing list and redraws. onCreateViewHolder inflates a row and caches its
 * text views in the private holder, and onBindViewHolder fills them from the record at that
 * position. A row's time text is a status label from LotteryState followed by a shortened
 * timestamp, and the amount gets a leading plus only for status "1".
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.entity.Recharge;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter owns this list. setPays copies into it and does not keep the caller's list, so
     * later changes to that list don't show until setPays is called again.
     */
    private List<Recharge> payList = new ArrayList<>();

    public PayListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so no parent layout params are applied to the root
        // of item_pay_list.
        View view = View.inflate(context, R.layout.item_pay_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        Recharge recharge = payList.get(position);
        holder1.playTypeText.setText(recharge.getPayTypeCode());
        // Dashes become slashes, and anything past 16 characters is cut, so a 19-character
        // yyyy-MM-dd HH:mm:ss value loses its ":ss" part.
        String time = recharge.getInitTime().replaceAll("-", "/");
        if (time.length() > 16) {
            time = time.substring(0, 16);
        }
        // getIsStatus must be a numeric string, because parseInt throws NumberFormatException on
        // anything else and nothing here catches it.
        String states = LotteryState.getPayStatusText(Integer.parseInt(recharge.getIsStatus()));
        holder1.timeText.setText(states + "  " + time);
        holder1.tradeNoText.setText(recharge.getId() + "");
        holder1.typeText.setText("充值");

        // Status "1" shows the amount with a plus sign. Any other status shows the bare amount
        // inside an HTML font colour tag.
        if ("1".equals(recharge.getIsStatus())) {
            holder1.moneyText.setText("+" + recharge.getMoney());
        } else {
            holder1.moneyText.setText(Html.fromHtml("<font color=\'#1b87e2\'>" + recharge.getMoney() + "</font>"));
        }
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    /**
     * The list is cleared and refilled before a full data-set change is signalled, so every
     * visible row rebinds.
     */
    public void setPays(List<Recharge> pays) {
        payList.clear();
        payList.addAll(pays);
        notifyDataSetChanged();
    }

    /**
     * Finds each row's text views by id once, so binding doesn't search the view tree again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView playTypeText;
        TextView timeText;
        TextView moneyText;
        TextView tradeNoText;
        TextView statesText;
        TextView typeText;

        public ViewHolder(View view) {
            super(view);
            playTypeText = ((TextView) view.findViewById(R.id.item_txt_play));
            timeText = ((TextView) view.findViewById(R.id.item_txt_time));
            moneyText = ((TextView) view.findViewById(R.id.item_txt_money));
            tradeNoText = ((TextView) view.findViewById(R.id.item_txt_tradeNo));
            statesText = ((TextView) view.findViewById(R.id.item_txt_states));
            typeText = ((TextView) view.findViewById(R.id.item_txt_type));
        }
    }
}
