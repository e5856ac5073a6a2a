/*
 * Counts how often each back-area number was drawn across recent entries of the hosting SsqChart
 * activity's list, and shows the totals in a vertical list. onViewCreated picks the number range
 * from the lottery id and starts the calculation task, and loadHotData starts the same task for a
 * new list. Off the main thread, the task builds one HotData per number, fills in the counts and
 * miss values, and marks the maxima. It then hands the list to the adapter on the main thread.
 */
package britenex.ydniu.chart.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SsqRedHotAdapter;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.HotData;
import britenex.ydniu.entity.SsqChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SsqBlueHotFragment extends Fragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    SsqRedHotAdapter adapter;
    /**
     * Highest number counted: 16 by default and 12 when lotteryId is 39. It also decides where the
     * back area starts in each draw string.
     */
    int maxNumber = 16;
    public boolean fullRange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ssq_red_hot, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager manager = LinearLayoutManagerUtils.createVerticalLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        SsqChart chart = (SsqChart) getActivity();
        List<SsqChartInfo> chartInfos = chart.chartInfos;
        fullRange = true;
        if (chart.lotteryId == 39) {
            maxNumber = 12;
            fullRange = false;
        }
        // Starts with no data; showHotData supplies the list once the task finishes.
        adapter = new SsqRedHotAdapter(getContext(), null, true);
        recycler.setAdapter(adapter);
        if (chartInfos != null && chartInfos.size() > 0) {
            new calculation().executeOnExecutor(Executors.newCachedThreadPool(), chartInfos);
        }
    }

    /**
     * Does nothing for a null or empty list, so the data already shown stays.
     */
    public void loadHotData(List<SsqChartInfo> chartInfos) {
        if (chartInfos != null && chartInfos.size() > 0) {
            new calculation().executeOnExecutor(Executors.newCachedThreadPool(), chartInfos);
        }
    }

    class calculation extends AsyncTask<List<SsqChartInfo>, Void, List<HotData>> {

        @Override
        protected List<HotData> doInBackground(List<SsqChartInfo>... lists) {
            return computeHotData(lists);
        }

        @Override
        protected void onPostExecute(List<HotData> hotDatas) {
            showHotData(hotDatas);
        }


        protected List<HotData> computeHotData(List<SsqChartInfo>... lists) {
            List<SsqChartInfo> chartInfos = lists[0];
            List<HotData> hotDatas = new ArrayList<>();
            for (int i = 1; i <= maxNumber; i++) {
                HotData hotData = new HotData();
                // Numbers below 10 get a leading zero, so 7 becomes "07".
                if (i <= 9) {
                    hotData.setNumber("0" + i);
                } else {
                    hotData.setNumber(String.valueOf(i));
                }
                hotDatas.add(hotData);
            }
            int size = chartInfos.size();
            // The last three entries are skipped. With fewer than four entries nothing is counted
            // and no miss values are set.
            for (int i = size - 4; i >= 0; i--) {
                SsqChartInfo chartInfo = chartInfos.get(i);
                String openNumByChart = chartInfo.getOpenNumByChart();
                String[] numbers = openNumByChart.split(",");
                // skip the front-area numbers; only the back-area numbers are counted
                int start = maxNumber == 16 ? 6 : 5;
                for (int j = start; j < numbers.length; j++) {
                    String num = numbers[j];
                    // The leading zero is stripped before parsing, so "07" maps to hotDatas index
                    // 6.
                    if (num.startsWith("0")) {
                        num = num.substring(1, num.length());
                    }
                    HotData hotData = hotDatas.get(Integer.parseInt(num) - 1);
                    // The windows go by list index, not by count. With 103 entries, i runs from 99
                    // down to 0, so num30 covers indexes 70 to 99 (30 draws), num50 covers 50 to
                    // 99 (50 draws) and num100 covers all 100.
                    if (i >= 70) {
                        int num30 = hotData.getNum30();
                        hotData.setNum30(++num30);
                    }
                    if (i >= 50) {
                        int num50 = hotData.getNum50();
                        hotData.setNum50(++num50);
                    }
                    int num100 = hotData.getNum100();
                    hotData.setNum100(++num100);
                }
            }
            // Miss values come from entry size-4, the highest index counted, and blueChart[j]
            // becomes the miss value of number j+1.
            if (size >= 4) {
                SsqChartInfo chartInfo = chartInfos.get(size - 4);
                String[] blueChart = chartInfo.getBlueChart();
                for (int j = 0; j < hotDatas.size(); j++) {
                    HotData hotData = hotDatas.get(j);
                    String blueMiss = blueChart[j];
                    hotData.setNumMiss(blueMiss);
                }
            }
            // Runs after all counts are set, so the maxima are taken over the final totals.
            UtilInstance.getInstance().markHotMaxValues(hotDatas);
            return hotDatas;
        }

        /**
         * Called from onPostExecute, so the adapter is updated on the main thread.
         */
        protected void showHotData(List<HotData> hotDatas) {
            adapter.setHotData(hotDatas);
        }
    }
}
