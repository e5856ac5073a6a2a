/*
 * Lists the bet numbers passed in after filtering, prices them at 2 per bet, and submits them
 * either as a direct purchase or as an order passed to NumerousOrder. onCreate reads the list, the
 * pre-filter total, the lottery id and the play from the intent, then starts GetInfoIssueTask,
 * which stores the current issue in the static currIssue and its Id in issueId. Both submit paths
 * rebuild betList from results and encode it with buildLotteryNum. The direct path runs
 * submitBet's checks, then placeOrder's confirm dialog, then BuyTask in the background, whose
 * result code picks the dialog shown.
 */
package britenex.ydniu.filter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.filter.adapter.Fc3dFilterResultAdapter;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.numerous.NumerousOrder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Fc3DFilterResult extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_invest)
    TextView tv_invest;


    /**
     * Read from the intent, with 0 when the extra is absent; 6 and 63 select the play ids in
     * buildLotteryNum, and 63 also picks the confirm dialog title.
     */
    public int lotteryId;
    /**
     * Bet count before filtering, used only in the summary line.
     */
    public int totalCount;
    /**
     * Bet count after filtering, kept in step with results by refreshSummary; every amount shown
     * or sent is itemCount * 2.
     */
    public int itemCount;
    Fc3dFilterResultAdapter adapter;

    List<String> results;
    /**
     * addBet maps the intent's play index 0, 1 or 2 to these names and buildLotteryNum maps a name
     * back to its index, so the order here fixes which play id each bet gets.
     */
    private String[] playNames = {"直选", "组三", "组六"};
    /**
     * Static, so it is shared by every instance of this activity; GetInfoIssueTask writes it on a
     * background thread and the submit methods read it on the UI thread.
     */
    public static CurrIssue currIssue;
    /**
     * Cleared and refilled from results on each submit; each entry holds "play", "result",
     * "InvestNum" and "Money" values.
     */
    private List<Map<String, Object>> betList = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * True from the moment a purchase is confirmed until BuyTask's onPostExecute runs, so
     * submitBet shows a toast instead of starting a second order meanwhile.
     */
    private boolean submitting = false;
    String password = "";
    boolean joint;
    int shareNum;

    /**
     * Id of the last issue fetched without error; it stays 0 until GetInfoIssueTask succeeds, and
     * both submit paths refuse to go on while it is 0 or less.
     */
    int issueId;
    /**
     * Chooses, in BuyTask.onPostExecute, between a confirm-and-resubmit dialog and a plain message
     * when reurnObj is set.
     */
    boolean needConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssq_filter_result);
        // Views must be bound before initData, which sets the adapter and writes the summary text
        // into the bound TextViews.
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
        // Fetches the issue at once so issueId is usually ready by the time the user submits; each
        // run gets its own new cached thread pool.
        new Fc3DFilterResult.GetInfoIssueTask().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));

    }

    @OnClick({R.id.top_ll_back, R.id.tv_hm, R.id.tv_betting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.tv_hm:
                submitChase();
                break;
            case R.id.tv_betting:
                submitBet();
                break;
        }
    }

    public void initData() {
        // A missing extra leaves results null, which refreshSummary counts as zero items.
        results = getIntent().getStringArrayListExtra("data");
        lotteryId = getIntent().getIntExtra(LotStr.lotteryIdCapKey, 0);
        totalCount = getIntent().getIntExtra("total", 0);
        adapter = new Fc3dFilterResultAdapter(this, results);
        adapter.setOnItemDelete(new Fc3dFilterResultAdapter.OnItemDelete() {
            @Override
            public void deleteItem(int position) {
                // Removing the row and recomputing the totals keeps the amounts sent later equal
                // to the list on screen.
                results.remove(position);
                adapter.notifyDataSetChanged();
                refreshSummary();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshSummary();
    }

    public void refreshSummary() {
        itemCount = results == null ? 0 : results.size();
        // Each bet costs 2, so 37 remaining numbers show 37 bets and 74; both lines use HTML font
        // tags to colour the counts.
        int money = itemCount * 2;
        tv_invest.setText(Html.fromHtml("过滤前:" + "<font color='#E26B1B'>" + totalCount + "</font>注 , 过滤后得到" + "<font color='#E26B1B'>" + itemCount + "</font>注"));
        tvMoney.setText(Html.fromHtml("共" + itemCount + "注 " + "<font color='#E26B1B'>" + money + "</font>" + "元"));
    }

    private void submitBet() {
        // Uses the same play index from the intent for every number, so all bets in one submission
        // share a play.
        betList.clear();
        for (String item : results) {
            addBet(getIntent().getIntExtra("play", 0) + "", item);
        }
        if (betList.size() > 0) {
            // 10000 bets at 2 each make 20000, the limit in the message; 10001 bets would be 20002
            // and are refused.
            if (itemCount > 10000) {
                DialogUtils.showMessageBox(Fc3DFilterResult.this,
                        "投注金额不能超过20000元", isFinishing(),
                        new DialogUtils.DialogConfirmClick() {
                            @Override
                            public void onConfirm() {

                            }
                        });
            } else if (betList.size() <= 0) {
                Toast.makeText(this.getApplicationContext(), "请选择注数",
                        Toast.LENGTH_SHORT).show();
            } else if (currIssue == null || issueId <= 0 || currIssue.Id != issueId) {
                Toast.makeText(Fc3DFilterResult.this, "正在获取期号..",
                        Toast.LENGTH_SHORT).show();
                new Fc3DFilterResult.GetInfoIssueTask().executeOnExecutor(
                        Executors.newCachedThreadPool());
            } else if (!UserInfo.isLogin()) {
                Intent intent = new Intent(this, Login.class);
                this.startActivityForResult(intent, 0);
            } else {
                if (!submitting) {
                    // A payment password is asked for only when one is needed; otherwise password
                    // keeps its previous value, initially empty.
                    if (SoftApplication.isPayPasswordNeeded()) {
                        DialogUtils.showPayPwdDialog(this,
                                new DialogUtils.DialogMessageClick() {
                                    @Override
                                    public void onConfirm(String message) {
                                        password = message;
                                        placeOrder();
                                    }

                                    @Override
                                    public void onCancel(String message) {


                                    }

                                });
                    } else {
                        placeOrder();
                    }
                } else {
                    Toast.makeText(this, "方案正在提交,请不要重复下单",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "请选择投注号码", Toast.LENGTH_SHORT).show();
        }
    }

    private void placeOrder() {
        // Relies on submitBet having confirmed that currIssue is non-null and matches issueId.
        String issueNo = currIssue.Name;

        DialogUtils
                .showGpcCommitDialog(this, lotteryId == 63 ? "排列3" + "_copy" : "福彩3D" + "_copy", itemCount * 2 + "", issueNo,
                        new DialogUtils.BtnCopyClick() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm(boolean isJoin, int shareNum) {
                                joint = isJoin;
                                // The dialog's shareNum parameter hides the field, hence the
                                // outer-class qualifier.
                                Fc3DFilterResult.this.shareNum = shareNum;
                                // The progress dialog cannot be closed by an outside touch, so it
                                // stays up until BuyTask cancels it.
                                submitting = true;
                                progressDialog = new ProgressDialog(
                                        Fc3DFilterResult.this);
                                progressDialog
                                        .setMessage("正在提交，请稍后...");
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                // The "1" becomes BuyTask's joins[0]; only a non-empty value makes
                                // it call Lottery.buy.
                                new Fc3DFilterResult.BuyTask().executeOnExecutor(
                                        Executors.newCachedThreadPool(), "1");
                            }
                        });

    }

    /**
     * 生成投注串：号码|玩法ID|注数，多注以分号分隔后再 URL 编码
     */
    public String buildLotteryNum() {
        StringBuilder sb = new StringBuilder();
        // Play ids are lotteryId*100 plus an offset per play, e.g. lottery 6 gives 601, 604, 607
        // and lottery 63 gives 6301, 6304, 6303; any other lottery gets zeros.
        int[] playIds = lotteryId == 6 ? new int[]{this.lotteryId * 100 + 1, this.lotteryId * 100 + 4,
                this.lotteryId * 100 + 7} : (lotteryId == 63 ? new int[]{this.lotteryId * 100 + 1, this.lotteryId * 100 + 4,
                this.lotteryId * 100 + 3} : new int[3]);
        // playIndex changes only when the play name matches, so an unmatched name reuses the
        // previous entry's index, or 0 for the first.
        int playIndex = 0;
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> mapItem = betList.get(i);
            if (mapItem.get("play").equals(playNames[0])) playIndex = 0;
            else if (mapItem.get("play").equals(playNames[1])) playIndex = 1;
            else if (mapItem.get("play").equals(playNames[2])) playIndex = 2;
            String result = "" + mapItem.get("result").toString();
            Integer InvestNum;
            InvestNum = Integer.parseInt(mapItem.get("InvestNum").toString());
            // For lottery 6 with direct-play numbers 123 and 456 this builds
            // "123|601|1;456|601|1;" before the last separator is removed.
            sb.append(result + "|" + playIds[playIndex] + "|" + InvestNum);
            sb.append(";");
        }
        sb.replace(sb.length() - 1, sb.length(), "");
        // URL encoding turns each | into %7C and each ; into %3B.
        return URLEncoder.encode(sb.toString());
    }

    public void addBet(String play, String result) {
        Map<String, Object> betItem = new HashMap<String, Object>();
        // play is a decimal index into playNames, so "1" gives the second name; a value outside 0
        // to 2 throws.
        betItem.put("play", playNames[Integer.parseInt(play)]);
        betItem.put("result", result);
        betItem.put("InvestNum", "1");
        betItem.put("Money", "2");
        betList.add(betItem);
    }

    public void submitChase() {
        // Rebuilds betList the same way as submitBet, but checks only the cap, issueId and an
        // empty list, not currIssue or login, before handing off.
        betList.clear();
        for (String item : results) {
            addBet(getIntent().getIntExtra("play", 0) + "", item);
        }
        if (Integer.parseInt("1") > 1) {
            Toast.makeText(this, "暂不支持追号合买", Toast.LENGTH_SHORT).show();
        } else if (itemCount > 10000) {
            DialogUtils.showMessageBox(Fc3DFilterResult.this,
                    "投注金额不能超过20000元", isFinishing(),
                    new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {

                        }
                    });
        } else if (issueId <= 0) {
            Toast.makeText(this, "期号获取失败", Toast.LENGTH_SHORT).show();
            new Fc3DFilterResult.GetInfoIssueTask().executeOnExecutor(
                    Executors.newCachedThreadPool());
        } else if (betList.size() <= 0) {
            Toast.makeText(this.getApplicationContext(), "请选择注数",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Passes the issue id, lottery id, bet count, amount (itemCount * 2), a multiple of 1
            // and the encoded bet string as extras.
            Intent intent = new Intent(this, NumerousOrder.class);
            Bundle bundle = new Bundle();
            bundle.putString("IssueName", "福彩3D");
            bundle.putInt("issueID", issueId);
            bundle.putInt("LotteryID", lotteryId);
            bundle.putString("InvestNum", itemCount + "");
            bundle.putString("money", itemCount * 2 + "");
            bundle.putString("multiple_", "1");
            bundle.putString("lotteryNum", buildLotteryNum());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 获取当前期号
     */
    class GetInfoIssueTask extends AsyncTask<Integer, Integer, Boolean> {
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(Integer... state) {
            // Returns true only when an issue comes back with an empty Error; a null issue or an
            // exception gives false, and a non-empty Error is kept in errorMessage.
            Boolean result = false;
            try {
                // currIssue is replaced even when the fetch reports an error, which is why
                // submitBet also compares its Id with issueId.
                currIssue = CurrIssue.getCurrIssue(lotteryId);
                if (currIssue != null) {
                    if (TextUtils.isEmpty(currIssue.Error)) {
                        result = true;
                    } else {
                        result = false;
                        errorMessage = currIssue.Error;
                    }
                }
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                Toast.makeText(Fc3DFilterResult.this.getApplicationContext(),
                        "获取期号失败", Toast.LENGTH_SHORT).show();
            } else {
                if (currIssue != null) {
                    // issueId is written here on the UI thread, and only after a successful fetch.
                    issueId = currIssue.Id;
                }
            }
        }

    }

    /**
     * 提交投注任务
     */
    class BuyTask extends AsyncTask<String, Integer, Integer> {
        /**
         * Stays 0 when the join argument is empty, when Lottery.buy returns null, or when it has
         * no Result; onPostExecute then shows the generic failure toast unless reurnObj is set.
         */
        private Integer resultCode = 0;
        private Object reurnObj = null;
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... joins) {
            try {
                int lotId = lotteryId;
                int issName = currIssue.Id;
                int money = itemCount * 2;
                String lotNum = buildLotteryNum();
                int investNum = itemCount;
                if (!joins[0].equals("")) {
                    AppCall entity = Lottery.buy(lotId, 0,
                            issName, 0,
                            lotNum,
                            investNum, 1,
                            money, 1, 1,
                            money, 1, 0,
                            0, "", 1, 0,
                            false, 0,
                            Integer.parseInt(joins[0]), "", 1, true, password);
                    if (entity != null) {
                        if ("".equals(entity.Error)) {
                            if (entity.Result != null) {
                                // The Result is parsed as a double and truncated, so "10234.0"
                                // gives 10234; any value above 1 counts as success.
                                resultCode = (int) Double
                                        .parseDouble(entity.Result
                                                .toString());
                            }
                        } else {
                            errorMessage = entity.Error;
                            // -10000 marks an error text from the server, which onPostExecute
                            // shows in its own dialog.
                            resultCode = -10000;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a failed parse of Result, yields -1 and the generic
                // failure toast.
                resultCode = -1;
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer data) {
            // Closing the progress dialog and clearing submitting come first, whatever the
            // outcome; a result of exactly 1 matches neither branch, so nothing more is shown.
            progressDialog.cancel();
            submitting = false;
            if (data > 1) {
                betList.clear();

                DialogUtils.showLotteryTipsWithImage(Fc3DFilterResult.this,
                        "彩票预约成功，请等待出票。", "确  定", "查看方案",
                        1, isFinishing(),
                        new DialogUtils.DialogTextClick() {

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(
                                        Fc3DFilterResult.this,
                                        BetRecord.class);
                                startActivity(intent);
                                // After a successful order the bet record screen is opened and
                                // this screen closes.
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else if (data <= 0) {
                if (data == -10000) {// 接口返回的错误信息
                    // Error text mentioning recharge or an insufficient balance opens the recharge
                    // dialog instead of a plain message.
                    if (errorMessage.contains("充值") || errorMessage.contains("余额不足")) {
                        if (!isFinishing()) {
                            DialogUtils.showGoRechargeDialog(
                                    Fc3DFilterResult.this,
                                    errorMessage,
                                    isFinishing());
                        }
                    } else {
                        DialogUtils.showMessageBox(Fc3DFilterResult.this,
                                errorMessage, isFinishing(),
                                new DialogUtils.DialogConfirmClick() {

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                    }
                } else if (reurnObj != null) {
                    if (needConfirm) {
                        DialogUtils.showLotteryTipsWithImage(
                                Fc3DFilterResult.this, reurnObj.toString(),
                                "确定", "取消", 1,
                                isFinishing(),
                                new DialogUtils.DialogTextClick() {
                                    @Override
                                    public void onConfirm() {
                                        progressDialog = new ProgressDialog(
                                                Fc3DFilterResult.this);
                                        progressDialog
                                                .setMessage("正在提交，请稍后...");
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.show();
                                        // This retry runs on the default serial executor instead
                                        // of a new pool.
                                        new Fc3DFilterResult.BuyTask().execute("1");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        DialogUtils.showMessageBox(Fc3DFilterResult.this,
                                reurnObj.toString(), isFinishing(),
                                new DialogUtils.DialogConfirmClick() {

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                    }
                } else {
                    Toast.makeText(Fc3DFilterResult.this, "投注失败，请稍后重试!",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

}
