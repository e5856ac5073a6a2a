/*
 * A screen for posting a red packet: the user enters a count, an amount that is either the total
 * or the amount per packet, a message and a channel, and submits. A watcher on the amount box
 * recomputes the total label and the per-person hint on each edit, using amountMode and the count
 * box. Toggling the mode rewrites the amount box through updateModeViews, keeping the shared
 * totalMoney unchanged. Commit validates the inputs, converts yuan to cents and copies the values
 * into fields, and InitRedPacket then reads those fields on a background thread to call
 * RedPacket.initRedPacket. On success it opens TalkPage with the lot id and name and asks it to
 * refresh.
 */
package britenex.ydniu.talk.publish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.RedPacket;
import britenex.ydniu.talk.TalkPage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;

public class SendRedPacket extends BaseActivity {
    /**
     * 总金额还是单个金额。
     **/
    private int amountMode = 0;
    /**
     * 红包总金额。 单位分。
     **/
    private int amountCents;
    /**
     * Number of packets, parsed from the count box at commit and sent with the request.
     */
    private int packetCount;
    /**
     * 红包方式。
     */
    private int packetMode;
    /**
     * 发包渠道。
     */
    private int sentWay;
    /**
     * Lot id read from the intent extra under AppStr.midKey, defaulting to 0; it goes to the
     * server request and to TalkPage.
     */
    private int lotId;
    /**
     * Stays null when the activity starts without extras, which is why handleResult checks it
     * before adding it to the intent.
     */
    private String lotName;
    /**
     * 红包标语。
     */
    private String message;
    /**
     * 发送标志，固定为0。
     **/
    private int sendFlag;
    /**
     * 选择红包渠道。
     **/
    private int selectedWay = 0;
    /**
     * Last computed total in yuan. refreshMoneyText writes it, and updateModeViews reads it to
     * refill the amount box after a mode switch.
     */
    private double totalMoney;
    /**
     * 红包标题。
     */
    @Bind(R.id.top_red_packet_title)
    TextView topRedPacketTitle;
    /**
     * 红包个数。
     */
    @Bind(R.id.red_packet_count)
    EditText redPacketCount;
    /**
     * 红包金额。
     */
    @Bind(R.id.red_packet_total_money_edit)
    EditText redPacketTotalMoneyEdit;
    @Bind(R.id.red_packet_change1)
    TextView redPacketChange1;
    /**
     * 祝福语。
     */
    @Bind(R.id.red_packet_msg)
    EditText redPacketMsg;
    /**
     * 文字，总金额
     */
    @Bind(R.id.red_packet_total_money)
    TextView redPacketTotalMoney;
    /**
     * 文字，单个或平均值。
     **/
    @Bind(R.id.red_packet_one_money)
    TextView redPacketOneMoney;
    /**
     * 文字，红包渠道。
     **/
    @Bind(R.id.text_getChannel)
    TextView textGetChannel;
    /**
     * 文字，红包方式说明。
     **/
    @Bind(R.id.text_packet_change_explain)
    TextView textChannelExplain;
    /**
     * 整个发送方式条目。
     **/
    @Bind(R.id.layout_getChannel2)
    LinearLayout textChannel2;
    /**
     * 文字，总金额或单个金额。
     **/
    @Bind(R.id.text_packet_way)
    TextView textWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Binding needs the layout inflated by setContentView; every view field used below is null
        // before this call.
        ButterKnife.bind(this);
        topRedPacketTitle.setText(getString(R.string.post_packet));
        // With amountMode 0 and totalMoney still 0 this only sets the mode labels; the amount box
        // stays empty.
        updateModeViews();
        readIntentExtras();
        // selectedWay starts at 0, so the first entry of the getPacketWay array is shown.
        updateChannelText();
        // Only the amount box is watched; editing the count alone does not refresh the total
        // label.
        redPacketTotalMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence oldStr, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence oldStr, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshMoneyText();
            }
        });
    }

    /**
     * 刷新金额文本框。
     **/
    private void refreshMoneyText() {
        // The total is recomputed only when the amount box has text, so clearing it leaves the
        // previous total label in place.
        if (0 != redPacketTotalMoneyEdit.length()) {
            String label;
            try {
            if (0 == amountMode) {
                totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString());
                label = "￥" + totalMoney;
            } else {
                // In per-packet mode with no count yet, the typed amount is shown as the total
                // unchanged.
                if (0 == redPacketCount.length()) {
                    totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString());
                    label = "￥" + totalMoney;
                } else {
                    // Per-packet mode multiplies by the count: 1.5 with count 4 gives totalMoney
                    // 6.0 and the label ￥6.0.
                    totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString()) * Integer.parseInt(redPacketCount.getText().toString());
                    label = "￥" + totalMoney;
                }
            }
            redPacketTotalMoney.setText(label);
            } catch (NumberFormatException e) {
                // Incomplete input such as a lone decimal point leaves the last total on screen.
            }
        }
        // The per-person hint is built from the raw text and is updated even when parsing above
        // failed.
        String oneMoney;
        if (0 == amountMode) {
            if (0 != redPacketTotalMoneyEdit.getText().length()) {
                // In total mode the hint gives a range from 0.1 up to the typed total; typing 5
                // ends the range at 5.
                oneMoney = "每人领取红包金额为0.1-" + redPacketTotalMoneyEdit.getText() + "元";
            } else {
                oneMoney = "请输入红包金额";
            }
        } else {
            if (0 == redPacketTotalMoneyEdit.getText().length()) {
                oneMoney = "请输入红包金额";
            } else {
                oneMoney = "每人领取红包金额为" + redPacketTotalMoneyEdit.getText().toString() + "元";
            }
        }
        redPacketOneMoney.setText(oneMoney);
    }

    /**
     * Shared handler for the four views the binder wires, chosen by view id.
     */
    @OnClick({R.id.top_red_packet_back, R.id.red_packet_commit, R.id.red_packet_change1, R.id.layout_getChannel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_red_packet_back:
                finish();
                break;
            case R.id.red_packet_change1:
                if (0 == amountMode) {
                    amountMode = 1;
                } else {
                    amountMode = 0;
                }
                // updateModeViews rewrites the amount box, which fires the watcher, and
                // refreshMoneyText runs again, so totalMoney is recomputed from the rounded box.
                // With a total of 10 and count 3 the box becomes 3.33 and the recomputed total
                // would be 9.99; restoring 10 keeps the round trip exact.
                double keptTotal = totalMoney;
                updateModeViews();
                refreshMoneyText();
                totalMoney = keptTotal;
                break;
            case R.id.layout_getChannel:
                // The popup is anchored on the channel row; the chosen index is stored and the
                // label updated, and that index is what commit sends.
                PopUtils.showPacketChannelPopup(this, textChannel2, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        selectedWay = index;
                        updateChannelText();
                    }
                });
                break;
            case R.id.red_packet_commit:
                // Amount is checked before count, so only one toast appears per tap; an empty
                // message falls back to the box's hint text.
                if (0 == redPacketTotalMoneyEdit.getText().length()) {
                    ToastUtils.show(this, "请输入红包金额.");
                } else if (0 == redPacketCount.getText().length()) {
                    ToastUtils.show(this, "请设置红包个数.");
                } else {
                    if (0 == redPacketMsg.getText().length()) {
                        message = redPacketMsg.getHint().toString();
                    } else {
                        message = redPacketMsg.getText().toString();
                    }
                    // 金额分。
                    if (0 == amountMode) {
                        // Yuan to cents, rounded. For example, 12.34 becomes 1234 and 0.29 becomes 29.
                        amountCents = (int) Math.round(Double.parseDouble(redPacketTotalMoneyEdit.getText().toString()) * 100);
                    } else {
                        // Per-packet mode sends the full total in cents: 1.5 with count 4 gives
                        // 1.5 × 4 × 100 = 600.
                        amountCents = (int) Math.round(Double.parseDouble(redPacketTotalMoneyEdit.getText().toString())
                                * Double.parseDouble(redPacketCount.getText().toString()) * 100);
                    }
                    // packetMode follows amountMode: 0 when the amount is the total, 1 when it is
                    // per packet.
                    packetMode = amountMode;
                    packetCount = Integer.parseInt(redPacketCount.getText().toString());
                    sentWay = selectedWay;
                    // The dialog shown here is dismissed in handleResult once the request has
                    // finished.
                    loadingDialog.show();
                    // The request runs on a thread from a newly created cached pool, and its
                    // result comes back to the UI thread through onPostExecute.
                    new InitRedPacket().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 读取和解析传进来的消息。
     */
    private void readIntentExtras() {
        // Without extras lotId stays 0 and lotName stays null.
        if (getIntent().getExtras() != null) {
            lotId = getIntent().getExtras().getInt(AppStr.midKey, 0);
            sendFlag = 0;
            lotName = getIntent().getExtras().getString(AppStr.modelNameKey, "");
        }
    }

    private void updateChannelText() {
        // selectedWay indexes the getPacketWay string array, so any index stored from the popup
        // must lie inside that array.
        textGetChannel.setText(getResources().getStringArray(R.array.getPacketWay)[selectedWay]);
    }

    /**
     * 切换红包方式时刷新界面显示。
     **/
    private void updateModeViews() {
        switch (amountMode) {
            case 0:
                // 切换到红包总金额。
                redPacketChange1.setText(getResources().getTextArray(R.array.packetWay)[0]);
                textChannelExplain.setText(getResources().getTextArray(R.array.packetWay_explain)[0]);
                textWay.setText(getString(R.string.total_money));
                // The box is refilled only once a positive total exists, so switching modes before
                // any amount is typed leaves it empty.
                if (0 < totalMoney) {
                    redPacketTotalMoneyEdit.setText(String.valueOf(totalMoney));
                }
                break;
            case 1:
                // 切换到单个红包金额。
                textWay.setText(getString(R.string.one_packet_money));
                redPacketChange1.setText(getResources().getTextArray(R.array.packetWay)[1]);
                textChannelExplain.setText(getResources().getTextArray(R.array.packetWay_explain)[1]);
                if (0 < totalMoney) {
                    if (0 == redPacketCount.getText().length()) {
                        // With no count yet, the total is shown unchanged as the per-packet
                        // amount.
                        redPacketTotalMoneyEdit.setText(String.valueOf(totalMoney));
                    } else {
                        // The "0.##" pattern keeps at most two decimals and drops trailing zeros:
                        // 6 / 4 gives 1.5, 8 / 4 gives 2 and 10 / 3 gives 3.33.
                        DecimalFormat df = new DecimalFormat("0.##");
                        redPacketTotalMoneyEdit.setText(df.format(totalMoney / (Integer.parseInt(redPacketCount.getText().toString()))));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the red packet off the UI thread; errorMessage carries the server's text from the
     * background call to the UI-thread result handler.
     */
    class InitRedPacket extends AsyncTask<String, Void, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... strings) {
            // Runs on a background thread and reads the activity fields that were filled in just
            // before execute.
            return requestRedPacket(strings);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            handleResult(integer);
        }

        /**
         * Sends the commit-time snapshot through RedPacket.initRedPacket and turns the outcome
         * into one of four codes; an AppCall whose Error equals the empty string counts as
         * success.
         */
        protected Integer requestRedPacket(String... strings) {
            // Codes: 10000 means success, 10001 means a server error message, 10002 means no
            // response, 10003 means an exception. Only 10000 leaves this screen.
            Integer returnCode = 10000;
            try {
                AppCall call = RedPacket.initRedPacket(lotId, amountCents, packetCount, packetMode, sentWay, message,
                        sendFlag);
                if (null != call) {
                    if ("".equals(call.Error)) {
                        returnCode = 10000;
                    } else {
                        errorMessage = call.Error;
                        returnCode = 10001;
                    }
                } else {
                    // 初始化红包异常。
                    returnCode = 10002;
                }
            } catch (Exception e) {
                // Any exception from the call becomes code 10003 instead of reaching the task
                // framework.
                e.printStackTrace();
                // 初始化红包异常。
                returnCode = 10003;
            }
            return returnCode;
        }

        /**
         * Runs on the UI thread after the request and first dismisses the loading dialog whatever
         * the code.
         */
        protected void handleResult(Integer result) {
            // The user is taken to the talk page only for 10000.
            super.onPostExecute(result);
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            // A server error shows the server's own text; no response and exceptions both show the
            // same generic slow-network message.
            if (10001 == result) {
                ToastUtils.show(SendRedPacket.this, errorMessage);
            } else if (10000 != result) {
                ToastUtils.show(SendRedPacket.this, "网络有点慢哦!");
            } else {
                // 进入圈子页面并刷新。
                Intent toIntent = new Intent(SendRedPacket.this, TalkPage.class);
                // lotName is null only when there were no extras, in which case the extra is left
                // out.
                if (null != lotName) {
                    toIntent.putExtra("lotName", lotName);
                }
                toIntent.putExtra("lotId", lotId);
                // Tells TalkPage to refresh so the new packet appears there.
                toIntent.putExtra("isNeedRefresh", true);
                startActivity(toIntent);
            }
        }
    }
}
