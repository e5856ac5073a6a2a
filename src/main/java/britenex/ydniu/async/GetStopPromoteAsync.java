/*
 * Refreshes three stop-sale preference flags from a remote text and then notifies a listener. The
 * background step downloads the text from AppStr.stopSaleUrl and stores each flag under its own
 * key. The UI step then calls the listener with 0, whether or not the download and the writes
 * succeeded. Flags read before that callback may still hold their earlier values.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.CheckUpdate;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;

import java.util.concurrent.Executors;

/**
 * 获取停售通知数据
 */
public class GetStopPromoteAsync {
    private OnGetDataListener dataListener;

    public GetStopPromoteAsync(OnGetDataListener dataListener) {
        this.dataListener = dataListener;
        new GetStopPromote().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    class GetStopPromote extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return updatePromoteFlags((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Integer) result);
        }

        /**
         * Sets three flags from remote text. Each is true only when the CPS id is positive
         * and the text contains "<cpsId>_<versionCode>", or the same with an LR or SR prefix
         * before the version code. An exception leaves the earlier flags as written.
         */
        protected Integer updatePromoteFlags(String... arg0) {
            try {
                String stopSaleJson = CheckUpdate.fetchRemoteText(AppStr.stopSaleUrl);
                LogUtils.logDebug("cpsid", SoftApplication.appVersionCode + "—-"
                        + App.cpsId + "--" + SoftApplication.appVersionName);
                // Example: with cpsId 12 and versionCode 30 this flag is set when the text
                // contains "12_30"; text holding only "12_SR30" sets just the third flag.
                PreferencesUtil.saveBoolean(SoftApplication.getAppContext(),
                        AppStr.startToNewsKey, App.cpsId > 0
                                && stopSaleJson.contains(App.cpsId + "_"
                                + SoftApplication.appVersionCode));
                PreferencesUtil.saveBoolean(SoftApplication.getAppContext(),
                        AppStr.lotteryRecordKey, App.cpsId > 0
                                && stopSaleJson.contains(App.cpsId + "_LR"
                                + SoftApplication.appVersionCode));
                PreferencesUtil.saveBoolean(SoftApplication.getAppContext(),
                        AppStr.stopRechargeKey, App.cpsId > 0
                                && stopSaleJson.contains(App.cpsId + "_SR"
                                + SoftApplication.appVersionCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value carries no status; every path returns 0.
            return 0;
        }

        /**
         * dataListener is called without a null check, so the constructor needs a non-null
         * listener.
         */
        protected void deliverResult(Integer resultInt) {
            super.onPostExecute(resultInt);
            dataListener.onGetData(resultInt);
        }
    }
}
