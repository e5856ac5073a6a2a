/*
 * Loads the football match list for lottery id 45, groups it, shows it in an expandable list, and
 * lets the user pick a play type, filter matches, clear picks and go on to the bet list. onCreate
 * picks the source: if TimeUtils.isExpired reports the time saved under the lottery id as expired
 * (limit 120), GetMatch fetches from the network, and SaveData then writes the result to the
 * database and stores the time; otherwise GetMatchFromDb reads the stored rows. Both paths end in
 * GetBallMatch, which groups ballMatches into matchParents off the UI thread and then calls
 * refreshMatchList. matchParents, currentLotteryId and playWay are static, so every instance of
 * the screen shares them.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.Bj_otherListAdapter;
import britenex.ydniu.adapter.Bj_spfAdapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.MatchUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.MatchDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchFilter;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.BjList;
import britenex.ydniu.matchData.LotteryDetail;
import britenex.ydniu.matchLive.LiveScore;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.talk.TalkPage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 北京单场的主页
 */
public class Lottery_Bj extends BaseActivity {


    /**
     * Grouped matches behind the list adapter. GetBallMatch and the filter confirm both assign a
     * new list here instead of refilling the old one.
     */
    public static List<MatchParent> matchParents = new ArrayList<MatchParent>();
    /**
     * Set to 45 in onCreate. It is used as the preferences key for the fetch time, as the database
     * key and as the id extra passed to other screens.
     */
    private static int currentLotteryId;
    @Bind(R.id.top_cp_lottery_name)
    TextView topKindsTitle;
    @Bind(R.id.list_match)
    ExpandableListView listMatch;
    @Bind(R.id.matchCount)
    TextView mainTxtFs;
    @Bind(R.id.txt_CountMoney)
    TextView txtCountMoney;
    @Bind(R.id.ll_top_function)
    LinearLayout topLayout;
    @Bind(R.id.match_text_plain)
    TextView txt_matchExplain;
    @Bind(R.id.match_layout_next)
    LinearLayout layout_match_next;
    @Bind(R.id.ll_no_data)
    View ll_no_data;
    @Bind(R.id.layout_data)
    LinearLayout layout_data;
    /**
     * Loaded from arr_bj_plays and indexed by playWay, both for the title and for the playName
     * sent to BjList.
     */
    String[] playNames;

