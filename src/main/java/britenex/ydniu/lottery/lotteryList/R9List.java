/*
 * Shows the matches picked on the Lottery_9C screen that have at least one outcome selected. The
 * user can change those selections, set the bile flag on up to 8 matches and enter a multiple
 * capped at 99. Each change recomputes the bet count through MatchTicket and the money as bets × 2
 * × multiple. The picks are encoded by buildLotteryNum into a URL-encoded ticket string. The order
 * is then either passed to NumerousOrder or submitted through Lottery.buy in CommitTask, whose
 * result decides which follow-up dialog opens.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.MatchTicket;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_9C;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.numerous.NumerousOrder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class R9List extends BaseActivity {

    private ListView listView;
    /**
     * Holds references to the same Match objects as Lottery_9C.matchList, so toggling selection or
     * bile flags here also changes them on that screen.
     */
    private List<Match> matchList = new ArrayList<Match>();
    private TextView multipleTxt, investNumText, moneyText;
    private EditText multipleEdit;
    private TextView confirmText;
    /**
     * Read from the intent key "schemeID"; it is forwarded as "issueID" to NumerousOrder and as
     * the scheme id to Lottery.buy.
     */
    private int schemeId = 0;
    private String issueName = "";
    /**
     * Number of matches in matchList whose bile flag is set, kept between 0 and 8 by the bile
     * click handler and by ItemClickListener when a bile match is removed.
     */
    private int bileCount;
    private ProgressDialog progressDialog;
    /**
     * Set when a background submit begins and cleared in handleResult; the confirm button does
     * nothing while it is true.
     */
    private boolean committing = false;
    private TextView numerousText;
    private LinearLayout backLayout;

    String payPwd = "";
    /**
     * Both chase values come from the commit dialog's confirm callback and are passed to
     * Lottery.buy.
     */
    boolean chaseEnabled = true;
    int chaseCount = 0;
    /**
     * Shared by updateMoney, the item and bile listeners and the submit parameters; it falls back
     * to 1 when the multiple field is empty.
     */
    int multiple = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_list);
        // Keeps the soft keyboard closed on entry even though the screen has an EditText for the
        // multiple.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be looked up before listeners are attached and before readIntent writes into
        // investNumText.
        initViews();
        initListeners();
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without extras, matchList stays empty, an empty list is bound, and updateMoney fails to
        // parse the bet count and leaves the money text unchanged.
        if (intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            matchList.clear();
            for (Match match : Lottery_9C.matchList) {
                // Only matches with at least one outcome picked enter this screen.
                if (match.isTieSelected() || match.isWinSelected() || match.isLoseSelected()) {
                    // Bile flags are cleared because bileCount starts at 0 and has to agree with
                    // the flags.
                    match.setIsBile(false);
                    matchList.add(match);
                }
            }
            // The bet count computed by the caller is shown as text; updateMoney and the buttons
            // parse it back into a number.
            investNumText.setText(b.getString("number"));
            schemeId = b.getInt("schemeID");
            issueName = b.getString("issueName");
        }

        bindAdapter();
        updateMoney();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.rx9c_listNumber_list);
        investNumText = (TextView) findViewById(R.id.list_Txt_InvestNum);
        moneyText = (TextView) findViewById(R.id.rx9c_ListNumber_Txt_CountMoney);
        multipleEdit = (EditText) findViewById(R.id.list_Edt_multiple);
        confirmText = (TextView) findViewById(R.id.list_Txt_Confirm);
        numerousText = (TextView) findViewById(R.id.list_txt_numerous);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView titleText = (TextView) findViewById(R.id.top_back_text);
        titleText.setText("任选9场");
    }

    private void initListeners() {
        confirmText.setOnClickListener(new ButtonClickListener());
        numerousText.setOnClickListener(new ButtonClickListener());
        multipleEdit.addTextChangedListener(new BetTextWatcher());
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds one slot per match number 1 to 14 and joins the slots with commas. Each slot holds
     * "3" for win, "1" for tie and "0" for lose, in that order, with "+" in front for a bile match
     * when more than 9 matches are kept; a missing match gives "-". For example, match 1 with win
     * and tie and match 3 with lose, with no bile, gives "31,-,0,-,-,-,-,-,-,-,-,-,-,-|7501|"
     * followed by the bet count, then URL-encoded.
     */
    private String buildLotteryNum() {

        String result = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            boolean isSelected = false;
            for (int i = 1; i <= 14; i++) {
                for (Match match : matchList) {
                    if (match.getMatchNumber().equals(i + "")) {
                        isSelected = true;
                        // The "+" marker is written only when there are more than 9 matches; with
                        // exactly 9, bile flags are left out of the string.
                        if (match.isBile() && matchList.size() > 9) {
                            stringBuilder.append("+");
                        }
                        if (match.isWinSelected()) {
                            stringBuilder.append("3");
                        } else {
                            // Cleared when win is not picked; the tie and lose branches set it
                            // back to true, so a matched slot ends true whenever at least one
                            // outcome is picked.
                            isSelected = false;
                        }
                        if (match.isTieSelected()) {
                            isSelected = true;
                            stringBuilder.append("1");
                        }
                        if (match.isLoseSelected()) {
                            isSelected = true;
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(",");
                        // Match numbers are taken as unique, so the scan stops at the first match
                        // with this number.
                        break;
                    } else {
                        // A non-matching match resets the flag, so if no match has number i, the
                        // check below writes the "-," placeholder.
                        isSelected = false;
                    }
                }
                if (!isSelected) {
                    stringBuilder.append("-,");

                }
            }

            // Drops the trailing comma left after the 14th slot.
            stringBuilder2.append(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
            stringBuilder2.append("|");

            // Chooses the play code 7502 when any bile flag is set and more than 9 matches remain,
            // and 7501 otherwise.
            if (bileCount > 0 && matchList.size() > 9) {
                stringBuilder2.append(7502);
            } else {
                stringBuilder2.append(7501);
            }
            stringBuilder2.append("|").append(investNumText.getText().toString());

            // If any step throws, including the encoding, the exception is swallowed and an empty
            // string is returned.
            result = URLEncoder.encode(stringBuilder2.toString(), "utf-8");
        } catch (Exception ex) {
        }
        return result;
    }

    public void bindAdapter() {
        NumberListAdapter adapter = new NumberListAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    /**
     * Money = 2 × bet count × multiple; for example, 6 bets at multiple 3 gives 36. A blank
     * multiple field counts as 1.
     */
    public void updateMoney() {
        try {
            if (!multipleEdit.getText().toString().equals("")) {
                multiple = Integer.parseInt(multipleEdit.getText() + "");
            } else {
                multiple = 1;
            }
            String moneysStr = 2 * Integer.parseInt(investNumText.getText().toString()) * multiple + "";
            moneyText.setText(moneysStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Both buttons first parse moneyText back into an int, so the money must already be a number.
     */
    class ButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.list_txt_numerous:
                    int moneys = Integer.parseInt(moneyText.getText().toString());
                    // The NumerousOrder path rejects amounts above 100000 and an empty match list,
                    // but unlike the confirm path it does not reject zero.
                    if (moneys > 100000) {
                        Toast.makeText(getApplicationContext(), "投注金额不能超过100000元", Toast.LENGTH_SHORT).show();
                    } else if (matchList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(R9List.this, NumerousOrder.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("issueID", schemeId);
                        bundle.putString("IssueName", issueName);
                        bundle.putInt("LotteryID", 75);
                        bundle.putString("InvestNum", investNumText.getText().toString());
                        bundle.putString("money", moneyText.getText().toString());
                        bundle.putString("multiple_", multiple + "");
                        // The encoded ticket string is built now, from the selections as they
                        // stand at the moment of the tap.
                        bundle.putString("lotteryNum", buildLotteryNum());
                        bundle.putInt("playId", 7501);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    break;
                case R.id.list_Txt_Confirm:
                    moneys = Integer.parseInt(moneyText.getText().toString());
                    // Checks run in order: zero money, above 100000, empty list, then login.
                    if (moneys == 0) {
                        Toast.makeText(getApplicationContext(), "投注金额不能为0", Toast.LENGTH_SHORT).show();
                    } else if (moneys > 100000) {
                        Toast.makeText(getApplicationContext(), "投注金额不能超过100000元", Toast.LENGTH_SHORT).show();
                    } else if (matchList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                    } else {
                        if (UserInfo.isLogin()) {
                            // Ignores taps while a CommitTask is running.
                            if (!committing) {
                                // When a pay password is required, it is collected first and
                                // stored in payPwd before the commit dialog opens; cancelling
                                // stops the flow.
                                if (SoftApplication.isPayPasswordNeeded()) {
                                    DialogUtils.showPayPwdDialog(R9List.this, new DialogUtils.DialogMessageClick() {
                                        @Override
                                        public void onConfirm(String input) {
                                            payPwd = input;
                                            showCommitDialog();
                                        }

                                        @Override
                                        public void onCancel(String cancel) {

                                        }
                                    });
                                } else {
                                    showCommitDialog();// 投注确认
                                }
                            }
                        } else {
                            // Users who are not logged in are sent to Login and nothing is
                            // submitted.
                            Intent intent = new Intent(R9List.this, Login.class);
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After the user confirms, stores the chase choices, shows a progress dialog that cannot be
     * dismissed by touching outside, and starts CommitTask.
     */
    private void showCommitDialog() {
        DialogUtils.showMatchCommitDialog("任选9场", moneyText.getText().toString(), "", this, new DialogUtils.BtnCopyClick() {
            @Override
            public void onConfirm(boolean isEnableChase, int finishStage) {
                chaseEnabled = isEnableChase;
                chaseCount = finishStage;
                progressDialog = new ProgressDialog(R9List.this);
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The three strings are read on the UI thread and must stay in this order, because
                // submit parses them as params[0], params[1] and params[2].
                new CommitTask().executeOnExecutor(Executors.newCachedThreadPool(), investNumText.getText().toString(), multiple + "", moneyText.getText().toString());

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Toggles one outcome of one match: type 1 is win, 2 is tie and 3 is lose. The position is
     * captured when getView binds the row, so the listener acts on whichever match is at that
     * index in matchList when it is clicked.
     */
    class ItemClickListener implements OnClickListener {

        int position, type;
        LinearLayout layout;
        /**
         * Per-listener flag that records whether this click removed the match from the list.
         */
        boolean removed = false;

        public ItemClickListener(int position, int type, LinearLayout layout) {
            this.position = position;
            this.type = type;
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            Match match = matchList.get(position);
            switch (type) {
                case 1:
                    if (match.isWinSelected()) {
                        // Deselecting the only picked outcome removes the whole match instead of
                        // leaving it with no outcome.
                        if (!match.isTieSelected() && !match.isLoseSelected()) {
                            // A match is removed only while more than 9 remain; at 9, a toast is
                            // shown and the selection stays.
                            if (matchList.size() > 9) {
                                matchList.remove(position);
                                removed = true;
                                ((NumberListAdapter) listView.getAdapter()).notifyDataSetChanged();
                            } else
                                Toast.makeText(getApplicationContext(), "不能少于9场", Toast.LENGTH_SHORT).show();

                        } else {
                            match.setIsWinSelected(false);
                            layout.setSelected(false);
                        }
                    } else {
                        match.setIsWinSelected(true);
                        // The layout's selected state is updated directly, so the row changes
                        // without rebinding the list.
                        layout.setSelected(true);

                    }

                    break;
                case 2:
                    if (match.isTieSelected()) {
                        if (!match.isWinSelected() && !match.isLoseSelected()) {
                            if (matchList.size() > 9) {
                                matchList.remove(position);
                                removed = true;
                                ((NumberListAdapter) listView.getAdapter()).notifyDataSetChanged();
                            } else
                                Toast.makeText(getApplicationContext(), "不能少于9场", Toast.LENGTH_SHORT).show();
                        } else {
                            match.setIsTieSelected(false);
                            layout.setSelected(false);
                        }
                    } else {
                        match.setIsTieSelected(true);
                        layout.setSelected(true);
                    }
                    break;
                case 3:
                    if (match.isLoseSelected()) {
                        if (!match.isWinSelected() && !match.isTieSelected()) {
                            if (matchList.size() > 9) {
                                removed = true;
                                matchList.remove(position);
                                ((NumberListAdapter) listView.getAdapter()).notifyDataSetChanged();
                            } else
                                Toast.makeText(getApplicationContext(), "不能少于9场", Toast.LENGTH_SHORT).show();
                        } else {
                            match.setIsLoseSelected(false);
                            layout.setSelected(false);
                        }
                    } else {
                        match.setIsLoseSelected(true);
                        layout.setSelected(true);
                    }
                    break;

            }

            // A removed bile match has its flag cleared and bileCount lowered, so the count keeps
            // matching the flags in the list.
            if (removed && match.isBile()) {
                match.setIsBile(false);
                bileCount--;
            }

            // Bet count and money are recomputed from the current list on every click, including
            // clicks that change nothing, such as the refusal at 9 matches.
            int betCount = MatchTicket.calculateBetCount((List) matchList);
            investNumText.setText(String.valueOf(betCount));
            moneyText.setText(String.valueOf(betCount*2*multiple));

        }

    }

    class ViewHolder {
        TextView mainTeam, guestTeam, winSpText, tieSpText, loseSpText, numberText, bileText;
        LinearLayout winLayout, tieLayout, loseLayout;
    }

    /**
     * getItem and getItemId both return the position; rows read their Match directly from
     * matchList.
     */
    private class NumberListAdapter extends BaseAdapter {

        /**
         * Holds the holder of the row most recently bound; each getView call sets it before use.
         */
        ViewHolder holder;

        @Override
        public int getCount() {
            return matchList.size();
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
            final Match match = matchList.get(position);
            if (convertView == null) {
                convertView = View.inflate(R9List.this, R.layout.rx9c_listnumberitem, null);
                holder = new ViewHolder();
                holder.mainTeam = (TextView) convertView.findViewById(R.id.rx9c_item_mainTeam);
                holder.guestTeam = (TextView) convertView.findViewById(R.id.rx9c_item_keTeam);
                holder.winLayout = (LinearLayout) convertView.findViewById(R.id.rx9c_item_txt_win);
                holder.tieLayout = (LinearLayout) convertView.findViewById(R.id.rx9c_item_txt_tie);
                holder.loseLayout = (LinearLayout) convertView.findViewById(R.id.rx9c_item_txt_lose);
                holder.numberText = (TextView) convertView.findViewById(R.id.rx9c_item_txt_no);
                holder.loseSpText = (TextView) convertView.findViewById(R.id.rx9c_item_txt_loseSp);
                holder.tieSpText = (TextView) convertView.findViewById(R.id.rx9c_item_txt_tieSp);
                holder.winSpText = (TextView) convertView.findViewById(R.id.rx9c_item_txt_winSp);
                holder.bileText = (TextView) convertView.findViewById(R.id.match_bile);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mainTeam.setText(match.getHostName());
            holder.guestTeam.setText(match.getGuestName());
            // Selection states are reset first because a recycled row keeps the states of the
            // match it showed before.
            holder.winLayout.setSelected(false);
            holder.tieLayout.setSelected(false);
            holder.loseLayout.setSelected(false);
            holder.bileText.setSelected(match.isBile());
            // avgOdds is split on commas into win, tie and lose values; empty or null odds leave
            // the previous texts in a recycled row.
            if (match.getAvgOdds() != null && !"".equals(match.getAvgOdds())) {
                String[] spStrings = match.getAvgOdds().split(",");
                holder.winSpText.setText(spStrings[0]);
                holder.tieSpText.setText(spStrings[1]);
                holder.loseSpText.setText(spStrings[2]);
            }

            String nostr = match.getMatchNumber() + " " + match.getGameName();
            holder.numberText.setText(nostr);

            if (match.isWinSelected()) {
                holder.winLayout.setSelected(true);
            }
            if (match.isTieSelected()) {
                holder.tieLayout.setSelected(true);
            }
            if (match.isLoseSelected()) {
                holder.loseLayout.setSelected(true);
            }
            // New listeners are attached on every bind, so they always use this row's current
            // position.
            holder.winLayout.setOnClickListener(new ItemClickListener(position, 1, holder.winLayout));
            holder.tieLayout.setOnClickListener(new ItemClickListener(position, 2, holder.tieLayout));
            holder.loseLayout.setOnClickListener(new ItemClickListener(position, 3, holder.loseLayout));

            /**
             * 为胆码点击事件
             */
            holder.bileText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Below 8, the flag toggles and bileCount follows it; at 8, only unsetting is
                    // allowed and setting shows a toast.
                    if (bileCount < 8) {
                        if (match.isBile()) {
                            bileCount--;
                        } else
                            bileCount++;

                        match.setIsBile(!match.isBile());
                    } else if (bileCount == 8) {
                        if (match.isBile()) {
                            match.setIsBile(!match.isBile());
                            bileCount--;
                        } else {
                            ToastUtils.show(R9List.this, "胆码个数不能超过8个");
                        }
                    }
                    // Redraws the rows so the bile indicators match the flags, then recomputes the
                    // bet count and money because bile flags change the count.
                    notifyDataSetChanged();
                    int betCount = MatchTicket.calculateBetCount((List) matchList);
                    investNumText.setText(String.valueOf(betCount));
                    moneyText.setText(String.valueOf(betCount*2*multiple));
                }
            });

            return convertView;
        }
    }

    // 自定义EditText文本框输入监听器
    private class BetTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, including the edit made when a value above 99 is replaced.
            updateMoney();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (multipleEdit.getText().toString().length() > 0) {
                    int m = Integer.parseInt(multipleEdit.getText() + "");
                    // A value above 99 is rewritten to 99, which fires the watcher again;
                    // non-numeric text is caught and only printed.
                    if (m > 99) {
                        multipleEdit.setText(String.valueOf(99));
                        Toast.makeText(R9List.this, "最高为99倍", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Submits the order off the UI thread and maps the outcome to an Integer. A positive value is
     * the new scheme id, -10000 means a server error message, -1 means no response, and 0 is left
     * after an exception.
     */
    private class CommitTask extends AsyncTask<String, Void, Integer> {

        /**
         * Stays 0 unless submit assigns it; the success dialog's cancel callback reads this field
         * rather than the onPostExecute argument.
         */
        private Integer result = 0;
        String errorMessage = "";

        protected Integer doInBackground(String... params) {
            return submit(params);
        }

        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        protected Integer submit(String... params) {
            // The flag is set only when the background work starts.
            committing = true;
            try {
                int schemeId = R9List.this.schemeId;
                // The ticket string is rebuilt here, so it reflects the selections at submit time.
                String playNum = buildLotteryNum();
                int inverstNum = Integer.parseInt(params[0]);
                int multiple = Integer.parseInt(params[1]);
                int money = Integer.parseInt(params[2]);
                int scmeType = 1;
                int mtype = 1;
                // The total money is passed in two argument slots; the remaining arguments are
                // fixed values apart from the chase settings and the pay password.
                AppCall call = Lottery.buy(75, 0, schemeId, 0, playNum, inverstNum, multiple, money, scmeType,
                        mtype, money, 1, 0, 0, "", 1, 0, chaseEnabled, chaseCount, 0, "", 1, true, payPwd);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // Result is parsed as a double and truncated, so "123.0" gives 123.
                        result = (int) Double.parseDouble(call.Result.toString());
                    } else {
                        errorMessage = call.Error;
                        // -10000 marks an error text from the server, which handleResult checks
                        // for.
                        result = -10000;
                    }
                } else {
                    result = -1;
                }
            } catch (Exception ex) {
                // An exception leaves result at 0, so handleResult only closes the progress
                // dialog.
                ex.printStackTrace();
            }
            return result;
        }

        protected void handleResult(Integer result) {
            // The progress dialog is always closed and the committing flag always cleared,
            // whatever the outcome.
            progressDialog.cancel();
            committing = false;
            if (result > 0) {
                // On success, the local list is cleared and the empty list is bound so the order
                // cannot be shown or submitted again from this screen.
                matchList.clear();
                bindAdapter();

                DialogUtils.showLotteryTipsWithImage(R9List.this, "投注成功！", " 查看方案", "确定", 1, isFinishing(),
                        new DialogUtils.DialogTextClick() {

                            @Override
                            public void onConfirm() {
                                // 去投注
                                Intent intent = new Intent(R9List.this, Lottery_9C.class);
                                // The confirm button goes back to Lottery_9C with flag 1 and
                                // closes this screen.
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                                R9List.this.finish();
                            }

                            @Override
                            public void onCancel() {
                                // 去查看
                                if (CommitTask.this.result > 0) {
                                    Intent intent = new Intent(R9List.this, MatchSchemes.class);
                                    intent.putExtra("SchemeId", CommitTask.this.result);
                                    startActivity(intent);
                                    R9List.this.finish();
                                }
                            }
                        });
            } else if (result < 0) {
                // Only the -10000 case shows a message; -1 closes the progress dialog without
                // showing any message.
                if (result == -10000) {
                    // Errors that mention recharging or an insufficient balance open the recharge
                    // dialog; any other error text is shown in a plain message box.
                    if (errorMessage.contains("充值") || errorMessage.contains("余额不足")) {
                        DialogUtils.showGoRechargeDialog(R9List.this, errorMessage, isFinishing());
                    } else {
                        DialogUtils.showMessageBox(R9List.this, errorMessage, isFinishing(), () -> {
                        });
                    }
                }
            }
        }
    }
}
