/*
 * Shows one lottery scheme fetched by id. onCreate reads the id and flags from the launching
 * intent, then GetSchemesData loads the scheme on a worker thread into schemeDetails and
 * betSimples, and onLoadResult fills the header, prize, state and open-number views. Co-bought
 * schemes (ShareCount above 1) get the co-buy panel; the others go through refreshButtons, whose
 * layout depends on copy mode and on the current user. Bet content is drawn from the static
 * schemeBetList, which is refilled either with one secrecy placeholder or with OPenBallAsync's
 * parsed rows. ViewOnClick routes taps to copying, buying again, sharing and the detail pages; a
 * confirmed copy reloads this page with the new id.
 */
package britenex.ydniu.member;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.NumberContentAdapter;
import britenex.ydniu.async.GetSchemeByIdAsync;
import britenex.ydniu.async.GetSchemeJoinCountAsync;
import britenex.ydniu.async.OPenBallAsync;
import britenex.ydniu.async.interf.OnBetNumListener;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.async.interf.OnSchemeDataListener;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.common.OpenResult;
import britenex.ydniu.common.PermissionUtils;
import britenex.ydniu.common.ShareUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Fc3d_Pl3;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.lottery.lotteryList.DltList;
import britenex.ydniu.lottery.lotteryList.SsqList;
import britenex.ydniu.lottery.lotteryList.Sex5List;
import britenex.ydniu.lottery.lotteryList.Syx5List;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.numerous.NumerousUserDetails;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.RoundImage;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class NumberSchemes extends BaseActivity {

	private TextView lotteryName, typeText, prizeValue;
	/**
	 * Static, so one list is shared by every instance of this activity; it is cleared and refilled
	 * on each load and handed to NumberContentAdapter.
	 */
	public static List<SzcBetSimples> schemeBetList = new ArrayList<SzcBetSimples>();
	/**
	 * Raw bet rows parsed from the scheme's BetSimples array. loadScheme clears and refills it,
	 * and the buy-again path for ids 5 and 39 joins their BetNumber values.
	 */
	private List<SzcBetSimples> betSimples = new ArrayList<SzcBetSimples>();
	/**
	 * Winning amount passed in by the caller. When it is above zero it replaces the amount shown
	 * from the scheme, and it is forwarded to the win-details page.
	 */
	private double bonusMoney;
	/**
	 * Null until loadScheme succeeds. It is written on the worker thread and then read in
	 * onPostExecute and by the click handlers.
	 */
	private SchemeDetails schemeDetails;
	private TextView copyButton,betMoney,issue,schemeTime,schemeState,buyAgainButton,schemeNo, schemeMoneyMy, schemePrize,sponsor;
	private TextView shareMoney,minMoney,progress,hmMoney,chooseLottery,commission,stateText,openTime,printDetails,betDetails;
	private TextView coBuyDetails,joinCount,contentMultiple,copyUserName,copyCommission,userCopyCommission, seeDetails;
	/**
	 * Read from the isCopySchemes extra, and cleared when the user chooses to view a freshly made
	 * copy.
	 */
	private boolean copyMode = false;
	/**
	 * schemeId picks the scheme to load. copyTimes and copyMoney are set just before SchemeCopy
	 * runs, which reads them.
	 */
	private int schemeId, copyTimes, copyMoney;
	private LinearLayout layoutSchemesState,layoutCopyUser,layoutIsCanCopy,openNumberLayout,endBuyLayout;
	private LinearLayout layoutShareScheme,progressLayout,backLayout,recordDetailLayout,layoutSingle,layoutUserImage;
	/**
	 * The caller's own share of the bet. It is read as an int extra and widened to double.
	 */
	private double myShareMoney = 0;
	private RoundImage initUserImage;
	private LinearLayoutList contentList;
	private SchemeDetails copySchemeDetails;//保存跟单的方案信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_schemes_new);
		// Views must be bound before readExtras, which writes schemeMoneyMy, and schemeId must be
		// read before either request below uses it.
		initViews();
		readExtras();
		bindClicks();
		// Dismissed at the end of onLoadResult, on success and on failure alike.
		loadingDialog.show();
		// The join count is requested separately from the scheme load, and its result is written
		// straight into joinCount as text.
		new GetSchemeJoinCountAsync(schemeId, new OnGetDataListener() {
			@Override
			public void onGetData(Object data) {
				joinCount.setText(data.toString());
			}
		});
		// Each load runs on a fresh cached pool rather than AsyncTask's default serial executor.
		new GetSchemesData().executeOnExecutor(Executors.newCachedThreadPool());

	}

	private void initViews() {
		progressLayout = (LinearLayout) findViewById(R.id.layout_schemes_progress);
		endBuyLayout = (LinearLayout) findViewById(R.id.layout_schemes_endBuy);
		TextView topNumberText = (TextView) findViewById(R.id.top_number_text);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		schemePrize = (TextView) findViewById(R.id.record_scheme_prize);

		topNumberText.setText("一定牛方案");

		lotteryName = (TextView) findViewById(R.id.number_record_lotName);
		typeText = (TextView) findViewById(R.id.number_record_type);
		betMoney = (TextView) findViewById(R.id.number_record_betMoney);
		prizeValue = (TextView) findViewById(R.id.number_record_prize);
		recordDetailLayout = (LinearLayout) findViewById(R.id.layout_record_detail);
		schemeMoneyMy = (TextView) findViewById(R.id.scheme_money_my);
		schemeTime = (TextView) findViewById(R.id.gpc_record_scheme_time);
		schemeState = (TextView) findViewById(R.id.gpc_record_scheme_state);
		issue = (TextView) findViewById(R.id.number_record_scheme_issue);

		progress = (TextView) findViewById(R.id.record_scheme_progress);
		sponsor = (TextView) findViewById(R.id.record_scheme_sponsor);
		hmMoney = (TextView) findViewById(R.id.gpc_betrecord_scheme_hmmoney);
		openNumberLayout = (LinearLayout) findViewById(R.id.layout_open_number);

		initUserImage = (RoundImage) findViewById(R.id.initUserImg);
		shareMoney = (TextView) findViewById(R.id.record_hm_share_money);
		minMoney = (TextView) findViewById(R.id.record_minMoney);
		commission = (TextView) findViewById(R.id.record_commission);

		schemeNo = (TextView) findViewById(R.id.gpc_record_scheme_no);

		buyAgainButton = (TextView) findViewById(R.id.details_buy_again);
		// Hidden until the loaded scheme decides which actions apply; seeDetails and chooseLottery
		// below start hidden for the same reason.
		buyAgainButton.setVisibility(View.GONE);
		copyButton = (TextView) findViewById(R.id.number_record_scheme_copy);
		copyUserName = (TextView) findViewById(R.id.scheme_copy_user);
		layoutCopyUser = (LinearLayout) findViewById(R.id.layout_copy_user);
	    layoutIsCanCopy = (LinearLayout) findViewById(R.id.layout_isCanCopy);
		layoutSchemesState = (LinearLayout) findViewById(R.id.layout_schemes_state);
		copyCommission = (TextView) findViewById(R.id.text_copy_commission);

		coBuyDetails = (TextView) findViewById(R.id.coBuy_details);
		joinCount = (TextView) findViewById(R.id.join_count);
		layoutShareScheme = (LinearLayout) findViewById(R.id.layout_share_scheme);
		openTime = (TextView) findViewById(R.id.scheme_openTime);
		printDetails = (TextView) findViewById(R.id.gpc_record_scheme_no_details);
		betDetails = (TextView) findViewById(R.id.text_scheme_details);

		stateText = (TextView)  findViewById(R.id.number_scheme_state);

		contentList = (LinearLayoutList) findViewById(R.id.content_list);
		contentMultiple = (TextView) findViewById(R.id.text_content_multiple);
		layoutSingle = (LinearLayout) findViewById(R.id.layout_number_single);
		layoutUserImage = (LinearLayout) findViewById(R.id.layout_userImg);
		seeDetails = (TextView) findViewById(R.id.number_seeDetails);
		seeDetails.setVisibility(View.GONE);
		chooseLottery = (TextView) findViewById(R.id.details_choice_new);
		userCopyCommission = (TextView) findViewById(R.id.user_copy_commission);
		chooseLottery.setVisibility(View.GONE);

	}

	/**
	 * Without extras every field keeps its default, so schemeId stays 0. Because the share is
	 * widened to double, an extra of 20 shows as "20.0" in schemeMoneyMy.
	 */
	private void readExtras() { 
		Intent it = getIntent();
		if(it.getExtras() != null) {
			Bundle bundle = it.getExtras();
			copyMode = bundle.getBoolean("isCopySchemes", false);
			schemeId = bundle.getInt("SchemeId");
			myShareMoney =  bundle.getInt("betMoney", 0);
			bonusMoney = bundle.getDouble(AppStr.winMoneyKey,0);
			TextViewUtil.setText(schemeMoneyMy, ""+myShareMoney);
		}

	}

	/**
	 * Lays out the action area for a scheme that is not co-bought. In copy mode, the scheme's own
	 * initiator sees the state row and buy-again button, another viewer of a scheme with
	 * OpenStatus 2 sees the copied-from row, and anyone else sees the copy panel. Outside copy
	 * mode, a scheme copied from another shows its source's author, and an original scheme shows
	 * the choose-lottery and buy-again actions.
	 */
	private void refreshButtons(boolean isCopyMode) {
		buyAgainButton.setText(getString(R.string.continue_buyScheme));
		if (isCopyMode) {
			// Both the owner test and the OpenStatus test lead here; the inner test tells them
			// apart, and each user test first checks that userInfo is not null.
			if ((SoftApplication.userInfo != null && schemeDetails.InitUserId == SoftApplication.userInfo.Id)||schemeDetails.OpenStatus==2) {
				if (SoftApplication.userInfo != null && schemeDetails.InitUserId == SoftApplication.userInfo.Id) {
					layoutSchemesState.setVisibility(View.VISIBLE);
				layoutIsCanCopy.setVisibility(View.GONE);
				layoutCopyUser.setVisibility(View.GONE);
				buyAgainButton.setVisibility(View.VISIBLE);
				}else{
					layoutCopyUser.setVisibility(View.VISIBLE);
					layoutIsCanCopy.setVisibility(View.GONE);
					buyAgainButton.setVisibility(View.GONE);
					layoutSchemesState.setVisibility(View.GONE);
					copyUserName.setText(schemeDetails.InitUserName);
					typeText.setText("(复制)");
				}
			}else{
				layoutIsCanCopy.setVisibility(View.VISIBLE);
				buyAgainButton.setVisibility(View.GONE);
				layoutSchemesState.setVisibility(View.GONE);
			}
		} else {
			//显示复制者：
			if(schemeDetails.CopySourceSchemeId>0){
				layoutCopyUser.setVisibility(View.VISIBLE);
				buyAgainButton.setVisibility(View.GONE);
				layoutSchemesState.setVisibility(View.GONE);
				// Fetches the source scheme so its author and copy commission can be shown. Its
				// details go into copySchemeDetails, which the user-row tap uses to open the
				// author's page.
				new GetSchemeByIdAsync(schemeDetails.CopySourceSchemeId, new OnSchemeDataListener(){
					@Override
					public void onSchemeData(List<SzcBetSimples> tsBetNums, SchemeDetails schemeDetails) {
						copySchemeDetails=schemeDetails;
						copyUserName.setText(schemeDetails.InitUserName);
						// The scale is a fraction, so 0.1 becomes (int)10.0 = 10 and shows as 10%.
						userCopyCommission.setText(HtmlStr.fromHtml("复制佣金<font color='#e26b1b'> "+((int)(copySchemeDetails.CopyWinBonusScale*100)+"% </font>")));
					}
					@Override
					public void onSchemeDataError(String Msg) {
					}
				});
			}else{
				chooseLottery.setVisibility(View.VISIBLE);
				buyAgainButton.setVisibility(View.VISIBLE);
				layoutCopyUser.setVisibility(View.GONE);
				layoutSchemesState.setVisibility(View.VISIBLE);
			}
			layoutIsCanCopy.setVisibility(View.GONE);
		}
		// The same whole-percent truncation as the commission above, e.g. a scale of 0.25 shows
		// 25%.
		copyCommission.setText("复制 佣金"+(int)(schemeDetails.CopyWinBonusScale*100)+"%");
		copyUserName.setText(schemeDetails.InitUserName);
	}

	/**
	 * Each view gets its own ViewOnClick instance, but they all run one handler that switches on
	 * the view id.
	 */
	private void bindClicks() {
		copyButton.setOnClickListener(new NumberSchemes.ViewOnClick());
		buyAgainButton.setOnClickListener(new NumberSchemes.ViewOnClick());
		coBuyDetails.setOnClickListener(new NumberSchemes.ViewOnClick());
		backLayout.setOnClickListener(new NumberSchemes.ViewOnClick());
		printDetails.setOnClickListener(new NumberSchemes.ViewOnClick());
		layoutShareScheme.setOnClickListener(new NumberSchemes.ViewOnClick());
		betDetails.setOnClickListener(new NumberSchemes.ViewOnClick());
		layoutUserImage.setOnClickListener(new NumberSchemes.ViewOnClick());
		seeDetails.setOnClickListener(new NumberSchemes.ViewOnClick());
		prizeValue.setOnClickListener(new NumberSchemes.ViewOnClick());
		layoutCopyUser.setOnClickListener(new NumberSchemes.ViewOnClick());
		chooseLottery.setOnClickListener(new ViewOnClick());
	}

	private class ViewOnClick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			switch(view.getId()) {
				case R.id.number_record_scheme_copy:
					//复制方案
					int onceMoney = (int)(schemeDetails.BetMoney/schemeDetails.BetTimes);
					DialogUtils.showCopySchemeDialog(NumberSchemes.this,schemeDetails.InitUserName, onceMoney, new DialogUtils.DialogMessageClick() {
						@Override
						public void onConfirm(String text) {
							// When a pay password is required it is collected first and passed to
							// SchemeCopy; otherwise an empty string is sent in its place.
							if (SoftApplication.isPayPasswordNeeded()) {
								DialogUtils.showPayPwdDialog(NumberSchemes.this, new DialogUtils.DialogMessageClick() {
									@Override
									public void onConfirm(String password) {
										loadingDialog.setLoadingText("正在复制方案。。。");
										loadingDialog.show();
										copyTimes=Integer.parseInt(text);
										copyMoney=onceMoney * copyTimes;
										new SchemeCopy().executeOnExecutor(Executors.newCachedThreadPool(), password);
									}

									@Override
									public void onCancel(String text) {
									}
								});

							} else {
								loadingDialog.setLoadingText("正在复制方案。。。");
								loadingDialog.show();
								copyTimes=Integer.parseInt(text);
								copyMoney=onceMoney * copyTimes;
								new SchemeCopy().executeOnExecutor(Executors.newCachedThreadPool(), "");
							}

						}

						@Override
						public void onCancel(String text) {
						}
					});

					break;

				case R.id.details_buy_again:
					// The label itself picks the branch. A label containing 参与 opens the co-buy
					// page for this scheme instead of rebuying its numbers.
					if (buyAgainButton.getText().toString().contains("参与")) {
						Intent it = new Intent(NumberSchemes.this, NumerousDetails.class);
						// The id extra is sent as a long, converted through its decimal text.
						it.putExtra("id",Long.parseLong(schemeId+""));
						it.putExtra("LotteryId",schemeDetails.LotteryId);
						startActivity(it);
					} else {
						// Ids 5 and 39 rebuild the numbers from every bet row, joined with
						// semicolons and with no separator after the last row, so rows A and B
						// give "A;B".
						if (schemeDetails.LotteryId == 5|| schemeDetails.LotteryId == 39) {
							String num="";
							for (int i = 0; i < betSimples.size(); i++) {
								num+=betSimples.get(i).BetNumber;
								if(i+1 != betSimples.size()){
									num+=";";
								}
							}
							// These two list pages leave this page on the back stack, while the
							// fixed-id and name-matched branches below call finish.
							if (schemeDetails.LotteryId == 5) {
								Intent it=new Intent(NumberSchemes.this,SsqList.class);
								it.putExtra("isScheme", "1");
								it.putExtra("betNum", num);
								startActivity(it);
							} else {
								Intent it=new Intent(NumberSchemes.this,DltList.class);
								it.putExtra("isScheme", "1");
								it.putExtra("betNum", num);
								startActivity(it);
							}
						} else if (schemeDetails.LotteryId == 6) {
							buyAgainFc3d();
						} else if (schemeDetails.LotteryId == 63) {
							buyAgainPl3();
						} else if (schemeDetails.LotteryName.contains("11选5") ||
								schemeDetails.LotteryName.contains("11运夺金")) {

							buyAgainSyx5();

						} else if (schemeDetails.LotteryName.contains("快三") ||
								schemeDetails.LotteryName.contains("快3")) {

							buyAgainWithIntent();
						} else if (schemeDetails.LotteryName.contains("快乐彩")) {
							Intent it = new Intent(NumberSchemes.this, Sex5List.class);
							it.putExtra("isSchemes", "1");
							it.putExtra("result", schemeDetails.BetNumber);
							it.putExtra("lotName", schemeDetails.LotteryName);
							it.putExtra(LotStr.lotteryIdCapKey, schemeDetails.LotteryId);
							startActivity(it);
							finish();
						}else{
							Toast.makeText(NumberSchemes.this,"未找到匹配项,无法继续购买。",Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case R.id.details_choice_new:
					jumpToLottery();
					break;
				case R.id.coBuy_details:
					Intent intent = new Intent(NumberSchemes.this, NumerousUserDetails.class);
					intent.putExtra("SchemeId", schemeDetails.Id);
					startActivity(intent);
					break;
				case R.id.top_ll_back:
					finish();
					break;
				case R.id.gpc_record_scheme_no_details:
					// Nothing happens until the scheme has loaded.
					if (schemeDetails != null) {
						Intent schemeDetailsIt = new Intent(NumberSchemes.this, PrintNumberDetails.class);
						schemeDetailsIt.putExtra(AppStr.SCHEME_ID, schemeDetails.Id);
						schemeDetailsIt.putExtra(AppStr.TITLE, "方案明细");
						schemeDetailsIt.putExtra(AppStr.OPEN_CODE, schemeDetails.OpenNumber);
						startActivity(schemeDetailsIt);
					}
					break;
				case R.id.layout_share_scheme:
					// Storage permissions are requested before a screenshot is shared. The share
					// type passed to ShareUtil is chosen from the lottery id or name, and a
					// lottery that matches none of the branches shares nothing.
					MPermissionUtils.requestPermissions(NumberSchemes.this, 1, new String[]{
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
					}, new MPermissionUtils.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							if (schemeDetails.LotteryId == 63||schemeDetails.LotteryId == 6) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 9, "福彩3D");
							} else if (schemeDetails.LotteryName.contains("快3")|| schemeDetails.LotteryName.contains("快三")) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 3, "快三高手");
							} else if (schemeDetails.LotteryId == 5) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 5, "双色球");
							} else if (schemeDetails.LotteryId == 39) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 6, "大乐透1000万");
							} else if (schemeDetails.LotteryName.contains("11选5")) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 4, "11选5乐园");
							} else if (schemeDetails.LotteryName.contains("快乐彩")) {
								ShareUtil.shareScreenshot(NumberSchemes.this, 7, "快乐彩快乐12");
							}
						}

						@Override
						public void onPermissionDenied() {
							MPermissionUtils.showMissingPermissionDialog(NumberSchemes.this);
						}
					});

					break;
				case R.id.text_scheme_details:
					Intent it = new Intent(NumberSchemes.this, BetNumberDetails.class);
					Bundle bundle = new Bundle();
					bundle.putInt(AppStr.LOTTERY_ID, schemeDetails.LotteryId);
					bundle.putString(AppStr.LOTTERY_NAME, schemeDetails.LotteryName);
					bundle.putString(AppStr.OPEN_NUMBER, schemeDetails.OpenNumber);
					it.putExtras(bundle);
					startActivity(it);
					break;

				case R.id.number_record_prize:
				case R.id.number_seeDetails:

					// Only winning schemes open win details. A co-bought scheme passes the
					// caller's fraction, e.g. a 20 share of a 100 scheme gives 0.2, while a
					// single-owner scheme passes 1.
					if (schemeDetails != null) {
						if (schemeDetails.WinMoney > 0) {

							if (schemeDetails.ShareCount>1){
								IntentUtils.toWinDetails(NumberSchemes.this,schemeDetails,myShareMoney/schemeDetails.BetMoney,bonusMoney);
							}else{
								IntentUtils.toWinDetails(NumberSchemes.this,schemeDetails,1,bonusMoney);
							}

						}
					}
					break;
				case R.id.layout_copy_user:
				case R.id.layout_userImg:
					// copySchemeDetails is null until a scheme has loaded, so a tap before that
					// does nothing.
					if (copySchemeDetails != null) {
						UtilInstance.getInstance().openTalks(NumberSchemes.this,copySchemeDetails.Code, copySchemeDetails.FaceImageCode, copySchemeDetails.InitUserName);
					}
					break;

			}

		}
	}

	/**
	 * Opens the betting page for the scheme's lottery so new numbers can be picked. Ids 5, 39, 6
	 * and 63 map to fixed pages, the rest are matched by name, and anything else does nothing.
	 */
	private void jumpToLottery(){

		if (schemeDetails != null) {
			if(schemeDetails.LotteryId == 5){
				Intent intent = new Intent(NumberSchemes.this,Lottery_Ssq.class);
				startActivity(intent);
			}else if (schemeDetails.LotteryId == 39){
				Intent intent = new Intent(NumberSchemes.this,Lottery_Dlt.class);
				startActivity(intent);
			}else if (schemeDetails.LotteryId == 6 || schemeDetails.LotteryId == 63){
				Intent intent = new Intent(NumberSchemes.this, Lottery_Fc3d_Pl3.class);
				intent.putExtra(LotStr.LOTTERY_ID, schemeDetails.LotteryId);
				intent.putExtra(LotStr.LOTTERY_NAME, schemeDetails.LotteryName);
				startActivity(intent);
			}else if (schemeDetails.LotteryName.contains("快三")||schemeDetails.LotteryName.contains("快3")){
				IntentUtils.startLotteryPage(NumberSchemes.this,schemeDetails.LotteryId,schemeDetails.LotteryName,"");
			}else if(schemeDetails.LotteryName.contains("11选5")||schemeDetails.LotteryName.contains("11运夺金")){
				IntentUtils.toSyx5Lottery(NumberSchemes.this,schemeDetails.LotteryId,schemeDetails.LotteryName,"");
			}
		}
	}

	/*显示方案投注内容*/
	private void showBetContent() {
		//开始适配器 更新数据
		NumberContentAdapter adapter = new NumberContentAdapter(this, schemeBetList, schemeDetails.OpenNumber, schemeDetails.LotteryName, schemeDetails.LotteryId);
		// A new adapter is built on each call from schemeBetList and the open number, so the list
		// shows whatever was last put into schemeBetList.
		contentList.setAdapter(adapter);

	}
	/**
	 * Loads the scheme named by schemeId. loadScheme runs on a worker thread and returns a result
	 * code; onLoadResult then renders on the UI thread, and errorMsg carries the message from one
	 * to the other.
	 */
	private class GetSchemesData extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return loadScheme(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoadResult(result);
		}
		String errorMsg="";
		protected String loadScheme(String... params) {

			// Returns "0000" on success and "10001" on a server error or any exception. It returns
			// null when no AppCall came back, and only "0000" gets rendered.
			String code = null;
			try {
				AppCall ret = Scheme.getSchemeById(schemeId);
				if (ret != null) {
					if ("".equals(ret.Error)) {
						// Result is serialized again with Gson and read as a JSON array whose
						// first element is the scheme. An empty array throws and ends in the catch
						// below.
						String text = new Gson().toJson(ret.Result);
						JSONArray schemeSimples=new JSONArray(text);
						JSONObject jsonObject=schemeSimples.getJSONObject(0);

						// The whole object maps to SchemeDetails, while its BetSimples field is
						// read again as text and parsed row by row into betSimples.
						schemeDetails = new Gson().fromJson(jsonObject.toString(), SchemeDetails.class);
						// Cleared before the refill so that a reload after copying does not keep
						// rows from the previous scheme.
						betSimples.clear();
						String text2 = jsonObject.getString("BetSimples");
						JSONArray arr=new JSONArray(text2);
						for (int i = 0; i < arr.length(); i++) {
							SzcBetSimples betNum = new Gson().fromJson(""+arr.getJSONObject(i), SzcBetSimples.class);
							betSimples.add(betNum);
						}
						code = "0000";

					} else {
						errorMsg = ret.Error;
						code="10001";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMsg="数据异常！";
				code="10001";

			}
			return code;
		}
		protected void onLoadResult(String code) {
			super.onPostExecute(code);
			if (code != null && "0000".equals(code)) {

				lotteryName.setText(schemeDetails.LotteryName);
				// copySchemeDetails starts as this scheme so the user-row tap works;
				// refreshButtons may later replace it with the copy source.
				copySchemeDetails=schemeDetails;
				// The bet count is the sum of every row's BetCount, so rows of 2 and 3 bets show 5
				// 注. With no rows, only the multiple is shown.
				if(betSimples!=null&&!betSimples.isEmpty()){
					int Count=0;
					for(SzcBetSimples simples:betSimples){
						Count+=simples.BetCount;
					}

					contentMultiple.setText("投注内容, 注数( "+Count+" 注), 倍数( "+schemeDetails.BetTimes+"倍 )");

				}else{
					contentMultiple.setText("投注内容, 倍数( "+schemeDetails.BetTimes+"倍 )");

				}
				String betMoneyStr = "";

				// A co-bought scheme shows the caller's own share when one was passed in;
				// otherwise the scheme's whole bet money is shown.
				if (myShareMoney > 0 && schemeDetails.ShareCount>1) {
					betMoneyStr = "" + myShareMoney;
				} else {
					betMoneyStr = "" + schemeDetails.BetMoney;
				}

				if (schemeDetails.IsShowSingle) {
					printDetails.setVisibility(View.VISIBLE);

				} else {
					printDetails.setVisibility(View.GONE);
				}
				betMoney.setText(betMoneyStr);
				schemeTime.setText(schemeDetails.InitTime);
				String isssueStr = "";
				// Id 136 shows IssueName as it is; every other lottery gets 期 appended.
				if(schemeDetails.LotteryId==136){
					isssueStr=""+schemeDetails.IssueName;
				}else{
					isssueStr=schemeDetails.IssueName + "期";
				}

				// Lotteries whose names contain these markers show a fixed open-time text instead
				// of a formatted PredictOpenTime.
				if (schemeDetails.LotteryName.contains("11运")||schemeDetails.LotteryName.contains("11选5")||
						schemeDetails.LotteryName.contains("快三")||schemeDetails.LotteryName.contains("快3")||
						schemeDetails.LotteryName.contains("快乐彩")||schemeDetails.LotteryName.contains("12选5")){
					openTime.setText(getString(R.string.openByTenMinute));
				}else{
					openTime.setText(CheckTime.formatSaleEndTime(schemeDetails.PredictOpenTime));
				}
				issue.setText(isssueStr);
				schemeNo.setText(String.valueOf(schemeDetails.Id));

				// Co-bought schemes show the panel with sponsor, progress, commission, share and
				// guarantee values, and they skip refreshButtons. The progress and end-buy rows
				// are hidden once PrintStatus is 1.
				if (schemeDetails.ShareCount>1) {
					schemePrize.setText(String.valueOf(schemeDetails.WinMoney));
					buyAgainButton.setText(getString(R.string.inCoBuy));
					buyAgainButton.setVisibility(View.VISIBLE);
					typeText.setText("(合买)");
					layoutSingle.setVisibility(View.GONE);
					recordDetailLayout.setVisibility(View.VISIBLE);
					sponsor.setText(schemeDetails.InitUserName);
					if (schemeDetails.PrintStatus == 1) {
						progressLayout.setVisibility(View.GONE);
						endBuyLayout.setVisibility(View.GONE);
					} else {
						progressLayout.setVisibility(View.VISIBLE);
						endBuyLayout.setVisibility(View.VISIBLE);
					}
					TextViewUtil.setText(progress, schemeDetails.Schedule + "%");
					TextViewUtil.setText(hmMoney, ""+schemeDetails.BetMoney);
					// The commission scale is truncated to a whole percent, so 0.1 shows 10%.
					TextViewUtil.setText(commission, (int)(schemeDetails.CobuyWinBonusScale*100)+"%");
					TextViewUtil.setText(shareMoney, ""+schemeDetails.ShareMoney);
					TextViewUtil.setText(minMoney, ""+schemeDetails.AssureMoney);
					ImageLoadUtils.loadImage(NumberSchemes.this,initUserImage,schemeDetails.FaceImageCode,schemeDetails.Code);
					// Once opened, the label switches back to buy-again text, so a tap on it
					// rebuys instead of opening the co-buy page.
					if(schemeDetails.OpenStatus==2){
						buyAgainButton.setText(getString(R.string.continue_buyScheme));
						buyAgainButton.setVisibility(View.VISIBLE);
					}
				} else {
					refreshButtons(copyMode);
					layoutSingle.setVisibility(View.VISIBLE);
					typeText.setText("");
					recordDetailLayout.setVisibility(View.GONE);
				}
				// Without an open number, the lottery's bet-format pattern is drawn in place of
				// the balls.
				if("".equals(schemeDetails.OpenNumber)){
					String betFormatPattern= LotteryState.getBetFormatPattern(schemeDetails.LotteryId,schemeDetails.LotteryName);
					BallUtils.showBallsByPlayType(NumberSchemes.this,openNumberLayout,betFormatPattern, schemeDetails.LotteryId, schemeDetails.LotteryName);
				}else{
					BallUtils.showBallsByPlayType(NumberSchemes.this,openNumberLayout,schemeDetails.OpenNumber, schemeDetails.LotteryId, schemeDetails.LotteryName);
				}

				// The prize text has three cases. An opened scheme with a win shows a red amount.
				// An opened scheme with no win shows grey 未中奖. An unopened scheme shows the cancel
				// status when QuashStatus is positive, and otherwise the wait text, which becomes
				// 参与中 while Schedule is strictly between 0 and 100.
				if (schemeDetails.OpenStatus == 2 && schemeDetails.WinMoney > 0) {
					if(!copyMode){
						seeDetails.setVisibility(View.VISIBLE);
					}
					String winMoneyStr = "";
					// A bonus passed by the caller wins over the scheme's own figures. Otherwise a
					// co-bought scheme shows MyWinMoney and a single-owner one shows WinMoney.
					if(bonusMoney > 0){
						winMoneyStr = bonusMoney+"元";
					}else{
						if (schemeDetails.ShareCount>1){
							winMoneyStr = schemeDetails.MyWinMoney+"元";
						}else{
							winMoneyStr = schemeDetails.WinMoney+"元";
						}
					}
					prizeValue.setText( winMoneyStr);

					if (schemeDetails.WinCenterBonus > 0 || schemeDetails.WinSiteBonus > 0) {
						String p = "";
						if (schemeDetails.WinCenterBonus > 0){
							p = "官方加奖"+schemeDetails.WinCenterBonus+"元  ";
						}
						if (schemeDetails.WinSiteBonus > 0) {
							p = p+" 本站加奖"+schemeDetails.WinSiteBonus+"元  ";
						}
						LogUtils.logDebug("addMoney",p);
					}
					prizeValue.setTextColor(Color.RED);
					stateText.setText(getString(R.string.isOpened));
				} else if (schemeDetails.OpenStatus == 2&&schemeDetails.WinMoney <= 0) {
					prizeValue.setText("未中奖");
					prizeValue.setTextColor(Color.rgb(105, 105, 105));
					stateText.setText(getString(R.string.isOpened));
				} else {
					if(schemeDetails.QuashStatus>0){
						prizeValue.setText(LotteryState.getCancelStatusText(schemeDetails.QuashStatus));
						prizeValue.setTextColor(Color.GRAY);
						stateText.setText(LotteryState.getCancelStatusText(schemeDetails.QuashStatus));
						schemeState.setText(LotteryState.getCancelStatusText(schemeDetails.QuashStatus));
					}else{
						prizeValue.setText(getString(R.string.wait_open));
						if (schemeDetails.Schedule<100&&schemeDetails.Schedule>0) {
							prizeValue.setText("参与中");
						}
						prizeValue.setTextColor(Color.BLUE);
						stateText.setText(getString(R.string.wait_open));
					}
					schemePrize.setText("--");
				}
				schemeState.setText(LotteryState.getTicketStatusText(schemeDetails.PrintStatus));
				// While secrecy is not lifted, the list holds one placeholder row naming the
				// secrecy level instead of the numbers.
				if (!PermissionUtils.isSecrecyLifted(schemeDetails)) {
					schemeBetList.clear();
					SzcBetSimples tbs = new SzcBetSimples();
					tbs.BetNumber = "方案已保密,"+OpenResult.getStatusText(schemeDetails.SecrecyLevel);
					tbs.PlayTypeName = "";
					schemeBetList.add(tbs);
					showBetContent();
				}else{
					//解析投注结果号码并且刷新列表
					new OPenBallAsync(schemeDetails,betSimples, new OnBetNumListener(){
						@Override
						public void onBetNum(List<SzcBetSimples> tsBetNums, String lastJson) {
							//更新方案投注内容
							schemeBetList.clear();
							schemeBetList.addAll(tsBetNums);
							showBetContent();
							if(tsBetNums.size()>100){
								betDetails.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			} else {
				if(!TextUtils.isEmpty(errorMsg)){
					ToastUtils.show(NumberSchemes.this,errorMsg);
				}else{
					ToastUtils.show(NumberSchemes.this,"加载数据失败,请重试.");
				}
			}
			loadingDialog.dismiss();
		}
	}


	/**
	 * Copies the current scheme copyTimes times for copyMoney, sending the pay password as
	 * params[0]. copyScheme returns the new scheme id as text, or null, and onCopyResult offers to
	 * open it.
	 */
	private class SchemeCopy extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return copyScheme(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onCopyResult(result);
		}
		String errorMsg="";
		protected String copyScheme(String... params) {
			String schemeId = null;
			try {
				AppCall ret = Scheme.schemeCopy(schemeDetails.Id,copyTimes, copyMoney, params[0]);
				// Success needs an empty Error and a non-null Result. Any other response keeps its
				// Error text for the toast, while an exception returns null and leaves errorMsg
				// empty.
				if ("".equals(ret.Error) && ret.Result != null) {
					schemeId = "" + ret.Result;
				} else {
					errorMsg = ret.Error;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return schemeId;
		}
		protected void onCopyResult(String result) {
			super.onPostExecute(result);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if(null != result){
				// The id text is parsed as a double and truncated, so text such as "123.0" gives
				// 123.
				final int newSchemeId = (int)Double.parseDouble(result);
				//复制成功
				DialogUtils.showLotteryTips(NumberSchemes.this, "复制成功", "确定", "查看方案", new DialogUtils.DialogTextClick() {
					@Override
					public void onConfirm() {
						// Viewing the copy reloads this page. copyMode is cleared and schemeId
						// replaced before GetSchemesData runs, so refreshButtons takes the
						// non-copy branch and can show the copy source's author.
						copyMode = false;
						schemeId = newSchemeId;
						//显示复制成功的方案内容
						new GetSchemesData().executeOnExecutor(Executors.newCachedThreadPool());

					}
					
					@Override
					public void onCancel() {
					}
				});
			}
			// Shown independently of the result whenever the server returned error text.
			if(!"".equals(errorMsg)){
				Toast.makeText(NumberSchemes.this,""+errorMsg,Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	/**
	 * Opens betting with the scheme's numbers, name and id, then closes this page.
	 */
	private void buyAgainWithIntent() {
		IntentUtils.openBetting(NumberSchemes.this,schemeDetails.BetNumber,schemeDetails.LotteryName,schemeDetails.LotteryId);
		finish();
	}

	/**
	 * Hands the raw BetNumber to Syx5List in scheme mode, then closes this page.
	 */
	private void buyAgainSyx5() {
		Intent it = new Intent(NumberSchemes.this, Syx5List.class);
		it.putExtra("isSchemes", "1");
		it.putExtra("result", schemeDetails.BetNumber);
		it.putExtra("lotName", schemeDetails.LotteryName);
		it.putExtra("lotteryId", schemeDetails.LotteryId);
		startActivity(it);
		finish();
	}

	private void buyAgainPl3() {
		// The fixed id 63 and a string-resource name are passed rather than the scheme's own name.
		IntentUtils.openBetting(NumberSchemes.this,63,schemeDetails.BetNumber, getString(R.string.lottery_pl3));
		finish();
	}

	private void buyAgainFc3d() {
		// The same as buyAgainPl3, but with the fixed id 6 and its own string-resource name.
		IntentUtils.openBetting(NumberSchemes.this,6,schemeDetails.BetNumber, getString(R.string.lottery_fc3d));
		finish();
	}
}
