/*
 * Shows the details of one football lottery scheme, identified by the id passed in the starting
 * intent. onCreate binds the views, reads the intent extras, then runs GetSchemeById in the
 * background; on success that task starts getMatchZq and calls refreshView, which lays out the
 * screen differently for single-buyer schemes and for shared (co-buy) schemes. getMatchZq then
 * builds one list row per match slot from the match names, the bet string and the open result. The
 * fields scheme, initScheme, lotteryId and betNumber are shared state written by these loaders and
 * read later by the click handler, which can copy the scheme, open win details, share a screenshot
 * or open user pages.
 */
package britenex.ydniu.member;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.MatchRecordAdapter;
import britenex.ydniu.async.CopySchemeAsync;
import britenex.ydniu.async.GetSchemeByIdAsync;
import britenex.ydniu.async.GetSchemeJoinCountAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.async.interf.OnSchemeDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.common.ShareUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.lottery.Lottery_9C;
import britenex.ydniu.numerous.NumerousUserDetails;
import britenex.ydniu.talk.OthersTalks;
import britenex.ydniu.talk.TalkUserCenter;
import britenex.ydniu.widget.RoundImage;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 足彩方案 详情
 */
public class MatchSchemes extends BaseActivity {
	/**
	 * scheme holds the loaded scheme and stays null until GetSchemeById succeeds; initScheme is
	 * the scheme whose initiator is shown in the user areas, set in refreshView either to scheme
	 * itself or to the copy source fetched later.
	 */
	private SchemeDetails scheme, initScheme;
    /**
     * schemeId starts from the intent extra and is replaced with the new id after a successful
     * copy, so the next GetSchemeById run loads the copy.
     */
    private int schemeId = 0;
    private String lotteryId = "";
    private String betNumber = "";
    /**
     * myMoney is this user's stake in a shared scheme, read from the intent; 0 means no stake was
     * passed.
     */
    private double myMoney=0;
    private double extraWinMoney;
    private TextView myMoneyText, joinCountText, prizeText;
    private LinearLayout copyLayout,bmfyLayout, oneShareLayout,progressLayout, endBuyLayout;
    private TextView bmfyText, openNumberText;
    private ImageView lotteryImage;
    private RoundImage userImage, copyUserImage;
    private TextView sponsorText, issueText, playText, typeText, totalMoneyText, multipleText,
            schemeNoText, schemeTimeText, schemeStateText, moneyText, schemePrizeText, progressText,
            shareText, minMoneyText, shareMoneyText, buyUserText, copyCountMoneyText, copyCommissionText,
            betMoneyText, playContentText,copyButtonText, contentText, stateText;
    private LinearLayout coBuyRecordLayout, recordDetailLayout;
    /**
     * One row per match slot: number, match name, bet and open result, rebuilt by getMatchZq and
     * handed to the adapter.
     */
    List<List<String>> matchRows = new ArrayList<List<String>>();
    private RecyclerView recordList;
    /**
     * Fourteen slots indexed by match number minus one; slots with no match returned keep their
     * previous value.
     */
    private String[] matchNames = new String[14];
    MatchRecordAdapter recordAdapter;
	private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_schemes);
        initViews();
        readIntent();
        // The dialog stays up until GetSchemeById.onPostExecute dismisses it, on success or
        // failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取，请稍后......");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        //获取方案详情
        new GetSchemeById().executeOnExecutor(Executors.newCachedThreadPool());
    }
    
    /**
     * 设置返佣
     */
    private void setCopyCommission(String commission){
    	// Wraps the commission in a font tag so only the value is shown in orange, for example
    	// "10%" after the label.
    	copyCommissionText.setText(HtmlStr.fromHtml("复制佣金 <font color='#e26b1b'>"+commission+"</font>"));
    }

    /**
     * Binds every view once and wires each clickable view to an OnViewClick; the copy and
     * one-share layouts start hidden and refreshView decides whether to show them.
     */
    private void initViews() {
        //合买参与人数
        joinCountText = (TextView) findViewById(R.id.join_count);
        //合买金额
        myMoneyText = (TextView) findViewById(R.id.scheme_money_my);
        //编码方阵
        bmfyLayout = (LinearLayout) findViewById(R.id.layout_member_zc_bmfy);
        bmfyText = (TextView) findViewById(R.id.member_zc_bmfy_tv);
        //详情信息
        TextView coBuyDetailsView = (TextView) findViewById(R.id.coBuy_details);
        //开奖号码
        openNumberText = (TextView) findViewById(R.id.member_zc_opennum);
        //方案详情信息
        playText = (TextView) findViewById(R.id.record_play);
        typeText = (TextView) findViewById(R.id.record_type);
        totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
        prizeText = (TextView) findViewById(R.id.record_prize);
        multipleText = (TextView) findViewById(R.id.tv_Multiple);
        schemeNoText = (TextView) findViewById(R.id.zc_betrecord_scheme_no);
        schemeStateText = (TextView) findViewById(R.id.zc_betrecord_scheme_state);
        schemeTimeText = (TextView) findViewById(R.id.zc_betrecord_scheme_time);
        recordList = (RecyclerView) findViewById(R.id.record_scheme_listView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(mLayoutManager);
        recordList.setFocusable(false);

        //合买信息
        coBuyRecordLayout = (LinearLayout) findViewById(R.id.layout_coBuy_record_detail);
        //所有数据
        recordDetailLayout = (LinearLayout) findViewById(R.id.layout_record_detail_dg);
        //发起人头像
        copyUserImage = (RoundImage) findViewById(R.id.initUserImg1);
        stateText = (TextView) findViewById(R.id.record_scheme_state);
        moneyText = (TextView) findViewById(R.id.scheme_money);
        schemePrizeText = (TextView) findViewById(R.id.record_scheme_prize);
        progressText = (TextView) findViewById(R.id.record_scheme_progress);
        sponsorText = (TextView) findViewById(R.id.scheme_sponsor);
        shareText = (TextView) findViewById(R.id.record_share);
        shareMoneyText = (TextView) findViewById(R.id.record_shareMoney);
        minMoneyText = (TextView) findViewById(R.id.record_minMoney);
        //发起人头像
        userImage = (RoundImage) findViewById(R.id.initUserImg);
        // 返回
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        //方案类型
        TextView titleText = (TextView) findViewById(R.id.top_number_text);
        titleText.setText("一定牛方案");
        contentText = (TextView) findViewById(R.id.tv_schemes_content);
        //购买用户所在View
        oneShareLayout = (LinearLayout) findViewById(R.id.one_share_layout);
        //佣金
        copyCommissionText = (TextView) findViewById(R.id.text_copy_commission);
        //购买用户
        buyUserText = (TextView) findViewById(R.id.record_buyUser);
        //复制该方案信息
        copyCountMoneyText = (TextView) findViewById(R.id.text_copy_count_money);
        // 购买用户
        oneShareLayout.setVisibility(View.GONE);
        //方案复制信息
        copyLayout = (LinearLayout) findViewById(R.id.layout_record_copy);
        // Hidden here so nothing of the copy section shows while the scheme is still loading.
        copyLayout.setVisibility(View.GONE);
        betMoneyText = (TextView) findViewById(R.id.scheme_betMoney);
        TextView detailText = (TextView) findViewById(R.id.number_seeDetails);
        issueText = (TextView) findViewById(R.id.record_scheme_issue);
        lotteryImage = (ImageView) findViewById(R.id.record_lotView);
        //复制用户所在View
        LinearLayout initUserImgLayout = (LinearLayout) findViewById(R.id.layout_userImg);
        //一定牛用户信息所在Layout
        LinearLayout copyUserLayout = (LinearLayout) findViewById(R.id.layout_copy_user1);
        //复制方案按钮
        copyButtonText = (TextView) findViewById(R.id.scheme_copy);
        //方案内容
        playContentText = (TextView) findViewById(R.id.lottery_playContent);
        // 合买方案进度layout
        progressLayout = (LinearLayout) findViewById(R.id.layout_schemes_progress);
        endBuyLayout = (LinearLayout) findViewById(R.id.layout_schemes_endBuy);

        // OnViewClick keeps no state, so one instance per view behaves the same as a shared one;
        // the handler tells views apart by id.
        copyButtonText.setOnClickListener(new OnViewClick());
        copyUserLayout.setOnClickListener(new OnViewClick());
        prizeText.setOnClickListener(new OnViewClick());
        initUserImgLayout.setOnClickListener(new OnViewClick());
        Button continueButton = (Button) findViewById(R.id.record_continue);
        detailText.setOnClickListener(new OnViewClick());
        LinearLayout shareSchemeLayout = (LinearLayout) findViewById(R.id.layout_share_scheme);
        shareSchemeLayout.setOnClickListener(new OnViewClick());

        backLayout.setOnClickListener(new OnViewClick());
        coBuyDetailsView.setOnClickListener(new OnViewClick());
        continueButton.setOnClickListener(new OnViewClick());
    }

    /**
     * Dispatches every tap on this screen by view id; most cases read scheme, initScheme or
     * lotteryId, which are only filled after the load finishes.
     */
    private class OnViewClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 返回
                case R.id.top_ll_back:
                    finish();
                    break;
                case R.id.record_prize:
                case R.id.number_seeDetails:
                    // scheme is null until the load succeeds, so tapping these views before then
                    // does nothing.
                    if (scheme != null && scheme.WinMoney > 0) {
                        // For a shared scheme the win details are scaled by this user's share of
                        // the total; with myMoney 20 and BetMoney 200 the ratio is 0.1, while a
                        // single-buyer scheme passes 1.
                        if (scheme.ShareCount > 1) {
                            IntentUtils.toWinDetails(MatchSchemes.this, scheme, myMoney / scheme.BetMoney, extraWinMoney);
                        } else {
                            IntentUtils.toWinDetails(MatchSchemes.this, scheme, 1, extraWinMoney);
                        }
                    }
                    break;
                case R.id.coBuy_details:
                    Intent intent = new Intent(MatchSchemes.this, NumerousUserDetails.class);
                    intent.putExtra("SchemeId", scheme.Id);
                    startActivity(intent);
                    break;
                case R.id.layout_share_scheme:
                    // The screenshot is shared only after both storage permissions are granted; on
                    // denial a dialog explains the missing permission instead.
                    MPermissionUtils.requestPermissions(MatchSchemes.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            ShareUtil.shareScreenshot(MatchSchemes.this, 1, "足球彩迷");
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showMissingPermissionDialog(MatchSchemes.this);
                        }
                    });
                    break;
                case R.id.record_continue:
                    // lotteryId is filled from the loaded scheme, so before the load it is empty
                    // and neither game screen opens; "74" leads to Lottery_14C and "75" to
                    // Lottery_9C.
                    if (lotteryId.equals("74")) {
                        Intent gameIntent = new Intent(MatchSchemes.this, Lottery_14C.class);
                        startActivity(gameIntent);
                    } else if (lotteryId.equals("75")) {
                        Intent gameIntent = new Intent(MatchSchemes.this, Lottery_9C.class);
                        startActivity(gameIntent);
                    }
                    break;
                case R.id.layout_userImg:
                case R.id.layout_copy_user1:
                    // initScheme may be set later than scheme when it comes from the copy source
                    // request, so the user areas do nothing until it exists.
                    if (initScheme != null) {
                        // Without a logged-in user, or when the initiator is someone else, the
                        // initiator's public page opens; only the user's own scheme leads to their
                        // own center.
                        if (SoftApplication.userInfo == null || SoftApplication.userInfo.Code == null
                                || !initScheme.Code.equals(SoftApplication.userInfo.Code)) {
                            Intent mintent = new Intent(MatchSchemes.this, OthersTalks.class);
                            mintent.putExtra(AppStr.FACE_IMAGE_CODE, initScheme.FaceImageCode);
                            mintent.putExtra(AppStr.USER_NAME, initScheme.InitUserName);
                            mintent.putExtra(AppStr.USER_CODE, initScheme.Code);
                            startActivity(mintent);
                        } else {
                            Intent mintent = new Intent(MatchSchemes.this, TalkUserCenter.class);
                            mintent.putExtra(AppStr.USER_CODE, SoftApplication.userInfo.Code);
                            startActivity(mintent);
                        }
                    }
                    break;
                case R.id.scheme_copy:
                    // The cast binds to BetMoney before the division, and perBetMoney must be an
                    // int, so this is whole-number division of money per multiple: BetMoney 24.0
                    // and BetTimes 3 give 8.
                    final int perBetMoney = (int) scheme.BetMoney / scheme.BetTimes;
                    DialogUtils.showCopySchemeDialog(MatchSchemes.this,
                            scheme.InitUserName, perBetMoney,
                            new DialogUtils.DialogMessageClick() {

                                @Override
                                public void onCancel(String message) {
                                }

                                @Override
                                public void onConfirm(String message) {
                                    // The dialog returns the chosen times as text; these fields
                                    // are written before copyScheme runs because it reads them
                                    // rather than taking them as arguments.
                                    copyTimes = Integer.parseInt(message);
                                    // Total copy price is the per-multiple price times the chosen
                                    // times, for example 8 × 5 = 40.
                                    copyMoney = perBetMoney * Integer.parseInt(message);
                                    // When a pay password is needed the copy request waits for it;
                                    // otherwise it is sent at once with an empty password.
                                    if (SoftApplication.isPayPasswordNeeded()) {
                                        DialogUtils.showPayPwdDialog(MatchSchemes.this,
                                                new DialogUtils.DialogMessageClick() {
                                                    @Override
                                                    public void onConfirm(String message) {
                                                        copyScheme(message);
                                                    }

                                                    @Override
                                                    public void onCancel(String message) {

                                                    }
                                                });
                                    } else {
                                        copyScheme("");
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 复制方案
     */
	int copyTimes,copyMoney;
	/**
	 * Sends the copy request with the times and money stored by the confirm handler; an empty
	 * payPassword is used when none was asked for.
	 */
	private void copyScheme(String payPassword) {
		new CopySchemeAsync(this, scheme.Id, copyTimes, copyMoney, payPassword,
				new OnGetDataListener() {

					@Override
					public void onGetData(Object obj) {
						loadingDialog.dismiss();
						// An empty result means the copy did not go through, and nothing more
						// happens; otherwise the text holds the new scheme id.
						if (!"".equals(obj.toString())) {
							// The id may arrive as a decimal string, so it is parsed as a double
							// and truncated: "1234.0" becomes 1234.
							schemeId = (int) Double.parseDouble(obj.toString());
							ToastUtils.show(MatchSchemes.this, "复制成功");
							DialogUtils.showLotteryTips(MatchSchemes.this, "复制成功",
									"确定", "查看方案", new DialogUtils.DialogTextClick() {
										
										@Override
										public void onCancel() {
										}
										
										@Override
										public void onConfirm() {
											// Reloads the screen with schemeId now pointing at the
											// copy; this run uses the default executor and shows
											// no new progress dialog.
											new GetSchemeById().execute("");
										}
									});
						}

					}
				});

	}

    // 获取跳转过来的值
    private void readIntent() {
        // Without extras every field keeps its default, so schemeId stays 0 and the load asks for
        // scheme 0.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // 赋值方案id
            schemeId = bundle.getInt("SchemeId");
            //我的合买金额
            myMoney = bundle.getInt("betMoney",0);
            //合买我真正赢得的钱
            extraWinMoney = bundle.getDouble(AppStr.winMoneyKey,0);
        }
    }

    //刷新
    private void refreshView(){
    	// Runs on the UI thread after a successful load; ShareCount 1 is treated as a single-buyer
    	// scheme and any other count as a shared scheme.
    	if (scheme != null) {
            // 彩种图标
            lotteryImage.setImageResource(LotteryUtils.getLotteryLogoRes(scheme.LotteryId, scheme.LotteryName));
            //最后的名称后缀  如：方案详情(合买)
            String typeName = "";
            //方案为自购
            if (scheme.ShareCount == 1) {
                // 合買信息
                coBuyRecordLayout.setVisibility(View.GONE);
                //方案详情
                recordDetailLayout.setVisibility(View.VISIBLE);
                // Single-buyer schemes split three ways: copied from another scheme, open to
                // copying, or neither; the first two show the copy section.
                if (scheme.IsCanCopy || scheme.CopySourceSchemeId > 0) {// 一定牛复制
                    // 复制详情信息
                    copyLayout.setVisibility(View.VISIBLE);
                    
                    typeName = "(复制)";
                    // For a copied scheme the copy source is fetched so its initiator, commission
                    // and copy totals can be shown; the texts update only when that request
                    // returns.
                    if (scheme.CopySourceSchemeId > 0) {// 二次复制其它人复制过的方案
                        new GetSchemeByIdAsync(scheme.CopySourceSchemeId, new OnSchemeDataListener() {
                            @Override
                            public void onSchemeData(List<SzcBetSimples> si, SchemeDetails sd) {
                                initScheme = sd;
                                buyUserText.setText(initScheme.InitUserName);
                                // The scale is a fraction shown as a whole percentage with the
                                // decimals cut off: 0.1 shows 10% and 0.055 shows 5%.
                                setCopyCommission((int)(initScheme.CopyWinBonusScale*100) + "%");
                                String copyShemeString = "已被复制"+ initScheme.CopyCount+ "次"
                                        +"  共" + initScheme.CopyMoney +"元";
                                copyCountMoneyText.setText(copyShemeString);
								//发起人头像
								ImageLoadUtils.loadImage(MatchSchemes.this, copyUserImage,
										initScheme.FaceImageCode, initScheme.Code);
                            }

                            @Override
                            public void onSchemeDataError(String message) {
                            }
                        });
                        //一次复制
                        oneShareLayout.setVisibility(View.GONE);
                    } else {// 自己的方案复制给其它人

                        // Here the scheme is its own copy source, so its own copy count and money
                        // are shown directly without another request.
                        oneShareLayout.setVisibility(View.GONE);
                        initScheme = scheme;
                        buyUserText.setText(initScheme.InitUserName);
                        setCopyCommission((int)(initScheme.CopyWinBonusScale*100) + "%");
                        String copyShemeString = "已有"+ scheme.CopyCount
                                + "人复制了方案  共" + scheme.CopyMoney +"元";
                        copyCountMoneyText.setText(copyShemeString);
						// 发起人头像
						ImageLoadUtils.loadImage(this, copyUserImage,
								initScheme.FaceImageCode, initScheme.Code);
                    }
                } else {
                    // 一次复制
                    oneShareLayout.setVisibility(View.VISIBLE);
                    
                    // A scheme that is neither copyable nor copied still names its buyer and
                    // commission, but shows the one-share layout and hides the plan content line.
                    initScheme = scheme;
                    buyUserText.setText(initScheme.InitUserName);
                    setCopyCommission((int)(initScheme.CopyWinBonusScale*100) + "%");
                    // 隐藏方案内容
                    playContentText.setVisibility(View.GONE);
                }
                //play_content 本方案内容
                contentText.setText(scheme.PlayTypeName);
            } else {
                //参与合买
                //合买
                coBuyRecordLayout.setVisibility(View.VISIBLE);
                //详情
                recordDetailLayout.setVisibility(View.VISIBLE);
                //方案详情（合买）
                typeName = "(合买)";
                // Shared scheme: the initiator is scheme itself, and the progress, share,
                // guarantee and join count fields are filled from it.
                coBuyRecordLayout.setVisibility(View.VISIBLE);
                sponsorText.setText(scheme.InitUserName);
                // PrintStatus 1 hides both the progress and end-buy layouts; any other value shows
                // them.
                if (scheme.PrintStatus == 1){
                    progressLayout.setVisibility(View.GONE);
                    endBuyLayout.setVisibility(View.GONE);
                }else {
                    progressLayout.setVisibility(View.VISIBLE);
                    endBuyLayout.setVisibility(View.VISIBLE);
                }
                //参与人数
                new GetSchemeJoinCountAsync(schemeId, new OnGetDataListener() {
                    @Override
                    public void onGetData(Object obj) {
                        joinCountText.setText(obj.toString());
                    }
                });

            //我的份额
            TextViewUtil.setText(myMoneyText, myMoney + "");
                //进度
            TextViewUtil.setText(progressText, scheme.Schedule + "%");
                //份数
            TextViewUtil.setText(shareText, scheme.ShareCount + "份");
                //保底
            TextViewUtil.setText(minMoneyText, scheme.AssureMoney + "");
                //每份金额
            TextViewUtil.setText(shareMoneyText, scheme.ShareMoney + "");
                //总金额
            TextViewUtil.setText(moneyText, "" + scheme.BetMoney);
                //奖金
                if (scheme.OpenStatus != 2) {
                    TextViewUtil.setText(schemePrizeText, "--");
                } else {
                    TextViewUtil.setText(schemePrizeText, scheme.WinMoney + "");
                }
                //展示发起人信息
                initScheme = scheme;
                //发起人头像
                ImageLoadUtils.loadImage(MatchSchemes.this, userImage, initScheme.FaceImageCode, initScheme.Code);
                // 发起人战绩【返点】
                stateText.setText((int)(scheme.CobuyWinBonusScale * 100) + "%");

            schemeTimeText.setText(scheme.InitTime);
            schemeStateText.setText(LotteryState.getTicketStatusText(scheme.PrintStatus));
        }

            //期号
            issueText.setText("第" + scheme.IssueName + "期");
            // These values are set for both scheme kinds; the shared branch above sets the same
            // two views first.
            schemeTimeText.setText(scheme.InitTime);
            //方案状态
            schemeStateText.setText(LotteryState.getTicketStatusText(scheme.PrintStatus));
            //方案类型后缀
            typeText.setText(typeName);
            //方案编号
            schemeNoText.setText(String.valueOf(scheme.Id));
            playText.setText(scheme.LotteryName);
            // A shared scheme with a stake passed in shows only this user's money; for example
            // myMoney 20 in a 200 scheme shows 20, not 200.
            if (scheme.ShareCount > 1 && myMoney > 0) {
                totalMoneyText.setText(String.valueOf(myMoney));
                TextViewUtil.setText(betMoneyText, myMoney+"");
            } else {
                totalMoneyText.setText(String.valueOf(scheme.BetMoney));
                TextViewUtil.setText(betMoneyText, scheme.BetMoney+"");
            }
            //已开奖
            if (scheme.OpenStatus == 2) {
            // 已中奖
            if (scheme.WinMoney > 0) {
                    // 总奖金
                prizeText.setVisibility(View.VISIBLE);
                    // For a shared scheme, the winnings passed in the intent take priority; when
                    // none were passed, the scheme's own share of winnings is shown.
                    if (scheme.ShareCount > 1) {// 多人奖金
                            if (extraWinMoney > 0) {
                                TextViewUtil.setText(prizeText, extraWinMoney + "");
                            } else {// 自己的份额奖金
                                TextViewUtil.setText(prizeText, scheme.MyWinMoney + "");
                            }

                        } else {
                            TextViewUtil.setText(prizeText, scheme.WinMoney + "");
                        }
                        prizeText.setTextColor(Color.RED);
                } else {
                    //没中奖
                    prizeText.setText("未中奖");
                }
                // Once opened, the copy button becomes a white label, so its tap still reaches the
                // copy dialog but its text shows money.
                copyButtonText.setBackgroundColor(Color.WHITE);
                //开奖后显示复制金额
                TextViewUtil.setText(copyButtonText, scheme.InitUserCopyBonus + "元");
            } else {
                // 方案已撤销
                if (scheme.QuashStatus > 0) {
                    prizeText.setText(LotteryState.getCancelStatusText(scheme.QuashStatus));
                    prizeText.setTextColor(Color.GRAY);
                    schemeStateText.setText(LotteryState.getCancelStatusText(scheme.QuashStatus));
                } else {
                    // Not opened and not cancelled means the draw is still pending.
                    prizeText.setText("等待开奖");
                    prizeText.setTextColor(Color.BLUE);
                }
                // 自己的方案隐藏复制的View
                if (SoftApplication.userInfo != null && scheme.Code.equals(SoftApplication.userInfo.Code)) {// 自己的方案隐藏复制的View
                    copyButtonText.setBackgroundColor(Color.WHITE);
                    copyButtonText.setText("-");
                }
            }
            //倍数
            TextViewUtil.setText(multipleText, scheme.BetTimes + "倍");
            // Filled even when the plan content line was hidden above, so it is ready if the view
            // is shown again.
            TextViewUtil.setText(playContentText, "方案内容:X" + scheme.BetTimes + "倍");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called in pairs for each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取该方案
     */
    private class GetSchemeById extends AsyncTask<String, String, String> {
        /**
         * Empty means success; doInBackground writes a message on failure and onPostExecute reads
         * it on the UI thread.
         */
        String error="";
		@Override
		protected String doInBackground(String... params) {
            try {
                // Runs off the UI thread; schemeId must already hold the wanted id.
                AppCall call = Scheme.getSchemeById(schemeId);
                if (call != null && "".equals(call.Error)) {
                    // Result comes back as a generic object, so it is turned back into JSON and
                    // read as an array, of which only the first element is used.
                    String strJson = new Gson().toJson(call.Result);
                    JSONArray schemeArray = new JSONArray(strJson);
                    JSONObject jsonscheme = schemeArray.getJSONObject(0);
                    //方案
                    scheme = new Gson().fromJson(jsonscheme.toString(), SchemeDetails.class);
                    lotteryId = scheme.LotteryId+"";
                    //投注的号码
                    JSONArray jsonarray = new JSONArray(scheme.BetSimples.toString());
                    betNumber = jsonarray.getJSONObject(0).getString("BetNumber");
                } else {
                    error = call == null ? "获取方案失败" : call.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = "获取方案失败";
            }
			// A failed request sets error and returns null, which onPostExecute shows.
			return "".equals(error) ? "0" : null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            if (result != null) {
                // Starts the match query before refreshView; getMatchZq reads scheme.LotteryId and
                // scheme.IssueId in the background.
                if ("".equals(error)) {
                    //获取赛事信息
                    new getMatchZq().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    //刷新方案信息
                    refreshView();
                }
			} else {
				ToastUtils.show(MatchSchemes.this, error);
			}

            // On success this hides the bet-number layout while still filling its text.
            if (result != null && Integer.parseInt(result) <= 1) {
                //显示编码
                bmfyLayout.setVisibility(View.GONE);
				bmfyText.setText(betNumber);
				//开奖号码
                if (scheme != null
						&& scheme.OpenNumber != null
                        && !"".equals(scheme.OpenNumber)) {
					openNumberText.setVisibility(View.VISIBLE);
                    TextViewUtil.setText(openNumberText, "开奖号码:"+scheme.OpenNumber);
				}
               
            }
            // Reached on both paths, so the loading dialog never stays up after the task ends.
            progressDialog.dismiss();
		}
    }

    /**
     * Loads the match list for the scheme's lottery and issue, then builds the rows shown in
     * recordList; it needs scheme to be set before it starts.
     */
    private class getMatchZq extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = Matchs.getMatchZq(scheme.LotteryId, scheme.IssueId);
                if (call != null && "".equals(call.Error)) {
                    String strJson = new Gson().toJson(call.Result);
                    // The result object carries its matches under "Matchs"; each one is placed by
                    // its number, not by its order in the array.
                    JSONArray matchArray = new JSONObject(strJson).getJSONArray("Matchs");
                    for (int i = 0; i < matchArray.length(); i++) {
                        Match match = new Gson().fromJson(matchArray.getString(i), Match.class);
                        // MatchNumber is 1-based, so match "3" fills matchNames[2] with its host
                        // and guest names, for example "AVSB".
                        matchNames[Integer.parseInt(match.MatchNumber) - 1] = match.HostName + "VS" + match.GuestName;
                    }
                    // Only non-null matters to onPostExecute; the value itself is never read.
                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both a server error and an exception end here, and onPostExecute then leaves the
            // list unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // One bet per match slot, in match order; the loop below reads one entry for each of
            // the 14 slots.
            String bets[] = betNumber.split(",");
            String owns[] = null;
            if (scheme != null && scheme.OpenNumber != null && !"".equals(scheme.OpenNumber)) {
                // Open results are split the same way; while they are missing, owns stays null and
                // every row shows "*".
                owns = scheme.OpenNumber.split(",");
            }
            if (result != null) {
                matchRows.clear();
                // Always builds 14 rows, one per slot of matchNames, whether or not a match was
                // returned for that slot.
                for (int i = 0; i < matchNames.length; i++) {
                    List<String> list = new ArrayList<String>();
                    list.add("" + (i + 1));
                    list.add("" + matchNames[i]);
                    list.add("" + bets[i]);
                    // Slots past the end of the open results show "*": with an open number
                    // "3,1,0", rows 1 to 3 show results and rows 4 to 14 show "*".
                    if (owns != null && owns.length > i) {
                        list.add("" + owns[i]);
                    } else {
                        list.add("*");
                    }
                    matchRows.add(list);
                }
                // A new adapter is set on each run and the rows are handed over after it is
                // attached.
                recordAdapter = new MatchRecordAdapter(MatchSchemes.this);
                recordList.setAdapter(recordAdapter);
                recordAdapter.setRows(matchRows);
            }
        }
    }

}
