/*
 * Shows the hosting SsqChart activity's draw list as a vertical red-ball chart whose rows scroll
 * sideways together with a header strip and a bottom strip. setupViews hides four labels when
 * lotteryId is 5, builds the adapter with the list and both strip scroll views, and jumps near the
 * end of the list. Touches on the list or the header are copied to both strip scroll views so they
 * move in step. refresh reloads the adapter and repeats the jump.
 */
package britenex.ydniu.chart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.ChartRedAdapter;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class SsqRedChartFragment extends Fragment {
    /**
     * The same list object the activity holds, whose size is read again on each refresh to pick
     * the scroll position.
     */
    public List<SsqChartInfo> chartInfos;
    @Bind(R.id.red_textView35)
    TextView txt34;
    @Bind(R.id.red_textView36)
    TextView txt35;
    @Bind(R.id.pick_red_textView35)
    TextView pick_red_textView35;
    @Bind(R.id.pick_red_textView36)
    TextView pick_red_textView36;
    @Bind(R.id.chart_head_red)
    RelativeLayout chart_red_head;
    @Bind(R.id.bottom_chart_red)
    RelativeLayout bottom_chart_red;

    @Bind(R.id.chart_listView)
    RecyclerView recyclerView;
    private ChartRedAdapter adapter;
    @Bind(R.id.head_red_horizontalScrollView)
    MyHScrollView red_headScrollView;
    @Bind(R.id.bottom_red_layout_bg)
    LinearLayout bottom_red_layout;
    @Bind(R.id.bottom_red_horizontalScrollView)
    MyHScrollView bottom_headScrollView;
    @Bind(R.id.recyclerView)
    RecyclerView gridView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ssq_red_chart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        final SsqChart chart = (SsqChart) getActivity();
        chartInfos = chart.chartInfos;
        // For lotteryId 5, the views bound to red_textView35, red_textView36, pick_red_textView35
        // and pick_red_textView36 are hidden.
        if (chart.lotteryId == 5) {
            txt34.setVisibility(View.GONE);
            txt35.setVisibility(View.GONE);
            pick_red_textView36.setVisibility(View.GONE);
            pick_red_textView35.setVisibility(View.GONE);
        }
        LinearLayoutManager dataLayoutManager = new LinearLayoutManager(getContext());
        dataLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(dataLayoutManager);
        dataLayoutManager.setStackFromEnd(true);
        adapter = new ChartRedAdapter(getContext(), chartInfos, red_headScrollView, bottom_headScrollView);
        recyclerView.setAdapter(adapter);
        // Jumps to the fourth entry from the end; with 100 entries that is position 96.
        recyclerView.scrollToPosition(chartInfos.size() - 4);

        // Being clickable makes a strip accept the down event, so it keeps receiving the move
        // events of a drag.
        chart_red_head.setFocusable(true);
        chart_red_head.setClickable(true);

        bottom_chart_red.setFocusable(true);
        bottom_chart_red.setClickable(true);

        chart_red_head.setOnTouchListener(new RedBallTouchListener());
        // Only the list and the header forward touches; bottom_chart_red is made clickable but
        // gets no listener here.
        recyclerView.setOnTouchListener(new ListViewAndHeadViewTouchListener());
    }

    /**
     * Reloads the adapter, then repeats the jump using the current list size.
     */
    public void refresh() {
        adapter.refresh();
        recyclerView.scrollToPosition(chartInfos.size() - 4);
    }

    class ListViewAndHeadViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both strips get the same event, and returning false lets the list still handle it
            // for its own vertical scrolling.
            red_headScrollView.onTouchEvent(event);
            bottom_headScrollView.onTouchEvent(event);
            return false;
        }
    }

    class RedBallTouchListener implements View.OnTouchListener {
        //触摸事件，左右滑动联动
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Works the same way as the list listener, so dragging the header also moves the
            // bottom strip.
            red_headScrollView.onTouchEvent(event);
            bottom_headScrollView.onTouchEvent(event);
            return false;
        }
    }

}
