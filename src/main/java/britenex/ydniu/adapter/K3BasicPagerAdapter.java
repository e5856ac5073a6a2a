/*
 * Builds a three-page pager of K3 lottery views, all inflated once up front and reused. Page 0
 * holds the balls, the commit bar and the countdown row, and each page has its own RecyclerView
 * with its own chart adapter. The constructor inflates the pages, wires the lists, then binds the
 * countdown views from page 0, so updateCountDown works only after construction. Ball clicks
 * record picks in selectedNumbers or numberStates depending on playType, and the commit button
 * hands both to a hosting K3BasicChart. Choosing a play type in the settings dialog rebuilds page
 * 0 through refreshPage.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.chart.K3BasicChart;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.DialogInstance;
import britenex.ydniu.entity.ChartInfo;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.interf.OnDialogDismissListener;
import britenex.ydniu.interf.OnPositionListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class K3BasicPagerAdapter extends PagerAdapter {
    /**
     * Picks for play types 0 and 2; each ball text is in the list at most once, because clicks
     * toggle it.
     */
    List<String> selectedNumbers = new ArrayList<>();
    /**
     * Per-ball state for play type 1, holding 0, 1 or 2; a ball with no key has never been clicked
     * since the last reset.
     */
    HashMap<String,Integer> numberStates = new HashMap<>();
    /**
     * The three pages in pager order; index 0 also carries the ball container, commit button and
     * countdown row.
     */
    List<View> pageViews;
    private RecyclerView fbRecycler, joRecycler, dxRecycler;
    private K3FbChartAdapter fbChartAdapter;
    private K3JoChartAdapter joChartAdapter;
    private K3DxChartAdapter dxChartAdapter;
    private Context context;
    /**
     * Indexes the three titles in updatePlayTypeTitle, so it must stay within 0..2.
     */
    private int playType = 0;
    /**
     * Filled from page 0 by the constructor's ButterKnife.bind call; null before that.
     */
    @Bind(R.id.tv_issue)
    TextView tv_issue;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.llCountDown)
    View llCountDown;

    /**
     * The running timer, or null when none runs; stopCountDown releases it before a replacement is
     * made.
     */
    private LotteryCountDownTimer countDownTimer;

    public K3BasicPagerAdapter(Context context, int playType){
        this.context = context;
        this.playType = playType;
        // Must run first: the lookups below read pageViews, which initPages creates.
        initPages();


        // Each page layout must contain a view with id recyclerView; page order decides which
        // chart adapter it gets.
        fbRecycler = ((RecyclerView) (pageViews.get(0).findViewById(R.id.recyclerView)));
        joRecycler = ((RecyclerView) (pageViews.get(1).findViewById(R.id.recyclerView)));
        dxRecycler = ((RecyclerView) (pageViews.get(2).findViewById(R.id.recyclerView)));

        fbRecycler.setLayoutManager(createLayoutManager());
        joRecycler.setLayoutManager(createLayoutManager());
        dxRecycler.setLayoutManager(createLayoutManager());

        fbChartAdapter = new K3FbChartAdapter(context);
        joChartAdapter = new K3JoChartAdapter(context);
        dxChartAdapter = new K3DxChartAdapter(context);

        fbRecycler.setAdapter(fbChartAdapter);
        joRecycler.setAdapter(joChartAdapter);
        dxRecycler.setAdapter(dxChartAdapter);

        // Page 0 must contain tv_issue, tv_timer and llCountDown, since the countdown fields are
        // bound from that page alone.
        ButterKnife.bind(this,pageViews.get(0));


    }

    /**
     * A non-null issue releases a running timer, starts a new one and shows the countdown row;
     * null hides the row.
     */
    public void updateCountDown(LotteryGpInSale latestInSaleIssue){

        if(latestInSaleIssue !=null) {
            // Releasing the old timer first keeps two timers from writing to the same two text
            // views.
            stopCountDown();
            countDownTimer = new LotteryCountDownTimer(context, latestInSaleIssue.getLotId(), tv_issue, tv_timer);
            countDownTimer.start();
        }
        if(latestInSaleIssue == null){
            llCountDown.setVisibility(View.GONE);
        }else{
            llCountDown.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Releases the timer and clears the field, so a second call finds null and does nothing.
     */
    public void stopCountDown(){
        if(countDownTimer!=null){
            countDownTimer.release();
            countDownTimer = null;
        }
    }

    /**
     * Each RecyclerView gets its own new manager. stackFromEnd fills the list from the bottom, so
     * the last rows are the ones in view.
     */
    public LinearLayoutManager createLayoutManager(){
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setStackFromEnd(true);
        return manager;
    }

    /**
     * Pages are inflated without a parent; instantiateItem attaches them to the pager later.
     */
    private void initPages(){
        pageViews = new ArrayList<View>();
        pageViews.add(View.inflate(context, R.layout.layout_k3_fb_chart, null));
        pageViews.add(View.inflate(context, R.layout.layout_k3_jo_char, null));
        pageViews.add(View.inflate(context, R.layout.layout_k3_dx_char, null));
        setupBallPage(playType);
    }

    /**
     * Resets and rewires page 0 for the given play type. Runs at construction and again after each
     * play-type change, replacing every click listener so the listeners capture the new type.
     */
    private void setupBallPage(int type) {
        LinearLayout redBallContainer = (LinearLayout) pageViews.get(0).findViewById(R.id.ll_container_k3);
        View bottomSure = pageViews.get(0).findViewById(R.id.ll_bottom_sure);
        final TextView messageView = (TextView) pageViews.get(0).findViewById(R.id.tv_message);
        final View arrowView = pageViews.get(0).findViewById(R.id.arrow);

        // A play-type change drops earlier picks of both kinds.
        selectedNumbers.clear();
        numberStates.clear();

        // Only FrameLayout children are balls: child 0 is the number text, and child 1 is a marker
        // shown for state 2.
        for (int i = 0; i < redBallContainer.getChildCount(); i++) {
            View ll = redBallContainer.getChildAt(i);
            if(ll instanceof FrameLayout) {
                FrameLayout fl = (FrameLayout)ll;
                TextView ballView = (TextView) fl.getChildAt(0);
                setBallStyle(ballView, false);

                String num = ballView.getText().toString();
                // Type 2 shows triples and other types single characters, converted on each
                // rebuild. For example, "4" becomes "444" when switching to type 2, and "444"
                // returns to "4" on switching back.
                if(type == 2) {
                    if (num.length() != 3) {
                        ballView.setText(num+num+num);
                    }
                }else{
                    if (num.length() != 1) {
                        ballView.setText(num.substring(0  ,1));
                    }
                }

                // Hides any state-2 marker left from the previous type.
                fl.getChildAt(1).setVisibility(View.GONE);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FrameLayout fl = (FrameLayout)v;
                        final TextView ballView = (TextView) (fl.getChildAt(0));
                        String num = ballView.getText().toString();
                        switch (type) {

                            case 0:
                            case 2:
                                // Toggle: a second click on "3" removes it, and the next line
                                // restores the unpicked style.
                                if (selectedNumbers.contains(num)) {
                                    selectedNumbers.remove(num);
                                } else {
                                    selectedNumbers.add(num);
                                }
                                setBallStyle(ballView, selectedNumbers.contains(num));
                                // The bottom bar shows only while at least one ball is picked.
                                bottomSure.setVisibility(selectedNumbers.size() == 0 ? View.GONE : View.VISIBLE);
                                break;
                            case 1:
                                // cycles 0 -> 1 -> 2 -> 0
                                if(numberStates.containsKey(num)){
                                    Integer state = numberStates.get(num);
                                    if(state  == 1)
                                        numberStates.put(num,2);
                                    else if(state == 0){
                                        numberStates.put(num,1);
                                    }else{
                                        numberStates.put(num,0);
                                    }
                                }else{
                                    // An unseen ball starts at 1, so three clicks on one ball give
                                    // 1, 2, 0.
                                    numberStates.put(num,1);
                                }
                                // State 2 gets the marker and a yellow background, state 1 the
                                // plain picked style, and state 0 the unpicked one.
                                fl.getChildAt(1).setVisibility(numberStates.get(num) == 2 ? View.VISIBLE : View.GONE);

                                setBallStyle(ballView, numberStates.get(num)>0);
                                if(numberStates.get(num)==2){
                                    // Overrides the background that setBallStyle set just above,
                                    // so it must come after that call.
                                    ballView.setBackgroundResource(R.drawable.yellow_ball_2);
                                }
                                // A ball cycled back to 0 stays in the map, so the bar checks for
                                // any nonzero state instead of the map's size.
                                bottomSure.setVisibility(hasSelection() ? View.VISIBLE : View.GONE);
                                break;
                        }

                    }
                });
            }
        }


        // Submits only when the context is a K3BasicChart. Both collections are passed whatever
        // the type, so the receiver must read the one that playType uses.
        pageViews.get(0).findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof K3BasicChart){
                    ((K3BasicChart)context).submitBet((ArrayList<String>) selectedNumbers,playType,numberStates);
                }
            }
        });

        // The arrow rotates with 0 when the dialog opens and with 1 when it is dismissed. A chosen
        // position becomes the new playType, and page 0 is rebuilt.
        pageViews.get(0).findViewById(R.id.ll_width).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.getInstance().rotate(arrowView, 0);
                DialogInstance.getInstance().showSettingDialog(context, playType, new OnPositionListener() {
                    @Override
                    public void onPosition(int position) {
                        setMessageForType(messageView, position);
                        playType = position;
                        refreshPage();
                    }
                }, new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnimUtil.getInstance().rotate(arrowView, 1);
                    }
                });
            }
        });

        updatePlayTypeTitle();
        setMessageForType(messageView, playType);
    }

    private void refreshPage(){
        updatePlayTypeTitle();
        setupBallPage(playType);
    }

    /**
     * The title is chosen by array index, so a playType outside 0..2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updatePlayTypeTitle(){
        String[] playTypeTitles = new String[]{
                context.getResources().getString(R.string.k3_3bth) ,
                context.getResources().getString(R.string.k3_2thdx),
                context.getResources().getString(R.string.k3_3th) };
        TextView tvPlayType = (TextView) pageViews.get(0).findViewById(R.id.tv_play_type);
        tvPlayType.setText(playTypeTitles[playType]);
    }

    public void setBallStyle(TextView ball, boolean state) {
        ball.setBackgroundResource(state ? R.drawable.fb_ball_02 : R.drawable.circle_ball_white);
        ball.setTextColor(ContextCompat.getColor(context, state ? R.color.white : R.color.color_99));
    }

    public void setMessageForType(TextView messageView, int type) {
        // Types 0 and 1 have their own messages; every other value, including 2, gets message_3th.
        messageView.setText(context.getString(type == 0 ? R.string.message_3bt : type == 1 ? R.string.message_2th : R.string.message_3th));
    }

    /**
     * True once any ball holds a nonzero state in numberStates, which only play type 1 fills.
     */
    public boolean hasSelection(){
        for (Map.Entry<String, Integer> entry : numberStates.entrySet() ) {

            if (entry.getValue() != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the pages that initPages creates.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Returns the page view itself as the key, which isViewFromObject compares by identity. The
     * same instance is added again each time, so destroyItem must have removed it first.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view, 0);
        return view;
    }

    /**
     * Null or empty data leaves the charts unchanged. All three adapters get the same lists, and
     * only the first list scrolls, to data.size()-1; for example, 31 rows scroll to position 30.
     */
    public void setChartData(List<ChartInfo> data, List<ChartInfo> missDatas) {
        if(data != null && data.size()>0) {
            fbChartAdapter.setChartData(data, missDatas);
            joChartAdapter.setData(data, missDatas);
            dxChartAdapter.updateData(data, missDatas);

            fbRecycler.scrollToPosition(data.size() - 1);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container but kept in pageViews, so instantiateItem can add
        // it back with its state intact.
        container.removeView(pageViews.get(position));
    }
}
