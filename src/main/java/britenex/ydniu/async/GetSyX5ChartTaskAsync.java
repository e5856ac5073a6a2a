/*
 * Builds 11-choose-5 trend chart rows and summary rows for one game, using a local JSON cache
 * keyed by range type, user token and game code. The background step sends the cached sign, or "1"
 * when nothing is cached, and falls back to the cached JSON when the reply is empty. It then
 * parses the last rowCount issues into chartList and three summary rows into bottomList, and
 * writes a fresh reply back to the cache. The UI step skips the listener when the newest issue
 * matches the one already delivered, so a repeat load with no new issue produces no callback.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.ydniu.async.interf.OnGetSyX5DataListener;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.db.dao.ChartJsonBeanDao;
import britenex.ydniu.entity.ChartJsonBean;
import britenex.ydniu.entity.Syx5ChartInfo;
import britenex.ydniu.http.Https;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 11选5走势图数据
 */
public class GetSyX5ChartTaskAsync {

    /**
     * Selects which columns of each data row are read; values 0 to 5 are handled, and any other
     * value leaves chartList empty.
     */
    private int chartType;

    /**
     * Overwritten during parsing, so the value passed in is not used: it becomes 50 for rangeType
     * 1, otherwise the full row count.
     */
    private int rowCount;

    /**
     * 为1时只取最近50期；为2时统计信息取第二组
     */
    private int rangeType;
    private List<Syx5ChartInfo> chartList = new ArrayList<>();
    private List<Syx5ChartInfo> bottomList = new ArrayList<>();
    private OnGetSyX5DataListener dataListener;
    private String gameCode;
    private String userToken;
    /**
     * Last row delivered to the listener; compared with the newest parsed row to suppress a
     * repeated callback.
     */
    private Syx5ChartInfo lastInfo;
    private ChartJsonBeanDao chartCacheDao;

