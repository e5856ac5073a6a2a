/*
 * Renders the matches of a sports bet record as ListView rows. Each row shows the match number
 * with an optional banker marker, the two teams, and either the live or final score or the start
 * time. Below that is a stack of play rows built by addPlayViews from the match's plays. The type
 * field steers several branches: 73 puts the guest team first, and 45 and 93 append printed odds
 * looked up by findPrintSp from singles. Tapping a row opens FootBallDataByH5 for the match's
 * InfoId.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.BetMatchPlays;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.BetSingles;
import britenex.ydniu.matchData.FootBallDataByH5;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩注单适配器
 */
public class JcBetRecordAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list, which must be non-null
     * because getCount reads its size.
     */
    private List<BetMatches> matches = new ArrayList<>();
    private Context context;
    /**
     * Lottery id. It is compared with 73, 45 and 93 in this class and is passed on unchanged to
     * the detail screen.
     */
    private int type;
    /**
     * May be null or empty; findPrintSp then yields an empty string.
     */
    List<BetSingles> singles;

    public JcBetRecordAdapter(Context context, int type, List<BetMatches> matches, List<BetSingles> singles) {
        this.context = context;
        this.type = type;
        this.matches = matches;
        this.singles = singles;
    }
    /**
     * Adds one row per play to layoutPlays. It never removes existing rows; the caller clears
     * the layout of a recycled view before new ones are added.
     */
    private void addPlayViews(List<BetMatchPlays> listPlays, LinearLayout layoutPlays, final BetMatches betMatches) {
        for (int i = 0; i < listPlays.size(); i++) {
            BetMatchPlays info = listPlays.get(i);
            View view = View.inflate(context, R.layout.item_match_content, null);
            View line = view.findViewById(R.id.listView_line);
            // The divider is hidden under the last play, so a match with one play shows no
            // divider.
            if (i + 1 == listPlays.size()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            TextView title = (TextView) view.findViewById(R.id.listView_plays);
            TextView content = (TextView) view.findViewById(R.id.listView_content);
            TextView result = (TextView) view.findViewById(R.id.listView_result);
            // For these four play ids, the title is the first two characters of the play name
            // followed by the handicap LetScore. A positive value is shown in green on a new line,
            // prefixed with "+" unless it already contains one; for example, "1" becomes "+1". A
            // negative value keeps its own sign and is shown in red. Zero or an empty string is
            // appended in red on the same line.
            if (info.PlayTypeId == 7201 || info.PlayTypeId == 7302
                    || info.PlayTypeId == 9301 || info.PlayTypeId == 4501) {
                if (!"".equals(betMatches.LetScore) && Double.parseDouble(betMatches.LetScore) > 0) {
                    String symbol = "";
                    if (!betMatches.LetScore.contains("+")) {
                        symbol = "+";
                    }
                    title.setText(Html.fromHtml(info.PlayTypeName.substring(0, 2) + " <font color=\"#3AA509\"><br>主" + symbol + betMatches.LetScore + "</font>"));
                } else if (!"".equals(betMatches.LetScore) && Double.parseDouble(betMatches.LetScore) < 0) {
                    title.setText(Html.fromHtml(info.PlayTypeName.substring(0, 2) + " <font color=\"#ff0000\"><br>主" + betMatches.LetScore + "</font>"));
                } else {
                    title.setText(Html.fromHtml(info.PlayTypeName.substring(0, 2) + " <font color=\"#ff0000\">" + betMatches.LetScore + "</font>"));
                }

            } else if (info.PlayTypeId == 7304) {
                // Play 7304 shows the preset total PreTotalScore in green under the play name.
                title.setText(Html.fromHtml((info.PlayTypeName + "<br><font color=\"#3AA509\">" + betMatches.PreTotalScore + "</font>")));
            } else {
                title.setText(info.PlayTypeName);
            }
            // Default rendering with an empty open item, so no selection is highlighted yet;
            // settled plays overwrite this below.
            content.setText(BetMatchPlays.getContent(info.BetItems.toString(), ""));

            // A null OpenItem or the literal text "null" means the play is not settled yet, and
            // the result shows "*".
            if (info.OpenItem == null || "null".equals(info.OpenItem)) {
                result.setText("*");
            } else {
                // A hit is tested by substring containment of OpenItem in the text of BetItems. On
                // a hit, the result turns red and the content is re-rendered with the winning item
                // marked. For types 45 and 93 it also gets the printed odds from findPrintSp. Each
                // play row is freshly inflated, so these colours never carry over between rows.
                if (info.BetItems.toString().contains(info.OpenItem)) {
                    result.setTextColor(Color.RED);
                    if (type == 45 || type == 93){
                        content.setText(Html.fromHtml(BetMatchPlays.getContent1(info.BetItems.toString(), info.OpenItem, findPrintSp(info, singles))));
                      }else {
                        content.setText(Html.fromHtml(BetMatchPlays.getContent(info.BetItems.toString(), info.OpenItem)));
                    }
                } else {
                    result.setTextColor(Color.rgb(102, 102, 102));
                }
                // For play 7304, a full-time score such as "98-102" splits into 98 and 102, and
                // the result shows a small line with the total 200 above OpenItem. A score without
                // exactly two parts shows OpenItem alone, and any parse failure, including a null
                // QcBf, falls back to plain OpenItem.
                if (info.PlayTypeId == 7304) {
                    String hostAndGuestScore = betMatches.QcBf;
                    String pre = "总分";
                    try {
                        String[] preScors = null;
                        if (hostAndGuestScore.contains("-")) {
                            preScors = hostAndGuestScore.split("-");
                        }
                        if (null != preScors && preScors.length == 2) {
                            int host = Integer.parseInt(preScors[0]);
                            int guest = Integer.parseInt(preScors[1]);
                            pre = "<font><small>" + pre + (host + guest) + "</small><br/></font>" + info.OpenItem;
                            result.setText(Html.fromHtml(pre));
                        } else {
                            result.setText(Html.fromHtml(info.OpenItem));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        result.setText(info.OpenItem);
                    }
                } else {
                    result.setText(info.OpenItem);
                }

            }

            layoutPlays.addView(view);
        }
    }

    @Override
    public int getCount() {
        return matches.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is only used when convertView is null; a recycled view brings its own
        // holder from its tag.
        ViewHolder holder = new ViewHolder();
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.listitem_jcdetail, null);
            holder.matchNoText = (TextView) convertView.findViewById(R.id.item_match_no);
            holder.teamText = (TextView) convertView.findViewById(R.id.record_team);
            holder.playsLayout = (LinearLayout) convertView.findViewById(R.id.record_vs);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.layout_detail_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BetMatches betMatches = matches.get(position);
        // Even and odd positions get alternating backgrounds.
        holder.detailLayout.setBackgroundResource(position % 2 == 0 ? R.drawable.white_f9_selector : R.drawable.f9_white_selector);

        // A banker match gets the marker on an extra line under its number.
        String dan = "";
        if (matches.get(position).IsDan) {
            dan = "<br/><font color='#E26B1B'>胆</font>";
        }

        // A match number containing "周" and longer than two characters is split after its second
        // character onto two lines; shorter numbers are shown whole.
        if (matches.get(position).MatchNumber.contains("周") && matches.get(position).MatchNumber.length() > 2) {
            String no = matches.get(position).MatchNumber.substring(0, 2) + "<br/>" + matches.get(position).MatchNumber.substring(2, matches.get(position).MatchNumber.length()) + dan;
            holder.matchNoText.setText(Html.fromHtml(no));
        } else {
            holder.matchNoText.setText(Html.fromHtml(matches.get(position).MatchNumber + dan));
        }

        // Stays empty when ResultState is null. For types other than 73, an unfinished state is
        // green with a trailing apostrophe and "完" is red. For type 73, "完" has no colour, while
        // other states are green and followed by a line break.
        String resultState = "";
        if (matches.get(position).ResultState != null) {
            if (type != 73) {
                if (!"完".equals(matches.get(position).ResultState)) {
                    resultState = "<font color=\"#3ba409\"><small>" + matches.get(position).ResultState + "'</small></font>";
                } else {
                    resultState = "<font color=\"#ff0000\"><small>" + matches.get(position).ResultState + " </small></font>";
                }
            } else {
                if ("完".equals(matches.get(position).ResultState)) {
                    resultState = "<small>" + matches.get(position).ResultState + " </small>";
                } else {
                    resultState = "<font color=\"#3ba409\"><small>" + matches.get(position).ResultState + "'</small></font><br>";
                }

            }
        }

        try {

            // The score branch is taken when QcBf has more than one character and the state does
            // not contain "推迟"; otherwise the start time is shown instead.
            if (null != betMatches.QcBf && betMatches.QcBf.length() > 1 && !resultState.contains("推迟") && betMatches.QcBf.split("-").length != 0) {
                String match_score;
                // Home above away is red, a draw is green, and anything else is blue. For example,
                // "2-1" is red, "1-1" is green and "0-2" is blue. "3-" splits to a single part, so
                // the away score is taken as "0" and the text is red. "-1" has an empty first part
                // and falls to blue. A QcBf without "-" is shown uncoloured.
                if (betMatches.QcBf.contains("-")) {
                    String[] arryScores = betMatches.QcBf.split("-");
                    if (arryScores.length == 1) {
                        arryScores = new String[2];
                        arryScores[0] = betMatches.QcBf.split("-")[0];
                        arryScores[1] = "0";
                    }
                    if (!"".equals(arryScores[0]) && !"".equals(arryScores[1]) && Double.parseDouble(arryScores[0]) > Double.parseDouble(arryScores[1])) {
                        match_score = "<font color='#ff0000'>" + betMatches.QcBf + "</font>";
                    } else if (!"".equals(arryScores[0]) && !"".equals(arryScores[1]) && Double.parseDouble(arryScores[0]) == Double.parseDouble(arryScores[1])) {
                        match_score = "<font color='#3ba409'>" + betMatches.QcBf + "</font>";
                    } else {
                        match_score = "<font color='#296bf0'>" + betMatches.QcBf + "</font>";
                    }
                } else {
                    match_score = betMatches.QcBf;
                }
                // Type 73 lists the guest team above the host team; every other type lists the
                // host first.
                if (type == 73) {
                    holder.teamText.setText(Html.fromHtml(betMatches.GuestName + "<br><font color=\"#ff0000\">" + resultState + "</font>" + "  " + match_score + "<br>" + betMatches.HostName));
                } else {
                    holder.teamText.setText(Html.fromHtml(betMatches.HostName + "<br>" + resultState + "</font>" + "  " + match_score + "<br>" + betMatches.GuestName));
                }
            } else {
                // Falls back to "VS" when MatchTime is null or empty. For a time of 16 or more
                // characters in "yyyy-MM-dd HH:mm..." form, characters 5 to 15 keep "MM-dd HH:mm";
                // shorter times are shown whole.
                String start_time = "VS";
                if (betMatches.MatchTime != null && betMatches.MatchTime.length() > 0) {
                    if (betMatches.MatchTime.length() >= 16) {
                        start_time = "<small>" + betMatches.MatchTime.substring(5, 16) + "</small>";
                    } else {
                        start_time = "<small>" + betMatches.MatchTime + "</small>";
                    }
                }
                if (type == 73) {
                    holder.teamText.setText(Html.fromHtml("<font>" + betMatches.GuestName + "<br>" + start_time + "<br>" + betMatches.HostName + "</font>"));

                } else {
                    holder.teamText.setText(Html.fromHtml(betMatches.HostName + "<font color='#A58471'><br>" + start_time + "<br></font>" + betMatches.GuestName));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<BetMatchPlays> listPlays = BetMatchPlays.getMatch(betMatches.BetMatchPlays, betMatches.Id);
        // Required because addPlayViews only appends; without it a recycled row would show the
        // plays of every match it had shown before.
        holder.playsLayout.removeAllViews();
        addPlayViews(listPlays, holder.playsLayout, betMatches);
        // Set on each bind, so the listener captures the match now shown in this recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FootBallDataByH5.class);
                // InfoId is sent as a string, type as the lottery id, and the position extra as 0.
                intent.putExtra(AppStr.infoIdKey, "" + betMatches.InfoId);
                intent.putExtra(AppStr.lotteryIdUpperKey, type);
                intent.putExtra(AppStr.positionKey, 0);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag, so recycled rows skip the findViewById calls.
     */
    private class ViewHolder {
        TextView matchNoText;
        TextView teamText;
        LinearLayout detailLayout;
        LinearLayout playsLayout;
    }


    /**
     * Returns "(sp)" from the first single with the same Id as the play, a BetItem equal to the
     * play's OpenItem, and a non-empty printed odds value. For example, a printed value of 1.85
     * gives "(1.85)". It returns an empty string for null or empty singles, a null play, a play Id
     * of 0, an unsettled play, or when no single matches.
     */
    private String findPrintSp(BetMatchPlays betPlay, List<BetSingles> singles) {
        String sp = "";
        if (singles == null || singles.isEmpty()) {
            return sp;
        }
        if (betPlay == null || betPlay.Id == 0 ||
                TextUtils.isEmpty(betPlay.OpenItem)) {
            return sp;
        }
        String openItem = betPlay.OpenItem;
        for (BetSingles betSingle : singles) {
            if (betSingle.Id != betPlay.Id) {
                continue;
            }
            if (!openItem.equals(betSingle.BetItem)) {
                continue;
            }
            if (TextUtils.isEmpty(betSingle.getPrintSp())) {
                continue;
            }
            sp = "(" + betSingle.getPrintSp() + ")";
            break;
        }
        return sp;
    }
}
