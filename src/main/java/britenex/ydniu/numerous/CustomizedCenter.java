/*
 * Two-page pager of CustomizedCenterFragment instances that differ only in their "Type" argument.
 * The pager keeps each page it creates in fragments, so onNewIntent can reach the first page
 * directly. When the activity receives a new intent, it either passes an edited bean to that page
 * or asks it to refresh.
 */
package britenex.ydniu.numerous;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.CustomizedCenterBean;
import britenex.ydniu.numerous.fragment.CustomizedCenterFragment;
import britenex.ydniu.widget.PagerSlidingTabStrip;

/**
 * My customizations: the experts I follow (Type 1) and the users who follow me (Type 2). A plan
 * edited in MyCustomizedDetail comes back as the "bean" extra and replaces its row.
 */
public class CustomizedCenter extends BaseFragmentActivity {
    private final String[] titles = {"我的定制", "定制我的"};
    /**
     * Filled by CenterPager.getItem as the pager creates each page, and an entry is null until
     * then. FragmentPagerAdapter does not call getItem for fragments it restores, so entries can
     * stay null after recreation; onNewIntent checks for that.
     */
    private final CustomizedCenterFragment[] fragments = new CustomizedCenterFragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_center);
        findViewById(R.id.top_pay_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager.setAdapter(new CenterPager(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setSelectedPosition(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the screen.
        setIntent(intent);
        // With a bean the first tab replaces that row; without one it reloads. Only the first tab,
        // 我的定制, is touched either way.
        CustomizedCenterBean bean = (CustomizedCenterBean) intent.getSerializableExtra("bean");
        if (fragments[0] != null) {
            if (bean != null) {
                fragments[0].updateBean(bean);
            } else {
                fragments[0].refresh();
            }
        }
    }

    class CenterPager extends FragmentPagerAdapter {

        CenterPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CustomizedCenterFragment fragment = new CustomizedCenterFragment();
            Bundle bundle = new Bundle();
            // Position 0 becomes Type 1 (我的定制) and position 1 becomes Type 2 (定制我的), in the same
            // order as titles.
            bundle.putInt("Type", position + 1);
            fragment.setArguments(bundle);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
