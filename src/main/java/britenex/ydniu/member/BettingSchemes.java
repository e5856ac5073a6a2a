/*
 * Shows the detail page of one lottery betting scheme, loaded by the id in the launching intent,
 * and lets the user copy it, join it, share it or bet again from it. onCreate and onNewIntent read
 * the intent extras and start GetSchemeBySchemeId, which parses the scheme, its pass types, bet
 * matches and bet singles into activity fields. Its UI-thread callback then fills the views
 * through refreshSchemeViews and starts further tasks. GetSchemeById fetches the scheme a copy was
 * made from, GetMatchBf merges live scores into betMatches, and GetMatchBetSps stores current SP
 * odds in matchSps for single-share schemes with unfinished matches. continueBetting later turns
 * matchSps into a prefilled bet list. Background tasks write shared fields such as scheme,
 * lotteryId and passTypes, and several click handlers dereference scheme, so they depend on a load
 * having finished.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.JcBetRecordAdapter;
import britenex.ydniu.async.GetSchemeJoinCountAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PermissionUtils;
import britenex.ydniu.common.SinglesSupplementUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.BetSingles;
import britenex.ydniu.entity.MatchBf;
import britenex.ydniu.entity.MatchSp;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.lottery.Lottery_9C;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.lottery.Lottery_Bj;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.lottery.lotteryList.BasketBallList;
import britenex.ydniu.lottery.lotteryList.BjList;
import britenex.ydniu.lottery.lotteryList.FootBallList;
import britenex.ydniu.matchLive.LiveScore;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.numerous.NumerousUserDetails;
import britenex.ydniu.share.ShareUtil;
import britenex.ydniu.talk.publish.RedPacketByShare;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.RoundImage;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the scheme being shown and, for copies, the scheme it was copied from. The view fields are
 * bound once in initViews and reused on every reload.
 */
public class BettingSchemes extends BaseActivity {

    private LinearLayoutList schemeListView;// 投注方案列表
    private FrameLayout playsFrame;//玩法说说明
    private ProgressDialog progressDialog;
    private TextView boundsText, buyUserText, copyCountMoneyText, cancelText, typeText, stateText, timeText, joinCountText;
    private TextView schemeNoText;// 方案编号
    private TextView copyText, coBuyButton, schemeContentText, betMoneyText;
    private LinearLayout detailLayout, shareSchemeLayout, oneShareLayout, copyRecordLayout, secrecyLayout,progressLayout, endBuyLayout;
    private TextView prizeText, schemeStateText, schemePrizeText, teamText, shareMoneyText, minMoneyText;
    private TextView copyCommissionText, seeDetailsText;
    private TextView sponsorText, moneyText, progressText, shareText, myMoneyText, secrecyText, rulesText;
    private RoundImage userImage, copyUserImage;
    private LinearLayout coBuyDetailLayout, jcBottomLayout, historyLayout;
    private TextView playText, explainText, totalMoneyText, multipleText;
    private TextView playContentText;
    private View aboutPlaysView;
    private ImageView lotteryImage;
    /**
     * scheme is replaced only after a successful load. copySourceScheme is set by GetSchemeById
     * or, on an avatar click, falls back to scheme itself.
     */
    private SchemeDetails scheme, copySourceScheme;
    /**
     * Id of the scheme to show. It comes from the "SchemeId" extra and is switched to the new
     * copy's id after a successful copy.
     */
    private int schemeId;
    private SwipeRefreshLayout refreshLayout;
    JcBetRecordAdapter recordAdapter;

    /**
     * Lottery id as text. It stays "0" until a load sets it from scheme.LotteryId, and is compared
     * against ids such as "72", "73", "45" and "93" to choose rule pages, labels and the
     * continue-betting target.
     */
    private String lotteryId = "0";
    /**
     * Comma-joined pass types with "*" shown as "串", rebuilt on each load. Used in the content
     * label and in the share title.
     */
    private String passTypes = "";
    /**
     * betMatches and betSingles are cleared and refilled by each load. betMatches also receives
     * live scores from GetMatchBf, and matchBfs holds the latest score response.
     */
    private List<BetMatches> betMatches = new ArrayList<BetMatches>();
    private List<BetSingles> betSingles = new ArrayList<BetSingles>();
    private List<MatchBf> matchBfs = new ArrayList<MatchBf>();
    /**
     * Comma-terminated list of match ids built during the load. The trailing comma is cut before
     * the list is sent to GetMatchBf.
     */
    String schemeIds = "";

