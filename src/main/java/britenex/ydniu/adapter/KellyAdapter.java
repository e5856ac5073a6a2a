/*
 * Shows one row per bookmaker-style entry, with a name, six odds or index values, and a payout
 * figure. Each row is a List<String> read by index: 0 is the name, 1 to 6 are the values and 7 is
 * the payout. If value 1 contains "%", all six values are shown as given. Otherwise each is parsed
 * as a double and shown with two decimals. Row views are recycled through a HolderView kept in the
 * tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KellyAdapter extends BaseAdapter {
    private List<List<String>> data = new ArrayList<List<String>>();
    private HolderView holder;
    private LayoutInflater inflater;
    /**
     * The pattern always shows at least one integer digit and exactly two decimals: 0.5 becomes
     * "0.50" and 3 becomes "3.00".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    public KellyAdapter(Context context, List<List<String>> data) {
        // The caller's list is kept by reference and getCount reads its size each time, so the
        // caller's later changes show after notifyDataSetChanged.
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        // No item objects are exposed: getItem returns null and getItemId returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new HolderView();
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the list
            // without adding it to the parent here.
            convertView = inflater.inflate(R.layout.listitem_kellyodds, parent, false);
            holder.name = convertView.findViewById(R.id.kelly_name);
            holder.win = convertView.findViewById(R.id.kelly_win);
            holder.flat = convertView.findViewById(R.id.kelly_flat);
            holder.lose = convertView.findViewById(R.id.kelly_lose);
            holder.winForthwith = convertView.findViewById(R.id.kelly_win_forthwith);
            holder.flatForthwith = convertView.findViewById(R.id.kelly_flat_forthwith);
            holder.loseForthwith = convertView.findViewById(R.id.kelly_lose_forthwith);
            holder.payout = convertView.findViewById(R.id.kelly_payout);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.name.setText(data.get(position).get(0));
        String win, flat, lose, winForthwith, flatForthwith, loseForthwith;
        try {
            // Only entry 1 decides the branch, so if it holds "%" the other five values are shown
            // raw whatever they contain.
            if (data.get(position).get(1).contains("%")) {
                win = data.get(position).get(1);
                flat = data.get(position).get(2);
                lose = data.get(position).get(3);
                winForthwith = data.get(position).get(4);
                flatForthwith = data.get(position).get(5);
                loseForthwith = data.get(position).get(6);
            } else {
                // parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException on null; either one jumps to the catch below.
                win = format.format(Double.parseDouble(data.get(position).get(1)));
                flat = format.format(Double.parseDouble(data.get(position).get(2)));
                lose = format.format(Double.parseDouble(data.get(position).get(3)));
                winForthwith = format.format(Double.parseDouble(data.get(position).get(4)));
                flatForthwith = format.format(Double.parseDouble(data.get(position).get(5)));
                loseForthwith = format.format(Double.parseDouble(data.get(position).get(6)));
            }
            holder.win.setText(win);
            holder.flat.setText(flat);
            holder.lose.setText(lose);
            holder.winForthwith.setText(winForthwith);
            holder.flatForthwith.setText(flatForthwith);
            holder.loseForthwith.setText(loseForthwith);
        } catch (Exception e) {
            // When parsing fails, none of the six value fields are set on this bind, so they keep
            // whatever text the view already had.
            e.printStackTrace();
        }
        // Entry 7 is read outside the try, so a row with fewer than eight entries throws here
        // rather than being caught.
        holder.payout.setText(data.get(position).get(7));
        return convertView;
    }

    class HolderView {
        TextView name;
        TextView win;
        TextView flat;
        TextView lose;
        TextView winForthwith;
        TextView flatForthwith;
        TextView loseForthwith;
        TextView payout;
    }
}
