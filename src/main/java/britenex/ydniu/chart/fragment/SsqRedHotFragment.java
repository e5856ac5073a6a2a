/*
 * Computes, per red number, how often it was drawn within several index ranges of the activity's
 * chart list, plus its current miss value, and lists the results in a recycler. onCreateView
 * inflates and binds the layout. onViewCreated picks the number range from the lottery id,
 * attaches an empty adapter and launches the calculation task. The task builds one HotData per
 * number and tallies draws from the list. It then lets UtilInstance mark the maximum values and
 * hands the list to the adapter on the main thread. setChartList reruns the task with new data.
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

public class SsqRedHotFragment extends Fragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;

    SsqRedHotAdapter adapter;
    int redMax = 33;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager mgr = LinearLayoutManagerUtils.createVerticalLayoutManager(getContext());
        recycler.setLayoutManager(mgr);
        SsqChart chart = (SsqChart) getActivity();
        List<SsqChartInfo> chartList = chart.chartInfos;
        // Lottery id 39 switches to 35 red numbers; every other id keeps 33.
        if (chart.lotteryId == 39) {
            redMax = 35;
        }
        // The adapter starts with no data and gets its rows later from showResult.
        adapter = new SsqRedHotAdapter(getContext(), null, false);
        recycler.setAdapter(adapter);
        if (chartList != null && chartList.size() > 0) {
            new calculation().executeOnExecutor(Executors.newCachedThreadPool(), chartList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ssq_red_hot, null);
        ButterKnife.bind(this, view);
        return view;
    }

    class calculation extends AsyncTask<List<SsqChartInfo>, Void, List<HotData>> {
        @Override
        protected List<HotData> doInBackground(final List<SsqChartInfo>... params) {

            List<SsqChartInfo> chartList = params[0];
            List<HotData> hotDataList = new ArrayList<>();
            for (int i = 1; i <= redMax; i++) {
                HotData hotData = new HotData();
                // Numbers below 10 get a leading zero, so 7 becomes "07", matching the two-digit
                // form of the draw strings.
                if (i <= 9) {
                    hotData.setNumber("0" + i);
                } else {
                    hotData.setNumber(String.valueOf(i));
                }
                hotDataList.add(hotData);
            }
            //倒序遍历
            for (int i = chartList.size() - 4; i >= 0; i--) {
                // Walking down from index size-4 leaves the last three entries out of the counts.
                // A list shorter than 4 entries skips the loop entirely.
                SsqChartInfo info = chartList.get(i);
                String[] numArray = info.getOpenNumByChart().split(",");
                // The j loop reads indexes 0 to length inclusive: six numbers when redMax is 33,
                // five when it is 35.
                int length = redMax == 33 ? 5 : 4;
                for (int j = 0; j <= length; j++) {
                    String number = numArray[j];
                    // The leading zero is stripped before parsing, so "07" maps to list index 6
                    // and "10" maps to index 9.
                    if (number.startsWith("0")) {
                        number = number.substring(1, number.length());
                    }
                    HotData data = hotDataList.get(Integer.parseInt(number) - 1);
                    // An entry at index 80 adds to all three counters. Index 60 adds to num50 and
                    // num100, and index 10 adds only to num100.
                    if (i >= 70) {
                        data.setNum30(data.getNum30() + 1);
                    }
                    if (i >= 50) {
                        data.setNum50(data.getNum50() + 1);
                    }
                    data.setNum100(data.getNum100() + 1);
                }
            }
            // Miss values come from the entry at size-4, the same entry where the count loop
            // starts. The i-th red-chart value is taken as number i+1's miss.
            if (chartList.size() >= 4) {
                SsqChartInfo info = chartList.get(chartList.size() - 4);
                String[] miss = info.getRedChart();
                for (int i = 0; i < hotDataList.size(); i++) {
                    hotDataList.get(i).setNumMiss(miss[i]);
                }
            }
            // Must run after every count and miss value is set, since it compares across the whole
            // list.
            UtilInstance.getInstance().markHotMaxValues(hotDataList);
            return hotDataList;
        }

        @Override
        protected void onPostExecute(final List<HotData> hotData) {
            showResult(hotData);
        }

        protected void showResult(List<HotData> result) {
            adapter.setHotData(result);
        }
    }

    /**
     * Each call starts a new task on a new cached thread pool. An empty or null list leaves the
     * adapter unchanged.
     */
    public void setChartList(List<SsqChartInfo> chartList) {
        if (chartList != null && chartList.size() > 0) {
            new calculation().executeOnExecutor(Executors.newCachedThreadPool(), chartList);
        }
    }
}
