/*
 * Backs a list of plain text rows from a string array: each position's string goes into the
 * account_time_text view of an item_account_time row, and the position also serves as the item id.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

/**
 * The time ranges of a record list's range popup, one text per row.
 */
public class AccountTimeAdapter extends BaseAdapter {

    private Context context;
    private String[] names;

    public AccountTimeAdapter(Context context, String[] names) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 and the list shows no rows
        // instead of failing.
        this.names = names == null ? new String[0] : names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled row already holds its text view, and the text is
        // set in both cases.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_account_time, null);
        }
        ((TextView) convertView.findViewById(R.id.account_time_text)).setText(names[position]);
        return convertView;
    }
}
