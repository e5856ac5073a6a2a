/*
 * An activity that lists a scheme's bet numbers 100 at a time from the static
 * NumberSchemes.schemeBetList. Another page is appended when the list comes to rest scrolled to
 * its last row. onCreate reads type, title and subtitle from the intent, then builds the list and
 * adapter and loads the first page. loadPage needs the adapter, so initViews must run before any
 * page is loaded.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BetNumberListAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.SzcBetSimples;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案详情投注号码
 */
public class BetNumberDetails extends BaseActivity {

    private LinearLayout        backLayout;
    private ListView            listView;
    private BetNumberListAdapter adapter;
    private int                 betType;
    private String              title;      //类型标题
    private String              subTitle;
    private List<SzcBetSimples> betList = new ArrayList<>();
    /**
     * Stays 0 unless the intent has extras. loadPage(0) adds nothing, and the scroll check then
     * sees an empty list and only shows the bottom toast.
     */
    private int                 pageIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betnumber_list);
        loadingDialog.show();

        this.readIntentExtras();
        this.initViews();
        this.setListeners();
    }

    private void loadPage(int pageIndex) {
        int itemsPerPage = 100;
        // maxPage is the exclusive end index, capped at the list size. With 250 items, page 3
        // gives min(300, 250) = 250, so rows 200 to 249 are added.
        int maxPage = pageIndex * itemsPerPage <= NumberSchemes.schemeBetList.size() ? pageIndex * itemsPerPage : NumberSchemes.schemeBetList.size();
        // Math.max keeps the start at 0 when pageIndex is 0.
        for (int i = Math.max(0, (pageIndex - 1) * itemsPerPage); i < maxPage; i++) {
            betList.add(NumberSchemes.schemeBetList.get(i));
        }
        // The adapter always receives the whole accumulated list, not just the new page.
        adapter.setData(betList);
    }

    /**
     * 用于获取意图中传递过来的值
     */
    private void readIntentExtras() {
        // Any failure while reading extras is printed, and the fields keep their defaults.
        try {
            if (getIntent().getExtras() != null) {
                betType     = getIntent().getExtras().getInt(AppStr.LOTTERY_ID);
                title       = getIntent().getExtras().getString(AppStr.LOTTERY_NAME);
                subTitle    = getIntent().getExtras().getString(AppStr.OPEN_NUMBER);
                pageIndex   = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        TextView topBackText = (TextView) findViewById(R.id.top_back_text);
        backLayout      = (LinearLayout) findViewById(R.id.top_ll_back);
        listView        = (ListView) findViewById(R.id.list_betNumber);

        topBackText.setText(title);

        adapter = new BetNumberListAdapter(this, betType, subTitle);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // Runs synchronously, so the loading dialog is dismissed only after the first page is in
        // the adapter.
        loadPage(pageIndex);

        loadingDialog.dismiss();
    }


    private void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BetNumberDetails.this.finish();
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //加载更多功能的代码
                        if (betList.size() > 0 && NumberSchemes.schemeBetList.size() - pageIndex * 100 > 0) {
                            // With 250 items, pageIndex 2 leaves 250 - 200 = 50 rows, so page 3
                            // loads. At pageIndex 3 the result is -50 and the toast shows instead.
                            pageIndex++;
                            loadPage(pageIndex);
                        }
                        else {
                            ToastUtils.show(BetNumberDetails.this, "已经是最底部了.");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

}
