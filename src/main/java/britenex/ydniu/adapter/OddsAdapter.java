/*
 * Lists odds companies by name, and the selected company's name is drawn in a highlight colour.
 * The selected index lives in a static field of the host activity class, OddsDetails when type is
 * 0 and OddsPlantDetail otherwise. A click writes that index, calls the host's refresh method and
 * redraws this list. The context must be an instance of the activity matching type.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.matchData.OddsDetails;
import britenex.ydniu.matchData.OddsPlantDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OddsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each row's first string is JSON array text whose first element is the company name.
	 */
	private List<List<String>> oddsRows = new ArrayList<List<String>>();

	// 0: context is OddsDetails, otherwise OddsPlantDetail
	private int type;

	public OddsAdapter(Context context, int type) {
		this.context = context;
		this.inflater = inflater.from(context);
		this.type = type;
	}

	/**
	 * Replaces all rows with a copy of the given list and redraws.
	 */
	public void setData(List<List<String>> oddsRows) {
		this.oddsRows.clear();
		this.oddsRows.addAll(oddsRows);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return oddsRows.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so colour and listener
		// never carry over from another row.
		View view = inflater.inflate(R.layout.item_odds_company, null);
		TextView tv_company = (TextView) view.findViewById(R.id.odds_company);
		// Colour is chosen by comparing this row's position with the host class's static
		// selection.
		if (type == 0) {
			if (OddsDetails.selectedIndex == position)
				tv_company.setTextColor(context.getResources().getColor(R.color.color_e26));
			else
				tv_company.setTextColor(context.getResources().getColor(R.color.color_80));
		} else {
			if (OddsPlantDetail.Plant_Selected == position)
				tv_company.setTextColor(context.getResources().getColor(R.color.color_e26));
			else
				tv_company.setTextColor(context.getResources().getColor(R.color.color_80));

		}
		try {
			// For example, a first string of ["A",1] shows A; text that is not valid JSON is
			// caught and leaves the name empty.
			String str_company = oddsRows.get(position).get(0);
			JSONArray arr_company = new JSONArray(str_company);
			tv_company.setText(arr_company.get(0) + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (type == 0) {
					// The cast throws ClassCastException when the context is not an OddsDetails.
					OddsDetails athres = (OddsDetails) context;
					OddsDetails.selectedIndex = position;
					athres.showOddsRow();
				} else {
					OddsPlantDetail athres = (OddsPlantDetail) context;
					OddsPlantDetail.Plant_Selected = position;
					athres.refreshAdapter();
				}
				// Redraws so the old and new selected rows swap colours.
				OddsAdapter.this.notifyDataSetChanged();
			}
		});
		return view;
	}

}
