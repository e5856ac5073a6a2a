/*
 * Shows printed ticket details as list rows. Each row has a pass type, a bet money, a win or
 * status text, and three parallel columns built from the ticket's match list. setDetails copies
 * the given items and redraws. getView reuses recycled rows through HolderView and then rebuilds
 * the three column layouts on every bind. The match list arrives as a plain Object, so
 * addPrintItems turns it into JSON with Gson and reads its fields by name, adding one
 * layout_print_item view per match to each column.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.PrintDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PrintAdapter extends BaseAdapter {
    Context context;
    /**
     * This list is filled only through setDetails, which copies the items, so the caller's list
     * may change afterwards without affecting the rows.
     */
    List<PrintDetail> details = new ArrayList<>();

    public PrintAdapter(Context context) {
        this.context = context;
    }

    public void setDetails(List<PrintDetail> listDetail1) {
        details.clear();
        details.addAll(listDetail1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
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
    public View getView(int position, View convetView, ViewGroup parent) {
        HolderView holderView = new HolderView();
        PrintDetail detail1 = details.get(position);
        if (convetView == null) {
            convetView = View.inflate(context, R.layout.item_printdetails, null);
            holderView.contentLayout = (LinearLayout) convetView.findViewById(R.id.item_content);
            holderView.playsLayout = (LinearLayout) convetView.findViewById(R.id.item_plays);
            holderView.spLayout = (LinearLayout) convetView.findViewById(R.id.item_sp);
            holderView.passTypeText = (TextView) convetView.findViewById(R.id.item_print_passtype);
            holderView.betMoneyText = (TextView) convetView.findViewById(R.id.item_print_money);
            holderView.winStatesText = (TextView) convetView.findViewById(R.id.item_print_states);
            convetView.setTag(holderView);
        } else {
            holderView = (HolderView) convetView.getTag();
        }

        holderView.passTypeText.setText(detail1.getPassType() + "");
        holderView.betMoneyText.setText(detail1.getBetMoney() + "");
        // A positive win amount is shown in red in place of the status. Otherwise the status text
        // is shown: grey when it equals the fixed label compared here, and red for any other
        // status.
        if (detail1.getWinMoney() > 0) {
            holderView.winStatesText.setTextColor(Color.RED);
            holderView.winStatesText.setText(detail1.getWinMoney() + "");
        } else {
            if ("未中奖".equals(detail1.getStatus())) {
                holderView.winStatesText.setTextColor(Color.GRAY);
                holderView.winStatesText.setText(detail1.getStatus() + "");
            } else {
                holderView.winStatesText.setTextColor(Color.RED);
                holderView.winStatesText.setText(detail1.getStatus() + "");
            }
        }

        // This runs on every bind, because a recycled row still holds the previous item's match
        // views until addPrintItems clears them.
        addPrintItems(holderView.contentLayout, holderView.playsLayout, holderView.spLayout, detail1.getJcSingleMatchs());

        return convetView;
    }

    class HolderView {
        LinearLayout contentLayout;
        LinearLayout playsLayout;
        LinearLayout spLayout;
        TextView passTypeText;
        TextView betMoneyText;
        TextView winStatesText;
    }

    /**
     * Expects the object to serialize to a JSON array whose elements carry PlayTypeName,
     * MatchNumber and BetItem strings and an optional PrintSp. If it doesn't, new JSONArray throws
     * before the layouts are cleared, so a recycled row keeps the previous item's columns. A
     * missing required key throws inside the loop and leaves only the rows added so far.
     */
    private void addPrintItems(LinearLayout contentLayout, LinearLayout playsLayout, LinearLayout spLayout, Object object) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(object);

            JSONArray jsonArray = new JSONArray(json);
            // The layouts are cleared only after parsing succeeds, so each successful bind starts
            // from empty columns.
            contentLayout.removeAllViews();
            playsLayout.removeAllViews();
            spLayout.removeAllViews();

            for (int i = 0; i < jsonArray.length(); i++) {
                View plysView = View.inflate(context,R.layout.layout_print_item,null);
                TextView playsText = (TextView)plysView.findViewById(R.id.item_print_addtext);
                playsText.setText(jsonArray.getJSONObject(i).getString("PlayTypeName"));
                View lineView = plysView.findViewById(R.id.item_print_line);

                View contentView = View.inflate(context,R.layout.layout_print_item,null);
                TextView contentText = (TextView)contentView.findViewById(R.id.item_print_addtext);
                // The content cell shows the match number above the bet item, with dashes turned
                // into colons, so BetItem "2-1" shows as "2:1".
                contentText.setText(jsonArray.getJSONObject(i).getString("MatchNumber")+"\n"+jsonArray.getJSONObject(i).getString("BetItem").replace("-",":"));
                View lineView1 = contentView.findViewById(R.id.item_print_line);

                View spView = View.inflate(context,R.layout.layout_print_item,null);
                TextView spText = (TextView)spView.findViewById(R.id.item_print_addtext);
                // PrintSp is set only when the key exists and its text isn't "null", which is how
                // org.json reads a JSON null. Otherwise the cell keeps the layout's default text.
                if(jsonArray.getJSONObject(i).optString("PrintSp", null) != null && !"null".equals(jsonArray.getJSONObject(i).getString("PrintSp"))){
                    spText.setText(jsonArray.getJSONObject(i).getString("PrintSp"));
                }
                View lineView2 = spView.findViewById(R.id.item_print_line);

                // no separator line after the last row
                if((i+1)==jsonArray.length()){
                    lineView.setVisibility(View.GONE);
                    lineView1.setVisibility(View.GONE);
                    lineView2.setVisibility(View.GONE);
                }

                // Each column gets one view per match in the same order, so entry i lines up
                // across the three layouts.
                contentLayout.addView(contentView);
                playsLayout.addView(plysView);
                spLayout.addView(spView);
            }
        } catch (Exception ex) {
            // The error is only logged, and the row's other fields stay as bound above.
            ex.printStackTrace();
        }
    }
}
