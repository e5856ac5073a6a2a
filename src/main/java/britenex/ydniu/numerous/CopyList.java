/*
 * A screen with five tabbed lists in a ViewPager, each list a fragment that gets a type number,
 * the chosen lottery id and the user id as arguments. Tapping the lottery name runs
 * GetCopyOrCoBuyLots. It loads id-to-name pairs from Scheme.getCopyOrCobuyLots off the main
 * thread, sorts them into lotteryKinds, and opens a popup. The popup's choice comes back through
 * mSetPlays, which updates the static lotteryId and lotteryName and calls refresh on each fragment
 * already built. TitlePageAdapter records those fragments as the pager creates or restores them.
 */
package britenex.ydniu.numerous;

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
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LotteryKinds;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.numerous.fragment.CopyOther;
import britenex.ydniu.numerous.fragment.CopyWin;
import britenex.ydniu.widget.LoadingDialog;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CopyList extends FragmentActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    //单串合买
    @Bind(R.id.top_match_multiple)
    TextView topMatchMultiple;
    //跟单
    @Bind(R.id.top_match_single)
    TextView topMatchSingle;
    //彩种名称
    @Bind(R.id.top_cp_lottery_name)
    TextView topCpLotteryName;

    /**
     * The order matches the pager positions and the Type arguments 1 to 5 set in getItem.
     */
    private String[] titles = {"人气", "战绩", "金额", "中奖", "关注"};
    /**
     * Blocks a second lottery fetch while one is running; showLotteries clears it.
     */
    private boolean choosing;
    private CopyOther copyFragment1, copyFragment2, copyFragment3, copyFragment5;
    private CopyWin copyWinFragment;
    //用户Id
    private int userId;

    //default copy football
    public static int lotteryId = 72;
    /**
     * Static, so the chosen name outlives this activity instance; updateTitle shows it for every
     * id except 72.
     */
    private static String lotteryName = "";
    /**
     * Filled on the background thread in fetchLotteries and read on the main thread in
     * showLotteries.
     */
    List<LotteryKinds> lotteryKinds = new ArrayList<LotteryKinds>();
    public LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_copy_list);
        // Must run before any bound field is used.
        ButterKnife.bind(this);
        topMatchSingle.setText(getString(R.string.copy1));
        topMatchMultiple.setText(getString(R.string.lottery_hm));
        topMatchSingle.setSelected(true);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();


        // With lotteryId 72 this shows the football label; otherwise it shows the stored
        // lotteryName, which is empty until a choice is made.
        updateTitle();

        tabs.setSelectedPosition(0);
        viewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), titles));
        tabs.setViewPager(viewPager);

        if (UserInfo.isLogin()){
            //已经登录
            userId = SoftApplication.userInfo.Id;
        }
    }

    @OnClick({R.id.top_ll_back, R.id.top_cp_choice, R.id.top_match_multiple, R.id.top_match_single})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                // Starts MainActivity rather than finishing this activity.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.top_cp_choice:
                //彩种选择
                if (!choosing) {
                    choosing = true;
                    // The string argument is ignored by fetchLotteries.
                    new GetCopyOrCoBuyLots().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }

                break;
            case R.id.top_match_multiple:
                //我要合买
                Intent iCoBuy = new Intent(this, MainActivity.class);
                iCoBuy.putExtra("position", 2);
                startActivity(iCoBuy);
                break;
            case R.id.top_match_single:
                // Only switches the selected state of the two header labels.
                topMatchMultiple.setSelected(false);
                topMatchSingle.setSelected(true);
                break;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    /**
     * 彩种选择结果回调接口
     */
    PopUtils.SetPlays mSetPlays = new PopUtils.SetPlays() {
        @Override
        public void onPlaySelected(int id, String name) {
            // Updates the label and the static selection before the fragments refresh.
            topCpLotteryName.setText(name);
            lotteryName = name;
            lotteryId = id;
            refreshFragments();
        }
    };

    /**
     * Fragments the pager has not created yet are null and skipped.
     */
    private void refreshFragments() {
        if (copyFragment1 != null) {
            copyFragment1.refresh();
        }
        if (copyFragment2 != null) {
            copyFragment2.refresh();
        }
        if (copyFragment3 != null) {
            copyFragment3.refresh();
        }
        if (copyWinFragment != null) {
            copyWinFragment.refresh();
        }

        if (copyFragment5 != null) {
            copyFragment5.refresh();
        }

    }

    public class TitlePageAdapter extends FragmentPagerAdapter {
        String[] titles;

        public TitlePageAdapter(FragmentManager fm, String[] titles) {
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
            // FragmentPagerAdapter reuses a fragment already held by the FragmentManager and calls
            // getItem only when none exists. Storing the returned item keeps the fields pointing
            // at the fragments actually shown, including after the activity is recreated.
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    copyFragment1 = (CopyOther) item;
                    break;
                case 1:
                    copyFragment2 = (CopyOther) item;
                    break;
                case 2:
                    copyFragment3 = (CopyOther) item;
                    break;
                case 3:
                    // Position 3 must hold a CopyWin, or this cast fails.
                    copyWinFragment = (CopyWin) item;
                    break;
                case 4:
                    copyFragment5 = (CopyOther) item;
                    break;
                default:
                    break;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions above 4 return null, but getCount is 5, so they are not requested.
            Fragment fragment = null;
            Bundle bundle = null;
            switch (position) {
                //人气
                case 0:
                    // Arguments are built only once, so LotId and UserId keep the values they had
                    // when the fragment was created.
                    if (copyFragment1 == null) {
                        copyFragment1 = new CopyOther();
                        bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        bundle.putInt("LotId", lotteryId);
                        bundle.putInt("UserId", userId);
                        copyFragment1.setArguments(bundle);
                    }
                    fragment = copyFragment1;
                    break;
                //战绩
                case 1:
                    if (copyFragment2 == null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("Type", 2);
                        bundle2.putInt("LotId", lotteryId);
                        bundle2.putInt("UserId", userId);
                        copyFragment2 = new CopyOther();
                        copyFragment2.setArguments(bundle2);
                    }
                    fragment = copyFragment2;
                    break;
                //金额
                case 2:
                    if (copyFragment3 == null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("Type", 3);
                        bundle2.putInt("LotId", lotteryId);
                        bundle2.putInt("UserId", userId);
                        copyFragment3 = new CopyOther();
                        copyFragment3.setArguments(bundle2);
                    }
                    fragment = copyFragment3;
                    break;
                //中奖
                case 3:
                    if (copyWinFragment == null) {
                        copyWinFragment = new CopyWin();
                        bundle = new Bundle();
                        bundle.putInt("Type", 4);
                        bundle.putInt("LotId", lotteryId);
                        bundle.putInt("UserId", userId);
                        copyWinFragment.setArguments(bundle);

                    }

                    fragment = copyWinFragment;
                    break;
                //关注
                case 4:
                    if (copyFragment5 == null) {
                        copyFragment5 = new CopyOther();
                        bundle = new Bundle();
                        bundle.putInt("Type", 5);
                        bundle.putInt("LotId", lotteryId);
                        bundle.putInt("UserId", userId);
                        copyFragment5.setArguments(bundle);
                    }
                    fragment = copyFragment5;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

    /**
     * 彩种更新
     */
    private void updateTitle() {
        switch (lotteryId) {
            case 72:
                topCpLotteryName.setText(getString(R.string.lottery_footBall));
                break;
            default:
                topCpLotteryName.setText(lotteryName);
                break;
        }
    }

    /**
     * 跟单彩种select
     **/
    class GetCopyOrCoBuyLots extends AsyncTask<String, Integer, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            // Runs on the executor thread, not the main thread.
            return
                    fetchLotteries(strings);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is either the marker string or null from fetchLotteries.
            showLotteries((String) o);
        }

        protected String fetchLotteries(String... params) {
            AppCall call = Scheme.getCopyOrCobuyLots(1);
            try {
                // Parses only when Error is empty and Result is present; otherwise null is
                // returned.
                if ("".equals(call.Error) && (call.Result != null)) {
                    lotteryKinds.clear();
                    JSONObject obj = new JSONObject(call.Result.toString());
                    // Each key is read as a lottery id and its value as the name. A key that does
                    // not parse as an int or a value that is not a String throws, which is caught
                    // below and returns null, possibly with lotteryKinds partly filled.
                    Iterator keys = obj.keys();
                    while (keys.hasNext()) {
                        LotteryKinds line = new LotteryKinds();
                        String key = String.valueOf(keys.next());
                        String string = (String) obj.get(key);

                        line.setLotName(string);
                        line.setLotteryId(Integer.parseInt(key));
                        int sortId = LotteryKinds.getLotterySort(Integer.parseInt(key));
                        line.setSortId(sortId);
                        lotteryKinds.add(line);
                    }
                    // Orders the list by the sort ids assigned above.
                    LotteryKinds.sortList(lotteryKinds);
                    // Any non-null return makes showLotteries open the popup.
                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showLotteries(String result) {
            super.onPostExecute(result);
            if(result!=null){
                // Opens the chooser with the current lotteryId; a choice comes back through
                // mSetPlays.
                PopUtils.showLotteryPlaysPopup(CopyList.this, lotteryKinds, topCpLotteryName, lotteryId, mSetPlays);
            }
            // Cleared whether or not the fetch succeeded, so the chooser can be tapped again.
            choosing = false;
        }
    }
}
