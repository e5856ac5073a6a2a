/*
 * Shows number-miss statistics in a grid. Each entry of a JSON array is parsed with Gson into a
 * MissOut when its cell is bound, and its number, miss counts and investment value are written to
 * the cell. A tap is passed to an optional grid listener with the position and the view.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.MissOut;
import britenex.ydniu.interf.OnGridItemClickListener;

import com.google.gson.Gson;

import org.json.JSONArray;

/**
 * 遗漏类型
 */

public class MissGridAdapter extends BaseAdapter {
    private JSONArray data = new JSONArray();
    private Context context;
    OnGridItemClickListener listener;

    public MissGridAdapter(Context context, JSONArray data) {
        this.context = context;
        // The array is kept by reference and replaces the default empty one, so getCount follows
        // whatever the caller's array holds.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = View.inflate(context, R.layout.item_miss_grid, null);
            holder = new ViewHolder();
            holder.number = (TextView) view.findViewById(R.id.miss_txt_number);
            holder.maxMiss = (TextView) view.findViewById(R.id.miss_txt_max);
            holder.currentMiss = (TextView) view.findViewById(R.id.miss_txt_current);
            holder.investValue = (TextView) view.findViewById(R.id.miss_txt_values);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // Parsing happens on every bind, not once. A scroll back to a cell reparses its entry.
            MissOut out = new Gson().fromJson(data.getString(position), MissOut.class);
            holder.number.setText(out.getNumber());
            holder.maxMiss.setText("当前遗漏: " + out.getCurrMiss());
            holder.currentMiss.setText("最大遗漏: " + out.getMaxMiss());
            holder.investValue.setText("投资价值: " + out.getInvestValue());
        } catch (Exception e) {
            e.printStackTrace();

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener != null) listener.onItemClick(position, view);
            }
        });

        return view;
    }

    public void setListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        public TextView number;
        public TextView maxMiss;
        public TextView currentMiss;
        public TextView investValue;
    }
}
