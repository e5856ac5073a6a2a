/*
 * Shows another user's profile from the user code, name and face-image code in the intent. It
 * starts two background loads: talk counts with follow state, and scheme info. When the scheme
 * result arrives, it builds a ViewPager with two or three tabs (talks, replies, and optionally
 * lottery). As the visible tab's list scrolls, ScrollTabHolder callbacks slide the shared header
 * upward. On a tab switch, the newly selected list is aligned to the header's current offset.
 * onNewIntent reuses the screen for a different user and sets intentChanged, so the adapter swaps
 * its cached fragments for ones bound to the new user code. The follow button toggles through
 * AttentionAsy and flips the local follow flag.
 */
package britenex.ydniu.talk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.AttentionAsy;
import britenex.ydniu.async.RewardUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CopySchemes;
import britenex.ydniu.entity.TalkCenterInfo;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnGetDataListener;
import britenex.ydniu.numerous.CustomizedDetail;
import britenex.ydniu.talk.fragment.TalkLottery;
import britenex.ydniu.talk.fragment.Talk_publish;
import britenex.ydniu.talk.fragment.Talk_userReply;
import britenex.ydniu.widget.PagerSlidingTabStrip;
import britenex.ydniu.widget.RoundImage;
import britenex.ydniu.widget.ScrollTabHolder;
import britenex.ydniu.widget.ScrollTabHolderFragment;
import britenex.ydniu.widget.ViewHelper;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class OthersTalks extends FragmentActivity implements
		ViewPager.OnPageChangeListener, ScrollTabHolder {
	private int headerHeight;
	private int tabHeight;
	/**
	 * Equals -headerHeight, so the header can slide up by at most its own full height.
	 */
	private int minHeaderTranslation;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;

	private String userCode = "";
	private String userName = "";
	private String faceImageCode;

	private LinearLayout backLayout;
	private TextView titleView;

	private TextView replyCountView;
	private TextView publishCountView;
	private TextView schemesCountView;

	private TextView focusCountView;
	private TextView fansCountView;

	private RoundImage userPhoto;
	private TextView userNameView;
	private View attentionView;
	private View rewardView;
	/**
	 * Filled on a background thread by GetUserTalkCount and null until that load succeeds, so the
	 * follow click ignores taps before then.
	 */
	private TalkCenterInfo talkInfo;
	private LinearLayout userFocusLayout;
	private LinearLayout userBefocusLayout;

	private View customizedView;
	private ProgressDialog progressDialog;// 关注按钮数据交互中

	private LinearLayout kindsLayout;//说说,回复等菜单布局
	private LinearLayout schemesLayout;
	private CopySchemes schemes;
	/**
	 * Replaced by showSchemes; its length sets the page count, and a third entry adds the lottery
	 * tab.
	 */
	private String[] titles = {"说说","回复"};
	private View headerView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherstalk);

		// False on a fresh start, so the adapter keeps the fragments it creates without replacing
		// them.
		intentChanged = false;
		// Starting the loads before the views are found is fine, because onPostExecute runs on the
		// main thread only after onCreate has returned.
		readIntentData();
		initViews();
		setListeners();
		bindHeader();
	}

	/**
	 * Called only from showSchemes once the tab set is known. The offscreen limit equals the tab
	 * count, so every tab's fragment stays alive and stays registered in holders.
	 */
	private void initViewPager(int size){
		headerHeight = (int) Utils.dipToPx(this, 162);
		// This height is passed to each tab fragment and is also added in computeScrollY once the
		// first list row scrolls out of view.
		tabHeight = (int) Utils.dipToPx(this, 202);
		minHeaderTranslation = -headerHeight;

		headerView = findViewById(R.id.talk_header_others);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.talk_tabs_others);
		viewPager = (ViewPager) findViewById(R.id.talk_pager_others);

		viewPager.setOffscreenPageLimit(size);

		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		pagerAdapter.setScrollTabHolder(OthersTalks.this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		// Sets the strip's position directly so that it, and the tab colours, start on the first
		// tab.
		tabStrip.currentPosition = 0;
		updateTabColors(0);

		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(OthersTalks.this);
	}

	private void initViews() {
		kindsLayout = (LinearLayout) findViewById(R.id.talk_kinds_layout);
		// Stays hidden until the scheme load decides which tabs exist.
		kindsLayout.setVisibility(View.GONE);
		backLayout = (LinearLayout) findViewById(R.id.top_uc_return);
		titleView = (TextView) findViewById(R.id.top_uc_title);
		titleView.setText(getString(R.string.back));

		replyCountView = (TextView) findViewById(R.id.talk_reply_count);
		publishCountView = (TextView) findViewById(R.id.talk_publish_count);

		schemesLayout = (LinearLayout) findViewById(R.id.talk_schemes_lottery);
		schemesLayout.setVisibility(View.GONE);

		userPhoto = (RoundImage) findViewById(R.id.user_photo);
		focusCountView = (TextView) findViewById(R.id.user_focus);
		fansCountView = (TextView) findViewById(R.id.user_befocus);
		userNameView = (TextView) findViewById(R.id.user_name);
		attentionView = findViewById(R.id.attentioned);

		schemesCountView = (TextView) findViewById(R.id.talk_schemes_count);

		userFocusLayout = (LinearLayout) findViewById(R.id.talk_userfocus);
		userBefocusLayout = (LinearLayout) findViewById(R.id.talk_userbefocus);
		customizedView = findViewById(R.id.customized);

		userNameView.setVisibility(View.VISIBLE);

		rewardView = findViewById(R.id.reward);
	}

	private void setListeners() {
		userFocusLayout.setOnClickListener(new Click());
		userBefocusLayout.setOnClickListener(new Click());
		backLayout.setOnClickListener(new Click());
		attentionView.setOnClickListener(new Click());
		customizedView.setOnClickListener(new Click());
		rewardView.setOnClickListener(new Click());
	}

	private void readIntentData() {
		Intent intent = getIntent();
		userCode =intent.getStringExtra(AppStr.userCodeKey);
		userName = intent.getStringExtra(AppStr.nameKey);

		// The counts and follow state load only when a user code was passed; the scheme load below
		// runs either way.
		if(userCode!=null){
			new GetUserTalkCount().executeOnExecutor(
					Executors.newCachedThreadPool(), "");
		}
		faceImageCode = intent.getStringExtra(AppStr.faceImageCodeKey);
		new GetReplicableCountByUserCode().executeOnExecutor(
				Executors.newCachedThreadPool(), "");
	}

	private void bindHeader(){
		//加载用户头像
		ImageLoadUtils.loadImage(this, userPhoto, faceImageCode, userCode);

		// String concatenation keeps the argument non-null; a null name becomes the text "null".
		userNameView.setText(TrimStr.trimName((userName + "")));
		userPhoto.setOnClickListener(new Click());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Must be set before readIntentData, because the rebuilt pager's instantiateItem checks it
		// to replace fragments left over from the previous user.
		intentChanged = true;
		setIntent(intent);
		readIntentData();
		initViews();
		setListeners();
		bindHeader();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// SparseArrayCompat.get returns null for a tab whose fragment is not yet instantiated, so
		// that case skips the alignment.
		ScrollTabHolder currentHolder = pagerAdapter.getHolders().get(position);
		if (currentHolder != null) {
			// Passes the header's visible bottom edge: for example, a 500 px header translated by
			// -200 gives 300, and the selected list scrolls to match.
			float currentTransylpace = ViewHelper.getTranslationY(headerView);
			currentHolder.adjustScroll((int) (headerView.getHeight()+currentTransylpace));
		}
		updateTabColors(position);
	}

	/**
	 * Treats the i-th LinearLayout child of kindsLayout as tab i. Every direct TextView inside the
	 * selected one gets color_e16, and those in all other children get color_33.
	 */
	public void updateTabColors(int selectedPosition){
		for (int i=0;i<kindsLayout.getChildCount();i++) {
            View child = kindsLayout.getChildAt(i);
            if(child instanceof LinearLayout){
            	for (int j=0;j<((LinearLayout) child).getChildCount();j++) {
            		View lineChild = ((LinearLayout) child).getChildAt(j);
            		if(lineChild instanceof TextView){
            			TextView textView = (TextView) lineChild;
            			if(i == selectedPosition){
            				textView.setTextColor(ContextCompat.getColor(this,
                                    R.color.color_e16));
            			}else{
            				textView.setTextColor(ContextCompat.getColor(this,
                                    R.color.color_33));
            			}
            		}
				}
            }
        }
	}

	@Override
	public void adjustScroll(int scrollHeight) {

	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex) {
		// Only the visible page's list moves the header; scroll events from lists kept alive off
		// screen are ignored.
		if (viewPager.getCurrentItem() == pageIndex) {
			int scrollY = computeScrollY(view);
			// Clamps the translation: a 100 px scroll gives -100, while any scroll past
			// headerHeight stops at -headerHeight.
			ViewHelper.setTranslationY(headerView, Math.max(-scrollY, minHeaderTranslation));
		}
	}

	/**
	 * Estimates the list's scroll distance by assuming every row is as tall as the first visible
	 * child. Once the first item has scrolled away, tabHeight is added. For example, first visible
	 * position 2, top -30 and height 100 give tabHeight + 30 + 200. It returns 0 when the list has
	 * no children.
	 */
	public int computeScrollY(AbsListView absListView) {
		int offset = 0;
		View childView = absListView.getChildAt(0);
		if (childView != null) {
			int firstVisiblePosition = absListView.getFirstVisiblePosition();
			int top = childView.getTop();

			if (firstVisiblePosition >= 1) {
				offset = tabHeight;
			}

			offset += -top + childView.getHeight() * firstVisiblePosition;
		}
		return offset;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		App.unreadNoticeCount = 0;
		MobclickAgent.onPause(this);
	}

	/**
	 * Set by onNewIntent and cleared in instantiateItem after the last tab position has been
	 * replaced.
	 */
	private boolean intentChanged = false;
	public class PagerAdapter extends FragmentPagerAdapter {

		/**
		 * Maps tab position to its fragment so onPageSelected can find the list to realign.
		 */
		private SparseArrayCompat<ScrollTabHolder> holders;
		private ScrollTabHolder parentHolder;

		public PagerAdapter(FragmentManager fm) {
			super(fm);
			holders = new SparseArrayCompat<ScrollTabHolder>();
		}

		public void refreshHolders(){
			notifyDataSetChanged();
		}

		public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
			parentHolder = scrollTabHolder;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Called only when the fragment manager has no fragment yet for this position. Positions
		 * 0, 1 and 2 map to the publish, reply and lottery fragments; any other position returns
		 * null.
		 */
		@Override
		public Fragment getItem(int position) {
			ScrollTabHolderFragment fragment = null;
			switch (position) {
				case 0:
					fragment = (ScrollTabHolderFragment) Talk_publish
							.newInstanceWithHeight(position, userCode, tabHeight);
					// Stored by position so onPageSelected can find the holder to realign on a tab change.
					holders.put(position, fragment);
					if (parentHolder != null) {
						fragment.setScrollTabHolder(parentHolder);
					}
					break;
				case 1:
					fragment = (ScrollTabHolderFragment) Talk_userReply.newInstanceWithHeader(
							position, userCode, tabHeight);
					holders.put(position, fragment);
					if (parentHolder != null) {
						fragment.setScrollTabHolder(parentHolder);
					}
					break;
				case 2:
					fragment = (ScrollTabHolderFragment) TalkLottery.newInstance(
							position, userCode, tabHeight);
					holders.put(position, fragment);
					if (parentHolder != null) {
						fragment.setScrollTabHolder(parentHolder);
					}
					break;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns an already added fragment when one exists and calls getItem
			// only otherwise.
			Fragment fragment = (Fragment)super.instantiateItem(container, position);
			if(intentChanged){
				// 打开新用户时，用新用户的fragment替换已缓存的fragment
				String tag = fragment.getTag();

				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(fragment);
				if(position == 0){
					fragment = Talk_publish.newInstance(position, userCode);
				}else if(position == 1){
					fragment = Talk_userReply.newInstance(position, userCode);
				}else {
					fragment = TalkLottery.newInstance(position, userCode);
				}
				ft.add(container.getId(), fragment, tag);
                ft.attach(fragment);
				ft.commit();
				// Clearing the flag at the last tab means later instantiations reuse cached
				// fragments again.
				if(position == titles.length-1){
					intentChanged = false;
				}
			}
			// Registers whichever fragment is actually returned, cached or new, so holders always
			// points at the displayed list.
			holders.put(position, (ScrollTabHolderFragment)fragment);
			((ScrollTabHolderFragment) fragment).setScrollTabHolder(parentHolder);
			return fragment;
		}

		public SparseArrayCompat<ScrollTabHolder> getHolders() {
			return holders;
		}
	}
	
	class Click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_uc_return:
				OthersTalks.this.finish();
				break;
			case R.id.user_photo:
				ArrayList<String> images = new ArrayList<String>();
				images.add(faceImageCode);
				// Opens the image pager on a one-item list holding the face-image code, starting
				// at index 0 with type 1.
				UtilInstance.getInstance().startImagePagerWithType(OthersTalks.this, 0, images, 1);
				break;
			case R.id.attentioned:
				if (!UserInfo.isLogin()) {
                    Toast.makeText(OthersTalks.this, "您还没有登录,无法关注", Toast.LENGTH_SHORT).show();
                    return;
                }
				if (talkInfo!=null) {
					//取消关注时判断
					if(talkInfo.getIsAt() == 0) {
						progressDialog = new ProgressDialog(OthersTalks.this);
						progressDialog.setMessage("正在发送数据");
						progressDialog.show();
						toggleAttention();
					}else{
						PopUtils.showRemoveFocusPopup(OthersTalks.this, new PopUtils.FocusClick() {
							@Override
							public void onConfirm() {
								progressDialog = new ProgressDialog(OthersTalks.this);
								progressDialog.setMessage("正在取消。");
								progressDialog.show();
								toggleAttention();
							}

							@Override
							public void onCancel() {
							}
						}, headerView);
					}
				}
				
				break;
			case R.id.talk_userfocus:
				Intent intent = new Intent(OthersTalks.this, FansActivity.class);
				intent.putExtra("Code", userCode);
				intent.putExtra("Type", 0);
				OthersTalks.this.startActivity(intent);
				break;
			case R.id.talk_userbefocus:
				Intent intent2 = new Intent(OthersTalks.this,
						FansActivity.class);
				intent2.putExtra("Type", 1);
				intent2.putExtra("Code", userCode);
				// The fans list starts after this screen finishes, so going back from it skips
				// this profile.
				finish();
				OthersTalks.this.startActivity(intent2);
				break;
			case R.id.customized:
				Intent customized = new Intent(OthersTalks.this, CustomizedDetail.class);
				customized.putExtra("code", userCode);
				customized.putExtra("FaceImageCode", faceImageCode);
				customized.putExtra("name", userName);
				OthersTalks.this.startActivity(customized);
				break;
			case R.id.reward:
				// The callback shows the returned error text when there is one, and a success
				// message otherwise.
				new RewardUtils(OthersTalks.this, viewPager, userCode, new OnGetDataListener(){

					@Override
					public void onGetData(String Msg, String Error) {
						if (!TextUtils.isEmpty(Error)){
                            ToastUtils.show(OthersTalks.this, Error);
                        } else{
                            ToastUtils.show(OthersTalks.this, "打赏成功");
                        }
					}

				});
				break;

			}
		}
	}

	public void refreshAttentionButton() {
		// 关注按钮根据IsAt状态切换背景
		if (talkInfo.getIsAt() == 0) {
			attentionView
					.setBackgroundResource(R.mipmap.talk_no_focus);
		} else {
			attentionView
					.setBackgroundResource(R.mipmap.talk_already_focus);
		}
	}

	public void toggleAttention() {
		new AttentionAsy(userCode, new OnGetDataListener() {
			@Override
			public void onGetData(String Msg, String Error) {
				if (progressDialog != null){
                    progressDialog.dismiss();
                }

				// A reply of "1" means the request went through. The local flag is then flipped
				// instead of being reloaded, so a repeat tap toggles it back.
				if ("1".equals(Msg)) {
					if (talkInfo.getIsAt() == 0) {
						talkInfo.setIsAt(1);
					} else {
						talkInfo.setIsAt(0);
					}
					refreshAttentionButton();
				}

				// An error is shown whether or not Msg was "1".
				if (!TextUtils.isEmpty(Error)){
                    Toast.makeText(OthersTalks.this, Error, Toast.LENGTH_SHORT).show();
                }
			}
		});
	}
	
	/**
	 * Result codes are "1" for parsed data, "2" for a server error with a message, and "" for no
	 * response. null means an empty Result or a parse failure, and in that case nothing is shown.
	 */
	class GetUserTalkCount extends AsyncTask<String, String, String> {
		String errorMessage = "";

		@Override
		protected String doInBackground(String... params) {
			return loadUserTalkCount(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showUserTalkCount(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String loadUserTalkCount(String... params) {
			String result = null;
			String apiResult = "";
			AppCall appCall = Talk.getUserTalkCountUnCheckLogin(userCode,
					"" + SoftApplication.userInfo.Id);
			if (appCall != null) {
				if ("".equals(appCall.Error)) {
					if (!"".equals(appCall.Result)) {
						try {
							// Serializing the result back to JSON and parsing it again turns the
							// generic Result into a TalkCenterInfo.
							apiResult = new Gson().toJson(appCall.Result);
							JSONObject jsObject;
							jsObject = new JSONObject(apiResult);
							// Written on the background thread and read on the main thread only
							// after doInBackground has returned.
							talkInfo = new TalkCenterInfo();
							talkInfo = new Gson().fromJson(
									jsObject.toString(), TalkCenterInfo.class);
							result = "1";
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					errorMessage = appCall.Error;
					result = "2";
				}
			} else {
				result = "";
			}
			return result;
		}

		protected void showUserTalkCount(String result) {
			if ("".equals(result)) {
				Toast.makeText(OthersTalks.this,
						"网络有点慢哦，稍后重试！", Toast.LENGTH_SHORT).show();
			} else if ("2".equals(result)) {
				Toast.makeText(OthersTalks.this, errorMessage,
						Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result)) {

				int userPublishCount = talkInfo.getWriteCount();
				int userReplyCount = talkInfo.getReplyCOunt();

				focusCountView.setText(talkInfo.getStarCount() + "");
				fansCountView.setText(talkInfo.getFansCount() + "");

				replyCountView.setText(userReplyCount + "");
				publishCountView.setText(userPublishCount + "");
				refreshAttentionButton();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Always returns null; its real output is the schemes field. Exceptions are caught, so
	 * showSchemes still builds the tabs with the two-tab default.
	 */
	class GetReplicableCountByUserCode extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return loadSchemes(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showSchemes(result);
		}

		protected String loadSchemes(String... params) {
			try {
				AppCall appCall = Scheme
						.getReplicableCountByUserCode(userCode);
				if (appCall != null && "".equals(appCall.Error)) {
					schemes = new Gson().fromJson(
							appCall.Result.toString(), CopySchemes.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void showSchemes(String result) {
			super.onPostExecute(result);
			// isIsShow true adds the lottery tab and fills in the scheme count; in every other
			// case, including a failed load, there are two tabs.
			if (schemes != null && schemes.isIsShow()) {
				titles = new String[]{
						"说说", "回复", "彩票"
				};
				schemesLayout.setVisibility(View.VISIBLE);
				schemesCountView.setText(schemes.getSchemeCount()
						+ "");
			}else {
				titles = new String[]{
						"说说","回复"
				};
			}
			kindsLayout.setVisibility(View.VISIBLE);
			// The pager is built only here, so no tab appears until this load finishes.
			initViewPager(titles.length);
		}
	}
}
