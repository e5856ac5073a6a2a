/*
 * Lets the user spread a set of football or basketball parlay bets over individual bet lines by
 * choosing how many multiples each line gets, then buys the result or hands it to a joint-buy
 * screen. onCreate binds the views, expands the selected matches into index combinations and then
 * into Optimization lines, one per cross product of picks, and finally spreads the starting amount
 * evenly. The money-mode optimizers (average, cold, hot) and the prize-mode optimizer all rewrite
 * the multiples in the shared optimizations list and pass it to the adapter. encodeTicket turns
 * the selected lines into a GBK URL-encoded ticket string, which both the joint-buy bundle and
 * CommitTask use; CommitTask buys on a worker thread.
 */
package britenex.ydniu.optimization;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.OptimizationAdapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.ParlayCalculate;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.config.PlayWays;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.Optimization;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.lottery.lotteryList.BasketBallList;
import britenex.ydniu.lottery.lotteryList.FootBallList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.numerous.NumerousOrder;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Each stake costs 2 throughout this screen: refreshStake, the optimizers, the joint-buy bundle
 * and CommitTask all turn a count of multiples into money by multiplying by 2.
 */
public class Prize_Optimization extends BaseActivity {

    private LinearLayout backLayout;

    /**
     * Visible in money mode and hidden in prize mode, as updateModeView switches it.
     */
    private LinearLayout prizeLayout;
    private LinearLayout prizeCheckLayout, moneyCheckLayout;
    private CheckBox prizeCheckBox, moneyCheckBox;
    /**
     * Shows the stake count and cost as "N注M元", rewritten by refreshStake and resetState.
     */
    private TextView invertNumView;
    /**
     * Holds the budget in money mode and the target prize in prize mode; any change clears the
     * optimizer highlight through the watcher set in bindListeners.
     */
    private EditText moneyEdit;
    /**
     * Shown only in prize mode; its click runs optimizeByPrize with the entered prize.
     */
    private TextView confirmView;
    private TextView avgView, hotView, coldView;
    private TextView submitView, jointBuyView;

    /**
     * 72 selects the football branches; 73 the basketball ticket encoding, and any id other than
     * 72 loads the basketball selections.
     */
    private int lotteryId;
    /**
     * Read from the "number" extra and shown as the stake count in resetState's first label.
     */
    private int issueNumber;
    /**
     * Starts as the "money" extra; refreshStake replaces it with the current stakes × 2, and the
     * commit dialog displays it.
     */
    private int originalMoney;

    /**
     * Points at the static selection list of FootBallList or BasketBallList; positions in this
     * list are the indexes stored in combinations.
     */
    private List<Match> matches = new ArrayList<>();
    private List<String> playList = new ArrayList<>();
    /**
     * Dash-joined match indexes such as "0-2-3", filled by generateCombinations and read by
     * buildOptimizations.
     */
    private List<String> combinations = new ArrayList<>();
    /**
     * One entry per concrete bet line; its order changes with each sort, and the optimizers use
     * position 0 as the next line to grow.
     */
    private List<Optimization> optimizations = new ArrayList<>();
    private OptimizationAdapter adapter;

    private int mode = 0;
    /**
     * The last money-mode optimizer run, read by refreshStake to rerun the same one.
     */
    private int optimizeType = 0;
    /**
     * Static, so the value is shared by every instance of this activity; the optimizers set it to
     * the selected stakes × 2.
     */
    public static double totalMoney;
    /**
     * The US symbols keep a dot as decimal separator, so the formatted text can be read back by
     * Double.parseDouble on any device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Scratch lists for buildFootballCode; each call clears and refills them.
     */
    private List<String> type7206Items = new ArrayList<String>();
    private List<String> type7201Items = new ArrayList<String>();
    private List<String> type7204Items = new ArrayList<String>();
    private List<String> type7202Items = new ArrayList<String>();
    private List<String> type7203Items = new ArrayList<String>();
    /**
     * Pay password collected by commitOrder's dialog and passed to the purchase.
     */
    private String message = "";
    public ProgressDialog progressDialog;
    private boolean committing = false;

