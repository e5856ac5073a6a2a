/*
 * Builds the K3 chart rows of one lottery on a background thread, backed by a local cache keyed by
 * range, lottery code and game code. The cached sign goes with the request. An empty answer makes
 * the task parse the cached JSON instead, while a non-empty answer is parsed and then written back
 * to the cache. Parsing fills chartList with one ChartInfo per issue and bottomList with three
 * statistics rows. onPostExecute hands both lists to the listener on the main thread unless the
 * newest issue equals the one delivered last.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.ydniu.async.interf.OnGetChartDataListener;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.db.dao.ChartJsonBeanDao;
import britenex.ydniu.entity.ChartInfo;
import britenex.ydniu.entity.ChartJsonBean;
import britenex.ydniu.http.Https;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快三走势图数据（GetSyX5ChartTaskAsync的快三版）。
 * chartType: 0 形态(xtzs)，1 组合(zhzs)，2 基本(fbzs)，3 和值(hzzs)。
 * 每行：[期号, 开奖号, 各列...]；统计行取openTimes/maxMiss/maxSeries的第一组（rangeType为2时第二组）。
 */
public class GetChartTaskAsync {

    private int chartType;
    /**
     * doInBackground overwrites this (50 for rangeType 1, the full row count otherwise), so the
     * value passed to the constructor has no effect on which rows are kept.
     */
    private int rowCount;
    /**
     * 为1时只取最近50期；为2时统计信息取第二组
     */
    private int rangeType;
    private List<ChartInfo> chartList = new ArrayList<>();
    private List<ChartInfo> bottomList = new ArrayList<>();
    private OnGetChartDataListener dataListener;
    private String gameCode;
    private String lotCode;
    /**
     * The newest issue the caller already holds; it suppresses a repeated delivery and is replaced
     * by the newest row after each delivery.
     */
    private ChartInfo lastInfo;
    private ChartJsonBeanDao chartCacheDao;

