/*
 * Shows draw results for one lottery over today, yesterday and the day before. initData reads the
 * lottery id, code, name and play type from the launching Intent and opens a loading dialog.
 * initViews then fills the header and sets up a three-page ViewPager with tabs. Each page is an
 * OpenPager that loads its own day's results and reports the newest issue back through
 * showOpenResult. The header buttons open a play popup, a missing-number chart or the betting
 * screen.
 */
package britenex.ydniu.opened;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.OpenListUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.OpenChildObjDao;
import britenex.ydniu.entity.Open_childObj;
import britenex.ydniu.lottery.Lottery_K3;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

public class OpenList_K3 extends BaseActivity {
	@Bind(R.id.top_tv_title)
	TextView topTvTitle;
	// 第一期
	@Bind(R.id.notice_firstview_img)
	ImageView noticeFirst_Img;
	@Bind(R.id.notice_firstview_title)
	TextView tv_issue;
	@Bind(R.id.notice_firstview_txt_issue)
	TextView tv_date;
	@Bind(R.id.notice_firstview_layout_ball)
	LinearLayout noticeFirstviewLayoutBall;

	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip tabStrip;

	private OpenChildObjDao childObjDao;
	// 玩法id
	public int openType;
	private int lotteryId;
	private String lotStr, lotName;
	/**
	 * Parallel arrays whose length sets the page count: position 0 is today with offset 0, 1 is
	 * yesterday with -1, and 2 is the day before with -2.
	 */
	String[] dayNames = { "今天", "昨天", "前天" };
	int[] dayOffsets = { 0, -1, -2 };
	/**
	 * Holds one OpenPager per day offset, so a page's view and loaded data survive the adapter
	 * destroying and re-creating it.
	 */
	HashMap<Integer, OpenPager> pagerMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_open_list_k3);
		// Binding and initData must both run before initViews, which reads the bound fields as
		// well as lotName and openType.
		ButterKnife.bind(this);
		initData();
		initViews();
	}

	private void initData() {
		Intent intent = getIntent();
		lotteryId = intent.getIntExtra("lotteryId", 0);
		lotStr = intent.getStringExtra("lotStr");
		lotName = intent.getStringExtra("lotName");
		openType = intent.getIntExtra("type", 0);
		childObjDao = new OpenChildObjDao(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载");
		progressDialog.show();
	}

	private void initViews() {

		topTvTitle.setText(lotName);
		noticeFirst_Img.setImageResource(OpenListUtils.getLogoResId(openType));
		viewPager.setAdapter(new MyPager());
		viewPager.setCurrentItem(0);
		tabStrip.setViewPager(viewPager);
		tabStrip.setSelectedPosition(0);
	}

	@OnClick({ R.id.top_left_return, R.id.top_miss_chart, R.id.top_left_chart, R.id.notice_jump_to_k3_txtName })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_return:
			this.finish();
			break;
		case R.id.top_left_chart:
			showPopup();
			break;
		case R.id.notice_jump_to_k3_txtName:
			// Only these five lottery ids, with a non-empty name, open Lottery_K3. Any other id,
			// including the default 0 when the extra is missing, shows a not-open toast.
			if (!"".equals(lotName) && (lotteryId == 84 || lotteryId == 90 || lotteryId == 88 || lotteryId == 83 || lotteryId == 89)) {
				Intent mResultGameKLlistIntent = new Intent(this, Lottery_K3.class);
				mResultGameKLlistIntent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
				mResultGameKLlistIntent.putExtra(LotStr.playNameKey, lotName);
				mResultGameKLlistIntent.putExtra("ChartCode", lotStr);
				startActivity(mResultGameKLlistIntent);
			} else {
				ToastUtils.show(this, "该彩种暂未开放.");
			}
			break;
		case R.id.top_miss_chart:
			Intent intent = new Intent(this, MissChart.class);
			intent.putExtra("ChartCode", lotStr + "/");
			intent.putExtra("ChartName", lotName);
			startActivity(intent);
			break;
		}
	}

	private void showPopup() {
		PopUtils.showNoticePlaysGridPopup(this, topTvTitle, OpenListUtils.getSpanCount(openType), OpenListUtils.getPlayNames(this, openType), new PopUtils.OnItemClick() {
			@Override
			public void onIndexSelected(int i) {
				IntentUtils.openTrendChart(OpenList_K3.this, openType, -1, i, lotStr, lotName);
			}
		});
	}

	// 加载第一条数据,只执行一次
	private boolean firstLoaded;
	private ProgressDialog progressDialog;

	public void showOpenResult(Open_childObj first) {
		// Only the first call has any effect. The pages for today and yesterday both call in, and
		// whichever finishes loading first fills the header and closes the loading dialog.
		if (firstLoaded)
			return;
		progressDialog.dismiss();
		firstLoaded = true;
		String issue = first.getIssue();
		tv_issue.setText(getString(R.string.di) + issue + getString(R.string.qi));
		try {
			// Reads the issue's first eight characters as year, month and day, so an issue
			// beginning 12345678 shows 1234/56/78. If the issue is shorter, substring throws, the
			// catch swallows it, and the balls are not drawn.
			tv_date.setText(issue.substring(0, 4) + "/" + issue.substring(4, 6) + "/" + issue.substring(6, 8));
			BallUtils.showNoticeBalls(this, noticeFirstviewLayoutBall, first.getLotNum());
		} catch (Exception e) {
		}
	}

	class MyPager extends PagerAdapter {
		@Override
		public int getCount() {
			return dayNames.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return dayNames[position];
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int dayOffset = dayOffsets[position];
			OpenPager pager = null;
			// Creates a pager only on the first request for this offset. Its constructor starts
			// loading at once, and later requests reuse it.
			if (!pagerMap.containsKey(dayOffset)) {
				pager = new OpenPager(OpenList_K3.this, openType, lotStr, dayOffset, childObjDao);
				pagerMap.put(dayOffset, pager);
			}
			pager = pagerMap.get(dayOffset);
			// A cached view may still be attached to a container from an earlier call, and adding
			// a view that already has a parent throws, so it is detached first.
			if (pager.getView().getParent() != null) {
				((ViewGroup) pager.getView().getParent()).removeView(pager.getView());
			}
			container.addView(pager.getView());
			return pager.getView();
		}
	}
}
