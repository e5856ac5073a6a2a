/*
 * Backs a list of odds rows, each given as a list of strings read by index. Indexes 0 to 3 fill
 * the first four cells, and 4 to 6 fill the last three as plain text. A JSON array at index 7 is
 * then compared with those last values: each is redrawn with a colored arrow, and the middle one
 * with a rise or fall tag. Every row, when tapped, opens OddsPlantDetail with the match info, game
 * type and odds type given to the constructor.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.matchData.OddsPlantDetail;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AsianOddsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each inner list must hold at least eight strings (indexes 0 to 7); setOdds copies the rows
     * into this adapter-owned list.
     */
    private List<List<String>> oddsList = new ArrayList<>();
    private String matchInfo = "";
    /**
     * Formats to at least one integer digit and exactly two decimals, e.g. 0.9 becomes "0.90" and
     * 12 becomes "12.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private int oddsType;
    private int gameType;

    public AsianOddsAdapter(Context context, String matchInfo, int oddsType, int gameType) {
        this.context = context;
        this.oddsType = oddsType;
        this.matchInfo = matchInfo;
        this.gameType = gameType;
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
        // Row data cannot be fetched through getItem or getItemId; getView reads oddsList
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created on every call, but a recycled row replaces it with the one
        // stored in its tag.
        HolderView holderView = new HolderView();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listtem_asiaodds, null);
            holderView.nameView = (TextView) convertView.findViewById(R.id.asia_name);
            holderView.winView = (TextView) convertView.findViewById(R.id.asia_win);
            holderView.flatView = (TextView) convertView.findViewById(R.id.asia_flat);
            holderView.loseView = (TextView) convertView.findViewById(R.id.asia_lose);
            holderView.winForthwithView = (TextView) convertView.findViewById(R.id.asia_win_forthwith);
            holderView.flatForthwithView = (TextView) convertView.findViewById(R.id.asia_flat_forthwith);
            holderView.loseForthwithView = (TextView) convertView.findViewById(R.id.asia_lose_forthwith);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Written outside the try block, so index 1 or 3 that BigDecimal cannot parse throws out
        // of getView instead of being caught.
        holderView.nameView.setText(oddsList.get(position).get(0));
        holderView.winView.setText(decimalFormat.format(new BigDecimal(oddsList.get(position).get(1))));
        holderView.flatView.setText(oddsList.get(position).get(2));
        holderView.loseView.setText(decimalFormat.format(new BigDecimal(oddsList.get(position).get(3))));

        // Plain text goes in first, so if the parsing below fails these three cells still show the
        // raw strings.
        holderView.winForthwithView.setText(oddsList.get(position).get(4));
        holderView.flatForthwithView.setText(oddsList.get(position).get(5));
        holderView.loseForthwithView.setText(oddsList.get(position).get(6));
        try {
            double init_win = Double.parseDouble(oddsList.get(position).get(4));
            double init_lose = Double.parseDouble(oddsList.get(position).get(6));
            String middle = "" + oddsList.get(position).get(5);
            double init_middle = 0;
            // Index 7 must be a JSON array of arrays; only its first two inner arrays are read.
            JSONArray array = new JSONArray(oddsList.get(position).get(7));
            String win = "";
            String lose = "";
            String midlle = "";

            if (array.length() > 1) {
                double init_win_array = 0;
                // The first value of inner array 1 may look like "a/b"; then only the part after
                // the slash is used, so "0.5/1" gives 1.0.
                if (array.getJSONArray(1).getString(0).contains("/")) {
                    init_win_array = Double.parseDouble(array.getJSONArray(1).getString(0).split("/")[1]);
                } else {
                    init_win_array = array.getJSONArray(1).getDouble(0);
                }
                // The middle baseline comes from inner array 0 only when its first value has no
                // slash; otherwise it stays 0.
                if (!array.getJSONArray(0).getString(0).contains("/")) {
                    init_middle = array.getJSONArray(0).getDouble(0);
                }
                double win_data = array.getJSONArray(1).getDouble(1);
                double lose_data = array.getJSONArray(1).getDouble(2);

                // If the array's value is higher than the shown one, the shown value turns green
                // with "↓"; if merely different, red with "↑". With init_lose 0.90, 0.95 gives
                // green "0.90↓" and 0.85 gives red "0.90↑"; a shown 0 always stays plain.
                if (lose_data > init_lose && init_lose != 0) {
                    lose = "" + "<font color='#1AAD1E'>" + decimalFormat.format(init_lose) + "↓" + "</font>";
                } else if (lose_data != init_lose && init_lose != 0) {
                    lose = "" + "<font color='#FE0005'>" + decimalFormat.format(init_lose) + "↑" + "</font>";
                } else {
                    // The second plus is unary, so the double is appended unformatted: 0.9 shows
                    // as "0.9", not "0.90".
                    lose = lose + +init_lose;
                }

                if (win_data > init_win && init_win != 0) {
                    win = "" + "<font color='#1AAD1E'>" + decimalFormat.format(init_win) + "↓" + "</font>";
                } else if (win_data != init_win && init_win != 0) {
                    win = "" + "<font color='#FE0005'>" + decimalFormat.format(init_win) + "↑" + "</font>";
                } else {
                    win = win + decimalFormat.format(init_win);
                }

                // The middle cell keeps its raw text and gains a red " 升" when inner array 0
                // exceeds inner array 1, nothing when they are equal, and a blue " 降" otherwise;
                // with a slash in inner array 0 the baseline is 0, so any positive value from
                // inner array 1 gives " 降".
                if (init_middle > init_win_array) {
                    midlle = middle + "<font color='#FE0005'> 升" + "</font>";
                } else if (init_win_array == init_middle) {
                    midlle = midlle + middle;
                } else {
                    midlle = middle + "<font color='#0324FF'> 降" + "</font>";
                }
            } else {
                // An array with fewer than two entries gives no comparison: the outer two values
                // are formatted and the middle stays as given.
                win = win + decimalFormat.format(init_win);
                midlle = midlle + middle;
                lose = lose + decimalFormat.format(init_lose);
            }
            holderView.winForthwithView.setText(Html.fromHtml(win));
            holderView.flatForthwithView.setText(Html.fromHtml(midlle));
            holderView.loseForthwithView.setText(Html.fromHtml(lose));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener uses only adapter-wide fields, so every row opens the same detail screen
        // whatever its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OddsPlantDetail.class);
                intent.putExtra(AppStr.infoIdKey, matchInfo);
                intent.putExtra(AppStr.lotteryIdUpperKey, gameType);
                intent.putExtra(AppStr.flagKey, oddsType);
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
