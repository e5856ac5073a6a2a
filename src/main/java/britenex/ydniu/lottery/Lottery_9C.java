/*
 * Runs a betting screen that lists the matches of the current issue and needs at least nine of
 * them to be selected before moving on. onCreate first shows the matches stored in the database
 * for the last known issue. It then fetches the current issue, and on success GetMath downloads
 * that issue's matches on a worker thread. handleResult replaces the shared static matchList,
 * sorts it, refreshes the adapter, and then starts Save2Db to rewrite the database rows for the
 * issue. The selection count lives as text in mainTxtFs, where updateNextButton and the confirm
 * click read it back.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.MatchAdapter;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.MatchTicket;
import britenex.ydniu.common.MatchUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.MatchDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.R9List;
import britenex.ydniu.matchData.LotterySfDetail;
import britenex.ydniu.matchLive.LiveScore;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.talk.TalkPage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class Lottery_9C extends BaseActivity {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.recycle_zc)
    RecyclerView recyclerView;
    @Bind(R.id.rx9c_main_Txt_Timer)
    TextView rx9cMainTxtTimer;
    @Bind(R.id.matchCount)
    TextView textNumber;
    @Bind(R.id.main_txt_games)
    TextView mainTxtFs;
    @Bind(R.id.ll_top_function)
    LinearLayout topLayout;
    @Bind(R.id.match_layout_next1)
    LinearLayout layoutNext1;
    @Bind(R.id.match_text_plain1)
    TextView textPlain1;

    private MatchAdapter adapter;
    /**
     * Replaced wholesale by onCreate from the database and cleared and refilled by GetMath on the
     * UI thread once its download has finished.
     */
    public static List<Match> matchList = new ArrayList<>();
    public static int selectedCount;
    /**
     * Static, so a later instance of the screen still sees it; onCreate uses it to show the
     * database copy before the network answers. Every fetch and save reads its Id.
     */
    private static CurrIssue currIssue;
    private MatchDao matchDao;
    public static int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc);

        ButterKnife.bind(this);
        textPlain1.setText(getString(R.string.match_text_explain9));
        matchDao = new MatchDao(this);

        textTitle.setText(getString(R.string.lottery_9c));
        // loadingDialog comes from BaseActivity. It is dismissed in the issue callback and again
        // in handleResult.
        loadingDialog.show();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is given mainTxtFs and textNumber so it can write the selection counts into
        // them.
        adapter = new MatchAdapter(this, mainTxtFs, textNumber, 9, 75);
        recyclerView.setAdapter(adapter);

        // On a first launch, when no issue is known yet, the list stays empty until GetMath
        // finishes.
        matchList.clear();
        if (currIssue != null) {
            // This swaps the static reference for the list returned by the DAO rather than copying
            // items into the old list.
            matchList = matchDao.queryByIssueId(currIssue.Id);
            adapter.setMatches(matchList);
        }

        new GetCurrIssueAsync(this, 75, new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null result leaves the screen showing the cached list and the default title.
                if (data != null) {
                    currIssue = (CurrIssue) data;
                    // GetMath runs only after currIssue is set, because fetchMatches reads
                    // currIssue.Id. The string argument is never read.
                    new GetMath().executeOnExecutor(Executors.newCachedThreadPool(),
                            new String[]{""});
                    String title = getString(R.string.lottery_9c)
                            + currIssue.Name + "期";
                    textTitle.setText(title);
                    rx9cMainTxtTimer.setText(formatDeadline(currIssue.SaleEndTime));
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed so that getIntent below returns the new intent and not the one that
        // first started the screen.
        setIntent(intent);
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getInt("flag", 0) == 1) {
            // An extra "flag" of 1 clears every selection, writes the recomputed bet count back
            // into mainTxtFs and redraws the list.
            MatchUtils.clearResultSelections(matchList);
            mainTxtFs.setText(String.valueOf(MatchTicket.calculateBetCount(matchList)));
            adapter.setMatches(matchList);
        }
    }

    @OnClick({R.id.top_ll_back, R.id.ll_top_function, R.id.main_txt_mainConfirm})
    public void onClick(View view) {
        // One handler serves the three ids registered in the binder and picks the action by view
        // id.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_top_function:
                // Every popup action opens another screen. All but the talk page pass the same
                // lottery id, 75, that the adapter and the network calls in this class use.
                PopUtils.showMoreSelectedPopup(this, topLayout, 75, new PopUtils.ListClick2() {
                    @Override
                    public void onBetRecord() {
                        // Bet records need a signed-in user; otherwise the login screen opens
                        // instead.
                        if (UserInfo.isLogin()) {
                            Intent intent = new Intent(Lottery_9C.this, BetRecord.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Lottery_9C.this, Login.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onFootballData() {
                        Intent intent = new Intent(Lottery_9C.this, LotterySfDetail.class);
                        intent.putExtra("id", 75);
                        startActivity(intent);
                    }

                    @Override
                    public void onLiveScore() {
                        Intent intent = new Intent(Lottery_9C.this, LiveScore.class);
                        intent.putExtra("id", 75);
                        startActivity(intent);
                    }

                    @Override
                    public void onNews() {
                        Intent intent = new Intent(Lottery_9C.this, ExpertsRecommendActivity.class);
                        intent.putExtra("lotteryId", 75);
                        startActivity(intent);
                    }

                    @Override
                    public void onTalk() {
                        Intent intent = new Intent(Lottery_9C.this, TalkPage.class);
                        intent.putExtra("lotId", 1);
                        intent.putExtra("lotName", "足球彩迷");
                        startActivity(intent);
                    }

                    @Override
                    public void onAboutPlays() {
                        Intent intent = new Intent(Lottery_9C.this, LocalHtml.class);
                        intent.putExtra(LotStr.titleKey, "玩法介绍");
                        intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(75));
                        startActivity(intent);
                    }

                    @Override
                    public void onLotteryOpen() {
                        Intent intent = new Intent(Lottery_9C.this, LotterySfDetail.class);
                        intent.putExtra("id", 75);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.main_txt_mainConfirm:
                // The count is the text the adapter or onNewIntent last wrote into mainTxtFs. For
                // example, "8" shows a toast and stays on this screen, while "9" or more goes on
                // to R9List.
                int ggCount = Integer.parseInt(mainTxtFs.getText().toString());
                if (ggCount < 9) {
                    ToastUtils.show(Lottery_9C.this, "至少选择9场比赛! ");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("issueName", currIssue.Name);
                bundle.putString("number", textNumber.getText().toString());
                // When no issue has been loaded, R9List receives a schemeID of 0.
                if (currIssue != null) {
                    bundle.putInt("schemeID", currIssue.Id);
                }else{
                    bundle.putInt("schemeID",0);
                }
                Intent intent = new Intent(this, R9List.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 格式化时间
     */

    private String formatDeadline(String time) {
        // A time longer than 16 characters is cut to its first 16 before the suffix is added. For
        // example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm" plus the suffix. A shorter
        // string keeps all its characters and just gets the suffix.
        String str = "";
        if (time != null && time.length() > 16) {
            str = time.substring(0, 16) + "截止";
        } else {
            str = time + "截止";
        }
        return str;
    }

    /**
     * Sorts the shared list in place in ascending numeric match-number order. Comparing the
     * numbers as integers puts "2" before "10", which a plain string order would not. Every match
     * number must parse as an int.
     */
    public void sortMatches() {
        Collections.sort(Lottery_9C.matchList, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                Match match1 = (Match) arg0;
                Match match2 = (Match) arg1;
                return compareMatchNumber(match1, match2);
            }

            public int compareMatchNumber(Match match1, Match match2) {
                int number1 = Integer.parseInt(match1.getMatchNumber());
                int number2 = Integer.parseInt(match2.getMatchNumber());
                if (number1 < number2) {
                    return -1;
                } else if (number1 > number2) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });
    }

    /**
     * The explanation text is hidden when the adapter has no rows. Once the count in mainTxtFs
     * reaches nine, the next-step bar is shown and the explanation is hidden. For example, with
     * "9" the bar is visible and the text is gone, while with "8" and a non-empty list the bar is
     * gone and the text is visible. The length check keeps empty text away from parseInt.
     */
    public void updateNextButton() {
        if (adapter != null && adapter.getItemCount() == 0) {
            this.textPlain1.setVisibility(View.GONE);
        } else {
            this.textPlain1.setVisibility(View.VISIBLE);
        }

        if (mainTxtFs.getText().toString().length() > 0
                && Integer.parseInt(mainTxtFs.getText().toString()) >= 9) {
            this.layoutNext1.setVisibility(View.VISIBLE);
            this.textPlain1.setVisibility(View.GONE);
        } else {
            this.layoutNext1.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This reapplies the button state and the shared list each time the screen returns to the
        // front, for example after coming back from R9List.
        updateNextButton();
        if (adapter != null) {
            adapter.setMatches(matchList);
        }
    }

    /**
     * doInBackground runs fetchMatches on a worker thread, and onPostExecute hands its code to
     * handleResult on the UI thread.
     */
    private class GetMath extends AsyncTask {

        String errorMessage = "";
        List<Match> fetchedMatches = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchMatches((String[]) params);

        }

        /**
         * Returns 10000 when the server reply has an empty Error, 10001 when Error holds a message
         * (kept in errorMessage), and 0 when the call returns null or anything throws. The Result
         * object is turned back into JSON with Gson, and each array element is then parsed into a
         * Match.
         */
        protected Integer fetchMatches(String... strs) {
            try {
                AppCall call = null;
                call = Lottery.getMatchs(75, currIssue.Id);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        String json = new Gson().toJson(call.Result);
                        JSONArray array = new JSONArray(json);
                        // Copied into the shared list only after a good response, so a failed
                        // request keeps the list loaded from the database.
                        fetchedMatches.clear();
                        for (int i = 0; i < array.length(); i++) {
                            Match m = new Gson().fromJson(array.getString(i), Match.class);

                            fetchedMatches.add(m);
                        }
                        return 10000;

                    } else {
                        errorMessage = call.Error;
                        return 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        protected void handleResult(Integer result) {
            super.onPostExecute(result);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Only the success code changes the list. Any other code leaves the list as it was and
            // only dismisses the dialog.
            if (10000 == result) {
                matchList.clear();
                matchList.addAll(fetchedMatches);
                sortMatches();
                adapter.setMatches(matchList);
                updateNextButton();
                // The save starts only after the list has been refreshed, so it writes the sorted
                // download.
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{""});
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            // The cast holds because doInBackground returns fetchMatches' Integer.
            handleResult((Integer) o);
        }
    }

    /**
     * Stores the current list as the database copy for the current issue, which onCreate reads on
     * a later launch.
     */
    class Save2Db extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return saveMatches((String[]) params);
        }

        protected Integer saveMatches(String... strs) {
            // Deleting first means the insert leaves exactly one set of rows for the issue, with
            // no duplicates from earlier downloads.
            matchDao.deleteByIssueId(currIssue.Id);
            matchDao.insertAll(matchList);
            return 0;
        }

    }

}
