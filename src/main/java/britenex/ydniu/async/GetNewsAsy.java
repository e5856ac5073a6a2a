/*
 * Fetches one page of news for pageIndex in the background and passes the items and the server's
 * page count to a listener. The Result must be an object holding a "Rows" array and an integer
 * "PageCount", and each row is mapped to a NewsInfo. A null response, a server Error or any parse
 * failure gives a null list. pageCount is -1 unless PageCount was read before the failure.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.Index;
import britenex.ydniu.interf.OnGetDataRefreshListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsAsy {
    OnGetDataRefreshListener listener;
    public int pageIndex;

    public GetNewsAsy(int pageIndex,OnGetDataRefreshListener listener) {
        super();
        this.pageIndex=pageIndex;
        this.listener = listener;
        new GetNews().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetNews extends AsyncTask<Object, Void, List<NewsInfo>> {
        /**
         * -1 means no page count was read from the response.
         */
        public int pageCount=-1;
        @Override
        protected List<NewsInfo> doInBackground(Object... arg0) {
            return fetchNews(arg0);
        }

        @Override
        protected void onPostExecute(List<NewsInfo> result) {
            deliverResult(result);
        }

        protected List<NewsInfo> fetchNews(Object... params) {
            // This call sits outside the try, so its exceptions are not turned into a null result
            // here.
            AppCall res = Index.getNews(pageIndex);
            List<NewsInfo> list;
            try {
                if(res!=null&&"".equals(res.Error)){
                    String inte;
                     list = new ArrayList<>();
                    Gson gson = new Gson();
                    inte = gson.toJson(res.Result);
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(inte);
                    JSONArray array1 = jsonObject.getJSONArray("Rows");
                    // PageCount is read before any row is mapped. If mapping a row fails, the list
                    // is null but pageCount keeps the server value.
                    pageCount=jsonObject.getInt("PageCount");
                    for (int k = 0; k < array1.length(); k++) {
                        String str = array1.getString(k);
                        NewsInfo news = gson.fromJson(str, NewsInfo.class);
                        list.add(news);
                    }
                    return list;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void deliverResult(List<NewsInfo> result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onRefreshData(result,pageCount);
            }
        }
    }

}
