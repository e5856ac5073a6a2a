/*
 * Supplies a ViewPager with three fixed pages, one each for the hundreds, tens and units digits,
 * and each page holds a row of number buttons above a chart list. The constructor inflates the
 * pages once, and instantiateItem and destroyItem attach and detach those same View objects, so
 * button colors and selections survive paging. Tapping a button toggles its number in that
 * position's list, recolors the button and calls refreshSelection to rebuild the summary text.
 * setChartData feeds one list of chart rows to all three chart adapters, and getSelectedLists
 * hands the live selection lists to the caller.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.Utils;
import britenex.ydniu.entity.Fc3dChartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D  直选
 *
 */

public class Fc3DZhiXPageAdapter extends PagerAdapter {
    //用于向视图中添加页面的布局
    private List<View> pageViews = new ArrayList<>();
    private Context context;
    private Fc3DZhiXAdapter hundredAdapter;
    private RecyclerView hundredList;
    private RecyclerView tenList;
    private RecyclerView unitList;
    private Fc3DZhiXAdapter tenAdapter;
    private Fc3DZhiXAdapter unitAdapter;

    /**
     * Field initializers create these lists before the constructor body runs, so buildPages can
     * hand them to the click listeners; getSelectedLists later returns these same list objects.
     */
    List<Integer> hundredSelected = new ArrayList<>();
    List<Integer> tenSelected = new ArrayList<>();
    List<Integer> unitSelected = new ArrayList<>();
    TextView selectionText;
    LinearLayout tipLayout;

    public Fc3DZhiXPageAdapter(Context context,TextView textView,LinearLayout tip) {
        this.context = context;
        this.selectionText = textView;
        this.tipLayout = tip;
        // Must run before the findViewById calls below, which read pages 0 to 2 from pageViews.
        buildPages();
        // The last argument gives each chart adapter its position: 0 for hundreds, 1 for tens and
        // 2 for units, matching the page order.
        hundredAdapter = new Fc3DZhiXAdapter(context, new ArrayList<Fc3dChartInfo>(), 0);
        tenAdapter = new Fc3DZhiXAdapter(context, new ArrayList<Fc3dChartInfo>(), 1);
        unitAdapter = new Fc3DZhiXAdapter(context, new ArrayList<Fc3dChartInfo>(), 2);
        hundredList = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView_3d_chart);
        tenList = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView_3d_chart);
        unitList = (RecyclerView) pageViews.get(2).findViewById(R.id.recyclerView_3d_chart);
        hundredList.setLayoutManager( createLayoutManager());
        tenList.setLayoutManager(createLayoutManager());
        unitList.setLayoutManager(createLayoutManager());

        hundredList.setAdapter(hundredAdapter);
        tenList.setAdapter(tenAdapter);
        unitList.setAdapter(unitAdapter);

    }
    /**
     * Each list gets its own new manager because a layout manager can be attached to only one
     * RecyclerView; stackFromEnd keeps the last rows in view at the bottom.
     */
    public LinearLayoutManager createLayoutManager()
    {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        llm.setStackFromEnd(true);
        return llm;
    }

    //把3个投注界面加入到pageViews
    private void buildPages() {
        pageViews.clear();
        // Height of the bottom area: a tenth of the screen width minus 70 dp, plus 4 dp. With a
        // 1080 px screen where the two conversions give 210 px and 12 px, width is (1080 - 210) /
        // 10 + 12 = 99 px.
        int width = (int) ((ScreenUtils.getScreenSize(context).x - ScreenUtils.dpToPx(context, 70)) * 1.0f / 10 + Utils.dipToPx(context, 4));
        String[] titles = new String[]{context.getResources().getString(R.string.pick_hundred), context.getResources().getString(R.string.pick_ten), context.getResources().getString(R.string.pick_unit)};
        for (int i = 0; i <= 2; i++) {
            View view = View.inflate(context, R.layout.layout_3d_zhix, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout buttonsBox = (LinearLayout) view.findViewById(R.id.ll_container);
            LinearLayout bottomLy = (LinearLayout) view.findViewById(R.id.ll_item_bottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, width);
            bottomLy.setLayoutParams(params);
            title.setText(titles[i]);
            // Page i is wired to the selection list for the same position, so page 0 edits
            // hundredSelected, page 1 tenSelected and page 2 unitSelected.
            setupButtons(buttonsBox, (i == 0 ? hundredSelected : i == 1 ? tenSelected : unitSelected), i);
            pageViews.add(view);
        }
    }

    /**
     * Only direct TextView children of the box get a listener, and their text must parse as an
     * integer because it becomes the selected value.
     */
    private void setupButtons(LinearLayout boxView, final List<Integer> selected, final int index) {
        for (int i = 0; i < boxView.getChildCount(); i++) {
            View child = boxView.getChildAt(i);
            if (child instanceof TextView) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        int val = Integer.parseInt(textView.getText().toString());
                        // Tapping an already selected number removes it and restores the white
                        // ball; otherwise the number is added and painted red, so a number never
                        // appears twice in a list.
                        if (selected.contains(val)) {
                            // The cast selects List.remove(Object): on [3, 7], remove(7) would try
                            // index 7, while remove((Integer) 7) leaves [3].
                            selected.remove((Integer)val);
                            textView.setBackgroundResource(R.drawable. circle_ball_white);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_99));
                        } else {
                            selected.add(val);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                            textView.setBackgroundResource(R.drawable. circle_ball_red);
                        }
                        refreshSelection();
                    }
                });
            }
        }
    }

    private void refreshSelection() {
        String hundredStr = Utils.formatPositionNumbers(hundredSelected, 0);
        String tenStr = Utils.formatPositionNumbers( tenSelected, 1);
        String unitStr = Utils.formatPositionNumbers( unitSelected, 2);
        // When the application reports the tip as hidden, neither the tip visibility nor the text
        // is touched.
        if (!SoftApplication.isSelectionTipHidden()) {
            // The tip is hidden only when all three formatted strings are empty; the tens string
            // is wrapped in its own color.
            tipLayout.setVisibility( TextUtils.isEmpty(hundredStr + tenStr + unitStr) ? View.GONE : View.VISIBLE);
            selectionText.setText(Html.fromHtml("<font color='#999999'>百十千位各一个</font>" + hundredStr + "<font color='#3E65E6'>" + tenStr + "</font>" + unitStr));
        }
    }

    public void setChartData(List<Fc3dChartInfo> data) {
        if (pageViews != null && pageViews.size() > 0) {
            // Scrolls each list to the fourth row from the end of the new data, for example
            // position 26 for 30 rows, before the adapters receive that data.
            hundredList.scrollToPosition(data.size()-4);
            tenList.scrollToPosition(data.size()-4);
            unitList.scrollToPosition(data.size()-4);
            hundredAdapter.setData(data);
            tenAdapter.setData(data);
            unitAdapter.setData(data);
        }
    }
    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {

        return 3;
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Reuses the page built in buildPages instead of inflating a new one; the returned View is
        // also the key that isViewFromObject compares by identity.
        View v = pageViews.get(position);
        container.addView(v, 0);
        return v;
    }

    /**
     * The array order is hundreds, tens, units, and the lists are the live ones the buttons edit,
     * so later taps change what the caller holds.
     */
    public List<Integer>[] getSelectedLists() {
        return new List[]{hundredSelected, tenSelected, unitSelected};
    }
}
