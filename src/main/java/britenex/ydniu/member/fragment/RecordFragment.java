/*
 * Shows two swipeable pages, each an InputExpenditure list, under a tab strip, with summary text
 * above them that the pages fill in. The pager adapter creates a page the first time its position
 * is shown and keeps it in pages, so later visits reuse the same view and loaded rows. Pages call
 * setLeftStats or setRightStats after each load, and setMode forwards a new value to every created
 * page through setMonth.
 */
package britenex.ydniu.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

public class RecordFragment extends Fragment{

    @Bind(R.id.zjtj_tab)
    PagerSlidingTabStrip tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tv_left_explain)
    public TextView tv_left_explain;
    @Bind(R.id.tv_right_explain)
    public TextView tv_right_explain;
    @Bind(R.id.tv_left_money)
    public TextView tv_left_money;
    @Bind(R.id.tv_right_money)
    public TextView tv_right_money;

    String[] titles;
    //0是红包，1是打赏
    public int type;
    /**
     * Created pages, keyed by pager position.
     */
    HashMap<Integer, InputExpenditure> pages = new HashMap<Integer, InputExpenditure>();

    public int mode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present and hold "type", which is passed to each page as
        // its mode.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.fragment_record1, null);
        ButterKnife.bind(this, root);
        // Two empty titles; their count fixes the pager at two pages.
        titles = new String[]{"", ""};
        viewPager.setAdapter(new MyPageAdapter());
        tab.setViewPager(viewPager);
        tab.setSelectedPosition(0);
        return root;
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left: {
                tab.setSelectedPosition(0);
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.ll_right: {
                tab.setSelectedPosition(1);
                viewPager.setCurrentItem(1);
                break;
            }
        }
    }

    /**
     * For type 0 the label includes the count, otherwise only the label is shown; the money text
     * is used as given, so "0.0" shows as 0.0元.
     */
    public void setLeftStats(String num, String money) {
        if (type == 0) tv_left_explain.setText("共收到(" + num + "个)");
        else tv_left_explain.setText("共收到");
        tv_left_money.setText(money + "元");
    }

    public void setRightStats(String num, String money){
        if (type == 0) tv_right_explain.setText("共发出(" + num + "个)");
        else tv_right_explain.setText("共打赏");
        tv_right_money.setText(money + "元");
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Pages not yet created pick up the new value at creation, since instantiateItem passes
        // mode.
        if (pages.size() > 0) {
            for (InputExpenditure page : pages.values()) {
                page.setMonth(mode);
            }
        }
    }

    class MyPageAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject( View arg0,  Object arg1) {
            // instantiateItem returns the page view itself, so identity matches object to view.
            return arg1 == arg0;
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position) {
            if (!pages.containsKey(position)) {
                // Arguments follow InputExpenditure's constructor order: this fragment's type
                // becomes the page's mode, the position its type, and mode its month.
                pages.put(position, new InputExpenditure(getContext(), type, position ,mode, RecordFragment.this));
            }
            InputExpenditure page = pages.get(position);
            // A cached page's view may still sit in a container from an earlier instantiation; it
            // is detached first because a view can have only one parent.
            ViewGroup parent = (ViewGroup) page.getView().getParent();
            if (parent != null) {
                parent.removeView(page.getView());
            }
            container.addView(page.getView());
            return page.getView();
        }
    }
}
