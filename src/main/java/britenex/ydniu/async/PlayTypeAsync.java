/*
 * Fetches the play types for one lottery in the background, stores them in a static cache keyed by
 * lottery id and passes them to DoneListener on success. The number returned by loadPlayTypes is
 * the only signal between the two threads. 10000 means the list was filled; any other value means
 * the listener is not called.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.PlayType;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 根据彩种加载对应的玩法
 */

public class PlayTypeAsync {

    /**
     * 以彩种id为key缓存玩法数据
     */
    public static Map<Integer,List<PlayType>> playTypeCache = new HashMap<>();
    private DoneListener listener;
    private int lotteryId;

    public PlayTypeAsync(int lotteryId,DoneListener listener){
        this.lotteryId = lotteryId;
        this.listener = listener;
        GetPlayType task = new GetPlayType();
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }


    class GetPlayType extends AsyncTask{

        /**
         * Owned by this task; the same list object goes into playTypeCache and to the listener.
         */
        List<PlayType> playTypes = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadPlayTypes((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object integer) {
            deliverResult((Integer) integer);
        }

        protected Integer loadPlayTypes(String... params) {
            Integer errorCode = 0;
            try {
                AppCall call = Lottery.getLotPlayTypes(lotteryId);
                if (call != null) {
                    // A null Error counts as failure here, as does a null Result; both leave
                    // errorCode at 0.
                    if ("".equals(call.Error) && call.Result != null) {
                        playTypes.clear();
                        // The Result is turned into a JSON array, and each element is parsed on
                        // its own from its JSON string into a PlayType.
                        JSONArray array = new JSONArray(new Gson().toJson(call.Result));
                        for (int i = 0; i < array.length(); i++) {
                            playTypes.add(new Gson().fromJson(array.getString(i), PlayType.class));
                        }
                        // A later load for the same lottery id replaces the cached entry with the
                        // new list.
                        playTypeCache.put(lotteryId,playTypes);//缓存当前彩种对应的玩法

                        errorCode = 10000;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode;
        }

        protected void deliverResult(Integer integer) {
            super.onPostExecute(integer);
            // Failures, including exceptions caught above, end without a callback or any message.
            if (10000 == integer) {
                listener.onPlayTypesLoaded(playTypes);
            }
        }

    }


    public interface DoneListener{
        public void onPlayTypesLoaded(List<PlayType> playTypes);
    }

}
