/*
 * Feeds a RecyclerView with account history rows taken from a list of AccountDetail entries.
 * setDetails replaces the adapter's own list and asks for a full redraw. onBindViewHolder then
 * fills each row: type, balance, memo, a signed amount and a shortened time. Tapping a row shows
 * or hides its memo line.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.AccountDetail;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: setDetails copies the entries into this list, so later changes to the
     * caller's list do not reach the rows until setDetails is called again.
     */
    private List<AccountDetail> details = new ArrayList<>();

    public AccountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView does not supply layout params
        // from the item root's own attributes.
        View v = View.inflate(context, R.layout.item_account, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        AccountDetail detail = details.get(position);
        // Concatenating with an empty string always yields a String, so a null name shows as the
        // text "null" instead of failing.
        viewHolder.operTypeView.setText(detail.getOperTypeName() + "");
        viewHolder.balanceView.setText("余额  " + detail.getBalance());
        viewHolder.remarkView.setText(detail.getMemo());
        // Each bind replaces the listener, and the toggle flips between VISIBLE and GONE on the
        // memo view of this holder only.
        viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.remarkView.getVisibility() == View.VISIBLE) {
                    viewHolder.remarkView.setVisibility(View.GONE);
                } else {
                    viewHolder.remarkView.setVisibility(View.VISIBLE);
                }
            }
        });
        // A payTypeId of -1 marks money going out: an amount of 50 shows as a blue "-50" built
        // through Html.fromHtml, and any other id shows as a plain "+50".
        if (detail.getPayTypeId() == -1) {
            viewHolder.moneyView.setText(Html.fromHtml("<font color='#1b87e2'>-" + detail.getDetailMoney() + "</font>"));
        } else {
            viewHolder.moneyView.setText("+" + detail.getDetailMoney() + "");
        }

        // Dashes become slashes and the text is cut to 16 characters, so a 19-character
        // "yyyy-MM-dd HH:mm:ss" value shows as "yyyy/MM/dd HH:mm" without seconds; a null time
        // throws here.
        String time = detail.getInitTime().replaceAll("-", "/");
        if(time.length() > 16){
            time = time.substring(0,16);
        }
        viewHolder.timeView.setText(time + "");
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Clears before adding, so the new list replaces the old one rather than extending it; passing
     * null makes addAll throw after the old rows are already cleared.
     */
    public void setDetails(List<AccountDetail> details){
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets their
     * contents.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView operTypeView;
        TextView remarkView;
        TextView balanceView;
        TextView moneyView;
        TextView timeView;
        LinearLayout layoutView;

        public ViewHolder(View view) {
            super(view);
            operTypeView = (TextView) view.findViewById(R.id.item_account_type);
            remarkView = (TextView) view.findViewById(R.id.item_account_remark);
            balanceView = (TextView) view.findViewById(R.id.item_account_balance);
            moneyView = (TextView) view.findViewById(R.id.item_account_money);
            timeView = (TextView) view.findViewById(R.id.item_account_time);
            layoutView = (LinearLayout) view.findViewById(R.id.item_account_layout);
        }
    }
}
