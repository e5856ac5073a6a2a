/*
 * Lists lottery names and opens a trend chart for the one tapped. The constructor picks the name
 * list from lotteryType (1000, 1001, 1002 or 1003). getView shows the entry saved as the last
 * choice for that type in red. The click handler saves the new choice, redraws, and starts a chart
 * screen or a web page according to lotteryType and position. The saved choice is keyed by the MD5
 * of lastChoiceChartKey plus the type, so each type remembers its own selection.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.chart.Fc3DDirectly;
import britenex.ydniu.chart.K3BasicChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.chart.Syx5RxChart;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.html.H5Html;

public class Chart_Adapter extends BaseAdapter {
    private Context context;
    private String[] lotteryNames;
    /**
     * Only 1000 through 1003 assign lotteryNames; with any other value it stays null and getCount
     * throws.
     */
    private int lotteryType;

    private String[] lotteryNamesA = {"辽宁快乐12", "浙江快乐彩", "四川快乐12", "云南快乐10", "深圳快乐10",
            "天津快乐10", "广东快乐10", "重庆快乐10", "湖南快乐10"};
    /**
     * Web paths for lotteryNamesA entries from position 3 on: position p uses index p - 3, so
     * positions 3..8 map onto indices 0..5.
     */
    private String[] trendPaths = {"kl10yn/", "kl10sz/", "kl10tj/", "kl10gd/",
            "kl10cq/", "kl10hn/", "pl5/", "qxc/"};
    private String[] lotteryNamesB = {"双色球", "大乐透", "福彩3D", "排列三",
            "排列5", "七乐彩", "七星彩"};
    /**
     * Indexed by position directly; entries 0 to 2 are blank because those positions open native
     * chart screens instead of the web page.
     */
    private String[] trendPathsAlt = {"", "",
            "", "pl3/", "pl5/",
            "qlc/", "qxc/"};

    public Chart_Adapter(Context context, int lotteryType) {
        this.context = context;
        this.lotteryType = lotteryType;
        if (lotteryType == 1000) {
            lotteryNames = LotStr.k3ProvinceNames;
        } else if (lotteryType == 1001) {
            lotteryNames = LotStr.elevenSelectFiveNames;
        } else if (lotteryType == 1002) {
            lotteryNames = lotteryNamesA;
        } else if (lotteryType == 1003) {
            lotteryNames = lotteryNamesB;
        }
    }

    @Override
    public int getCount() {
        return lotteryNames.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh Holder is built on every call, but when convertView is reused it is replaced by
        // the one stored in the tag, so the id lookup runs once per inflated view.
        Holder holder = new Holder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chart_main, null);
            holder.lotteryNameView = (TextView) convertView
                    .findViewById(R.id.notice_main_griditem_txt_lotname);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Read on every getView call; an empty saved string matches no entry, so nothing is red
        // before the first tap.
        String lastChoice = PreferencesUtil.getString(context,
                UtilsMd5.md5(AppStr.lastChoiceChartKey + lotteryType));

        if (lastChoice.length() > 0
                && lotteryNames[position].equals(lastChoice)) {
            holder.lotteryNameView.setTextColor(Color.RED);
        } else {
            holder.lotteryNameView.setTextColor(context
                    .getResources().getColor(R.color.color_25));
        }
        holder.lotteryNameView.setText(lotteryNames[position]);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PreferencesUtil.saveString(context,
                        UtilsMd5.md5(AppStr.lastChoiceChartKey + lotteryType),
                        lotteryNames[position]);
                // Redraws so the red highlight moves to the entry just saved.
                notifyDataSetChanged();
                if (lotteryType == 1000) {
                    Intent intent = new Intent(context,
                            K3BasicChart.class);
                    intent.putExtra("lotName", lotteryNames[position]);
                    intent.putExtra("lotteryId", -1);
                    // LotStr.k3Codes and syx5Codes are indexed by the same position as the names,
                    // so they must be at least as long as those name lists.
                    intent.putExtra("lotStr", LotStr.k3Codes[position]);
                    context.startActivity(intent);
                } else if (lotteryType == 1001) {
                    Intent intent = new Intent(context,
                            Syx5RxChart.class);
                    intent.putExtra("lotteryId", -1);
                    intent.putExtra("lotStr", LotStr.syx5Codes[position]);
                    intent.putExtra("lotName", lotteryNames[position]);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else if (lotteryType == 1003) {
                    // Positions 0 and 1 both open SsqChart and differ only in lotteryID (5 or 39);
                    // position 2 opens Fc3DDirectly.
                    if (position == 0) {
                        Intent intent = new Intent(context,
                                SsqChart.class);
                        intent.putExtra("lotteryID", 5);
                        context.startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(context, SsqChart.class);
                        intent.putExtra("lotteryID", 39);
                        context.startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(context, Fc3DDirectly.class);
                        intent.putExtra("lotteryID", 6);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, H5Html.class);
                        intent.putExtra(AppStr.titleKey, lotteryNames[position]);
                        intent.putExtra(AppStr.pathKey, "http://m.chart.lottery-app.example/trend/"
                                + trendPathsAlt[position]);
                        context.startActivity(intent);
                    }
                } else {
                    // The remaining case is type 1002: its first three names open Syx5RxChart with
                    // type 2 and codes from kl12Codes, and the rest open the web page.
                    if (position <= 2) {
                        Intent intent = new Intent(context,
                                Syx5RxChart.class);
                        intent.putExtra("lotteryId", -1);
                        intent.putExtra("lotStr", LotStr.kl12Codes[position]);
                        intent.putExtra("lotName", lotteryNames[position]);
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, H5Html.class);
                        intent.putExtra(AppStr.titleKey, lotteryNames[position]);
                        intent.putExtra(AppStr.pathKey, "http://m.chart.lottery-app.example/trend/"
                                + trendPaths[position - 3]);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    private class Holder {
        TextView lotteryNameView;
    }
}
