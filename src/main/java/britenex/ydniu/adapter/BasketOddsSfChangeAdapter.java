/*
 * Shows a history of two-way odds changes, one row per JSON array string: elements 5 and 6 fill
 * the win and lose cells, element 7 is the time and the middle cell stays empty. Each row is
 * compared with the entry after it, and a rise is marked in red with an up arrow and a fall in
 * green with a down arrow.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BasketOddsSfChangeAdapter extends BaseAdapter {

    private Context context;
    private List<String> oddsList = new ArrayList<String>();

    public BasketOddsSfChangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return oddsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Copies the given strings into the adapter's own list and redraws the rows.
     */
    public void setOdds(List<String> oddsList) {
        this.oddsList.clear();
        this.oddsList.addAll(oddsList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.item_odds_change, null);
        TextView win = (TextView) view.findViewById(R.id.item_change_win);
        TextView flat = (TextView) view.findViewById(R.id.item_change_flat);
        TextView lose = (TextView) view.findViewById(R.id.item_change_lose);
        TextView time = (TextView) view.findViewById(R.id.item_change_time);

        try {

            JSONArray jsonData = new JSONArray(oddsList.get(position));
            win.setText("" + jsonData.get(5).toString());
            flat.setText("");
            lose.setText("" + jsonData.get(6).toString());
            time.setText("" + jsonData.get(7).toString());

            double tempnum1 = Double.parseDouble(jsonData.get(5).toString());
            double tempnum3 = Double.parseDouble((jsonData.get(6).toString()));

            // Comparison needs more than two entries and a following entry, so the last row keeps
            // the plain values, e.g. a current 2.10 against a next 2.20 shows "2.1↓" in green.
            if (this.oddsList.size() > 2) {
                if (position < (this.oddsList.size() - 1)) {
                    JSONArray currentSecondOdds = new JSONArray(this.oddsList.get(position + 1));
                    double tempnum1_2 = Double.parseDouble(currentSecondOdds.get(5).toString());
                    double tempnum3_2 = Double.parseDouble((currentSecondOdds.get(6).toString()));

                    // 与下一条记录比较，标出涨跌
                    if (tempnum1 > tempnum1_2) {
                        win.setText(Html
                                .fromHtml("<font color='#FE0000'>" + tempnum1 + "↑"
                                        + "</font>"));
                    } else if (tempnum1 == tempnum1_2) {
                        win.setText("" + tempnum1);
                    } else {
                        win.setText(Html
                                .fromHtml("<font color='#19A119'>" + tempnum1 + "↓"
                                        + "</font>"));
                    }
                    // The middle cell has no two-way value, so it is set to empty text.
                    flat.setText(Html.fromHtml(""));
                    if (tempnum3 > tempnum3_2) {
                        lose.setText(Html
                                .fromHtml("<font color='#FE0000'>" + tempnum3 + "↑"
                                        + "</font>"));
                    } else if (tempnum3 == tempnum3_2) {
                        lose.setText("" + tempnum3);
                    } else {
                        lose.setText(Html
                                .fromHtml("<font color='#19A119'>" + tempnum3 + "↓"
                                        + "</font>"));
                    }
                }
            }
        }catch (Exception e){
            // A parse or index error is printed and the row is returned with whatever was set
            // before the failure.
            e.printStackTrace();
        }
        return view;
    }

}
