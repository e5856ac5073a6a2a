/*
 * Lists the hosting SsqChart activity's draws in a vertical list anchored at the bottom, with
 * column titles chosen by lottery id; refresh redraws from the list the adapter was given.
 */
package britenex.ydniu.chart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SspOpenAdapter;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.LinearLayoutManagerUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SsqOpenNumFragment extends Fragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    SspOpenAdapter adapter;
    @Bind(R.id.tv_left_title)
    TextView tv_left_title;
    @Bind(R.id.tv_right_title)
    TextView tv_right_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ssq_open, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = LinearLayoutManagerUtils.createVerticalLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        SsqChart chart = (SsqChart) getActivity();
        // The adapter receives the activity's list and lottery id directly, and refresh later
        // passes it no new data.
        adapter = new SspOpenAdapter(getContext(), chart.chartInfos, chart.lotteryId);
        recycler.setAdapter(adapter);
        // Stacking from the end shows the last rows of the list first.
        layoutManager.setStackFromEnd(true);
        // lotteryId 5 gets red-ball and blue-ball titles; any other id gets front-area and
        // back-area titles.
        if (chart.lotteryId == 5) {
            tv_left_title.setText(getString(R.string.red_ball));
            tv_right_title.setText(getString(R.string.blue_ball));
        } else {
            tv_right_title.setText(getString(R.string.back_area));
            tv_left_title.setText(getString(R.string.front_area));
        }
    }

    /**
     * Only notifies the adapter; it does not read the activity again.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
