/*
 * Feeds odds rows to a list. setData copies the given entries into the adapter's own list and
 * redraws, and getView picks one of three texts for each entry from its title flag and kind. Kind
 * 2 fills the now and first cells from getBigOdds and getSmallOdds, while any other kind uses
 * getHostOdds and getQuestOdds. Both share the plate value between the two odds.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.BasketBall_odds;

import java.util.ArrayList;
import java.util.List;

/**
 * Handicap (kind 1: home, plate, away) or over/under (kind 2: over, line, under) odds of a
 * basketball match, one row per company, now and first. A Title row is the column heading.
 */
public class Basket_OddsLBAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Fixed at construction. 2 selects the over/under cells, and every other value falls back to
     * the handicap cells, title headings included.
     */
    private int kind;
    private List<BasketBall_odds> odds = new ArrayList<BasketBall_odds>();

    public Basket_OddsLBAdapter(Context context, int kind) {
        inflater = LayoutInflater.from(context);
        this.kind = kind;
    }

    /**
     * The entries are copied, so later changes to the caller's list don't show until setData is
     * called again. The argument must not be null, since addAll rejects null.
     */
    public void setData(List<BasketBall_odds> odds) {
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
        BasketBall_odds odd = odds.get(position);
        // A title row keeps its own company text but shows fixed headings in the now and first
        // cells that match kind.
        if (odd.isTitle()) {
            company.setText(odd.getCompany());
            now.setText(kind == 2 ? "即时(大/盘/小)" : "即时(主/盘/客)");
            first.setText(kind == 2 ? "初盘(大/盘/小)" : "初盘(主/盘/客)");
        } else if (kind == 2) {
            company.setText(odd.getCompany());
            now.setText(odd.getBigOdds() + "  " + odd.getPlate() + "  " + odd.getSmallOdds());
            first.setText(odd.getFirstBigOdds() + "  " + odd.getFirstPlate() + "  " + odd.getFirstSmallOdds());
        } else {
            company.setText(odd.getCompany());
            now.setText(odd.getHostOdds() + "  " + odd.getPlate() + "  " + odd.getQuestOdds());
            first.setText(odd.getFirstHostOdds() + "  " + odd.getFirstPlate() + "  " + odd.getFirstQuestOdds());
        }
        return view;
    }
}
