/*
 * Shows a two-page screen in a ViewPager with a tab strip, plus two separate header TextViews that
 * act as a second set of tabs. selectTab keeps the selected state of the header tabs in step with
 * the pager. A page swipe calls it from onPageSelected, and a header tap calls it and then moves
 * the pager. The adapter builds each page fragment once and keeps it in activity fields, and
 * onResume and onPause report session time to the analytics agent.
 */
package britenex.ydniu.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.talk.fragment.Video_Live;
import britenex.ydniu.talk.fragment.Video_Teaching;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import com.umeng.analytics.MobclickAgent;

/***精彩视频界面
 *
 */
public class Video_activity extends FragmentActivity {

    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

    /**
     * Page titles for the tab strip; their count also sets how many pages the adapter reports, so
     * only positions 0 and 1 are ever requested.
     */
    String[] tabTitles = {"数字彩", "竞技彩"};

    Video_Teaching teachingFragment;
    Video_Live liveFragment, secondLiveFragment;
    DisplayMetrics displayMetrics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_img);
        initViews();
        bindListeners();
    }

    private LinearLayout topReturnView;
    private TextView jxspTab, fctcTab;

    private void initViews() {
        topReturnView = (LinearLayout) findViewById(R.id.top_uc_return);
        TextView text_title = (TextView) findViewById(R.id.top_uc_title);
        text_title.setText("精彩视频");
        jxspTab = (TextView) findViewById(R.id.video_jxsp);
        fctcTab = (TextView) findViewById(R.id.video_fctc);
        displayMetrics = this.getResources().getDisplayMetrics();
        viewPager = (ViewPager) findViewById(R.id.talk_img_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.talk_img_tabs);
        tabStrip.setSelectedPosition(0);
        // Sets the header tabs to page 0 before the adapter is attached, matching the pager's
        // starting page.
        selectTab(0);
        viewPager.setAdapter(new VideoPageAdapter(getSupportFragmentManager(), tabTitles));
        tabStrip.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab(int position) {

        // Positions other than 0 and 1 leave both header tabs unchanged.
        switch (position) {
            case 0:
                jxspTab.setSelected(true);
                fctcTab.setSelected(false);
                break;
            case 1:
                jxspTab.setSelected(false);
                fctcTab.setSelected(true);
                break;
        }
    }

    private void bindListeners() {
        // Each view gets its own listener instance, but all of them share one switch on the
        // clicked view's id.
        topReturnView.setOnClickListener(new onclick());
        jxspTab.setOnClickListener(new onclick());
        fctcTab.setOnClickListener(new onclick());
    }

    class onclick implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_uc_return:
                    finish();
                    break;
                case R.id.video_jxsp:
                    selectTab(0);
                    // setCurrentItem fires onPageSelected when the page changes, which calls
                    // selectTab again with the same position.
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.video_fctc:
                    selectTab(1);
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    public class VideoPageAdapter extends FragmentPagerAdapter {

        String[] titles;

        public VideoPageAdapter(FragmentManager fm, String[] titles) {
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
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when the fragment manager does not
            // already hold its fragment, and the cached fields make repeated calls return the same
            // instance; a position with no case returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (teachingFragment == null) {
                        teachingFragment = new Video_Teaching();
                    }
                    fragment = teachingFragment;
                    break;
                case 1:
                    if (liveFragment == null) {
                        liveFragment = new Video_Live();
                    }
                    fragment = liveFragment;
                    break;
                case 2:
                    if (secondLiveFragment == null) {
                        secondLiveFragment = new Video_Live();
                    }
                    fragment = secondLiveFragment;
                    break;
            }
            return fragment;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
