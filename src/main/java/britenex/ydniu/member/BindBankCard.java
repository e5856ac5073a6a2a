/*
 * Lets the user view or bind a bank card. When the shared UserInfo already holds a card, the
 * screen shows a masked number; otherwise it shows a form whose bank and province spinners are
 * filled by background server calls. Choosing a province starts another background call that
 * replaces the city list. Submitting checks the name, the three spinner choices and the card
 * length, then sends the data to the server and, on success, stores the card in UserInfo and
 * switches to the masked view. onCreate's order matters: views, then adapters, then listeners,
 * then the state check that may start the list downloads.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.SystemServer;
import britenex.ydniu.http.User;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class BindBankCard extends BaseActivity {

    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> bankAdapter;
    private ArrayAdapter<String> cityAdapter;

    private Spinner provinceSpinner;
    private Spinner bankSpinner;
    private Spinner citySpinner;
    private LinearLayout backLayout;
    private LinearLayout layoutContent;
    private TextView modifyBankNoView;
    private EditText maskedBankCard;
    private EditText bankAccountEdit;
    private EditText accountName;
    private LinearLayout layoutIsBind;
    private LinearLayout layoutNotBind;
    private Button commitButton;
    private Button alertButton;

    /**
     * True when a card is on file; chooses which of the two layouts updateBankView shows.
     */
    private Boolean isBound = false;

    private Animation shakeAnimation;

    private UserInfo userInfo;

    private ProgressDialog progressDialog;

    private InputMethodManager inputMethodManager;

    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> bankList = new ArrayList<>();

    /**
     * Must be true for submission to proceed; the province listener sets it to true on every
     * selection.
     */
    private Boolean bankDetailReady = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);

        // Keeps the soft keyboard hidden when the window first gains focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initAdapters must run before checkBankState, because the list downloads it can start
        // attach bankAdapter and provinceAdapter to the spinners when they finish.
        initViews();
        initAdapters();
        bindListeners();
        checkBankState();

    }

    /**
     * 初始化页面控件.
     */
    private void initViews() {

        // Holds the same object as SoftApplication.userInfo, so writing BankCard here later
        // changes the application-wide copy.
        userInfo = SoftApplication.userInfo;

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_shake); // 抖动动画

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 页面上的布局控件
        layoutContent = (LinearLayout) findViewById(R.id.bindBank_layout_content);
        layoutIsBind = (LinearLayout) findViewById(R.id.bindBank_layout_IsBind);
        layoutNotBind = (LinearLayout) findViewById(R.id.bindBank_layout_NotBind);
        modifyBankNoView = (TextView) findViewById(R.id.modify_bankNo);
        maskedBankCard = (EditText) findViewById(R.id.bindBank_edit_IsBindBank);
        accountName = (EditText) findViewById(R.id.bindBank_edt_name);
        bankSpinner = (Spinner) findViewById(R.id.bindBank_spn_bank);
        provinceSpinner = (Spinner) findViewById(R.id.spn_province);
        citySpinner = (Spinner) findViewById(R.id.spn_city);
        bankAccountEdit = (EditText) findViewById(R.id.bindBank_edit_BankAccount);
        commitButton = (Button) findViewById(R.id.bindBank_btn_commit);
        alertButton = (Button) findViewById(R.id.bindBank_btn_alert);

        // 标题－返回
        ((TextView) findViewById(R.id.top_back_text)).setText("绑定银行卡");
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        // A blank or missing real name leaves the field editable. Otherwise only the first
        // character is shown, followed by two asterisks, and the field is locked so the user
        // cannot change it.
        if (userInfo.RealName != null && userInfo.RealName.trim().length() > 0) {
            String maskedName = userInfo.RealName.substring(0, 1) + "**";
            accountName.setText(maskedName);
            accountName.setEnabled(false);
            accountName.setFocusable(false);
        }
    }

    /**
     * 初始化所有组件的事件监听器
     */
    private void bindListeners() {
        backLayout.setOnClickListener(new click());
        layoutContent.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
        alertButton.setOnClickListener(new click());
        modifyBankNoView.setOnClickListener(new click());

        // 省份的选择事件
        provinceSpinner.setOnItemSelectedListener(new SpinnerOnSelectedListener());

        // 城市的选择事件
        citySpinner.setOnItemSelectedListener(new SpinnerSelectedListener());

        // 银行的选择事件
        bankSpinner.setOnItemSelectedListener(new SpinnerSelectedListener());
    }

    /**
     * 检查是否绑定了银行,以及页面根据具体状态进行显示
     */

    private void checkBankState() {
        // A null or empty BankCard counts as unbound.
        isBound = userInfo.BankCard != null && userInfo.BankCard.length() > 0;
        updateBankView();
    }

    /**
     * 根据状态更新
     */
    private void updateBankView() {
        if (isBound) {
            layoutIsBind.setVisibility(View.VISIBLE);
            layoutNotBind.setVisibility(View.GONE);
            // Keeps the first four and last three characters: a 19-digit value 1234567890123456789
            // becomes 1234 **** **** **** 789. The card must hold at least four characters for
            // both substrings to succeed.
            String maskedBankCardStr = userInfo.BankCard.substring(0, 4) + " **** **** **** " + userInfo.BankCard.substring(userInfo.BankCard.length() - 3, userInfo.BankCard.length());
            maskedBankCard.setText(maskedBankCardStr);
            bankAccountEdit.setText(userInfo.BankCard);
        } else {
            layoutIsBind.setVisibility(View.GONE);
            layoutNotBind.setVisibility(View.VISIBLE);
            // Each time the form is shown, both lists are fetched again and replace the old entries.
            new getUserBankDetailed().executeOnExecutor(Executors.newCachedThreadPool(), "");
            new getBankProvinceAndType().executeOnExecutor(Executors.newCachedThreadPool(), "");
            bankAccountEdit.setText("");
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // Both adapters wrap the list objects that the download tasks refill in place, so new
        // entries appear once onPostExecute attaches the adapter to its spinner.
        bankAdapter = new ArrayAdapter<>(this, R.layout.drop_down_selectitem, bankList);
        bankAdapter.setDropDownViewResource(R.layout.drop_down_item);

        provinceAdapter = new ArrayAdapter<>(this, R.layout.drop_down_selectitem, provinceList);
        provinceAdapter.setDropDownViewResource(R.layout.drop_down_item);
    }

    /**
     * Called only after cityList has been refilled. The previous adapter is marked invalid, and a
     * new one is built over the same list for the city spinner.
     */
    private void resetCityAdapter() {
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetInvalidated();
        }
        cityAdapter = new ArrayAdapter<>(this, R.layout.drop_down_selectitem, cityList);
        cityAdapter.setDropDownViewResource(R.layout.drop_down_item);
    }


    /**
     * Downloads bank names as a JSON array of strings, and an empty Error field counts as success.
     * A non-empty array replaces bankList and gets the prompt entry at index 0, so position 0
     * never names a real bank. An empty array still reports success but leaves the list as it was.
     * Any exception leaves the result at 0 and the spinner untouched.
     */
    private class getUserBankDetailed extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            int result = 0;
            try {
                AppCall res = SystemServer.getBankName();
                if (res != null) {
                    // 判断是否服务器异常
                    if (Objects.equals("", res.Error)) {
                        JSONArray obj = new JSONArray(res.Result.toString());
                        if (obj.length() > 0) {
                            bankList.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                bankList.add(obj.getString(i));
                            }
                            bankList.add(0, "点击选择银行");
                        }
                        result = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                bankSpinner.setAdapter(bankAdapter);
            }
        }
    }

    /**
     * Same pattern as the bank download, applied to provinceList with its own prompt entry at
     * index 0.
     */
    private class getBankProvinceAndType extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            int result = 0;
            try {
                AppCall res = SystemServer.getProvinceName();
                if (res != null) {
                    // 判断是否服务器异常
                    if (Objects.equals("", res.Error)) {
                        JSONArray obj = new JSONArray(res.Result.toString());
                        if (obj.length() > 0) {
                            provinceList.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                provinceList.add(obj.getString(i));
                            }
                            provinceList.add(0, "点击选择省份");
                        }
                        result = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                provinceSpinner.setAdapter(provinceAdapter);
            }
        }
    }

    /**
     * Fetches the cities of the province passed as the first parameter. Entries are collected in
     * this task's own list on the background thread and copied into cityList only in
     * onPostExecute. The prompt entry is added even when the server returns an empty array, so the
     * spinner then shows just the prompt. A null result, from a server error or an exception,
     * keeps the previous city list.
     */
    private class getCityName extends AsyncTask<String, Integer, String> {

        private final List<String> cities = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                AppCall res = SystemServer.getCityName(params[0]);

                if (res != null) {

                    if (Objects.equals("", res.Error)) {
                        JSONArray obj = new JSONArray(res.Result.toString());
                        cities.clear();
                        if (obj.length() > 0) {
                            for (int i = 0; i < obj.length(); i++) {
                                cities.add(obj.getString(i));
                            }
                        }
                        cities.add(0, "点击选择城市");
                        result = "1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                cityList.clear();
                cityList.addAll(cities);
                resetCityAdapter();
                // The adapter is set again on every refresh so the city spinner uses the one just
                // built.
                citySpinner.setAdapter(cityAdapter);
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新银行卡信息
     */
    private class UpdateBankCard extends AsyncTask<String, Integer, String> {
        /**
         * Server error text; it stays empty when the call returns no response or throws, so
         * onPostExecute can fall back to a generic message.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Parameters arrive in the order bank, province, city, card number. The call
                // places the card number fifth, with empty strings in the fourth and sixth slots;
                // success is signalled by returning 0000.
                AppCall res = User.updateBankCard(params[0], params[1], params[2], "", params[3], "");
                if (res != null) {
                    if (Objects.equals("", res.Error)) {
                        result = "0000";
                    } else {
                        errorMessage = res.Error;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        // 请求后的结果
        @Override
        protected void onPostExecute(String result) {
            // 关闭Dialog
            progressDialog.cancel();
            // The empty result covers both a server-reported error and a failed call; the server's
            // text is shown when present.
            if (result.equals("")) {
                if ("".equals(errorMessage))
                    Toast.makeText(getApplicationContext(), "绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                // 更新信息
                userInfo.BankCard = bankAccountEdit.getText().toString();
                checkBankState();
                DialogUtils.DialogConfirmClick dialogConfirmClick = new DialogUtils.DialogConfirmClick() {
                    @Override
                    public void onConfirm() {

                    }
                };
                // The confirm callback is empty, so confirming runs no further code here.
                DialogUtils.showMessageBox(BindBankCard.this, "绑定成功", isFinishing(), dialogConfirmClick);
            }
        }
    }


    /**
     * 省份级联城市Spinner选择事件
     */
    private class SpinnerOnSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            bankDetailReady = true;
            // Position 0 is the prompt entry, so it starts no city lookup. The province name is
            // read through getSelectedItemId, which for an ArrayAdapter equals the position. The
            // serial executor runs lookups one after another, so after quick changes the last
            // selection's cities are applied last.
            if (position > 0) {
                new getCityName().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, provinceSpinner.getItemAtPosition((int) provinceSpinner.getSelectedItemId()).toString());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Shared by the city and bank spinners, whose selections are read only at submit time.
     */
    private class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * 验证输入
     */
    public Boolean validateInput() {
        // Needs a non-empty name and a card number of at least nine characters, so an 8-digit
        // entry fails and a 16-digit one passes. Only the empty-name case shows a toast here; a
        // short card number returns false silently, and the caller shows its own message.
        if (accountName.getText().length() > 0) {
            if (bankAccountEdit.getText().length() > 8) {
                return true;
            }
        } else {
            Toast.makeText(this, "请输入开户人姓名", Toast.LENGTH_SHORT).show();
            accountName.startAnimation(shakeAnimation);
        }
        return false;
    }

    // 页面控件的事件类
    private class click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bindBank_layout_content: // 主界面
                    // 隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
                case R.id.top_ll_back: // 左上角返回事件
                    finish();
                    break;
                case R.id.modify_bankNo:
                    // Switching to the form refetches both lists and clears the card field through
                    // updateBankView.
                    isBound = false;
                    updateBankView();
                    break;
                // 提交
                case R.id.bindBank_btn_commit:
                    // Checks run in a fixed order: name, province, city, bank, then validateInput,
                    // and the first failure shows its own message. Each spinner check rejects a
                    // null item, an empty string and the prompt text.
                    // AdapterView.getItemAtPosition returns null when no adapter is set or nothing
                    // is selected, so an unloaded list counts as no choice.
                    if (accountName.getText().toString().length() > 0) {
                        if (provinceSpinner.getItemAtPosition((int) provinceSpinner.getSelectedItemId()) != null && !provinceSpinner.getItemAtPosition((int) provinceSpinner.getSelectedItemId()).toString().equals("") &&
                                !provinceSpinner.getItemAtPosition((int) provinceSpinner.getSelectedItemId()).toString().equals("点击选择省份")) {
                            if (citySpinner.getItemAtPosition((int) citySpinner.getSelectedItemId()) != null && !citySpinner.getItemAtPosition((int) citySpinner.getSelectedItemId()).toString().equals("") &&
                                    !citySpinner.getItemAtPosition((int) citySpinner.getSelectedItemId()).toString().equals("点击选择城市")) {
                                if (bankSpinner.getItemAtPosition((int) bankSpinner.getSelectedItemId()) != null && !bankSpinner.getItemAtPosition((int) bankSpinner.getSelectedItemId()).toString().equals("点击选择银行") && !bankSpinner.getItemAtPosition((int) bankSpinner.getSelectedItemId()).toString().equals("")) {
                                    if (!bankDetailReady) {
                                        Toast.makeText(getApplicationContext(), "请选择银行详细信息", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    if (validateInput()) {

                                        // The dialog is kept in a field because UpdateBankCard
                                        // cancels it when the request ends.
                                        progressDialog = new ProgressDialog(BindBankCard.this);
                                        progressDialog.setMessage("正在提交，请稍后...");
                                        progressDialog.show();

                                        // 提交银行卡信息
                                        new UpdateBankCard().executeOnExecutor(Executors.newCachedThreadPool(),
                                                bankSpinner.getItemAtPosition((int) bankSpinner.getSelectedItemId()).toString(),
                                                provinceSpinner.getItemAtPosition((int) provinceSpinner.getSelectedItemId()).toString(),
                                                citySpinner.getItemAtPosition((int) citySpinner.getSelectedItemId()).toString(),
                                                bankAccountEdit.getText().toString(), ""
                                        );
                                    } else {
                                        // 显示抖动动画
                                        Animation shake = AnimationUtils.loadAnimation(BindBankCard.this, R.anim.edit_shake);
                                        bankAccountEdit.startAnimation(shake);
                                        Toast.makeText(getApplicationContext(), "银行卡输入有误", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "请选择银行!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择城市!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "请选择省份!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(BindBankCard.this, R.anim.edit_shake);
                        accountName.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "请填写开户人姓名", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: this call and the pause call below are paired so each visit to
        // this screen is timed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

}
