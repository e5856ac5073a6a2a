package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.K3_gridView_yl;
import britenex.ydniu.adapter.K3_newPageGridViewAdapter;
import britenex.ydniu.adapter.K3_playsGridAdapter;
import britenex.ydniu.adapter.K3_topGridAdapter;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.GetLastIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.WorthAttentionMiss;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.SlidingLayout;

import butterknife.ButterKnife;

/**
 * 快三选号: 16 plays keyed by their R.string.k3_* names (the order of K3_playsGridAdapter). The
 * picks are counted with the X5Ticket K3 helpers and handed to K3List with the extras it reads.
 */
public class Lottery_K3 extends BaseActivity {
    TextView txt_issue, txt_Timer, txt_upIssue, tv_plays, txt_explain, tv_InvertNum, tv_Money, text_default;
    TextView tv_00, tv_01, tv_02, tv_03, tv_04, tv_05, tv_06, tv_10;
    TextView tv_prize_01, tv_prize_02, tv_prize_03, tv_prize_04, tv_prize_05, tv_prize_06;
    TextView tv_prize_11, tv_prize_12, tv_prize_13, tv_prize_14, tv_prize_15, tv_prize_16;
    LinearLayout txt_plays, mLayout_yl, mLayout_clear, mLayout_sure, mLayout_return, mLayout_help,
            mLayout_explain, mLayout_chart, Layout_2th_dx, k3_open_history, linearLayout_progressbar,
            layout_waitOPen, layout_isOpened;
    LinearLayout layout_01, layout_02, layout_03, layout_04, layout_05, layout_06;
    LinearLayout layout_11, layout_12, layout_13, layout_14, layout_15, layout_16;
    View winNum1, winNum2, winNum3;
    NoScrollGridView2 mNgv_content_Jo, mNgv_content_r4, mNgv_content_yl;
    RecyclerView recyclerChart, recyclerNumerous;
    SlidingLayout slidingLayout;

    /** The plays in K3_playsGridAdapter's order. */
    private static final int[] PLAYS = {R.string.k3_hz, R.string.k3_3thtx, R.string.k3_3thdx, R.string.k3_2thfx,
            R.string.k3_2bth, R.string.k3_dt_2bth, R.string.k3_dt_3bth, R.string.k3_3lhtx, R.string.k3_2thdx,
            R.string.k3_2thhz, R.string.k3_2thkd, R.string.k3_2thxt, R.string.k3_3bth, R.string.k3_3bthz,
            R.string.k3_3btkd, R.string.k3_3btxt};

