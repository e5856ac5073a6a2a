/*
 * The 11x5 counterpart of OnGetChartDataListener, using Syx5ChartInfo for the data rows, the
 * bottom statistics rows and the latest issue.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.Syx5ChartInfo;

/** 11x5 chart rows, the bottom statistics rows and the latest issue. */
public interface OnGetSyX5DataListener {
    void onDataLoaded(boolean success, List<Syx5ChartInfo> data, List<Syx5ChartInfo> bottomData, Syx5ChartInfo chartInfo);
}
