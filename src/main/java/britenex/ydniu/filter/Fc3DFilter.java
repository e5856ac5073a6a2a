/*
 * Lets the user pick digits for a three-digit draw and narrow the resulting bets with filter
 * indicators. onCreate reads the play and lottery type from the intent, builds ten balls per
 * position and the option lists, and attaches adapters and click listeners. Ball taps and the
 * select buttons keep per-position counters, which updateInvestText turns into a bet count and an
 * amount. confirmFilter expands the selected balls into codes, passes them with the option lists
 * to Fc3dFilterUtil, and opens Fc3DFilterResult with what is left. Group play reuses hundredBalls
 * through gridViewZhu.
 */
package britenex.ydniu.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BallAdapter;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.Fc3dFilterUtil;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.SsqFilterBean;
import britenex.ydniu.filter.adapter.FilterLinearLayout;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The bound view fields stay null until ButterKnife.bind runs in onCreate, so nothing that touches
 * them may run earlier.
 */
public class Fc3DFilter extends BaseActivity {
    @Bind(R.id.gridView_hundred)
    NoScrollGridView gridViewHundred;
    @Bind(R.id.gridView_ten)
    NoScrollGridView gridViewTen;
    @Bind(R.id.gridView_unit)
    NoScrollGridView gridViewUnit;
    @Bind(R.id.gridView_double_code_combination)
    NoScrollGridView gridViewDoubleCodeCombination;
    @Bind(R.id.ll_double_code_combination)
    LinearLayout llDoubleCodeCombination;
    @Bind(R.id.gridView_redAndValue)
    NoScrollGridView gridViewRedAndValue;
    @Bind(R.id.ll_andValue)
    LinearLayout llAndValue;
    @Bind(R.id.gridView_dx)
    NoScrollGridView gridViewDx;
    @Bind(R.id.ll_Dx)
    LinearLayout llDx;
    @Bind(R.id.gridView_jo)
    NoScrollGridView gridViewJo;
    @Bind(R.id.ll_jo)
    LinearLayout llJo;
    @Bind(R.id.gridView_zh)
    NoScrollGridView gridViewZh;
    @Bind(R.id.ll_zh)
    LinearLayout llZh;
    @Bind(R.id.gridView_chu3)
    NoScrollGridView gridViewChu3;
    @Bind(R.id.gridView_span)
    NoScrollGridView gridView_span;
    @Bind(R.id.gridView_same_number)
    NoScrollGridView gridView_same_number;
    @Bind(R.id.ll_chu3)
    LinearLayout llChu3;
    @Bind(R.id.tv_invest)
    TextView tvInvest;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_zhi)
    LinearLayout ll_zhi;
    @Bind(R.id.ll_zhu)
    LinearLayout ll_zhu;
    @Bind(R.id.gridView_zhu)
    NoScrollGridView gridViewZhu;


    /**
     * Read from the intent extra "play" in initPlayView. It decides which ball grids are shown,
     * which counter updateInvestText prices and how confirmFilter builds codes. It also indexes
     * the title array, so its value must fit that array.
     */
    public int playType;// 0 直选，1 组选3，2 组选6
    /**
     * The value 63 switches the title array in initTitle. The value is also passed on to the
     * result screen.
     */
    public int lotType;// 彩种类型

    BallAdapter hundredAdapter;
    BallAdapter tenAdapter;
    BallAdapter unitAdapter;

    /**
     * Each list holds ten balls numbered "0" to "9" in order, so a ball's list index equals its
     * digit; applyGridSelection and getSelectedNumbers rely on this.
     */
    List<Ball> hundredBalls = new ArrayList<>();
    List<Ball> tenBalls = new ArrayList<>();
    List<Ball> unitBalls = new ArrayList<>();

    /**
     * Draws filterIndexBeans into ll_filterIndex and reports indicator taps to filterItemClick. It
     * is created at the end of initAdapters, after that list has its final length.
     */
    FilterLinearLayout filterLayout;

    @Bind(R.id.ll_filterIndex)
    LinearLayout ll_filterIndex;
    @Bind(R.id.ll_span)
    LinearLayout ll_span;
    @Bind(R.id.ll_same_number)
    LinearLayout ll_same_number;


    SsqFilterAdapter doubleCodeAdapter;
    SsqFilterAdapter redAndValueAdapter;
    SsqFilterAdapter dxAdapter;
    SsqFilterAdapter joAdapter;
    SsqFilterAdapter zhAdapter;
    SsqFilterAdapter sameNumberAdapter;
    SsqFilterAdapter spanAdapter;
    SsqFilterAdapter chu3Adapter;

    /**
     * Each list is the model of one option grid. The same lists are handed to the adapters and, in
     * confirmFilter, to Fc3dFilterUtil, so the selection flags the user sets are the ones the
     * filter reads.
     */
    List<SsqFilterBean> doubleCodeBeans = new ArrayList<>();
    /**
     * Holds the indicator list that turns option sections on or off. For direct play its order
     * matches the cases in updateFilterVisibility.
     */
    List<SsqFilterBean> filterIndexBeans = new ArrayList<>();
    List<SsqFilterBean> redAndValueBeans = new ArrayList<>();
    List<SsqFilterBean> dxBeans = new ArrayList<>();
    List<SsqFilterBean> joBeans = new ArrayList<>();
    List<SsqFilterBean> zhBeans = new ArrayList<>();
    List<SsqFilterBean> chu3Beans = new ArrayList<>();
    List<SsqFilterBean> spanBeans = new ArrayList<>();
    List<SsqFilterBean> sameNumberBeans = new ArrayList<>();

    /**
     * ll_span is bound here too, but its id has no case in the switch and falls through to
     * default.
     */
    @OnClick({R.id.ll_filter_random, R.id.ll_filter_recommend, R.id.ll_filter_clear, R.id.tv_reset, R.id.tv_filter, R.id.top_ll_back, R.id.ll_span})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_random://机选
                randomSelect();
                break;
            case R.id.ll_filter_recommend:// 推荐
                Toast.makeText(Fc3DFilter.this, "暂无推荐", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_filter_clear:// 清空
                // Only the three position lists are reset, but group play shares hundredBalls, so
                // the group grid is cleared as well. All five counters are then zeroed by hand,
                // because they are kept separately and never recomputed from the ball states.
                resetSelection();
                unitCount = 0;
                hundredCount = 0;
                tenCount = 0;

                zhuCount = 0;
                threeCount = 0;
                updateInvestText();
                break;
            case R.id.tv_reset:// 全部
                selectAllFilters();
                break;
            case R.id.tv_filter:// 过滤
                confirmFilter();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Selects every ball rather than a random subset, and sets each counter to 10 to match the ten
     * balls now selected. Group play selects only hundredBalls, which gridViewZhu shows; play 1
     * then prices X5Ticket.pairCount(10).
     */
    private void randomSelect() {
        unitCount = 10;
        hundredCount = 10;
        tenCount = 10;
        zhuCount = 10;
        threeCount = 10;
        if (playType == 0) {
            selectAllBalls(hundredAdapter, hundredBalls);
            selectAllBalls(tenAdapter, tenBalls);
            selectAllBalls(unitAdapter, unitBalls);
        } else {
            selectAllBalls(hundredAdapter, hundredBalls);
        }
        updateInvestText();
    }

    /**
     * Marks each ball in list as state 1 and redraws the grid. Counters are not touched, so the
     * caller must set them.
     */
    public void selectAllBalls(BaseAdapter baseAdapter, List<Ball> list) {
        for (Ball ball : list) {
            ball.setState(1);
        }
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * The order of calls matters. Views must be bound before initPlayView changes their
     * visibility, balls must exist before adapters receive them, and bindItemClicks needs the
     * adapters, which OnItemClick stores when it is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc3d_filter);
        ButterKnife.bind(this);
        initPlayView();
        initBalls();
        initAdapters();
        bindItemClicks();
    }

    private void initPlayView() {
        // Missing extras give play 0 and lottery type 0.
        playType = getIntent().getIntExtra("play", 0);
        lotType = getIntent().getIntExtra(LotStr.LOT_TYPE, 0);
        initTitle();
        if (playType == 0) {
            ll_zhi.setVisibility(View.VISIBLE);
            ll_zhu.setVisibility(View.GONE);
        } else {
            ll_zhi.setVisibility(View.GONE);
            ll_zhu.setVisibility(View.VISIBLE);
        }
    }

    private void initTitle() {
        // The title is the array entry at playType, so a play value at or beyond the array length
        // throws here.
        String[] name = lotType == 63 ? getResources().getStringArray(R.array.pl3_playName) : getResources().getStringArray(R.array.fc3d_playName);
        tv_title.setText(name[playType]);
    }

    private void initBalls() {
        fillBalls(hundredBalls);
        fillBalls(tenBalls);
        fillBalls(unitBalls);
    }

    /**
     * Appends ten balls numbered "0" to "9" without clearing the list first, so calling it twice
     * on one list would give twenty balls.
     */
    public void fillBalls(List<Ball> list) {
        for (int i = 0; i < 10; i++) {
            Ball ball = new Ball();
            ball.setNumber(i + "");
            list.add(ball);
        }
    }

    private void initAdapters() {
        hundredAdapter = new BallAdapter(this);
        gridViewHundred.setAdapter(hundredAdapter);

        tenAdapter = new BallAdapter(this);
        gridViewTen.setAdapter(tenAdapter);

        unitAdapter = new BallAdapter(this);
        gridViewUnit.setAdapter(unitAdapter);


        hundredAdapter.setBalls(hundredBalls);
        tenAdapter.setBalls(tenBalls);
        unitAdapter.setBalls(unitBalls);


        hundredAdapter.setLargeSize(true);
        tenAdapter.setLargeSize(true);
        unitAdapter.setLargeSize(true);

        // The group grid shares hundredAdapter and hundredBalls, so group picks are stored in
        // hundredBalls and confirmFilter reads them from there.
        gridViewZhu.setAdapter(hundredAdapter);

        // All indicators start selected, and then the last one is turned off.
        loadFilterBeans(filterIndexBeans,R.array.fc3d_filter_index,0,true);
        filterIndexBeans.get(filterIndexBeans.size()-1).setIsSelected(false);


        // Builds the double-code options 00 to 99. A value below 10 gets a leading zero, so 7
        // becomes "07". Options 12 to 23 start selected.
        for (int i = 0; i < 100; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(i < 10 ? "0" + i : "" + i);
            if (i >= 12 && i <= 23) {
                bean.setIsSelected(true);
            }
            doubleCodeBeans.add(bean);
        }

        doubleCodeAdapter = new SsqFilterAdapter(this, doubleCodeBeans);
        gridViewDoubleCodeCombination.setAdapter(doubleCodeAdapter);

        // Builds the sum options 0 to 27, the full range of three digit sums (9+9+9 = 27). Options
        // 11 to 20 start selected.
        for (int i = 0; i <= 27; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            if (i >= 11 && i <= 20) {
                bean.setIsSelected(true);
            }
            bean.setName(String.valueOf(i));
            redAndValueBeans.add(bean);
        }
        redAndValueAdapter = new SsqFilterAdapter(this, redAndValueBeans);
        gridViewRedAndValue.setAdapter(redAndValueAdapter);

        // Group play removes the second-to-last indicator (the same-number one) and hides its
        // section, and its size, parity and prime grids all load the fc3d_dx array. This must run
        // before filterLayout is created below, so that the layout draws the shortened list.
        if(playType!=0){
            filterIndexBeans.remove(filterIndexBeans.size()-2);
            ll_same_number.setVisibility(View.GONE);
            loadFilterBeans(dxBeans, R.array.fc3d_dx, 0, false);
            loadFilterBeans(joBeans, R.array.fc3d_dx, 0, false);
            loadFilterBeans(zhBeans, R.array.fc3d_dx, 0, false);
        }else{
            loadFilterBeans(dxBeans, R.array.fc3d_dx1, 0, false);
            loadFilterBeans(joBeans, R.array.fc3d_jo, 0, false);
            loadFilterBeans(zhBeans, R.array.fc3d_zh, 0, false);
        }

        dxAdapter = new SsqFilterAdapter(this, dxBeans);
        gridViewDx.setAdapter(dxAdapter);

        joAdapter = new SsqFilterAdapter(this, joBeans);
        gridViewJo.setAdapter(joAdapter);

        zhAdapter = new SsqFilterAdapter(this, zhBeans);
        gridViewZh.setAdapter(zhAdapter);

        loadFilterBeans(chu3Beans, R.array.fc3d_chu3, 0, false);
        chu3Adapter = new SsqFilterAdapter(this, chu3Beans);
        gridViewChu3.setAdapter(chu3Adapter);

        loadFilterBeans(sameNumberBeans,R.array.fc3d_same,0,false);
        sameNumberAdapter = new SsqFilterAdapter(this, sameNumberBeans);
        gridView_same_number.setAdapter(sameNumberAdapter);

        // Builds the span options 0 to 9, none of them selected.
        for (int i = 0; i < 10; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(i+"");
            spanBeans.add(bean);
        }
        spanAdapter = new SsqFilterAdapter(this, spanBeans);
        gridView_span.setAdapter(spanAdapter);

        filterLayout = new FilterLinearLayout(ll_filterIndex,filterIndexBeans,playType);
        filterLayout.setOnItemClickListener(filterItemClick);

    }

    /**
     * Clears list first, so a reload replaces the entries instead of appending to them. Every bean
     * gets the same type and selection flag.
     */
    public void loadFilterBeans(List<SsqFilterBean> list,int resId,int filterType,boolean isSelected){
        String[] strs = getResources().getStringArray(resId);
        list.clear();
        for (String str:strs){
            SsqFilterBean bean = new SsqFilterBean();
            bean.setType(filterType);
            bean.setName(str);
            bean.setIsSelected(isSelected);
            list.add(bean);
        }
    }

    private void resetSelection() {
        clearBalls(hundredBalls, hundredAdapter);
        clearBalls(tenBalls, tenAdapter);
        clearBalls(unitBalls, unitAdapter);

    }

    /**
     * Sets every ball to state 0 and redraws. Counters are left to the caller.
     */
    private void clearBalls(List<Ball> list, BaseAdapter adapter) {
        for (Ball ball : list) {
            ball.setState(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Type codes 0 to 2 route taps to the per-position counters, and code 3 routes them to the
     * shared group counters.
     */
    private void bindItemClicks() {
        gridViewHundred.setOnItemClickListener(new OnItemClick(hundredAdapter, hundredBalls, 0));
        gridViewTen.setOnItemClickListener(new OnItemClick(tenAdapter, tenBalls, 1));
        gridViewUnit.setOnItemClickListener(new OnItemClick(unitAdapter, unitBalls, 2));

        //zhu
        gridViewZhu.setOnItemClickListener(new OnItemClick(hundredAdapter, hundredBalls, 3));
    }

    /**
     * Toggles the tapped ball and keeps the matching counter in step. Counters change by one per
     * tap, so they stay accurate only while every other change of ball state also sets the
     * counters.
     */
    class OnItemClick implements AdapterView.OnItemClickListener {
        private List<Ball> balls;
        private BaseAdapter adapter;
        private int type;// 0百位,1十位,2个位,3组选
        /**
         * 适配器跟集合
         */
        public OnItemClick(BallAdapter baseAdapter, List<Ball> list, int type) {
            this.balls = list;
            this.adapter = baseAdapter;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int isSelect = 1;// 0取消 1选中
            // State 1 means selected. Any other state counts as unselected and becomes 1.
            if (balls.get(position).getState() == 1) {
                isSelect = 0;
                balls.get(position).setState(0);
            } else {
                balls.get(position).setState(1);
            }

            adapter.notifyDataSetChanged();
            switch (type) {
                case 0:
                    if (isSelect == 0) {
                        hundredCount--;
                    } else {
                        hundredCount++;
                    }
                    break;
                case 1:
                    if (isSelect == 0) {
                        tenCount--;
                    } else {
                        tenCount++;
                    }
                    break;
                case 2:
                    if (isSelect == 0) {
                        unitCount--;
                    } else {
                        unitCount++;
                    }
                    break;
                // The group grid serves both play 1 and play 2, so both counters move together,
                // and updateInvestText prices the one for the current play.
                case 3:
                    if (isSelect == 0) {
                        zhuCount--;
                        threeCount--;
                    } else {
                        zhuCount++;
                        threeCount++;
                    }
                    break;
            }

            updateInvestText();
        }
    }

    /**
     * Shows or hides one option section according to the indicator's flag. Indexes follow the
     * direct-play indicator order, and an index outside 0 to 7 changes nothing.
     */
    private void updateFilterVisibility(SsqFilterBean bean,int index){
        switch (index){
            case 0:
                llDoubleCodeCombination.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 1://和值
                llAndValue.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 2://大小
                llDx.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 3://奇偶
                llJo.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 4://质合
                llZh.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 5://跨度
                ll_span.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 6://重复号
                ll_same_number.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 7://除3余
                llChu3.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * When filterLayout reports that nothing is selected from index 0 on, a toast asks the user to
     * keep one, the tapped bean is selected again and its item redrawn. updateFilterVisibility
     * then uses that restored flag, so the section stays shown.
     */
    SsqFilterAdapter.OnItemClick filterItemClick = new SsqFilterAdapter.OnItemClick() {
        @Override
        public void onItemClick(SsqFilterBean ssqFilterBean, int position) {
            if(filterLayout.noneSelectedFrom(0)){
                Toast.makeText(Fc3DFilter.this, "最少也要保留一个过滤指标", Toast.LENGTH_SHORT).show();
                ssqFilterBean.setIsSelected(true);
                filterLayout.refresh(position);
            }
            updateFilterVisibility(ssqFilterBean,position);
        }
    };



    /**
     * running stops startTimer from scheduling a second Timer while one is active. The handler
     * clears it when a run ends.
     */
    private Timer timer;
    private TimerTask timerTask;
    private boolean running = false;

    /**
     * After a 100 ms delay, the task fires every 200 ms on the Timer's own thread. tickCount is
     * reset so that each run starts counting from zero.
     */
    private void startTimer() {
        if (!running) {
            running = true;
            tickCount = 0;
            timer = new Timer();
            createTimerTask();
            timer.schedule(timerTask, 100, 200);
        }
    }

    /**
     * Any previous task is cancelled first. A TimerTask cannot be scheduled again once it has been
     * scheduled, so a fresh one is built each time.
     */
    private void createTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Views must not be changed from the Timer thread, so the task only posts the
                // current tickCount to tickHandler.
                Message msg = new Message();
                msg.what = tickCount;
                tickHandler.sendMessage(msg);
            }
        };
    }

    private int tickCount = 0;

    /**
     * The Handler is built without a looper argument, so it handles messages on the thread that
     * creates the activity, where views may be changed.
     */
    final Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Ticks 0, 1 and 2 each draw a new random pick. A message carrying 3 or more stops the
            // timer, so a run shows three picks and leaves the last one in place.
            if (msg.what < 3) {
                tickCount++;
                pickRandomBalls();
            } else {
                running = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * These counters track selected balls per position and for group play. Taps, the select and
     * clear buttons and random picks update them, and only updateInvestText reads them.
     */
    private int hundredCount = 0;
    private int tenCount = 0;
    private int unitCount = 0;
    int zhuCount = 0;
    private int threeCount = 0;

    /**
     * Each branch paints random indices into a grid and stores the painted count as that play's
     * counter, then copies the painted state into the ball lists. The copy must come after
     * highlightBalls, because it reads the tags that highlightBalls sets.
     */
    private void pickRandomBalls() {
        if (playType == 0) {// 直选
            // Direct play draws a single index per position, so each position counter becomes 1
            // when that index falls in 0 to 9.
            int[] unitIndex = RandomNumber.randomUniqueIndices(10, 1);
            unitCount = highlightBalls(gridViewUnit, unitIndex);
            applyGridSelection(gridViewUnit, 2);

            int[] tenIndex = RandomNumber.randomUniqueIndices(10, 1);
            tenCount = highlightBalls(gridViewTen, tenIndex);
            applyGridSelection(gridViewTen, 1);

            int[] hundredIndex = RandomNumber.randomUniqueIndices(10, 1);
            hundredCount = highlightBalls(gridViewHundred, hundredIndex);
            applyGridSelection(gridViewHundred, 0);

        }else if(playType == 1){
            // Play 1 asks for two indices and play 2 for three, both on the shared group grid.
            // Types 3 and 4 choose which codes string applyGridSelection appends to.
            int[] indices = RandomNumber.randomUniqueIndices(10, 2);
            zhuCount = highlightBalls(gridViewZhu, indices);
            applyGridSelection(gridViewZhu, 3);
        }else if(playType == 2){
            int[] indices = RandomNumber.randomUniqueIndices(10, 3);
            threeCount = highlightBalls(gridViewZhu, indices);
            applyGridSelection(gridViewZhu, 4);
        }

        updateInvestText();
    }

    // 按格子上的标记同步选中状态
    private void applyGridSelection(GridView gridView, int type) {
        // Each ball is first reset to 0 and then set to 1 if its cell carries tag 1, so the ball
        // list ends up matching the painted grid. The int cast of getTag needs a tag on every
        // cell, which highlightBalls provides. Group picks are appended comma-terminated, so picks
        // 2 and 5 add "2,5,".
        for (int i = 0; i < gridView.getCount(); i++) {
            View view = gridView.getChildAt(i);
            TextView child = (TextView) view.findViewById(R.id.Init_ball);

            if (type == 0) {
                hundredBalls.get(i).setState(0);
            } else if (type == 1) {
                tenBalls.get(i).setState(0);
            } else if (type == 2) {
                unitBalls.get(i).setState(0);
            } else if (type == 3) {
                hundredBalls.get(i).setState(0);
            } else if (type == 4) {
                hundredBalls.get(i).setState(0);
            }


            if ((int) child.getTag() != 1) {
                continue;
            }
            switch (type) {
                case 0:
                    hundredCodes += i;
                    hundredBalls.get(i).setState(1);
                    break;
                case 1:
                    tenCodes += i;
                    tenBalls.get(i).setState(1);
                    break;
                case 2:
                    unitCodes += i;
                    unitBalls.get(i).setState(1);
                    break;

                case 3:
                    groupCodes += i + ",";
                    hundredBalls.get(i).setState(1);
                    break;
                case 4:
                    threeCodes += i + ",";
                    hundredBalls.get(i).setState(1);
                    break;
            }
        }
    }

    String hundredCodes;
    String tenCodes = "";
    String unitCodes = "";
    String groupCodes = "";
    String threeCodes = "";

    /**
     * Paints every cell. Positions found in randomNums get tag 1, the red ball and white text; all
     * others get tag 0 and the default look. Returns the number of positions matched: {3, 7} gives
     * 2, and a repeated or out-of-range index adds nothing.
     */
    private int highlightBalls(GridView gridView, int[] randomNums) {
        int num = 0;
        for (int position = 0; position < gridView.getCount(); position++) {
            View view = gridView.getChildAt(position);
            TextView child = (TextView) view.findViewById(R.id.Init_ball);
            int isShow = 0;
            for (int i = 0; i < randomNums.length; i++) {
                if (randomNums[i] == position) {
                    isShow = 1;
                    break;
                }
            }
            if (isShow == 1) {
                child.setTag(1);
                child.setBackgroundResource(R.mipmap.icon_ball_red);
                child.setTextColor(Color.rgb(255, 255, 255));
                num++;
            } else {
                child.setTag(0);
                child.setBackgroundResource(R.mipmap.icon_ball_default);
                child.setTextColor(Color.rgb(168, 168, 168));
            }
        }
        return num;
    }

    /**
     * Kept as a string so the summary text can show it directly. confirmFilter parses it back and
     * treats an empty or non-numeric value as 0.
     */
    String betCount = "";

    /**
     * Prices the current play from its counters. A play value other than 0 to 2 leaves betCount
     * unchanged.
     */
    private void updateInvestText() {
        if (playType == 0)
            betCount = X5Ticket.calc3(hundredCount, tenCount, unitCount) + "";
        else if (playType == 1) {
            betCount = X5Ticket.pairCount(zhuCount) + "";
        } else if (playType == 2) {
            betCount = X5Ticket.tripleCount(threeCount) + "";
        }

        String renminbi = "";

        try {
            // Each bet costs 2, so betCount "6" gives the amount "12". A zero count hides the
            // text. A value that fails to parse skips the visibility change and leaves the amount
            // empty.
            renminbi = "" + Integer.parseInt(betCount) * 2;
            if ("0".equals(betCount))
                tvInvest.setVisibility(View.GONE);
            else
                tvInvest.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }

        tvInvest.setText(Html.fromHtml("共<font color='#FB9A60'>" + betCount + "</font>注  金额<font color='#FB9A60'>" + renminbi + "</font>元"));

    }

    /**
     * Selects every indicator and shows its section, then redraws the indicator row. After that it
     * clears every option in each section, including the preset ranges from initAdapters.
     */
    private void selectAllFilters(){
        for (int i=0;i<filterIndexBeans.size();i++){
            filterIndexBeans.get(i).setIsSelected(true);
            // Group play has no same-number indicator, so positions from 6 on stand one case later,
            // as FilterLinearLayout reports the last one on a click.
            updateFilterVisibility(filterIndexBeans.get(i),playType != 0 && i >= 6 ? i + 1 : i);
        }
        filterLayout.bindItems(filterIndexBeans);
        resetBeans(doubleCodeBeans,doubleCodeAdapter);
        resetBeans(redAndValueBeans,redAndValueAdapter);
        resetBeans(dxBeans,dxAdapter);
        resetBeans(joBeans,joAdapter);
        resetBeans(zhBeans,zhAdapter);
        resetBeans(spanBeans,spanAdapter);
        resetBeans(sameNumberBeans,sameNumberAdapter);
        resetBeans(chu3Beans,chu3Adapter);
    }

    /**
     * Unselects every option in list and redraws its grid.
     */
    public void resetBeans(List<SsqFilterBean> list,SsqFilterAdapter adapter){
        for (SsqFilterBean bean:list){
            bean.setIsSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops at once if the bet count is zero or unparsable. Otherwise each play turns the selected
     * balls into three-number codes. totalCount is taken before filtering, and the result is
     * formatted from codes after the filter call, so only what that call leaves in codes reaches
     * the result screen.
     */
    public void confirmFilter(){
        int count = 0;
        try{
            count = Integer.parseInt(betCount);
        }catch (Exception ex){}
        if(count==0){
            Toast.makeText(Fc3DFilter.this, "注数为0", Toast.LENGTH_SHORT).show();
            return;
        }
        if(playType == 0){
            List<Integer> numbers1 = getSelectedNumbers(hundredBalls);
            List<Integer> numbers2 = getSelectedNumbers(tenBalls);
            List<Integer> numbers3 = getSelectedNumbers(unitBalls);

            List<List<Integer>> codes = new ArrayList<List<Integer>>();
            // Direct play takes every ordered combination of the three position lists. Hundreds
            // {1,2}, tens {3} and units {4,5} give 1,3,4 then 1,3,5 then 2,3,4 then 2,3,5.
            for (Integer number1:numbers1){
                for (Integer number2:numbers2){
                    for (Integer number3:numbers3){
                        List<Integer> list = Arrays.asList(number1,number2,number3);
                        codes.add(list);
                    }
                }
            }
            int totalCount = codes.size();
            // Only direct play also passes sameNumberBeans; the group branches below leave it out,
            // matching their removed indicator.
            Fc3dFilterUtil.getInstance().applyFilterSet(codes, filterIndexBeans, doubleCodeBeans,redAndValueBeans,dxBeans,joBeans,zhBeans,spanBeans,sameNumberBeans,chu3Beans);

            ArrayList<String> result = formatCombinations(codes);
            if(result.size() > 0){
                openResult(result,totalCount);
            }else{
                Toast.makeText(Fc3DFilter.this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
            }
        }else if(playType == 1){
            List<Integer> numbers = getSelectedNumbers(hundredBalls);
            ArrayList<Integer[]> cards = DismountTicket_Zq.combine(numbers.toArray(new Integer[]{}), 2);
            ArrayList<List<Integer>> codes = new ArrayList<List<Integer>>();
            // Each pair yields both doubled shapes: card {1,5} gives 1,1,5 and 5,5,1, so codes
            // holds two entries per card.
            for (Integer[] card:cards){
                List<Integer> code1 = new ArrayList<Integer>();
                code1.add(card[0]);
                code1.add(card[0]);
                code1.add(card[1]);
                codes.add(code1);

                List<Integer> code2 = new ArrayList<Integer>();
                code2.add(card[1]);
                code2.add(card[1]);
                code2.add(card[0]);
                codes.add(code2);
            }
            // formatCombinations produces one string per code, so this equals codes.size() before
            // filtering.
            int totalCount = formatCombinations(codes).size();
            Fc3dFilterUtil.getInstance().applyFilters(codes, filterIndexBeans, doubleCodeBeans,redAndValueBeans,dxBeans,joBeans,zhBeans,spanBeans,chu3Beans);
            ArrayList<String> result = formatCombinations(codes);
            if(result.size() > 0){
                openResult(result,totalCount);
            }else{
                Toast.makeText(Fc3DFilter.this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
            }
        }else if(playType == 2){
            List<Integer> numbers = getSelectedNumbers(hundredBalls);
            // Each three-number card becomes one code unchanged.
            ArrayList<Integer[]> cards = DismountTicket_Zq.combine(numbers.toArray(new Integer[]{}), 3);
            ArrayList<List<Integer>> codes = new ArrayList<List<Integer>>();
            for (Integer[] card:cards){
                codes.add(Arrays.asList(card));
            }
            int totalCount = formatCombinations(codes).size();
            Fc3dFilterUtil.getInstance().applyFilters(codes, filterIndexBeans, doubleCodeBeans,redAndValueBeans,dxBeans,joBeans,zhBeans,spanBeans,chu3Beans);
            ArrayList<String> result = formatCombinations(codes);
            if(result.size() > 0){
                openResult(result,totalCount);
            }else{
                Toast.makeText(Fc3DFilter.this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hands the remaining codes, the unfiltered total, the play and the lottery type to
     * Fc3DFilterResult.
     */
    public void openResult(ArrayList<String> list,int totalCount){
        Intent intent = new Intent(this,Fc3DFilterResult.class);
        intent.putStringArrayListExtra("data",list);
        intent.putExtra("total",totalCount);
        intent.putExtra("play",playType);
        intent.putExtra(LotStr.LOT_TYPE,lotType);
        startActivity(intent);
    }

    @NonNull
    private ArrayList<String> formatCombinations(List<List<Integer>> codes) {
        // Joins each code's numbers with commas and no trailing comma, so [1,3,4] becomes "1,3,4".
        // An empty code gives an empty string.
        ArrayList<String> result = new ArrayList<>();
        for (List<Integer> item:codes){
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<item.size();i++){
                sb.append(item.get(i));
                if(i != item.size()-1){
                    sb.append(",");
                }
            }
            result.add(sb.toString());
        }
        return result;
    }

    /**
     * Returns the numbers of balls in state 1, in list order. Because balls are filled from 0 to
     * 9, the result is ascending. Every ball number must parse as an int, or this throws.
     */
    public List<Integer> getSelectedNumbers(List<Ball> list){
        List<Integer> sCodes = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if(list.get(i).getState() == 1){
                sCodes.add(Integer.parseInt(list.get(i).getNumber()));
            }
        }
        return sCodes;
    }

}
