/*
 * Screen listing the chart types in four non-scrolling grids, each fed by its own Chart_Adapter
 * built with a different integer code; the back row closes it.
 */
package britenex.ydniu.opened;

import android.os.Bundle;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.Chart_Adapter;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChartMainList extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.chart_szc)
    NoScrollGridView chartSzc;
    @Bind(R.id.chart_11x5)
    NoScrollGridView chart11x5;
    @Bind(R.id.chart_k3)
    NoScrollGridView chartK3;
    @Bind(R.id.chart_other)
    NoScrollGridView chartOther;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_main_list);
        // Binding must follow setContentView, because it looks up views in the layout just set,
        // and initChartGrids needs the bound fields.
        ButterKnife.bind(this);
        // The inherited loadingDialog is shown and dismissed within this one onCreate call,
        // because initChartGrids builds all four adapters synchronously on the main thread.
        loadingDialog.show();
        initChartGrids();
    }

    private void initChartGrids() {
//头部标题
        topBackText.setText(getString(R.string.chart));

        Chart_Adapter chartAdapter = new Chart_Adapter(ChartMainList.this,1001);
        chart11x5.setAdapter(chartAdapter);

        Chart_Adapter chartAdapter2 = new Chart_Adapter(ChartMainList.this,1000);
        chartK3.setAdapter(chartAdapter2);

        Chart_Adapter chartAdapter3 = new Chart_Adapter(ChartMainList.this,1003);
        chartSzc.setAdapter(chartAdapter3);
        chartSzc.setAdapter(chartAdapter3);

        Chart_Adapter chartAdapter4 = new Chart_Adapter(ChartMainList.this,1002);
        chartOther.setAdapter(chartAdapter4);
        loadingDialog.dismiss();

    }

    @OnClick(R.id.top_ll_back)
    public void onClick() {
        finish();
    }
}
