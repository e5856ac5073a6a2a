/*
 * Screen that lists chase records in four tabs, each a Chase_All fragment filtered by a chase type
 * and a lottery id. onCreate binds views, resets the static lotteryId to -1, and attaches a pager
 * whose adapter builds or recovers one fragment per tab and caches it in a field of the activity.
 * Picking a kind from the popup stores the picked position in lotteryId, updates the title and
 * pushes the new filter into every cached fragment. Fragments created later read lotteryId from
 * their arguments instead. Back starts MainActivity with a position extra of 3.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.member.fragment.Chase_All;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChaseDetail extends FragmentActivity {

    @Bind(R.id.top_kinds_title)
    TextView topKindsTitle;
    @Bind(R.id.text_plays_tips)
    TextView textViewTips;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip chaseTabs;
    @Bind(R.id.viewPager)
    ViewPager chaseViewPager;
    @Bind(R.id.top_kinds)
    LinearLayout topKinds;

    /**
     * Tab order fixes the chase type code: index 0 uses -1, 1 uses 0, 2 uses 1 and 3 uses 2, in
     * both getItem and refreshChases.
     */
    private String[] tabTitles = {"全部", "未完成", "已完成", "已中奖"};

    /**
     * Static, so it outlives any one activity instance and is shared by all of them; -1 is the
     * value paired with the all-kinds title set in onCreate.
     */
    public static int lotteryId = -1;
    /**
     * Each stays null until the adapter creates or restores that tab; refreshChases skips the null
     * ones.
     */
    private Chase_All allChase, unfinishedChase, finishedChase, wonChase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chase);
        ButterKnife.bind(this);
        textViewTips.setText(getString(R.string.lots));
        // The reset is needed because the static field may still hold a previous instance's
        // selection.
        lotteryId = -1;
        topKindsTitle.setText("全部彩种");
        chaseTabs.setSelectedPosition(0);
        // The adapter reads lotteryId when it builds fragment arguments, so it must be attached
        // after the reset above.
        chaseViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), tabTitles));
        chaseTabs.setViewPager(chaseViewPager);
    }

    @OnClick({R.id.top_ll_back, R.id.top_kinds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.top_kinds:
                PopUtils.showDataSetPlaysPopup(this, topKinds, lotteryId, 1,
                        new PopUtils.SetPlays() {

                            @Override
                            public void onPlaySelected(int pos, String name) {
                                // For example, picking position 5 sets lotteryId to 5; cached tabs
                                // get it through refreshChases, and tabs not built yet read it in
                                // getItem.
                                lotteryId = pos;
                                topKindsTitle.setText(name);
                                refreshChases();
                            }
                        });
                break;
        }
    }

    /**
     * Each live tab keeps its own chase type and takes the shared lotteryId, so with lotteryId 5
     * the finished tab gets updateFilter(1, 5).
     */
    private void refreshChases() {
        if (allChase != null) {
            allChase.updateFilter(-1, lotteryId);
        }
        if (unfinishedChase != null) {
            unfinishedChase.updateFilter(0, lotteryId);
        }
        if (finishedChase != null) {
            finishedChase.updateFilter(1, lotteryId);
        }
        if (wonChase != null) {
            wonChase.updateFilter(2, lotteryId);
        }
    }

    /**
     * Inner class so that it can write the activity's cached fragment fields.
     */
    public class TitlePageAdapter extends FragmentPagerAdapter {
        String[] titles;

        public TitlePageAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is not range-checked; it relies on the pager asking only for 0 to
            // getCount() - 1.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments bypass getItem, so cache whatever the pager actually shows.
            Object item = super.instantiateItem(container, position);
            // The position-to-field mapping matches getItem, so restored and newly created
            // fragments land in the same field; the instanceof test guards the cast.
            if (item instanceof Chase_All) {
                switch (position) {
                    case 0:
                        allChase = (Chase_All) item;
                        break;
                    case 1:
                        unfinishedChase = (Chase_All) item;
                        break;
                    case 2:
                        finishedChase = (Chase_All) item;
                        break;
                    case 3:
                        wonChase = (Chase_All) item;
                        break;
                }
            }
            return item;
        }

        /**
         * Called only when the FragmentManager has no fragment for that position; an already
         * cached fragment is reused rather than rebuilt. Example: position 2 with lotteryId 5
         * yields finishedChase with arguments lotteryId 5 and chaseType 1. A position outside 0 to
         * 3 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Chase_All fragment = null;
            switch (position) {
                case 0:
                    if (allChase == null) {
                        allChase = new Chase_All();
                        Bundle b = new Bundle();
                        // The lottery id is fixed in the arguments at creation time; later changes
                        // reach this fragment only through updateFilter.
                        b.putInt("lotteryId", lotteryId);
                        b.putInt("chaseType", -1);
                        allChase.setArguments(b);
                    }
                    fragment = allChase;
                    break;
                case 1:
                    if (unfinishedChase == null) {
                        unfinishedChase = new Chase_All();
                        Bundle b = new Bundle();
                        b.putInt("lotteryId", lotteryId);
                        b.putInt("chaseType", 0);
                        unfinishedChase.setArguments(b);
                    }
                    fragment = unfinishedChase;
                    break;
                case 2:
                    if (finishedChase == null) {
                        finishedChase = new Chase_All();
                        Bundle b = new Bundle();
                        b.putInt("lotteryId", lotteryId);
                        b.putInt("chaseType", 1);
                        finishedChase.setArguments(b);
                    }
                    fragment = finishedChase;
                    break;
                case 3:
                    if (wonChase == null) {
                        wonChase = new Chase_All();
                        Bundle b = new Bundle();
                        b.putInt("lotteryId", lotteryId);
                        b.putInt("chaseType", 2);
                        wonChase.setArguments(b);
                    }
                    fragment = wonChase;
                    break;
            }

            return fragment;
        }
    }
}
