/*
 * Loads the locally stored live-score entries for a match in the background. In the same pass, it
 * sets each passed-in live score's focus flag by whether that score appears among the stored
 * entries. The callback gets the stored list, while the caller's liveScores objects are updated in
 * place on the background thread.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;
import android.os.SystemClock;

import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.interf.OnGetDbData;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 获取实时比分，处理显示收藏状态
 */

public class OnGetDBDataMatchLiveAsy {
    public int matchId;
    public LiveScoreInfoDao liveScoreDao;
    public OnGetDbData callback;
    public List<LiveScoreInfo> liveScores;

    public OnGetDBDataMatchLiveAsy(int matchId , LiveScoreInfoDao liveScoreDao , List<LiveScoreInfo> liveScores, OnGetDbData callback) {
        this.matchId = matchId;
        this.liveScoreDao = liveScoreDao;
        this.callback = callback;
        this.liveScores = liveScores;
        OnGetData onGetData = new OnGetData();
        onGetData.executeOnExecutor(Executors.newCachedThreadPool());
    }

    class OnGetData extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadHistoryList(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((List<LiveScoreInfo>) o);
        }

        protected List<LiveScoreInfo> loadHistoryList(Object... params) {
            // A fixed half-second pause comes before the database query, so every load takes at
            // least this long.
            SystemClock.sleep(500);
            List<LiveScoreInfo> localFocusInfo = liveScoreDao.queryByLotteryId(matchId);
            if(liveScores != null && liveScores.size() > 0){
                //对实时比分按照是否已收藏设置状态
                for(int i=0; i<liveScores.size(); i++){
                    LiveScoreInfo info = liveScores.get(i);
                    boolean b = UtilInstance.getInstance().containsScoreInfo(info,localFocusInfo);
                    // Each flag is set to whatever containsScoreInfo returns, so a flag set
                    // earlier is cleared when the entry is no longer stored.
                    info.setIsFocus(b);

                }
            }
            return localFocusInfo;
        }

        protected void deliverResult(List<LiveScoreInfo> result) {
            if(callback != null){
                // The delivered list is the one from the DAO, not liveScores.
                callback.onDataLoaded(result);
            }
        }
    }
}
