/*
 * Lets the user pick red and blue balls for one of two lottery modes, keeps a running bet count,
 * and then expands, filters and saves the picks as tickets. onCreate reads the mode from the
 * intent: 5 selects the first set of counts and option arrays, and any other value selects the
 * second. It then builds the ball lists and twelve lists of filter options and wires each to a
 * grid adapter. Ball taps and the timer-driven random pick update shared counters and call
 * calculateTickets, which keeps totalCount and the bet text current. The filter button runs a
 * permission request, then Calculation, Filter and saveToFile, each step starting the next, while
 * the filtering flag blocks a second run.
 */
package britenex.ydniu.filter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BlueGridViewAdapter;
import britenex.ydniu.adapter.RedGridViewAdapter;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SsqFilterUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.SsqFilterBean;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

//双色球/大乐透号码过滤
public class SsqFilter extends BaseActivity {




    /**
     * These are the grids for the red and blue balls, followed by one grid per filter option list.
     * Each grid gets its adapter in onCreate, after bind has filled these fields.
     */
    @Bind(R.id.gridView_red)
    NoScrollGridView gridViewRed;
    @Bind(R.id.gridView_blue)
    NoScrollGridView gridViewBlue;
    @Bind(R.id.gridView_filter_index)
    NoScrollGridView gridView_filter_index;
    @Bind(R.id.gridView_red_AndValue)
    NoScrollGridView gridView_red_AndValue;
    @Bind(R.id.gridView_red_spanValue)
    NoScrollGridView gridView_red_spanValue;
    @Bind(R.id.gridView_red_ACValue)
    NoScrollGridView gridView_red_ACValue;

    @Bind(R.id.gridView_red_Jo)
    NoScrollGridView gridViewRedJo;
    @Bind(R.id.gridView_red_zh)
    NoScrollGridView gridViewRedZh;
    @Bind(R.id.gridView_red_dx)
    NoScrollGridView gridViewRedDx;
    @Bind(R.id.gridView_red_sq)
    NoScrollGridView gridViewRedSq;
    @Bind(R.id.gridView_red_blue_repeat)
    NoScrollGridView gridViewRedBlueRepeat;
    @Bind(R.id.gridView_blue_jo)
    NoScrollGridView gridViewBlueJo;
    @Bind(R.id.gridView_blue_zh)
    NoScrollGridView gridViewBlueZh;
    @Bind(R.id.gridView_blue_dx)
    NoScrollGridView gridViewBlueDx;

    @Bind(R.id.tv_red_jo_b) TextView tv_red_jo_b;
    @Bind(R.id.tv_red_zh_b) TextView tv_red_zh_b;
    @Bind(R.id.tv_red_dx_b) TextView tv_red_dx_b;
    @Bind(R.id.tv_red_sq) TextView tv_red_sq;
    /**
     * Shows the bet count and amount. It is hidden whenever totalCount is zero or less.
     */
    @Bind(R.id.tv_invest) TextView tv_invest;
    /**
     * These are the sections shown or hidden by updateLayoutVisibility as the matching filter
     * index is turned on or off.
     */
    @Bind(R.id.ll_redValue)LinearLayout llRedValue;
    @Bind(R.id.ll_ACValue)LinearLayout llACValue;

    @Bind(R.id.ll_redSpan)LinearLayout llRedSpan;
    @Bind(R.id.ll_redJo)LinearLayout llRedJo;
    @Bind(R.id.ll_redZh)LinearLayout llRedZh;
    @Bind(R.id.ll_redDx)LinearLayout llRedDx;
    @Bind(R.id.ll_redSq)LinearLayout llRedSq;
    @Bind(R.id.ll_redBlueRepeat)LinearLayout llRedBlueRepeat;
    @Bind(R.id.ll_blueJo)LinearLayout llBlueJo;
    @Bind(R.id.ll_blueZh)LinearLayout llBlueZh;
    @Bind(R.id.ll_blueDx)LinearLayout llBlueDx;
    @Bind(R.id.tv_title) TextView tv_title;


    /**
     * Pool sizes and how many red and blue numbers make one ticket, set by initBalls from
     * lotteryType. Mode 5 uses 33 red and 16 blue with 6 plus 1 per ticket; the other mode uses 35
     * and 12 with 5 plus 2.
     */
    private int redBallCount;
    private int blueBallCount;
    public int redPickCount;
    public int bluePickCount;


    /**
     * One Ball per number, where index i holds number i+1. A Ball's state marks it as unselected
     * (0), normal red (1), dan red (2) or selected blue (3), and Calculation reads only these
     * states.
     */
    List<Ball> redBalls = new ArrayList<Ball>();
    List<Ball> blueBalls = new ArrayList<Ball>();
    /**
     * Mode read from the intent extra. The value 5 selects the first set of counts and arrays; the
     * default 0, or any other value, selects the second.
     */
    int lotteryType;
    /**
     * These counters are shared by the ball click handlers, the random picks and clearSelection.
     * redNormalCount is kept equal to redTotalSelected minus redDanCount, and these three values
     * are what the count calls receive.
     */
    private int redNormalCount = 0;//普通红球个数
    private int blueSelectedCount = 0;//蓝球个数
    private int redDanCount = 0;//红球胆码个数
    private int redTotalSelected = 0;//红球选中的个数
    /**
     * Bet count from the last calculateTickets call. startFilter refuses to run while it is zero,
     * and the result screen receives it.
     */
    private long totalCount;
    /**
     * Set by startFilter and cleared where the chain of background steps stops, so a second filter
     * tap while one is running only shows a toast.
     */
    private boolean filtering;

