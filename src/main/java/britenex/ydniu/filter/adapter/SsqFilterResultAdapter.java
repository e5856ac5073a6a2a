/*
 * Shows a list of comma-separated number strings as rows of balls in a RecyclerView, each row with
 * a delete control. onBindViewHolder inserts a "+" into the row's string at a point chosen by
 * lotteryType. It then passes the string with that type to BallUtils.showBallsByType to fill the
 * row. A tap on the delete text reports the row's position to the listener set by setOnItemDelete.
 */
package britenex.ydniu.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class SsqFilterResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemDelete deleteListener;
    private Context context;
    private int lotteryType;

    public SsqFilterResultAdapter(Context context, int lotteryType, List<String> items) {
        this.context = context;
        this.items = items;
        this.lotteryType = lotteryType;
    }

    private List<String> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_ssq_filter_result, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // lotteryType is fixed for the adapter's life, so every row is drawn with it.
        // A row is one comma list (SSQ 6 reds and a blue, DLT 5 reds and 2 blues); "+" before the blues draws them blue.
        String line = items.get(position);
        // For lotteryType 5 the last comma becomes "+", so "1,2,3,4,5,6,7" turns into
        // "1,2,3,4,5,6+7". For any other type the comma after the fifth field is replaced, giving
        // "1,2,3,4,5+6,7". Strings with too few commas pass through unchanged.
        line = lotteryType == 5 ? line.replaceFirst(",(?=[^,]*$)", "+") : line.replaceFirst("^((?:[^,]*,){4}[^,]*),", "$1+");
        BallUtils.showBallsByType(this.context, viewHolder.llBallContainer, line, this.lotteryType);

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, nothing happens; removing the row is up to the listener.
                if (deleteListener != null) deleteListener.deleteItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Bind(R.id.ll_ball_container)
        LinearLayout llBallContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemDelete(OnItemDelete deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnItemDelete {
        void deleteItem(int position);
    }
}
