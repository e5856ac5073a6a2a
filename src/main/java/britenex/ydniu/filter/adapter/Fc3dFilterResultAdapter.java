/*
 * Shows a list of strings as rows of balls in a RecyclerView, each row with a delete control.
 * onBindViewHolder hands the row's string to BallUtils.showYellowBalls, which fills the row's
 * container. A tap on the delete text reports the row's position to the OnItemDelete listener set
 * through setOnItemDelete, and removing the item from the list is left to that listener.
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

public class Fc3dFilterResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void setOnItemDelete(OnItemDelete deleteListener) {
        this.deleteListener = deleteListener;
    }

    private OnItemDelete deleteListener;
    private Context context;

    public Fc3dFilterResultAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    private List<String> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the item_ssq_filter_result layout and are inflated with no parent.
        View view = View.inflate(context, R.layout.item_ssq_filter_result, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        BallUtils.showYellowBalls(this.context, viewHolder.llBallContainer, items.get(position));
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing; the position passed is the one this
                // row was bound with.
                if (deleteListener != null) deleteListener.deleteItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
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

    public interface OnItemDelete {
        void deleteItem(int position);
    }
}