    public GetChartTaskAsync(Context context, ChartInfo chartInfo, int chartType, int rangeType, int rowCount,
                             String gameCode, String lotCode, OnGetChartDataListener dataListener) {
        this.chartType = chartType;
        this.rangeType = rangeType;
        this.rowCount = rowCount;
        this.gameCode = gameCode;
        this.lotCode = lotCode;
        this.dataListener = dataListener;
        this.lastInfo = chartInfo;
        chartCacheDao = new ChartJsonBeanDao(context);
        new ChartTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * Works on a JSONArray's text such as [1,2,3], giving {"1","2","3"}, and equally on a plain
     * comma-separated string; string elements of an array keep their quote marks, and nested
     * arrays are flattened because every bracket is removed.
     */
    private static String[] split(Object value) {
        return value.toString().replace("[", "").replace("]", "").split(",");
    }

    private class ChartTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String jsonKey = UtilInstance.getInstance().formatPrefixed(rangeType, lotCode, gameCode);
                ChartJsonBean cached = chartCacheDao.queryByKey(jsonKey, rangeType);
                // With no cached entry the request carries the sign "1"; otherwise it carries the
                // sign saved with the last fresh answer.
                String sign = cached == null ? "1" : cached.getSign();
                String fetchResult = Https.fetchAppUpdateRaw(lotCode, gameCode, sign, String.valueOf(rangeType));
                boolean useCache = false;
                // An empty answer with a cache is parsed from the cache and not saved again; an
                // empty answer with no cache makes new JSONObject throw, so the task returns
                // false.
                if (TextUtils.isEmpty(fetchResult) && cached != null) {
                    fetchResult = cached.getJsonValue();
                    useCache = true;
                }
                JSONObject object = new JSONObject(fetchResult);
                chartList.clear();
                bottomList.clear();
                JSONArray dataArray = object.getJSONArray("datas");
                JSONArray maxMissArray = object.getJSONArray("maxMiss");
                JSONArray openTimesArray = object.getJSONArray("openTimes");
                JSONArray maxSeriesArray = object.getJSONArray("maxSeries");
                // Example: with 80 rows and rangeType 1 the loop below starts at index 30; with 20
                // rows Math.max makes it start at 0, so short data is never indexed below zero.
                if (rangeType == 1) {
                    rowCount = 50;
                } else {
                    rowCount = dataArray.length();
                }
                for (int i = Math.max(0, dataArray.length() - rowCount); i < dataArray.length(); i++) {
                    // Each row is [issue, open number, chart columns...], and chartType decides
                    // which columns are read; a row too short for its chartType throws and fails
                    // the whole load.
                    JSONArray array = dataArray.getJSONArray(i);
                    ChartInfo info = new ChartInfo();
                    info.setIssue(array.get(0).toString());
                    info.setLotNum(split(array.get(1)));
                    if (chartType == 0) {
                        info.setLotChar(split(array.get(2)));
                        info.setLotXt(split(array.get(3)));
                        info.setKuChart(split(array.get(4)));
                    } else if (chartType == 1) {
                        info.setEthChart(split(array.get(2)));
                        info.setEbtChart(split(array.get(3)));
                    } else if (chartType == 2) {
                        info.setLotChar(split(array.get(2)));
                        info.setDxChar(split(array.get(3)));
                        info.setJoChar(split(array.get(4)));
                    } else if (chartType == 3) {
                        info.setHzChar(split(array.get(2)));
                    }
                    chartList.add(info);
                }
                // rangeType 2 reads the second group (index 1) of each statistics array, and every
                // other range reads the first.
                int group = rangeType == 2 ? 1 : 0;
                ChartInfo openTimes = new ChartInfo();
                // The describe code marks which statistic a bottom row holds: 1 open times, 2 max
                // miss, 3 max series.
                openTimes.setIsBottom(true);
                openTimes.setDescribe_bottom(1);
                openTimes.setOpenTime_fifty(split(openTimesArray.getJSONArray(group)));
                bottomList.add(openTimes);
                ChartInfo maxMiss = new ChartInfo();
                maxMiss.setIsBottom(true);
                maxMiss.setDescribe_bottom(2);
                maxMiss.setMaxMiss_fifty(split(maxMissArray.getJSONArray(group)));
                bottomList.add(maxMiss);
                ChartInfo maxSeries = new ChartInfo();
                maxSeries.setIsBottom(true);
                maxSeries.setDescribe_bottom(3);
                maxSeries.setMaxSeries_fifty(split(maxSeriesArray.getJSONArray(group)));
                bottomList.add(maxSeries);
                // Only fresh answers are cached, together with the sign from that answer, which
                // goes out with the next request; replace overwrites the entry stored under the
                // same key.
                if (!useCache) {
                    ChartJsonBean fresh = new ChartJsonBean();
                    fresh.setJsonValue(fetchResult);
                    fresh.setSign(object.getString("sign"));
                    fresh.setJsonKey(jsonKey);
                    // Only the plain range records the day the entry was saved.
                    if (rangeType == 0) {
                        fresh.setSimpleTime(FormatterUtils.getSimpleTime());
                    }
                    chartCacheDao.replace(fresh);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception, including a missing JSON key, ends here with false; rows added to
            // chartList before the failure stay in it.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dataListener == null) {
                return;
            }
            // Unchanged data (the newest issue is the one delivered last) causes no redraw.
            if (lastInfo != null && chartList.size() > 0
                    && lastInfo.getIssue() != null
                    && lastInfo.getIssue().equals(chartList.get(chartList.size() - 1).getIssue())) {
                return;
            }
            if (chartList.size() > 0) {
                // A failed or empty load leaves lastInfo unchanged, and the listener is still
                // called below with success false.
                lastInfo = chartList.get(chartList.size() - 1);
            }
            dataListener.onChartDataLoaded(result, chartList, bottomList, lastInfo);
        }
    }
}
