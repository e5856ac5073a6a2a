/*
 * Shows a followed user's co-buy record and lets the viewer edit, start or cancel their own
 * customization of that user. onCreate binds views, then fills the form from the
 * CustomizedCenterBean passed in the intent, then starts GetUserCobuy. When that fetch succeeds,
 * showStatistics draws the counts, the recent-result circles and up to three lottery tabs. Saving
 * either sends FollowUpdate, or sends followUse when only the on/off state needs to change. Both
 * tasks finish by handing the updated bean back to CustomizedCenter. centerBean is the shared
 * state the two paths read and change.
 */
package britenex.ydniu.numerous;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.CustomizedBean;
import britenex.ydniu.entity.CustomizedCenterBean;
import britenex.ydniu.http.User;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * Its views are filled by MyCustomizedDetail$$ViewBinder through ButterKnife.bind in onCreate.
 */
public class MyCustomizedDetail extends BaseActivity {

    @Bind(R.id.item_user_photo)
    RoundImage userPhoto;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.list_item_history)
    LinearLayout listItemHistory;
    @Bind(R.id.item_layout_user)
    LinearLayout itemLayoutUser;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.coBuy_in_seven)
    LinearLayout coBuyResult7;
    @Bind(R.id.coBuy_result7)
    FrameLayout frameLayoutResult;
    @Bind(R.id.tv_record_explain)
    TextView tv_record_explain;
    @Bind(R.id.tv_customized_number)
    TextView tv_customized_number;
    @Bind(R.id.tv_totalMoney)
    TextView tv_totalMoney;
    @Bind(R.id.tv_customized_record)
    TextView tv_customized_record;
    @Bind(R.id.tv_select1)
    TextView tvSelect1;
    @Bind(R.id.tv_select2)
    TextView tvSelect2;
    @Bind(R.id.tv_select3)
    TextView tvSelect3;
    @Bind(R.id.tv_my_customized)
    TextView tv_my_customized;

    @Bind(R.id.etSetNumber)
    EditText etSetNumber;//设置的每期认购方案个数
    @Bind(R.id.etSetMoney)
    EditText etSetMoney;//设置的每期金额
    @Bind(R.id.etSetMinMoney)
    EditText etSetMinMoney;//设置的最小余额,小于时停止定制
    /**
     * showStatistics makes this visible, so the tab row appears only after statistics have loaded.
     */
    @Bind(R.id.ll_tvList)
    View ll_tvList;
    /**
     * These three are copied from centerBean in initData. userCode is also sent with both the
     * statistics fetch and the update request.
     */
    String userCode;
    String faceImageCode;
    String userName;
    /**
     * Stays null until GetUserCobuy succeeds, so the save click passes a null ball list if the
     * fetch is unfinished or failed.
     */
    CustomizedBean customizedBean;
    /**
     * Comes from the intent. Successful requests change it in place and then pass it on to
     * CustomizedCenter.
     */
    CustomizedCenterBean centerBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cutomized_datail);
        // Binding must come before initData, because initData writes straight into the bound
        // views.
        ButterKnife.bind(this);
        initData();
        // The fetch starts after initData because getUserCobuy reads the userCode that initData
        // assigns.
        GetUserCobuy getUserCobuy = new GetUserCobuy();
        getUserCobuy.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initData() {
        // The caller must put a Serializable CustomizedCenterBean under the key "bean". Every
        // later step dereferences it.
        centerBean = (CustomizedCenterBean) getIntent().getSerializableExtra("bean");
        userCode = centerBean.getCode();
        faceImageCode = centerBean.getFaceImageCode();
        userName = centerBean.getName();
        tv_userName.setText(userName);
        ImageLoadUtils.loadImage(this,userPhoto, faceImageCode, userCode);

        //////////////设置我的定制参数
        etSetMoney.setText("" + centerBean.getMaxMoneyEachTime());
        etSetMinMoney.setText("" + centerBean.getStopMoney());
        etSetNumber.setText("" + centerBean.getMaxTimesEachDay());

        // Places the cursor after the existing text so typing appends to the stored count.
        etSetNumber.setSelection(etSetNumber.getText().toString().length());
        etSetNumber.setFocusable(true);
        etSetNumber.requestFocus();
        // Both labels depend on isUse. saveCustomized later reads tv_save's text to decide whether
        // an unchanged form should just switch the customization on.
        tv_my_customized.setText(centerBean.isUse() ? getString(R.string.cancel_customized) : "启动定制");
        tv_save.setText(centerBean.isUse() ?"保存":"启动定制并保存");
    }

    @OnClick({R.id.top_pay_return, R.id.tv_select1, R.id.tv_select2, R.id.tv_select3, R.id.tv_my_customized,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_pay_return:
                finish();
                break;
            // The three tabs act as one choice: each click selects its tab and clears the other
            // two. saveCustomized reads that selection.
            case R.id.tv_select1:
                tvSelect1.setSelected(true);
                tvSelect2.setSelected(false);
                tvSelect3.setSelected(false);

                break;
            case R.id.tv_select2:
                tvSelect1.setSelected(false);
                tvSelect2.setSelected(true);
                tvSelect3.setSelected(false);
                break;
            case R.id.tv_select3:
                tvSelect1.setSelected(false);
                tvSelect2.setSelected(false);
                tvSelect3.setSelected(true);
                break;
            case R.id.tv_my_customized:
                // The confirm action runs followUse, which requests the opposite of the current
                // isUse state.
                DialogUtils.showCancelCustomizedDialog(this,centerBean.isUse()?"确定取消定制吗?":"确定开启定制吗?", new DialogUtils.DialogConfirmClick() {
                            @Override
                            public void onConfirm() {
                                followUse followUse = new followUse();
                                followUse.executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        }
                );
                break;
            case R.id.tv_save:
                // A null customizedBean means no fetched lotteries, and saveCustomized then uses
                // lotteryId 0.
                List<Ball> ballList = customizedBean==null?null:customizedBean.getBallList();
                saveCustomized(ballList);
                break;
            default:
                break;
        }

    }

    /**
     * Validates the three fields and works out the lottery id. It then asks whether to update the
     * parameters, or only toggles the customization when nothing changed.
     */
    private void saveCustomized(List<Ball> ballList) {
        final int lotteryId;
        boolean  lotteryChanged =false;
        final String setNumber = etSetNumber.getText().toString();
        // The zero check compares text, so only the exact input "0" is rejected here; "00" passes
        // this test.
        if (TextUtils.isEmpty(setNumber) || "0".equals(setNumber)) {
            Toast.makeText(MyCustomizedDetail.this, "请输入每期认购的最少方案个数,最少为1个", Toast.LENGTH_SHORT).show();
            return;
        }

        final String setMoney = etSetMoney.getText().toString();
        if (TextUtils.isEmpty(setMoney) || "0".equals(setMoney)) {
            Toast.makeText(MyCustomizedDetail.this, "请输入每期认购金额,最少为1元", Toast.LENGTH_SHORT).show();
            return;
        }
        String setMinMoney = etSetMinMoney.getText().toString();
        if(TextUtils.isEmpty(setMinMoney)){
            Toast.makeText(MyCustomizedDetail.this,"请输入当账户小于多少您设定的余额时,停止认购",Toast.LENGTH_SHORT).show();
            return;
        }

        // Tab 1, 2 or 3 maps to index 0, 1 or 2 of the ball list. It stays -1 when no tab is
        // selected, which keeps the stored lottery.
        int position = -1;
        if (tvSelect1.isSelected()) {
            position = 0;
        }else if(tvSelect2.isSelected()){
            position = 1;
        }else if (tvSelect3.isSelected()){
            position = 2;
        }

        // Example: balls [(5,…),(7,…)], stored lottery 5 and tab 2 selected give lotteryId 7 and
        // lotteryChanged true. Tab 1 would keep 5 unchanged.
        if(ballList==null||ballList.size()==0){
            lotteryId = 0;
        }else if(position == -1 || ballList.get(position).getState()== centerBean.getLotteryId()){
            lotteryId = centerBean.getLotteryId();
        }else {
            lotteryId = ballList.get(position).getState();
            lotteryChanged = true ;
        }
        // The comparison is textual against the stored integers, so "05" entered where 5 is stored
        // counts as a change.
        if (setNumber.equals("" + centerBean.getMaxTimesEachDay()) &&
                setMinMoney.equals(""+centerBean.getStopMoney() )&&
                setMoney.equals("" + centerBean.getMaxMoneyEachTime())&&
                !lotteryChanged
                ){
            // This label is set only when isUse was false, so an unchanged form in that state just
            // switches the customization on.
            if(tv_save.getText().equals("启动定制并保存")){
                followUse followUse = new followUse();
                followUse.executeOnExecutor(Executors.newCachedThreadPool());
            }else {
                DialogUtils.showCancelCustomizedDialog(this,"没有做任何修改,请修改后在保存定制",(DialogUtils.DialogConfirmClick) null);
            }

        }else {
            // The anonymous confirm listener can only capture effectively final locals, hence this
            // copy.
            final String finalSetMinMoney = setMinMoney;
            DialogUtils.showCancelCustomizedDialog(this, "是否保存修改吗?",
                    new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {
                            FollowUpdate followUpdate = new FollowUpdate();
                            // The argument order (code, lottery, money, count, minimum) must match
                            // the indices that followUpdate reads.
                            followUpdate.executeOnExecutor(Executors.newCachedThreadPool(), userCode,
                                    lotteryId,
                                    Integer.parseInt(setMoney),
                                    Integer.parseInt(setNumber),
                                    Integer.parseInt(finalSetMinMoney)
                            );
                        }
                    }
            );
        }
    }

    /**
     * Does nothing until customizedBean is set. It is called from handleCobuy on the UI thread
     * after the fetch.
     */
    private void showStatistics() {
        if (customizedBean != null) {
            tv_customized_number.setText(customizedBean.getFollowCount() + "人");
            tv_totalMoney.setText(customizedBean.getSumWinMoney() + "元");
            tv_customized_record.setText(Html.fromHtml(
                    customizedBean.getSucceedCount() + "中<font color='#F35455'>" + customizedBean.getWinCount() + "</font>"));
            tv_record_explain.setText(Html.fromHtml(
                    "粉丝<font color='#fa8520'>" + customizedBean.getFollowCount() + "</font> " +
                            "近期合买<font color='#fa8520'>" + customizedBean.getSucceedCount() + "中" + customizedBean.getWinCount() + "</font>" +
                            ",中奖率<font color='#fa8520'>" + (customizedBean.getSucceedCount() == 0 ? 100 : customizedBean.getWinCount() * 100 / customizedBean.getSucceedCount()) + "%</font>"));
            Gson gson = new Gson();
            showSevenResult(gson);
            showBalls(gson);
            ll_tvList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-serialises the seven-scheme data to walk it as a JSONArray, adding one circle per entry
     * to coBuyResult7. Views are appended without clearing, which relies on this running once per
     * screen.
     */
    private void showSevenResult(Gson gson) {
        String json = gson.toJson(customizedBean.getSevenSchemes());
        if (TextUtils.isEmpty(json)) {
            frameLayoutResult.setVisibility(View.GONE);

        } else {
            frameLayoutResult.setVisibility(View.VISIBLE);
        }
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);
                for (int j = 0; j < jsonArray.length(); j++) {
                    // An entry equal to 1 adds a red circle and any other value adds a gray one. A
                    // parse failure stops the loop, keeping any circles already added.
                    if (1 == jsonArray.getInt(j)) {
                        View view6 = View.inflate(MyCustomizedDetail.this, R.layout.seven_circle_red, null);
                        coBuyResult7.addView(view6);
                    } else {
                        View view6 = View.inflate(MyCustomizedDetail.this, R.layout.seven_circle_gray, null);
                        coBuyResult7.addView(view6);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the lottery list into Ball objects and sets up the three selection tabs from them.
     */
    private void showBalls(Gson gson) {
        if(customizedBean.getLotList()!=null){
            String json = gson.toJson(customizedBean.getLotList());
            try{
                JSONArray jsonArray = new JSONArray(json);
                List<Ball> balls = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                    // Each entry is a two-element array: index 0 is the lottery id, stored as the
                    // Ball state, and index 1 is the text shown on the tab.
                    int lotteryId = jsonArray1.getInt(0);
                    String numbers = jsonArray1.getString(1);
                    Ball ball = new Ball();
                    ball.setState(lotteryId);
                    ball.setNumber(numbers);
                    balls.add(ball);

                }
                customizedBean.setBallList(balls);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
        List<Ball> ballList = customizedBean.getBallList();
        // Example: with two balls, tabs 1 and 2 show their texts and tab 3 is hidden. With none,
        // tab 1 says there is no lottery and stops responding to clicks.
        if(ballList==null||ballList.size()==0){
            tvSelect1.setText("暂无彩种");
            tvSelect2.setVisibility(View.INVISIBLE);
            tvSelect3.setVisibility(View.INVISIBLE);
            tvSelect1.setSelected(false);
            tvSelect1.setClickable(false);
        }else if(ballList.size()==1){
            tvSelect1.setText(ballList.get(0).getNumber());
            tvSelect2.setVisibility(View.INVISIBLE);
            tvSelect3.setVisibility(View.INVISIBLE);
        }else if(ballList.size()==2){
            tvSelect1.setText(ballList.get(0).getNumber());
            tvSelect2.setText(ballList.get(1).getNumber());
            tvSelect2.setVisibility(View.VISIBLE);
            tvSelect3.setVisibility(View.INVISIBLE);
        }else if(ballList.size()>=3){
            tvSelect1.setText(ballList.get(0).getNumber());
            tvSelect2.setText(ballList.get(1).getNumber());
            tvSelect3.setText(ballList.get(2).getNumber());
            tvSelect2.setVisibility(View.VISIBLE);
            tvSelect3.setVisibility(View.VISIBLE);
        }

        // Preselects the tab whose ball matches the stored lottery id. Only the first three
        // positions have tabs, so matches beyond index 2 select nothing.
        if(ballList!=null&&ballList.size()>0){
            for(int i=0;i<ballList.size();i++){
                if(ballList.get(i).getState()==centerBean.getLotteryId()){
                   switch (i){
                       case 0:
                           tvSelect1.setSelected(true);
                           break;
                       case 1:
                           tvSelect2.setSelected(true);
                           break;
                       case 2:
                           tvSelect3.setSelected(true);
                           break;
                   }
                }

            }
        }
    }

    /**
     * Loads the followed user's co-buy statistics off the UI thread and shows them in
     * onPostExecute.
     */
    class GetUserCobuy extends AsyncTask<Void, Integer, CustomizedBean> {
        String errorMsg;

        @Override
        protected CustomizedBean doInBackground(Void... params) {
            return getUserCobuy(params);
        }

        @Override
        protected void onPostExecute(CustomizedBean obj) {

            handleCobuy(obj);
        }


        protected CustomizedBean getUserCobuy(Void... params) {
            try {
                AppCall appCall = User.getUserCobuy(userCode);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // The Result is written back to JSON and parsed again, which converts the
                    // generic result object into a CustomizedBean.
                    return gson.fromJson(gson.toJson(appCall.Result), CustomizedBean.class);

                } else if (appCall != null && !TextUtils.isEmpty(appCall.Error)) {
                    errorMsg = appCall.Error;
                }
            } catch (Exception e) {
            }
            // Exceptions are swallowed and yield null. A toast then appears only if the server
            // returned an error text.
            return null;
        }

        /**
         * Runs on the UI thread: it stores the bean and draws it, and reports any server error
         * separately.
         */
        protected void handleCobuy(CustomizedBean caipiaoRegister) {
            super.onPostExecute(caipiaoRegister);
            if (caipiaoRegister != null) {
                customizedBean = caipiaoRegister;
                showStatistics();
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(MyCustomizedDetail.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Asks the server to flip the customization on or off and, on success, returns to
     * CustomizedCenter through onUseChanged.
     */
    class followUse extends AsyncTask<Void, Integer, Boolean> {
        String errorMsg;

        @Override
        protected Boolean doInBackground(Void... params) {
            return followUse(params);
        }

        @Override
        protected void onPostExecute(Boolean follow) {
            handlefollow(follow);
        }

        protected Boolean followUse(Void... params) {
            AppCall appCall;
            if (centerBean != null) {
                // Requests the opposite of the current state. centerBean itself is flipped only
                // after success, in onUseChanged.
                appCall = User.followUse(centerBean.getId(), !centerBean.IsUse);
                // An empty Error string counts as success. A null reply is reported as no network.
                if (appCall != null && "".equals(appCall.Error)) {
                    return true;
                } else if (appCall != null && !TextUtils.isEmpty(appCall.Error)) {
                    errorMsg = appCall.Error;
                } else if (appCall == null) {
                    errorMsg = "没有网络";
                }
            }
            return false;
        }

        protected void handlefollow(Boolean caipiaoRegister) {
            super.onPostExecute(caipiaoRegister);
            if (caipiaoRegister) {
                onUseChanged();
            } else {

                Toast.makeText(MyCustomizedDetail.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Called only after a successful toggle.
     */
    private void onUseChanged() {
        // IsUse is still the old value here, so the toast shows only when a running customization
        // was just cancelled.
        if (centerBean.IsUse) {
            ToastUtils.show(MyCustomizedDetail.this, "修改成功");
        }

        Intent intent = new Intent(MyCustomizedDetail.this, CustomizedCenter.class);
        // The flip happens before putExtra so CustomizedCenter receives the new state.
        centerBean.setIsUse(!centerBean.IsUse);
        intent.putExtra("bean", centerBean);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the edited parameters. If the customization was off, it then chains followUse to
     * switch it on.
     */
    class FollowUpdate extends AsyncTask<Object, Integer, Boolean> {
        String errorMsg;
        String userCode ;
        /**
         * These fields are filled from params on the background thread and read back in
         * handleFollow to update centerBean.
         */
        int lotteryState ;
        int moneyEachTime ;
        int timesEachDay;
        int stopMoney;
        @Override
        protected Boolean doInBackground(Object... params) {
            return followUpdate(params);
        }

        @Override
        protected void onPostExecute(Boolean follow) {
            handleFollow(follow);
        }

        protected Boolean followUpdate(Object... params) {
            AppCall appCall;
            userCode = (String) params[0];
            lotteryState = (int) params[1];
            moneyEachTime = (int) params[2];
            timesEachDay = (int) params[3];
            stopMoney = (int) params[4];
            appCall = User.followUpdate(userCode, centerBean.getId(),lotteryState,moneyEachTime,timesEachDay,stopMoney);
            if (appCall != null && "".equals(appCall.Error)) {
                return true;
            } else if (appCall == null ) {
                errorMsg = "没有网络";
            } else if (appCall != null && !TextUtils.isEmpty(appCall.Error)) {
                errorMsg = appCall.Error;
            }

            return false;
        }

        protected void handleFollow(Boolean carResult) {
            super.onPostExecute(carResult);
            if (carResult) {
                // Copying the sent values into centerBean makes the bean handed to
                // CustomizedCenter, or to the chained followUse, carry the new settings.
                centerBean.setLotteryId(lotteryState);
                centerBean.setStopMoney(stopMoney);
                centerBean.setMaxMoneyEachTime(moneyEachTime);
                centerBean.setMaxTimesEachDay(timesEachDay);

                if(centerBean.isUse()){
                    Toast.makeText(MyCustomizedDetail.this,"修改成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MyCustomizedDetail.this, CustomizedCenter.class);
                    intent.putExtra("bean", centerBean);
                    startActivity(intent);
                    finish();
                }else {
                    // Not yet in use: followUse turns the customization on, and its onUseChanged
                    // flips isUse and navigates.
                    followUse followUse = new followUse();
                    followUse.executeOnExecutor(Executors.newCachedThreadPool());
                }




            } else {
                Toast.makeText(MyCustomizedDetail.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

        }

    }


}
