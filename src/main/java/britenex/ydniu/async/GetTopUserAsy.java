/*
 * Fetches the top-user list in the background as soon as an instance is constructed, then hands it
 * to the OnRefreshList listener on the main thread. loadTopUsers converts the response into a
 * typed list, and deliverResult forwards it. The listener gets null whenever the call returned
 * null, carried an error text or failed to parse.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.http.Index;
import britenex.ydniu.interf.OnRefreshList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

public class GetTopUserAsy {

    OnRefreshList listener;

    public GetTopUserAsy(OnRefreshList listener){
        this.listener = listener;
        GetTopUser getList = new GetTopUser();
        // Construction itself starts the task, so callers only create the object; there is no
        // separate start call.
        getList.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetTopUser extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            List<TopUserBean> list = loadTopUsers(params);
            return list;
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((List<TopUserBean>) o);
        }

        protected List<TopUserBean> loadTopUsers(Object... params) {
            List<TopUserBean> topUserBeen = null;
            AppCall call = Index.getTopUser();
            if (call != null) {
                try {
                    if ("".equals(call.Error)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<TopUserBean>>() {}.getType();
                        // Result arrives as an untyped object, so it is serialized back to JSON
                        // and read again with the TypeToken to get TopUserBean elements instead of
                        // generic maps.
                        topUserBeen = gson.fromJson(gson.toJson(call.Result),type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return topUserBeen;
        }

        protected void deliverResult(List<TopUserBean> result) {
            if(listener != null){
                listener.onRefresh(result);
            }
        }

    }
}
