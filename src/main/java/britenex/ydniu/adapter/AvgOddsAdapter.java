/*
 * Backs a list of odds rows, each given as a list of strings read by index. All seven cells are
 * cleared first. Indexes 0 to 3 fill the first four cells. Indexes 4 to 6 are parsed and compared
 * with inner array 1 of an optional JSON array at index 7, then drawn with green or red arrows
 * through Html.fromHtml. All parsing sits in one try block, so a bad value leaves the remaining
 * cells blank. Tapping any row opens OddsDetails with the id given to the constructor.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.matchData.OddsDetails;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AvgOddsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each inner list must hold at least eight strings; setOdds copies the rows in, replacing the
     * previous ones.
     */
    private List<List<String>> oddsList = new ArrayList<>();
    private String infoId = "";
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public AvgOddsAdapter(Context context, String id) {
        super();
        // Rows are inflated with the list as parent but not attached, so the item root's layout
        // params are resolved against it.
        inflater = LayoutInflater.from(context);
        infoId = id;
        this.context = context;
    }

    public void setOdds(List<List<String>> list) {
        oddsList.clear();
        oddsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return oddsList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created each time, then swapped for the recycled row's tagged holder
        // when one exists.
        HolderView holderView = new HolderView();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_euroodds, parent, false);
            holderView.nameView = (TextView) convertView.findViewById(R.id.name);
            holderView.winView = (TextView) convertView.findViewById(R.id.win);
            holderView.flatView = (TextView) convertView.findViewById(R.id.flat);
            holderView.loseView = (TextView) convertView.findViewById(R.id.lose);
            holderView.winForthwithView = (TextView) convertView.findViewById(R.id.win_forthwith);
            holderView.flatForthwithView = (TextView) convertView.findViewById(R.id.flat_forthwith);
            holderView.loseForthwithView = (TextView) convertView.findViewById(R.id.lose_forthwith);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Cleared up front because a recycled row still holds the previous row's text; any cell
        // not reached after a failure then stays blank instead of stale.
        holderView.nameView.setText("");
        holderView.winView.setText("");
        holderView.flatView.setText("");
        holderView.loseView.setText("");
        holderView.winForthwithView.setText("");
        holderView.flatForthwithView.setText("");
        holderView.loseForthwithView.setText("");
        // One try covers every cell, so a failure keeps the cells set so far and blanks the rest:
        // a non-numeric index 1 shows only the name.
        try {
            holderView.nameView.setText(oddsList.get(position).get(0));
            holderView.winView.setText(decimalFormat.format(new BigDecimal(oddsList.get(position).get(1))));
            // The slash is replaced before parsing, but BigDecimal accepts neither "/" nor a line
            // break, so only slash-free values get past this line without jumping to the catch.
            holderView.flatView.setText(decimalFormat.format(new BigDecimal(oddsList.get(position).get(2).replace("/", "/\n"))));
            holderView.loseView.setText(decimalFormat.format(new BigDecimal(oddsList.get(position).get(3))));

            // Unlike the other odds list, these three shown values are parsed as doubles inside
            // the try, so non-numeric text here blanks the last three cells.
            double init_win = Double.parseDouble(oddsList.get(position).get(4));
            double init_middle = Double.parseDouble(oddsList.get(position).get(5));
            double init_lose = Double.parseDouble(oddsList.get(position).get(6));
            String win = "";
            String lose = "";
            String midlle = "";
            // An empty string at index 7 means no comparison data; any other value must be a valid
            // JSON array or the catch is taken.
            if (!"".equals(oddsList.get(position).get(7))) {
                JSONArray array = new JSONArray(oddsList.get(position).get(7));
                if (array.length() > 1) {
                    double win_data = array.getJSONArray(1).getDouble(0);
                    double middle_data = array.getJSONArray(1).getDouble(1);
                    double lose_data = array.getJSONArray(1).getDouble(2);

                    // Each shown value is compared with the same position in inner array 1: with
                    // init_win 2.10, a value of 2.30 gives green "2.10↓", 2.00 gives red "2.10↑",
                    // and 2.10 or a shown 0 gives plain "2.10".
                    if (win_data > init_win && init_win != 0) {
                        win = "<font color='#1AAD1E'>" + decimalFormat.format(init_win) + "↓" + "</font>";
                    } else if (win_data != init_win && init_win != 0) {
                        win = "<font color='#FE0005'>" + decimalFormat.format(init_win) + "↑" + "</font>";
                    } else {
                        win = win + decimalFormat.format(init_win);
                    }
                    if (middle_data > init_middle && init_middle != 0) {
                        midlle = "<font color='#1AAD1E'>" + decimalFormat.format(init_middle) + "↓" + "</font>";
                    } else if (middle_data != init_middle && init_middle != 0) {
                        midlle = "<font color='#FE0005'>" + decimalFormat.format(init_middle) + "↑" + "</font>";
                    } else {
                        midlle = midlle + decimalFormat.format(init_middle);
                    }

                    if (lose_data > init_lose && init_lose != 0) {
                        lose = "<font color='#1AAD1E'>" + decimalFormat.format(init_lose) + "↓" + "</font>";
                    } else if (lose_data != init_lose && init_lose != 0) {
                        lose = "<font color='#FE0005'>" + decimalFormat.format(init_lose) + "↑" + "</font>";
                    } else {
                        lose = lose + decimalFormat.format(init_lose);
                    }
                } else {
                    // A JSON array with fewer than two entries is drawn like an empty index 7:
                    // three plain two-decimal values.
                    win = win + decimalFormat.format(init_win);
                    midlle = midlle + decimalFormat.format(init_middle);
                    lose = lose + decimalFormat.format(init_lose);
                }
            } else {
                win = win + decimalFormat.format(init_win);
                midlle = midlle + decimalFormat.format(init_middle);
                lose = lose + decimalFormat.format(init_lose);
            }
            // These three are only set when parsing succeeds; on an exception they stay empty.
            holderView.winForthwithView.setText(Html.fromHtml(win));
            holderView.flatForthwithView.setText(Html.fromHtml(midlle));
            holderView.loseForthwithView.setText(Html.fromHtml(lose));
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The extra key "InfoId" carries the constructor's id, which is the same for every row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OddsDetails.class);
                intent.putExtra("InfoId", infoId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {
        TextView nameView;
        TextView winView;
        TextView flatView;
        TextView loseView;
        TextView winForthwithView;
        TextView flatForthwithView;
        TextView loseForthwithView;
    }
}
