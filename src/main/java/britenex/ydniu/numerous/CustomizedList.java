/*
 * Shows a tabbed screen of three BuyCustomized lists, plus a link to the user's own entries.
 * onCreate binds the views before reading the tab names and attaching the MyPager adapter. The
 * adapter's getCount and getPageTitle read tabNames, and the tab strip is given the pager only
 * after the pager has its adapter. The adapter keeps one fragment per position in activity fields.
 * Each fragment is created once, with a "Type" argument of 1, 3 or 4.
 */
package britenex.ydniu.numerous;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login;
import britenex.ydniu.numerous.fragment.BuyCustomized;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 定制 合买
 */

public class CustomizedList extends FragmentActivity {


    MyPager pagerAdapter;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_list);
        // Must run before the lines below, because viewPager and tabs stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        // getCount returns this array's length, while getItem returns null for any position past
        // 2.
        tabNames = getResources().getStringArray(R.array.CustomizedListNames);
        pagerAdapter = new MyPager(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        tabs.setSelectedPosition(0);
    }


    @OnClick({R.id.top_pay_return,  R.id.tv_my_customized})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_pay_return:
                finish();
                break;
            case R.id.tv_my_customized://我的合买
                // Logged-in users open CustomizedCenter; everyone else is sent to Login instead.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(CustomizedList.this, CustomizedCenter.class));
                } else {
                    startActivity(new Intent(CustomizedList.this, Login.class));
                }
                break;
            default:
                break;
        }
    }


    String[] tabNames;

    /**
     * Created lazily in getItem and kept for the activity's lifetime. Their names follow the Type
     * values 1, 3 and 4, not the tab positions.
     */
    BuyCustomized typeOneFragment, typeThreeFragment, typeFourFragment;

    class MyPager extends FragmentPagerAdapter {

        public MyPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps position to Type as 0→1, 1→3 and 2→4. For example, tab 1 yields a fragment
            // whose arguments hold Type=3.
            switch (position) {
                case 0:
                    if (typeOneFragment == null) {
                        typeOneFragment = new BuyCustomized();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        typeOneFragment.setArguments(bundle);
                    }
                    return typeOneFragment;
                case 1:
                    if (typeThreeFragment == null) {
                        typeThreeFragment = new BuyCustomized();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        typeThreeFragment.setArguments(bundle);
                    }
                    return typeThreeFragment;
                case 2:
                    if (typeFourFragment == null) {
                        typeFourFragment = new BuyCustomized();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 4);
                        typeFourFragment.setArguments(bundle);
                    }
                    return typeFourFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from tabNames, so the tab strip shows the array entries in
            // order.
            return tabNames[position];
        }
    }
}
