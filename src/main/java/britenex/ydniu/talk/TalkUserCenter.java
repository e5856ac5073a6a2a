/*
 * Shows one user's talk area as three swipeable tabs: that user's posts, that user's replies, and
 * the notices tab. onCreate takes the user code from the intent, or from SoftApplication.userInfo
 * when the intent has none, and wires a ViewPager to the tab strip. The inner pager adapter passes
 * that code to the first two tab fragments. Each time the screen resumes, the shared unread notice
 * count in App is set back to zero.
 */
package britenex.ydniu.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.talk.fragment.Talk_UserMsg;
import britenex.ydniu.talk.fragment.Talk_publish2;
import britenex.ydniu.talk.fragment.Talk_userReply2;
import britenex.ydniu.widget.PagerSlidingTabStrip;

/**
 * My talk centre: my posts, my replies and the notices sent to me (where unread notices are read,
 * so the unread count starts again from zero).
 */
public class TalkUserCenter extends BaseFragmentActivity {
    /**
     * The tab titles; their count also sets the page count and the offscreen limit, and getItem
     * gives any position past 1 a notices fragment.
     */
    private final String[] titles = {"说说", "回复", "消息"};
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_user_center);
        userCode = getIntent().getStringExtra(AppStr.userCodeKey);
        // With no code in the intent, the page shows the area of the user held in
        // SoftApplication.userInfo.
        if (userCode == null) {
            userCode = SoftApplication.userInfo.Code;
        }
        ((TextView) findViewById(R.id.top_uc_title)).setText(SoftApplication.userInfo.Name);
        findViewById(R.id.top_uc_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // A limit equal to the page count keeps all three fragments alive while swiping between
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new UserPager(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setSelectedPosition(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so notices that arrived while it was in the
        // background are also counted as read.
        App.unreadNoticeCount = 0;
    }

    class UserPager extends FragmentPagerAdapter {

        UserPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 get the profile's user code; every other position gets the notices
            // fragment, which takes no user code.
            if (position == 0) {
                return Talk_publish2.newInstance(position, userCode);
            } else if (position == 1) {
                return Talk_userReply2.newInstance(position, userCode);
            }
            return Talk_UserMsg.newInstance(position);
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
