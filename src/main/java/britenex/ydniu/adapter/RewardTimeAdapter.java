/*
 * Backs a list of amount choices read from the money_array string resource and marks one position
 * as selected. The caller gives the starting selection and moves it with setSelectedIndex. That
 * call redraws every row, so only the row matching the index shows its select view as selected.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

public class RewardTimeAdapter extends BaseAdapter {

    private Context context;
    private String[] moneyArray;//金额列表
    private int selectedIndex;//选择下标


    public RewardTimeAdapter(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.moneyArray = context.getResources().getStringArray(R.array.money_array);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return moneyArray.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_reward_time, null);
        }
        TextView tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
        View select = convertView.findViewById(R.id.select);
        tvMonth.setText(moneyArray[position]);
        // Recycled rows are reset here as well, so the previously selected row turns off when the
        // index moves; an index outside the array marks no row at all.
        select.setSelected(selectedIndex == position);
        return convertView;
    }
}
