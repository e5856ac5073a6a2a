/*
 * Shows one day of match picks: two summary blocks, each with hit, win and profit rings, a
 * suggested-bet block per analysis, odds, and support/oppose voting on one pick. onCreate builds
 * eight day keys and starts MatchPreview for today. Its background step splits the response into
 * summary (type 0) and detail (type 1) beans. onPostExecute stores them in beanList, updates the
 * countdown and redraws through refreshContent. The tabs and the date popup rerun MatchPreview for
 * another index. MatchPreviewView posts a vote for currentId and patches the shown counts in
 * place. When the countdown ends, the current day reloads.
 */
package britenex.ydniu.everyday;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.EveryDayBallBean;
import britenex.ydniu.http.Index;
import britenex.ydniu.widget.DonutProgress;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class EveryDayBall extends BaseActivity {
    @Bind(R.id.llCountDown1)
    LinearLayout llCountDown1;                      //倒计时
    @Bind(R.id.hitDonutProgress1)
    DonutProgress hitDonutProgress1;               //命中率进度圆
    @Bind(R.id.WinningRateDonutProgress1)
    DonutProgress WinningRateDonutProgress1;       //胜率进度圆
    @Bind(R.id.ProfitRateProgress1)
    DonutProgress ProfitRateProgress1;             //盈利率进度圆
    @Bind(R.id.hitDonutProgress2)
    DonutProgress hitDonutProgress2;               //命中率进度圆
    @Bind(R.id.WinningRateDonutProgress2)
    DonutProgress WinningRateDonutProgress2;       //胜率进度圆
    @Bind(R.id.ProfitRateProgress2)
    DonutProgress ProfitRateProgress2;             //盈利率进度圆
    @Bind(R.id.tvHostTeam)
    TextView tvHostTeam;              //主队
    @Bind(R.id.tvVs)
    TextView tvVs;                    //平
    @Bind(R.id.tvGuestTeam)
    TextView tvGuestTeam;              //客队
    @Bind(R.id.tvDescription)
    TextView tvDescription;          //单场描述
    @Bind(R.id.tvLiBo)
    TextView tvLiBo;                 //利博指数
    @Bind(R.id.tvKaiLi)
    TextView tvKaiLi;                //凯利指数
    @Bind(R.id.tvReturnRate)
    TextView tvReturnRate;          //返奖率
    @Bind(R.id.OnTheSpotLinTime)
    LinearLayout OnTheSpotLinTime;

    @Bind(R.id.tvHostTeam1)
    TextView tvHostTeam1;              //主队
    @Bind(R.id.tvVs1)
    TextView tvVs1;                    //平
    @Bind(R.id.tvGuestTeam1)
    TextView tvGuestTeam1;              //客队
    @Bind(R.id.OnTheSpotLinResult)
    View OnTheSpotLinResult;
    @Bind(R.id.tvAgreeNum)
    TextView tvAgreeNum;              //支持
    @Bind(R.id.tvDisAgreeNum)
    TextView tvDisAgreeNum;              //反对
    @Bind(R.id.llAgreeNum)
    LinearLayout llAgreeNum;
    @Bind(R.id.tvOnTheSpotNum)
    TextView tvOnTheSpotNum;
    @Bind(R.id.tvNiuNum)
    TextView tvNiuNum;
    @Bind(R.id.ll_no_data)
    View ll_no_data;
    @Bind(R.id.llHasDate)
    View llHasDate;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.llPan)
    LinearLayout llPan;
    @Bind(R.id.llContent2)
    View llContent2;
    @Bind(R.id.tvNoData2)
    TextView tvNoData2;
    @Bind(R.id.tvNoData1)
    TextView tvNoData1;
    @Bind(R.id.tvToday)
    TextView tvToday;
    @Bind(R.id.tvYestDay)
    TextView tvYestDay;
    @Bind(R.id.tvBeforeYestDay)
    TextView tvBeforeYestDay;
    @Bind(R.id.tvMoreDay)
    TextView tvMoreDay;
    @Bind(R.id.tvDescription1)
    TextView tvDescription1;
    @Bind(R.id.OnTheSpotLinResultHit2)
    View OnTheSpotLinResultHit2;
    @Bind(R.id.OnTheSpotLinResultHit1)
    View OnTheSpotLinResultHit1;
    @Bind(R.id.tvPlay1)
    TextView tvPlay1;
    @Bind(R.id.tvPlay2)
    TextView tvPlay2;
    @Bind(R.id.tvResult1)
    TextView tvResule1;
    @Bind(R.id.tvResult2)
    TextView tvResule2;
    @Bind(R.id.llBottom)
    View llBottom;

    /**
     * refreshCountDown cancels any old timer before starting a new one, so at most one ticks.
     * onDestroy cancels it so onTick stops writing to a closed screen.
     */
    private MyCountDown countDownTimer;
    /**
     * Written by MatchPreview on its worker thread and read by refreshCountDown on the UI thread
     * afterwards. A failed or unparsable response leaves the previous values in place.
     */
    private String matchPreviewTime, countDownTime;
    /**
     * Eight keys, entry i being FormatterUtils.getDateByOffset(-i): index 0 is today and index 7
     * is seven days back. dayIndex indexes into this list.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Set by highlightTab and by the popup callback; any value from 3 to 7 lights the more tab.
     */
    public int dayIndex = 0;//0当天，1，昨天，2前天,3,更多
    /**
     * Id of the last drawn detail bean with isNear false. MatchPreviewView sends votes for it, and
     * it stays 0 until such a bean has been shown.
     */
    int currentId;//当前方案iD

    /**
     * Replaced only by a non-empty result. After an empty or failed load the old beans stay, and
     * refreshContent still redraws from them while their layouts are hidden.
     */
    List<EveryDayBallBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_ball);
        ButterKnife.bind(this);


        // Must run before the request below, which reads dateList.get(dayIndex).
        initDateList();
        // Dismissed in MatchPreview.onPostExecute, on success or failure alike.
        loadingDialog.show();
        new MatchPreview().executeOnExecutor(Executors.newCachedThreadPool(), dateList.get(dayIndex));

        // An alpha of 150 out of 255 makes these backgrounds about 59% opaque.
        tvNoData2.getBackground().setAlpha(150);
        tvNoData1.getBackground().setAlpha(150);

        applyBackgroundAlpha();
        // Besides selecting the today tab, this resets dayIndex to 0.
        highlightTab(0);
    }

    /**
     * Sets alpha on each view's current background drawable. updatePlaySection swaps some of these
     * backgrounds and so sets alpha again after each swap.
     */
    public void applyBackgroundAlpha() {
        llPan.getBackground().setAlpha(150);
        tvVs1.getBackground().setAlpha(150);
        tvVs.getBackground().setAlpha(150);
        tvGuestTeam1.getBackground().setAlpha(150);
        tvGuestTeam.getBackground().setAlpha(150);
        tvHostTeam1.getBackground().setAlpha(150);
        tvHostTeam.getBackground().setAlpha(150);
        OnTheSpotLinTime.getBackground().setAlpha(150);
        tvDisAgreeNum.getBackground().setAlpha(150);
        tvAgreeNum.getBackground().setAlpha(150);
    }


    private void initDateList() {
        // Clearing first keeps the list at eight entries if this runs again.
        dateList.clear();
        String ss = "";
        for (int i = 0; i <= 7; i++) {
            ss = FormatterUtils.getDateByOffset(-i);
            dateList.add(ss);
        }

    }

    @OnClick({R.id.back, R.id.tvToday, R.id.tvYestDay, R.id.tvBeforeYestDay, R.id.tvMoreDay, R.id.tvAgreeNum,R.id.tvDisAgreeNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvToday:
                switchDay(0);
                break;
            case R.id.tvYestDay:
                switchDay(1);
                break;
            case R.id.tvBeforeYestDay:
                switchDay(2);
                break;
            case R.id.tvMoreDay:
                // Reapplies the current selection so the highlight stays on the day already shown
                // while the popup is open; only picking an entry moves it.
                highlightTab(dayIndex);
                PopUtils.showEveryDayBallTimePopup(this, hitDonutProgress1, dayIndex, dateList, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        loadingDialog.show();
                        dayIndex = index;
                        highlightTab(dayIndex);
                        new MatchPreview().executeOnExecutor(Executors.newCachedThreadPool(), dateList.get(index));
                    }
                });
                break;
            case R.id.tvAgreeNum:
                // true sends a support vote and false an oppose vote, both for currentId.
                new MatchPreviewView().executeOnExecutor(Executors.newCachedThreadPool(),true);
                break;
            case  R.id.tvDisAgreeNum:
                new MatchPreviewView().executeOnExecutor(Executors.newCachedThreadPool(),false);
                break;
        }
    }

    /**
     * Changes dayIndex as well as the tab states, so callers need not set it. Any pos of 3 or more
     * selects only tvMoreDay; for example pos 5 leaves the other three tabs unselected.
     */
    public void highlightTab(int pos) {
        dayIndex = pos;
        tvToday.setSelected(pos == 0);
        tvYestDay.setSelected(pos == 1);
        tvBeforeYestDay.setSelected(pos == 2);
        tvMoreDay.setSelected(pos >= 3);
    }

    public void switchDay(int pos) {
        // Tapping the tab already shown does nothing. Otherwise dayIndex changes before the
        // request, so the countdown check in onPostExecute sees the new day.
        if (dayIndex != pos) {
            highlightTab(pos);
            loadingDialog.show();
            new MatchPreview().executeOnExecutor(Executors.newCachedThreadPool(), dateList.get(pos));
        }
    }

    private void updateCountDownText(long hours, long minutes, long seconds) {
        // Each child must be a TextView and any non-null tag must parse as an integer. Tags 1 to 6
        // take the tens and units of hours, minutes and seconds, and untagged children are left
        // alone. For 1 h 2 min 5 s the digits read 0 1, 0 2, 0 5. With 100 or more hours, tag 1
        // shows several digits: 123 gives "12" and "3".
        for (int i = 0; i < llCountDown1.getChildCount(); i++) {
            TextView textView = (TextView) llCountDown1.getChildAt(i);
            Object tag = textView.getTag();
            if (tag != null) {
                switch (Integer.parseInt(tag.toString())) {
                    case 1:
                        textView.setText(String.valueOf(hours / 10));
                        break;
                    case 2:
                        textView.setText(String.valueOf(hours % 10));
                        break;
                    case 3:
                        textView.setText(String.valueOf(minutes / 10));
                        break;
                    case 4:
                        textView.setText(String.valueOf(minutes % 10));
                        break;
                    case 5:
                        textView.setText(String.valueOf(seconds / 10));
                        break;
                    case 6:
                        textView.setText(String.valueOf(seconds % 10));
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /*倒计时 */
    private class MyCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division splits the remaining time. For 3,725,500 ms: second = 3725, seconds
            // = 5, minutes = 62 % 60 = 2, hours = 1.
            long second = (millisUntilFinished / 1000);
            long seconds = second % 60;    //秒
            long minutes = (second / 60) % 60;     //分
            long hours = (second / 60) / 60;    //小时

            updateCountDownText(hours, minutes, seconds);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Reloads the day shown. For today, a response that still gives a positive diff starts
            // a fresh timer in refreshCountDown.
            new MatchPreview().executeOnExecutor(Executors.newCachedThreadPool(), dateList.get(dayIndex));
        }

    }

    /*比赛安排*/
    class MatchPreview extends AsyncTask<String, Void, List<EveryDayBallBean>> {
        /**
         * Set only for a null call or a non-empty Error. Parse exceptions leave it null, so no
         * toast appears and the screen falls back to the no-data view.
         */
        String errorMessage;

        /*执行网络请求*/
        @Override
        protected List<EveryDayBallBean> doInBackground(String... params) {
            // Runs on a worker thread; params[0] is a dateList entry.
            AppCall appCall = Index.getMatchPreview(params[0]);
            try {
                if (appCall != null && "".equals(appCall.Error)) {
                    String result;
                    Gson gson = new Gson();
                    List<EveryDayBallBean> mEveryDayBeanList = new ArrayList<>();
                    // Result is serialized back to JSON with Gson so org.json can read it by key.
                    // Total, Detail, CountDownTime and MatchPreviewTime must all be present;
                    // otherwise the parse throws and null is returned, discarding the parsed
                    // beans.
                    result = gson.toJson(appCall.Result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArrayTotal = jsonObject.getJSONArray("Total");
                    for (int i = 0; i < jsonArrayTotal.length(); i++) {
                        EveryDayBallBean item = gson.fromJson(jsonArrayTotal.getString(i), EveryDayBallBean.class);
                        // Type 0 marks summary rows and type 1 detail rows; findBean selects by
                        // this together with isNear.
                        item.setType(0);
                        mEveryDayBeanList.add(item);
                    }
                    JSONArray jsonArrayOn = jsonObject.getJSONArray("Detail");
                    for (int i = 0; i < jsonArrayOn.length(); i++) {
                        EveryDayBallBean item = gson.fromJson(jsonArrayOn.getString(i), EveryDayBallBean.class);
                        item.setType(1);
                        mEveryDayBeanList.add(item);
                    }

                    countDownTime=jsonObject.getString("CountDownTime");
                    matchPreviewTime=jsonObject.getString("MatchPreviewTime");

                    return mEveryDayBeanList;
                } else {
                    if (appCall == null) {
                        errorMessage = "网络问题";
                    } else {
                        errorMessage = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /*网络请求完毕*/
        @Override
        protected void onPostExecute(List<EveryDayBallBean> result) {
            // Must come before refreshContent. updatePlaySection decides the near no-data label
            // from the OnTheSpotLinTime visibility set here.
            refreshCountDown();
            //刷新记录列表
            if (result != null && result.size() > 0) {
                //比赛安排页面
                beanList.clear();
                beanList.addAll(result);
                llAgreeNum.setVisibility(View.VISIBLE);
                llHasDate.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                scrollView.setBackgroundResource(R.mipmap.every_day_bg);
            } else {
                llAgreeNum.setVisibility(View.GONE);
                llHasDate.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                // Resource 0 removes the background.
                scrollView.setBackgroundResource(0);
            }
            //刷新页面
            refreshContent();
            if (loadingDialog != null)
                loadingDialog.dismiss();
            //错误消息
            if (!TextUtils.isEmpty(errorMessage))
                ToastUtils.show(EveryDayBall.this, errorMessage);
        }
    }


    private void refreshContent() {
        // These fixed titles are overwritten below by updateProgressViews with the bean's total,
        // or 0 when the bean is absent.
        tvOnTheSpotNum.setText(Html.fromHtml("临场分析(每天18:30更新)<small>-近10场</small>"));
        tvNiuNum.setText(Html.fromHtml("牛牛分析(每天不定时更新)<small>-近10场</small>"));

        //临场
        EveryDayBallBean onTheSpotBean = findBean(beanList, 0, true);
        updateProgressViews(onTheSpotBean, hitDonutProgress1, WinningRateDonutProgress1, ProfitRateProgress1, tvOnTheSpotNum, 0);

        //牛牛分析
        EveryDayBallBean niuBean = findBean(beanList, 0, false);
        updateProgressViews(niuBean, hitDonutProgress2, WinningRateDonutProgress2, ProfitRateProgress2, tvNiuNum, 1);

        //临场
        EveryDayBallBean onTheSpotBean1 = findBean(beanList, 1, true);
        // The last argument is the container hidden when the bean is missing: OnTheSpotLinResult
        // for the near detail and llContent2 for the niu detail.
        updatePlaySection(onTheSpotBean1, tvHostTeam1, tvVs1, tvGuestTeam1, OnTheSpotLinResultHit1, tvPlay1, tvResule1, tvDescription1, tvNoData1, 0, OnTheSpotLinResult);
        //牛牛分析
        EveryDayBallBean niuBean1 = findBean(beanList, 1, false);
        updatePlaySection(niuBean1, tvHostTeam, tvVs, tvGuestTeam, OnTheSpotLinResultHit2, tvPlay2, tvResule2, tvDescription, tvNoData2, 1, llContent2);

        // Return rate and both odds lines come only from the niu detail bean.
        updateOddsViews(niuBean1);

        // Without a niu detail bean, the vote texts and currentId keep earlier values. llBottom
        // then becomes INVISIBLE, which keeps its space but hides the buttons.
        if (niuBean1 != null) {
            tvAgreeNum.setText("支持(" + niuBean1.getAgreeNum() + ")");
            tvAgreeNum.setSelected(niuBean1.getIsView() == 1);
            tvDisAgreeNum.setSelected(niuBean1.getIsView() == -1);
            tvDisAgreeNum.setText("反对(" + niuBean1.getDisagreeNum() + ")");
            currentId = niuBean1.getId();
        }
        llBottom.setVisibility(niuBean1 == null ? View.INVISIBLE : View.VISIBLE);
    }



    /**
     * Example: rightNum 6 and totalNum 10 give a hit ring of 6 out of 10 and a win ring of 60.
     * resultSp 12.5 with betCount 10 gives a profit ring of 125, and betCount 0 gives 0. A null
     * bean leaves the rings as they were and titles the section with 0 matches.
     */
    public void updateProgressViews(EveryDayBallBean bean, DonutProgress progressHit, DonutProgress progressWin, DonutProgress progressProfit, TextView tvTitle, int type) {
        if (bean != null) {
            progressHit.setMax(bean.getTotalNum());
            progressHit.setProgress(bean.getRightNum());
            progressWin.setProgress((int) (100 * bean.getRightNum() * 1.0f / bean.getTotalNum()));
            double gounts = bean.getResultSp();
            if (bean.getBetCount() == 0) {
                progressProfit.setProgress(0);
            } else {
                progressProfit.setProgress((int) ((gounts * 100) / bean.getBetCount()));
            }
        }
        String text = (type == 0 ? "临场分析(每天18:30更新)<small>-近" : "牛牛分析(每天不定时更新)<small>-近") + (bean == null ? 0 : bean.getTotalNum()) + "场</small>";
        tvTitle.setText(Html.fromHtml(text));
    }


    /**
     * A null bean throws on the first getter, and the catch leaves every view unchanged.
     */
    public void updateOddsViews(EveryDayBallBean bean) {
        try {
            String returnRate = bean.getReturnScale();
            tvReturnRate.setText("返奖率\n" + returnRate + "%");

            //赔率
            String odds = bean.getEuroOdd();

            if (!TextUtils.isEmpty(odds)) {
                // Expects a JSON array whose first two entries are bracketed lists. For example
                // ["[1.85,3.40,4.20]","[1.90,3.30,4.00]"] renders as 初赔1.85/3.40/4.20 and
                // 最新1.90/3.30/4.00 on two lines.
                JSONArray jsonObject = new JSONArray(odds);
                String[] startItems = splitNumbers(jsonObject.getString(0));
                String[] endItems = splitNumbers(jsonObject.getString(1));
                // Only the first list is length-checked; with fewer than three values tvLiBo keeps
                // its old text.
                if (startItems != null && startItems.length >= 3)
                    tvLiBo.setText("初赔" + startItems[0] + "/" + startItems[1] + "/" + startItems[2] + "\n" + "最新" + endItems[0] + "/" + endItems[1] + "/" + endItems[2]);
            } else {
                tvLiBo.setText("");
            }

            //凯利
            String kelly = bean.getKelly();
            // Same layout as the odds above, but rendered without the two labels.
            if (!TextUtils.isEmpty(kelly)) {
                JSONArray jsonObjectKelly = new JSONArray(kelly);
                String[] startItems = splitNumbers(jsonObjectKelly.getString(0));
                String[] endItems = splitNumbers(jsonObjectKelly.getString(1));
                if (startItems != null && startItems.length >= 3)
                    tvKaiLi.setText(startItems[0] + "/" + startItems[1] + "/" + startItems[2] + "\n" + endItems[0] + "/" + endItems[1] + "/" + endItems[2]);
            } else {
                tvKaiLi.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String[] splitNumbers(String str) {
        if (TextUtils.isEmpty(str))
            return null;

        // Removes every bracket and splits on commas without trimming, so "[2.1, 3.2]" gives "2.1"
        // and " 3.2". Null or empty input returns null instead.
        String[] numbers = str.replace("[", "").replace("]", "").split(",");
        return numbers;
    }

    /*获取倒计时和当日比赛安排信息后执行*/
    private void refreshCountDown() {
        // Enters when at least one of the two times is non-empty. The countdown appears only while
        // today is shown and getTimeDiff is positive, and MyCountDown uses that diff as
        // milliseconds.
        if (!TextUtils.isEmpty(matchPreviewTime) || !TextUtils.isEmpty(countDownTime)) {
            long diff = FormatterUtils.getTimeDiff(countDownTime, matchPreviewTime);
            if (diff > 0 && dayIndex == 0) {
                OnTheSpotLinResult.setVisibility(View.GONE);
                OnTheSpotLinTime.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //开始倒计时
                countDownTimer = new MyCountDown(diff, 1000);
                countDownTimer.start();
            } else {
                OnTheSpotLinResult.setVisibility(View.VISIBLE);
                OnTheSpotLinTime.setVisibility(View.GONE);
            }
        } else {
            // With neither time present, the countdown and the near result container are both
            // hidden.
            OnTheSpotLinResult.setVisibility(View.GONE);
            OnTheSpotLinTime.setVisibility(View.GONE);
        }
    }

    public void updatePlaySection(EveryDayBallBean bean, TextView tvHostTeam, TextView tvVs, TextView tvGuestTeam, View hitLayout, TextView tvPlay, TextView tvResult, TextView tvDesc, View tvNoData, int type, View view) {
        if (bean != null) {
            tvNoData.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            tvDesc.setText(Html.fromHtml(bean.getDescription()));
            String betSp = bean.getBetSps();
            int playType = bean.getPlayTypeId();
            String hostText = "";
            String vsText = "";
            String guestText = "";
            //胜平负
            if (playType == 7206) {
                tvPlay.setText("建议玩法推荐:胜平负");
                String[] sSp = splitNumbers(betSp);
                hostText = bean.getHostName() + "\n  主胜 ";
                vsText = "VS\n  平 ";
                guestText = bean.getGuestName() + "\n 客胜 ";
                // Odds are appended only when betSps splits into at least three values; otherwise
                // the labels show without numbers.
                if (sSp != null && sSp.length >= 3) {
                    hostText = hostText + sSp[0];
                    vsText = "VS\n  平 " + sSp[1];
                    guestText = guestText + sSp[2];
                }
                //让球
            } else if (playType == 7201) {
                tvPlay.setText("建议玩法推荐:让球");
                String[] sSp = splitNumbers(betSp);
                hostText = bean.getHostName() + "( " + bean.getLetScore() + ")\n  让胜";
                vsText = "VS\n  让平 ";
                guestText = bean.getGuestName() + "\n  让负 ";
                if (sSp != null && sSp.length >= 3) {
                    hostText = hostText + sSp[0];
                    vsText = "VS\n  让平 " + sSp[1];
                    guestText = guestText + sSp[2];
                }
            }
            String result = bean.getResults();
            tvResult.setText(TextUtils.isEmpty(result) ? "" : "赛果：" + result);

            hitLayout.setVisibility(View.GONE);
            // The hit badge shows when the result text occurs anywhere inside betNumber, e.g.
            // betNumber "胜,平" with result "平".
            if (!TextUtils.isEmpty(bean.getResults())) {
                String betNumber = bean.getBetNumber();
                if (!TextUtils.isEmpty(betNumber) && betNumber.contains(bean.getResults())) {
                    hitLayout.setVisibility(View.VISIBLE);
                }
            }
            tvHostTeam.setText(hostText);
            tvVs.setText(vsText);
            tvGuestTeam.setText(guestText);

            //最终推荐
            String rec = bean.getBetNumber();

            // All three cells go back to the unpicked style before picks are applied, because the
            // same views are reused on every load.
            tvHostTeam.setBackgroundResource(R.drawable.radius_left_cf);
            tvHostTeam.setTextColor(ContextCompat.getColor(this,R.color.color_2c));
            tvGuestTeam.setTextColor(ContextCompat.getColor(this,R.color.color_2c));
            tvVs.setTextColor(ContextCompat.getColor(this,R.color.color_2c));

            tvGuestTeam.setBackgroundResource(R.drawable.radius_right_cf);
            tvVs.setBackgroundColor(ContextCompat.getColor(this,R.color.white1));

            tvGuestTeam.getBackground().setAlpha(150);
            tvHostTeam.getBackground().setAlpha(150);
            tvVs.getBackground().setAlpha(150);

            if (!TextUtils.isEmpty(rec)) {
                // Each comma-separated token lights one cell at full alpha: "胜" the host, "平" the
                // middle and "负" the guest. Other tokens are ignored, and "胜,平" lights two cells.
                String[] recs = rec.split(",");
                if (recs != null && recs.length > 0) {
                    for (int i = 0; i < recs.length; i++) {
                        switch (recs[i]) {
                            case "胜":
                                tvHostTeam.setBackgroundResource(R.drawable.radius_ec);
                                tvHostTeam.setTextColor(ContextCompat.getColor(this,R.color.white));
                                tvHostTeam.getBackground().setAlpha(255);
                                break;
                            case "平":
                                tvVs.setBackgroundColor(ContextCompat.getColor(this,R.color.color_e161));
                                tvVs.setTextColor(ContextCompat.getColor(this,R.color.white));
                                tvVs.getBackground().setAlpha(255);
                                break;
                            case "负":
                                tvGuestTeam.setBackgroundResource(R.drawable.radius_right_ec);
                                tvGuestTeam.setTextColor(ContextCompat.getColor(this,R.color.white));
                                tvGuestTeam.getBackground().setAlpha(255);
                                break;
                        }
                    }
                }
            }
        } else {
            view.setVisibility(View.GONE);
            if (type == 0) {
                // For the near section, the no-data label stays hidden while the countdown is
                // showing.
                tvNoData.setVisibility(OnTheSpotLinTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
            tvDesc.setText("");
        }
    }

    /**
     * Returns the first bean in list order matching both type and isNear, or null for a null or
     * empty list.
     */
    public EveryDayBallBean findBean(List<EveryDayBallBean> beanList, int type, boolean isNear) {
        if (beanList != null && beanList.size() != 0) {
            for (EveryDayBallBean bean : beanList) {
                if (bean.getType() == type && bean.isNear() == isNear) {
                    return bean;
                }
            }
        }
        return null;
    }


    class MatchPreviewView extends AsyncTask<Boolean, Void, Boolean> {
        String errorMessage;
        private boolean isView;

        /*执行网络请求*/
        @Override
        protected Boolean doInBackground(Boolean... params) {
            // Kept in a field so onPostExecute knows which count to increase.
            isView=params[0];
            // Reads currentId on the worker thread, so the vote goes to whichever bean was shown
            // when the task started.
            AppCall appCall = Index.getMatchPreviewView(currentId,isView);
            if (appCall != null) {
                if ("".equals(appCall.Error)) {
                    return true;
                } else {
                    errorMessage = appCall.Error;
                }
            } else {
                errorMessage = "网络不可用";
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }


        /*网络请求完毕*/
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            //错误消息
            if (!TextUtils.isEmpty(errorMessage))
                ToastUtils.show(EveryDayBall.this, errorMessage);
            // Counts are patched locally instead of reloading. Every bean with isNear false,
            // summary and detail alike, gets isView set and one added. The buttons end up showing
            // the last such bean, which is a Detail entry whenever one exists, because those
            // follow the Total entries.
            if(result){
                EveryDayBallBean niuBean1 =null;
                for(EveryDayBallBean item:beanList){
                    if(!item.isNear()){
                        if(isView) {
                            item.setIsView(1);
                            item.setAgreeNum(item.getAgreeNum()+1);
                        }else {
                            item.setIsView(-1);
                            item.setDisagreeNum(item.getDisagreeNum()+1);
                        }
                        niuBean1=item;
                        tvAgreeNum.setSelected(niuBean1.getIsView() == 1);
                        tvDisAgreeNum.setSelected(niuBean1.getIsView() == -1);
                        tvAgreeNum.setText("支持(" + (niuBean1.getAgreeNum()) + ")");
                        tvDisAgreeNum.setText("反对(" + (niuBean1.getDisagreeNum()) + ")");
                    }
                }
            }

            // Closes the dialog that onPreExecute opened, whether the vote succeeded or not.
            loadingDialog.dismiss();
        }
    }


}
