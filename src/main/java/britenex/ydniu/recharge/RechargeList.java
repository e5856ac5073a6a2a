/*
 * Shows recharge channels in three tabs and keeps a local copy of the channel list. On creation
 * the list is read from RechargeListDao, and RechargeInterface then fetches the latest channels in
 * the background. Back on the main thread, it splits the shared rechargePays list by type id and
 * hands each part to the tab fragments already created. A successful fetch replaces the stored
 * copy through Save2Db, while a server error shows a dialog leading to MainActivity. The pager
 * adapter records fragment instances so that data and activity results reach the fragments on
 * screen.
 */
package britenex.ydniu.recharge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.RechargeChannelUtils;
import britenex.ydniu.db.dao.RechargeListDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.http.SystemServer;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.recharge.fragment.BankCard;
import britenex.ydniu.recharge.fragment.CreditCard;
import britenex.ydniu.recharge.fragment.Other;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class RechargeList extends FragmentActivity{
	@Bind(R.id.top_back_text)
	TextView topBackText;
	@Bind(R.id.top_text_r)
	TextView topTextR;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@Bind(R.id.viewPager)
	ViewPager viewPager;
    String tabTitles[]={"信用卡","储蓄卡","其他"};
	private CreditCard creditCardFragment;
	private BankCard bankCardFragment;
	private Other otherFragment;

	/**
	 * Filled from the database in onCreate, replaced by networkRun on a successful fetch, and read
	 * by handlerData and Save2Db.
	 */
	public List<RechargePay> rechargePays =new ArrayList<RechargePay>();
	private RechargeListDao rechargeListDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		ButterKnife.bind(this);
		rechargeListDao=new RechargeListDao(this);
		topBackText.setText(getString(R.string.recharge));
		topTextR.setText(getString(R.string.recharge_record));
		// Index 1 is the savings card tab, so the page opens there.
		tabs.setSelectedPosition(1);
		viewPager.setAdapter(new AccountPageAdapter(getSupportFragmentManager(),tabTitles));
		tabs.setViewPager(viewPager);
		viewPager.setCurrentItem(1);
		rechargePays.clear();
		//本地显示
		rechargePays = rechargeListDao.findAll();
		//加载最新充值渠道
		RechargeInterface rechargeInterface=new RechargeInterface();
		// The cached list is not given to the fragments here; it only reaches them later through
		// handlerData.
		rechargeInterface.executeOnExecutor(Executors.newCachedThreadPool(),new String[]{""});
	}

	@OnClick({R.id.top_ll_back,R.id.top_text_r})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.top_text_r:
				Intent intent =new Intent(this,AccountDetails.class);
				startActivity(intent);
				break;
		}
	}
	/**
	 * Keeps the channels with the given type id (handlerData uses 1 credit, 2 savings, 3 other).
	 * It sets each one's icon from its channel id on the shared objects themselves, then sorts
	 * them and marks the first.
	 */
	private List<RechargePay> getPaysByType(int typeId){
		List<RechargePay> payList =new ArrayList<RechargePay>();
		for (int i=0;i<rechargePays.size();i++){
			if (rechargePays.get(i).getTypeId()==typeId){
				rechargePays.get(i).setImg_id(RechargeChannelUtils.getPayChannelIcon(rechargePays.get(i).getChannelId()));
				payList.add(rechargePays.get(i));
			}
		}
		sortAndMarkFirst(payList);
		return payList;
	}


	/**
	 * 排序，默认选中第一个
	 */
	private void sortAndMarkFirst(List<RechargePay> payList){
			// Orders ascending by sortSerial with equal values as ties, e.g. serials 3, 1, 2
			// become 1, 2, 3.
			Collections.sort(payList, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					RechargePay obj1 =(RechargePay)o1;
					RechargePay obj2 =(RechargePay)o2;
					if (obj1.getSortSerial()>obj2.getSortSerial()) {
						return 1;
					}
					return obj1.getSortSerial()<obj2.getSortSerial()?-1:0;
				}
			});
			// Only the first entry gets state 1; the others keep their state, and an empty list is
			// left alone.
			if (payList.size()>0) {
				payList.get(0).setState(1);
			}
	}


	public class AccountPageAdapter extends FragmentPagerAdapter {
		String[] titles;
		AccountPageAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem may return a fragment the FragmentManager already holds
			// without calling getItem, so the fields are refreshed from it here.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			switch (position) {
				case 0:
					creditCardFragment = (CreditCard) fragment;
					break;
				case 1:
					bankCardFragment = (BankCard) fragment;
					break;
				case 2:
					otherFragment = (Other) fragment;
					break;
				default:
					break;
			}
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					if(creditCardFragment == null) {
						creditCardFragment = new CreditCard();
					}
					fragment = creditCardFragment;
					break;
				case 1:
					if(bankCardFragment == null) {
						bankCardFragment = new BankCard();
					}
					fragment = bankCardFragment;
					break;
				case 2:
					if(otherFragment == null) {
						otherFragment= new Other();
					}
					fragment = otherFragment;
					break;
				default:
					break;
			}
			return fragment;
		}
	}

	public class RechargeInterface extends AsyncTask{
		String msg="";
		@Override
		protected Object doInBackground(Object[] params) {
			return networkRun((String[])params);
		}
		@Override
		protected void onPostExecute(Object result){
			handlerData((Integer) result);
		}

		/**
		 * Returns 10000 on success and 10001 with msg set when Error is non-empty or UsePool is
		 * true. It returns 10002 when no response comes back and 0 if an exception is thrown.
		 */
		protected Integer networkRun(String... data) {
			int ret = 0;
			try {
				AppCall appCall =SystemServer.getRechargeChannelsV2(SoftApplication.userInfo.Id);
				if (appCall!=null) {
					if ("".equals(appCall.Error)&&!appCall.UsePool) {
						// Clearing happens only after the response is accepted, so results 10001
						// and 10002 leave the database copy in place for handlerData.
						rechargePays.clear();
						// Result is turned back into JSON text so each array element can be parsed
						// on its own into a RechargePay.
						String r = new Gson().toJson(appCall.Result);
						JSONArray jsonArray = new JSONArray(r);
						for (int i = 0; i < jsonArray.length(); i++) {
							Gson gson = new Gson();
							RechargePay rechargePay=gson.fromJson(jsonArray.getString(i), RechargePay.class);
							rechargePays.add(rechargePay);
						}
						ret = 10000;
					}else {
						msg=appCall.Error;
						ret= 10001;
					}
				}else {
					ret= 10002;
				}
			} catch (Exception e) {
				// An exception after the clear leaves a partial list, which handlerData still
				// distributes with result 0.
				e.printStackTrace();
			}
			return ret;
		}
		/**
		 * Runs on the main thread; fragments not yet instantiated are skipped and get no list from
		 * this call.
		 */
		protected void handlerData(Integer result) {
			super.onPostExecute(result);
			if (rechargePays.size()>0){
				if (bankCardFragment != null) {
					bankCardFragment.loadPayChannels(getPaysByType(2));
				}
				if (creditCardFragment != null) {
					creditCardFragment.setPayList(getPaysByType(1));
				}
				if (otherFragment != null) {
					otherFragment.setPayList(getPaysByType(3));
				}
			}
			// Results 10002 and 0 show nothing to the user.
			if (10000 == result){
//保存到本地
				Save2Db save2Db =new Save2Db();
				save2Db.executeOnExecutor(Executors.newCachedThreadPool(),new String[]{""});
			}else if (10001 == result){
				DialogUtils.showMessageBox(RechargeList.this, msg, isFinishing(), new DialogUtils.DialogConfirmClick() {
					@Override
					public void onConfirm() {
						Intent intent =new Intent(RechargeList.this,MainActivity.class);
						startActivity(intent);
					}
				});
			}
		}
	}
	class Save2Db extends AsyncTask{
		@Override
		protected Object doInBackground(Object[] params) {
			return saveToDb((String[]) params);
		}
		/**
		 * Replaces the stored channels with the current list; the returned 0 is not used.
		 */
		protected Integer saveToDb(String... data){
			try {
				rechargeListDao.deleteAll();
				rechargeListDao.saveAll(rechargePays);
			}catch (Exception e){
				e.printStackTrace();
			}
			return 0;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the savings (1) and credit (0) tabs receive the forwarded result.
		if(viewPager.getCurrentItem() == 1) {
			if (bankCardFragment != null) {
				bankCardFragment.onActivityResult(requestCode, resultCode, data);
			}
		}else if(viewPager.getCurrentItem() == 0){
			if (creditCardFragment != null) {
				creditCardFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