    public GetSyX5ChartTaskAsync(Context context, Syx5ChartInfo chartInfo, int chartType, int rangeType, int rowCount, String gameCode, String userToken, OnGetSyX5DataListener dataListener) {
        this.chartType = chartType;
        this.rangeType = rangeType;
        this.rowCount = rowCount;
        this.gameCode = gameCode;
        this.userToken = userToken;
        this.dataListener = dataListener;
        this.lastInfo = chartInfo;
        chartCacheDao = new ChartJsonBeanDao(context);
        new GetXtChartTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetXtChartTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchChart((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverChart((Boolean) result);
        }

        protected Boolean fetchChart(String... args) {
            try {
                // The key combines range type, token and game code, so each combination has its
                // own cached JSON and sign.
                String jsonKey = UtilInstance.getInstance().formatPrefixed(rangeType, userToken, gameCode);
                ChartJsonBean chartJsonBean = chartCacheDao.queryByKey(jsonKey, rangeType);
                String sign = chartJsonBean == null ? "1" : chartJsonBean.getSign();
                String fetchResult = Https.fetchAppUpdateRaw(userToken, gameCode, sign, String.valueOf(rangeType));
                boolean useCache = false;
                // When the reply is empty and a cache row exists, the cached JSON is parsed
                // instead, and useCache keeps it from being written back. When the reply is empty
                // and there is no cache row, the JSONObject constructor throws and the task
                // returns false.
                if (TextUtils.isEmpty(fetchResult) && chartJsonBean != null) {
                    fetchResult = chartJsonBean.getJsonValue();
                    useCache = true;
                }
                JSONObject object = new JSONObject(fetchResult);
                if (object != null) {
                    chartList.clear();
                    bottomList.clear();

                    JSONArray dataArray = object.getJSONArray("datas");
                    JSONArray maxMissArray = object.getJSONArray("maxMiss");
                    JSONArray openTimesArray = object.getJSONArray("openTimes");
                    JSONArray maxSeriesArray = object.getJSONArray("maxSeries");

                    if (rangeType == 1) {
                        rowCount = 50;
                    } else {
                        rowCount = dataArray.length();
                    }
                    // Reads the last rowCount rows. With 120 rows and rangeType 1, the loop reads
                    // indices 70 to 119; for any other range it reads every row from index 0.
                    for (int i = dataArray.length() - rowCount; i < dataArray.length(); i++) {
                        Syx5ChartInfo chartInfo = new Syx5ChartInfo();
                        JSONArray array = dataArray.getJSONArray(i);
                        chartInfo.setIssue(array.get(0).toString());
                        // Index 0 of each row is the issue; the later columns are bracketed number
                        // lists, which are stripped of brackets and split on commas, so "[1,0,3]"
                        // becomes {"1","0","3"}. Chart types 1 and 2 read the same two columns.
                        if (chartType == 0) {
                            chartInfo.setKuChart(array.get(5).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setJoChar(array.get(3).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setDxChar(array.get(4).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setFbChart(array.get(2).toString().replace("[", "").replace("]", "").split(","));
                            chartList.add(chartInfo);
                        } else if (chartType == 1 || chartType == 2) {
                            chartInfo.setIssue(array.get(0).toString());
                            chartInfo.setFbChart(array.get(2).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setKuChart(array.get(3).toString().replace("[", "").replace("]", "").split(","));
                            chartList.add(chartInfo);
                        } else if (chartType == 3) {
                            chartInfo.setIssue(array.get(0).toString());
                            chartInfo.setFbChart(array.get(2).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setJoChar(array.get(3).toString().replace("[", "").replace("]", "").split(","));
                            chartList.add(chartInfo);
                        } else if (chartType == 4) {
                            chartInfo.setIssue(array.get(0).toString());
                            chartInfo.setQ1Chart(array.get(2).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setQ2Chart(array.get(3).toString().replace("[", "").replace("]", "").split(","));
                            chartList.add(chartInfo);
                        } else if (chartType == 5) {
                            chartInfo.setIssue(array.get(0).toString());
                            chartInfo.setQ1Chart(array.get(2).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setQ2Chart(array.get(3).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setQ3Chart(array.get(4).toString().replace("[", "").replace("]", "").split(","));
                            chartList.add(chartInfo);
                        }
                    }
                    // 接收统计信息数据
                    if (rangeType != 2) {
                        Syx5ChartInfo tb1 = new Syx5ChartInfo();
                        tb1.setIsBottom(true);
                        tb1.setType(1);
                        tb1.setOpenTime(openTimesArray.getJSONArray(0).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb1);

                        Syx5ChartInfo tb2 = new Syx5ChartInfo();
                        tb2.setIsBottom(true);
                        tb2.setType(2);
                        tb2.setMaxMiss(maxMissArray.getJSONArray(0).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb2);

                        Syx5ChartInfo tb3 = new Syx5ChartInfo();
                        tb3.setIsBottom(true);
                        tb3.setType(3);
                        tb3.setMaxSeries(maxSeriesArray.getJSONArray(0).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb3);
                    } else {
                        Syx5ChartInfo tb1 = new Syx5ChartInfo();
                        tb1.setIsBottom(true);
                        tb1.setType(1);
                        tb1.setOpenTime(openTimesArray.getJSONArray(1).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb1);

                        Syx5ChartInfo tb2 = new Syx5ChartInfo();
                        tb2.setIsBottom(true);
                        tb2.setType(2);
                        tb2.setMaxMiss(maxMissArray.getJSONArray(1).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb2);

                        Syx5ChartInfo tb3 = new Syx5ChartInfo();
                        tb3.setIsBottom(true);
                        tb3.setType(3);
                        tb3.setMaxSeries(maxSeriesArray.getJSONArray(1).toString()
                                .replace("[", "").replace("]", "").split(","));
                        bottomList.add(tb3);
                    }
                    // Only a fresh, non-empty reply is cached, together with the sign it carried;
                    // the time stamp is set only for rangeType 0.
                    if (!useCache && !TextUtils.isEmpty(fetchResult)) {
                        ChartJsonBean chartJsonNew = new ChartJsonBean();
                        chartJsonNew.setJsonValue(fetchResult);
                        chartJsonNew.setSign(object.getString("sign"));
                        chartJsonNew.setJsonKey(jsonKey);
                        if (rangeType == 0) {
                            chartJsonNew.setSimpleTime(FormatterUtils.getSimpleTime());
                        }
                        chartCacheDao.replace(chartJsonNew);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }


        /**
         * A failed run with empty lists still reaches the listener, with false. lastInfo moves to
         * the newest row before the callback, so the next run compares against it.
         */
        protected void deliverChart(Boolean result) {
            super.onPostExecute(result);
            if (null != dataListener) {
                if (!isSameIssue(lastInfo, chartList)) {
                    if (null != chartList && chartList.size() > 0) {
                        lastInfo = chartList.get(chartList.size() - 1);
                    }
                    dataListener.onDataLoaded(result, chartList, bottomList, lastInfo);
                }
            }
        }
    }

    /**
     * True only when both arguments are present, the list is non-empty and the issue strings
     * match. A null lastInfo, as on the first load, gives false.
     */
    public boolean isSameIssue(Syx5ChartInfo lastInfo, List<Syx5ChartInfo> chartList) {
        boolean isSame = false;
        if (null != lastInfo && null != chartList && chartList.size() != 0) {
            Syx5ChartInfo syx5ChartInfo = chartList.get(chartList.size() - 1);
            isSame = lastInfo.getIssue().equals(syx5ChartInfo.getIssue());
        }
        return isSame;
    }
}
