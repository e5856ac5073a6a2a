/*
 * Shows reward records in a RecyclerView, one row per record with a name, an amount in 元, a
 * reformatted time and a finished/total count. setDetails copies the caller's list into the
 * adapter's own list and refreshes the view. onBindViewHolder then reads that copy by position.
 * HolderView gets its views through ButterKnife when each row is inflated.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.entity.RewardDetails;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned list that setDetails refills in place; it starts empty, so no rows show until the
     * first call.
     */
    private List<RewardDetails> details = new ArrayList<>();


    public RewardDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = View.inflate(context, R.layout.liistitem_rewarddetails, null);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        HolderView holderView = (HolderView) holder;
        RewardDetails item = details.get(position);
        // An empty or null record name falls back to the name in the application-wide user info.
        holderView.text_name.setText(TextUtils.isEmpty(item.getName())? SoftApplication.userInfo.getName() : item.getName());
        holderView.text_money.setText(item.getMoney() + "元");
        // The raw time string is parsed with the input pattern and rewritten with the output
        // pattern by FormatterUtils.
        holderView.text_time.setText(FormatterUtils.formatDate(item.getInitTime(), FormatterUtils.INPUT_DATE_PATTERN, FormatterUtils.OUTPUT_DATE_PATTERN));
        // With a zero total the count view is cleared, so a recycled row does not keep the
        // previous record's count.
        if (item.getTotal() != 0)
            holderView.tv_count.setText(item.getFinishCount() + "/" + item.getTotal() + "个");
        else
            holderView.tv_count.setText("");
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public void setDetails(List<RewardDetails> list) {
        // Clearing first makes each call a replacement rather than an append, and copying means
        // later edits to the caller's list reach the adapter only through another setDetails call.
        details.clear();
        details.addAll(list);
        notifyDataSetChanged();
    }

    class HolderView extends RecyclerView.ViewHolder {

        @Bind(R.id.reward_details_time)
        TextView text_time;

        @Bind(R.id.reward_details_name)
        TextView text_name;

        @Bind(R.id.reward_details_money)
        TextView text_money;

        @Bind(R.id.tv_count)
        TextView tv_count;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
