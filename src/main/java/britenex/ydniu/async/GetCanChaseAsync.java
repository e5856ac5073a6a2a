/*
 * Loads on a background thread the issues of one lottery that a chase can still be placed on, and
 * hands them to DoneListener on the main thread as a JSONArray. Constructing the object starts the
 * request. The listener never receives null, because every failure becomes an empty array.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 获取可追号的期号；失败时为空数组
 */
public class GetCanChaseAsync {

    private int lotteryId;
    private DoneListener listener;

    public interface DoneListener {
        void onDone(JSONArray array);
    }

    public GetCanChaseAsync(int lotteryId, DoneListener listener) {
        this.lotteryId = lotteryId;
        this.listener = listener;
        new CanChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class CanChaseTask extends AsyncTask<String, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(String... params) {
            try {
                AppCall call = Lottery.getCanChase(lotteryId);
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    // Result is written out by Gson and parsed again with org.json; if Result is
                    // not a JSON array, the JSONArray constructor throws and the empty array below
                    // is returned.
                    return new JSONArray(new Gson().toJson(call.Result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new JSONArray();
        }

        @Override
        protected void onPostExecute(JSONArray array) {
            super.onPostExecute(array);
            if (listener != null) {
                listener.onDone(array);
            }
        }
    }
}
