/*
 * Fetches how many times, and for how much money, a scheme has been followed, then hands the
 * listener a summary sentence. The listener is called only on success. A null call, a server
 * error, UsePool set, an empty result array or an exception produce no callback at all.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Scheme;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 获取方案参与次数和金额
 */
public class GetSchemeJoinCountAsync {

    private int schemeId;

    private OnGetDataListener dataListener;

    public GetSchemeJoinCountAsync(int schemeId, OnGetDataListener dataListener) {
        this.schemeId = schemeId;
        this.dataListener = dataListener;
        new GetSchemeJoinCountMoney().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetSchemeJoinCountMoney extends AsyncTask {

        /**
         * Read from the first array element; JoinMoney is read as a double and cast, so 12.9
         * becomes 12.
         */
        private int joinMoney;
        private int joinCount;
        String joinSummary;

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchJoinCount((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object resultObj) {
            deliverSummary((String) resultObj);
        }

        /**
         * Returns "success" only after both counts are set from the first object; every other path
         * returns "".
         */
        protected String fetchJoinCount(String... args) {
            try {
                AppCall call = Scheme.getSchemeJoinCountMoney(schemeId);
                if (null != call && "".equals(call.Error)
                        && !call.UsePool) {
                    Gson gson = new Gson();
                    String result = gson.toJson(call.Result);
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        joinMoney = (int) jsonArray.getJSONObject(0).getDouble(
                                "JoinMoney");
                        joinCount = jsonArray.getJSONObject(0).getInt("JoinCount");
                        return "success";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void deliverSummary(String msg) {
            super.onPostExecute(msg);
            if ("success".equals(msg)) {
                // For example, joinCount 3 and joinMoney 12 give "已跟单3人次,共12元".
                joinSummary = "已跟单" + joinCount + "人次," + "共" + joinMoney + "元";
                dataListener.onGetData(joinSummary);
            }
        }
    }
}
