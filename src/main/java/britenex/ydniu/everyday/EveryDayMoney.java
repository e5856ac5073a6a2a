/*
 * Shows a vertical list filled by EveryMoneyAdapter inside a SwipeToLoadLayout whose refresh and
 * load-more gestures are both switched off, with a back button that closes the screen. onCreate
 * sets the layout, binds the annotated fields and then configures the views.
 */
package britenex.ydniu.everyday;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.EveryMoneyAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class EveryDayMoney extends BaseActivity {


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_money);
        // Binding must follow setContentView and come before initViews, since the fields stay null
        // until the views exist and have been looked up.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.top_ll_back)
    public void onClick() {
        this.finish();
    }

    private void initViews() {
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        swipeTarget.setAdapter(new EveryMoneyAdapter(this));
        // With both gestures disabled, pulling the container starts neither a refresh nor a
        // load-more, so it only hosts the list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
    }
}
