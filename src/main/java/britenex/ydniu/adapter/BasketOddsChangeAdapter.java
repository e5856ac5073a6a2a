/*
 * Shows a history of odds changes, one row per JSON array string, with a win, a middle and a lose
 * value plus a time. setOdds replaces the whole list and redraws, and getView compares each entry
 * with the one after it, marking a rise in red with an up arrow and a fall in green with a down
 * arrow.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BasketOddsChangeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> oddsList = new ArrayList<String>();

    public BasketOddsChangeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        View view = inflater.inflate(R.layout.item_odds_change, null);
        TextView win = (TextView) view.findViewById(R.id.item_change_win);
        TextView flat = (TextView) view.findViewById(R.id.item_change_flat);
        TextView lose = (TextView) view.findViewById(R.id.item_change_lose);
        TextView time = (TextView) view.findViewById(R.id.item_change_time);
        try {
            // Element 1 holds the win and lose values separated by two spaces, element 0 the
            // middle value and element 3 the time, shown without its first two characters.
            JSONArray jsonData = new JSONArray(oddsList.get(position));

            String[] homeSfParams = jsonData.get(1).toString().split("  ");
            win.setText("" + homeSfParams[0]);
            flat.setText("" + jsonData.get(0));
            lose.setText("" + homeSfParams[1]);
            time.setText("" + jsonData.get(3).toString().substring(2));

            double tempnum1 = Double.parseDouble(homeSfParams[0]);
            double tempnum2 = Double.parseDouble((jsonData.get(0).toString()));
            double tempnum3 = Double.parseDouble((homeSfParams[1]));

            // Comparison needs more than two entries and a following entry, so the last row, and
            // every row of a list with one or two entries, keeps the plain values set above.
            if (this.oddsList.size() > 2) {
                if (position < (this.oddsList.size() - 1)) {
                    String[] homeSfParams2 = (new JSONArray(this.oddsList.get(position + 1)).get(1).toString().split("  "));

                    // E.g. a current win of 1.90 against a next of 1.85 shows "1.9↑" in red, since
                    // the number goes through Double's text form.
                    double tempnum1_2 = Double.parseDouble(homeSfParams2[0]);
                    double tempnum2_2 = Double.parseDouble(new JSONArray(oddsList.get(position + 1)).get(0).toString());
                    double tempnum3_2 = Double.parseDouble((homeSfParams2[1]));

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
                    if (tempnum2 > tempnum2_2) {
                        flat.setText(Html
                                .fromHtml("<font color='#FE0000'>" + tempnum2 + "↑"
                                        + "</font>"));
                    } else if (tempnum2 == tempnum2_2) {
                        flat.setText("" + tempnum2);
                    } else {
                        flat.setText(Html
                                .fromHtml("<font color='#19A119'>" + tempnum2 + "↓"
                                        + "</font>"));
                    }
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