    private int lotteryId;
    private String lotteryName = "";
    private String chartCode = "";
    private static int playIndex = 0;
    private K3_newPageGridViewAdapter mainAdapter, secondAdapter;
    private K3_gridView_yl missAdapter;
    private final List<String> mainSelected = new ArrayList<>();
    private final List<String> secondSelected = new ArrayList<>();
    private final List<String> missSelected = new ArrayList<>();
    private final Map<String, JSONArray> missData = new HashMap<>();
    private TextView[] pairCells, singleCells;
    private CurrIssue currIssue;
    private CountDownTimer saleTimer;
    private PopupWindow popupWindow;
    private long bets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_k3);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lotteryId = extras.getInt(LotStr.lotteryIdCapKey);
            lotteryName = extras.getString(LotStr.playNameKey, "");
            chartCode = extras.getString(LotStr.chartCodeKey, "");
        }
        recyclerChart.setLayoutManager(new LinearLayoutManager(this));
        recyclerNumerous.setLayoutManager(new LinearLayoutManager(this));
        pairCells = new TextView[]{tv_prize_01, tv_prize_02, tv_prize_03, tv_prize_04, tv_prize_05, tv_prize_06};
        singleCells = new TextView[]{tv_prize_11, tv_prize_12, tv_prize_13, tv_prize_14, tv_prize_15, tv_prize_16};
        LinearLayout[] cells = {layout_01, layout_02, layout_03, layout_04, layout_05, layout_06,
                layout_11, layout_12, layout_13, layout_14, layout_15, layout_16};
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTwoSame(index);
                }
            });
        }
        tv_00.setText("同号");
        tv_10.setText("不同号");
        TextView[] faces = {tv_01, tv_02, tv_03, tv_04, tv_05, tv_06};
        for (int i = 0; i < 6; i++) {
            faces[i].setText(String.valueOf(i + 1));
            pairCells[i].setText("" + (i + 1) + (i + 1));
            singleCells[i].setText(String.valueOf(i + 1));
        }
        showPlay(playIndex);
        new GetMissData().executeOnExecutor(Executors.newCachedThreadPool(), lotteryId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadIssue();
        loadLastIssue();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (saleTimer != null) {
            saleTimer.cancel();
            saleTimer = null;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_kinds:
                showGridPopup(new K3_playsGridAdapter(this, playIndex), 4, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        showPlay(position);
                    }
                });
                break;
            case R.id.ll_top_function:
                showGridPopup(new K3_topGridAdapter(this), 4, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        onFunction(position);
                    }
                });
                break;
            case R.id.layout_k3_clear:
                clearPicks();
                break;
            case R.id.layout_k3_sure:
                confirm();
                break;
            case R.id.k3_chart_layout_bt:
            case R.id.chart_k3_main_layout:
            case R.id.k3_open_history:
                onFunction(0);
                break;
        }
    }

    private void onFunction(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, MissChart.class);
                intent.putExtra(LotStr.chartCodeKey, chartCode + "/");
                intent.putExtra(LotStr.chartNameKey, lotteryName);
                break;
            case 1:
                intent = new Intent(this, UserInfo.isLogin() ? BetRecord.class : Login.class);
                break;
            case 2:
                intent = new Intent(this, WorthAttentionMiss.class);
                intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
                intent.putExtra(LotStr.playNameKey, lotteryName);
                intent.putExtra(LotStr.chartCodeKey, chartCode);
                intent.putExtra("type", 2);
                break;
            case 5:
                intent = new Intent(this, LocalHtml.class);
                intent.putExtra(LotStr.titleKey, "玩法介绍");
                intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showGridPopup(android.widget.BaseAdapter adapter, int columns, AdapterView.OnItemClickListener listener) {
        View content = View.inflate(this, R.layout.pop_k3_grid, null);
        GridView grid = (GridView) content.findViewById(R.id.k3_pop_grid);
        grid.setNumColumns(columns);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(listener);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(txt_plays);
    }

    private int play() {
        return PLAYS[playIndex];
    }

    /** Shows the grids of the play at index (K3_playsGridAdapter order) and clears the picks. */
    private void showPlay(int index) {
        playIndex = index;
        tv_plays.setText(PLAYS[index]);
        mainSelected.clear();
        secondSelected.clear();
        missSelected.clear();
        int p = play();
        boolean twoSame = p == R.string.k3_2thdx;
        Layout_2th_dx.setVisibility(twoSame ? View.VISIBLE : View.GONE);
        mNgv_content_r4.setVisibility(twoSame ? View.GONE : View.VISIBLE);
        int second = 0;
        if (p == R.string.k3_2thxt) {
            second = R.string.k3_2thxtJo;
        } else if (p == R.string.k3_3btxt) {
            second = R.string.k3_3btxtJo;
        } else if (p == R.string.k3_dt_2bth || p == R.string.k3_dt_3bth) {
            second = p;
        }
        mainAdapter = new K3_newPageGridViewAdapter(this, p);
        mainAdapter.setSelectedNames(mainSelected);
        mainAdapter.setOnItemClickListener(new OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                toggle(mainSelected, view, secondSelected);
            }
        });
        mNgv_content_r4.setAdapter(mainAdapter);
        if (second != 0) {
            secondAdapter = new K3_newPageGridViewAdapter(this, second);
            secondAdapter.setSelectedNames(secondSelected);
            secondAdapter.setOnItemClickListener(new OnGridItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    toggle(secondSelected, view, mainSelected);
                }
            });
            mNgv_content_Jo.setAdapter(secondAdapter);
            mNgv_content_Jo.setVisibility(View.VISIBLE);
        } else {
            secondAdapter = null;
            mNgv_content_Jo.setVisibility(View.GONE);
        }
        txt_explain.setText(PLAYS[index]);
        showMiss();
        refreshTwoSame();
        updateTotals();
    }

    private void toggle(List<String> list, View cell, List<String> other) {
        String name = ((TextView) cell.findViewById(R.id.k3_new_griditem_lotnum)).getText().toString();
        int p = play();
        if (list.contains(name)) {
            list.remove(name);
        } else {
            if (p == R.string.k3_dt_2bth || p == R.string.k3_dt_3bth) {
                // A face is either a banker or a drag number; bankers are 1 (二不同) or at most 2 (三不同).
                other.remove(name);
                if (list == mainSelected && list.size() >= (p == R.string.k3_dt_2bth ? 1 : 2)) {
                    list.remove(0);
                }
            }
            list.add(name);
        }
        mainAdapter.notifyDataSetChanged();
        if (secondAdapter != null) {
            secondAdapter.notifyDataSetChanged();
        }
        updateTotals();
    }

    /** 二同号单选: index 0..5 is the pair "11".."66", 6..11 the single 1..6; a face is never both. */
    private void toggleTwoSame(int index) {
        String face = String.valueOf(index % 6 + 1);
        List<String> list = index < 6 ? mainSelected : secondSelected;
        List<String> other = index < 6 ? secondSelected : mainSelected;
        String name = index < 6 ? face + face : face;
        if (list.contains(name)) {
            list.remove(name);
        } else {
            list.add(name);
            other.remove(index < 6 ? face : face + face);
        }
        refreshTwoSame();
        updateTotals();
    }

    private void refreshTwoSame() {
        for (int i = 0; i < 6; i++) {
            String face = String.valueOf(i + 1);
            pairCells[i].setSelected(mainSelected.contains(face + face));
            singleCells[i].setSelected(secondSelected.contains(face));
        }
    }

    private void showMiss() {
        missAdapter = new K3_gridView_yl(this, play(), missData);
        missAdapter.setOnItemClickListener(new OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TextView number = (TextView) view.findViewById(R.id.k3_gridView_yl_number);
                String text = number.getText().toString();
                if (text.length() == 0) {
                    return;
                }
                if (missSelected.contains(text)) {
                    missSelected.remove(text);
                    number.setTag(0);
                    view.setSelected(false);
                } else {
                    missSelected.add(text);
                    number.setTag(1);
                    view.setSelected(true);
                }
                updateTotals();
            }
        });
        mNgv_content_yl.setAdapter(missAdapter);
        mLayout_yl.setVisibility(missData.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The tickets a sum/span/form pick stands for: 二同号 "aa#b" (a != b) or 三不同 "a,b,c". */
    private List<String> expandTickets() {
        List<String> tickets = new ArrayList<>();
        int p = play();
        boolean two = p == R.string.k3_2thhz || p == R.string.k3_2thkd || p == R.string.k3_2thxt;
        for (int a = 1; a <= 6; a++) {
            for (int b = 1; b <= 6; b++) {
                if (two) {
                    if (a != b && matches(new int[]{a, a, b}, p)) {
                        tickets.add("" + a + a + "#" + b);
                    }
                } else {
                    for (int c = b + 1; c <= 6; c++) {
                        if (a < b && matches(new int[]{a, b, c}, p)) {
                            tickets.add(a + "," + b + "," + c);
                        }
                    }
                }
            }
        }
        return tickets;
    }

    private boolean matches(int[] dice, int p) {
        int sum = dice[0] + dice[1] + dice[2];
        int span = Math.max(dice[0], Math.max(dice[1], dice[2])) - Math.min(dice[0], Math.min(dice[1], dice[2]));
        if (p == R.string.k3_2thhz || p == R.string.k3_3bthz) {
            return mainSelected.contains(String.valueOf(sum));
        }
        if (p == R.string.k3_2thkd || p == R.string.k3_3btkd) {
            return mainSelected.contains(String.valueOf(span));
        }
        int odd = 0, big = 0;
        for (int d : dice) {
            odd += d % 2;
            big += d > 3 ? 1 : 0;
        }
        int oddIndex = odd == 3 ? 0 : odd == 0 ? 1 : odd == 2 ? 2 : 3;
        int bigIndex = big == 3 ? 0 : big == 0 ? 1 : big == 2 ? 2 : 3;
        if (mainSelected.isEmpty() && secondSelected.isEmpty()) {
            return false;
        }
        boolean sizeOk = mainSelected.isEmpty() || mainSelected.contains(LotStr.oddEvenNamesA[bigIndex + 4]);
        boolean formOk = secondSelected.isEmpty() || secondSelected.contains(LotStr.oddEvenNamesA[oddIndex]);
        return sizeOk && formOk;
    }

    /** Bets of the grid picks, with the X5Ticket K3 helpers. */
    private long countBets() {
        int p = play();
        int n = mainSelected.size();
        if (p == R.string.k3_2bth) {
            return X5Ticket.triangular(n);
        } else if (p == R.string.k3_3bth) {
            return X5Ticket.tetrahedral(n);
        } else if (p == R.string.k3_dt_2bth) {
            return X5Ticket.calc(n, secondSelected.size());
        } else if (p == R.string.k3_dt_3bth) {
            return n == 0 ? 0 : X5Ticket.pairSum(n, secondSelected.size());
        } else if (p == R.string.k3_2thdx) {
            return X5Ticket.product2(n, secondSelected.size());
        } else if (p == R.string.k3_2thhz || p == R.string.k3_2thkd || p == R.string.k3_2thxt
                || p == R.string.k3_3bthz || p == R.string.k3_3btkd || p == R.string.k3_3btxt) {
            return expandTickets().size();
        }
        return n;
    }

    private void updateTotals() {
        bets = countBets();
        long total = bets + missSelected.size();
        tv_InvertNum.setText(String.valueOf(total));
        tv_Money.setText(String.valueOf(total * 2));
    }

    private void clearPicks() {
        mainSelected.clear();
        secondSelected.clear();
        missSelected.clear();
        mainAdapter.notifyDataSetChanged();
        if (secondAdapter != null) {
            secondAdapter.notifyDataSetChanged();
        }
        refreshTwoSame();
        showMiss();
        updateTotals();
    }

    /** Opens K3List with the extras it reads (K3List.loadIntentData). */
    private void confirm() {
        if (bets + missSelected.size() <= 0) {
            Toast.makeText(this, "请至少选择1注", Toast.LENGTH_SHORT).show();
            return;
        }
        int p = play();
        ArrayList<String> result = new ArrayList<>(mainSelected);
        ArrayList<String> result2 = new ArrayList<>(secondSelected);
        if (p == R.string.k3_2thhz || p == R.string.k3_2thkd || p == R.string.k3_2thxt
                || p == R.string.k3_3bthz || p == R.string.k3_3btkd || p == R.string.k3_3btxt) {
            result = new ArrayList<>(expandTickets());
            result2 = new ArrayList<>();
        }
        Intent intent = new Intent(this, K3List.class);
        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
        intent.putExtra(LotStr.playNameKey, lotteryName);
        intent.putExtra(LotStr.chartCodeKey, chartCode);
        intent.putExtra("play", getString(p));
        intent.putExtra("InvestNum", String.valueOf(bets));
        intent.putExtra("TotalMoney", String.valueOf((bets + missSelected.size()) * 2));
        intent.putStringArrayListExtra("ylb_tz", new ArrayList<String>());
        intent.putStringArrayListExtra("resultList", result);
        intent.putStringArrayListExtra("resultList_2", result2);
        intent.putStringArrayListExtra("resultList_yl", new ArrayList<>(missSelected));
        intent.putExtra("ylInvestNum", (long) missSelected.size());
        startActivity(intent);
        clearPicks();
    }

    private void loadIssue() {
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                if (data == null) {
                    return;
                }
                currIssue = (CurrIssue) data;
                txt_issue.setText(currIssue.Name.substring(Math.max(0, currIssue.Name.length() - 2)) + "期");
                if (saleTimer != null) {
                    saleTimer.cancel();
                }
                saleTimer = new CountDownTimer(CheckTime.getSaleRemainingMillis(currIssue), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        txt_Timer.setText(CheckTime.formatCountdown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        loadIssue();
                        loadLastIssue();
                    }
                };
                saleTimer.start();
            }
        });
    }

    private void loadLastIssue() {
        new GetLastIssueAsync(lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object o) {
                if (o == null) {
                    return;
                }
                LastIssue lastIssue = (LastIssue) o;
                String name = lastIssue.getName();
                txt_upIssue.setText(name.substring(Math.max(0, name.length() - 2)) + "期");
                if ("".equals(lastIssue.getOpenCountdown()) && lastIssue.getOpenNumber() != null) {
                    layout_isOpened.setVisibility(View.VISIBLE);
                    layout_waitOPen.setVisibility(View.GONE);
                    String[] dice = lastIssue.getOpenNumber().split(",");
                    View[] views = {winNum1, winNum2, winNum3};
                    for (int i = 0; i < views.length && i < dice.length; i++) {
                        if (views[i] instanceof TextView) {
                            ((TextView) views[i]).setText(dice[i].trim());
                        }
                    }
                } else {
                    layout_isOpened.setVisibility(View.GONE);
                    layout_waitOPen.setVisibility(View.VISIBLE);
                    text_default.setText("等待开奖..");
                }
            }
        });
    }

    /** Miss data per play name ("遗漏"), from Lottery.GetMissingOut. */
    private class GetMissData extends android.os.AsyncTask<Integer, Integer, Map<String, JSONArray>> {
        @Override
        protected void onPreExecute() {
            linearLayout_progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Map<String, JSONArray> doInBackground(Integer... params) {
            Map<String, JSONArray> map = new HashMap<>();
            try {
                AppCall call = Lottery.getMissingOut(params[0]);
                if (call != null && "".equals(call.Error)) {
                    JSONObject object = new JSONObject(new Gson().toJson(call.Result));
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, object.getJSONArray(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return map;
        }

        @Override
        protected void onPostExecute(Map<String, JSONArray> map) {
            linearLayout_progressbar.setVisibility(View.GONE);
            missData.clear();
            missData.putAll(map);
            showMiss();
        }
    }
}
