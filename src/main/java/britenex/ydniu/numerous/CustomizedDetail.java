/*
 * Expert profile screen. The intent extras give the user code, display name and avatar.
 * GetUserCobuy loads the expert's co-buy record into customizedBean. showRecord then fills the
 * summary text and the recent-scheme circles, and builds the balls list of lotteries. The
 * customize button opens PopUtils' popup with that same balls list, and it does nothing until the
 * load has succeeded.
 */
package britenex.ydniu.numerous;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.CustomizedBean;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * An expert's co-buy record (extras code, FaceImageCode, name) with the button that customizes
 * following the expert: the customization popup offers the lotteries the expert buys.
 */
public class CustomizedDetail extends BaseActivity {
    private String userCode;
    private String userName;
    private TextView recordText;
    private LinearLayout sevenLayout;
    /**
     * Null until GetUserCobuy succeeds, which keeps the customize button from doing anything
     * before then.
     */
    private CustomizedBean customizedBean;
    /**
     * Lotteries from the bean's LotList. The popup and the bean both get this same list object,
     * which showRecord clears and refills.
     */
    private final List<Ball> balls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_detail);
        userCode = getIntent().getStringExtra("code");
        userName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_userName)).setText(userName);
        ImageLoadUtils.loadImage(this, (ImageView) findViewById(R.id.item_user_photo),
                getIntent().getStringExtra("FaceImageCode"), userCode);
        recordText = (TextView) findViewById(R.id.tv_record_explain);
        sevenLayout = (LinearLayout) findViewById(R.id.coBuy_in_seven);
        findViewById(R.id.top_pay_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_customized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customizedBean != null) {
                    PopUtils.showCustomizedPopup(CustomizedDetail.this, v, balls, userCode, 1);
                }
            }
        });
        // Runs on its own cached thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other tasks.
        new GetUserCobuy().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void showRecord() {
        // Each count is wrapped in orange font tags. SucceedCount and WinCount are joined as
        // "X中Y", so 10 and 3 give "10中3".
        recordText.setText(Html.fromHtml("粉丝<font color='#fa8520'>" + customizedBean.getFollowCount() + "</font> "
                + "近期合买<font color='#fa8520'>" + customizedBean.getSucceedCount() + "中" + customizedBean.getWinCount() + "</font>"
                + " 累计盈利<font color='#fa8520'>" + customizedBean.getSumWinMoney() + "</font>元"));
        Gson gson = new Gson();
        // Views and list are cleared first so a repeated call does not duplicate circles or balls.
        sevenLayout.removeAllViews();
        balls.clear();
        try {
            if (customizedBean.getSevenSchemes() != null) {
                // SevenSchemes goes through Gson back into a JSONArray. An entry equal to 1 adds a
                // red circle and any other value a gray one, so [1,0,1] shows red, gray, red.
                JSONArray seven = new JSONArray(gson.toJson(customizedBean.getSevenSchemes()));
                for (int i = 0; i < seven.length(); i++) {
                    sevenLayout.addView(View.inflate(this, seven.getInt(i) == 1 ? R.layout.seven_circle_red : R.layout.seven_circle_gray, null));
                }
            }
            if (customizedBean.getLotList() != null) {
                // Each LotList entry is itself an array read as [state, number]: [2, "15"] gives a
                // Ball with state 2 and number "15".
                JSONArray lots = new JSONArray(gson.toJson(customizedBean.getLotList()));
                for (int i = 0; i < lots.length(); i++) {
                    Ball ball = new Ball();
                    ball.setState(lots.getJSONArray(i).getInt(0));
                    ball.setNumber(lots.getJSONArray(i).getString(1));
                    balls.add(ball);
                }
            }
        } catch (Exception e) {
            // Both loops share one try, so a malformed entry stops parsing there and keeps the
            // circles and balls already added.
            e.printStackTrace();
        }
        // The bean is given the list even after a parse failure, so it holds whatever was read.
        customizedBean.setBallList(balls);
    }

    class GetUserCobuy extends AsyncTask<Void, Void, CustomizedBean> {
        String errorMsg;

        @Override
        protected CustomizedBean doInBackground(Void... params) {
            try {
                AppCall appCall = User.getUserCobuy(userCode);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // The result is turned back into JSON and parsed into CustomizedBean because
                    // its parsed type is generic.
                    return gson.fromJson(gson.toJson(appCall.Result), CustomizedBean.class);
                } else if (appCall != null) {
                    errorMsg = appCall.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CustomizedBean bean) {
            if (bean != null) {
                customizedBean = bean;
                showRecord();
            } else if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(CustomizedDetail.this, errorMsg);
            }
        }
    }
}