    private MatchDao matchDao;
    /**
     * Filled by GetMatch on a background thread, then read on the UI thread in onPostExecute and
     * again by SaveData.
     */
    private List<Match> fetchedMatches = new ArrayList<Match>();
    public int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before updateTitle and resetBetDisplay, since both use bound
        // views. playNames has to be loaded before updateTitle indexes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjdc);
        ButterKnife.bind(this);
        matchDao = new MatchDao(this);
        currentLotteryId = 45;
        playNames = getResources().getStringArray(R.array.arr_bj_plays);
        txt_matchExplain.setText(getString(R.string.match_text_explain_bj));
        updateTitle();
        resetBetDisplay();
        loadingDialog.show();
        // 缓存过期则从网络获取，否则读取本地数据库
        if (TimeUtils.isExpired(PreferencesUtil.getString(this, "" + currentLotteryId), 120)) {
            loadingDialog.show();
            // Each task gets a new cached thread pool. The empty string argument is not read by
            // doInBackground.
            new GetMatch().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else {
            // Cache still fresh: matches come from the database, then go through the same grouping
            // step as the network path.
            new GetMatchFromDb().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * Zeroes the shared selectedCount and both counters, and removes the list's divider and group
     * arrow.
     */
    private void resetBetDisplay() {
        DismountTicket_Zq.selectedCount = 0;
        listMatch.setDivider(null);
        listMatch.setGroupIndicator(null);
        mainTxtFs.setText(String.valueOf(0));
        txtCountMoney.setText(String.valueOf(0));
    }

    /**
     * Index of the chosen play. It selects the title, the adapter type in refreshMatchList and the
     * maxNumber sent to BjList.
     */
    private static int playWay = 0;

    @OnClick({R.id.top_ll_back, R.id.top_match_filter, R.id.txt_mainConfirm, R.id.top_cp_lottery_name, R.id.ll_top_function, R.id.match_clear_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_cp_lottery_name: {
                PopUtils.showLotteryKindPopup(this, topLayout,
                        currentLotteryId, playWay, new PopUtils.SetPlays() {
                            @Override
                            public void onPlaySelected(int position,
                                                       String name) {
                                // Changing the play rebuilds the list with the adapter for that
                                // play, and this also clears all current picks.
                                playWay = position;
                                updateTitle();
                                refreshMatchList();
                            }
                        });
            }
            break;
            case R.id.match_clear_team:
                // Clears the shared count and every pick before rebuilding the list, so the
                // counters and the list agree at zero.
                DismountTicket_Zq.selectedCount = 0;
                MatchUtils.resetSelections(matchParents);
                refreshMatchList();
                mainTxtFs.setText(String.valueOf(0));
                txtCountMoney.setText(String.valueOf(0));
                break;
            case R.id.txt_mainConfirm:
                // The amount shown is read back as an integer; for example "20001" stops here with
                // the toast, while "20000" goes on.
                if (Integer.parseInt(txtCountMoney.getText().toString()) > 20000) {
                    Toast.makeText(getApplicationContext(), "投注金额不能超过20000元",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("playWay", playWay);
                // Value passed to BjList as maxNumber: playWay 0 gives 15, playWay 3 gives 3, and
                // every other play gives 6.
                int maxNumber = 6;
                switch (playWay) {
                    case 0:
                        maxNumber = 15;
                        break;
                    case 3:
                        maxNumber = 3;
                        break;
                }
                // IssueID is always sent as 0 from this screen.
                bundle.putInt("IssueID", 0);
                bundle.putInt("maxNumber", maxNumber);
                bundle.putString("GamesNumber", mainTxtFs.getText().toString());
                bundle.putString("Money", txtCountMoney.getText().toString());
                bundle.putString("playName", playNames[playWay]);
                Intent intent = new Intent(Lottery_Bj.this, BjList.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_top_function:
                // Each callback of the "more" popup opens its screen for currentLotteryId. Live
                // score, draw results and football data use the extra "id", and news uses
                // "lotteryId".
                PopUtils.showMoreSelectedPopup(
                        Lottery_Bj.this,
                        topLayout, currentLotteryId, new PopUtils.ListClick2() {
                            @Override
                            public void onLiveScore() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        LiveScore.class);
                                intent.putExtra("id", currentLotteryId);
                                startActivity(intent);
                            }

                            @Override
                            public void onLotteryOpen() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        LotteryDetail.class);
                                intent.putExtra("id", currentLotteryId);
                                startActivity(intent);
                            }

                            @Override
                            public void onNews() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        ExpertsRecommendActivity.class);
                                intent.putExtra("lotteryId", currentLotteryId);
                                startActivity(intent);
                            }

                            @Override
                            public void onFootballData() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        LotteryDetail.class);
                                intent.putExtra("id", currentLotteryId);
                                startActivity(intent);
                            }

                            @Override
                            public void onBetRecord() {
                                // Bet records need a logged-in user; otherwise the Login screen
                                // opens instead.
                                if (UserInfo.isLogin()) {
                                    Intent intent = new Intent(Lottery_Bj.this,
                                            BetRecord.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Lottery_Bj.this,
                                            Login.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onTalk() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        TalkPage.class);
                                // The chat page always gets lotId 1 and a fixed name, not
                                // currentLotteryId.
                                intent.putExtra("lotId", 1);
                                intent.putExtra("lotName", "足球彩迷");
                                startActivity(intent);
                            }

                            @Override
                            public void onAboutPlays() {
                                Intent intent = new Intent(Lottery_Bj.this,
                                        LocalHtml.class);
                                intent.putExtra(LotStr.titleKey, "玩法介绍");
                                intent.putExtra(
                                        LotStr.pathKey,
                                        LotteryUtils.getLotteryHtmlUrl(Lottery_Bj.this.currentLotteryId));
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.top_match_filter:
                // The dialog gets the full unfiltered ballMatches list to build its choices from.
                DialogUtils.showBjMatchFilter(this, ballMatches, new DialogUtils.DialogMessageClick() {
                    @Override
                    public void onConfirm(String str) {
                        // The filter is applied to the loaded match list, and the groups are then
                        // rebuilt from the filtered copy.
                        filteredMatches.clear();
                        // Filtering works on a copy, so ballMatches stays complete and the next
                        // filter starts again from every loaded match.
                        filteredMatches.addAll(ballMatches);
                        MatchUtils.filterByOddsType(filteredMatches, str, Lottery_Bj.this);
                        matchParents.clear();
                        // matchParents now holds only the filtered groups; refreshMatchList then
                        // also clears picks and counters.
                        matchParents = Match.getBJMatch(filteredMatches);
                        refreshMatchList();
                    }

                    @Override
                    public void onCancel(String str) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DismountTicket_Zq.selectedCount = 0;
        MatchUtils.resetSelections(matchParents);
        refreshMatchList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMatchHint();
    }

    /**
     * The two checks run in order and the second wins. With groups in the list the SP hint is
     * shown. A non-empty count other than "0" then shows the next bar and hides the hint. Example:
     * 3 groups and count "2" give no hint and a visible bar; 3 groups and count "0" give the hint
     * and no bar.
     */
    public void refreshMatchHint() {
        if (listMatch.getExpandableListAdapter() != null
                && listMatch.getExpandableListAdapter().getGroupCount() != 0) {
            TextViewUtil.setText(txt_matchExplain,"SP值仅供参考，最终以开奖SP值为准");
            txt_matchExplain.setVisibility(View.VISIBLE);
        } else {
            txt_matchExplain.setVisibility(View.GONE);
        }
        if (mainTxtFs.length() == 0 || "0".equals(mainTxtFs.getText().toString())) {
            layout_match_next.setVisibility(View.GONE);
        } else {
            layout_match_next.setVisibility(View.VISIBLE);
            txt_matchExplain.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter is built on every call. Play 0 uses Bj_spfAdapter, which also gets the money
     * view; other plays use Bj_otherListAdapter with playWay. Both adapters get the count view, so
     * they can update the totals shown.
     */
    private void refreshMatchList() {
        if (matchParents.size() >= 0) {
            listMatch.setVisibility(View.VISIBLE);
            if (playWay == 0) {
                Bj_spfAdapter adapter = new Bj_spfAdapter(this,
                        txtCountMoney, mainTxtFs);
                listMatch.setGroupIndicator(null);
                listMatch.setAdapter(adapter);
                adapter.setMatches(matchParents);
                // The first group is expanded only when the list has items, so an empty list is
                // left as it is.
                if (listMatch.getCount() > 0) {
                    listMatch.expandGroup(0);
                }
            } else {
                Bj_otherListAdapter adapter = new Bj_otherListAdapter(this,
                        playWay, mainTxtFs);
                listMatch.setGroupIndicator(null);
                listMatch.setAdapter(adapter);
                adapter.setData(matchParents);
                if (listMatch.getCount() > 0) {
                    listMatch.expandGroup(0);
                }
            }
        }

        // After the adapter is set, all picks are reset and both counters go back to 0, so any
        // rebuild drops the current selection.
        MatchUtils.resetSelections(matchParents);
        mainTxtFs.setText(String.valueOf(0));
        txtCountMoney.setText(String.valueOf(0));
        refreshMatchHint();
    }

    private void updateTitle() {
        topKindsTitle.setText(playNames[playWay]);
    }

    /**
     * Fetches matches for currentLotteryId. Result codes: 10000 success, 10001 server error with
     * its message, 10003 exception, 0 no response.
     */
    private class GetMatch extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... arg0) {
            try {
                AppCall result = Lottery.getMatchs(currentLotteryId, 0);
                if (result == null) {
                    return 0;
                }
                // Matches are accepted only when Error is empty and UsePool is false.
                if ("".equals(result.Error) && !result.UsePool) {
                    fetchedMatches.clear();
                    // Result is turned back into JSON with Gson and each array element is parsed
                    // into a Match. Each match is tagged with currentLotteryId so it can later be
                    // stored and queried by that id.
                    String data = new Gson().toJson(result.Result);
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Match match = new Gson().fromJson(
                                jsonArray.getString(i), Match.class);
                        match.setLotteryId(currentLotteryId);
                        fetchedMatches.add(match);
                    }
                    return 10000;
                } else {

                    errorMessage = result.Error;
                    return 10001;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            if (10000 == result) {
                loadBallMatches(fetchedMatches);
                // SaveData starts after loadBallMatches has copied the list, so the UI and the
                // database get the same matches.
                new SaveData().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                ToastUtils.show(Lottery_Bj.this, errorMessage);
            }
            if (fetchedMatches != null && fetchedMatches.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes this lottery's stored rows before inserting the new ones, so an earlier fetch leaves
     * no duplicates. It then stores the current time, so a later onCreate inside the limit reads
     * from the database.
     */
    private class SaveData extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            matchDao.deleteByLotteryId(currentLotteryId);
            matchDao.insertAll(fetchedMatches);
            PreferencesUtil.saveString(Lottery_Bj.this, "" + currentLotteryId, "" + System.currentTimeMillis());
            return 0;
        }

    }

    /**
     * Reads stored matches for currentLotteryId and restores each match's MatchFilter from its
     * saved JSON string.
     */
    private class GetMatchFromDb extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            ballMatches.clear();
            // The query result replaces the list reference; the clear on the line before only
            // empties the old list.
            ballMatches = matchDao.queryByLotteryId(currentLotteryId);
            for (Match match : ballMatches) {
                match.setMatchsFilter(new Gson().fromJson(match.getMatchFilterStr(), MatchFilter.class));
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Grouping runs only after the database read has finished, so GetBallMatch always sees
            // the loaded list.
            new GetBallMatch().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * Every loaded match, from the network or the database, with no filter applied. It is the
     * input to grouping and to the filter dialog.
     */
    private List<Match> ballMatches = new ArrayList<Match>();
    /**
     * Working copy used by the filter confirm. It is rebuilt from ballMatches on each confirm.
     */
    private List<Match> filteredMatches = new ArrayList<Match>();

    /**
     * Copies into ballMatches so it does not share a list with fetchedMatches, then starts
     * grouping.
     */
    private void loadBallMatches(List<Match> list) {
        ballMatches.clear();
        ballMatches.addAll(list);
        new GetBallMatch().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * Groups ballMatches into matchParents in the background. If grouping throws, the exception is
     * printed and matchParents keeps its old value.
     */
    private class GetBallMatch extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                matchParents = Match.getBJMatch(ballMatches);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The list is rebuilt before the dialog is closed. The no-data view is shown when
            // matchParents is null or empty.
            refreshMatchList();
            loadingDialog.dismiss();
            if (matchParents != null && matchParents.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

}
