/*
 * Shows a slip of picked matches, lets the user edit picks, Dt flags, pass types and the multiple,
 * and then submits the order. Matches come from a serialized list of maps in the launching intent,
 * or are rebuilt from the picks held in Lottery_Bj.matchParents. Each map then drives one list
 * row. Every edit follows the same order: change matchList, call refreshList (which recounts the
 * picks per match into the normal and Dt lists), then call loadPlayWays, which rebuilds the
 * pass-type choices and ends in updateSummary to redraw the bet count, money and bonus range.
 * Submission encodes matchList into a semicolon-delimited string and sends it through CommitTask
 * off the main thread.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.MatchUtils;
import britenex.ydniu.common.ParlayCalculate;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.config.PlayWays;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_Bj;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.numerous.NumerousOrder;
import britenex.ydniu.widget.WrapView;

import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class BjList extends BaseActivity {
    /**
     * Chooses the play. 0 uses the win/tie/lose flags, adapter and encoder; any other value
     * indexes playCodes and uses the item-list path.
     */
    private int playWay = 0;
    private LinearLayout backLayout;
    private TextView titleText;

    private LinearLayout bottomLayout;
    private TextView playWayText;
    private TextView multipleText;
    private TextView moneyText;
    private TextView investNumText;
    private TextView confirmText;
    private TextView expectBonusText;
    private TextView coBuyText;
    private ListView listView;
    /**
     * Match count as this screen tracks it. It is decremented on each removal and, capped by
     * maxNumber, picks the row of PlayWays.passTypeNamesAll.
     */
    private int gamesNumber = 0;
    /**
     * Caps the pass-type row used by loadPlayWays and, with the row count, the number of matches
     * that may carry the Dt flag.
     */
    private int maxNumber = 0;
    /**
     * Pass-type names offered in the popup. The array is parallel to selectedFlags, and both are
     * rebuilt together in loadPlayWays.
     */
    private String[] playWays;
    /**
     * Passed to the pass-type popup along with hiddenFlags; loadPlayWays resets both to empty
     * arrays.
     */
    private String[] hiddenItems;
    private boolean[] hiddenFlags;
    private boolean[] selectedFlags; // true表示此过关方式选中，false表示未选中
    private String playName;
    /**
     * Maps built here hold MatchID, MainTeam, MainLoseBall, GuestTeam, StopSellTime, MatchNumber,
     * BdMatchDay, max, min and Dt. Play 0 adds winFlag/tieFlag/loseFlag and the win/tie/lose SP
     * strings; other plays add ItemCount, SelectShow, SelectValue and SelectSp.
     */
    private List<Map<String, Object>> matchList = new ArrayList<Map<String, Object>>();
    /**
     * Always prints two decimals, e.g. 5.2 becomes "5.20".
     */
    DecimalFormat moneyFormat = new DecimalFormat("#.00");
    private PopupWindow playWayPopup;
    private PopupWindow multiplePopup;
    private int issueId;
    /**
     * Pick counts per match for non-Dt and Dt matches, in matchList order. countSelections refills
     * them and ParlayCalculate turns them into the bet count.
     */
    private ArrayList<Integer> normalCounts = new ArrayList<Integer>();
    private ArrayList<Integer> danCounts = new ArrayList<Integer>();
    private ParlayCalculate parlayCalculator = new ParlayCalculate();
    /**
     * Scratch reference reused while the loaders build each row map.
     */
    public Map<String, Object> currentMatch = null;
    Bj_listSpfAdapter spfAdapter = null;
    Bj_listOtherAdapter otherAdapter = null;
    /**
     * Indexed by playWay. Entry 0 equals the literal 4501 that the win/tie/lose path writes
     * directly.
     */
    private int[] playCodes = {4501, 4502, 4503, 4504, 4505};
    private List<String> selectedPlays = new ArrayList<String>();
    /**
     * Number of Dt-flagged matches as tracked by the Dt click handlers. loadPlayWays drops this
     * many leading pass types.
     */
    private int danCount = 0;
    /**
     * Max and min SP per match for Dt and non-Dt matches, parallel to danCounts and normalCounts.
     * updateSummary passes the min pair and the max pair to ParlayCalculate.
     */
    private List<Double> danMaxList = new ArrayList<Double>();
    private List<Double> normalMaxList = new ArrayList<Double>();
    private List<Double> danMinList = new ArrayList<Double>();
    private List<Double> normalMinList = new ArrayList<Double>();
    /**
     * True from the confirm dialog's onConfirm until onCommitResult runs. While it is set,
     * confirmOrder only shows a toast.
     */
    private boolean committing = false;
    public ProgressDialog progressDialog;// 提交等待对话框
    /**
     * Text from the pay-password dialog, sent as the last argument of Lottery.buy. It starts
     * empty.
     */
    private String commitExtra = "";
    /**
     * Set from the confirm dialog together with buyType and passed through to Lottery.buy.
     */
    boolean autoBuyFlag = true;
    int buyType = 0;
    /**
     * Bet multiple, starting at 1. It is changed only through setMultiple from the multiple popup.
     */
    private int multiple = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jczq_listnumber_hhtz);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be looked up before listeners are bound, and both must happen before
        // loadIntentData fills the list and the summary texts.
        initViews();
        bindListeners();
        loadIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadIntentData reads getIntent(); without replacing it, the activity would keep
        // returning the first intent and reload the old extras.
        setIntent(intent);//必须调用这句
        loadIntentData();
    }

    private void initViews() {
        multipleText = (TextView) findViewById(R.id.text_scheme_multiple);
        bottomLayout = (LinearLayout) findViewById(R.id.match_layout_bottom);
        listView = (ListView) findViewById(R.id.listNumber_list);
        playWayText = (TextView) findViewById(R.id.text_spn_playWay);
        investNumText = (TextView) findViewById(R.id.list_number_Txt_InvestNum);
        moneyText = (TextView) findViewById(R.id.Txt_CountMoney);
        confirmText = (TextView) findViewById(R.id.list_txt_Confirm);
        coBuyText = (TextView) findViewById(R.id.text_coBuy);
        expectBonusText = (TextView) findViewById(R.id.text_expectBonus);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        titleText = (TextView) findViewById(R.id.top_back_text);
        // Placeholder title; loadIntentData overwrites it with the play name.
        titleText.setText("北单投注单");
        ((TextView) findViewById(R.id.list_text_opz)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_sp_explain)).setText(HtmlStr.fromHtml("<font color='red'>SP值仅供参考，最终以开奖SP值为准</font>"));
        ((LinearLayout) findViewById(R.id.layout_expectBonus)).setVisibility(View.GONE);
    }

    private void bindListeners() {
        // One listener class serves all five buttons and dispatches on the view id.
        backLayout.setOnClickListener(new onclick());
        confirmText.setOnClickListener(new onclick());
        coBuyText.setOnClickListener(new onclick());
        playWayText.setOnClickListener(new onclick());
        multipleText.setOnClickListener(new onclick());
    }

    /**
     * Matches come from the serialized "bean" extra when it is present; otherwise the loader for
     * the current playWay rebuilds them. GamesNumber arrives as a string (default "0"), while
     * maxNumber and IssueID are ints. loadPlayWays indexes with min(gamesNumber, maxNumber) − 1,
     * so both must be at least 1 by the time it runs.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            playWay = bundle.getInt("playWay");
            if (playWay == 0) {
                if(intent.getSerializableExtra("bean") != null){
                   matchList =(List<Map<String, Object>>) intent.getSerializableExtra("bean");
                }else{
                   loadSpfMatches();
                }
            } else {
                if(intent.getSerializableExtra("bean") != null){
                    matchList = (List<Map<String, Object>>)intent.getSerializableExtra("bean");
                }else{
                    loadOtherMatches();
                }
            }
            playName = bundle.getString("playName");
            gamesNumber = Integer.parseInt(bundle.getString("GamesNumber", "0"));
            maxNumber = bundle.getInt("maxNumber");
            issueId = bundle.getInt("IssueID");
        }
        // refreshList must come first because it fills the count and SP lists that updateSummary
        // reads. Flag 0 builds a fresh adapter for the current playWay.
        refreshList(0);
        loadPlayWays(0);

        String str = "北单" + playName;
        titleText.setText(str);
    }

    /**
     * Reads the array under key "4501" from the bet SP JSON and returns its entries as strings in
     * order. loadSpfMatches uses entries 0, 1 and 2 as win, tie and lose. On any parse error the
     * exception is printed and null is returned.
     */
    private String[] parseSps(String betSp) {
        String[] sps = null;
        try {
            JSONObject spsObj = new JSONObject(betSp);
            JSONArray spsArray = spsObj.getJSONArray("4501");
            sps = new String[spsArray.length()];
            for (int k = 0; k < spsArray.length(); k++) {
                sps[k] = spsArray.get(k).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sps;
    }

    /**
     * Rebuilds matchList from every match that has at least one of win, tie or lose picked. max
     * and min use only the picked SPs: win 2.10 and lose 3.50 picked give max 3.5 and min 2.1.
     */
    private void loadSpfMatches() {
        matchList.clear();
        for (MatchParent mp : Lottery_Bj.matchParents) {
            List<Match> matches = mp.getChildItems();

            for (Match match : matches) {
                if (match.isWinSelected() || match.isTieSelected() || match.isLoseSelected()) {
                    currentMatch = new HashMap<String, Object>();
                    String[] sps = parseSps(match.getBetSps());
                    currentMatch.put("MatchID", match.getId());
                    currentMatch.put("MainTeam", match.getHostName());
                    currentMatch.put("MainLoseBall", match.getLetScore());
                    currentMatch.put("GuestTeam", match.getGuestName());
                    currentMatch.put("StopSellTime", match.getStopSellTime());
                    currentMatch.put("MatchNumber", match.getMatchNumber());
                    currentMatch.put("winFlag", match.isWinSelected());
                    currentMatch.put("tieFlag", match.isTieSelected());
                    currentMatch.put("loseFlag", match.isLoseSelected());
                    currentMatch.put("win", sps[0]);
                    currentMatch.put("tie", sps[1]);
                    currentMatch.put("lose", sps[2]);
                    // Each SP string is parsed as a double here, so a non-numeric SP throws before
                    // the row is added.
                    currentMatch.put("max", maxPrize(match.isWinSelected(), match.isTieSelected(), match.isLoseSelected(), Double.parseDouble(sps[0]), Double.parseDouble(sps[1]), Double.parseDouble(sps[2])));
                    currentMatch.put("min", minPrize(match.isWinSelected(), match.isTieSelected(), match.isLoseSelected(), Double.parseDouble(sps[0]), Double.parseDouble(sps[1]), Double.parseDouble(sps[2])));
                    currentMatch.put("Dt", match.isBile());
                    currentMatch.put("BdMatchDay", match.getBdMatchDay());
                    matchList.add(currentMatch);
                }
            }
        }
    }

    /**
     * Keeps only matches with a non-empty selection list. ItemCount is that list's size, which
     * countSelections uses as the match's pick count; max and min come from MatchUtils over the
     * same list.
     */
    private void loadOtherMatches() {
        matchList.clear();
        for (MatchParent mp : Lottery_Bj.matchParents) {
            List<Match> matches = mp.getChildItems();

            for (Match match : matches) {
                if (match.getSelectItem().size() > 0) {
                    currentMatch = new HashMap<String, Object>();
                    currentMatch.put("MatchID", match.getId());
                    currentMatch.put("MainTeam", match.getHostName());
                    currentMatch.put("MainLoseBall", match.getLetScore());
                    currentMatch.put("GuestTeam", match.getGuestName());
                    currentMatch.put("StopSellTime", match.getStopSellTime());
                    currentMatch.put("MatchNumber", match.getMatchNumber());
                    currentMatch.put("ItemCount", match.getSelectItem().size());
                    // SelectShow is what the row displays and what buildOtherParams converts.
                    // SelectValue holds the index codes from joinIndexes.
                    currentMatch.put("SelectShow", match.getSelectShow());
                    currentMatch.put("SelectValue", joinIndexes(match.getSelectItem()));
                    currentMatch.put("SelectSp", spValues(match.getSelectItem()));
                    currentMatch.put("BdMatchDay", match.getBdMatchDay());
                    currentMatch.put("max", MatchUtils.findMaxSp(match.getSelectItem()));
                    currentMatch.put("min", MatchUtils.findMinSp(match.getSelectItem()));
                    currentMatch.put("Dt", match.isBile());
                    matchList.add(currentMatch);
                }
            }
        }
    }

    /**
     * Joins each item's "sp" in list order with commas, so 1.8 and 3.2 give "1.8,3.2". The
     * trailing comma is cut with substring, so the list must be non-empty; loadOtherMatches calls
     * this only when it is.
     */
    private String spValues(List<Map<String, Object>> selectItem) {
        String str = "";
        for(int i =0;i<selectItem.size();i++){
            str+=selectItem.get(i).get("sp").toString()+",";
        }
        str = str.substring(0,str.length()-1);
        return str;
    }

    /**
     * Turns each item's "index" into a comma-separated code. For playWay 2, only 0, 13 and 18 are
     * remapped, to 13, 18 and 31, and other indexes pass through. Only one branch runs, so 13
     * becomes 18 and stops there. Every other play adds one, so indexes 0 and 4 give "1,5". The
     * list must be non-empty for the final substring.
     */
    private String joinIndexes(List<Map<String, Object>> selectItem) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> map : selectItem) {
            int index = Integer.parseInt(map.get("index").toString());
            if(playWay==2){
                if(index==0){
                    index=13;
                }else if(index==13){
                    index=18;
                }else if(index==18){
                    index=31;
                }
            }else {
                index=index+1;
            }
            sb.append(index).append(",");
        }
        String str = sb.toString();
        str=str.substring(0,str.length()-1);
        return str;
    }

    /**
     * 刷新listview
     *
     * @param flag 0重建适配器，其他值只刷新数据
     */
    public void refreshList(int flag) {
        if (flag == 0) {
            if (playWay == 0) {
                spfAdapter = new Bj_listSpfAdapter();
                listView.setAdapter(spfAdapter);
            } else {
                otherAdapter = new Bj_listOtherAdapter();
                listView.setAdapter(otherAdapter);
            }
        } else {
            // With a nonzero flag the existing adapter is notified. When playWay is 0 but no spf
            // adapter exists yet, the else branch notifies otherAdapter if there is one.
            if (playWay == 0 && spfAdapter != null) {
                spfAdapter.notifyDataSetChanged();
            } else if (otherAdapter != null) {
                otherAdapter.notifyDataSetChanged();
            }
        }
        listView.setDivider(null);
        // The recount runs on every refresh, so after this call the count and SP lists always
        // follow matchList.
        countSelections();
    }

    /**
     * Rebuilds the six parallel lists from matchList, split by the Dt flag. For play 0, a match's
     * count is its number of picked outcomes (0 to 3); for other plays it is ItemCount. Example:
     * win and tie picked, not Dt, gives 2 in normalCounts plus that row's max and min in the
     * normal lists. Any exception, such as a missing key, is printed and leaves the lists only
     * partly filled.
     */
    private void countSelections() {
        try {
            normalCounts.clear();
            danCounts.clear();
            danMaxList.clear();
            normalMaxList.clear();
            danMinList.clear();
            normalMinList.clear();

            if (playWay == 0) {
                for (int i = 0; i < matchList.size(); i++) {
                    int count = 0;
                    if ((Boolean) matchList.get(i).get("winFlag")) {
                        count = count + 1;
                    }
                    if ((Boolean) matchList.get(i).get("tieFlag")) {
                        count = count + 1;
                    }
                    if ((Boolean) matchList.get(i).get("loseFlag")) {
                        count = count + 1;
                    }
                    if ((Boolean) matchList.get(i).get("Dt")) {
                        danCounts.add(count);
                        danMaxList.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        danMinList.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    } else {
                        normalMaxList.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        normalMinList.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                        normalCounts.add(count);
                    }
                }
            } else {
                for (int i = 0; i < matchList.size(); i++) {
                    if ((Boolean) matchList.get(i).get("Dt")) {
                        danCounts.add(Integer.parseInt(matchList.get(i).get("ItemCount").toString()));
                        danMaxList.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        danMinList.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    } else {
                        normalCounts.add(Integer.parseInt(matchList.get(i).get("ItemCount").toString()));
                        normalMaxList.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        normalMinList.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass types come from row n − 1 of PlayWays.passTypeNamesAll, where n is gamesNumber capped
     * at maxNumber, with the first danCount entries dropped. Example: 5 matches, maxNumber 3 and
     * danCount 1 use row 2 without its first entry.
     */
    private void loadPlayWays(int flag) {
        hiddenItems = new String[0];
        hiddenFlags = new boolean[0];
        if (gamesNumber > maxNumber) {
            String[] ss = PlayWays.passTypeNamesAll[maxNumber - 1];
            if (danCount >= 1) {
                playWays = new String[ss.length - danCount];
                for (int i = danCount; i < ss.length; i++) {
                    playWays[i - danCount] = ss[i];
                }
            } else {
                playWays = PlayWays.passTypeNamesAll[maxNumber - 1];
            }
        } else {
            String[] ss = PlayWays.passTypeNamesAll[gamesNumber - 1];
            if (danCount >= 1) {
                playWays = new String[ss.length - danCount];
                for (int i = danCount; i < ss.length; i++) {
                    playWays[i - danCount] = ss[i];
                }
            } else {
                playWays = PlayWays.passTypeNamesAll[gamesNumber - 1];
            }
        }

        // A new flag array is made on every call, so earlier ticks survive only if they are
        // rebuilt below.
        selectedFlags = new boolean[playWays.length];
        // 更新选中的过关方式
        if (flag == 0) {
            selectedPlays.clear();
            selectedPlays.add(playWays[playWays.length - 1]);
            selectedFlags[playWays.length - 1] = true;
        } else if (flag == 1) {
            // A copy is needed because selectedPlays is cleared before the comparison loop.
            List<String> winMoneyTempPlays = new ArrayList<>();
            winMoneyTempPlays.addAll(selectedPlays);

            selectedPlays.clear();
            for (int i = 0; i < playWays.length; i++) {
                if (winMoneyTempPlays.contains(playWays[i])) {
                    selectedFlags[i] = true;
                    selectedPlays.add(playWays[i]);
                } else {
                    selectedFlags[i] = false;
                }
            }
            if (selectedPlays.size() == 0) {
                selectedPlays.add(playWays[0]);
                selectedFlags[0] = true;
            }
        }
        // Several pass types show one combined label; a single one shows its own name.
        if(selectedPlays.size()>1){
            playWayText.setText("组合玩法");
        }else {
            playWayText.setText(selectedPlays.get(0));
        }
        updateSummary(selectedPlays);
    }

    /**
     * 同步selectedFlags数组和selectedPlays数组
     */
    private void syncSelection() {
        for (int i = 0; i < playWays.length; i++) {
            selectedFlags[i] = selectedPlays.contains(playWays[i]);
        }
    }

    /**
     * The bet count comes from ParlayCalculate over the selected pass types and the per-match pick
     * counts. Money is bets × 2 × multiple, read back from the text just set, so 3 bets at
     * multiple 2 show 12.
     */
    private void updateSummary(List<String> selectedPlays) {
        int betCount = parlayCalculator.calculateBetCount(selectedPlays, normalCounts, danCounts);
        investNumText.setText(String.valueOf(betCount));

        moneyText.setText(String.valueOf(Integer.parseInt(investNumText.getText().toString().trim()) * 2 * multiple));
        // The lower bound is the min award × multiple × 2 × 0.65, so 4.0 at multiple 1 shows
        // "5.20". The award calls use the selectedPlays field rather than the parameter; every
        // caller passes that same field.
        double flag = parlayCalculator.calculateMinAward(danMinList, normalMinList, this.selectedPlays);

        double prize = flag * multiple * 2 * 0.65;
        String str = moneyFormat.format(prize);

        // The upper bound averages over the max lists. It is capped at 5000000 before the same
        // scaling, so the cap shows as 6500000.00 at multiple 1.
        double totalReturn = parlayCalculator.calculateAverage(danMaxList, normalMaxList, this.selectedPlays);

        if (totalReturn > 5000000) {
            totalReturn = 5000000;
        }

        prize = totalReturn * multiple * 2 * 0.65;
        String prize_str = moneyFormat.format(prize);
        // Shown as "￥min-max" with both ends formatted by moneyFormat.
        String text = "￥" + str + "-" + prize_str;
        expectBonusText.setText(text);
    }

    /**
     * Builds "4501;<pass types>;<multiple>;" followed by the matches, Dt ones first. Each match is
     * "BdMatchDay,MatchNumber,MatchID:4501=" plus its picked outcome digits (0 win, 1 tie, 2
     * lose). Example: a Dt match with win and lose and a normal match with tie give
     * "…;D1,N1,I1:4501=0,2+D2,N2,I2:4501=1". The result is URL-encoded with App.charsetName; if
     * encoding fails, the empty string is returned.
     */
    private String buildSpfParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("4501").append(";");

        sb.append(joinPlays(selectedPlays)).append(";");

        sb.append(multiple).append(";");

        // Marks whether any Dt match was written, so the group separator is added only then.
        int count = 0;
        //拼对阵字符串
        //胆码
        for (int i = 0; i < matchList.size(); i++) {
            if ((Boolean) matchList.get(i).get("Dt")) {
                sb.append(matchList.get(i).get("BdMatchDay")).append(",");
                sb.append(matchList.get(i).get("MatchNumber")).append(",");
                sb.append(matchList.get(i).get("MatchID")).append(":");
                sb.append("4501").append("=");
                if ((Boolean) matchList.get(i).get("winFlag")) {
                    sb.append("0");
                    // A comma follows a digit only when a later outcome is also picked, so the
                    // digit list never ends in a comma.
                    if ((Boolean) matchList.get(i).get("tieFlag") || (Boolean) matchList.get(i).get("loseFlag")) {
                        sb.append(",");
                    }
                }
                if ((Boolean) matchList.get(i).get("tieFlag")) {
                    sb.append("1");
                    if ((Boolean) matchList.get(i).get("loseFlag")) {
                        sb.append(",");
                    }
                }
                if ((Boolean) matchList.get(i).get("loseFlag")) {
                    sb.append("2");
                }
                sb.append("|");
                count = 1;
            }
        }
        // The Dt group's trailing "|" is swapped for "+", which separates it from the normal
        // matches.
        if (count > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
            sb.append("+");
        }
        //普通对阵
        for (int i = 0; i < matchList.size(); i++) {
            if (!(Boolean) matchList.get(i).get("Dt")) {
                sb.append(matchList.get(i).get("BdMatchDay")).append(",");
                sb.append(matchList.get(i).get("MatchNumber")).append(",");
                sb.append(matchList.get(i).get("MatchID")).append(":");
                sb.append("4501").append("=");
                if ((Boolean) matchList.get(i).get("winFlag")) {
                    sb.append("0");
                    if ((Boolean) matchList.get(i).get("tieFlag") || (Boolean) matchList.get(i).get("loseFlag")) {
                        sb.append(",");
                    }
                }
                if ((Boolean) matchList.get(i).get("tieFlag")) {
                    sb.append("1");
                    if ((Boolean) matchList.get(i).get("loseFlag")) {
                        sb.append(",");
                    }
                }
                if ((Boolean) matchList.get(i).get("loseFlag")) {
                    sb.append("2");
                }
                sb.append("|");
            }
        }
        // Drops the last character. Normally this is the trailing "|" of the normal group; it is
        // the "+" when every match is Dt, and the ";" after the multiple when matchList is empty.
        sb.replace(sb.length() - 1, sb.length(), "");
        String str = "";
        try {
            str = URLEncoder.encode(sb.toString(), App.charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Removes every hyphen from the shown selection before conversion, so "1-0,2-1" is looked up
     * as "10" and "21".
     */
    private String formatSelect(String selectShow, int code) {
        boolean b = selectShow.contains("-");
        if(!b){
           return convertCodes(selectShow,code);
        }else{
           String str = selectShow.replaceAll("\\-","");
           return convertCodes(str,code);
        }
    }

    /**
     * Same layout as buildSpfParams, but the play code is playCodes[playWay] and each match's
     * SelectShow is converted into name-table indexes by formatSelect. This one uses the
     * one-argument URLEncoder.encode.
     */
    private String buildOtherParams() {
        StringBuilder sb = new StringBuilder();//对阵字符串
        // playWay must lie within 0 to 4 to index playCodes.
        int playCode = playCodes[playWay];
        sb.append(playCode).append(";");

        sb.append(joinPlays(selectedPlays)).append(";");

        sb.append(multiple).append(";");

        {
            int count = 0;
            for (int i = 0; i < matchList.size(); i++) {
                if ((Boolean) matchList.get(i).get("Dt")) {
                    sb.append(matchList.get(i).get("BdMatchDay")).append(",");
                    sb.append(matchList.get(i).get("MatchNumber")).append(",");
                    sb.append(matchList.get(i).get("MatchID")).append(":");
                    sb.append(playCode).append("=");
                    String code = formatSelect(matchList.get(i).get("SelectShow").toString(), playCode);
                    sb.append(code);
                    sb.append("|");
                    count = 1;
                }
            }
            // As in the win/tie/lose encoder, the Dt group ends with "+" instead of "|".
            if (count > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
                sb.append("+");
            }
            for (int i = 0; i < matchList.size(); i++) {
                if (!(Boolean) matchList.get(i).get("Dt")) {
                    sb.append(matchList.get(i).get("BdMatchDay")).append(",");
                    sb.append(matchList.get(i).get("MatchNumber")).append(",");
                    sb.append(matchList.get(i).get("MatchID")).append(":");
                    sb.append(playCode).append("=");
                    String code = formatSelect(matchList.get(i).get("SelectShow").toString(), playCode);
                    sb.append(code);
                    sb.append("|");
                }
            }
        }
        // Removes the trailing "|" of the last normal match, or the "+" when every match is Dt.
        sb.replace(sb.length() - 1, sb.length(), "");
        return URLEncoder.encode(sb.toString());
    }

    /**
     * Converts the pass-type names to wire form and joins them with commas. "单关" becomes "1*1",
     * and every other name has "串" replaced by "*", so "3串1" becomes "3*1".
     */
    private String joinPlays(List<String> selectedPlays) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < selectedPlays.size(); i++) {
            if (selectedPlays.get(i).equals("单关")) {
                sb.append("1*1");
                sb.append(",");
            } else {
                sb.append(selectedPlays.get(i).replaceAll("串", "*"));
                sb.append(",");
            }
        }
        // An empty list gives an empty builder; the guard keeps replace from running on it.
        if (sb.length() > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString();
    }

    /**
     * Outcomes that are not picked count as 0, and the largest of the three is returned. With
     * nothing picked the result is 0.
     */
    private double maxPrize(boolean winFlag, boolean tieFlag, boolean loseFlag, double winSp, double tieSp, double loseSp) {
        if (!winFlag) {
            winSp = 0;
        }
        if (!tieFlag) {
            tieSp = 0;
        }
        if (!loseFlag) {
            loseSp = 0;
        }
        double max = winSp;
        if (max < tieSp) {
            max = tieSp;
        }
        if (max < loseSp) {
            max = loseSp;
        }
        return max;
    }

    /**
     * Returns the smallest positive SP among the picked outcomes. Win 2.1 and lose 3.5 picked sort
     * to [0, 2.1, 3.5], giving 2.1. With nothing picked, or only zero SPs, the result is 0.
     */
    private double minPrize(boolean winFlag, boolean tieFlag, boolean loseFlag, double winSp, double tieSp, double loseSp) {
        if (!winFlag) {
            winSp = 0;
        }
        if (!tieFlag) {
            tieSp = 0;
        }
        if (!loseFlag) {
            loseSp = 0;
        }
        List<Double> list = new ArrayList<Double>();
        list.add(winSp);
        list.add(tieSp);
        list.add(loseSp);
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) > 0) {
                return list.get(i);
            }
        }
        return 0;
    }

    /**
     * Shows the confirm dialog with the displayed money and the wire-form pass types. The order is
     * sent only from its onConfirm, and committing blocks a second submission while a request is
     * running.
     */
    private void confirmOrder() {
        if (committing) {
            Toast.makeText(this, "正在处理,请勿重复提交订单!", Toast.LENGTH_LONG).show();
            return;
        }
        DialogUtils.showMatchCommitDialog("北京单场", this.moneyText.getText().toString(), joinPlays(selectedPlays), this, new DialogUtils.BtnCopyClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(boolean isOpen, int orderType) {
                // Kept in a field so onCommitResult can cancel it. It is shown before the task
                // starts.
                progressDialog = new ProgressDialog(BjList.this);
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                committing = true;
                autoBuyFlag = isOpen;
                buyType = orderType;

                CommitTask task = new CommitTask();
                // Bet count, multiple and money go in as strings in that order, and commitOrder
                // parses them back to ints. A new cached thread pool is created for each
                // submission.
                task.executeOnExecutor(Executors.newCachedThreadPool(), investNumText.getText().toString(), "" + multiple, moneyText.getText().toString());
            }

        });
    }

    /**
     * Only stores the value; the caller must run updateSummary to redraw the totals.
     */
    private void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * 0玩法，1倍数
     */
    private void dismissPopup(int i) {
        // Either popup may still be null before it is first opened. Values of i other than 0 and 1
        // do nothing.
        switch (i) {
            case 0:
                if (playWayPopup != null && playWayPopup.isShowing()) {
                    playWayPopup.dismiss();
                }
                break;
            case 1:
                if (multiplePopup != null && multiplePopup.isShowing()) {
                    multiplePopup.dismiss();
                }
                break;
        }
    }

    /**
     * 选中玩法事件
     */
    private void applyPlaySelection() {
        // Rebuilds selectedPlays from the ticked flags in playWays order. If nothing is ticked,
        // the last pass type is used, the same default as loadPlayWays.
        selectedPlays.clear();
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i]) {
                selectedPlays.add(playWays[i]);
            }
        }

        if (selectedPlays.size() == 0) {
            selectedPlays.add(playWays[playWays.length - 1]);
        }

        updateSummary(selectedPlays);
        if(selectedPlays.size()>1){
            playWayText.setText("组合玩法");
        }else {
            playWayText.setText(selectedPlays.get(0));
        }
    }

    /**
     * Row adapter for play 0. Each row shows the teams, the handicap, three SP cells whose
     * selected state mirrors the pick flags, and a delete button; clicks edit the row maps in
     * place.
     */
    class Bj_listSpfAdapter extends BaseAdapter {
        /**
         * Shared by all rows and reassigned on each getView. Listeners capture the row's views at
         * the time they are created.
         */
        ViewHolder holder;

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself, not the row map.
            return arg0;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only for a fresh view; recycled views reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(BjList.this, R.layout.bjdc_listnumber_spf_item, null);
                holder = new ViewHolder();
                holder.mainTeam = (TextView) convertView
                        .findViewById(R.id.bj_item_mainTeam);
                holder.guestTeam = (TextView) convertView
                        .findViewById(R.id.bj_item_guestTeam);
                holder.winText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_win);
                holder.tieText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_tie);
                holder.loseText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_lose);
                holder.deleteText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_Del);
                holder.vsText = (TextView) convertView
                        .findViewById(R.id.bj_item_vs);
                holder.matchNumberText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_matchNumber);
                holder.loseBallText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_loseBall);
                holder.dtText = (TextView) convertView
                        .findViewById(R.id.bj_item_txt_dt);
                holder.winLayout = (LinearLayout) convertView
                        .findViewById(R.id.bj_item_layout_win);
                holder.tieLayout = (LinearLayout) convertView
                        .findViewById(R.id.bj_item_layout_tie);
                holder.loseLayout = (LinearLayout) convertView
                        .findViewById(R.id.bj_item_layout_lose);
                // The Dt cell is set GONE, so rows of this adapter show no Dt toggle.
                holder.dtText.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mainTeam.setText(matchList.get(position).get("MainTeam").toString());

            holder.guestTeam.setText(matchList.get(position).get("GuestTeam").toString());

            String matchNum = matchList.get(position).get("MatchNumber").toString();
            holder.matchNumberText.setText(matchNum);

            // Cleared first because a recycled view keeps the selected state of its previous row.
            holder.winLayout.setSelected(false);
            holder.tieLayout.setSelected(false);
            holder.loseLayout.setSelected(false);

            // An empty MainLoseBall counts as 0; otherwise it is parsed and truncated to int. "-1"
            // shows "(-1)" in red, "2" shows "(+2)" in green, and "0.5" truncates to 0 and shows
            // nothing.
            int mainLoosBall = 0;
            if(!"".equals(matchList.get(position).get("MainLoseBall").toString())){
                mainLoosBall = (int) Double.parseDouble(matchList.get(position).get("MainLoseBall").toString());
            }
            holder.vsText.setText(getString(R.string.vs));

            holder.winText.setText("" + matchList.get(position).get("win"));
            holder.tieText.setText("" + matchList.get(position).get("tie"));
            holder.loseText.setText("" + matchList.get(position).get("lose"));
            // Inside this adapter, onclick refers to the nested listener class. Types 1, 2 and 3
            // toggle win, tie and lose; type 4 toggles Dt.
            holder.winLayout.setOnClickListener(new onclick(position, 1, holder.winText));
            holder.tieLayout.setOnClickListener(new onclick(position, 2, holder.tieText));
            holder.loseLayout.setOnClickListener(new onclick(position, 3, holder.loseText));
            holder.dtText.setOnClickListener(new onclick(position, 4, holder.dtText));
            // Cleared first so a recycled row does not keep another match's handicap.
            holder.loseBallText.setText("");
            if (mainLoosBall != 0) {
                if (mainLoosBall < 0) {
                    holder.loseBallText.setText("(" + matchList.get(position).get("MainLoseBall").toString() + ")");
                    holder.loseBallText.setTextColor(Color.rgb(255, 0, 0));
                } else {
                    holder.loseBallText.setText("(+" + mainLoosBall + ")");
                    holder.loseBallText.setTextColor(Color.rgb(13, 179, 17));
                }
            }
            if ((Boolean) matchList.get(position).get("winFlag")) {
                holder.winLayout.setSelected(true);
                // Picking win turns the handicap text white, overriding the red or green set
                // above.
                holder.loseBallText.setTextColor(Color.WHITE);
            }
            if ((Boolean) matchList.get(position).get("tieFlag")) {
                holder.tieLayout.setSelected(true);
            }
            if ((Boolean) matchList.get(position).get("loseFlag")) {
                holder.loseLayout.setSelected(true);
            }
            // Deletes only for play 0 with more than one match. It then rebuilds the adapter and
            // resets the pass-type choice to its default.
            holder.deleteText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (playWay == 0 && gamesNumber > 1) {
                        matchList.remove(position);
                        gamesNumber--;
                        refreshList(0);
                        loadPlayWays(0);
                    } else {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView mainTeam;
            TextView guestTeam;
            TextView vsText;
            TextView matchNumberText;
            TextView winText;
            TextView tieText;
            TextView loseText;
            TextView deleteText;
            TextView dtText;
            TextView loseBallText;
            LinearLayout winLayout;
            LinearLayout tieLayout;
            LinearLayout loseLayout;
        }

        /**
         * Toggles one pick or the Dt flag of its row and refuses to clear the only pick left when
         * one match remains. After any click, max and min are recomputed from the current flags, a
         * match left with no picks is removed, and the list and pass types are refreshed.
         */
        class onclick implements OnClickListener {
            Map<String, Object> currentMatch = null;
            int position;
            int type;
            TextView textView;

            public onclick(int position, int type, TextView textView) {
                this.position = position;
                this.type = type;
                this.textView = textView;
            }

            @Override
            public void onClick(View v) {
                // This is the same map object held in matchList, so each put changes the row
                // directly; the later set stores the same reference again.
                currentMatch = matchList.get(position);
                switch (type) {
                    case 1:
                        if ((Boolean) matchList.get(position).get("winFlag")) {
                            // When win is the only pick of the only match, the toast shows and
                            // break leaves the flags unchanged. The recompute and refresh after
                            // the switch still run.
                            if (gamesNumber <= 1 && !(Boolean) matchList.get(position).get("tieFlag") && !(Boolean) matchList.get(position).get("loseFlag")) {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            currentMatch.put("winFlag", false);
                        } else {
                            currentMatch.put("winFlag", true);
                        }
                        break;
                    case 2:
                        if ((Boolean) matchList.get(position).get("tieFlag")) {
                            if (gamesNumber <= 1 && !(Boolean) matchList.get(position).get("winFlag") && !(Boolean) matchList.get(position).get("loseFlag")) {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            currentMatch.put("tieFlag", false);
                        } else {
                            currentMatch.put("tieFlag", true);
                        }
                        break;
                    case 3:
                        if ((Boolean) matchList.get(position).get("loseFlag")) {
                            if (gamesNumber <= 1 && !(Boolean) matchList.get(position).get("tieFlag") && !(Boolean) matchList.get(position).get("winFlag")) {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            currentMatch.put("loseFlag", false);
                        } else {
                            currentMatch.put("loseFlag", true);
                        }
                        break;
                    case 4:
                        // Clearing Dt always succeeds and lowers danCount by one.
                        if ((Boolean) matchList.get(position).get("Dt")) {
                            danCount = danCount - 1;
                            currentMatch.put("Dt", false);
                        } else {
                            // Dt limit: MaxCount is the smaller of the row count and maxNumber,
                            // and the new Dt count must stay below it. With 4 rows and maxNumber 3
                            // the limit is 3, so a second Dt is allowed and a third is refused.
                            int MaxCount = 0;
                            if (maxNumber > matchList.size()) {
                                MaxCount = matchList.size();
                            } else {
                                MaxCount = maxNumber;
                            }
                            if (danCount + 1 >= MaxCount) {
                                Toast.makeText(BjList.this, "不能全部为胆码", Toast.LENGTH_SHORT).show();
                            } else {
                                danCount = danCount + 1;
                                currentMatch.put("Dt", true);
                            }
                        }
                        break;
                }
                // Unpicked outcomes drop out of max and min, so toggling a pick changes both
                // values used by the summary.
                currentMatch.put("max", maxPrize(((Boolean) currentMatch.get("winFlag")).booleanValue(), ((Boolean) currentMatch.get("tieFlag")).booleanValue(), ((Boolean) currentMatch.get("loseFlag")).booleanValue(), Double.parseDouble(currentMatch.get("win").toString()), Double.parseDouble(currentMatch.get("tie").toString()), Double.parseDouble(currentMatch.get("lose").toString())));
                currentMatch.put("min", minPrize(((Boolean) currentMatch.get("winFlag")).booleanValue(), ((Boolean) currentMatch.get("tieFlag")).booleanValue(), ((Boolean) currentMatch.get("loseFlag")).booleanValue(), Double.parseDouble(currentMatch.get("win").toString()), Double.parseDouble(currentMatch.get("tie").toString()), Double.parseDouble(currentMatch.get("lose").toString())));

                matchList.set(position, currentMatch);

                // A match with no picks left is dropped, and the match count follows.
                if (!(Boolean) currentMatch.get("winFlag") && !(Boolean) currentMatch.get("tieFlag") && !(Boolean) currentMatch.get("loseFlag")) {
                    matchList.remove(position);
                    gamesNumber--;
                }

                // refreshList(1) only notifies the adapter; loadPlayWays(0) then resets the pass
                // types to the last offered one.
                refreshList(1);
                loadPlayWays(0);
            }
        }

    }

    /**
     * Row adapter for the other plays. Each row lists its shown selections, each with the SP at
     * the same position, plus Dt and delete controls.
     */
    class Bj_listOtherAdapter extends BaseAdapter {
        ViewHolder1 holder;

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(BjList.this, R.layout.bjdc_listnumber_other_item, null);
                holder = new ViewHolder1();
                holder.mainTeam = (TextView) convertView
                        .findViewById(R.id.bj_item_other_mainTeam);
                holder.guestTeam = (TextView) convertView
                        .findViewById(R.id.bj_item_other_keTeam);
                holder.selectItemText = (TextView) convertView
                        .findViewById(R.id.bj_item_other_txt_selectItem);
                holder.deleteText = (TextView) convertView
                        .findViewById(R.id.bj_item_other_txt_Del);
                holder.vsText = (TextView) convertView
                        .findViewById(R.id.bj_item_other_vs);
                holder.matchNoText = (TextView) convertView
                        .findViewById(R.id.item_txt_matchNo);
                holder.selectView = (WrapView) convertView.findViewById(R.id.match_bj_selectView);
                holder.dtText = (TextView) convertView.findViewById(R.id.bj_item_other_txt_dt);
                holder.dtText.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            holder.mainTeam.setText(matchList.get(position).get("MainTeam").toString());
            holder.guestTeam.setText(matchList.get(position).get("GuestTeam").toString());

            holder.matchNoText.setText(matchList.get(position).get("MatchNumber").toString());

            // Both strings are split on commas and paired by index, so SelectSp must have at least
            // as many entries as SelectShow.
            String[] show = matchList.get(position).get("SelectShow").toString().split(",");
            String[] sps = matchList.get(position).get("SelectSp").toString().split(",");
            // Old selection views are removed because a recycled row still holds its previous
            // match's items.
            holder.selectView.removeAllViews();
            for (int i = 0; i < show.length; i++) {
                View playView = View.inflate(BjList.this, R.layout.item_match_view1, null);
                TextView textPlay = (TextView) playView.findViewById(R.id.text_plays);
                TextView textSp = (TextView) playView.findViewById(R.id.text_plays_sp);
                textPlay.setText(show[i]);
                textSp.setText(sps[i]);
                holder.selectView.addView(playView);
            }

            holder.vsText.setText(getString(R.string.vs));
            // Same Dt rule as in the play-0 listener: the new count must stay below the smaller of
            // the row count and maxNumber.
            holder.dtText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((Boolean) matchList.get(position).get("Dt")) {
                        danCount = danCount - 1;
                        matchList.get(position).put("Dt", false);
                    } else {
                        int MaxCount = 0;
                        if (maxNumber > matchList.size()) {
                            MaxCount = matchList.size();
                        } else {
                            MaxCount = maxNumber;
                        }
                        if (danCount + 1 >= MaxCount) {
                            Toast.makeText(BjList.this, "不能全部为胆码", Toast.LENGTH_SHORT).show();
                        } else {
                            danCount = danCount + 1;
                            matchList.get(position).put("Dt", true);
                        }
                    }
                    refreshList(1);
                    loadPlayWays(0);
                }
            });
            // Deletion needs more than one match; it rebuilds the adapter and resets the pass
            // types.
            holder.deleteText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (gamesNumber > 1) {
                        matchList.remove(position);
                        gamesNumber--;
                        refreshList(0);
                        loadPlayWays(0);
                    } else {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder1 {
            TextView mainTeam;
            TextView guestTeam;
            TextView selectItemText;
            TextView deleteText;
            TextView dtText;
            TextView vsText;
            WrapView selectView;
            TextView matchNoText;
        }
    }

    /**
     * Maps each comma-separated name to its position in the name table for play code 4504, 4505,
     * 4502 or 4503. Any other code yields "". With a table ["a","b","c"], the input "c,a" gives
     * "2,0," and is trimmed to "2,0".
     */
    private String convertCodes(String str, int pId) {
        String bStr = "";
        String[] strs = str.split(",");
        if (pId == 4504) {
            bStr = findIndexes(strs,LotStr.scoreNamesTwo);
        } else if (pId == 4505) {
            bStr = findIndexes(strs,LotStr.winDrawLoseDoubleNamesTwo);
        } else if (pId == 4502) {
            bStr = findIndexes(strs,LotStr.goalNamesTwo);
        } else if (pId == 4503) {
            bStr = findIndexes(strs,LotStr.upDownSingleDoubleNames);
        }
        // Cuts the trailing comma that findIndexes leaves after the last index.
        if(bStr.length()>1) {
            bStr = bStr.substring(0, bStr.length()- 1);
        }
        return bStr;
    }

    /**
     * For each input name in order, appends every table position holding an equal string, each
     * followed by a comma. Names not in the table add nothing, so the output can hold fewer
     * entries than the input.
     */
    public String findIndexes(String[] strs , String[] scoreNamesTwo) {
        String bStr="";
        for(int i =0;i<strs.length;i++){
            for(int j=0;j<scoreNamesTwo.length;j++){
                if(scoreNamesTwo[j].equals(strs[i])){
                     bStr+=j+",";
                }
            }
        }
        return bStr;
    }

    /**
     * Runs the purchase off the main thread and handles the outcome back on it. commitOrder
     * returns the scheme id on success, -10000 with errorMessage set when the response carries an
     * error, -1 when no response object comes back, and the current schemeId (0 unless already
     * set) if anything throws.
     */
    class CommitTask extends AsyncTask<String, Integer, Integer> {
        private Integer schemeId = 0;
        private String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return commitOrder(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onCommitResult(result);
        }

        protected Integer commitOrder(String... params) {
            try {
                int ProjectId = issueId;
                // The match string is built here on the background thread from matchList.
                String SelectedId = playWay == 0 ? buildSpfParams() : buildOtherParams();
                int BuyBetNum = Integer.parseInt(params[0]);
                int BuyAmount = Integer.parseInt(params[1]);
                int money = Integer.parseInt(params[2]);

                // 45 is the same lottery id that the co-buy button sends to NumerousOrder.
                AppCall appCall = Lottery.buy(45, 0, ProjectId, 0, SelectedId, BuyBetNum, BuyAmount, money, 1, 1, money, 1, 0, 0, "", 1, 0, autoBuyFlag, buyType, 0, "", 1, true, commitExtra);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        // Result is parsed as a double and then cast, so "123.0" gives 123.
                        schemeId = (int) Double.parseDouble(appCall.Result.toString());
                    } else {
                        errorMessage = appCall.Error;
                        schemeId = -10000;
                    }
                } else {
                    schemeId = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return schemeId;
        }

        /**
         * Always clears committing and the progress dialog first. A positive id resets the slip,
         * zeroes DismountTicket_Zq.selectedCount and offers either to open the scheme or to return
         * to Lottery_Bj with Flag 1. Any other result shows errorMessage, through the recharge
         * dialog when it mentions recharging or an insufficient balance.
         */
        protected void onCommitResult(Integer result) {
            committing = false;
            progressDialog.cancel();
            if (result > 0) {
                matchList.clear();
                refreshList(0);
                moneyText.setText("0");
                investNumText.setText("0");
                expectBonusText.setText("￥0");
                DismountTicket_Zq.selectedCount = 0;
                DialogUtils.showLotteryTips(BjList.this, "彩票预约成功，请等待出票。", " 确  定 ", "查看方案", new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(BjList.this, BettingSchemes.class);
                        // schemeId is the task field set in commitOrder, so it matches the
                        // positive result handled here.
                        intent.putExtra("SchemeId", schemeId);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        Intent it = new Intent(BjList.this, Lottery_Bj.class);
                        it.putExtra("Flag", 1);
                        it.putExtra("PlayFlag", playWay);
                        startActivity(it);
                        // Finishing keeps Back from returning to the emptied slip.
                        finish();
                    }
                });
                return;
            } else if (result <= 0) {
                if (result == -1) {
                    DialogUtils.showMessageBox(BjList.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {

                        @Override
                        public void onConfirm() {

                        }
                    });
                } else if(errorMessage.contains("充值") || errorMessage.contains("余额不足")){
                    DialogUtils.showGoRechargeDialog(BjList.this, errorMessage, isFinishing());
                }
                else {
                    DialogUtils.showMessageBox(BjList.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Activity-level handler for the back, pass-type, multiple, co-buy and confirm buttons,
     * dispatched on the view id.
     */
    class onclick implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    // Returns to the match list with Flag 0 and the current play, then closes this
                    // screen.
                    Intent it = new Intent(BjList.this, Lottery_Bj.class);
                    it.putExtra("Flag", 0);
                    it.putExtra("PlayFlag", playWay);
                    startActivity(it);
                    finish();
                    break;
                case R.id.text_spn_playWay:
                    // Closes the multiple popup first so only one popup is open at a time.
                    dismissPopup(1);
                    if (playWayPopup != null && playWayPopup.isShowing()) {
                        playWayPopup.dismiss();
                    } else {
                        // applyPlaySelection can add a fallback pass type without ticking its
                        // flag; this brings the flags back in line before the popup shows them.
                        syncSelection();
                        Point point = ScreenUtils.getScreenSize(BjList.this);
                        // The popup receives the selectedFlags array itself; each item click makes
                        // applyPlaySelection read the flags back into selectedPlays.
                        playWayPopup = PopUtils.createMatchPassWindow(BjList.this, point.y, point.y - bottomLayout.getTop(), bottomLayout, playWays, selectedFlags, hiddenItems, hiddenFlags, new PopUtils.ItemClick() {
                            @Override
                            public void onItemSelected(String way) {
                                applyPlaySelection();
                            }
                        });
                    }
                    break;
                case R.id.text_scheme_multiple:
                    dismissPopup(0);
                    if (multiplePopup != null && multiplePopup.isShowing()) {
                        multiplePopup.dismiss();
                    } else {
                        Point point = ScreenUtils.getScreenSize(BjList.this);
                        multiplePopup = PopUtils.createMultiplePopup(BjList.this, bottomLayout, point.y, point.y - bottomLayout.getTop(), multipleText, new PopUtils.SetMultiple() {
                            @Override
                            public void onMultipleSelected(int m) {
                                // Stores the multiple and then redraws money and the bonus range
                                // for the current selection.
                                setMultiple(m);
                                updateSummary(selectedPlays);
                            }
                        });
                    }
                    break;
                case R.id.text_coBuy:
                    // Hands the slip to NumerousOrder. issueId goes under both IssueID and
                    // IssueName, and lotteryNum is the same encoded string a direct submission
                    // sends.
                    Intent intent = new Intent(BjList.this, NumerousOrder.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("IssueID", issueId);// 期号
                    bundle.putInt("IssueName", issueId);// 期号
                    bundle.putInt("LotteryID", 45);
                    bundle.putString("InvestNum", investNumText.getText().toString());// 注数
                    bundle.putString("money", moneyText.getText().toString());
                    bundle.putString("multiple_", "" + multiple);
                    bundle.putString("lotteryNum", playWay == 0 ? buildSpfParams() : buildOtherParams());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.list_txt_Confirm:
                    // An empty slip only shows a toast.
                    if (matchList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_LONG).show();
                    } else {
                        if (UserInfo.isLogin()) {
                            // When a pay password is needed a message is collected and sent with the order as
                            // commitExtra.
                            if (SoftApplication.isPayPasswordNeeded()) {
                                DialogUtils.showPayPwdDialog(BjList.this, new DialogUtils.DialogMessageClick() {

                                    @Override
                                    public void onConfirm(String str) {
                                        commitExtra = str;
                                        confirmOrder();
                                    }

                                    @Override
                                    public void onCancel(String message) {

                                    }
                                });
                            } else {
                                confirmOrder();
                            }
                        } else {
                            // A user who is not logged in is sent to Login, and nothing is
                            // submitted.
                            Intent it1 = new Intent(BjList.this, Login.class);
                            startActivity(it1);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent after the framework call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
