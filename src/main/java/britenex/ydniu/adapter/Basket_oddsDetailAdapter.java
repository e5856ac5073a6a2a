/*
 * Lists odds companies and tracks one selection shared with the Basket_OddsDetail screen through
 * its static selectedPosition. Each getView colours its row by comparing its position with that
 * field. A click writes the new position there, asks the hosting Basket_OddsDetail to show that
 * company's details, then redraws so the old and new rows swap colours.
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
import britenex.ydniu.matchData.Basket_OddsDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Company list of the basketball odds detail screen. The selected row is kept in
 * Basket_OddsDetail.selectedPosition; a click moves it and shows that company's odds changes.
 */
public class Basket_oddsDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BasketBall_odds> companies = new ArrayList<BasketBall_odds>();
    private int type;

    /**
     * The context must be a Basket_OddsDetail, because a row click casts it to that class.
     */
    public Basket_oddsDetailAdapter(Context context, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void setCompanies(List<BasketBall_odds> companies) {
        this.companies.clear();
        this.companies.addAll(companies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_odds_company, null);
        TextView tv_company = (TextView) view.findViewById(R.id.odds_company);
        tv_company.setText(companies.get(position).getCompany());
        tv_company.setTextColor(context.getResources().getColor(
                Basket_OddsDetail.selectedPosition == position ? R.color.color_e26 : R.color.color_80));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is written before the redraw below, so every row is coloured against
                // the new selection.
                Basket_OddsDetail.selectedPosition = position;
                ((Basket_OddsDetail) context).showOddsDetails();
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
