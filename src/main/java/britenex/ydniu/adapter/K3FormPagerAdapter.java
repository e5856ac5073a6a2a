/*
 * Serves three fixed pages to a pager and keeps the state behind the first page's number picker.
 * The constructor inflates the pages, gives each page's RecyclerView its own chart adapter and
 * binds the countdown views from page 0; updateCharts then pushes the same lists to all three
 * adapters. On page 0, setupBallButtons rebuilds the number buttons for the current play type and
 * tracks picks in selectedNumbers or numberStates. The commit button hands both, with
 * playTypeIndex, to a K3FormChart context, and the settings dialog changes playTypeIndex and
 * rebuilds the buttons.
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
import britenex.ydniu.chart.K3FormChart;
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

public class K3FormPagerAdapter extends PagerAdapter {

    /**
     * Page order is fixed: index 0 holds the picker and countdown, while 1 and 2 hold only a chart
     * list. The constructor and instantiateItem both index into this list.
     */
    List<View> pageViews;

    private Context context;
    private RecyclerView fbRecycler,xtRecycler,kdRecycler;
    private K3FbChartAdapter fbAdapter;
    private K3FormXtAdapter xtAdapter;
    private K3FormKdAdapter kdAdapter;

    private int playTypeIndex = 0;//玩法：0，三不同号；1，二同号单选；2，三同号
    /**
     * 0:默认（非选中默认）
     * 1:普通选
     * 2:再次点击选中（黄球）
     */
    HashMap<String,Integer> numberStates = new HashMap<String, Integer>();

    /**
     * Used by play types 0 and 2. Each tap toggles a number in or out, so the list holds no
     * duplicates.
     */
    private List<String> selectedNumbers = new ArrayList<String>();

    private LotteryCountDownTimer countDownTimer;

    @Bind(R.id.tv_issue)
    TextView tv_issue;
    @Bind(R.id.llCountDown)
    View llCountDown;
    @Bind(R.id.tv_timer)
    TextView tv_timer;

    public K3FormPagerAdapter(Context context) {
        this.context = context;
        // initPages must run first, because the findViewById calls below and the ButterKnife bind
        // read pageViews.
        initPages();
        fbRecycler = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView);
        xtRecycler =  (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView);
        kdRecycler = (RecyclerView) pageViews.get(2).findViewById(R.id.recyclerView);
        fbRecycler.setLayoutManager(createLayoutManager());
        xtRecycler.setLayoutManager(createLayoutManager());
        kdRecycler.setLayoutManager(createLayoutManager());
        fbAdapter = new K3FbChartAdapter(context);
        xtAdapter = new K3FormXtAdapter(context);
        kdAdapter = new K3FormKdAdapter(context);
        fbRecycler.setAdapter(fbAdapter);
        xtRecycler.setAdapter(xtAdapter);
        kdRecycler.setAdapter(kdAdapter);
        // Binds tv_issue, tv_timer and llCountDown from page 0. updateCountDown relies on these
        // fields, so it must not run before this line.
        ButterKnife.bind(this,pageViews.get(0));
    }

    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end anchors rows at the bottom, so a short list sits against the lower
        // edge.
        linearLayoutManager.setStackFromEnd(true);
        return linearLayoutManager;
    }

    /**
     * Each non-null call releases the previous timer before starting a new one; stopCountDown
     * releases the current one.
     */
    public void updateCountDown(LotteryGpInSale gpInSale) {
        if (gpInSale!=null){
            stopCountDown();
            countDownTimer = new LotteryCountDownTimer(context,gpInSale.getLotId(),tv_issue,tv_timer);
            countDownTimer.start();
        }
        // A null argument only hides the countdown row; a timer already running keeps going until
        // stopCountDown.
        llCountDown.setVisibility(gpInSale==null ? View.GONE : View.VISIBLE);
    }

    public void stopCountDown() {
        if(countDownTimer!=null) {
            countDownTimer.release();
            countDownTimer =null;
        }
    }

    private void initPages() {
        pageViews = new ArrayList<View>();

        //标准走势
        View layout_k3_fb_chart = View.inflate(context, R.layout.layout_k3_fb_chart,null);
        pageViews.add(layout_k3_fb_chart);

        //形态走势
        View layout_k3_xt_char = View.inflate(context, R.layout.layout_k3_xt_char,null);
        pageViews.add(layout_k3_xt_char);

        //跨度走势
        View layout_k3_kd_char = View.inflate(context, R.layout.layout_k3_kd_char,null);
        pageViews.add(layout_k3_kd_char);

        //初始化选号按钮
        setupBallButtons(0);
    }

    public void updateCharts(List<ChartInfo> infos,List<ChartInfo> useInfos) {
        // Null or empty infos leave all three charts unchanged, even when useInfos has items.
        if(infos==null || infos.size()<=0) return;
        fbAdapter.setChartData(infos,useInfos);
        xtAdapter.setData(infos,useInfos);
        kdAdapter.setData(infos,useInfos);
        // Only the first chart is scrolled, to the last row of infos; any useInfos rows sit after
        // it.
        fbRecycler.scrollToPosition(infos.size()-1);
    }

    private void setupBallButtons(final int ballType) {

        LinearLayout ll_container = (LinearLayout) pageViews.get(0).findViewById(R.id.ll_container_k3);
        // Rebuilding clears all picks, so switching play type starts with nothing selected.
        selectedNumbers.clear();
        numberStates.clear();
        final View bottomView = pageViews.get(0).findViewById(R.id.ll_bottom_sure);
        final View arrowView = pageViews.get(0).findViewById(R.id.arrow);

        // Only FrameLayout children count as buttons. Each must hold the number TextView at child
        // 0 and an overlay view at child 1.
        for (int i = 0; i < ll_container.getChildCount(); i++) {
            final View btn = ll_container.getChildAt(i);
            if(btn instanceof FrameLayout){
                final FrameLayout frameLayout = (FrameLayout)btn;
                final TextView textView = (TextView) frameLayout.getChildAt(0);
                setBallState(textView,false);
                String numStr = textView.getText().toString();
                // Type 2 shows triples, so a label "4" becomes "444". Other types cut a label back
                // to its first character, so "444" becomes "4".
                if (ballType == 2) {
                    if (numStr.length() != 3) {
                        numStr = numStr+numStr+numStr;
                        textView.setText(numStr);
                    }
                }else {
                    if (numStr.length() != 1) {
                        textView.setText(numStr.substring(0,1));
                    }
                }

                // The overlay starts hidden; only reaching state 2 in play type 1 shows it.
                frameLayout.getChildAt(1).setVisibility(View.GONE);
                // setOnClickListener replaces the previous listener, so each rebuild leaves one
                // listener per button, tied to this call's ballType.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FrameLayout frameLayout   = (FrameLayout) v;
                        TextView textView          = (TextView) frameLayout.getChildAt(0);
                        String number =textView.getText().toString();
                        switch (ballType) {
                            case 0://三不同
                            case 2://三同号
                                // Tapping "3" once adds it and tapping again removes it. The
                                // bottom bar shows while at least one number is picked.
                                if(selectedNumbers.contains(number)) {
                                    selectedNumbers.remove(number);
                                } else {
                                    selectedNumbers.add(number);
                                }
                                setBallState(textView,selectedNumbers.contains(number));
                                bottomView.setVisibility(selectedNumbers.size()==0 ? View.GONE:View.VISIBLE);
                                break;
                            case 1://二同号单选
                                // A first tap sets state 1, then states cycle 1 to 2 to 0 to 1.
                                // For example, three taps on "5" give 1, 2, then 0.
                                if(numberStates.containsKey(number)){
                                    Integer stateInteger = numberStates.get(number);
                                    if(1 == stateInteger) {
                                        numberStates.put(number,2);
                                    }else if(0 == stateInteger) {
                                        numberStates.put(number,1);
                                    } else{
                                        numberStates.put(number,0);
                                    }
                                }else {
                                    numberStates.put(number,1);
                                }
                                // State 2 shows the overlay and replaces the selected background
                                // with yellow_ball_2. State 1 shows the plain selected ball.
                                frameLayout.getChildAt(1).setVisibility((numberStates.get(number) == 2)?View.VISIBLE:View.GONE);
                                setBallState(textView,numberStates.get(number) > 0);
                                if (numberStates.get(number)==2) {
                                    textView.setBackgroundResource(R.drawable.yellow_ball_2);
                                }
                                // The bar is tied to any non-zero state, because numbers tapped
                                // back to 0 stay in the map.
                                bottomView.setVisibility(hasAnySelection()?View.VISIBLE:View.GONE);
                                break;

                        }

                    }
                });
            }
        }

        // This listener is reassigned on every rebuild. The bet is submitted only when context is
        // a K3FormChart, and both pick holders are passed whichever play type is active.
        pageViews.get(0).findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof K3FormChart){
                    ((K3FormChart)context).submitBet((ArrayList)selectedNumbers,playTypeIndex,numberStates);
                }
            }
        });

        pageViews.get(0).findViewById(R.id.ll_width).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow is rotated with argument 0 when the dialog opens and with 1 when it is
                // dismissed.
                AnimUtil.getInstance().rotate(arrowView, 0);
                DialogInstance.getInstance().showSettingDialog(context, playTypeIndex, new OnPositionListener() {
                    @Override
                    public void onPosition(int position) {
                        // A picked position becomes the play type and rebuilds the buttons through
                        // updatePlayType.
                        playTypeIndex = position;
                        updatePlayType();
                    }
                }, new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnimUtil.getInstance().rotate(arrowView, 1);
                    }
                });
            }
        });
        pageViews.get(0).findViewById(R.id.llBottom).setVisibility(View.VISIBLE);
    }

    /**
     * 更新玩法
     */
    private void updatePlayType() {
        // The labels are indexed by playTypeIndex, so it must stay within 0 to 2.
        String[] playTypeArr = new String[]{context.getResources().getString(R.string.k3_3bth)
                , context.getResources().getString(R.string.k3_2thdx)
                , context.getResources().getString(R.string.k3_3th)};
        ((TextView)pageViews.get(0).findViewById(R.id.tv_play_type)).setText(playTypeArr[playTypeIndex]);
        setupBallButtons(playTypeIndex);
    }

    public void setBallState(TextView textView, boolean selected) {
        // Selected balls get the filled background and white text; unselected ones get the white
        // circle and color_99 text.
        textView.setBackgroundResource(selected ? R.drawable.fb_ball_02 : R.drawable.circle_ball_white);
        textView.setTextColor(ContextCompat.getColor(context,selected ? R.color.white : R.color.color_99));
    }


    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The same inflated View is both the page and its key object, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // Page views are created once and reused. destroyItem only detaches them, so their lists
        // and selections survive paging away.
        container.addView(view ,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean hasAnySelection() {
        // An empty map returns false. {"1":0,"3":2} returns true because of "3".
        for (Map.Entry<String, Integer> item : numberStates.entrySet()) {
            item.getValue();
            if(item.getValue() != 0){
               return true;
            }
        }
        return false;
    }
}
