/*
 * Shows lines of lottery numbers read from a file named filter in external storage, lets the user
 * delete lines, and then places the bet directly or hands it to NumerousOrder. onCreate starts two
 * background tasks: GetList fills numberLines and refreshes the totals, and GetInfoIssueTask loads
 * currentIssue. Both submit paths first call buildOrderItems to split every line into red and blue
 * parts in orderItems. They then turn those into one URL-encoded ticket string, with
 * encodeSsqTickets when lotteryType is 5 and encodeDltTickets otherwise. itemCount, set only by
 * updateTotals, supplies the bet count and the amount of 2 per line.
 */
package britenex.ydniu.filter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import britenex.ydniu.filter.adapter.SsqFilterResultAdapter;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.numerous.NumerousOrder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SsqFilterResult extends BaseActivity {

    /**
     * Written by GetInfoIssueTask on a background thread and read on the main thread. It stays
     * null until the first load returns, which is why both submit paths check it and start another
     * load.
     */
    private CurrIssue currentIssue = null;
    /**
     * Passed to Lottery.buy in commitTask; it changes only when the pay password dialog is
     * confirmed.
     */
    String payPassword = "";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the intent extra LotStr.lotteryIdCapKey, default 0. The value 5 selects the
     * last-comma split and encodeSsqTickets; any other value selects the five-red split and
     * encodeDltTickets.
     */
    public int lotteryType;
    /**
     * Count before filtering, from the "total" extra; it is only displayed.
     */
    long totalAmount;
    /**
     * Line count as of the last updateTotals call, so it stays 0 until GetList finishes.
     */
    int itemCount;
    @Bind(R.id.tv_invest)
    TextView tv_invest;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    /**
     * Filled by GetList on the main thread after its background read, then shown by the adapter. Deleting an item
     * removes it here, so numberLines is the only source for counts and orders.
     */
    List<String> numberLines = new ArrayList<>();
    /**
     * Rebuilt from numberLines by buildOrderItems before each encode, one map per line.
     */
    private List<Map<String, Object>> orderItems = new ArrayList<>();
    private SsqFilterResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssq_filter_result);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        totalAmount = getIntent().getLongExtra("total", 0);
        lotteryType = getIntent().getIntExtra(LotStr.lotteryIdCapKey, 0);
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        // The adapter is given numberLines itself, so changes to that list show after
        // notifyDataSetChanged.
        adapter = new SsqFilterResultAdapter(this, lotteryType, numberLines);
        adapter.setOnItemDelete(new SsqFilterResultAdapter.OnItemDelete() {
            @Override
            public void deleteItem(int position) {
                // The list is changed first so that updateTotals counts the remaining lines and
                // itemCount stays equal to the list size.
                numberLines.remove(position);
                adapter.notifyDataSetChanged();
                updateTotals();
            }
        });
        recyclerView.setAdapter(adapter);
        // Each task gets its own new cached pool, so the two run at the same time in no fixed
        // order.
        new GetList().executeOnExecutor(Executors.newCachedThreadPool());
        new GetInfoIssueTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick({R.id.top_ll_back, R.id.tv_hm, R.id.tv_betting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_hm:
                goToNumerousOrder();
                break;
            case R.id.tv_betting:
                startBetting();
                break;
            default:
                break;
        }
    }

    /**
     * Example: with totalAmount 200 and 50 lines, the first text shows 200 before and 50 after
     * filtering, and the second shows 50 bets for 100.
     */
    public void updateTotals() {
        itemCount = numberLines == null ? 0 : numberLines.size();
        int totalMoney = itemCount * 2;
        tv_invest.setText(Html.fromHtml("过滤前:<font color='#E26B1B'>" + totalAmount + "</font>注 , 过滤后得到<font color='#E26B1B'>" + itemCount + "</font>注"));
        tvMoney.setText(Html.fromHtml("共" + itemCount + "注" + " <font color='#E26B1B'>" + totalMoney + "</font>元"));
    }

    private void startBetting() {
        // Also true while GetList has not finished or after every line has been deleted.
        if (itemCount == 0) {
            Toast.makeText(this, "注数为0,不能下注", Toast.LENGTH_SHORT).show();
        } else {
            buildOrderItems();
            if (UserInfo.isLogin()) {
                // A payment password is requested only when isPayPasswordNeeded() is true. Otherwise
                // payPassword keeps its previous value, which starts as "".
                if (SoftApplication.isPayPasswordNeeded()) {
                    DialogUtils.showPayPwdDialog(
                            this, new DialogUtils.DialogMessageClick() {
                                @Override
                                public void onConfirm(String msg) {
                                    payPassword = msg;
                                    showBetConfirm();
                                }

                                @Override
                                public void onCancel(String msg) {
                                }
                            }
                    );

                } else {
                    showBetConfirm();
                }
            } else {
                startActivity(new Intent(this, Login.class));
            }
        }
    }


    /**
     * Example for type 5: "01,02,03,04,05,06,07" splits at the last comma into red
     * "01,02,03,04,05,06" and blue "07". Example for another type: the same line gives red
     * "01,02,03,04,05" and blue "06,07".
     */
    private void buildOrderItems() {
        orderItems.clear();
        for (String line : numberLines) {
            // Requires at least one comma in the line, since lastIndexOf returns -1 otherwise and
            // substring fails.
            if (lotteryType == 5) {
                int index = line.lastIndexOf(",");
                String red = line.substring(0, index);
                String blue = line.substring(index + 1, line.length());
                addOrderItem(red, blue);
            } else {
                String[] numbers = line.split(",");
                StringBuilder red = new StringBuilder();
                StringBuilder blue = new StringBuilder();
                for (int i = 0; i < numbers.length; i++) {
                    // Indices 0 to 4 are red and all later fields are blue, so a line needs at
                    // least six fields for the blue part to be non-empty.
                    if (i <= 4) {
                        red.append(numbers[i]).append(",");
                    } else {
                        blue.append(numbers[i]).append(",");
                    }
                }
                String r = red.toString();
                String b = blue.toString();
                // Drops the trailing comma left by each append; on an empty builder the delete
                // starts at -1 and throws.
                red = new StringBuilder(r).delete(r.length() - 1, r.length());
                blue = new StringBuilder(b).delete(b.length() - 1, b.length());
                addOrderItem(red.toString(), blue.toString());
            }
        }

    }

    private void showBetConfirm() {
        // Without an issue there is no id to bet on, so the method starts another load and the
        // user must tap again.
        if (currentIssue == null) {
            Toast.makeText(SsqFilterResult.this, "未获取投注的取号,正在获取", Toast.LENGTH_SHORT).show();
            new GetInfoIssueTask().executeOnExecutor(Executors.newCachedThreadPool());
            return;
        }
        String sIssueName = currentIssue.Name;
        // The dialog shows itemCount * 2 as the amount. Its confirm callback ignores split and
        // multiple and always submits with a multiple of "1".
        DialogUtils.showGpcCommitDialog(SsqFilterResult.this,
                lotteryType == 5 ? "双色球_copy" : "大乐透_copy", "" + itemCount * 2,
                sIssueName, new DialogUtils.BtnCopyClick() {
                    @Override
                    public void onConfirm(boolean split, int multiple) {
                        new commitTask().executeOnExecutor(Executors.newCachedThreadPool(),
                                String.valueOf(1));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 添加一注单式投注到订单列表
     */
    public void addOrderItem(String red, String blue) {
        // Each map is one single bet with fixed count "1" and money "2". RedCount and BlueCount
        // are always 6 and 1, whatever the split produced.
        Map<String, Object> tem = new HashMap<String, Object>();
        tem.put("red_ball", red);
        tem.put("blue_ball", blue);
        tem.put("InvestNum", "1");
        tem.put("Money", "2");
        tem.put("plays", "单式");
        tem.put("RedCount", 6);
        tem.put("BlueCount", 1);
        tem.put("DanCount", 0);
        orderItems.add(tem);
    }

    /**
     * 订单 转换码
     */
    public String encodeSsqTickets() {
        // Example item: red "01,02,03,04,05,06", blue "07", InvestNum "1" gives
        // "01,02,03,04,05,06+07|501|1". Items are joined with ';'.
        StringBuilder sb = new StringBuilder();
        int[] codes = {501, 502};
        for (int i = 0; i < orderItems.size(); i++) {
            Map<String, Object> item = orderItems.get(i);
            String tem = "";
            tem += item.get("red_ball").toString();
            tem += "+";
            tem += item.get("blue_ball").toString().trim();
            String money = "";
            // InvestNum is always "1" from addOrderItem, so each ticket ends in "|1".
            int ticketMoney = Integer.parseInt(item.get("InvestNum").toString());
            money += ticketMoney;
            String fTicket = tem + "|" + codes[0] + "|" + money;
            sb.append(fTicket);
            sb.append(";");
        }
        // Removes the final ';'. With no items the builder is empty and substring(0, -1) throws,
        // so callers check itemCount > 0 first.
        String all = sb.toString().substring(0, sb.length() - 1);
        // The one-argument encode uses the platform default charset and turns ',', '+', '|' and
        // ';' into %2C, %2B, %7C and %3B.
        String endata = URLEncoder.encode(all);
        return endata;
    }

    /**
     * 订单 转换码
     */
    public String encodeDltTickets() {
        // Same format with the fixed code 3901 and a trimmed red part. For example, red
        // "01,02,03,04,05" and blue "06,07" give "01,02,03,04,05+06,07|3901|1".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orderItems.size(); i++) {
            Map<String, Object> item = orderItems.get(i);
            sb.append(item.get("red_ball").toString().trim());
            sb.append("+" + item.get("blue_ball").toString().trim());
            sb.append("|" + 3901 + "|");
            sb.append(Integer.parseInt(item.get("InvestNum").toString()));
            sb.append(";");
        }
        // Deletes the trailing ';'. An empty builder makes the range start at -1 and throw.
        sb.replace(sb.length() - 1, sb.length(), "");
        return URLEncoder.encode(sb.toString());
    }

    /**
     * 跳到 针对多个订单记录投注
     */
    private void goToNumerousOrder() {
        if (currentIssue == null) {
            Toast.makeText(this, "未获取投注的取号,正在获取", Toast.LENGTH_SHORT).show();
            new GetInfoIssueTask().executeOnExecutor(Executors.newCachedThreadPool());
            return;
        }
        buildOrderItems();
        // At 2 per line, 10000 lines is 20000, the limit named in the message.
        if (itemCount > 10000) {
            DialogUtils.showMessageBox(SsqFilterResult.this, "投注金额不能超过20000元", isFinishing(), new DialogUtils.DialogConfirmClick() {
                @Override
                public void onConfirm() {

                }
            });
        } else if (itemCount <= 0) {
            Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
        } else {
            Intent inte = new Intent(SsqFilterResult.this, NumerousOrder.class);
            Bundle mBundle = new Bundle();
            // NumerousOrder receives the issue, the type, the count, a multiple of "1", the amount
            // at 2 per line and the encoded tickets.
            mBundle.putString("IssueName", currentIssue.Name);
            mBundle.putInt("issueID", currentIssue.Id);
            mBundle.putInt("LotteryID", lotteryType);
            mBundle.putString("InvestNum", "" + itemCount);
            mBundle.putString("multiple_", "1");
            mBundle.putString("money", "" + itemCount * 2);
            String ticketCode;
            if (lotteryType == 5) {
                ticketCode = encodeSsqTickets();
            } else {
                ticketCode = encodeDltTickets();
            }
            mBundle.putString("lotteryNum", ticketCode);
            inte.putExtras(mBundle);
            startActivity(inte);
        }
    }

    class GetInfoIssueTask extends AsyncTask<Integer, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // currentIssue is assigned even when Error is non-empty; success means Error
                // equals "". If the call throws, the earlier value stays.
                currentIssue = CurrIssue.getCurrIssue(lotteryType);
                return "".equals(currentIssue.Error);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onIssueLoaded(result);
        }

        protected void onIssueLoaded(Boolean result) {

        }

    }

    class commitTask extends AsyncTask<String, Integer, Integer> {

        String errorMessage = "";


        @Override
        protected Integer doInBackground(String... params) {
            // A null response leaves 0. Any exception, including a parse of Result that fails,
            // gives -1.
            Integer result = 0;
            try {
                int issueID = currentIssue.Id;
                int investNum = itemCount;
                int buyMoney = investNum * 2;
                AppCall info;
                String lotteryCode;
                if (lotteryType == 5)//双色球
                    lotteryCode = encodeSsqTickets();
                else
                    lotteryCode = encodeDltTickets();
                // This local copy shadows the field for the rest of the method.
                int lotteryType = SsqFilterResult.this.lotteryType;
                int qishu = 1;
                String iMultiple_ = params[0];
                int multiple_;
                // showBetConfirm always passes "1"; an empty string also means 1.
                if (iMultiple_.equals(""))
                    multiple_ = 1;
                else
                    multiple_ = Integer.parseInt(iMultiple_);

                // The count and both amount arguments come from itemCount at 2 each, and
                // payPassword is passed last.
                info = Lottery.buy(lotteryType, 0, issueID, 0, lotteryCode, investNum,
                        1, buyMoney, qishu, 1, buyMoney, 1, 0, 0, "", 1, 0,
                        true, 0, multiple_, "", 0, false, payPassword);

                if (info != null) {
                    if ("".equals(info.Error)) {
                        if (info.Result != null) {
                            result = (int) Double.parseDouble(info.Result.toString());
                        }
                        // Whenever Error is empty, the result becomes 10000, whatever Result held,
                        // and showBetResult treats that as success.
                        result = 10000;
                    } else {
                        // Kept so showBetResult can show the server message or choose the recharge
                        // dialog.
                        errorMessage = info.Error;
                        result = -10000;
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                result = -1;
            } finally {
                return result;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            showBetResult(result);
        }

        protected void showBetResult(Integer result) {
            // Only 10000 from doInBackground is above 1. The values -10000, -1 and 0 all fall into
            // the failure branch.
            if (result > 1) {//投注成功
                // Confirm opens BetRecord and cancel reopens the number picker for the current
                // type; both then finish this screen.
                DialogUtils.showLotteryTipsWithImage(SsqFilterResult.this,
                        "投注成功！", " 确  定  ", "查看方案", 1, isFinishing(),
                        new DialogUtils.DialogTextClick() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(SsqFilterResult.this, BetRecord.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                Intent intent = new Intent(SsqFilterResult.this,
                                        lotteryType == 5 ? Lottery_Ssq.class
                                                : Lottery_Dlt.class);
                                startActivity(intent);
                                finish();
                            }
                        });

            } else if (result <= 0) {//投注失败
                if (result == -10000) {
                    // A message containing either keyword is taken as a balance problem and offers
                    // recharge, not a plain message box.
                    if (errorMessage.contains("充值")
                            || errorMessage.contains("余额不足")) {
                        DialogUtils.showGoRechargeDialog(
                                SsqFilterResult.this,
                                errorMessage, isFinishing());
                    } else {
                        DialogUtils.showMessageBox(SsqFilterResult.this, errorMessage,
                                isFinishing(), new DialogUtils.DialogConfirmClick() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                    }
                } else {
                    DialogUtils.showMessageBox(SsqFilterResult.this, "投注失败!",
                            isFinishing(), new DialogUtils.DialogConfirmClick() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                }
            }
        }
    }

    class GetList extends AsyncTask<Void, Void, Void> {

        /**
         * Filled only on the background thread and copied into numberLines on the main thread, so
         * the adapter's list is never changed off the main thread.
         */
        private final List<String> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            // The file is read from the root of external storage, one ticket per line.
            File file = new File(Environment.getExternalStorageDirectory(), "filter");
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Empty lines are skipped, but a line of only spaces passes the check and is
                    // added as "" after trim.
                    if (!TextUtils.isEmpty(line))
                        loaded.add(line.trim());
                }
                reader.close();
            } catch (Exception e) {
                // A missing or unreadable file is only logged, so the screen shows whatever lines
                // were read, possibly none.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onFileLoaded(aVoid);
        }

        protected void onFileLoaded(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the background read, so the adapter and totals see the
            // full list.
            numberLines.addAll(loaded);
            adapter.notifyDataSetChanged();
            updateTotals();
        }
    }
}