    /**
     * randomRunning blocks a second random run. randomTick counts the picks done so far and is
     * copied into each timer message.
     */
    private boolean randomRunning = false;
    private int randomTick = 0;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created on the thread that builds the activity, so messages posted from the Timer thread run
     * onRandomTick on that thread, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onRandomTick(msg.what);
        };
    };

    RedGridViewAdapter redAdapter;
    BlueGridViewAdapter blueAdapter;
    SsqFilterAdapter filterIndexAdapter;
    SsqFilterAdapter redAndValueAdapter;
    SsqFilterAdapter acValueAdapter;
    SsqFilterAdapter spanValueAdapter;

    SsqFilterAdapter redJoAdapter;
    SsqFilterAdapter redZhAdapter;
    SsqFilterAdapter redDxAdapter;
    SsqFilterAdapter redSqAdapter;
    SsqFilterAdapter redBlueRepeatAdapter;
    SsqFilterAdapter blueJoAdapter;
    SsqFilterAdapter blueZhAdapter;
    SsqFilterAdapter blueDxAdapter;

    /**
     * Each option list is filled by loadFilterBeans from a string array. Each bean's isSelected
     * holds the user's choice, and the lists are handed unchanged to SsqFilterUtils.
     */
    List<SsqFilterBean> filterIndexBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redAndValueBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redSpanBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redACBeans = new ArrayList<SsqFilterBean>();
   List<SsqFilterBean> redJoBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redZhBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redDxBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redSqBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> redBlueRepeatBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> blueJoBeans = new ArrayList<SsqFilterBean>();
    List<SsqFilterBean> blueZhBeans = new ArrayList<SsqFilterBean>();
   List<SsqFilterBean> blueDxBeans = new ArrayList<SsqFilterBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and bind must come before any bound field is touched, and tv_title is the
        // first such use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssq_filter);
        ButterKnife.bind(this);
        lotteryType = getIntent().getIntExtra(LotStr.lotteryIdCapKey,0);
        tv_title.setText(getString(lotteryType==5?R.string.ssq_filter:R.string.dlt_filter));
        // initBalls depends on lotteryType, so it has to follow the intent read.
        initBalls();
        tv_red_jo_b.setText(Html.fromHtml("红球-奇偶比" + "<font color='#B4B4B4'>(奇数个数:偶数个数)</font>"));
        tv_red_zh_b.setText(Html.fromHtml("红球-质合比" + "<font color='#B4B4B4'>(质数个数:合数个数)</font>"));
        tv_red_dx_b.setText(Html.fromHtml("红球-小大比" + "<font color='#B4B4B4'>(小号个数:大号个数)</font>"));
        tv_red_sq.setText(Html.fromHtml("红球-三区比" + "<font color='#B4B4B4'>(一区:二区:三区)</font>"));


        // The type numbers 0 to 11 tag which list a bean belongs to, and both branches use the
        // same numbers with different arrays. The Jo, Zh and Dx lists load one shared array but
        // get types 4, 5 and 6.
        if(lotteryType==5){
            loadFilterBeans(R.array.ssq_filter_index,0,filterIndexBeans);
            loadFilterBeans(R.array.red_and_value,1,redAndValueBeans);
            llRedBlueRepeat.setVisibility(View.VISIBLE);
            loadFilterBeans(R.array.red_span,3,redSpanBeans);
            loadFilterBeans(R.array.red_parity_ratio,4,redJoBeans);
            loadFilterBeans(R.array.red_parity_ratio,5,redZhBeans);
            loadFilterBeans(R.array.red_parity_ratio,6,redDxBeans);
            loadFilterBeans(R.array.three_area_ratio,7,redSqBeans);
            loadFilterBeans(R.array.blue_jo,9,blueJoBeans);
            loadFilterBeans(R.array.blue_zh,10,blueZhBeans);
            loadFilterBeans(R.array.blue_dx,11,blueDxBeans);
            loadFilterBeans(R.array.red_AC_value,2,redACBeans);
            // Preselects AC indices 6 to 8 here, and 5 to 7 in the other mode. selectRange needs
            // the list to be loaded already, so it comes after loadFilterBeans.
            selectRange(6,8,redACBeans);
        }else{
            loadFilterBeans(R.array.dlt_ssq_filter_index,0,filterIndexBeans);
            loadFilterBeans(R.array.dlt_red_and_value,1,redAndValueBeans);
            llRedBlueRepeat.setVisibility(View.GONE);
            loadFilterBeans(R.array.dlt_red_span,3,redSpanBeans);
            loadFilterBeans(R.array.dlt_red_parity_ratio,4,redJoBeans);
            loadFilterBeans(R.array.dlt_red_parity_ratio,5,redZhBeans);
            loadFilterBeans(R.array.dlt_red_parity_ratio,6,redDxBeans);
            loadFilterBeans(R.array.dlt_three_area_ratio,7,redSqBeans);
            loadFilterBeans(R.array.dlt_blue_jo,9,blueJoBeans);
            loadFilterBeans(R.array.dlt_blue_zh,10,blueZhBeans);
            loadFilterBeans(R.array.dlt_blue_dx,11,blueDxBeans);
            loadFilterBeans(R.array.dlt_red_AC_value,2,redACBeans);
            selectRange(5,7,redACBeans);
        }
        // The repeat list is loaded in both modes, even though its section is set to GONE in the
        // second.
        loadFilterBeans(R.array.red_blue_repeat,8,redBlueRepeatBeans);

        //初始化状态
        for(SsqFilterBean bean:filterIndexBeans){
            bean.setIsSelected(true);
        }

        // Picks three distinct sum indices from 6 to 10, for example [8, 6, 10]. The argument is
        // 2, but randomIndexes returns num+1 values, and every index must exist in the loaded
        // list.
        List<Integer> sumNumberRandom = randomIndexes(6,10,2);
        for(int i:sumNumberRandom){
            redAndValueBeans.get(i).setIsSelected(true);
        }

        // Picks two distinct span indices from 3 to 6.
        List<Integer> spanNumberRandom = randomIndexes(3,6,1);
        for(int i:spanNumberRandom){
            redSpanBeans.get(i).setIsSelected(true);
        }

        // The Jo, Zh and Dx lists start with indices 3 to 5 selected. The remaining lists start
        // with only index 0 selected, which is also the state resetBeans leaves them in.
        selectRange(3,5,redJoBeans);
        selectRange(3,5,redZhBeans);
        selectRange(3,5,redDxBeans);
        selectRange(0,0,redSqBeans);
        selectRange(0,0,redBlueRepeatBeans);
        selectRange(0,0,blueJoBeans);
        selectRange(0,0,blueZhBeans);
        selectRange(0,0,blueDxBeans);


        // Both ball grids use 11 columns, so 33 reds fill three rows. A transparent selector
        // removes the press highlight, because selection is shown by the click handlers changing
        // each ball's background.
        redAdapter = new RedGridViewAdapter(this);
        redAdapter.setBalls(redBalls);
        redAdapter.setColor("#E8D2C6");
        gridViewRed.setNumColumns(11);
        gridViewRed.setAdapter(redAdapter);

        blueAdapter = new BlueGridViewAdapter(this);
        blueAdapter.setBalls(blueBalls);
        blueAdapter.setTextColor("#CBD6F4");
        gridViewBlue.setNumColumns(11);
        gridViewBlue.setAdapter(blueAdapter);
        gridViewBlue.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewRed.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Ball taps go to the two inner click classes, which keep the selection counters.
        redAdapter.setOnGridItemClickListener(new ssq_RedSelectItemClick());
        blueAdapter.setItemClickListener(new ssq_BlueSelectItemClick());



        //过滤指标
        filterIndexAdapter = new SsqFilterAdapter(this,filterIndexBeans);
        // Only the filter index grid gets a click listener from this class; the other option grids
        // get none here.
        filterIndexAdapter.setOnItemClickListener(itemClickListener);
        gridView_filter_index.setNumColumns(4);
        gridView_filter_index.setAdapter(filterIndexAdapter);

        redAndValueAdapter = new SsqFilterAdapter(this,redAndValueBeans);
        gridView_red_AndValue.setNumColumns(4);
        gridView_red_AndValue.setAdapter(redAndValueAdapter);

        acValueAdapter = new SsqFilterAdapter(this,redACBeans);
        gridView_red_ACValue.setAdapter(acValueAdapter);
        // Column counts depend on the mode: the AC grid uses 6 columns in mode 5 and 4 otherwise.
        gridView_red_ACValue.setNumColumns(lotteryType==5?6:4);

        spanValueAdapter = new SsqFilterAdapter(this,redSpanBeans);
        gridView_red_spanValue.setNumColumns(4);
        gridView_red_spanValue.setAdapter(spanValueAdapter);

        redJoAdapter = new SsqFilterAdapter(this,redJoBeans);
        gridViewRedJo.setNumColumns(4);
        gridViewRedJo.setAdapter(redJoAdapter);

        redZhAdapter = new SsqFilterAdapter(this,redZhBeans);
        gridViewRedZh.setNumColumns(4);
        gridViewRedZh.setAdapter(redZhAdapter);

        redDxAdapter = new SsqFilterAdapter(this,redDxBeans);
        gridViewRedDx.setNumColumns(4);
        gridViewRedDx.setAdapter(redDxAdapter);

        redSqAdapter = new SsqFilterAdapter(this,redSqBeans);
        gridViewRedSq.setNumColumns(6);
        gridViewRedSq.setAdapter(redSqAdapter);

        redBlueRepeatAdapter = new SsqFilterAdapter(this,redBlueRepeatBeans);
        gridViewRedBlueRepeat.setNumColumns(3);
        gridViewRedBlueRepeat.setAdapter(redBlueRepeatAdapter);

        blueJoAdapter = new SsqFilterAdapter(this,blueJoBeans);
        gridViewBlueJo.setNumColumns(lotteryType==5?3:4);
        gridViewBlueJo.setAdapter(blueJoAdapter);

        blueZhAdapter = new SsqFilterAdapter(this,blueZhBeans);
        gridViewBlueZh.setNumColumns(lotteryType==5?3:4);
        gridViewBlueZh.setAdapter(blueZhAdapter);

        blueDxAdapter = new SsqFilterAdapter(this,blueDxBeans);
        gridViewBlueDx.setNumColumns(lotteryType==5?3:4);
        gridViewBlueDx.setAdapter(blueDxAdapter);
    }


    /**
     * Marks beans from startIndex to endIndex, both inclusive, as selected, without clearing any
     * others; (0,0) selects only the first bean. An index past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public void selectRange(int startIndex,int endIndex,List<SsqFilterBean> beans){
        for(int i=startIndex;i<=endIndex;i++){
            beans.get(i).setIsSelected(true);
        }
    }


    /**
     * Appends one bean per string in the array, with index set to the string's position and the
     * given type. It never clears the list first, so loading the same list twice duplicates its
     * entries.
     */
    public void loadFilterBeans(int arrId,int type,List<SsqFilterBean> beans){
        String[] names = getResources().getStringArray(arrId);
        for(int i=0;i<names.length;i++){
            String name = names[i];
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(name);
            bean.setIndex(i);
            bean.setType(type);
            beans.add(bean);
        }
    }

    /**
     * If noneSelectedFrom(0) reports that nothing is selected, the tapped bean is selected again
     * and the grid redrawn, so the last index cannot be switched off. In either case, the matching
     * section's visibility then follows bean.isSelected.
     */
    SsqFilterAdapter.OnItemClick itemClickListener = new SsqFilterAdapter.OnItemClick() {
        @Override
        public void onItemClick(SsqFilterBean bean, int position) {
            if(filterIndexAdapter.noneSelectedFrom(0)){
                Toast.makeText(SsqFilter.this,"最少也要保留一个过滤指标",Toast.LENGTH_SHORT).show();
                bean.setIsSelected(true);
                filterIndexAdapter.notifyDataSetChanged();
            }
            updateLayoutVisibility(bean, position);
        }
    };

    /**
     * One handler serves the six ids that have click listeners. The filter path goes through
     * requestPermission, so startFilter runs only after storage permission is granted.
     */
    @OnClick({R.id.top_ll_back,R.id.tv_reset,R.id.tv_filter,R.id.ll_filter_random,R.id.ll_filter_recommend,R.id.ll_filter_clear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_reset:
                resetSelections();
                break;
            case R.id.ll_filter_random:
                startRandom();
                break;
            case R.id.ll_filter_recommend:
                Toast.makeText(SsqFilter.this,"暂无推荐",Toast.LENGTH_SHORT).show();
                recommend();
                break;
            case R.id.ll_filter_clear:
                clearSelection();
                break;
            case R.id.tv_filter:
                //请求存储权限后开始过滤
                requestPermission();
                break;
            default:break;
        }
    }

    /**
     * Asks for both storage permissions with request code 1. On grant it starts the filter; on
     * denial it only shows the missing-permission dialog.
     */
    private void requestPermission() {
        MPermissionUtils.requestPermissions(this, 1,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {//授予权限
                        startFilter();
                    }

                    @Override
                    public void onPermissionDenied() {//拒绝权限
                        MPermissionUtils.showMissingPermissionDialog(SsqFilter.this);
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the grant results to MPermissionUtils, which made the request, before the default
        // handling runs.
        MPermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void recommend(){

    }

    /**
     * Fills the ball lists with numbers as two-digit strings: "01" to "09", then "10" upward. The
     * lists are not cleared first, so a second call would append a second set.
     */
    public void initBalls(){
        redBallCount = lotteryType==5?33:35;
        blueBallCount = lotteryType==5?16:12;
        redPickCount = lotteryType==5?6:5;
        bluePickCount = lotteryType==5?1:2;
        for(int i=1;i<=redBallCount;i++){
            Ball ball = new Ball();
            ball.setNumber(i>=10?i+"":"0"+i);
            redBalls.add(ball);
        }
        for(int i=1;i<=blueBallCount;i++){
            Ball ball = new Ball();
            ball.setNumber(i>=10?i+"":"0"+i);
            blueBalls.add(ball);
        }
    }


    /**
     * Cycles a red ball through three states on each tap, using the view's Integer tag as the
     * state. Tag 0 goes to 1 (normal, up to 20 reds in total), 1 goes to 2 (dan, up to 5 in mode 5
     * and 4 otherwise), and 2 goes back to 0. The Ball state is kept in step with the tag, because
     * Calculation reads only Ball states.
     */
    class ssq_RedSelectItemClick implements OnGridItemClickListener {

        @Override
        public void onItemClick(int id, View objView) {
            TextView tv = (TextView) objView.findViewById(R.id.Init_ball);
            Ball ball = redBalls.get(id);
            // The tag is cast without a null check, so the adapter must have set an Integer tag on
            // this view.
            if (((Integer) tv.getTag()) == 0) {// 根据状态切换颜色和背景

                // Once 20 reds are selected, the tap is refused and nothing changes.
                if (redTotalSelected < 20) {
                    tv.setBackgroundResource(R.mipmap.icon_ball_red);
                    tv.setTag(1);
                    ball.setState(1);
                    tv.setTextColor(Color.rgb(255, 255, 255));
                    redTotalSelected++;
                } else {
                    Toast.makeText(SsqFilter.this, "红球不能超过20个", Toast.LENGTH_SHORT).show();
                }

            } else if (((Integer) tv.getTag()) == 1) {

                // A refused dan tap leaves the ball as a normal pick.
                int danMax = lotteryType==5?5:4;
                if (redDanCount < danMax) {
                    tv.setBackgroundResource(R.mipmap.icon_ball_red);
                    tv.setTag(2);
                    ball.setState(2);
                    tv.setText("胆");
                    redDanCount++;
                } else {

                    Toast.makeText(SsqFilter.this, "胆球不能超过" + danMax + "个", Toast.LENGTH_SHORT).show();
                }
            } else if (((Integer) tv.getTag()) == 2) {

                tv.setBackgroundResource(R.mipmap.icon_ball_default);
                // Restores the number text, for example id 4 gives "05", because state 2 replaced
                // it with other text.
                tv.setText(id + 1 >= 10 ? (id + 1) + "" : "0" + (id + 1));
                tv.setTag(0);
                ball.setState(0);
                tv.setTextColor(Color.rgb(241, 210, 192));
                // Leaving state 2 lowers both counters, because a dan ball also counts toward
                // redTotalSelected.
                redDanCount--;
                redTotalSelected--;
            }
            // Derives the normal count, for example 8 selected with 2 dan gives 6, then recomputes
            // the bet count.
            if (redTotalSelected <= redBallCount) {
                redNormalCount = redTotalSelected - redDanCount;
                calculateTickets();
            }
        }
    }

    /**
     * Toggles a blue ball between state 0 (a null tag counts as 0) and state 3. Mode 5 caps blue
     * picks at 4, while the other mode has no cap here.
     */
    class ssq_BlueSelectItemClick implements OnGridItemClickListener {
        @Override
        public void onItemClick(int id, View objView) {
            TextView tv = (TextView) objView.findViewById(R.id.Init_ball);
            Ball ball = blueBalls.get(id);

            if (tv.getTag() == null || ((Integer) tv.getTag()) == 0) {// 根据状态切换颜色和背景

                if (lotteryType==5&&blueSelectedCount == 4) {
                    Toast.makeText(SsqFilter.this, "篮球不超过4个", Toast.LENGTH_SHORT).show();
                    return;
                }
                ball.setState(3);
                tv.setTag(3);
                tv.setTextColor(Color.rgb(255, 255, 255));
                tv.setBackgroundResource(R.mipmap.icon_ball_blue);
                blueSelectedCount++;

            }else if (((Integer) tv.getTag()) == 3) {
                tv.setTag(0);
                ball.setState(0);
                tv.setBackgroundResource(R.mipmap.icon_ball_default);
                tv.setTextColor(Color.rgb(203, 214, 244));
                blueSelectedCount--;
            }
            // Recounts after every accepted tap. A refused tap returns above, before reaching this
            // call.
            calculateTickets();
        }
    }




    //启动随机选号
    private void startRandom() {
        // Taps are ignored while a run is active. The timer first fires after 100 ms, then every
        // 200 ms.
        if (randomRunning) return;
        randomRunning = true;
        randomTick = 0;
        timer = new Timer();
        createRandomTask();
        timer.schedule(timerTask, 100, 200);
    }
    /**
     * Cancels any previous task first, then builds one that posts the current randomTick to the
     * handler. The Timer thread never touches views itself.
     */
    private void createRandomTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = randomTick;
                handler.sendMessage(message);
            }
        };
    }
    /**
     * Receives the tick value copied when the message was sent. Ticks 0, 1 and 2 each draw a fresh
     * random pick of 13 reds and 3 blues, so the last of three picks remains. The first message
     * carrying 3 ends the run and releases the timer.
     */
    private void onRandomTick(int i) {
       if(i<3){

           randomTick++;
           pickRedBalls(13);
           pickBlueBalls(3);

       }else{
           randomRunning = false;
           if(timer != null) {
               timer.cancel();
               timer = null;
               timerTask.cancel();
           }
       }
    }


    /**
     * 随机选择红球
     * @param num
     */
    private void pickRedBalls(int num) {
        // Clears every red state, then sets state 1 on each index returned by randomUniqueIndices.
        // Earlier dan picks are dropped, the counters become num normal and 0 dan, and the count
        // is recomputed, for example with 13 of 33 reds. The inner scan matches positions against
        // the chosen values, so those values must lie between 0 and size-1.
        int[] baseballArray = RandomNumber.randomUniqueIndices(redBallCount, num);
        for (int p=0;p<redBalls.size();p++) {
            Ball ball = redBalls.get(p);
            ball.setState(0);
        }
        for (int i = 0; i < num; i++) {
            for (int q =0;q<redBalls.size();q++) {
                if (q == baseballArray[i] ) {
                    Ball ball = redBalls.get(q);
                    ball.setState(1);
                }
            }
        }
        redNormalCount = num;
        redDanCount = 0;
        redTotalSelected = num;
        redAdapter.notifyDataSetChanged();
        calculateTickets();
    }
    /**
     * 随机选择蓝球
     * @param num
     */
    private void pickBlueBalls(int num) {
        // Does the same for blue: all blues are cleared, then the chosen ones get state 3 and
        // blueSelectedCount is set to num.
        int[] baseballArray = RandomNumber.randomUniqueIndices(blueBallCount, num);
        for (int p=0;p<blueBalls.size();p++) {
            Ball ball = blueBalls.get(p);
            ball.setState(0);
        }
        for (int i = 0; i < num; i++) {
            for (int q =0;q<blueBalls.size();q++) {
                if (q == baseballArray[i] ) {
                    Ball ball = blueBalls.get(q);
                    ball.setState(3);
                }
            }
        }
        blueSelectedCount = num;
        blueAdapter.notifyDataSetChanged();
        calculateTickets();
    }

    //在startIndex到endIndex之间随机返回num+1个不重复的下标
    public List<Integer> randomIndexes(int startIndex,int endIndex,int num){
         List<Integer> list =new  ArrayList<Integer>();
         Random random =new Random();
        // The loop runs while size is at most num, which yields num+1 values. nextInt(endIndex) %
        // (endIndex-startIndex+1) + startIndex stays within start to end: for (6,10), nextInt
        // gives 0 to 9, mod 5 gives 0 to 4, and adding 6 gives 6 to 10. The range must hold at
        // least num+1 values, or the loop cannot finish.
        while (list.size()<=num){
            int i= random.nextInt(endIndex)%(endIndex-startIndex+1)+startIndex;
            if(!list.contains(i)){
                list.add(i);
            }
        }
        return list;
    }

    //根据FilterIndex的配置更新布局显隐
    private void updateLayoutVisibility(SsqFilterBean bean,int position){
        // position is the bean's index in filterIndexBeans. In mode 5 the red-blue repeat section
        // is at 7 and the blue sections at 8 to 10. The other mode has no repeat section, so its
        // blue sections sit at 7 to 9, and positions outside the cases change nothing.
        if(lotteryType==5){
            switch(position){

                case 0:
                    //红球和值
                    llRedValue.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 1:
                    //AC值
                    llACValue.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 2:
                    //跨度
                    llRedSpan.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 3:
                    //奇偶比
                    llRedJo.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 4:
                    //质合比
                    llRedZh.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 5:
                    //大小比
                    llRedDx.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 6:
                    //三区比例
                    llRedSq.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 7:
                    //红蓝重复
                    llRedBlueRepeat.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 8:
                    //蓝球奇偶比
                    llBlueJo.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 9:
                    //蓝球质合比
                    llBlueZh.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 10:
                    //蓝球大小比
                    llBlueDx.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
            }
        }else{

            switch(position){
                case 0:
                    //红球和值
                    llRedValue.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 1:
                    //AC值
                    llACValue.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 2:
                    //跨度
                    llRedSpan.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 3:
                    //奇偶比
                    llRedJo.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 4:
                    //质合比
                    llRedZh.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 5:
                    //大小比
                    llRedDx.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 6:
                    //三区比例
                    llRedSq.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 7:
                    //蓝球奇偶比
                    llBlueJo.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 8:
                    //蓝球质合比
                    llBlueZh.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
                case 9:
                    //蓝球大小比
                    llBlueDx.setVisibility(bean.isSelected?View.VISIBLE:View.GONE);
                    break;
            }
        }
    }


    /**
     * Switches every filter index back on and shows its section, then leaves only the first option
     * of each list selected. This differs from onCreate's defaults, and the balls and bet count
     * are left untouched.
     */
    public void resetSelections() {

        for(int i=0;i<filterIndexBeans.size();i++){
            SsqFilterBean bean = filterIndexBeans.get(i);
            bean.setIsSelected(true);
            updateLayoutVisibility(bean,i);
            filterIndexAdapter.notifyDataSetChanged();
        }
        resetBeans(redAndValueBeans,redAndValueAdapter);
        resetBeans(redACBeans,acValueAdapter);
        resetBeans(redSpanBeans,spanValueAdapter);
        resetBeans(redJoBeans,redJoAdapter);
        resetBeans(redZhBeans,redZhAdapter);
        resetBeans(redDxBeans,redDxAdapter);
        resetBeans(redSqBeans,redSqAdapter);
        resetBeans(redBlueRepeatBeans,redBlueRepeatAdapter);
        resetBeans(blueJoBeans,blueJoAdapter);
        resetBeans(blueZhBeans,blueZhAdapter);
        resetBeans(blueDxBeans,blueDxAdapter);


    }

    /**
     * 清空选择球
     */
    private void clearSelection() {
        // Sets totalCount to 0 directly instead of calling calculateTickets, which hides the bet
        // text.
        resetBalls(redBalls);
        resetBalls(blueBalls);
        redAdapter.notifyDataSetChanged();
        blueAdapter.notifyDataSetChanged();
        redNormalCount = 0;
        blueSelectedCount = 0;
        redDanCount = 0;
        redTotalSelected = 0;
        totalCount = 0;
        updateInvestText();
    }


    private void resetBalls(List<Ball> balls) {
        for(Ball ball:balls){
            ball.setState(0);
        }
    }

    /**
     * Leaves index 0 selected and clears all others. An empty list stays empty and is only
     * redrawn.
     */
    private void resetBeans(List<SsqFilterBean> beans,SsqFilterAdapter adapter){
        for (int i=0;i<beans.size();i++){
            if(i==0){
                beans.get(i).setIsSelected(true);
            }else{
                beans.get(i).setIsSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 5 uses calcSingleCount and the other mode calcPrizeCount, both given the normal red,
     * blue and dan counts. The result is stored before updateInvestText reads it.
     */
    public void calculateTickets() {
        if(lotteryType==5){
            totalCount = X5Ticket.calcSingleCount(redNormalCount, blueSelectedCount, redDanCount);
        }else{
            totalCount = X5Ticket.calcPrizeCount(redNormalCount, blueSelectedCount, redDanCount);
        }
        updateInvestText();
    }
    private void updateInvestText() {
        // The line is hidden at zero or less, but its text is still set. The amount shown is
        // whatever X5Ticket.lastValue() returns.
        if (totalCount > 0) {
            tv_invest.setVisibility(View.VISIBLE);
        } else {
            tv_invest.setVisibility(View.GONE);
        }
        tv_invest.setText(Html.fromHtml("共   <font color='#EE8945'> " + totalCount + "</font> 注     金额     <font color='#EE8945'> " + X5Ticket.lastValue() + "</font> 元"));
    }


    /**
     * Reached only through the permission grant. A zero count or a run already in progress stops
     * here with a toast. Otherwise the flag is set and the dialog shown before the background step
     * starts, so a second tap sees filtering as true.
     */
    public void startFilter() {
        if (totalCount == 0) {
            Toast.makeText(this, "注数为0,请下注", Toast.LENGTH_SHORT).show();
            return;
        }
        if (filtering) {
            Toast.makeText(this,"正在过滤",Toast.LENGTH_SHORT).show();
        }else{
            filtering = true;
            loadingDialog.setLoadingText("正在过滤");
            loadingDialog.show();

            Calculation calculation = new Calculation();
            // Each step runs on a new cached thread pool instead of AsyncTask's default serial
            // executor.
            calculation.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Builds every ticket from the current picks. Normal and dan reds are split by Ball state, and
     * the normal reds are combined in groups of redPickCount minus the dan count. Each red group
     * is paired with each blue group of bluePickCount, and any exception yields null.
     */
    class Calculation extends AsyncTask<Void,Void,ArrayList<List<Integer>>>{
        @Override
        protected ArrayList<List<Integer>> doInBackground(Void... voids) {
            ArrayList<List<Integer>> tickets = null;
            try{
                List<Integer> redList = new ArrayList<Integer>();
                List<Integer> danList = new ArrayList<Integer>();
                for(Ball ball:redBalls){
                    int num = TextViewUtil.parseNumber(ball.getNumber());
                    if(ball.getState()==1) {
                        // A normal red that parses to 0 is skipped, while dan numbers are added
                        // without that check.
                        if(num!=0) {
                            redList.add(num);
                        }
                    }else if(ball.getState()==2) {
                        danList.add(num);

                    }
                }
                // For example, mode 5 with 8 normal and 2 dan reds asks combine for groups of 4
                // taken from the 8.
                ArrayList<Integer[]> redArray = DismountTicket_Zq.combine(redList.toArray(new Integer[]{}),redPickCount - danList.size());

                List<Integer> blueList = new ArrayList<Integer>();
                for(Ball ball:blueBalls){

                    if(ball.getState()==3){
                        int num = TextViewUtil.parseNumber(ball.getNumber());
                        if(num!=0) {
                            blueList.add(num);
                        }

                    }
                }

                ArrayList<Integer[]> blueArray = DismountTicket_Zq.combine(blueList.toArray(new Integer[]{}),bluePickCount);
                tickets = new ArrayList<List<Integer>>();
                // The ticket count is the number of red groups times the number of blue groups.
                // Each ticket is the dans plus one red group, sorted, followed by the sorted
                // blues.
                for(Integer[] rb : redArray){
                    for(Integer[] bb : blueArray){
                        tickets.add(mergeNumbers(danList, rb,bb));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                tickets = null;
            }
            return tickets;
        }

        @Override
        protected void onPostExecute(ArrayList<List<Integer>> tickets) {
            super.onPostExecute(tickets);
            // Fewer than 150 tickets ends the chain here and resets the busy state; otherwise the
            // list goes on to Filter.
            if(tickets!=null&&tickets.size()<150){
                Toast.makeText(SsqFilter.this, "过滤注数最少150注", Toast.LENGTH_SHORT).show();
                filtering = false;
                loadingDialog.dismiss();
                return;
            }
            Filter filter = new Filter();
            filter.executeOnExecutor(Executors.newCachedThreadPool(),tickets);
        }


    }

    /**
     * Hands the ticket list and all option lists to SsqFilterUtils, and mode 5 also passes the
     * red-blue repeat list. The task returns the same list it passed in, so the filters take
     * effect only through changes made to that list.
     */
    class Filter extends AsyncTask<ArrayList<List<Integer>>,Void,ArrayList<List<Integer>>>{
        @Override
        protected ArrayList<List<Integer>> doInBackground(ArrayList<List<Integer>>... arrayLists) {
            //双色球的过滤方法
            if(lotteryType==5){
                SsqFilterUtils.getInstance().applySsqFilters(SsqFilter.this,arrayLists[0],filterIndexBeans,redAndValueBeans,redACBeans,redSpanBeans,redJoBeans,redZhBeans,redDxBeans,redSqBeans,redBlueRepeatBeans,blueJoBeans,blueZhBeans,blueDxBeans);
            }else{
                SsqFilterUtils.getInstance().applyDltFilters(SsqFilter.this,arrayLists[0],filterIndexBeans,redAndValueBeans,redACBeans,redSpanBeans,redJoBeans,redZhBeans,redDxBeans,redSqBeans,blueJoBeans,blueZhBeans,blueDxBeans);
            }


            return arrayLists[0];
        }

        @Override
        protected void onPostExecute(ArrayList<List<Integer>> finalArrayList) {
            //过滤完成判断集合长度以及是否过滤成功
            if(finalArrayList==null||finalArrayList.size()==0){
                Toast.makeText(SsqFilter.this,"没有合格的选项注数",Toast.LENGTH_SHORT).show();
                filtering = false;
                loadingDialog.dismiss();
                return;
            }
            // Results above 2000 are rejected, and lists of 1 to 2000 tickets go on to be saved.
            if (finalArrayList.size()> 2000) {
                Toast.makeText(SsqFilter.this, "注数大于2000注,请重新赛选", Toast.LENGTH_SHORT).show();
                filtering = false;
                loadingDialog.dismiss();
                return;
            }
            saveToFile sf = new saveToFile();
            sf.executeOnExecutor(Executors.newCachedThreadPool(),finalArrayList);
        }
    }

    /**
     * Writes each ticket as one line of comma-separated two-digit numbers to a file named filter
     * at the external storage root. For example, dan 7, reds 3,15,22,30,33 and blue 9 give
     * "03,07,15,22,30,33,09". saveFailed is set on any exception and read later by finishSave.
     */
    class saveToFile extends AsyncTask<ArrayList<List<Integer>>,Void,Void> {

        private boolean saveFailed = false;

        @Override
        protected Void doInBackground(ArrayList<List<Integer>>... lists) {
            return writeToFile(lists);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishSave(aVoid);
        }


        protected Void writeToFile(ArrayList<List<Integer>>... lists) {

            ArrayList<List<Integer>> combine2 = lists[0];

            File txtFile = new File(Environment.getExternalStorageDirectory(), "filter");
            try {
                // FileWriter without the append flag replaces any earlier contents of the file.
                BufferedWriter br = new BufferedWriter(new FileWriter(txtFile));
                for(List<Integer> list:combine2){
                    StringBuilder sb = new StringBuilder();
                    for(int i=0;i<list.size();i++){
                        Integer bt = list.get(i);
                        // A single digit gets a leading zero, so 7 is written as "07".
                        sb.append(bt<10?"0":"").append(bt);
                        if(i!=list.size()-1){
                            sb.append(",");
                        }
                    }
                    br.write(sb.toString());
                    br.newLine();
                }
                br.flush();
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
                saveFailed = true;
            }
            return null;
        }

        protected void finishSave(Void aVoid) {
            // finishSave clears the busy flag. The result screen opens only if the file was written
            // and the activity is not finishing.
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();
            filtering = false;
            if(saveFailed) {
                Toast.makeText(SsqFilter.this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if(!isFinishing()) {
                Intent intent = new Intent(SsqFilter.this, SsqFilterResult.class);
                // total carries the bet count from before filtering, not the number of lines
                // saved.
                intent.putExtra("total",totalCount);
                intent.putExtra(LotStr.lotteryIdCapKey,lotteryType);
                startActivity(intent);
            }
        }
    }


    //合并胆码与红球组合并排序，再接上排序后的蓝球组合
    public List<Integer> mergeNumbers(List<Integer> danList, Integer[] redList,Integer[] blueList){
        // Sorting the Arrays.asList view also sorts the blueList array itself. For example, dan
        // [7], reds [3,15,22,30,33] and blues [9] give [3,7,15,22,30,33,9].
        List<Integer> verify = new ArrayList<Integer>();
        if(danList != null && danList.size() > 0) {
           verify.addAll(danList);
        }
        verify.addAll(Arrays.asList(redList));
        Collections.sort(verify);
        List<Integer>   blueNum=  Arrays.asList(blueList);
        Collections.sort(blueNum);
        verify.addAll(blueNum);

        return verify;
    }

}
