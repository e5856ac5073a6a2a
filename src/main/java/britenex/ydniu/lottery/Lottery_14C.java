/*
 * Shows the match list for one lottery and sends the user to the bet list screen once at least 14
 * matches are selected. On create it shows matches cached in the local database if an issue was
 * loaded before. It then runs a chain of background tasks: GetCurrIssue fetches the current issue,
 * GetMath fetches that issue's matches into the static list, and Save2Db replaces the cached rows
 * for that issue. Each task starts the next from its main-thread completion, because each needs
 * the issue that the previous step stored. Views come from the ViewBinder, and clicks come back
 * through onClick.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.MatchAdapter;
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
import britenex.ydniu.lottery.lotteryList.Rx14CList;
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
import org.json.JSONObject;

public class Lottery_14C extends BaseActivity {
    private int lotteryId;
    /**
     * Static, so a value from an earlier launch is still there when onCreate runs; a non-null
     * value lets onCreate show cached matches before the network request finishes.
     */
    private static CurrIssue currIssue;
    /**
     * Shared by onCreate, GetMath, Save2Db, sortMatches and onNewIntent. GetMath refills it on a
     * background thread, while onCreate replaces the reference with the list read from the
     * database.
     */
    public static List<Match> matches = new ArrayList<Match>();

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

    private MatchDao matchDao;
    public static int selectedCount;
    private MatchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc);
        ButterKnife.bind(this);
        textPlain1.setText(getString(R.string.match_text_explain14));

        matchDao = new MatchDao(this);
        // The same value is passed as the lottery id by every popup callback except the discussion
        // page.
        lotteryId = 74;
        textTitle.setText(getString(R.string.lottery_14c));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the two views whose text onClick and updateViews later read as the
        // selection counts.
        adapter = new MatchAdapter(this, mainTxtFs, textNumber, 14, lotteryId);
        recyclerView.setAdapter(adapter);
        // Dismissed by GetCurrIssue when it fails, or by GetMath once the match request finishes.
        loadingDialog.show();
        // On the first launch currIssue is null, so the list stays empty until the network tasks
        // complete.
        if (currIssue != null) {
            matches.clear();
            //加载依次比赛列表
            matches = matchDao.queryByIssueId(currIssue.Id);
            adapter.setMatches(matches);
        }
        // The single empty String fits the String[] cast in doInBackground and is not read by
        // loadCurrIssue.
        new GetCurrIssue().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    @OnClick({R.id.top_ll_back, R.id.ll_top_function, R.id.main_txt_mainConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_top_function:
                PopUtils.showMoreSelectedPopup(this, topLayout, 74, new PopUtils.ListClick2() {
                    @Override
                    public void onBetRecord() {
                        //投注记录
                        if (UserInfo.isLogin()) {
                            Intent intent = new Intent(Lottery_14C.this, BetRecord.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Lottery_14C.this, Login.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFootballData() {
                        //足球数据
                        Intent intent = new Intent(Lottery_14C.this, LotterySfDetail.class);
                        intent.putExtra("id", 74);
                        startActivity(intent);
                    }

                    @Override
                    public void onLiveScore() {
                        //实时比分
                        Intent intent = new Intent(Lottery_14C.this, LiveScore.class);
                        intent.putExtra("id", 74);
                        startActivity(intent);
                    }

                    @Override
                    public void onNews() {
                        //专家推荐
                        Intent intent = new Intent(Lottery_14C.this, ExpertsRecommendActivity.class);
                        intent.putExtra("lotteryId", 74);
                        startActivity(intent);
                    }

                    @Override
                    public void onTalk() {
                        //讨论区
                        Intent intent = new Intent(Lottery_14C.this, TalkPage.class);
                        // The discussion page gets a fixed board id of 1 and a fixed name, not
                        // lotteryId.
                        intent.putExtra("lotId", 1);
                        intent.putExtra("lotName", "足球彩迷");
                        startActivity(intent);
                    }

                    @Override
                    public void onAboutPlays() {
                        //玩法介绍
                        Intent intent = new Intent(Lottery_14C.this, LocalHtml.class);
                        intent.putExtra(LotStr.titleKey, "玩法介绍");
                        intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(74));
                        startActivity(intent);
                    }

                    @Override
                    public void onLotteryOpen() {
                        //开奖信息
                        Intent intent = new Intent(Lottery_14C.this, LotterySfDetail.class);
                        intent.putExtra("id", 74);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.main_txt_mainConfirm:
                // mainTxtFs holds the selected count as text. For example, 13 shows the toast,
                // while 14 or more opens Rx14CList with the issue name, the textNumber text and
                // the issue id.
                if (Integer.parseInt(mainTxtFs.getText().toString()) < 14) {
                    ToastUtils.show(this, "至少选择14场比赛! ");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("issueName", currIssue.Name);
                    bundle.putString("number", textNumber.getText().toString());
                    if (currIssue != null) {
                        bundle.putInt("schemeID", currIssue.Id); //传过去当前期ID
                    } else {
                        bundle.putInt("schemeID", 0);
                    }
                    Intent intent = new Intent(this, Rx14CList.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Cuts longer values to their first 16 characters; a value of 16 characters or fewer is
     * returned as it is.
     */
    private String formatSaleEndTime(String saleEndTime) {
        String time = "";
        if (saleEndTime != null && saleEndTime.length() > 16) {
            time = time + saleEndTime.substring(0, 16);
        } else {
            time = time + saleEndTime;
        }
        return time;
    }

    /**
     * A raw AsyncTask, so both hooks work on Object and the result travels as a boxed Integer
     * status code.
     */
    class GetCurrIssue extends AsyncTask {
        /**
         * Written on the background thread and read in onIssueLoaded after the task completes.
         */
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadCurrIssue((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onIssueLoaded((Integer) o);

        }

        /**
         * Returns 10000 only when the error text is empty and a result is present. In that case
         * the result is serialized with Gson and parsed back into the static currIssue. An error
         * text is kept for the toast; a null response or any exception returns 0 with errorMessage
         * left empty.
         */
        protected Integer loadCurrIssue(String... args) {
            try {
                AppCall appCall = Lottery.getCurrIssue(lotteryId);
                if (appCall != null) {
                    if ("".equals(appCall.Error) && appCall.Result != null) {
                        JSONObject object = new JSONObject(new Gson().toJson(appCall.Result));
                        currIssue = new Gson().fromJson(object.toString(), CurrIssue.class);
                        return 10000;
                    } else {
                        errorMessage = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Runs on the main thread. On success the dialog stays open, because GetMath dismisses it
         * after the matches arrive.
         */
        protected void onIssueLoaded(Integer state) {
            super.onPostExecute(state);
            if (10000 == state) {
                String s = getString(R.string.lottery_14c);
                s += currIssue.Name + "期";
                textTitle.setText(s);
                //设置截止时间
                rx9cMainTxtTimer.setText(formatSaleEndTime(currIssue.SaleEndTime));
                //加载依赖比赛列表
                new GetMath().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // An empty message covers an exception, a null response, or an empty error with a
                // null result, so the generic no-issue text is shown.
                if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(Lottery_14C.this, getString(R.string.noIssue));
                } else {
                    ToastUtils.show(Lottery_14C.this, errorMessage);
                }
            }
        }
    }

    class GetMath extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadMatches((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onMatchesLoaded((Integer) o);
        }

        /**
         * Reads currIssue.Id, so it runs only after onIssueLoaded succeeded. Returns 10000 on
         * success, 10001 when the server sent an error, and 0 for a null response or an exception.
         */
        protected Integer loadMatches(String... args) {
            try {
                AppCall appCall = Lottery.getMatchs(lotteryId, currIssue.Id);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        String json = new Gson().toJson(appCall.Result);
                        JSONArray jsonArray = new JSONArray(json);
                        // Clearing first makes a reload replace the list instead of appending to
                        // it. If one element fails to parse, the list stays partly filled and 0 is
                        // returned.
                        matches.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is read as a JSON string and parsed into its own
                            // Match.
                            Match match = new Gson().fromJson(jsonArray.getString(i), Match.class);
                            matches.add(match);
                        }
                        return 10000;
                    } else {
                        errorMessage = appCall.Error;
                        return 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The dialog is dismissed for every outcome. Only 10000 changes the display; the
         * errorMessage set for 10001 is not shown here.
         */
        protected void onMatchesLoaded(Integer state) {
            super.onPostExecute(state);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (10000 == state) {
                // Sorting comes before the adapter and the database get the list, so both see the
                // sorted order.
                sortMatches();
                adapter.setMatches(matches);
                updateViews();
                //保存比赛数据
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            }
        }
    }

    /**
     * Replaces the cached rows for the current issue by deleting them by issue id and then
     * inserting the in-memory list; onCreate reads these rows on a later launch.
     */
    class Save2Db extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return saveToDb((String[]) objects);
        }

        protected Integer saveToDb(String... args) {
            matchDao.deleteByIssueId(currIssue.Id);
            matchDao.insertAll(matches);
            return 0;
        }
    }

    /**
     * setIntent makes getIntent return the new intent. With no extras the flag counts as 1, and
     * with extras a missing flag counts as 0. For example, no extras or flag 1 clears the result
     * selections, resets the count text and refreshes the adapter, while flag 0 leaves everything
     * as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        if ((getIntent().getExtras() != null ? getIntent().getExtras().getInt("flag", 0) : 1) == 1) {
            MatchUtils.clearResultSelections(matches);
            // The count is recomputed from the list after clearing, not written as a literal zero.
            mainTxtFs.setText(String.valueOf(MatchTicket.countSelected(matches)));
            adapter.setMatches(matches);
        }
    }

    /**
     * Each comparison parses both match numbers as int, so every match number must be a decimal
     * integer or the sort throws NumberFormatException.
     */
    public void sortMatches() {
        //对集合进行重新排序
        Collections.sort(matches, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Match item1 = (Match) lhs;
                Match item2 = (Match) rhs;
                int b = compareMatchNumbers(item1, item2);
                return b;
            }

            public int compareMatchNumbers(Match item1, Match item2) {
                if (Integer.parseInt(item1.getMatchNumber()) < Integer.parseInt(item2.getMatchNumber())) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * The explanation text shows when the adapter is null or has items. The next-step layout
     * appears only when the count text is exactly 14, which also hides the explanation. For
     * example, a count of 15 keeps the layout hidden even though onClick accepts it.
     */
    public void updateViews() {
        if (adapter != null && adapter.getItemCount() == 0) {
            textPlain1.setVisibility(View.GONE);
        } else {
            textPlain1.setVisibility(View.VISIBLE);
        }
        if ("14".equals(mainTxtFs.getText().toString())) {
            //选中 说明框 消失
            layoutNext1.setVisibility(View.VISIBLE);
            textPlain1.setVisibility(View.GONE);
        } else {
            //未选中 说明框 显示
            layoutNext1.setVisibility(View.GONE);
        }
    }

    /**
     * Runs each time the screen comes to the foreground, including after onNewIntent, recomputing
     * visibility and handing the shared list to the adapter again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
        if (adapter != null) {
            adapter.setMatches(matches);
        }
    }
}
