/*
 * GetChartTaskAsync calls this on the main thread even when loading fails, passing success as
 * false.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.ChartInfo;

/** K3 chart rows, the bottom statistics rows and the latest issue. */
public interface OnGetChartDataListener {
    void onChartDataLoaded(boolean success, List<ChartInfo> data, List<ChartInfo> bottomData, ChartInfo chartInfo);
}
