/*
 * Shows a red-ball trend table fed by the hosting SsqChart activity: issue rows and number columns
 * scroll in a fixed-header table above a horizontal lattice strip. onCreateView binds the views,
 * then initViews reads the activity's chart list and lottery id and builds the header row. It then
 * starts a background task that copies each issue into the shared matrix and refreshes the table.
 * Table scrolls are forwarded to the strip, and taps in the strip tell the activity to update its
 * selection text. setChartList reruns the same copy into the existing matrix when new data
 * arrives.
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

public class SsqRedChartNewFragment extends Fragment {

    @Bind(R.id.recyclerView)
    NoScrollRecyclerView gridView;
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;

    @Bind(R.id.content)
    View content;
    private int redMax;
    private MatrixTableAdapter<String> tableAdapter;
    public List<SsqChartInfo> chartList;
    public String[][] matrix;
    public boolean[][] marked;
    public int ballType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent is what lets ButterKnife.bind, on the next line, find the
        // ids in this returned view.
        View view = View.inflate(getContext(), R.layout.fragment_ssq_red_new_chart, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The host activity must be an SsqChart; its chartInfos, lotteryId and redNumbers all feed
        // this fragment.
        final SsqChart chartRef = (SsqChart) getActivity();
        this.chartList = chartRef.chartInfos;
        ballType = chartRef.lotteryId;
        // ballType must be set before this call, because initMatrix sizes the columns from it.
        initMatrix();
        tableAdapter = new MatrixTableAdapter<>(getContext(), matrix, 0);
        tableFixHeaders.setAdapter(tableAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutManager);
        LatticeAdapter latticeAdapter = new LatticeAdapter(getContext(), redMax, 0, chartRef.redNumbers);
        gridView.setAdapter(latticeAdapter);
        if (chartList != null && chartList.size() > 0) {
            // Filling the matrix runs off the main thread, and the table only shows the issues
            // after onPostExecute notifies the adapter.
            new ListToArray().executeOnExecutor(Executors.newCachedThreadPool());
        }
        gridView.setParent(tableFixHeaders);
        // Each scroll of the table is applied to the lattice strip by the same offsets, so the two
        // stay aligned.
        tableFixHeaders.setOnScrollByListener(new OnScrollByListener() {
            @Override
            public void onScrollBy(int x, int y) {
                gridView.scrollBy(x, y);
            }
        });
        latticeAdapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {

                chartRef.updateSelectedText();
            }
        });
        // The offset is 100 times the pixel value Utils.dipToPx returns for 30.
        int distance = (int) (Utils.dipToPx(getContext(), 30) * 100);

        // Posting waits until content has been laid out, so getHeight returns its real size. For
        // example, with a distance of 6000 px and a height of 1200 px, the table scrolls down 4800
        // px.
        content.post(new Runnable() {
            @Override
            public void run() {
                int cheiht = content.getHeight();
                tableFixHeaders.scrollBy(0, distance - cheiht);
            }
        });
    }

    /**
     * Reuses the matrix that initMatrix allocated, overwriting rows in place. Every call starts a
     * task on a new cached thread pool.
     */
    public void setChartList(List<SsqChartInfo> chartList) {
        this.chartList = chartList;
        if (this.chartList != null && this.chartList.size() > 0) {
            new ListToArray().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    public void initMatrix() {
        // Lottery id 5 gives 33 red numbers; any other id gives 35.
        redMax = (ballType == 5 ? 33 : 35);
        // Only the first call allocates the arrays. Later calls only recompute redMax.
        if (matrix == null) {
            String[] names = new String[redMax + 1];
            for (int i = 0; i <= redMax; i++) {
                names[i] = i + "";
            }
            names[0] = "期号";
            // There are 104 rows: the header plus room for at most 103 issues. Each row has column
            // 0 for the issue and one column per red number.
            matrix = new String[104][redMax + 1];
            marked = new boolean[104][redMax + 1];
            matrix[0] = names;
        }

    }

    class ListToArray extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(final Void... params) {
            // Row i+1 receives entry i, because row 0 holds the header. The list must hold no more
            // than 103 entries.
            for (int i = 0; i < chartList.size(); i++) {
                SsqChartInfo info = chartList.get(i);
                String[] chart = info.getRedChart();
                matrix[i + 1][0] = info.getIssue();
                // Column j takes red-chart value j-1, so each getRedChart array needs at least
                // redMax values.
                for (int j = 1; j < matrix[i + 1].length; j++) {
                    String name = chart[j - 1];
                    matrix[i + 1][j] = name;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Runs on the main thread once every row is written, so the table redraws with the
            // complete matrix.
            tableAdapter.notifyDataSetChanged();
        }
    }
}
