/*
 * Shows a list of bet-type labels whose highlight comes from a parallel boolean array that the
 * caller owns. A tap passes the row index to the ItemClick callback, which is expected to change
 * that array. The adapter then redraws every row, so the new selection appears right away. The row
 * count follows the boolean array, so a non-null label array must be at least as long.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

/**
 * 足彩投注玩法适配器
 */

public class MatchPassAdapter extends BaseAdapter {
    private Context context;
    private ItemClick itemClick;
    private String[] items;
    private boolean[] selected;

    public MatchPassAdapter(Context context, ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    /**
     * Both arrays are stored by reference and no redraw is triggered here, so the caller must call
     * notifyDataSetChanged after the first setItems.
     */
    public void setItems(String[] items, boolean[] selected) {
        this.selected = selected;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no selection array, the count is zero and getView is never asked for a row.
        return selected != null ? selected.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HolderView holderView = new HolderView();
        if (view == null) {
            view = View.inflate(context, R.layout.item_match_type, null);
            holderView.text = (TextView) view.findViewById(R.id.text_type);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        // Both states are set explicitly because a recycled row may still carry the previous row's
        // highlight.
        if (selected[i]) {
            holderView.text.setSelected(true);
        } else {
            holderView.text.setSelected(false);
        }

        if (items != null) {
            String name = items[i];
            holderView.text.setText(name);
        }

        // The listener is replaced on every bind so a recycled view reports its current index, not
        // the one it was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onItemClick(i);
                // The redraw runs after the callback so it shows whatever the callback wrote into
                // the selection array.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class HolderView {
        TextView text;
    }

    public interface ItemClick {
        void onItemClick(int currentIndex);
    }
}
