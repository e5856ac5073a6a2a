/*
 * Shows a K3 sum-value trend chart and lets the user pick numbers from it to open a bet. onCreate
 * binds the views, hides the bottom area and wires the chart list, touch forwarding and number
 * toggles. onStart starts a sale countdown only when the lottery is found on sale, and onStop
 * releases it. Changing the period setting clears lastChartInfo and asks GetChartTaskAsync for
 * chart data; its callback fills the adapter, keeps the returned ChartInfo for the next request
 * and shows the bottom area. Number clicks edit selectedNumbers, which both the selection label
 * and the bet code read.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.K3AndValueChartAdapter;
import britenex.ydniu.async.GetChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetChartDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.ChartInfo;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.interf.OnIssueCountAndTimeListener;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class K3AndValueChart extends ChartBaseActivity{

	@Bind(R.id.top_tv_title)
	TextView topTvTitle;
	@Bind(R.id.chart_k3_hz_setting)
	TextView tvSetting;
	@Bind(R.id.blue_head_horizontalScrollView)
	MyHScrollView blueHeadHorizontalScrollView;
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.rl_top)
	RelativeLayout rl_top;
	@Bind(R.id.rl_bottom)
	RelativeLayout rl_bottom;

	@Bind(R.id.myHScrollView)
	MyHScrollView myHScrollViewBottom;

	@Bind(R.id.ll_container1)
	LinearLayout ll_container;

	@Bind(R.id.tv_select_num)
	TextView tv_select_num;
	@Bind(R.id.tv_issue)
	TextView tv_issue;
	@Bind(R.id.tv_timer)
	TextView tv_timer;
	@Bind(R.id.llCountDown)
	View llCountDown;

	@Bind(R.id.ll_bottom)
	LinearLayout ll_bottom;

	private K3AndValueChartAdapter chartAdapter;//走势图适配器

	private String lotStr;
	private String chartCode;
	private String lotName;
	private int type;
	//每次请求多少期数据
	private int issueCount = 50;
	/**
	 * Value handed to the issue-setting dialog and to Utils.getDayLabel; the dialog callback
	 * replaces it.
	 */
	private int periodSetting = 1;

	/**
	 * Passed to each chart request; the callback stores the latest ChartInfo here and a setting
	 * change sets it back to null.
	 */
	private ChartInfo lastChartInfo;

	private List<String> selectedNumbers = new ArrayList<>();//当前选择的号码
	LotteryInSaleDao saleDao;
	private LotteryCountDownTimer saleCountDownTimer;//销售时间定时器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_k3_and_value_chart);
		ButterKnife.bind(this);
		// Stays hidden until the first chart-data callback makes it visible.
		rl_bottom.setVisibility(View.GONE);
		initViews();
	}

	private void initViews(){
		Bundle extras = getIntent().getExtras();
		lotName = extras.getString("lotName");
		lotStr = extras.getString("lotStr");
		chartCode = extras.getString("ChartCode");
		type = extras.getInt("type");

		topTvTitle.setText(lotName);
		tvSetting.setText(issueCount + getString(R.string.qi));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Orientation 1 is vertical; stacking from the end anchors the rows at the bottom, where
		// the newest issue is scrolled into view.
		layoutManager.setOrientation(1);
		layoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(layoutManager);
		chartAdapter = new K3AndValueChartAdapter(this, blueHeadHorizontalScrollView,
				myHScrollViewBottom);
		recyclerView.setAdapter(chartAdapter);
		rl_top.setFocusable(true);
		rl_top.setClickable(true);
		// Touches on the header row and on the list are both forwarded so the two horizontal
		// scroll views move together.
		rl_top.setOnTouchListener(new RedBallTouchListener());
		recyclerView.setOnTouchListener(new RedBallTouchListener());
		rl_bottom.setClickable(true);
		rl_bottom.setFocusable(true);
		saleDao = new LotteryInSaleDao(this);

		bindBallClicks();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The lottery is looked up again on every start, so the countdown row appears or hides to
		// match the current on-sale data.
		LotteryGpInSale gpInSale = UtilInstance.getInstance().findByChartCode(saleDao,lotStr);
		if (gpInSale!=null) {
			saleCountDownTimer = new LotteryCountDownTimer(this, gpInSale.getLotId(), tv_issue, tv_timer);
			saleCountDownTimer.start();
		}
		llCountDown.setVisibility(gpInSale == null ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onStop() {
		// Releasing and nulling here pairs with onStart, so each start builds a fresh timer and no
		// timer runs while the screen is stopped.
		super.onStop();
		if (saleCountDownTimer != null){
			saleCountDownTimer.release();
			saleCountDownTimer = null;
		}
	}

	/**
	 * Only TextView children of the container become number toggles; the ball's own text is the
	 * value stored in selectedNumbers.
	 */
	private void bindBallClicks() {
		for (int i = 0; i < ll_container.getChildCount(); i++) {
			View child = ll_container.getChildAt(i);
			if (child instanceof TextView) {
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						TextView textView = (TextView) view;
						String text = textView.getText().toString();

						// A second tap on the same number removes it and restores the white ball,
						// so the list never holds the same text twice.
						if (selectedNumbers.contains(text)) {
							selectedNumbers.remove(text);
							textView.setBackgroundResource(R.drawable.circle_ball_white);
							textView.setTextColor(ContextCompat.getColor(K3AndValueChart.this, R.color.color_99));
						} else {
							selectedNumbers.add(text);
							textView.setBackgroundResource(R.drawable.fb_ball_02);
							textView.setTextColor(ContextCompat.getColor(K3AndValueChart.this, R.color.white));
						}

						updateSelectedNum();
					}
				});
			}
		}
	}
	private void updateSelectedNum(){
		// Sorting strings is lexicographic, so "10" comes before "3"; the sort changes
		// selectedNumbers itself, and buildBetCode later uses that order.
		Collections.sort(selectedNumbers);
		StringBuilder sb = new StringBuilder();
		for (String number : selectedNumbers) {
			sb.append(number).append(" , ");
		}
		String result = sb.toString().trim();
		if (!TextUtils.isEmpty(result)) {
			// Cuts by the untrimmed builder length: for "3" and "4" the builder holds "3 , 4 , "
			// (8 characters), trimming gives "3 , 4 ," and the first 6 characters, "3 , 4 ", are
			// kept.
			result = result.substring(0, sb.length() - 2);
		}
		tv_select_num.setText(result);
	}

	@OnClick({R.id.tv_commit,R.id.chart_k3_hz_setting,R.id.top_left_return,R.id.top_miss_chart,R.id.top_left_chart})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.top_left_return:
				finish();
				break;
			case R.id.top_left_chart:// 走势
				PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 2,
						getResources().getStringArray(R.array.arr_plays), new PopUtils.OnItemClick() {
							@Override
							public void onIndexSelected(int index) {
								// Jumps happen only when type is 0. Index 0 opens the basic chart,
								// 1 the form chart, and index 2 and anything past 3 do nothing.
								if (type == 0) {
									// 跳转到各走势
									Intent intent = null;
									switch (index) {
										case 0:intent = new Intent(K3AndValueChart.this,K3BasicChart.class);break;//基本遗漏
										case 1:intent = new Intent(K3AndValueChart.this,K3FormChart.class);break;
										case 3: intent = new Intent(K3AndValueChart.this,K3CombinationChart.class);break;
										default:
											break;
									}
									if (intent != null) {
										intent.putExtra("lotStr", lotStr);
										intent.putExtra("lotName", lotName);
										// The lottery string plus a slash is passed as the chart
										// code, the same form the miss-chart jump below uses.
										intent.putExtra("ChartCode", lotStr + "/");
										intent.putExtra("type",type);
										K3AndValueChart.this.startActivity(intent);
									}
								}
							}
						});
				break;
			case R.id.top_miss_chart:// 遗漏
				Intent intent = new Intent(this, MissChart.class);
				intent.putExtra("ChartCode", lotStr + "/");
				intent.putExtra("ChartName", lotName);
				startActivity(intent);
				break;
			case R.id.chart_k3_hz_setting://走势图设置
				// Choosing a period clears lastChartInfo and then requests new data through
				// updateSettingText.
				DialogUtils.showIssueSettingDialog(this, periodSetting, new OnIssueCountAndTimeListener() {
					@Override
					public void onIssueCountSelected(int day) {
						periodSetting = day;
						//当选择的期数或者时间改变后，请求走势图的开始期号为发起请求的期号
						lastChartInfo = null;
						updateSettingText();
					}
				});
				break;
			case R.id.tv_commit:
				//停售
				LotteryGpInSale gpInSale = UtilInstance.getInstance().findByChartCode(saleDao, lotStr);
				if (gpInSale == null) {
					ToastUtils.show(this, "\u62b1\u6b49\uff0c\u8be5\u5f69\u79cd\u6682\u505c\u9500\u552e");
					return;
				}
				//未编辑号码
				if (selectedNumbers==null||selectedNumbers.size()==0){
					ToastUtils.show(this, "\u6700\u5c11\u9009\u62e9\u4e00\u4e2a\u53f7\u7801");
					return;
				}
				IntentUtils.openBetting(this,buildBetCode(gpInSale.getLotId()),gpInSale.getLotName(),gpInSale.getLotId());
				break;
		}
	}
	// 格式: 号码1,号码2,...|lotId*100+1|号码个数
	public String buildBetCode(int lotId) {
		// Joins the selection with commas, then appends lotId*100+1 and the count: for lotId 12
		// and numbers "3","4" the result is "3,4|1201|2".
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<selectedNumbers.size();i++){
			sb.append(selectedNumbers.get(i));
			if (i!=selectedNumbers.size()-1){
				sb.append(",");
			}
		}
		sb.append("|");
		sb.append(lotId*100+1).append("|").append(selectedNumbers.size());
		return sb.toString();
	}
	/**
	 * Passes each touch to both horizontal scroll views so the header and the bottom row follow a
	 * drag made anywhere on the chart.
	 */
	class RedBallTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			blueHeadHorizontalScrollView.onTouchEvent(event);
			myHScrollViewBottom.onTouchEvent(event);
			// Returning false leaves the event unconsumed, so the touched view still gets it for
			// its own scrolling and clicks.
			return false;
		}
	}
	private void updateSettingText() {
		tvSetting.setText(Utils.getDayLabel(periodSetting));

		startRefreshTimer();
	}


	public void startRefreshTimer() {
		// Builds the chart request from lastChartInfo, periodSetting and issueCount (50) for this
		// lottery; the callback below handles its result.
		new GetChartTaskAsync(this, this.lastChartInfo, 3, periodSetting, issueCount, "hzzs", this.lotStr, new OnGetChartDataListener() {
			@Override
			public void onChartDataLoaded(boolean showProgress, List<ChartInfo> listChartInfo,
						  List<ChartInfo> jAllLotteryChartInfo,ChartInfo chartInfo) {
				// Data is applied only when showProgress is true, the chart list has more than one
				// row and the second list is not empty; otherwise the adapter and lastChartInfo
				// stay as they were.
				if (showProgress && listChartInfo.size() > 1 && jAllLotteryChartInfo.size()>0) {
					K3AndValueChart.this.lastChartInfo = chartInfo;
					chartAdapter.setChartData(listChartInfo,jAllLotteryChartInfo);

					if (listChartInfo!=null && listChartInfo.size()>0){
						recyclerView.scrollToPosition(listChartInfo.size() - 1);
					}
				}
				// Runs for every callback, including ones whose data was skipped, so the bottom
				// area appears after the first result of any kind.
				K3AndValueChart.this.rl_bottom.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Called through the base activity; it reuses the current lastChartInfo and settings, so only
	 * a setting change starts again from a null ChartInfo.
	 */
	@Override
	public void refreshData() {
		startRefreshTimer();
	}
}
