/*
 * Shows a table with fixed headers beside a horizontal ball lattice for the hosting SsqChart
 * activity. setupViews reads the activity's draw list and lottery id, sizes the table through
 * initTableData and wires both adapters. It then fills the table rows on a background task, which
 * refreshes the table adapter when it finishes. tableData is shared between that task and the
 * adapter, and table scrolling is mirrored onto the lattice so the two stay aligned.
 */
package britenex.ydniu.chart.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.adapter.LatticeAdapter;
import britenex.ydniu.adapter.MatrixTableAdapter;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.Utils;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.widget.NoScrollRecyclerView;
import britenex.ydniu.widget.tablefixheaders.OnScrollByListener;
import britenex.ydniu.widget.tablefixheaders.TableFixHeaders;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.Executors;

public class SsqBlueChartFragment extends Fragment {
    public List<SsqChartInfo> chartInfos;
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;
    @Bind(R.id.recyclerView)
    NoScrollRecyclerView gridView;
    private MatrixTableAdapter<String> tableAdapter;

    @Bind(R.id.content)
    View content;
    public int chartType;
    /**
     * Row 0 holds the column titles; row i+1 holds the issue and the per-ball values of chartInfos
     * entry i.
     */
    public String[][] tableData;
    public boolean[][] highlights;
    /**
     * Set by initTableData: 16 when chartType is 5, otherwise 12.
     */
    private int ballCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ssq_red_new_chart, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        final SsqChart chart = (SsqChart) getActivity();
        chartInfos = chart.chartInfos;
        chartType = chart.lotteryId;
        // Must run before the adapters are built, because it creates tableData and sets ballCount,
        // and both adapters take these.
        initTableData();
        tableAdapter = new MatrixTableAdapter<>(getContext(), tableData, 1);
        tableFixHeaders.setAdapter(tableAdapter);
        LinearLayoutManager dataLayoutManager = new LinearLayoutManager(getContext());
        dataLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(dataLayoutManager);
        LatticeAdapter gridViewAdapter = new LatticeAdapter(getContext(), ballCount, 1, chart.blueNumbers);
        gridView.setAdapter(gridViewAdapter);
        gridView.setParent(tableFixHeaders);

        // The background task writes into the same tableData array the adapter already holds, then
        // notifies the adapter on the main thread.
        if (chartInfos != null && chartInfos.size() > 0)
            new ListToArray().executeOnExecutor(Executors.newCachedThreadPool());
        tableFixHeaders.setOnScrollByListener(new OnScrollByListener() {
            @Override
            public void onScrollBy(int x, int y) {
                // Forwards each table scroll delta so the lattice moves in step with the table.
                gridView.scrollBy(x, y);
            }
        });

        gridViewAdapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                chart.updateSelectedText();
            }
        });
        // 100 times 30dp, converted to pixels.
        final int i = (int) (100 * Utils.dipToPx(getContext(), 30));
        content.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when content has a real height; for example, a
                // 900px height with a 3000px product scrolls the table down by 2100px.
                int height = content.getHeight();
                tableFixHeaders.scrollBy(0, i - height);
            }
        });

    }

    class ListToArray extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < chartInfos.size(); i++) {
                SsqChartInfo ssqChartValue = chartInfos.get(i);
                String[] blueChart = ssqChartValue.getBlueChart();
                // Column 0 takes the issue, and columns 1 to ballCount copy blueChart[0] to
                // blueChart[ballCount-1], so each blueChart needs at least ballCount entries.
                tableData[i + 1][0] = ssqChartValue.getIssue();
                for (int j = 1; j < tableData[i + 1].length; j++) {
                    String indicate = blueChart[j - 1];
                    tableData[i + 1][j] = indicate;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and refills tableData in the background; a null or empty list leaves the
     * current table unchanged.
     */
    public void setChartInfos(List<SsqChartInfo> chartInfos) {
        this.chartInfos = chartInfos;
        if (chartInfos != null && chartInfos.size() > 0)
            new ListToArray().executeOnExecutor(Executors.newCachedThreadPool());
    }


    public void initTableData() {
        ballCount = chartType == 5 ? 16 : 12;
        // The arrays are built only once, so a later call keeps the existing arrays even if
        // ballCount has changed.
        if (tableData == null) {
            String[] title = new String[ballCount + 1];
            for (int i = 0; i <= ballCount; i++) {
                // For example, with 12 balls the titles are the issue label followed by 1 to 12,
                // which makes 13 columns.
                title[i] = i + "";
            }
            title[0] = "期号";
            // row 0 is the header row
            tableData = new String[104][ballCount + 1];
            highlights = new boolean[104][ballCount + 1];
            tableData[0] = title;
        }
    }

}
