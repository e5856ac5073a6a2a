/*
 * Collects a red packet's amount, count, message and pickup channel, shows a running total, and
 * submits the packet in the background. The amount edit holds either the total (mode 0) or the
 * per-packet amount (mode 1). A text watcher keeps totalMoney and the summary labels in step, and
 * toggling the mode rewrites the edit while keeping the total. On commit the inputs are validated
 * and copied into fields that InitRedPacket reads off the UI thread; its result dismisses the
 * dialog and either shows a toast or opens TalkPage.
 */
package britenex.ydniu.talk.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.RedPacket;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.publish.RedPacketByShare;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;

public class ShareByRedPacket extends Fragment {

    @Bind(R.id.red_packet_count)
    EditText redPacketCount;
    @Bind(R.id.red_packet_total_money_edit)
    EditText redPacketTotalMoneyEdit;
    @Bind(R.id.red_packet_change1)
    TextView redPacketChange1;
    @Bind(R.id.red_packet_msg)
    EditText redPacketMsg;
    @Bind(R.id.text_getChannel)
    TextView textGetChannel;
    @Bind(R.id.layout_getChannel2)
    LinearLayout layoutGetChannel2;
    @Bind(R.id.red_packet_total_money)
    TextView redPacketTotalMoney;
    @Bind(R.id.red_packet_one_money)
    TextView redPacketOneMoney;
    @Bind(R.id.text_packet_change_explain)
    TextView textChannelExplain;
    @Bind(R.id.text_packet_way)
    TextView textWay;


    private LoadingDialog loadingDialog;
    //红包方式
    private int mode = 0;//0-输入总金额；1-输入单个金额
    /**
     * Index into the getPacketWay array, set by the channel popup and copied into channelType on
     * commit.
     */
    private int channelIndex = 0;//渠道索引
    /**
     * Total in yuan as last computed by the watcher; in mode 1 it is the per-packet amount times
     * the count.
     */
    private double totalMoney;//总金额
    /**
     * Total in fen sent to the server, e.g. 12.5 yuan entered in mode 0 becomes 1250.
     */
    private int totalAmountFen;
    /**
     * These request fields are filled in onCreate or just before the task starts, and the task
     * reads them on its worker thread.
     */
    private int lotId;
    private String message;//留言
    private int packetCount;
    private int packetType;
    private int channelType;
    private int sourceType;

