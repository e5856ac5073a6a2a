/*
 * Shows a five-tab pager of lists filtered by a chosen lottery and the logged-in user, with header
 * buttons that open other screens or pick a lottery. Picking a lottery fetches the lottery list on
 * a background task, shows a popup, and stores the choice in static fields. refreshFragments then
 * pushes the choice into whichever page fragments already exist. The inner pager adapter creates
 * each page once, with arguments taken from the current selection and user id. It also recaptures
 * fragments the FragmentManager returns, so the page fields stay in step with what is on screen.
 */
package britenex.ydniu.numerous;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LotteryKinds;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.numerous.fragment.NumerousOther;
import britenex.ydniu.numerous.fragment.NumerousWin;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class NumerousList extends Fragment {


    @Bind(R.id.top_match_multiple)
    TextView topMatchMultiple;
    @Bind(R.id.top_match_single)
    TextView topMatchSingle;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Title order must match the positions handled in getItem and instantiateItem (0 to 4), and
     * getCount is taken from this array's length.
     */
    private String[] tabTitles = {"进度", "战绩", "金额", "中奖", "关注"};
    /**
     * These page references stay null until the pager creates or restores that page;
     * refreshFragments skips the null ones.
     */
    private NumerousWin winFragment;
    private NumerousOther amountFragment;
    private NumerousOther battleFragment;
    private NumerousOther followFragment;
    private NumerousOther progressFragment;
    @Bind(R.id.tv_customized)
    TextView tv_customized;


    public NumerousList() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is used below, since the fields are
        // null until then.
        View v = View.inflate(getActivity(), R.layout.activity_numerous_list, null);
        ButterKnife.bind(this, v);
        topMatchSingle.setText(getString(R.string.copy1));
        topMatchMultiple.setText(getString(R.string.lottery_hm));
        topMatchMultiple.setSelected(true);
        tv_customized.setVisibility(View.VISIBLE);

        // Because the selection is static, a recreated fragment shows the last chosen lottery
        // name, or the all-lotteries label while the id is 0.
        updateTopLotteryName();
        tabs.setSelectedPosition(0);
        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than the activity.
        viewPager.setAdapter(new TitlePageAdapter(getChildFragmentManager(), tabTitles));
        tabs.setViewPager(viewPager);
        // userId stays 0 when nobody is logged in, and getItem copies it into each page's
        // arguments.
        if (UserInfo.isLogin()) {
            userId = SoftApplication.userInfo.Id;
        }


        return v;
    }

    @OnClick({R.id.top_match_single, R.id.top_match_multiple, R.id.top_cp_choice,R.id.tv_customized})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_customized:
                startActivity(new Intent(getActivity(), CustomizedList.class));
                break;
            // Only toggles the selected state of the two header labels; the pager is not changed.
            case R.id.top_match_multiple:
                topMatchSingle.setSelected(false);
                topMatchMultiple.setSelected(true);
                break;
            case R.id.top_match_single:
                this.startActivity(new Intent(this.getActivity(), CopyList.class));
                break;
            // lotteriesLoading blocks a second fetch while one is in flight; onPostExecute clears
            // it whether or not the fetch succeeded. The empty-string argument is not read by
            // doInBackground.
            case R.id.top_cp_choice:
                if (!lotteriesLoading) {
                    lotteriesLoading = true;
                    GetCopyOrCoBuyLots getCopyOrCoBuyLots = new GetCopyOrCoBuyLots();
                    getCopyOrCoBuyLots.executeOnExecutor(Executors.newCachedThreadPool(), "");
                }


                break;
        }
    }

    private class TitlePageAdapter extends FragmentPagerAdapter {
        String[] titles;

        private TitlePageAdapter(FragmentManager fm, String[] titles) {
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

        /**
         * FragmentPagerAdapter.instantiateItem returns an existing fragment found by tag without
         * calling getItem (for example after recreation), so the page fields are reassigned here.
         * The casts assume each position holds the type getItem creates for it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0: progressFragment = (NumerousOther) item; break;
                case 1: battleFragment = (NumerousOther) item; break;
                case 2: amountFragment = (NumerousOther) item; break;
                case 3: winFragment = (NumerousWin) item; break;
                case 4: followFragment = (NumerousOther) item; break;
            }
            return item;
        }

        /**
         * Builds each page once. Its arguments snapshot the lottery id and user id at creation
         * time, with Type 1, 2 and 3 for the first three tabs and 0 for the last two. Later
         * lottery changes reach a page through setLotId, not through these arguments.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (progressFragment == null) {
                        progressFragment = new NumerousOther();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        bundle.putInt("LotId", selectedLotteryId);
                        bundle.putInt("UserId", userId);
                        progressFragment.setArguments(bundle);
                    }
                    fragment = progressFragment;
                    break;
                case 1:
                    if (battleFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 2);
                        bundle.putInt("LotId", selectedLotteryId);
                        bundle.putInt("UserId", userId);
                        battleFragment = new NumerousOther();
                        battleFragment.setArguments(bundle);
                    }
                    fragment = battleFragment;
                    break;
                case 2:
                    if (amountFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        bundle.putInt("LotId", selectedLotteryId);
                        bundle.putInt("UserId", userId);
                        amountFragment = new NumerousOther();
                        amountFragment.setArguments(bundle);
                    }
                    fragment = amountFragment;
                    break;
                case 3:
                    if (winFragment == null) {
                        winFragment = new NumerousWin();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 0);
                        bundle.putInt("LotId", selectedLotteryId);
                        bundle.putInt("UserId", userId);
                        winFragment.setArguments(bundle);
                    }
                    fragment = winFragment;
                    break;
                case 4:
                    if (followFragment == null) {
                        followFragment = new NumerousOther();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 0);
                        bundle.putInt("LotId", selectedLotteryId);
                        bundle.putInt("UserId", userId);
                        // The follow tab shares Type 0 with the win tab, and this extra key set to
                        // 1 is what sets its arguments apart.
                        bundle.putInt(AppStr.searTypeKey, 1);
                        followFragment.setArguments(bundle);
                    }
                    fragment = followFragment;
                    break;
            }
            return fragment;
        }
    }

    // 彩种选择列表
    List<LotteryKinds> lotteryKinds = new ArrayList<>();
    private boolean lotteriesLoading;
    // 当前彩种名称
    @Bind(R.id.top_cp_lottery_name)
    TextView topCpLotteryName;

    private int userId;

    /**
     * Static, so the choice outlives this fragment instance. An id of 0 is shown as all lotteries
     * by updateTopLotteryName.
     */
    public static int selectedLotteryId = 0;
    private static String selectedLotteryName = "";

    /**
     * 加载彩种列表
     */
    private class GetCopyOrCoBuyLots extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Success needs an empty Error and a non-null Result. Result is read as a JSON object
            // whose keys are numeric lottery ids and whose values are names. For example, a key
            // "5" with a value "X" gives id 5, name X and sort id getLotterySort(5). A non-numeric
            // key throws, is caught, and the method returns null.
            AppCall ret = Scheme.getCopyOrCobuyLots(2);

            try {
                if ("".equals(ret.Error) && ret.Result != null) {
                    // The list is cleared before parsing, so a failure partway through leaves only
                    // the entries added before the exception.
                    lotteryKinds.clear();
                    JSONObject json = new JSONObject(ret.Result.toString());
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        LotteryKinds lottery = new LotteryKinds();
                        String key = String.valueOf(it.next());
                        lottery.setLotName((String) json.get(key));
                        lottery.setSortId(LotteryKinds.getLotterySort(Integer.parseInt(key)));
                        lottery.setLotteryId(Integer.parseInt(key));
                        lotteryKinds.add(lottery);
                    }
                    LotteryKinds.sortList(lotteryKinds);

                    // The returned string only marks success; onPostExecute checks it for null and
                    // nothing else.
                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null activity means the fragment is detached, so the popup is skipped;
            // lotteriesLoading is still reset below.
            if (result != null && getActivity() != null) {
                PopUtils.showLotteryPlaysPopup(getActivity(), lotteryKinds, topCpLotteryName, selectedLotteryId, new PopUtils.SetPlays() {

                    @Override
                    public void onPlaySelected(int playsId, String name) {
                        topCpLotteryName.setText(name);
                        selectedLotteryName = name;
                        selectedLotteryId = playsId;
                        refreshFragments();
                    }
                });
            }
            lotteriesLoading = false;
        }


    }

    /**
     * Sends the current id to each page that already exists. Pages not yet created receive it
     * through their arguments in getItem instead.
     */
    private void refreshFragments() {
        if (progressFragment != null) {
            progressFragment.setLotId(selectedLotteryId);
        }
        if (battleFragment != null) {
            battleFragment.setLotId(selectedLotteryId);
        }
        if (amountFragment != null) {
            amountFragment.setLotId(selectedLotteryId);
        }
        if (winFragment != null) {
            winFragment.setLotId(selectedLotteryId);
        }
        if (followFragment != null) {
            followFragment.setLotId(selectedLotteryId);
        }
    }

    /**
     * Id 0 shows the allLots string, and any other id shows the stored name from the last popup
     * choice.
     */
    private void updateTopLotteryName() {
        switch (selectedLotteryId) {
            case 0:
                topCpLotteryName.setText(getString(R.string.allLots));
                break;
            default:
                topCpLotteryName.setText(selectedLotteryName);
                break;
        }
    }

}