    /**
     * Set by the load task and cleared in its callback. The pull-to-refresh listener checks it so
     * that a second load is not started.
     */
    private boolean isLoading = false;
    /**
     * isCopy comes from the "isCopySchemes" extra. It hides the copy records, the print link and
     * the bottom bar.
     */
    private boolean isCopy = false;
    /**
     * copyTimes and copyTotalMoney are set from the copy dialog just before SchemeCopy runs.
     * sharedMoney is the viewer's stake in a co-buy, read from the "betMoney" extra.
     */
    private int copyTimes, copyTotalMoney, sharedMoney = 0;
    /**
     * Win amount passed in the intent. When positive it replaces the scheme's own win amount in
     * the prize label and in the win details.
     */
    private double extraWinMoney;
    private TextView printText;
    private TextView continueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_schemes);
        // initViews must run before loadIntentExtras, because loadIntentExtras changes the
        // visibility of views that initViews binds.
        initViews();
        loadIntentExtras();
        loadingDialog.show();
        // Every task start in this class builds a new cached thread pool instead of sharing one
        // executor.
        new GetSchemeBySchemeId().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-reads the extras so that a new SchemeId reloads inside this same activity. Earlier
        // fields such as scheme and lotteryId stay in place until the load replaces them.
        loadIntentExtras();
        loadingDialog.show();
        new GetSchemeBySchemeId().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private void initViews() {
        LinearLayout copyUserLayout = findViewById(R.id.layout_copy_user1);
        playsFrame = findViewById(R.id.jc_fragment_plays);
        aboutPlaysView = findViewById(R.id.about_jc_plays);
        refreshLayout = findViewById(R.id.jc_swipe_ly);
        refreshLayout.setColorSchemeResources(R.color.blue_light, R.color.red_light, R.color.orange_light, R.color.green_light);
        boundsText = findViewById(R.id.text_bounds);
        LinearLayout backLayout = findViewById(R.id.top_ll_back);
        TextView title = findViewById(R.id.top_back_text);
        title.setText("方案详情");
        TextView coBuyDetails = findViewById(R.id.coBuy_details);
        cancelText = findViewById(R.id.scheme_cancel);
        // Underlines the cancel link by setting the text paint flag.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rulesText =  findViewById(R.id.member_jc_txt_bile);
        secrecyLayout =  findViewById(R.id.layout_schemes_secrecy);
        secrecyText =  findViewById(R.id.member_text_secrecy);
        playText =  findViewById(R.id.record_play1);
        explainText =  findViewById(R.id.record_explain);
        totalMoneyText =  findViewById(R.id.tv_total_money);
        multipleText =  findViewById(R.id.tv_Multiple);
        schemeContentText =  findViewById(R.id.tv_schemes_content);

        typeText =  findViewById(R.id.record_type);
        prizeText =  findViewById(R.id.record_prize);
        stateText =  findViewById(R.id.scheme_state);
        timeText =  findViewById(R.id.scheme_time);
        teamText =  findViewById(R.id.record_team);

        schemeListView =  findViewById(R.id.scheme_listView);

        coBuyDetailLayout =  findViewById(R.id.layout_coBuy_record_detail);
        detailLayout =  findViewById(R.id.layout_record_detail_dg);
        schemeStateText =  findViewById(R.id.record_scheme_state);
        moneyText =  findViewById(R.id.scheme_money);
        schemePrizeText =  findViewById(R.id.record_scheme_prize);
        progressText =  findViewById(R.id.record_scheme_progress);
        sponsorText =  findViewById(R.id.scheme_sponsor);
        joinCountText =  findViewById(R.id.join_count);
        shareText =  findViewById(R.id.record_share);
        shareMoneyText =  findViewById(R.id.record_shareMoney);
        minMoneyText =  findViewById(R.id.record_minMoney);
        lotteryImage = findViewById(R.id.record_lotView);
        TextView matchLiveText =  findViewById(R.id.record_matchLive);
        continueText =  findViewById(R.id.text_continue);
        jcBottomLayout =  findViewById(R.id.jc_layout_cm);
        // Stays hidden until refreshSchemeViews finds a single-share scheme that was not opened as
        // a copy.
        jcBottomLayout.setVisibility(View.GONE);
        historyLayout =  findViewById(R.id.layout_history);
        schemeNoText =  findViewById(R.id.scheme_no);
        printText =  findViewById(R.id.printDetails);
        copyText =  findViewById(R.id.scheme_copy);
        buyUserText =  findViewById(R.id.record_buyUser);
        copyCountMoneyText =  findViewById(R.id.text_copy_count_money);
        copyCommissionText =  findViewById(R.id.text_copy_commission);
        copyRecordLayout = findViewById(R.id.layout_record_copy);
        myMoneyText =  findViewById(R.id.scheme_money_my);
        shareSchemeLayout =  findViewById(R.id.layout_share_scheme);
        shareSchemeLayout.setOnClickListener(new onViewClick());
        rulesText.setOnClickListener(new onViewClick());
        printText.setOnClickListener(new onViewClick());
        coBuyButton = findViewById(R.id.go2CoBuyScheme);
        oneShareLayout = findViewById(R.id.one_share_layout);
        seeDetailsText =  findViewById(R.id.number_seeDetails);
        // Made visible only by refreshSchemeViews, for a won scheme outside copy mode.
        seeDetailsText.setVisibility(View.GONE);
        userImage = findViewById(R.id.initUserImg);
        copyUserImage = findViewById(R.id.initUserImg1);
        LinearLayout userLayout =  findViewById(R.id.layout_userImg);
        betMoneyText =  findViewById(R.id.scheme_betMoney);
        playContentText =  findViewById(R.id.lottery_playContent);
        progressLayout =  findViewById(R.id.layout_schemes_progress);
        endBuyLayout =  findViewById(R.id.layout_schemes_endBuy);

        cancelText.setOnClickListener(new onViewClick());
        coBuyButton.setOnClickListener(new onViewClick());
        backLayout.setOnClickListener(new onViewClick());
        matchLiveText.setOnClickListener(new onViewClick());
        coBuyDetails.setOnClickListener(new onViewClick());
        continueText.setOnClickListener(new onViewClick());
        copyText.setOnClickListener(new onViewClick());
        prizeText.setOnClickListener(new onViewClick());
        userLayout.setOnClickListener(new onViewClick());
        copyUserLayout.setOnClickListener(new onViewClick());
        seeDetailsText.setOnClickListener(new onViewClick());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts a new load only when none is running. The spinner is
                // stopped in the load's callback.
                if (!isLoading) {
                    new GetSchemeBySchemeId().executeOnExecutor(Executors.newCachedThreadPool(), "");
                } else {
                    Toast.makeText(BettingSchemes.this, "正在努力加载,请稍后...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private String buildShareTitle() {
        // Cuts the last three characters from PrintEndTime when it is longer than three, so
        // "12:30:45" becomes "12:30". Shorter values are used as they are.
        String endTime = scheme.PrintEndTime.length() > 3 ?
                scheme.PrintEndTime.substring(0, scheme.PrintEndTime.length() - 3) : scheme.PrintEndTime;
        return scheme.LotteryName + " " + passTypes + " 投注" + scheme.BetMoney + "元,中奖 " + scheme.WinMoney + "元 " + endTime + "投注";
    }

    /**
     * Routes every clickable view bound in initViews by its id. Several cases read scheme without
     * a null check, so they rely on a finished load.
     */
    private class onViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.record_prize:
                case R.id.number_seeDetails:
                    // Win details open only for a loaded scheme with a positive WinMoney.
                    if (scheme != null && scheme.WinMoney > 0) {
                        if (scheme.ShareCount > 1) {
                            // For a co-buy, the third argument is the viewer's stake divided by
                            // the whole stake, so the details can be scaled to the viewer's share.
                            IntentUtils.toWinDetails(BettingSchemes.this, scheme, sharedMoney / scheme.BetMoney, extraWinMoney);
                        } else {
                            // For a copied single scheme with a win amount from the intent,
                            // WinMoney is overwritten in place. Later redraws then show this
                            // amount until the next load replaces scheme.
                            if (scheme.CopySourceSchemeId > 0 &&extraWinMoney > 0) {
                                scheme.WinMoney = extraWinMoney;
                            }
                            IntentUtils.toWinDetails(BettingSchemes.this, scheme,1, extraWinMoney);
                        }
                    }
                    break;
                case R.id.member_jc_txt_bile:
                    Intent intent = new Intent(BettingSchemes.this, LocalHtml.class);
                    String title = "", localPath = "";
                    // Only football (72) and basketball (73) have rule pages. Any other id opens
                    // LocalHtml with an empty title and an empty path.
                    if ("72".equals(lotteryId)) {
                        title = "竞彩足球玩法介绍";
                        localPath = "file:///android_asset/football.html";
                    } else if ("73".equals(lotteryId)) {
                        title = "竞彩篮球玩法介绍";
                        localPath = "file:///android_asset/basketball.html";
                    }
                    intent.putExtra("title", title);
                    intent.putExtra("path", localPath);
                    startActivity(intent);
                    break;

                case R.id.go2CoBuyScheme:
                    Intent intent_1 = new Intent(BettingSchemes.this, NumerousDetails.class);
                    intent_1.putExtra(AppStr.CO_BUY_LOTTERY_ID, scheme.LotteryId);
                    // Converts the int Id to a long by way of its decimal string.
                    intent_1.putExtra(AppStr.CO_BUY_SCHEME_ID, Long.parseLong("" + scheme.Id));
                    startActivity(intent_1);
                    break;
                case R.id.top_ll_back:
                    finish();
                    break;
                case R.id.coBuy_details:
                    Intent intent_2 = new Intent(BettingSchemes.this, NumerousUserDetails.class);
                    intent_2.putExtra("SchemeId", scheme.Id);
                    intent_2.putExtra(AppStr.USER_ID, scheme.InitUserId);
                    startActivity(intent_2);
                    break;
                case R.id.layout_copy_user1:
                case R.id.layout_userImg:
                    // Falls back to the shown scheme when no copy source has been loaded. Storing
                    // it here makes later refreshSchemeViews calls skip their own-initiator block,
                    // because that block runs only while copySourceScheme is null.
                    if (copySourceScheme == null) {
                        copySourceScheme = scheme;
                    }
                    UtilInstance.getInstance().openTalks(BettingSchemes.this,
                            copySourceScheme.Code,
                            copySourceScheme.FaceImageCode,
                            copySourceScheme.InitUserName);
                    break;
                case R.id.scheme_copy:
                    int schemeUnitMoney;
                    // Computes the price of one copy. An optimized scheme is copied as a whole;
                    // otherwise the price is the stake per multiple, so BetMoney 100 with BetTimes
                    // 5 gives 20. The int cast drops any fraction.
                    if (scheme.IsOptimize) {
                        schemeUnitMoney = (int) scheme.BetMoney;
                    } else {
                        schemeUnitMoney = (int) (scheme.BetMoney / scheme.BetTimes);
                    }
                    final int unitMoney = schemeUnitMoney;
                    DialogUtils.showCopySchemeDialog(BettingSchemes.this, scheme.InitUserName, unitMoney, new DialogUtils.DialogMessageClick() {
                        @Override
                        public void onConfirm(final String times) {
                            // Both branches do the same work. The pay-password path passes the
                            // entered password to SchemeCopy, and the other path passes an empty
                            // string.
                            if (SoftApplication.isPayPasswordNeeded()) {
                                DialogUtils.showPayPwdDialog(BettingSchemes.this, new DialogUtils.DialogMessageClick() {
                                    @Override
                                    public void onConfirm(String password) {
                                        progressDialog = new ProgressDialog(BettingSchemes.this);
                                        progressDialog.setMessage("正在复制方案。。。");
                                        progressDialog.show();
                                        // times is the count typed into the copy dialog. For
                                        // example, "3" with a unit price of 20 sets copyTotalMoney
                                        // to 60.
                                        copyTimes = Integer.parseInt(times);
                                        copyTotalMoney = unitMoney * copyTimes;
                                        new SchemeCopy().executeOnExecutor(Executors.newCachedThreadPool(), password);
                                    }

                                    @Override
                                    public void onCancel(String text) {

                                    }
                                });

                            } else {
                                progressDialog = new ProgressDialog(BettingSchemes.this);
                                progressDialog.setMessage("正在复制方案。。。");
                                progressDialog.show();
                                copyTimes = Integer.parseInt(times);
                                copyTotalMoney = unitMoney * copyTimes;
                                new SchemeCopy().executeOnExecutor(Executors.newCachedThreadPool(), "");
                            }
                        }

                        @Override
                        public void onCancel(String text) {

                        }
                    });
                    break;
                case R.id.printDetails:
                    Intent intent_3 = new Intent(BettingSchemes.this, PrintDetails.class);
                    // Uses schemeId rather than scheme, so this works before a load completes. The
                    // user id is added only once scheme is loaded.
                    intent_3.putExtra("SchemeId", schemeId);
                    if (scheme != null) {
                        intent_3.putExtra(AppStr.USER_ID, scheme.InitUserId);
                    }
                    startActivity(intent_3);
                    break;
                case R.id.record_matchLive:
                    Intent intent_4 = new Intent(BettingSchemes.this, LiveScore.class);
                    if (scheme != null) {
                        intent_4.putExtra("id", scheme.LotteryId);
                    }
                    startActivity(intent_4);
                    break;

                case R.id.text_continue:
                    continueBetting();
                    break;

                case R.id.layout_share_scheme:
                    // A co-buy scheme may be shared only by its initiator, and sharing fails when
                    // no user is logged in. A single scheme can be shared by any viewer.
                    if (scheme.ShareCount > 1 && (SoftApplication.userInfo == null || scheme.InitUserId != SoftApplication.userInfo.Id)) {
                        ToastUtils.show(BettingSchemes.this, "只有方案发起人才能晒单!");
                    } else {
                        Intent intent1 = new Intent(BettingSchemes.this, RedPacketByShare.class);
                        intent1.putExtra(AppStr.LOTTERY_ID, scheme.LotteryId);
                        intent1.putExtra(AppStr.SHARE_TITLE, buildShareTitle());
                        intent1.putExtra(AppStr.SCHEME_ID, scheme.Id);
                        // SHARE_WIN_STATE is 0 for a winning scheme and 1 otherwise.
                        // SHARE_BALL_TYPE is 2 for basketball (73) and 1 for every other lottery.
                        if (scheme.WinMoney > 0) {
                            intent1.putExtra(AppStr.SHARE_WIN_STATE, 0);
                        } else {
                            intent1.putExtra(AppStr.SHARE_WIN_STATE, 1);
                        }
                        if (scheme.LotteryId == 73) {
                            intent1.putExtra(AppStr.SHARE_BALL_TYPE, 2);
                        } else {
                            intent1.putExtra(AppStr.SHARE_BALL_TYPE, 1);
                        }
                        startActivity(intent1);
                    }
                // The share case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

    /**
     * 继续投注
     */
    private void continueBetting() {
        int playWay;
        int maxNumber;
        // Chooses the next screen by lotteryId. Before any load the id is "0", so no case matches
        // and nothing opens. When the continue label shows the single-supplement text set by
        // GetMatchBf, the bet list is prefilled from betMatches and the odds in matchSps;
        // otherwise the plain lottery screen opens.
        switch (Integer.parseInt(lotteryId)) {
            case 72:
                // Compares against the label text on screen, so the mode that GetMatchBf chose
                // decides which path runs.
                if (getString(R.string.single_supplement).equals(continueText.getText().toString())) {
                    try {
                        Intent intent = new Intent(this, FootBallList.class);
                        // buildMatches combines the bet matches with the fetched odds. Any
                        // exception while building or launching is caught and shown as a prompt to
                        // refresh.
                        ArrayList listArrayList = SinglesSupplementUtils.buildMatches(
                                betMatches, scheme.IssueName, 72,matchSps);
                        int playPosition = SinglesSupplementUtils.minIndex(listArrayList, 72);
                        // The index from minIndex goes into a static field of Lottery_FootBall. It
                        // is shared across the process rather than passed in the intent.
                        Lottery_FootBall.displayMode = playPosition;
                        Bundle bundle = new Bundle();
                        // Football uses playWay 0 and basketball uses 1. Both lists are labelled
                        // 混合过关.
                        playWay=0;
                        bundle.putInt("playWay", playWay);
                        // GamesNumber is left out when buildMatches returns null, but the null
                        // list is still put under "bean".
                        if (listArrayList != null) {
                            bundle.putString("GamesNumber", listArrayList.size() + "");
                        }
                        bundle.putString("Money", scheme.BetMoney+"");
                        bundle.putString("playName", "混合过关");
                        bundle.putString("IssueName", scheme.IssueName);
                        intent.putExtras(bundle);
                        intent.putExtra("bean", listArrayList);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this,"投注的赔率缺失,请刷新",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(this, Lottery_FootBall.class));
                }
                break;
            case 73:
                if (getString(R.string.single_supplement).equals(continueText.getText().toString())) {
                    Intent intent = new Intent(this, BasketBallList.class);
                    try {
                        ArrayList listArrayList = SinglesSupplementUtils.buildMatches(betMatches, scheme.IssueName, 73,matchSps);
                        int basketBallTab = SinglesSupplementUtils.minIndex(listArrayList,73);
                        // Same static hand-off as football, here through the basketball tab index.
                        Lottery_BasketBall.tabIndex=basketBallTab;
                        Bundle bundle = new Bundle();
                        playWay=1;
                        bundle.putInt("playWay", playWay);
                        if (listArrayList != null) {
                            bundle.putString("GamesNumber", listArrayList.size() + "");
                        }
                        bundle.putString("Money", scheme.BetMoney+"");
                        bundle.putString("playName", "混合过关");
                        bundle.putString("IssueName", scheme.IssueName);
                        intent.putExtras(bundle);
                        intent.putExtra("bean", listArrayList);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(this,"投注的赔率缺失,请刷新",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(this, Lottery_BasketBall.class));
                }
                break;
            case 45:
            case 93:
                if (getString(R.string.single_supplement).equals(continueText.getText().toString())) {
                    try {
                        Bundle bundle = new Bundle();
                        // Maps PlayTypeId 4501 to 4505 onto playWay 0 to 4 by position, so 4504
                        // gives 3. An unmatched id leaves playWay at -1. The play-name lookup
                        // below then throws, and the catch reports missing SP values.
                        int[] playIds = {4501, 4502, 4503, 4504, 4505};
                        playWay = -1;
                        // 根据方案玩法id来锁定指定玩法
                        for (int i = 0; i < playIds.length; i++) {
                            if (playIds[i] == scheme.PlayTypeId) {
                                playWay = i;
                                break;
                            }
                        }
                        ArrayList arrayList;
                        // Play 0 uses the win-lose builder; every other playWay uses the match-map
                        // builder.
                        if (playWay == 0) {
                            arrayList = SinglesSupplementUtils.buildWinLoseMaps(betMatches,matchSps,scheme);
                        }else{
                            arrayList = SinglesSupplementUtils.buildMatchMaps(betMatches, matchSps, scheme);
                        }

                        // Stops with a toast, before opening the list, when no odds could be
                        // matched.
                        if (arrayList == null || arrayList.size() == 0) {
                            Toast.makeText(this,"赔率缺失",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        bundle.putInt("playWay", playWay);
                        // Sets the maximum number of matches per bet: 15 for playWay 0, 3 for
                        // playWay 3 and 6 otherwise.
                        if (playWay == 0) {
                            maxNumber = 15;
                        } else if (playWay != 3) {
                            maxNumber = 6;
                        } else {
                            maxNumber = 3;
                        }
                        bundle.putInt("IssueID",0);
                        bundle.putInt("maxNumber", maxNumber);
                        bundle.putString("GamesNumber", arrayList.size() + "");
                        bundle.putString("Money", scheme.BetMoney+"");
                        bundle.putString("playName",getResources().getStringArray(R.array.arr_bj_plays)[playWay]);

                        Intent intent = new Intent(this, BjList.class);
                        intent.putExtras(bundle);
                        intent.putExtra("bean", arrayList);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(this,"sp值缺失,请刷新",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(this, Lottery_Bj.class));
                }
                break;
            // Lotteries 74 and 75 open their own bet screen without any prefilling.
            case 74:
                startActivity(new Intent(this, Lottery_14C.class));
                break;
            case 75:
                startActivity(new Intent(this, Lottery_9C.class));
                break;
        }
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // When extras are missing, the previous field values stay. On first creation these are
        // schemeId 0, isCopy false and zero money amounts.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            schemeId = bundle.getInt("SchemeId");
            isCopy = bundle.getBoolean("isCopySchemes", false);
            sharedMoney = bundle.getInt("betMoney", 0);
            extraWinMoney = bundle.getDouble(AppStr.winMoneyKey, 0);
        }
        // lotteryId is set only by a finished load. On first creation it is still "0", so this
        // check hides nothing; on onNewIntent it holds the lottery of the previously shown scheme.
        if ("74".equals(lotteryId) ||
                "75".equals(lotteryId)
                || "15".equals(lotteryId)
                || "2".equals(lotteryId)) {
            rulesText.setVisibility(View.GONE);
            playsFrame.setVisibility(View.GONE);
        }
        // When isCopy is true the copy-record views keep their layout visibility. GetSchemeById
        // and the copy callback change them later.
        if (!isCopy) {
            copyRecordLayout.setVisibility(View.GONE);
            copyCommissionText.setVisibility(View.GONE);

        }
    }

    private void refreshSchemeViews() {
        // While no copy source is known, the copy-user area shows the scheme's own initiator.
        // GetSchemeById overwrites these views when a source exists.
        if (copySourceScheme == null) {
            ImageLoadUtils.loadImage(BettingSchemes.this,
                    copyUserImage, scheme.FaceImageCode, scheme.Code);
            if(scheme.ShareCount==1){
                // The copy count text is set only for single-share schemes.
                String copyCountMoneyStr = "已有" + scheme.CopyCount + "人复制了方案  共" + scheme.CopyMoney + "元";
                copyCountMoneyText.setText(copyCountMoneyStr);
            }
            buyUserText.setText(scheme.InitUserName);

            if (scheme.CopySourceSchemeId == 0) {
                // The scale is a fraction shown as a truncated percent, so 0.15 gives "15%".
                String bonus = (int) (scheme.CopyWinBonusScale * 100) + "%";
                copyCommissionText.setVisibility(View.VISIBLE);
                showCopyBonus(bonus);
            }

            // The print link shows only for PrintStatus 1 outside copy mode. The secrecy check in
            // the load callback can hide it again.
            if (scheme.PrintStatus == 1 && !isCopy) {
                printText.setVisibility(View.VISIBLE);
            } else {
                printText.setVisibility(View.GONE);
            }
        }

        lotteryImage.setImageResource(LotteryUtils.getLotteryLogoRes(scheme.LotteryId, scheme.LotteryName));
        timeText.setText(scheme.InitTime);
        schemeContentText.setText(passTypes);
        schemeNoText.setText(String.valueOf(scheme.Id));
        stateText.setText(LotteryState.getTicketStatusText(scheme.PrintStatus));
        playText.setText(scheme.LotteryName);

        // Joining is offered only while the scheme is not cancelled, has no open status and still
        // has shares left.
        if (scheme.QuashStatus > 0 || scheme.OpenStatus > 0 || (scheme.BuyedShare == scheme.ShareCount)) {
            coBuyButton.setVisibility(View.GONE);
        } else {
            coBuyButton.setVisibility(View.VISIBLE);
        }
        if (lotteryId.equals("45")|| lotteryId.equals("93")) {
            explainText.setText("奖金=开奖SP值*倍数*2*0.65");
        }
        // A new listener is attached on each redraw. Tapping the explanation opens the share
        // picker.
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().showSharePicker(BettingSchemes.this, "", null);
            }
        });
        if (lotteryId.equals("73")) {
            teamText.setText(getString(R.string.guestVsHost));
            aboutPlaysView.setVisibility(View.VISIBLE);
        }

        String times = scheme.IsOptimize ? " 奖金优化方案" : scheme.BetTimes + "倍";
        multipleText.setText(times);

        // Co-buy layout: the progress and stop-buy rows show unless PrintStatus is 1. This branch
        // also adds the initiator's history and the share details.
        if (scheme.ShareCount > 1) {
            oneShareLayout.setVisibility(View.GONE);
            if (scheme.PrintStatus == 1) {
                progressLayout.setVisibility(View.GONE);
                endBuyLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                endBuyLayout.setVisibility(View.VISIBLE);
            }
            int[] userExploitArray = null;
            // UserExploit is JSON text holding an "All" array of ints. Any parse failure is logged
            // and leaves the array null, so no history images are drawn.
            if (scheme.UserExploit!=null && !"".equals(scheme.UserExploit)) {
                try {
                    JSONObject jsonObject = new JSONObject(scheme.UserExploit);
                    JSONArray jsonArray = jsonObject.getJSONArray("All");
                    userExploitArray = new int[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        userExploitArray[i] = jsonArray.getInt(i);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if (userExploitArray != null) {
                BallUtils.showHistoryImages(this, historyLayout, userExploitArray);
            }
            typeText.setText("(合买)");
            coBuyDetailLayout.setVisibility(View.VISIBLE);
            sponsorText.setText(scheme.InitUserName);
            String schedule = scheme.Schedule + "%";
            progressText.setText(schedule);
            String buyedShare = scheme.ShareCount + "份";
            shareText.setText(buyedShare);
            String minMoney = scheme.AssureMoney + "";
            minMoneyText.setText(minMoney);
            String shareMoney = scheme.ShareMoney + "";
            shareMoneyText.setText(shareMoney);
            String schemeMoney = scheme.BetMoney + "";
            moneyText.setText(schemeMoney);
            ImageLoadUtils.loadImage(BettingSchemes.this,
                    userImage, scheme.FaceImageCode, scheme.Code);

            // The join count arrives through the listener and is written straight into
            // joinCountText.
            new GetSchemeJoinCountAsync(schemeId, new OnGetDataListener() {

                @Override
                public void onGetData(Object content) {
                    BettingSchemes.this.joinCountText.setText(content.toString());
                }
            });

            // The co-buy win bonus scale is shown as a truncated percent, with the same conversion
            // as the copy bonus.
            String copyWinBonus = (int) (scheme.CobuyWinBonusScale * 100) + "%";
            schemeStateText.setText(copyWinBonus);
            continueText.setText(getString(R.string.continue_buy));

            if (scheme.OpenStatus > 0) {
                cancelText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(View.GONE);
            }
        } else {
            // A single scheme is labelled as a copy when it has a source, or when a logged-in
            // viewer's Code differs from the scheme's. A logged-out viewer of an original scheme
            // falls into the else branch.
            if (scheme.CopySourceSchemeId > 0 || (SoftApplication.userInfo != null && !scheme.Code.equals(SoftApplication.userInfo.Code))) {
                typeText.setText("(复制)");
                oneShareLayout.setVisibility(View.GONE);
            } else {
                playContentText.setVisibility(View.GONE);
                oneShareLayout.setVisibility(View.VISIBLE);
            }
            // The bottom bar with continue betting shows only outside copy mode.
            if(!isCopy){
                jcBottomLayout.setVisibility(View.VISIBLE);
            }else{
                jcBottomLayout.setVisibility(View.GONE);
            }
            coBuyDetailLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
        }

        String moneyStr;
        // For a co-buy with a known viewer stake, the viewer's amount is shown; otherwise the full
        // stake is shown. The same text fills both money labels.
        if  (sharedMoney>0 && scheme.ShareCount > 1) {
            moneyStr = sharedMoney + "";
            String myMoney = sharedMoney + "";
            myMoneyText.setText(myMoney);
        } else {
            moneyStr = scheme.BetMoney + "";
        }
        betMoneyText.setText(HtmlStr.fromHtml("<font color='#F15532'>" + moneyStr + "</font>"));
        totalMoneyText.setText(HtmlStr.fromHtml("<font color='#F15532'>" + moneyStr + "</font>"));

        // Only OpenStatus 2 shows a result. The prize label prefers extraWinMoney, then MyWinMoney
        // for co-buys or WinMoney for single schemes.
        if (scheme.OpenStatus == 2) {
            if (scheme.WinMoney > 0) {
                if (!isCopy) {
                    seeDetailsText.setVisibility(View.VISIBLE);
                }
                if (scheme.ShareCount > 1) {
                    if (extraWinMoney > 0) {
                        prizeText.setText(extraWinMoney + "元");
                    }else{
                        prizeText.setText(scheme.MyWinMoney + "元");
                    }
                } else {
                    String win = scheme.WinMoney + "元";
                    if(extraWinMoney>0){
                        win = extraWinMoney + "元";
                    }
                    prizeText.setText(win);
                }
            } else {
                prizeText.setText("未中奖");
                prizeText.setTextColor(Color.GRAY);
            }
            schemePrizeText.setText(scheme.WinMoney + "");
        } else {
            schemePrizeText.setText("--");
            // Without a result, a cancel status takes priority over the waiting text and also
            // replaces the ticket status label.
            if (scheme.QuashStatus > 0) {
                prizeText.setText(LotteryState.getCancelStatusText(scheme.QuashStatus));
                prizeText.setTextColor(Color.GRAY);
                stateText.setText(LotteryState.getCancelStatusText(scheme.QuashStatus));
            } else {
                prizeText.setText("等待开奖");
                // A schedule strictly between 0 and 100 percent shows as still gathering
                // participants.
                if (scheme.Schedule < 100 && scheme.Schedule > 0) {
                    prizeText.setText("参与中");
                }
                prizeText.setTextColor(Color.BLUE);
            }
        }

        // Applied last, so any scheme with positive WinMoney gets red prize text, whatever the
        // branches above set.
        if (scheme.WinMoney > 0) {
            prizeText.setTextColor(Color.RED);
        }
    }

    /**
     * 显示复制返佣
     */
    private void showCopyBonus(String text) {
        copyCommissionText.setText(HtmlStr.fromHtml("复制佣金<font color='#e26b1b'> "
                + text + " </font>"));
    }

    /**
     * @ClassName: SchemeCopy
     * @Description: 复制键操作
     */
    private class SchemeCopy extends AsyncTask<String, Void, String> {
        /**
         * Holds the server error text from the copy call. It stays empty on success and on an
         * exception.
         */
        String message = "";

        @Override
        protected String doInBackground(String... params) {
            return getCaseCopy(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onCopyCallBack(result);
        }

        /**
         * 获取复制
         */
        protected String getCaseCopy(String... param) {

            try {
                // Sends the scheme id with the copy count, the total amount and the password,
                // which is empty when none is needed. Returns Result as text only when Error is
                // empty and Result is present; an exception or a missing result returns null with
                // no message.
                AppCall call = Scheme.schemeCopy(scheme.Id, copyTimes, copyTotalMoney, param[0]);
                if ("".equals(call.Error)) {
                    if (call.Result != null) {
                        return call.Result + "";
                    }
                } else {
                    message = call.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 复制后回调
         */
        protected void onCopyCallBack(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result != null) {
                // The new id may come back as a floating value such as "12345.0", so it is parsed
                // as a double and truncated to an int.
                final int newSchemeId = (int) Double.parseDouble(result);
                DialogUtils.showLotteryTips(BettingSchemes.this, "复制成功", "确定", "查看方案", new DialogUtils.DialogTextClick() {

                    @Override
                    public void onConfirm() {
                        // Viewing the copy switches this activity to the new scheme and hides the
                        // copy-source views before reloading.
                        schemeId = newSchemeId;
                        copyRecordLayout.setVisibility(View.GONE);
                        copyCommissionText.setVisibility(View.GONE);
                        new GetSchemeBySchemeId().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
            // A server error is shown as a toast even when no result came back.
            if (!"".equals(message)) {
                Toast.makeText(BettingSchemes.this, message + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * @ClassName: GetSchemeBySchemeId
     * @Description: 通过方案id来获取方案
     */
    private class GetSchemeBySchemeId extends AsyncTask<String, Void, String> {
        // 网络访问异常
        String message = "";
        @Override
        protected String doInBackground(String... params) {
            return getSchemeBySchemeId(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onBySchemeIdCallBack(result);
        }

        /**
         * 方案详情
         */
        protected String getSchemeBySchemeId(String... params) {
            // isLoading is written on the worker thread here and reset on the UI thread in the
            // callback.
            isLoading = true;
            String result = "";
            try {
                AppCall call = Scheme.getSchemeById(schemeId);
                // A null call returns an empty result with no message.
                if (call == null) return result;
                if ("".equals(call.Error)) {
                    // Result is already parsed by the HTTP layer, so Gson turns it back into JSON
                    // text that org.json can read. Only the first array element is used.
                    String jsonResults = new Gson().toJson(call.Result);
                    JSONArray jsonArray = new JSONArray(jsonResults);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    scheme = new Gson().fromJson(jsonObject.toString(), SchemeDetails.class);
                    // lotteryId and passTypes are replaced from the worker thread before the UI
                    // callback runs.
                    lotteryId = scheme.LotteryId + "";
                    passTypes = "";
                    String betSimples = jsonObject.getString("BetSimples");
                    JSONObject jsonObject1 = new JSONObject(betSimples);
                    JSONArray jsonArray1 = jsonObject1.getJSONArray("PassTypes");
                    // Each pass type such as "2*1" becomes "2串1" plus a comma, and the last comma
                    // is then removed, so ["2*1","3*1"] gives "2串1,3串1". With no pass types the
                    // substring call throws, and the load is reported as a data error.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        passTypes += jsonArray1.getString(i).replaceAll("\\*", "串") + ",";
                    }
                    passTypes = passTypes.substring(0, passTypes.length() - 1);

                    // 解析betMatches
                    betMatches.clear();
                    JSONArray matchJsonArray = jsonObject1.getJSONArray("BetMatches");
                    for (int i = 0; i < matchJsonArray.length(); i++) {
                        BetMatches matches = new Gson().fromJson(matchJsonArray.get(i).toString(), BetMatches.class);
                        // Each match id is appended to schemeIds for the later score request.
                        schemeIds += matches.Id + ",";
                        betMatches.add(matches);
                    }

                    betSingles.clear();
                    // BetSingles is stored as JSON text inside the scheme object and is parsed
                    // only when it is not empty.
                    String strJcBetSinglesJson = jsonObject.getString("BetSingles");
                    if (!TextUtils.isEmpty(strJcBetSinglesJson)) {
                        JSONArray betSinglesArray = new JSONArray(strJcBetSinglesJson);
                        if (betSinglesArray != null && betSinglesArray.length() > 0) {
                            for (int i = 0; i < betSinglesArray.length(); i++) {
                                BetSingles bets = new Gson().fromJson(betSinglesArray.get(i).toString(), BetSingles.class);
                                betSingles.add(bets);
                            }
                        }
                    }

                    // Result codes: "2" means success and "10001" means a server or parse error,
                    // with message holding the text to show.
                    result = "2";
                } else {
                    message = call.Error;
                    result = "10001";
                }
            } catch (Exception e) {
                e.printStackTrace();
                message = "数据异常";
                result = "10001";
            }
            return result;
        }


        protected void onBySchemeIdCallBack(String result) {

            super.onPostExecute(result);
            // The loading flag and spinner are cleared first, so a refresh is possible again even
            // after a failed load.
            isLoading = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            loadingDialog.dismiss();
            if (result != null) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(BettingSchemes.this, message);
                }

            } else {
                ToastUtils.show(BettingSchemes.this, "加载数据失败请重试！");
            }
            // Any error message switches the loading dialog to its error state.
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.showError();
                ToastUtils.show(BettingSchemes.this, message + "");
            }
            // scheme is replaced only on success, so after a failed reload the previously loaded
            // scheme is drawn again.
            if (scheme != null) {
                // Copying is offered when it is allowed, the viewer is not the initiator (or is
                // logged out) and the scheme has no result yet; in that case sharing is hidden.
                // Otherwise the copy view becomes a label with the initiator's copy commission
                // once OpenStatus is 2 or more, or "-" before that.
                if (scheme.IsCanCopy && (SoftApplication.userInfo == null || scheme.InitUserId != SoftApplication.userInfo.Id) && scheme.OpenStatus != 2) {
                    copyText.setVisibility(View.VISIBLE);
                    shareSchemeLayout.setVisibility(View.GONE);
                } else {
                    copyText.setBackgroundColor(Color.WHITE);
                    if (scheme.OpenStatus >= 2) {
                        String commission = FormatterUtils.formatMoney(scheme.InitUserCopyBonus) + "元";
                        TextViewUtil.setText(copyText, commission);
                    } else {
                        TextViewUtil.setText(copyText, "-");
                    }
                }
                String times = (scheme.IsOptimize ? " 奖金优化方案" : scheme.BetTimes + "倍");
                playContentText.setText("方案内容:(" + passTypes + ")X" + times);
                // Redraws for any loaded scheme, and again below after a successful load has set
                // the secrecy and bonus views.
                refreshSchemeViews();

                // A copied scheme loads its source to fill the copy-record area.
                if (scheme.CopySourceSchemeId > 0) {
                    new GetSchemeById().executeOnExecutor(Executors.newCachedThreadPool(), scheme.CopySourceSchemeId + "");
                }

                if ("2".equals(result)) {

                    if ((scheme.LotteryId == 73 ) ||   (scheme.LotteryId == 72 ) ) {
                        boundsText.setVisibility(View.VISIBLE);
                    }
                    // PreBonus counts as absent when it is null, the text "null" or empty. An
                    // existing value is hidden once the scheme has a win.
                    if (scheme.PreBonus != null && !"null".equals(scheme.PreBonus) && !"".equals(scheme.PreBonus)) {
                        if (scheme.OpenStatus == 2 && scheme.WinMoney > 0) {
                            boundsText.setVisibility(View.GONE);
                        } else {
                            boundsText.setText(HtmlStr.fromHtml("理论奖金:<font color='#E26B19'><big>"
                                    + scheme.PreBonus
                                    + "</big></font>元<small>(仅供参考)</small>"));
                        }
                    } else {
                        boundsText.setVisibility(View.GONE);
                    }

                    // While secrecy is still in force, the match list and print link are hidden
                    // and a secrecy note is shown instead.
                    boolean schemeIsVisible = PermissionUtils.isSecrecyLifted(scheme);
                    if (!schemeIsVisible) {
                        secrecyLayout.setVisibility(View.VISIBLE);
                        String secrecy = "该方案已保密 ,"+ LotteryState.getSecrecyText(scheme.SecrecyLevel);
                        secrecyText.setText(secrecy);
                        schemeListView.setVisibility(View.GONE);
                        printText.setVisibility(View.GONE);
                    } else {
                        secrecyLayout.setVisibility(View.GONE);
                        secrecyText.setText("");
                    }

                    refreshSchemeViews();
                    // The score fetch receives the collected ids without the trailing comma, or an
                    // empty string when there are none.
                    new GetMatchBf().executeOnExecutor(Executors
                                    .newCachedThreadPool(),
                            schemeIds.isEmpty() ? "" : schemeIds.substring(0, schemeIds.length() - 1));
                } else {
                    if (progressDialog != null) {
                        // On a failed load, a copy progress dialog that is still open is
                        // cancelled.
                        progressDialog.cancel();
                    }

                }
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Loads the scheme a copy was made from. Result "10000" means loaded, "10001" means a server
     * error, and null means an exception or an empty result.
     */
    private class GetSchemeById extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return getSchemeById(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            onSchemeById(result);
        }

        protected String getSchemeById(String param) {
            String result = null;
            try {
                AppCall call = Scheme.getSchemeById(Integer.parseInt(param));
                if ("".equals(call.Error)) {
                    if (call.Result != null) {
                        String jsonResults = new Gson().toJson(call.Result);
                        JSONArray jsonArray = new JSONArray(jsonResults);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // copySourceScheme is set on the worker thread. From then on,
                        // refreshSchemeViews skips its own-initiator block.
                        copySourceScheme = new Gson().fromJson(jsonObject.toString(), SchemeDetails.class);
                        result = "10000";
                    }
                } else {
                    result = "10001";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void onSchemeById(String result) {
            super.onPostExecute(result);
            if (null != result) {
                if ("10000".equals(result)) {
                    // Replaces the own-initiator text that refreshSchemeViews wrote with the
                    // source's copy count, money, owner, bonus and avatar, then shows the
                    // copy-record views.
                    String copyCountMoneyStr = "已被复制" + copySourceScheme.CopyCount
                            + "次  共" + copySourceScheme.CopyMoney + "元";
                    String bonus = (int) (copySourceScheme.CopyWinBonusScale * 100) + "%";
                    copyCountMoneyText.setText(copyCountMoneyStr);
                    buyUserText.setText(copySourceScheme.InitUserName);
                    showCopyBonus(bonus);

                    ImageLoadUtils.loadImage(BettingSchemes.this,
                            copyUserImage, copySourceScheme.FaceImageCode, copySourceScheme.Code);

                    copyRecordLayout.setVisibility(View.VISIBLE);
                    copyCommissionText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Odds per match, filled by GetMatchBetSps and read by continueBetting. It is empty until a
     * fetch has finished.
     */
    List<MatchSp> matchSps = new ArrayList<>();

    /**
     * @ClassName: GetMatchBf
     * @Description: 异步获取赛事bf比分
     */
    private class GetMatchBf extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return getMatchBf(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onMatchBfPost(result);
        }

        // 获取赛事bf
        protected String getMatchBf(String... params) {
            if (null != params) {
                try {
                    // Requests scores for the comma-separated match ids. matchBfs is replaced only
                    // when the response has entries, but "0000" is returned for any error-free
                    // response.
                    AppCall call = Matchs.getMatchBf(params[0]);
                    if (call != null && "".equals(call.Error)) {
                        String jsonResults = new Gson().toJson(call.Result);
                        JSONArray jsonArray = new JSONArray(jsonResults);
                        if (jsonArray.length() > 0) {
                            matchBfs.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MatchBf mf = new Gson().fromJson(jsonObject.toString(), MatchBf.class);
                                matchBfs.add(mf);
                            }
                        }
                        return "0000";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onMatchBfPost(String result) {
            super.onPostExecute(result);
            if (result != null && "0000".equals(result)) {

                // Copies the full-time score and state onto every bet match whose Id equals the
                // score's Id, using a nested loop over both lists.
                for (int i = 0; i < matchBfs.size(); i++) {
                    for (int j = 0; j < betMatches.size(); j++) {
                        // 判断赛事id
                        if (betMatches.get(j).Id == matchBfs.get(i).Id) {
                            betMatches.get(j).QcBf = matchBfs.get(i).QcBf;
                            betMatches.get(j).ResultState = matchBfs.get(i).MatchState;
                        }
                    }
                }
            }

            // The adapter is rebuilt even when the score fetch failed, in which case betMatches
            // has no fresh scores.
            recordAdapter = new JcBetRecordAdapter(BettingSchemes.this, scheme.LotteryId, betMatches, betSingles);
            schemeListView.setAdapter(recordAdapter);
            // For single-share schemes this label decides what continueBetting does.
            // Single-supplement mode needs multiple unfinished matches and an original, not
            // copied, scheme, and it starts the odds fetch.
            if(scheme.ShareCount==1){
                //是否支持单挑(排除自己的复制方案)
                if ( SinglesSupplementUtils.hasMultipleUnfinished(betMatches) && scheme.CopySourceSchemeId == 0) {
                    continueText.setText(getString(R.string.single_supplement));
                    new GetMatchBetSps().executeOnExecutor(Executors.newCachedThreadPool(), SinglesSupplementUtils.joinMatchIds(betMatches));
                } else {
                    continueText.setText(getString(R.string.continue_buy));
                }
            }
        }
    }

    /**
     * Fetches current SP odds for the given match ids into matchSps. It has no UI callback, so the
     * list is read only later, when the user taps continue.
     */
    private class GetMatchBetSps extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            return getInfo(strings);
        }


        protected Void getInfo(String... pram) {

            AppCall call = Lottery.getMatchBetSps(pram[0]);
            // Skips the update when the call fails or returns an empty result, which keeps the
            // previous odds.
            if (call != null && "".equals(call.Error) && call.Result != null && !TextUtils.isEmpty(call.Result + "")) {
                try {

                    String jsonMatch = new Gson().toJson(call.Result);
                    JSONArray  jsonArray = new JSONArray(jsonMatch);
                     if (jsonArray.length() > 0) {
                        matchSps.clear();
                     }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int matchId = jsonObject.getInt("Id");
                        // BetSps is JSON text keyed by play name. Each key becomes its own
                        // one-entry map in the list.
                        JSONObject oddsJsonObject = new JSONObject(jsonObject.getString("BetSps"));
                        JSONArray nameJsonArray = oddsJsonObject.names();
                        List<HashMap<String, String[]>> list = new ArrayList<>();
                        for(int j = 0;j<nameJsonArray.length();j++){
                            String name = nameJsonArray.getString(j);
                            HashMap<String,String[]>map=new HashMap<String,String[]>();
                            String betSps = oddsJsonObject.getString(name);
                            // Brackets are stripped and the rest is split on commas, so
                            // "[1.5,3.2,4.1]" gives three strings. Quotes around string elements
                            // would remain.
                            betSps = betSps.replace("[","");

                            betSps = betSps.replace("]","");

                            String[] strings = betSps.split(",");
                            map.put(name,strings);
                            list.add(map);
                        }
                        // A parse error partway through leaves the matches added so far in
                        // matchSps.
                        MatchSp matchBetSps=new MatchSp(matchId,list);
                        matchSps.add(matchBetSps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
