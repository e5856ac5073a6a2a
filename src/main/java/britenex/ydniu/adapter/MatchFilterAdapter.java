/*
 * Shows match filter entries in a grid that mixes title rows, whose type is 1, with selectable
 * entries showing a game name and count. The item's type drives both the view type reported to
 * RecyclerView and the binding branch, so holder creation and casting stay in step. Tapping an
 * entry clears the selection on every other item and toggles its own, so after any tap at most one
 * entry remains selected.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Match_filter;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, refilled by setFilters; the Match_filter objects are shared, so
     * selector changes are visible to the caller.
     */
    private List<Match_filter> filters = new ArrayList<>();
    private Context context;

    public MatchFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type comes straight from getType() through getItemViewType. Only 1 gets
        // TitleViewHolder and everything else gets the selectable holder, matching onBindViewHolder,
        // which treats only 1 as a title.
        if (viewType != 1) {
            // Inflated with a null root, so layout_* attributes on the layout's root are not
            // applied against the RecyclerView parent.
            View view = View.inflate(context, R.layout.griditem_filter, null);
            holder = new ViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_grid_text, null);
            holder = new TitleViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Match_filter filter = filters.get(position);
        // Uses the same type test as getItemViewType, so the cast always matches the holder
        // created for this view type.
        if (filters.get(position).getType() == 1) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setText(filter.getGameName());
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.gameName.setText(filter.getGameName());
            viewHolder.gameCount.setText(String.valueOf(filter.getGameCount()));
            viewHolder.itemLayout.setSelected(filter.isSelector());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every other item is cleared, titles included, before the tapped one toggles;
                    // tapping an already selected entry therefore leaves none selected.
                    for (int i = 0; i < filters.size(); i++) {
                        if (i != position) {
                            filters.get(i).setSelector(false);
                        }
                    }
                    filter.setSelector(!filter.isSelector());
                    // A full refresh is needed because any other row may have lost its selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type, so any value other than 1 still maps to the selectable holder.
        return filters.get(position).getType();
    }

    public void setFilters(List<Match_filter> list) {
        filters.clear();
        filters.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView gameName;
        TextView gameCount;
        LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            gameName = view.findViewById(R.id.grid_item_game);
            gameCount = view.findViewById(R.id.grid_item_count);
            itemLayout = view.findViewById(R.id.item_layout_match);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_text_title);
        }
    }

}
