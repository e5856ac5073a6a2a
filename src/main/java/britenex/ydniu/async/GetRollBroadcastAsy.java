/*
 * Fetches the home-page rolling broadcast items in the background and passes them to a refresh
 * listener on the UI thread. The server result is a JSON array of arrays. Every inner item is
 * parsed into a HomeRollBroadcast, the flat list is interleaved by type, and the listener gets
 * that list, or null if the call failed or threw.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.HomeRollBroadcast;
import britenex.ydniu.http.Index;
import britenex.ydniu.interf.OnRefreshList;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class GetRollBroadcastAsy {

    OnRefreshList refreshListener;

    public GetRollBroadcastAsy(OnRefreshList refreshListener) {
        this.refreshListener = refreshListener;
        new GetRollBroadcast().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetRollBroadcast extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchBroadcasts(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverBroadcasts((List<HomeRollBroadcast>) result);
        }

        /**
         * Flattens the nested arrays in order, outer index first and then inner, so items keep
         * their server order before mixing. Returns null for a null call, a non-empty error or any
         * parse exception.
         */
        protected List<HomeRollBroadcast> fetchBroadcasts(Object... args) {
            try {
                Gson gson = new Gson();
                List<HomeRollBroadcast> dataList = new ArrayList<>();
                AppCall call = Index.getRollBroadcast();
                if (null != call && "".equals(call.Error)) {
                    JSONArray array = new JSONArray(gson.toJson(call.Result));
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray childArray = array.getJSONArray(i);
                        for (int j = 0; j < childArray.length(); j++) {
                            HomeRollBroadcast broadcast = gson.fromJson(childArray.getString(j),
                                    HomeRollBroadcast.class);
                            dataList.add(broadcast);
                        }
                    }
                    return mixByType(dataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The null check lets a caller pass no listener; a listener that is set must handle a null
         * list from a failed fetch.
         */
        protected void deliverBroadcasts(List<HomeRollBroadcast> broadcasts) {
            if (null != refreshListener) {
                refreshListener.onRefresh(broadcasts);
            }
        }
    }


    /**
     * Interleaves types 1, 2 and 3 round by round. With type-1 items A1 A2, type-2 item B1 and
     * type-3 items C1 C2 C3, the result is A1 B1 C1 A2 C2 C3. Items of any other type are dropped,
     * and a null or empty input is returned unchanged.
     */
    public List<HomeRollBroadcast> mixByType(List<HomeRollBroadcast> list) {
        List<HomeRollBroadcast> mList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            List<HomeRollBroadcast> data1 = new ArrayList<>();
            List<HomeRollBroadcast> data2 = new ArrayList<>();
            List<HomeRollBroadcast> data3 = new ArrayList<>();
            for (HomeRollBroadcast broadcast : list) {
                switch (broadcast.getType()) {
                    case 1:
                        data1.add(broadcast);
                        break;
                    case 2:
                        data2.add(broadcast);
                        break;
                    case 3:
                        data3.add(broadcast);
                        break;
                }
            }
            // Rounds run to the size of the longest group; shorter groups stop contributing once
            // they are used up.
            int max = maxOfThree(data1.size(), data2.size(), data3.size());
            for (int i = 0; i < max; i++) {
                if (i < data1.size()) {
                    mList.add(data1.get(i));
                }
                if (i < data2.size()) {
                    mList.add(data2.get(i));
                }
                if (i < data3.size()) {
                    mList.add(data3.get(i));
                }
            }
            return mList;
        }
        return list;
    }

    /**
     * Returns the largest of the three values; for example 2, 5, 3 gives 5.
     */
    public int maxOfThree(int i, int j, int k) {
        int a = 0;
        a = (i > j) ? i : j;
        a = (a > k) ? a : k;
        return a;
    }
}
