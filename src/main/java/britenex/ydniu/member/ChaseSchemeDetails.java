/*
 * Shows one chase (追号) task and lets the user cancel it, open its co-buy participants, or buy the
 * same numbers again. onCreate reads the task id, lottery id and quash status from the intent and
 * shows a progress dialog. It then starts GetChaseTask, which loads the task in the background and
 * fills shared fields (chaseTask, chaseResults, betSimples, joinSummary). On the UI thread those
 * fields then drive the result list, the bet content, the stop-rule and summary lines, and the
 * co-buy panel. A successful cancel runs GetChaseTask again, so the screen is rebuilt from fresh
 * data.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.ChaseResultAdapter;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.Utils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.ChaseBetSimples;
import britenex.ydniu.entity.ChaseResult;
import britenex.ydniu.entity.ChaseTask;
import britenex.ydniu.http.Chase;
import britenex.ydniu.lottery.lotteryList.DltList;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.lottery.lotteryList.Pl33DList;
import britenex.ydniu.lottery.lotteryList.SsqList;
import britenex.ydniu.lottery.lotteryList.Syx5List;
import britenex.ydniu.numerous.NumerousUserDetails;
import britenex.ydniu.widget.AdaptableTextView;
import britenex.ydniu.widget.LinearLayoutList;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChaseSchemeDetails extends BaseActivity {

    @Bind(R.id.top_ll_back)
    LinearLayout layout_return;
    @Bind(R.id.chase_listView)
    LinearLayoutList listView;
    @Bind(R.id.lotteryName)
    TextView txt_lotName;
    @Bind(R.id.chase_state)
    TextView chase_state;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    @Bind(R.id.chase_scheme_no)
    TextView txt_schemeNo;
    @Bind(R.id.chase_stop_win)
    TextView txt_stopWin;
    @Bind(R.id.top_back_text)
    TextView txt_title;
    /**
     * 彩种logo
     */
    @Bind(R.id.lotView_img)
    View lotView_img;

    /**
     * 彩种名称
     */
    @Bind(R.id.main_lotName)
    TextView tvMain_lotName;

    /**
     * 玩法名称
     */
    @Bind(R.id.main_issueName)
    TextView main_issueName;

    @Bind(R.id.scheme_winMoney)
    TextView scheme_winMoney;

    /**
     * 方案发起人
     */
    @Bind(R.id.scheme_Sponsor)
    TextView scheme_Sponsor;

    /**
     * 方案进度
     */
    @Bind(R.id.scheme_progress)
    TextView scheme_progress;

    /**
     * 保底金额
     */
    @Bind(R.id.min_money)
    TextView min_money;

    /**
     * 每份金额
     */
    @Bind(R.id.shaleMoney)
    TextView shaleMoney;

    /**
     * 剩余份数
     */
    @Bind(R.id.every_share)
    TextView every_share;

    /**
     * 佣金比例
     */
    @Bind(R.id.text_commission)
    TextView text_commission;

    /**
     * 参与人次
     */
    @Bind(R.id.join_count)
    TextView join_count;

    /**
     * 合买项
     */
    @Bind(R.id.ll_numerous_container)
    LinearLayout ll_numerous_container;

    /**
     * 合买的总金额
     */
    @Bind(R.id.main_total_money)
    TextView main_total_money;
    @Bind(R.id.scheme_history)
    LinearLayout layout_history;

    /**
     * Filled by loadChaseDetail only when the server's bet list is non-empty; otherwise the
     * previous entries are kept. fillPlayContent draws one row per entry.
     */
    private List<ChaseBetSimples> betSimples = new ArrayList<>();
    /**
     * Cleared on every successful load before refilling, then handed to ChaseResultAdapter for the
     * list.
     */
    private List<ChaseResult> chaseResults = new ArrayList<>();
    /**
     * Read from the "ChaseTaskId" extra; stays 0 when the intent has no extras. Used for loading,
     * cancelling, the scheme number text and the co-buy detail screen.
     */
    private int chaseTaskId;
    /**
     * Replaced by each cancel request. Whichever dialog the field holds when GetChaseTask finishes
     * is the one that gets dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until the first successful load; the buy-again branch checks for this.
     */
    ChaseTask chaseTask;
    int lotteryId;
    int quashStatus;

    /**
     * Built in the background from the join data, e.g. JoinCount 3 and JoinMoney "20" give
     * "已参与3人次,共20元". refreshSchemeInfo writes it over the plain join count.
     */
    private String joinSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaset_scheme);
        // Binding must come before initViews, which writes to txt_title and ll_numerous_container.
        ButterKnife.bind(this);
        initViews();
        // Must run before GetChaseTask starts, since the load reads chaseTaskId.
        readIntentExtras();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取，请稍后......");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The dialog shown above is dismissed in showChaseDetail whatever the load result.
        new GetChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});

    }

    private void initViews() {
        txt_title.setText("追号详情");
        // Stays hidden unless refreshSchemeInfo finds a task split into more than one share.
        ll_numerous_container.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing keys in a present bundle also read as 0.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            chaseTaskId = bundle.getInt("ChaseTaskId");
            lotteryId = bundle.getInt("lotteryId");
            quashStatus = bundle.getInt("ChaseQuashStatus");
        }
    }

    /**
     * Shows a fresh dialog and cancels the whole task. On success the reload that follows
     * dismisses the dialog; on an error message onQuashResult dismisses it.
     */
    public void quashChaseTask(int chaseTaskId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在撤单，请稍后......");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new ChaseTaskQuash().execute(new Integer[]{chaseTaskId});
    }

    /**
     * Same flow as quashChaseTask, but it sends the id to the task-detail cancel call through
     * ChaseTaskDetailQuash.
     */
    public void quashChaseDetail(int chaseTaskId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在撤单，请稍后......");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new ChaseTaskDetailQuash().execute(new Integer[]{chaseTaskId});
    }

    @OnClick({R.id.chase_cancel, R.id.chase_details_buy_again, R.id.top_ll_back, R.id.coBuy_details})
    public void onClick(View view) {
        // Each id here is also wired by the view binder, which sends every click to this one
        // method.
        switch (view.getId()) {
            // 撤销
            case R.id.chase_cancel:
                quashChaseTask(chaseTaskId);
                break;
            // 继续购买
            case R.id.chase_details_buy_again:
                // Clicks before the first load has finished are ignored.
                if (chaseTask == null) {
                    break;
                }
                // Lottery ids 5 and 39 pass BetNumber as "betNum" with "isScheme" and keep this
                // screen open. The other routes go through jump helpers that pass "result" and
                // "isSchemes" and finish this activity.
                if (chaseTask.LotteryId == 5 || chaseTask.LotteryId == 39) {
                    String betNum = chaseTask.BetNumber;
                    if (chaseTask.LotteryId == 5) {
                        Intent intent = new Intent(this, SsqList.class);
                        intent.putExtra("isScheme", "1");
                        intent.putExtra("betNum", betNum);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, DltList.class);
                        intent.putExtra("isScheme", "1");
                        intent.putExtra("betNum", betNum);
                        startActivity(intent);
                    }
                } else if (chaseTask.LotteryId == 63) {
                    jumpToPl3List();
                } else if (chaseTask.LotteryId == 6) {
                    jumpToFc3dList();
                } else if (chaseTask.LotteryName.contains("11选5") || chaseTask.LotteryName.contains("11运夺金")) {
                    jumpToSyx5List();
                } else if (chaseTask.LotteryName.contains("快三") || chaseTask.LotteryName.contains("快3")) {
                    jumpToK3List();
                } else {
                    Toast.makeText(this, "未找到匹配项,无法继续购买。", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.coBuy_details:
                // Opens the participants screen with this task's id as SchemeId and type 1.
                Intent intent = new Intent(this, NumerousUserDetails.class);
                intent.putExtra("SchemeId", chaseTaskId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * The panel shows only for a task with ShareCount above 1. Example: ShareCount 10 and
     * BuyedShare 4 give every_share "6份", since the subtraction runs before the string
     * concatenation.
     */
    private void refreshSchemeInfo() {
        // 多人合买
        if (chaseTask != null && chaseTask.ShareCount > 1) {
            // 显示多人合买
            ll_numerous_container.setVisibility(View.VISIBLE);
            min_money.setText(chaseTask.AssureMoney + "元");
            shaleMoney.setText(chaseTask.ShareMoney + "元");
            text_commission.setText(chaseTask.CobuyWinBonusScale + "%");
            // Overwritten further down by joinSummary, so only the later text is visible.
            join_count.setText(chaseTask.JoinCount + "");
            scheme_progress.setText(Utils.formatPercent(chaseTask.ShareCount, chaseTask.BuyedShare));
            every_share.setText(chaseTask.ShareCount - chaseTask.BuyedShare + "份");
            scheme_Sponsor.setText(chaseTask.InitUserName);
            main_total_money.setText(Html.fromHtml("总金额:<font color='#ff3c00'>" + chaseTask.ChaseMoney + "</font>元"));
            // Uses lotteryId from the intent extras, not the loaded task's id, together with the
            // loaded name.
            lotView_img.setBackgroundResource(LotteryUtils.getLotteryLogoRes(lotteryId, chaseTask.LotteryName));
            tvMain_lotName.setText(chaseTask.LotteryName);
            main_issueName.setText(chaseTask.PlayTypeName);
            scheme_winMoney.setText(LotteryState.getProgressStatusText(quashStatus));
            join_count.setText(joinSummary);
        } else {
            ll_numerous_container.setVisibility(View.GONE);
        }
    }

    /**
     * Clears old rows first so a reload after cancelling does not stack duplicates. Bets are
     * listed when the current user started the task or SecrecyLevel is 0; otherwise one grey line
     * of secrecy text replaces them.
     */
    private void fillPlayContent() {
        layout_content.removeAllViews();
        if (Utils.isCurrentUser(chaseTask.InitUserId) || chaseTask.SecrecyLevel == 0) {
            for (int i = 0; i < betSimples.size(); i++) {
                View view = View.inflate(this, R.layout.item_szccontent, null);
                AdaptableTextView play_content = (AdaptableTextView) view.findViewById(R.id.play_content);
                TextView play_type = (TextView) view.findViewById(R.id.play_type);
                TextView play_nums = (TextView) view.findViewById(R.id.play_invertnum);
                play_type.setText(betSimples.get(i).PlayTypeName);
                // For ids 5 and 39 with a ':' in the bet, each ';' segment becomes one line.
                // Example: "01 02:03 04;05:06" gives "胆 01 02 拖 03 04" and "胆 05 拖 06". The final
                // substring drops the trailing newline.
                if ((chaseTask.LotteryId == 5 || chaseTask.LotteryId == 39)
                        && betSimples.get(i).BetNumber.contains(":")) {
                    String[] real_number = betSimples.get(i).BetNumber.split(";");
                    String red_blue = "";
                    for (String s : real_number) {
                        red_blue += "胆 " + s.replace(":", " 拖 ") + "\n";
                    }
                    play_content.setText(red_blue.substring(0, red_blue.length() - 1));
                } else {
                    // Other bets just put each ';'-separated entry on its own line.
                    play_content.setText(betSimples.get(i).BetNumber.replaceAll(";", "\n"));
                }

                TextViewUtil.setText(play_nums, betSimples.get(i).BetCount + "");
                layout_content.addView(view);
            }
        } else {
            TextView textView = new TextView(this);
            // Converts 15dp of left padding to pixels so the indent matches across screen
            // densities.
            textView.setPadding((int) Utils.dipToPx(this, 15f), 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.color_99));
            textView.setText(LotteryState.getSecrecyText(chaseTask.SecrecyLevel));
            layout_content.addView(textView);
        }
    }

    // 快三跳转
    private void jumpToK3List() {
        // Passes the bet string as "result" with the lottery name and id, then finishes so Back
        // does not return to this screen.
        Intent intent = new Intent(this, K3List.class);
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", chaseTask.BetNumber);
        intent.putExtra("lotName", chaseTask.LotteryName);
        intent.putExtra("lotteryId", chaseTask.LotteryId);
        startActivity(intent);
        finish();
    }

    private void jumpToSyx5List() {
        // Same extras and finish as jumpToK3List, aimed at Syx5List.
        Intent intent = new Intent(this, Syx5List.class);
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", chaseTask.BetNumber);
        intent.putExtra("lotName", chaseTask.LotteryName);
        intent.putExtra("lotteryId", chaseTask.LotteryId);
        startActivity(intent);
        finish();
    }

    // 跳转 Pl33DList
    private void jumpToPl3List() {
        // Opens Pl33DList; the passed lotteryId is what separates this route from jumpToFc3dList.
        Intent intent = new Intent(this, Pl33DList.class);
        intent.putExtra("lotteryId", chaseTask.LotteryId);
        intent.putExtra("lotName", chaseTask.LotteryName);
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", chaseTask.BetNumber);
        startActivity(intent);
        finish();
    }

    // 跳转 Pl33DList
    private void jumpToFc3dList() {
        // Same target and extras as jumpToPl3List; only the lotteryId carried by the task differs.
        Intent intent = new Intent(this, Pl33DList.class);
        intent.putExtra("lotteryId", chaseTask.LotteryId);
        intent.putExtra("lotName", chaseTask.LotteryName);
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", chaseTask.BetNumber);
        startActivity(intent);
        finish();
    }

    /**
     * 停止追号
     */
    class ChaseTaskQuash extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestQuash((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onQuashResult((String) o);
        }

        /**
         * Maps the call to one string: null when the call returns null, the marker "10000" when
         * Error is empty, otherwise the server's error text.
         */
        protected String requestQuash(Integer... chaseTaskId) {
            String error = null;
            AppCall call = Chase.quashChaseTask(chaseTaskId[0], 5, "用户撤销");
            if (call != null) {
                if ("".equals(call.Error)) {
                    error = "10000";
                } else {
                    error = call.Error;
                }
            }
            return error;
        }

        /**
         * A null result leaves the screen as it is. Success shows a toast and reloads, and that
         * reload dismisses the dialog. Any other text is shown as a toast, and the dialog is
         * dismissed here.
         */
        protected void onQuashResult(String s) {
            super.onPostExecute(s);
            if (s != null) {
                if ("10000".equals(s)) {
                    Toast.makeText(ChaseSchemeDetails.this, "撤单成功", Toast.LENGTH_SHORT).show();
                    new GetChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                } else {
                    Toast.makeText(ChaseSchemeDetails.this, s, Toast.LENGTH_SHORT).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * 撤销追号详情
     */
    class ChaseTaskDetailQuash extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestDetailQuash((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onDetailQuashResult((String) o);
        }

        protected String requestDetailQuash(Integer... taskDetailId) {
            String error = null;
            AppCall call = Chase.quashChaseTaskDetail(taskDetailId[0], 5, "用户撤销");
            if (call != null) {
                if ("".equals(call.Error)) {
                    error = "10000";
                } else {
                    error = call.Error;
                }
            }
            return error;
        }

        protected void onDetailQuashResult(String s) {
            super.onPostExecute(s);
            if (s != null) {
                if ("10000".equals(s)) {
                    Toast.makeText(ChaseSchemeDetails.this, "撤单成功", Toast.LENGTH_SHORT).show();
                    new GetChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                } else {
                    Toast.makeText(ChaseSchemeDetails.this, s, Toast.LENGTH_SHORT).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * 获取追号数据
     */
    class GetChaseTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return loadChaseDetail((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showChaseDetail((String) o);
        }

        protected String loadChaseDetail(String... params) {
            try {
                AppCall call = Chase.getChaseTaskAndDetailById(chaseTaskId);
                if (call != null && "".equals(call.Error)) {
                    chaseResults.clear();
                    Gson gson = new Gson();
                    // Re-serializes the untyped Result to JSON text so org.json can index it. The
                    // result is expected to be an array of at least three arrays: task info, join
                    // totals, then per-issue results.
                    String json = gson.toJson(call.Result);
                    JSONArray jsonArray = new JSONArray(json);
                    //[参与人次，参与金额]
                    int joinCount = jsonArray.getJSONArray(1).getJSONObject(0).getInt("JoinCount");
                    String joinMoney = jsonArray.getJSONArray(1).getJSONObject(0).getString("JoinMoney");
                    joinSummary = "已参与" + joinCount + "人次,共" + joinMoney + "元";

                    JSONObject jSonObject = jsonArray.getJSONArray(0).getJSONObject(0);//追号任务信息
                    JSONArray chase = jsonArray.getJSONArray(2);
                    for (int i = 0; i < chase.length(); i++) {
                        ChaseResult chaseResult = new Gson().fromJson(chase.get(i).toString(), ChaseResult.class);
                        chaseResults.add(chaseResult);
                    }
                    // Concatenating with "" turns the JSONObject into its JSON string for Gson.
                    chaseTask = new Gson().fromJson(jSonObject + "", ChaseTask.class);
                    // If the task carries no bets, the old betSimples list is left unchanged.
                    JSONArray betSimplesArray = new JSONArray(chaseTask.BetSimples.toString());
                    if (betSimplesArray.length() > 0) {
                        betSimples.clear();
                        for (int i = 0; i < betSimplesArray.length(); i++) {
                            // This local shadows the field, hence the qualified
                            // ChaseSchemeDetails.this.betSimples on the next line.
                            ChaseBetSimples betSimples = new Gson().fromJson(betSimplesArray.get(i).toString(), ChaseBetSimples.class);
                            ChaseSchemeDetails.this.betSimples.add(betSimples);
                        }
                    }
                    // "0000" marks success. Any failure, including a missing index or a parse
                    // error caught below, returns "".
                    return "0000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void showChaseDetail(String s) {
            super.onPostExecute(s);
            // Dismissed before the result check, so a failed load also clears the dialog.
            progressDialog.dismiss();
            if ("0000".equals(s)) {
                // An exception while building the list or the bet rows is caught here, so the
                // stop-rule and summary lines below are still filled.
                try {
                    ChaseResultAdapter chaseResultAdapter = new ChaseResultAdapter(ChaseSchemeDetails.this, chaseResults);
                    listView.setAdapter(chaseResultAdapter);
                    TextViewUtil.setText(txt_schemeNo, "编号: " + chaseTaskId);
                    txt_lotName.setText(chaseTask.LotteryName + "(" + chaseTask.PlayTypeName + ")");
                    fillPlayContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String isStop = "";
                if (chaseTask.StopAtOpen) {
                    isStop = "是";
                } else {
                    isStop = "否";
                }

                String stopWin = "";
                // StopAtWin 0 means the chase never stops on a win; a value such as 2 gives
                // "中奖2次后停追".
                if (chaseTask.StopAtWin == 0) {
                    stopWin = "中奖不停止";
                } else {
                    stopWin = "中奖" + chaseTask.StopAtWin + "次后停追";
                }
                txt_stopWin.setText(Html.fromHtml("是否出号停止: " + "<font color=\"red\">" + isStop + "</font>      中奖停止: " + stopWin));

                // Red-highlighted totals: issues and money overall, finished, and cancelled.
                chase_state.setText(
                        Html.fromHtml("共<font color=\"red\">" + chaseTask.ChaseCount + "</font>期<font color=\"red\">" + chaseTask.ChaseMoney + "</font>元; "
                                + "已完成<font color=\"red\">" + chaseTask.FinishCount + "</font> 期"
                                + "<font color=\"red\">" + chaseTask.FinishMoney + "</font> 元; "
                                + "已取消<font color=\"red\">" + chaseTask.QuashCount + "</font> 期"
                                + "<font color=\"red\">" + chaseTask.QuashMoney + "</font> 元。"));
                // Runs last, once chaseTask and joinSummary hold the freshly loaded values.
                refreshSchemeInfo();
            }
        }
    }
}
