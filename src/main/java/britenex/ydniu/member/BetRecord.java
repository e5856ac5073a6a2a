/*
 * Shows a user's bet records as four swipeable tabs under a header that names the lottery being
 * filtered. Each tab is a Record_Current fragment given its own Type and OpenState pair. onCreate
 * binds views, shows a loading dialog, reads the starting lottery from the launching intent into
 * the static selectedLotId, then attaches the pager adapter to the tab strip. Picking another
 * lottery from the popup updates selectedLotId and the header, then asks each fragment created so
 * far to reload. The adapter records each live fragment in a field so those reloads reach the
 * instances the pager actually shows.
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

import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.member.fragment.Record_Current;
import britenex.ydniu.widget.LoadingDialog;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BetRecord extends FragmentActivity {

    private LoadingDialog loadingDialog;

    /**
     * The lottery filter is static, so it outlives this activity; -1 stands for all lotteries, and
     * onCreate overwrites it from the intent each time the screen opens.
     */
    public static int selectedLotId = -1;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip betRecordTabs;
    @Bind(R.id.viewPager)
    ViewPager recordViewPager;
    @Bind(R.id.top_kinds_title)
    TextView topKindsTitle;
    @Bind(R.id.top_kinds)
    LinearLayout ll_top_kinds;
    @Bind(R.id.text_plays_tips)
    TextView textViewTips;

    /**
     * Filled in by the adapter and null until the pager creates the matching tab, which is why
     * refreshRecords checks each one.
     */
    private Record_Current allRecords;
    private Record_Current singleRecords;
    private Record_Current winRecords;
    private Record_Current jointRecords;

    /**
     * The array order fixes each tab's position, which getItem and instantiateItem map to
     * fragments by index.
     */
    private String[] tabTitles = {"全部", "单期", "合买", "中奖"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_record);
        // Binding must come before any use of the annotated fields below, since they are null
        // until then.
        ButterKnife.bind(this);
        textViewTips.setText(getString(R.string.lots));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Runs after binding because it writes to topKindsTitle.
        loadLotFromIntent();
        betRecordTabs.setSelectedPosition(0);
        recordViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), tabTitles));
        betRecordTabs.setViewPager(recordViewPager);
    }

    /**
     * Public so other code can close the dialog opened in onCreate; the null check covers a call
     * made before onCreate has created it.
     */
    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.top_ll_back, R.id.top_kinds, R.id.top_chase_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.top_kinds:
                PopUtils.showDataSetPlaysPopup(this, ll_top_kinds, selectedLotId, 0, new PopUtils.SetPlays() {
                    @Override
                    public void onPlaySelected(int lotId, String name) {
                        // Stored before refreshRecords runs, so the new value is already in place
                        // when the reloads start.
                        selectedLotId = lotId;
                        topKindsTitle.setText(name);
                        refreshRecords();
                    }
                });
                break;
            case R.id.top_chase_record:
                startActivity(new Intent(this, ChaseDetail.class));
                break;
            default:
                break;
        }
    }

    private void refreshRecords() {
        if (allRecords != null) allRecords.reload();
        if (singleRecords != null) singleRecords.reload();
        if (jointRecords != null) jointRecords.reload();
        if (winRecords != null) winRecords.reload();
    }

    /**
     * With no extras the header shows the all-lotteries label and the id is -1; with extras, a
     * missing LotId key yields 0 from Bundle.getInt, not -1.
     */
    private void loadLotFromIntent() {
        if (getIntent().getExtras() != null) {
            String lotName = getIntent().getExtras().getString("LotName");
            topKindsTitle.setText(lotName);
            selectedLotId = getIntent().getExtras().getInt("LotId");
        } else {
            selectedLotId = -1;
            topKindsTitle.setText("全部彩种");
        }
    }

    private class TitlePageAdapter extends FragmentPagerAdapter {
        String[] titles;

        public TitlePageAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        /**
         * FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
         * example after the activity is recreated, without calling getItem; capturing the returned
         * item here keeps the fields pointing at the live instances.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0: allRecords = (Record_Current) item; break;
                case 1: singleRecords = (Record_Current) item; break;
                case 2: jointRecords = (Record_Current) item; break;
                case 3: winRecords = (Record_Current) item; break;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a fragment already stored in its field, otherwise creates one with its
            // arguments; for example position 3 yields Type 2 with OpenState 2, while position 0
            // uses Type 2 with OpenState -1. Positions outside 0 to 3 would return null, and
            // getCount's limit of four keeps the pager within that range.
            Record_Current frag = null;
            switch (position) {
                case 0: {
                    if (allRecords == null) {
                        allRecords = new Record_Current();
                        Bundle args = new Bundle();
                        args.putInt("Type", 2);
                        args.putInt("OpenState", -1);
                        allRecords.setArguments(args);
                    }
                    frag = allRecords;
                    break;
                }
                case 1:
                    if (singleRecords == null) {
                        singleRecords = new Record_Current();
                        Bundle args = new Bundle();
                        args.putInt("Type", 0);
                        args.putInt("OpenState", -1);
                        singleRecords.setArguments(args);
                    }
                    frag = singleRecords;
                    break;
                case 2: {
                    if (jointRecords == null) {
                        Bundle args = new Bundle();
                        args.putInt("Type", 1);
                        args.putInt("OpenState", -1);
                        jointRecords = new Record_Current();
                        jointRecords.setArguments(args);
                    }
                    frag = jointRecords;
                    break;
                }
                case 3:
                    if (winRecords == null) {
                        Bundle args = new Bundle();
                        args.putInt("Type", 2);
                        args.putInt("OpenState", 2);
                        winRecords = new Record_Current();
                        winRecords.setArguments(args);
                    }
                    frag = winRecords;
                    break;
            }
            return frag;
        }
    }
}
