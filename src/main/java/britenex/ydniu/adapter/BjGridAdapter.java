/*
 * Shows a grid of selectable options, each held as a map with "Flag", "title" and "sp" entries. A
 * tap flips the option's Flag between "0" and "1", passes the changed map to the GetSelect
 * listener along with this adapter's lottery and bet types, and then redraws. On redraw, a cell
 * shows as selected exactly when its Flag is "1", so the selection state lives only in the maps.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BjGridAdapter extends BaseAdapter {
    /**
     * addAll copies references to the caller's maps, so a tap changes the maps the caller passed
     * in.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    private Context context;
    private int lotteryType;
    private int betType;
    private GetSelect listener;
    private int style;

    public BjGridAdapter(Context context, int lotteryType, int betType, int style, GetSelect listener) {
        this.context = context;
        this.lotteryType = lotteryType;
        this.betType = betType;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setData(List<Map<String, Object>> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.item_bj_grid_item, null);
            holderView.nameView = (TextView) convertView.findViewById(R.id.text_name);
            holderView.spView = (TextView) convertView.findViewById(R.id.text_sp);
            holderView.layoutItem = (LinearLayout) convertView.findViewById(R.id.layout_item);
            // The style 3 background is set only when a row is inflated. Recycled rows already
            // have it because the style is fixed for the adapter's whole life.
            if (style == 3) {
                holderView.layoutItem.setBackgroundResource(R.drawable.radius_border_eb_e26);
            }
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // If a map lacks one of the three keys, toString on null throws, the exception is printed,
        // and the row is returned without being filled in or given a click handler.
        try {
            holderView.layoutItem.setSelected("1".equals(items.get(position).get("Flag").toString()));
            holderView.nameView.setText(items.get(position).get("title").toString());
            holderView.spView.setText(items.get(position).get("sp").toString());
            holderView.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "0" turns into "1"; any other value, "1" included, turns into "0".
                    if ("0".equals(items.get(position).get("Flag").toString())) {
                        items.get(position).put("Flag", "1");
                    } else {
                        items.get(position).put("Flag", "0");
                    }
                    // The listener receives the map after the toggle, so its Flag already holds
                    // the new state.
                    listener.onSelect(lotteryType, betType, items.get(position));
                    // Redraws every row so that setSelected reflects the changed Flag.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class HolderView {
        LinearLayout layoutItem;
        TextView nameView;
        TextView spView;
    }

    /**
     * Callback that tells the owner which option changed, together with the lottery and bet types
     * this adapter was built with.
     */
    public interface GetSelect {
        void onSelect(int lotteryId, int betType, Map<String, Object> map);
    }
}