    @OnClick({R.id.red_packet_commit, R.id.layout_getChannel, R.id.red_packet_change1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.red_packet_change1://更改红包领取方式
                // Changing the mode rewrites the amount edit, and the watcher then recomputes
                // totalMoney from the rounded value; saving and restoring it keeps the exact
                // total. For example, a total of 10 with a count of 3 shows 3.33 per packet, and
                // without the restore the watcher would leave 9.99.
                mode = mode == 0 ? 1 : 0;
                double keptTotal = totalMoney;
                refreshModeViews();
                totalMoney = keptTotal;
                break;
            case R.id.layout_getChannel://方式改变
                // The popup is anchored to layoutGetChannel2 and reports the picked index back,
                // which also updates the channel label.
                PopUtils.showPacketChannelPopup(getActivity(), layoutGetChannel2, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        channelIndex = index;
                        refreshChannelText();
                    }
                });
                break;
            case R.id.red_packet_commit://提交
                // When the message is empty, the field's hint text is sent as the message instead.
                if (redPacketMsg.getText().length() == 0) {
                    message = redPacketMsg.getHint().toString();
                } else {
                    message = redPacketMsg.getText().toString();
                }
                // The amount is checked before the count, so only the first missing input is
                // reported and nothing is submitted.
                if (redPacketTotalMoneyEdit.getText().length() == 0) {
                    ToastUtils.show(getActivity(), "请输入红包金额.");
                } else if (redPacketCount.getText().length() == 0) {
                    ToastUtils.show(getActivity(), "请设置红包个数.");
                } else {
                    // The dialog is shown once the input is accepted; onPostExecute dismisses it.
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.setLoadingText("正在提交...");
                    loadingDialog.show();
                    // Mode 0 converts the entered total straight to fen, while mode 1 multiplies
                    // the per-packet amount by the count, e.g. 2.5 and 4 give 1000 fen. Math.round
                    // avoids truncation, such as 0.29*100 evaluating just below 29.
                    if (mode == 0) {
                        totalAmountFen = (int) Math.round(Double.parseDouble(redPacketTotalMoneyEdit.getText().toString()) * 100);
                    } else {
                        totalAmountFen = (int) Math.round(Double.parseDouble(redPacketTotalMoneyEdit.getText().toString()) *
                            Double.parseDouble(redPacketCount.getText().toString()) * 100);
                    }
                    packetType = mode;
                    packetCount = Integer.parseInt(redPacketCount.getText().toString());
                    channelType = channelIndex;
                    // The fields above must be set before the task starts, because
                    // requestRedPacket reads them from its worker thread.
                    new InitRedPacket().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
                break;
        }
    }

    /**
     * The host activity must be a RedPacketByShare, or the cast throws; it supplies the lot id and
     * the source type sent with the packet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lotId = ((RedPacketByShare) getActivity()).getLotId();
        sourceType = ((RedPacketByShare) getActivity()).getSharePacketFlag();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_share_red_packet, null);
        ButterKnife.bind(this, view);
        // On first creation totalMoney is 0, so this call only sets the labels for the current
        // mode.
        refreshModeViews();
        redPacketTotalMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including the setText calls in refreshModeViews, so it
            // already sees the new mode.
            @Override
            public void afterTextChanged(Editable s) {
                if (redPacketTotalMoneyEdit.length() != 0) {
                    // Text that does not parse as a number is skipped, which leaves totalMoney and
                    // the shown total unchanged.
                    try {
                    String num;
                    if (mode == 0) {//金额为总金额
                        totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString());
                        num = "￥" + totalMoney;
                    } else {//金额为单个金额*红包个数
                        // With no count entered, mode 1 shows the per-packet amount as the total.
                        // Only this edit has the watcher, so changing the count alone does not
                        // recompute the total.
                        if (redPacketCount.length() == 0) {
                            totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString());
                            num = "￥" + totalMoney;
                        } else {
                            totalMoney = Double.parseDouble(redPacketTotalMoneyEdit.getText().toString()) *
                                Integer.parseInt(redPacketCount.getText().toString());
                            num = "￥" + totalMoney;
                        }

                    }
                    redPacketTotalMoney.setText(num);
                    } catch (NumberFormatException e) {
                        // Incomplete number: keep the last total shown.
                    }
                }
                // The hint line says each person gets between 0.1 and the entered total in mode 0,
                // or exactly the entered amount in mode 1.
                String explain = "";
                if (mode == 0) {//每人领取0.1元至总金额
                    if (redPacketTotalMoneyEdit.getText().length() != 0) {
                        explain = "每人领取红包金额为0.1-" + redPacketTotalMoneyEdit.getText() + "元";
                    } else {
                        explain = "请输入红包金额";
                    }

                } else {//每人领取单个金额
                    explain = redPacketTotalMoneyEdit.getText().length() == 0 ? "请输入红包金额" :
                        "每人领取红包金额为" + redPacketTotalMoneyEdit.getText().toString() + "元";
                }
                redPacketOneMoney.setText(explain);
            }
        });
        return view;
    }

    /**
     * Sets the labels for the current mode and rewrites the amount edit from totalMoney when it is
     * positive; each setText fires the watcher. Mode 0 writes the total, and mode 1 writes
     * totalMoney divided by a positive count with at most two decimals, or the total itself when
     * there is no such count.
     */
    private void refreshModeViews() {
        switch (mode) {
            case 0://总金额
                redPacketChange1.setText(getResources().getTextArray(R.array.packetWay)[0]);
                textChannelExplain.setText(getResources().getTextArray(R.array.packetWay_explain)[0]);
                textWay.setText(getString(R.string.total_money));
                if (totalMoney > 0) redPacketTotalMoneyEdit.setText(String.valueOf(totalMoney));
                break;
            case 1://单个金额
                textWay.setText(getString(R.string.one_packet_money));
                redPacketChange1.setText(getResources().getTextArray(R.array.packetWay)[1]);
                textChannelExplain.setText(getResources().getTextArray(R.array.packetWay_explain)[1]);
                if (totalMoney > 0) {
                    if (redPacketCount.getText().length() != 0 && Integer.parseInt(redPacketCount.getText().toString()) > 0) {
                        DecimalFormat df = new DecimalFormat("0.##");
                        redPacketTotalMoneyEdit.setText(df.format(totalMoney / Integer.parseInt(redPacketCount.getText().toString())));
                    } else {
                        redPacketTotalMoneyEdit.setText(String.valueOf(totalMoney));
                    }
                }
                break;
        }
    }

    /**
     * 刷新渠道文字
     */
    private void refreshChannelText() {
        // channelIndex must be within the bounds of the getPacketWay array.
        textGetChannel.setText(getResources().getStringArray(R.array.getPacketWay)[channelIndex]);
    }


    /**
     * Sends the packet on a worker thread and handles the outcome on the UI thread; errorMessage
     * carries the server's error text from one to the other.
     */
    private class InitRedPacket extends AsyncTask<String, Integer, Integer> {

        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return requestRedPacket(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        /**
         * Maps the outcome to a code: 10000 when Error is empty, 10001 with the server error
         * saved, 10002 for no response, and 10003 when the call throws.
         */
        protected Integer requestRedPacket(String... params) {
            try {
                AppCall ret = RedPacket.initRedPacket(lotId, totalAmountFen, packetCount, packetType, channelType, message, sourceType);
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        return 10000;
                    } else {
                        errorMessage = ret.Error;
                        return 10001;
                    }
                } else {
                    return 10002;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
        }

        /**
         * The dialog is dismissed for every code. Only 10001 and 10000 lead to further action;
         * 10002 and 10003 end silently, and the success step is skipped once the fragment has no
         * activity.
         */
        protected void handleResult(Integer result) {
            super.onPostExecute(result);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (10001 == result) {
                ToastUtils.show(getActivity(), errorMessage);
            } else if (10000 == result && getActivity() != null) {
                Intent intent = new Intent(getActivity(), TalkPage.class);
                intent.putExtra("lotId", lotId);
                // Lot ids 1 and 2 map to fixed board names, and any other id gets an empty name.
                intent.putExtra("lotName", lotId == 1 ? "足球彩迷" : lotId == 2 ? "NBA篮球" : "");
                intent.putExtra("isNeedRefresh", true);
                startActivity(intent);
            }
        }
    }

}
