/*
 * An activity showing account history in three tabs (all, recharge, withdrawal) on a ViewPager
 * with a tab strip, plus a date-range picker in the top bar. Picking a range stores its index in
 * the static selectedDate, relabels the picker and pushes the index into each tab fragment that
 * exists. The pager adapter keeps the three fragment fields pointed at the instances the
 * FragmentManager actually shows.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.member.fragment.Account_Draw;
import britenex.ydniu.member.fragment.Account_Recharge;
import britenex.ydniu.member.fragment.Account_all;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 帐户明细
 */
public class AccountDetails extends FragmentActivity {
    @Bind(R.id.top_back_text)
    TextView                    topBackText;
    @Bind(R.id.top_set_Time)
    TextView                    topSetTime;
    @Bind(R.id.account_tabs)
    PagerSlidingTabStrip        accountTabs;
    @Bind(R.id.account_pager)
    ViewPager                   accountPager;


    Account_all                 allFragment;
    Account_Draw                drawFragment;
    Account_Recharge            rechargeFragment;
    /**
     * Order must match the positions in getItem and instantiateItem: 0 all, 1 recharge, 2
     * withdrawal.
     */
    String[]                    tabTitles    = new String[]{"全部", "充值", "提款"};
    private String[]            dateOptions  = new String[]{"今天", "近一周", "近一月", "近三月"};
    /**
     * An index into dateOptions, so it must stay between 0 and 3; the default 1 selects "近一周".
     * Being static, it outlives this activity instance.
     */
    public static int           selectedDate = 1;


    @OnClick({R.id.top_ll_back, R.id.top_set_Time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_set_Time:
                // The callback receives the chosen option's index, which is used as-is for both
                // the label and the fragments.
                PopUtils.showTextChoices(this, topSetTime, dateOptions, new PopUtils.DateSet() {
                    @Override
                    public void onDateSelected(int index) {
                        selectedDate = index;
                        updateTimeLabel();
                        refreshFragments();
                    }
                });
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        topBackText.setText(getString(R.string.account_detail));
        updateTimeLabel();

        accountTabs.setSelectedPosition(0);
        // With only three pages a limit of 3 keeps every tab fragment alive once created, so
        // refreshFragments can reach all of them.
        accountPager.setOffscreenPageLimit(3);
        accountPager.setAdapter(new AccountPageAdapter(getSupportFragmentManager(), tabTitles));
        accountTabs.setViewPager(accountPager);
    }

    private void updateTimeLabel() {
        topSetTime.setText(dateOptions[selectedDate]);
    }

    /**
     * A tab whose fragment was never created is skipped here and is not told the new range.
     */
    private void refreshFragments() {
        if (allFragment != null)
            allFragment.setDateRange(selectedDate);
        if (rechargeFragment != null)
            rechargeFragment.setDateRange(selectedDate);
        if (drawFragment != null)
            drawFragment.setDateRange(selectedDate);
    }

    public class AccountPageAdapter extends FragmentPagerAdapter {
        String[] titles;


        public AccountPageAdapter(FragmentManager fm, String[] titles) {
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
        public Fragment getItem(int positon) {
            Fragment fragment = null;
            switch (positon) {
                case 0:
                    if (allFragment == null) {
                        allFragment = new Account_all();
                    }
                    fragment = allFragment;
                    break;
                case 1:
                    if (rechargeFragment == null) {
                        rechargeFragment = new Account_Recharge();
                    }
                    fragment = rechargeFragment;
                    break;
                case 2:
                    if (drawFragment == null) {
                        drawFragment = new Account_Draw();
                    }
                    fragment = drawFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager restored instead of calling getItem.
            // Storing it here keeps refreshFragments aimed at the fragment that is actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    allFragment = (Account_all) fragment;
                    break;
                case 1:
                    rechargeFragment = (Account_Recharge) fragment;
                    break;
                case 2:
                    drawFragment = (Account_Draw) fragment;
                    break;
            }
            return fragment;
        }
    }
}