    /**
     * Scratch lists for buildBasketballCode, cleared at the start of each call.
     */
    private List<String> type7301Items = new ArrayList<String>();
    private List<String> type7302Items = new ArrayList<String>();
    private List<String> type7304Items = new ArrayList<String>();
    private List<String> type7303Items = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_optimization);
        // initViews must come first: it creates the adapter that buildOptimizations fills and
        // registers the watcher; resetState needs the optimization lines, so loadData runs before
        // it.
        initViews();
        loadData();
        resetState();
    }

    /**
     * 更新注数和金额
     */
    public void refreshStake(int multiple) {

        // In money mode every entry's multiple is counted, otherwise only selected ones; all four
        // optimizers set unselected lines to 0, so the two counts agree after any of them runs.
        // Example: multiples 3, 1 and 2 give n1 = 6, shown as 6注12元.
        int n1 = 0;
        for(Optimization optimization : optimizations) {
            if(mode == 0) {
                n1 = n1 + optimization.getMulitpe();
            }
            else {
                if(optimization.isSelect()) {
                    n1 = n1 + optimization.getMulitpe();
                }
            }
        }
        // Every call in this class passes 0, which only refreshes the label; a non-zero multiple
        // also rewrites moneyEdit and totalMoney, or reruns an optimizer.
        if(multiple != 0) {
            //本金模式下按新的注数重新优化
            if(mode == money && multiple == 2) {
                switch (optimizeType) {
                    case 0:
                        selectOptimizeType(0);
                        optimizeAverage(n1 * 2);
                        refreshStake(0);
                        return;
                    case 1:
                        selectOptimizeType(1);
                        optimizeCold(n1 * 2);
                        refreshStake(0);
                        return;
                    case 2:
                        selectOptimizeType(2);
                        optimizeHot(n1 * 2);
                        refreshStake(0);
                        return;
                }
            }
            // Setting the text fires the watcher, which already clears the three highlights; the
            // cursor is then moved to the end of the new amount.
            moneyEdit.setText(n1 * 2 + "");
            totalMoney = n1 * 2;
            moneyEdit.setSelection(moneyEdit.getText().length());
            avgView.setSelected(false);
            coldView.setSelected(false);
            hotView.setSelected(false);

        }
        // Keeping originalMoney at the latest cost makes the commit dialog show the same amount as
        // this label.
        originalMoney = n1 * 2;
        invertNumView.setText(Html.fromHtml(n1 + "<font color='#666666'>注</font>"
                + originalMoney
                + "<font color='#666666'>元</font>"));

    }

    /**
     * Without extras lotteryId stays 0, so the basketball branch below is taken.
     */
    private void loadData() {
        if(this.getIntent().getExtras() != null) {
            playList = this.getIntent().getExtras().getStringArrayList("plays");
            lotteryId = this.getIntent().getExtras().getInt("Lottery");
            issueNumber = this.getIntent().getExtras().getInt("number");
            originalMoney = this.getIntent().getExtras().getInt("money");

        }
        // matches is assigned the static list itself, not a copy, so the match indexes built here
        // refer to that list.
        if(lotteryId == 72) {
            matches = FootBallList.matches;
            buildCombinations();
        }
        else {
            matches = BasketBallList.selectedMatches;
            buildCombinations();
        }
        // buildOptimizations ends with adapter.setData, so the adapter from initViews must already
        // exist.
        buildOptimizations();
    }

    /**
     * buildOptimizations reads these values by the same position as the getSelectShow parts and
     * the joined indexes, so all three must come in the same order.
     */
    private List<String> extractSpValues(List<Map<String, Object>> teamSp) {
        List<String> spValues = new ArrayList<String>();
        for(int i = 0; i < teamSp.size(); i++) {
            spValues.add(teamSp.get(i).get("sp").toString());
        }
        return spValues;
    }

    /**
     * Each index goes through Integer.parseInt and back, so text such as "02" becomes "2". Cutting
     * the last comma needs at least one item: with an empty list substring(0, -1) throws.
     */
    private String joinIndexes(List<Map<String, Object>> selectItem) {
        StringBuilder indexStrBuilder = new StringBuilder();
        for(Map<String, Object> item : selectItem) {
            indexStrBuilder.append(String.valueOf(Integer.parseInt(item.get("index").toString())));
            indexStrBuilder.append(",");
        }
        return indexStrBuilder.toString().substring(0, indexStrBuilder.toString().length() - 1);
    }

    /**
     * Example: a combination of match A with 2 picks and match B with 3 gives pr = 6, and the
     * three parallel lists end with 6 aligned strings such as "a1,b1"; each becomes one
     * Optimization with multiple 1, selected.
     */
    private void buildOptimizations() {
        for(int c = 0; c < combinations.size(); c++) {
            String[] indexes = combinations.get(c).split("-");
            // A combination built with no bile matches and k = 1 starts with the literal text
            // "null" from concatenating a null prefix, so only the real index after the dash is
            // kept.
            if(indexes[0] == null || "null".equals(indexes[0]) || "".equals(indexes[0])) {
                indexes = new String[] { indexes[1] };
            }
            int pr = 1;
            List<String> matchs = new ArrayList<>();
            List<String> teamSelect_ = new ArrayList<String>();
            List<String> teamSp_ = new ArrayList<String>();
            List<String> selectValue_ = new ArrayList<String>();
            String issueStr = "";
            for(int ic = 0; ic < indexes.length; ic++) {
                if(!"".equals(indexes[ic])) {
                    int matchIndex = Integer.parseInt(indexes[ic]);
                    String issueName = matches.get(matchIndex).getIssueName();
                    String matchNumber = matches.get(matchIndex).getMatchNumber();
                    String matchId = matches.get(matchIndex).getId() + "";
                    // The display label is the formatted issue name followed by the match number.
                    String dt = TimeUtils.formatIssueName(issueName);
                    matchs.add(dt + "" + matchNumber);
                    String[] teamSelects = matches.get(matchIndex).getSelectShow().split(",");
                    // List.toString gives text like "[1.5, 2.1]"; removing the brackets and
                    // splitting on commas leaves leading spaces, which the trim before parseDouble
                    // below removes.
                    String[] teamSps = extractSpValues(matches.get(matchIndex).getSelectItem()).toString().replace("[", "").replace("]", "").split(",");
                    String[] selectItems = joinIndexes(matches.get(matchIndex).getSelectItem()).split(",");
                    // Each match adds "issueName,matchNumber,matchId:&"; once the final & is cut,
                    // splitting on & gives one prefix ending in ":" per match, in match order, for
                    // encodeTicket.
                    issueStr += issueName + "," + matchNumber + "," + matchId + ":&";
                    // pr is the product of the pick counts and equals the size of the three lists
                    // after the cross product.
                    pr *= teamSelects.length;

                    // The first match seeds the lists with its own picks; the sp and index arrays
                    // are read at the same positions as teamSelects.
                    if(teamSelect_.size() == 0) {
                        for(int tp = 0; tp < teamSelects.length; tp++) {
                            teamSelect_.add(teamSelects[tp]);
                            teamSp_.add(teamSps[tp]);
                            selectValue_.add(selectItems[tp]);
                        }
                    }
                    else {
                        // Each existing line is extended by every pick of this match, so the list
                        // size is multiplied by teamSelects.length while select text, sp and index
                        // stay at the same position in all three lists.
                        List<String> newSelect_ = new ArrayList<String>();
                        List<String> newSp_ = new ArrayList<String>();
                        List<String> newValue_ = new ArrayList<String>();
                        for(int t = 0; t < teamSelect_.size(); t ++) {
                            String currentSelect = teamSelect_.get(t);
                            String currentSp = teamSp_.get(t);
                            String currentValue = selectValue_.get(t);
                            for(int lt = 0; lt < teamSelects.length; lt ++) {
                                String matchSelect = teamSelects[lt];
                                String matchSp = teamSps[lt];
                                String matchValue = selectItems[lt];
                                String matchSS = currentSelect + "," + matchSelect;
                                String matchSSp = currentSp + "," + matchSp;
                                String matchSSV = currentValue + "," + matchValue;
                                newSelect_.add(matchSS);
                                newSp_.add(matchSSp);
                                newValue_.add(matchSSV);
                            }
                        }
                        teamSelect_.clear();
                        teamSp_.clear();
                        selectValue_.clear();
                        teamSelect_.addAll(newSelect_);
                        teamSp_.addAll(newSp_);
                        selectValue_.addAll(newValue_);
                    }
                }
            }

            for(int m = 0; m < pr; m++) {
                Optimization optimization = new Optimization();
                // The play name comes from the number of matches in this combination.
                optimization.setPlays(PlayWays.getPassTypeName(indexes.length));
                optimization.setTeamSelect(teamSelect_.get(m));
                optimization.setTeamSp(teamSp_.get(m));
                optimization.setMulitpe(1);
                optimization.setSelectValue(selectValue_.get(m));
                // Only the final & is removed, so the stored text ends with ":".
                optimization.setIssueStr(issueStr.substring(0, issueStr.length() - 1));
                // Every line of this combination receives the same matchs list instance.
                optimization.setTeam(matchs);
                optimization.setSelect(true);

                // The payout per unit is the product of the sps times 2, rounded to two decimals:
                // sps 1.50 and 2.10 give 3.15 × 2 = 6.30.
                String[] spValues = teamSp_.get(m).split(",");
                double total_prize = 1;
                for(int j = 0; j < spValues.length; j++) {
                    total_prize *= Double.parseDouble(spValues[j].trim());
                }
                optimization.setTotal_prize(Double.parseDouble(decimalFormat.format(total_prize * 2.0)));

                optimizations.add(optimization);
            }

        }

        // The Optimization comparator decides which line sits at position 0, which the average,
        // cold and hot optimizers grow first.
        Collections.sort(optimizations, new Optimization());
        adapter.setData(optimizations);
    }

    /**
     * For each match count returned by ParlayCalculate.parseMatchCounts, bile matches go into
     * every combination as a dash-joined prefix and only non-bile matches are combined, with k
     * equal to the count minus the biles. Example: 4 matches, match 1 a bile, count 3: prefix "1",
     * candidates {0, 2, 3}, k = 2, giving 1-0-2, 1-0-3 and 1-2-3.
     */
    private void buildCombinations() {
        List<Integer> passTypes = ParlayCalculate.parseMatchCounts(playList);
        for(int p = 0; p < passTypes.size(); p++) {
            String eliminate = "";
            int biles = 0;// 胆码场数
            for(int i = 0; i < matches.size(); i++) {
                if(matches.get(i).isBile()) {
                    biles++;
                    eliminate += i + "-";
                }
            }

            // 对非胆码球求组合
            if(eliminate.length() > 0)
                eliminate = eliminate.substring(0, eliminate.length() - 1);

            // Sized to the non-bile matches, so the loop below fills it exactly.
            String[] teamIndexes = new String[matches.size() - biles];
            int j = 0;
            for(int i = 0; i < matches.size(); i++) {
                if(!matches.get(i).isBile()) {
                    teamIndexes[j] = i + "";
                    j++;
                }
            }
            // A null prefix lets generateCombinations start the first index without a leading
            // dash.
            if("".equals(eliminate))
                eliminate = null;
            generateCombinations(eliminate, teamIndexes, passTypes.get(p) - biles);
        }
    }

    /**
     * Starting state after loading: money mode, with the extras' amount spread evenly.
     */
    private void resetState() {
        moneyEdit.setText(String.valueOf(originalMoney));
        totalMoney = originalMoney;
        moneyEdit.setSelection(moneyEdit.getText().length());
        // This comes after setText because the text change runs the watcher that clears the
        // highlight; it also resets each multiple to 1 before optimizeAverage.
        selectOptimizeType(average);
        mode = money;
        updateModeView();
        optimizeAverage(Double.parseDouble(moneyEdit.getText().toString()));
        // This label uses the "number" extra and the extras' money rather than the optimized
        // totals; the next refreshStake replaces it.
        String note = issueNumber + "注" + originalMoney + "元";
        invertNumView.setText(note);
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);

        TextView title = (TextView) findViewById(R.id.top_back_text);
        title.setText(this.getResources().getString(R.string.prize_optimize));
        ListView orderListView = (ListView) findViewById(R.id.list_optimi);

        prizeLayout = (LinearLayout) findViewById(R.id.prize_opz_layout);
        prizeCheckLayout = (LinearLayout) findViewById(R.id.opz_check_prize);
        moneyCheckLayout = (LinearLayout) findViewById(R.id.opz_check_money);
        moneyCheckBox = (CheckBox) findViewById(R.id.cb_money);
        prizeCheckBox = (CheckBox) findViewById(R.id.cb_prize);
        invertNumView = (TextView) findViewById(R.id.opz_invertnum);
        moneyEdit = (EditText) findViewById(R.id.optimiza_edit_money);
        confirmView = (TextView) findViewById(R.id.optimiza_text_commit);
        avgView = (TextView) findViewById(R.id.optimiza_text_avg);
        hotView = (TextView) findViewById(R.id.optimiza_text_hot);
        coldView = (TextView) findViewById(R.id.optimiza_text_cold);
        submitView = (TextView) findViewById(R.id.opz_commit);
        jointBuyView = (TextView) findViewById(R.id.opz_hemai);

        // The adapter is created here; buildOptimizations and every optimizer pass the list to it
        // with setData.
        adapter = new OptimizationAdapter(this);
        orderListView.setAdapter(adapter);
        orderListView.setDivider(null);

        // mode is still 0 here, so money mode is shown first.
        updateModeView();
        bindListeners();
        invertNumView.setText("0注0元");
    }

    /**
     * Keeps the two mode rows and checkboxes mutually exclusive, so exactly one mode looks
     * selected.
     */
    private void updateModeView() {

        if(mode == prize) {
            prizeCheckLayout.setSelected(true);
            moneyCheckLayout.setSelected(false);
            moneyCheckBox.setChecked(false);
            prizeCheckBox.setChecked(true);
            prizeLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.VISIBLE);
        }
        else {
            prizeLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.GONE);
            moneyCheckLayout.setSelected(true);
            prizeCheckLayout.setSelected(false);
            moneyCheckBox.setChecked(true);
            prizeCheckBox.setChecked(false);
        }
    }

    //选中优化方式并把倍数重置为1
    private void selectOptimizeType(int type) {
        // Every entry, selected or not, returns to multiple 1 and the list is re-sorted, so the
        // next optimizer starts from one unit per line. Types 0, 1 and 2 highlight average, cold
        // and hot; any other value leaves none highlighted.
        avgView.setSelected(false);
        coldView.setSelected(false);
        hotView.setSelected(false);
        for(Optimization optimization : optimizations) {
            optimization.setMulitpe(1);
        }
        Collections.sort(optimizations, new Optimization());
        switch (type) {
            case 0:
                avgView.setSelected(true);
                break;
            case 1:
                coldView.setSelected(true);
                break;
            case 2:
                hotView.setSelected(true);
                break;

        }

    }

    /**
     * Each view gets its own onclick instance; the class holds no fields, so the instances behave
     * alike.
     */
    private void bindListeners() {
        backLayout.setOnClickListener(new onclick());
        moneyCheckBox.setOnClickListener(new onclick());
        prizeCheckBox.setOnClickListener(new onclick());
        prizeCheckLayout.setOnClickListener(new onclick());
        moneyCheckLayout.setOnClickListener(new onclick());
        confirmView.setOnClickListener(new onclick());
        avgView.setOnClickListener(new onclick());
        hotView.setOnClickListener(new onclick());
        coldView.setOnClickListener(new onclick());
        submitView.setOnClickListener(new onclick());
        jointBuyView.setOnClickListener(new onclick());
        moneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 这个比较好理解，就是编辑后的字符串
            @Override
            public void afterTextChanged(Editable s) {
                // Edits typed by the user or set in code both clear the highlight, so a highlight
                // lasts only until the amount text changes.
                avgView.setSelected(false);
                coldView.setSelected(false);
                hotView.setSelected(false);
            }
        });
    }

    /**
     * mode takes money or prize, and optimizeType takes average, cold or hot; both groups reuse 0,
     * 1 and 2.
     */
    private static final int money = 0;
    private static final int prize = 1;
    private static final int average = 0;
    private static final int cold = 1;
    private static final int hot = 2;
    /**
     * A single handler for every clickable view, chosen by view id.
     */
    class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //返回
                case R.id.top_ll_back:
                    finish();
                    break;
                // The mode row and its checkbox do the same; changing mode leaves the multiples as
                // they are until an optimizer runs.
                case R.id.opz_check_money:
                    mode = money;
                    updateModeView();
                    break;

                case R.id.cb_money:
                    mode = money;
                    updateModeView();
                    break;

                case R.id.opz_check_prize:
                    mode = prize;
                    updateModeView();
                    break;

                case R.id.cb_prize:
                    mode = prize;
                    updateModeView();
                    break;

                // Empty input or a value over 100000 stops with a toast; otherwise optimizeByPrize
                // sets the multiples and refreshStake(0) updates the label.
                case R.id.optimiza_text_commit:
                    if(moneyEdit.getText().length() == 0) {
                        Toast.makeText(Prize_Optimization.this, "请输入预计奖金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Double.parseDouble(moneyEdit.getText().toString()) > 100000) {
                        Toast.makeText(Prize_Optimization.this, "暂不支持100000以上优化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    optimizeByPrize(Double.parseDouble(moneyEdit.getText().toString()));
                    refreshStake(0);
                    break;

                case R.id.optimiza_text_avg:
                    if(moneyEdit.getText().length() == 0) {
                        Toast.makeText(Prize_Optimization.this, "请输入本金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Double.parseDouble(moneyEdit.getText().toString()) > 100000) {
                        Toast.makeText(Prize_Optimization.this, "暂不支持100000以上优化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // selectOptimizeType resets the multiples to 1 first, so the spread is rebuilt
                    // from scratch rather than added to the current one.
                    selectOptimizeType(average);
                    optimizeAverage(Double.parseDouble(moneyEdit.getText().toString()));
                    refreshStake(0);
                    break;

                case R.id.optimiza_text_cold:
                    if(moneyEdit.getText().length() == 0) {
                        Toast.makeText(Prize_Optimization.this, "请输入本金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Double.parseDouble(moneyEdit.getText().toString()) > 100000) {
                        Toast.makeText(Prize_Optimization.this, "暂不支持100000以上优化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Cold pushes the remaining stakes onto the highest-paying selected line.
                    selectOptimizeType(cold);
                    optimizeCold(Double.parseDouble(moneyEdit.getText().toString()));
                    refreshStake(0);
                    break;

                case R.id.optimiza_text_hot:
                    if(moneyEdit.getText().length() == 0) {
                        Toast.makeText(Prize_Optimization.this, "请输入本金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Double.parseDouble(moneyEdit.getText().toString()) > 100000) {
                        Toast.makeText(Prize_Optimization.this, "暂不支持100000以上优化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Hot pushes the remaining stakes onto the lowest-paying selected line.
                    selectOptimizeType(hot);
                    optimizeHot(Double.parseDouble(moneyEdit.getText().toString()));
                    refreshStake(0);
                    break;
                // Only selected lines are counted. playId is lotteryId × 100 + 5, so 72 gives 7205
                // and 73 gives 7305, the codes encodeTicket writes before each line.
                case R.id.opz_hemai:
                    int invertNumber = 0;
                    for(Optimization optimization : optimizations) {
                        if(optimization.isSelect()) {
                            invertNumber = invertNumber + optimization.getMulitpe();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("issueID", 0);
                    bundle.putString("IssueName", "");
                    bundle.putInt("LotteryID", lotteryId);
                    bundle.putString("InvestNum", "" + invertNumber);
                    bundle.putString("money", "" + invertNumber * 2);
                    bundle.putString("multiple_", "1");
                    // The ticket text passed here is already URL-encoded.
                    bundle.putString("lotteryNum", encodeTicket());
                    bundle.putInt("playId", (lotteryId * 100) + 5);
                    bundle.putBoolean(AppStr.optimizationKey, true);
                    IntentUtils.startActivity(Prize_Optimization.this, NumerousOrder.class, bundle);
                    break;
                case R.id.opz_commit:
                    String lotName = lotteryId == 72 ? "竞彩足球" : "竞彩篮球";
                    // A logged-in user confirms originalMoney in a dialog and commitOrder runs;
                    // otherwise the login screen opens and nothing is submitted.
                    if(UserInfo.isLogin()) {
                        DialogUtils.showMatchCommitDialog(lotName, originalMoney + "", "奖金优化", Prize_Optimization.this, new DialogUtils.BtnCopyClick() {
                            @Override
                            public void onConfirm(boolean stop, int count) {
                                commitOrder();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    else {
                        Intent loginIntent = new Intent(Prize_Optimization.this, Login.class);
                        startActivity(loginIntent);
                    }


                    break;

            }

        }

    }

    /**
     * Adds one unit at a time to the line the Optimization comparator puts first, re-sorting after
     * each step, until the selected stakes cost at least total. Example: three selected lines at 1
     * and total 10: n goes 3, 4, 5 and stops at cost 10. An odd total rounds up: 11 stops at n =
     * 6, cost 12.
     */
    public void optimizeAverage(double total) {
        optimizeType = average;
        int n = 0;
        for(Optimization optimization : optimizations) {
            n = n + optimization.getMulitpe();
        }
        // The first count includes every entry; the recount inside the loop includes only selected
        // ones.
        while(n * 2 < total) {
            optimizations.get(0).setMulitpe(optimizations.get(0).getMulitpe() + 1);
            Collections.sort(optimizations, new Optimization());
            n = 0;
            for(Optimization optimization : optimizations) {
                n = optimization.isSelect() ? (n + optimization.getMulitpe()) : n;
            }

        }
        // The final order is by ascending prize for display. Equal prizes keep their relative
        // order.
        Collections.sort(optimizations, new sortList());

        // Unselected lines are set to 0 and left out of n, so totalMoney is the cost of the
        // selected stakes only.
        n = 0;
        for(Optimization optimization : optimizations) {
            if(optimization.isSelect()) {
                n = n + optimization.getMulitpe();
            }
            else {
                optimization.setMulitpe(0);
            }
        }
        totalMoney = n * 2;
        adapter.setData(optimizations);

    }

    /**
     * Comparator for the final display order in the three money-mode optimizers.
     */
    class sortList implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return comparePrize((Optimization) lhs, (Optimization) rhs);
        }

        public int comparePrize(Optimization o1, Optimization o2) {
            // Orders by ascending prize; equal prizes compare as 0.
            int b = Double.compare(o1.getTotal_prize(), o2.getTotal_prize());
            return b;
        }
    }

    /**
     * Grows the first line one unit at a time like optimizeAverage until one more unit would move
     * that line's payout further from total than it is now; then every unit still missing from
     * total / 2 goes to the selected line with the highest payout and the loop ends. Example:
     * first line pays 6.30, total 20, and it stays first: 6.3, 12.6 and 18.9 each get closer, but
     * 25.2 would be 5.2 away against 1.1, so the rest goes to the highest payer.
     */
    public void optimizeCold(double total) {
        optimizeType = cold;
        int n = 0;
        for(Optimization optimization : optimizations) {
            n = n + optimization.getMulitpe();
        }

        while(n * 2 < total) {
            double minOffSet = optimizations.get(0).getMulitpe() + 1;
            double lastOffSet = Math.abs(optimizations.get(0).getTotal_prize() * minOffSet - total);
            double offSet = optimizations.get(0).getMulitpe();

            if(lastOffSet > Math.abs(optimizations.get(0).getTotal_prize() * offSet - total)) {

                int index = 0;
                double prize = 0;
                int invertNum = 0;
                // index starts at 0 and moves only to a strictly higher payout among selected
                // lines, so among equal top payouts the earlier line keeps the units.
                for(int i = 0; i < optimizations.size(); i++) {
                    if(optimizations.get(i).isSelect()) {
                        invertNum += optimizations.get(i).getMulitpe();
                    }
                    if(i == 0 && optimizations.get(i).isSelect()) {
                        prize = optimizations.get(i).getTotal_prize();
                    }
                    else if(optimizations.get(i).isSelect()) {
                        if(prize < optimizations.get(i).getTotal_prize()) {
                            prize = optimizations.get(i).getTotal_prize();
                            index = i;
                        }
                    }

                }

                // (int) total / 2 casts before dividing, so a total of 21.0 gives 10 stakes;
                // nothing is added when the selected stakes already reach that.
                if((int) total / 2 - invertNum > 0) {
                    int newNum = (int) total / 2 - invertNum;
                    optimizations.get(index).setMulitpe(newNum + optimizations.get(index).getMulitpe());
                }
                // The loop ends here even when no units were added.
                break;
            }
            else {
                optimizations.get(0).setMulitpe(optimizations.get(0).getMulitpe() + 1);
                Collections.sort(optimizations, new Optimization());
                n = 0;
                for(Optimization optimization : optimizations) {
                    n = optimization.isSelect() ? (n + optimization.getMulitpe()) : n;
                }

            }
        }

        Collections.sort(optimizations, new sortList());

        n = 0;
        for(Optimization optimization : optimizations) {
            if(optimization.isSelect()) {
                n = n + optimization.getMulitpe();
            }
            else {
                optimization.setMulitpe(0);
            }
        }
        totalMoney = n * 2;
        adapter.setData(optimizations);

    }

    /**
     * Follows the same walk as optimizeCold, but the missing units go to the selected line with
     * the lowest payout.
     */
    public void optimizeHot(double total) {
        optimizeType = hot;
        int n = 0;
        for(Optimization optimization : optimizations) {
            n = n + optimization.getMulitpe();
        }

        while(n * 2 < total) {
            double minOffSet = optimizations.get(0).getMulitpe() + 1;
            double lastOffSet = Math.abs(optimizations.get(0).getTotal_prize() * minOffSet - total);
            double offSet = optimizations.get(0).getMulitpe();
            if(lastOffSet > Math.abs(optimizations.get(0).getTotal_prize() * offSet - total)) {
                int index = 0;
                double prize = 0;
                int invertNum = 0;
                for(int i = 0; i < optimizations.size(); i++) {
                    if(optimizations.get(i).isSelect()) {
                        invertNum += optimizations.get(i).getMulitpe();
                    }
                    // The first selected line seeds prize and index; after that a selected line
                    // replaces them when its payout is not higher, so among equal lowest payouts
                    // the last one wins.
                    if(prize == 0 && optimizations.get(i).isSelect()) {
                        prize = optimizations.get(i).getTotal_prize();
                        index = i;
                    }
                    else if(!(prize < optimizations.get(i).getTotal_prize())
                            || !optimizations.get(i).isSelect()) {
                        if(optimizations.get(i).isSelect()) {
                            prize = optimizations.get(i).getTotal_prize();
                            index = i;
                        }
                    }
                }

                // Same integer split as in optimizeCold: the cast binds before the division by 2.
                if((int) total / 2 - invertNum > 0) {
                    int newNum = (int) total / 2 - invertNum;
                    optimizations.get(index).setMulitpe(newNum + optimizations.get(index).getMulitpe());
                }
                break;
            }
            else {
                optimizations.get(0).setMulitpe(optimizations.get(0).getMulitpe() + 1);
                Collections.sort(optimizations, new Optimization());
                n = 0;
                for(Optimization optimization : optimizations) {
                    n = optimization.isSelect() ? (n + optimization.getMulitpe()) : n;
                }
            }
        }

        Collections.sort(optimizations, new sortList());

        n = 0;
        for(Optimization optimization : optimizations) {
            if(optimization.isSelect()) {
                n = n + optimization.getMulitpe();
            }
            else {
                optimization.setMulitpe(0);
            }
        }
        totalMoney = n * 2;
        adapter.setData(optimizations);
    }

    /**
     * For each selected line finds the smallest multiple whose payout reaches desirePrize, then
     * steps back one when the previous multiple is strictly closer. Example: payout 6.30, target
     * 20: 4 units pay 25.2, 5.2 off, and 3 pay 18.9, 1.1 off, so 3 is kept. A line that already
     * pays the target keeps 1, and unselected lines get 0.
     */
    private void optimizeByPrize(double desirePrize) {
        for(Optimization optimization : optimizations) {
            optimization.setMulitpe(1);
        }

        for(Optimization optimization : optimizations) {
            if(optimization.isSelect()) {
                int mulitpe = optimization.getMulitpe();
                while(mulitpe * optimization.getTotal_prize() < desirePrize) {
                    mulitpe++;
                }
                if(mulitpe > 1) {
                    // On a tie the larger multiple is kept, because only a strictly closer lower
                    // payout wins.
                    if(Math.abs(optimization.getTotal_prize() * mulitpe - desirePrize) > Math.abs(desirePrize - optimization.getTotal_prize() * (mulitpe - 1))) {
                        mulitpe--;
                        optimization.setMulitpe(mulitpe);
                    }
                    else {
                        optimization.setMulitpe(mulitpe);
                    }
                }

            }
            else {
                optimization.setMulitpe(0);
            }
        }

        // totalMoney takes the number in moneyEdit, which in this mode is the entered prize; a
        // parse failure is printed and the previous value stays.
        try {
            if(moneyEdit.getText().length() > 0) {
                totalMoney = Double.parseDouble(moneyEdit.getText().toString());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        adapter.setData(optimizations);
    }

    /**
     * Writes one entry per selected line: lottery code, play name and multiple separated by ";",
     * then each match's issue prefix plus pick code, joined by "|"; entries are joined by "$".
     * Example shape: 7205;P;3;I,N,ID:7206=0|I2,N2,ID2:7201=1. Any lottery other than 72 or 73
     * yields an empty string.
     */
    private String encodeTicket() {
        StringBuilder builder = new StringBuilder();

        if(lotteryId == 72) {
            for(int i = 0; i < optimizations.size(); i++) {
                if(!optimizations.get(i).isSelect()) {
                    continue;
                }
                builder.append("7205;");
                Optimization alculation = optimizations.get(i);
                builder.append(PlayWays.formatPlayName(alculation.getPlays()) + ";");
                builder.append(alculation.getMulitpe() + ";");
                String[] playType = alculation.getTeamSelect().split(",");
                alculation.getSelectValue().split(",");
                String[] issueStrs = alculation.getIssueStr().split("&");
                // The nth pick belongs to the nth match of issueStr, since both were built in the
                // same match order.
                for(int c = 0; c < playType.length; c++) {
                    builder.append(issueStrs[c]);
                    builder.append(buildFootballCode(playType[c]));
                    builder.append("|");
                }
                // Removes the trailing "|" of the last match before closing the entry with "$".
                builder.setLength(builder.length() - 1);
                builder.append("$");
            }

            // The final "$" is cut only when at least one entry was written.
            if(builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
        }
        else if(lotteryId == 73) {
            for(int i = 0; i < optimizations.size(); i++) {
                if(!optimizations.get(i).isSelect()) {
                    continue;
                }
                builder.append("7305;");
                Optimization alculation = optimizations.get(i);
                builder.append(PlayWays.formatPlayName(alculation.getPlays()) + ";");
                builder.append(alculation.getMulitpe() + ";");
                String[] playType = alculation.getTeamSelect().split(",");
                String[] spType = alculation.getSelectValue().split(",");
                String[] issueStrs = alculation.getIssueStr().split("&");
                for(int j = 0; j < playType.length; j++) {
                    builder.append(issueStrs[j]);
                    // The basketball coder receives both the pick text and its index string.
                    builder.append(buildBasketballCode(playType[j], spType[j]));
                    builder.append("|");
                }
                builder.setLength(builder.length() - 1);

                builder.append("$");
            }

            if(builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
        }

        String lotteryNum = "";
        try {
            // Percent-encodes the ticket as GBK bytes; if that throws, the stack trace is printed
            // and "" is returned.
            lotteryNum = URLEncoder.encode(builder.toString(), "gbk");

        } catch(Exception e) {
            e.printStackTrace();
        }
        return lotteryNum;
    }

    private void commitOrder() {
        // When a pay password is needed it is collected and passed to the purchase as message.
        // Otherwise message stays empty.
        if(SoftApplication.isPayPasswordNeeded()) {
            // Both branches show a progress dialog that touches outside do not dismiss, then start
            // CommitTask on a cached thread pool created for this call.
            DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {
                @Override
                public void onConfirm(String password) {
                    message = password;
                    if(!committing) {
                        progressDialog = new ProgressDialog(Prize_Optimization.this);
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        new CommitTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                }

                @Override
                public void onCancel(String password) {
                }
            });
        }
        else {
            if(!committing) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new CommitTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }

        }
    }

    /**
     * Runs the purchase off the UI thread and reports back on it. While running it reads
     * optimizations, lotteryId and message from the activity, so these should stay unchanged until
     * onPostExecute.
     */
    class CommitTask extends AsyncTask<String, Integer, String> {

        private Integer resultCode = 0;
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread.
            return this.commitInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so dialogs and toasts are shown from here.
            this.onCommitResult(result);
        }

        /**
         * Returns "" on a null response or an exception, which onCommitResult reports as a failure.
         * -10000 marks an error text from the server, and any other value is treated as success.
         */
        protected String commitInBackground(String... params) {
            String reson = "";
            try {
                int lotteryId_ = lotteryId;
                String lotteryCode = encodeTicket();
                int n = 0;
                for(Optimization optimization : optimizations) {
                    if(optimization.isSelect()) {
                        n += optimization.getMulitpe();
                    }
                }
                int totalcount = n;
                // The price is the selected stake count × 2, matching the joint-buy bundle.
                int totalprice = totalcount * 2;
                int lotId = 1;
                boolean chase = true;
                boolean pushPost = true;
                int selectCount = 0, investCount = 0;
                String matchs = "";

                // From this screen come the lottery id, the ticket code, the stake count, the
                // price (passed twice) and message; the other arguments are literals.
                AppCall appCall = Lottery.newBuy(lotteryId_, selectCount, 0, investCount, lotteryCode, 1, totalcount, totalprice,
                        1, lotId,
                        totalprice,
                        1, 0, 0, "", 1, 0, chase, 0,
                        0, matchs, 1,
                        pushPost, message, "");
                if(appCall != null) {
                    if("".equals(appCall.Error)) {

                        // Parsing through Double accepts decimal text such as "5.0", which
                        // Integer.parseInt would reject, before the cast to int.
                        resultCode = (int) Double.parseDouble(appCall.Result.toString());

                    }
                    else {
                        errorMessage = appCall.Error;
                        resultCode = -10000;
                    }
                    reson = resultCode + "";
                }

            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return reson;
        }

        // 集中处理返回结果
        protected void onCommitResult(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any outcome is shown.
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
            // "" marks a failure, "-10000" a server error text, and any other code a success.
            if(!"".equals(result)) {
                if("-10000".equals(result)) {
                    Toast.makeText(Prize_Optimization.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
                else {
                    DialogUtils.showLotteryTipsWithImage(Prize_Optimization.this, "投注成功！", "查看方案", " 确  定", 1, isFinishing(), new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            // Confirm opens the football or basketball betting screen and closes
                            // this one; cancel opens BetRecord and keeps this screen.
                            if(lotteryId == 72) {
                                Intent intent = new Intent(Prize_Optimization.this, Lottery_FootBall.class);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                Intent intent = new Intent(Prize_Optimization.this, Lottery_BasketBall.class);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancel() {

                            Intent intent = new Intent(Prize_Optimization.this, BetRecord.class);
                            startActivity(intent);
                        }
                    });

                }
            }
            else {
                Toast.makeText(Prize_Optimization.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 编码足彩投注号码
     */
    private String buildFootballCode(String selectValue) {
        // The five lists are fields reused on each call, so they are cleared first.
        // classifyFootball adds at most one index to one list, so the result is a single segment
        // such as "7204=3" for the pick equal to LotStr.football7204[3], or "" when the pick
        // matches no table.
        type7206Items.clear();
        type7202Items.clear();
        type7204Items.clear();
        type7203Items.clear();
        type7201Items.clear();
        String s7206 = "";
        String s7201 = "";
        String s7204 = "";
        String s7203 = "";
        String s7202 = "";
        String selectCode = "";

        classifyFootball(selectValue);

        // 7206
        if(type7206Items.size() > 0) {
            // Each non-empty list becomes "code=i,j,...&", with "," between items and "&" after
            // the last.
            s7206 = "7206=";
            for(int i = 0; i < type7206Items.size(); i++) {
                if(i + 1 != type7206Items.size()) {
                    s7206 += type7206Items.get(i) + ",";
                }
                else {
                    s7206 += type7206Items.get(i) + "&";
                }
            }
        }

        // 7201
        if(type7201Items.size() > 0) {
            s7201 = "7201=";
            for(int i = 0; i < type7201Items.size(); i++) {
                if(i + 1 != type7201Items.size()) {
                    s7201 += type7201Items.get(i) + ",";
                }
                else {
                    s7201 += type7201Items.get(i) + "&";
                }
            }
        }
        // 7204
        if(type7204Items.size() > 0) {
            s7204 = "7204=";
            for(int i = 0; i < type7204Items.size(); i++) {
                if(i + 1 != type7204Items.size()) {
                    s7204 += type7204Items.get(i) + ",";
                }
                else {
                    s7204 += type7204Items.get(i) + "&";
                }
            }
        }
        // 7203
        if(type7203Items.size() > 0) {
            s7203 = "7203=";
            for(int i = 0; i < type7203Items.size(); i++) {
                if(i + 1 != type7203Items.size()) {
                    s7203 += type7203Items.get(i) + ",";
                }
                else {
                    s7203 += type7203Items.get(i) + "&";
                }
            }
        }
        // s7202
        if(type7202Items.size() > 0) {
            s7202 = "7202=";
            for(int i = 0; i < type7202Items.size(); i++) {
                if(i + 1 != type7202Items.size()) {
                    s7202 += type7202Items.get(i) + ",";
                }
                else {
                    s7202 += type7202Items.get(i) + "&";
                }
            }
        }

        // Segments are joined in the order 7206, 7201, 7203, 7204, 7202; the trailing "&" is cut
        // only when any segment exists.
        selectCode = s7206 + s7201 + s7203 + s7204 + s7202;

        if(selectCode.length() > 0)
            selectCode = selectCode.substring(0, selectCode.length() - 1);
        return selectCode;
    }

    /**
     * 分类足彩号码
     */
    private void classifyFootball(String selectValue) {

        // The pick text is compared with the LotStr tables in order and the position of the first
        // hit is recorded as a string; the 7202 table is scanned last, returning at its first hit.
        if(LotStr.football7206[0].equals(selectValue)) {
            type7206Items.add("0");
        }
        else if(LotStr.football7206[1].equals(selectValue)) {
            type7206Items.add("1");
        }
        else if(LotStr.football7206[2].equals(selectValue)) {
            type7206Items.add("2");
        }

        else if(LotStr.football7201[0].equals(selectValue)) {
            type7201Items.add("0");
        }
        else if(LotStr.football7201[1].equals(selectValue)) {
            type7201Items.add("1");
        }
        else if(LotStr.football7201[2].equals(selectValue)) {
            type7201Items.add("2");
        }

        else if(LotStr.football7204[0].equals(selectValue)) {
            type7204Items.add("0");
        }
        else if(LotStr.football7204[1].equals(selectValue)) {
            type7204Items.add("1");
        }
        else if(LotStr.football7204[2].equals(selectValue)) {
            type7204Items.add("2");
        }
        else if(LotStr.football7204[3].equals(selectValue)) {
            type7204Items.add("3");
        }
        else if(LotStr.football7204[4].equals(selectValue)) {
            type7204Items.add("4");
        }
        else if(LotStr.football7204[5].equals(selectValue)) {
            type7204Items.add("5");
        }
        else if(LotStr.football7204[6].equals(selectValue)) {
            type7204Items.add("6");
        }
        else if(LotStr.football7204[7].equals(selectValue)) {
            type7204Items.add("7");
        }
        else if(LotStr.football7204[8].equals(selectValue)) {
            type7204Items.add("8");
        }

        else if(LotStr.football7203[0].equals(selectValue)) {
            type7203Items.add("0");
        }
        else if(LotStr.football7203[1].equals(selectValue)) {
            type7203Items.add("1");
        }
        else if(LotStr.football7203[2].equals(selectValue)) {
            type7203Items.add("2");
        }
        else if(LotStr.football7203[3].equals(selectValue)) {
            type7203Items.add("3");
        }
        else if(LotStr.football7203[4].equals(selectValue)) {
            type7203Items.add("4");
        }
        else if(LotStr.football7203[5].equals(selectValue)) {
            type7203Items.add("5");
        }
        else if(LotStr.football7203[6].equals(selectValue)) {
            type7203Items.add("6");
        }
        else if(LotStr.football7203[7].equals(selectValue)) {
            type7203Items.add("7");
        }
        else {
            for(int i = 0; i < LotStr.football7202.length; i++) {
                if(LotStr.football7202[i].equals(selectValue)) {
                    type7202Items.add(i + "");
                    return;
                }
            }
        }

    }

    /**
     * 编码篮球投注号码
     */
    private String buildBasketballCode(String selectVal, String selectValue) {
        // Same pattern as buildFootballCode for the four basketball tables, joined in the order
        // 7301, 7302, 7304, 7303. The last character is removed without a length check, so a pick
        // is expected to have matched one of the tables.
        type7301Items.clear();
        type7303Items.clear();
        type7302Items.clear();
        type7304Items.clear();
        String selectCode = "";
        String s7301 = "";
        String s7302 = "";
        String s7304 = "";
        String s7303 = "";

        classifyBasketball(selectVal);

        // 7301
        if(type7301Items.size() > 0) {
            s7301 = "7301=";
            for(int i = 0; i < type7301Items.size(); i++) {
                if(i + 1 != type7301Items.size()) {
                    s7301 += type7301Items.get(i) + ",";
                }
                else {
                    s7301 += type7301Items.get(i) + "&";
                }
            }
        }

        // 7302
        if(type7302Items.size() > 0) {
            s7302 = "7302=";
            for(int i = 0; i < type7302Items.size(); i++) {
                if(i + 1 != type7302Items.size()) {
                    s7302 += type7302Items.get(i) + ",";
                }
                else {
                    s7302 += type7302Items.get(i) + "&";
                }
            }
        }

        // 7304
        if(type7304Items.size() > 0) {
            s7304 = "7304=";
            for(int i = 0; i < type7304Items.size(); i++) {
                if(i + 1 != type7304Items.size()) {
                    s7304 += type7304Items.get(i) + ",";
                }
                else {
                    s7304 += type7304Items.get(i) + "&";
                }
            }
        }

        // 7303
        if(type7303Items.size() > 0) {
            s7303 = "7303=";
            for(int i = 0; i < type7303Items.size(); i++) {
                if(i + 1 != type7303Items.size()) {
                    s7303 += type7303Items.get(i) + ",";
                }
                else {
                    s7303 += type7303Items.get(i) + "&";
                }
            }
        }

        selectCode = s7301 + s7302 + s7304 + s7303;
        selectCode = selectCode.substring(0, selectCode.length() - 1);
        return selectCode;
    }

    /**
     * 分类篮球号码
     */
    private void classifyBasketball(String selectValue) {

        // Only the pick text is compared; the first three tables stop at the first hit.
        if(LotStr.basketball7301[0].equals(selectValue)) {
            type7301Items.add("0");
        }
        else if(LotStr.basketball7301[1].equals(selectValue)) {
            type7301Items.add("1");
        }

        else if(LotStr.basketball7302[0].equals(selectValue)) {
            type7302Items.add("0");
        }
        else if(LotStr.basketball7302[1].equals(selectValue)) {
            type7302Items.add("1");
        }

        else if(LotStr.basketball7304[0].equals(selectValue)) {
            type7304Items.add("0");
        }
        else if(LotStr.basketball7304[1].equals(selectValue)) {
            type7304Items.add("1");
        }

        else {
            // This scan does not stop at a hit, so every matching position of the 7303 table is
            // added.
            for(int i = 0; i < LotStr.basketball7303Keys.length; i++) {
                if(LotStr.basketball7303[i].equals(selectValue)) {
                    type7303Items.add(i + "");
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Appends every k-element combination of chars, in input order, to combinations, each after
     * charsSoFar and joined by dashes. Example with no prefix, chars {0, 1, 2}, k = 2: i = 0
     * recurses with "0" and {1, 2}, giving 0-1 and 0-2; i = 1 recurses with "1" and {2}, giving
     * 1-2.
     */
    public void generateCombinations(String charsSoFar, String[] chars, int k) {
        if(k > 1) {
            // Stopping at chars.length - k leaves at least k - 1 elements for the deeper levels,
            // so no branch runs out of elements.
            for(int i = 0; i < chars.length - k + 1; i++) {
                String charsSoFarPlusOne = chars[i];
                String[] charsLeftOver = Arrays.copyOfRange(chars, i + 1, chars.length);
                // At the top level a null prefix is skipped, so the first index has no leading
                // dash.
                if(charsSoFar != null)
                    charsSoFarPlusOne = charsSoFar + "-" + charsSoFarPlusOne;
                generateCombinations(charsSoFarPlusOne, charsLeftOver, k - 1);
            }
        }
        else {
            // This branch joins the prefix with a dash even when it is null, producing the "null-"
            // form that buildOptimizations strips.
            for(int i = 0; i < chars.length; i++) {
                combinations.add(charsSoFar + "-" + chars[i]);
            }

        }
    }
}
