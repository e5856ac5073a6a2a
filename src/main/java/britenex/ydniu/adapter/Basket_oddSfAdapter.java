/*
 * Turns win/lose odds entries into three-cell rows. setData replaces the adapter's copy and
 * redraws, getCount and getItem read that copy, and getView fills the company, now and first cells
 * for each position. Heading rows ignore their own fields and show fixed texts.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Basketball_oddSf;

import java.util.ArrayList;
import java.util.List;

/**
 * Win/lose odds of a basketball match, one row per company: away and home odds now, then the
 * first ones. A row marked MatchTitles is the column heading.
 */
public class Basket_oddSfAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Basketball_oddSf> odds = new ArrayList<Basketball_oddSf>();

    public Basket_oddSfAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The entries are copied, so a later edit to the caller's list stays hidden until the next
     * setData. The argument must not be null.
     */
    public void setData(List<Basketball_oddSf> odds) {
        this.odds.clear();
        this.odds.addAll(odds);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return odds.size();
    }

    @Override
    public Object getItem(int position) {
        return odds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_basket_odds, null);
        TextView company = (TextView) view.findViewById(R.id.odds_company);
        TextView now = (TextView) view.findViewById(R.id.odds_now);
        TextView first = (TextView) view.findViewById(R.id.odds_first);
        Basketball_oddSf odd = odds.get(position);
        // Every cell of the heading is a fixed text, the company cell included, so a title entry
        // needs no company value.
        if (odd.isMatchTitles()) {
            company.setText("公司");
            now.setText("即时(客/主)");
            first.setText("初盘(客/主)");
        } else {
            company.setText(odd.getCompany());
            // Guest odds come first, matching the heading order, so 2.10 and 1.70 show as "2.10
            // 1.70".
            now.setText(odd.getGuestWin() + "  " + odd.getHomeWin());
            first.setText(odd.getFirstGuestWin() + "  " + odd.getFirstHomeWin());
        }
        return view;
    }
}
