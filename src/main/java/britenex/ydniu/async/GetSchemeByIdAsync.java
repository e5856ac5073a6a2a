/*
 * Loads one scheme by id in the background and reports it to a listener. The first element of the
 * server's result array becomes the SchemeDetails. Its BetSimples field is read as JSON text and
 * parsed again into the bet list. Success is signalled with "10000", a server error with "10001",
 * and a null call or an exception with an empty string; only "10000" reaches onSchemeData.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnSchemeDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;
import britenex.ydniu.http.Scheme;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据方案id获取
 */
public class GetSchemeByIdAsync {

    private int schemeId;
    private SchemeDetails schemeDetails;

    private OnSchemeDataListener dataListener;

    /**
     * Filled on the background thread and read in deliverResult after the task has finished.
     */
    private List<SzcBetSimples> betSimples = new ArrayList<>();

    public GetSchemeByIdAsync(int schemeId, OnSchemeDataListener dataListener) {
        this.schemeId = schemeId;
        this.dataListener = dataListener;
        new GetSchemesData().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetSchemesData extends AsyncTask {

        /**
         * Stays null when the call returned null or threw, so onSchemeDataError can receive null.
         */
        String error;

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchScheme((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((String) result);
        }

        protected String fetchScheme(String... args) {
            try {
                AppCall call = Scheme.getSchemeById(schemeId);
                if (call == null) return "";
                if ("".equals(call.Error)) {
                    String schemeJson = new Gson().toJson(call.Result);
                    JSONArray jsonArray = new JSONArray(schemeJson);
                    // Only the first element is read; an empty array throws here, and the task
                    // ends with the empty result code.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    schemeDetails = new Gson().fromJson(jsonObject.toString(), SchemeDetails.class);
                    betSimples.clear();
                    String json = jsonObject.getString("BetSimples");
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        SzcBetSimples betSimple = new Gson().fromJson("" + array.getJSONObject(i), SzcBetSimples.class);
                        betSimples.add(betSimple);
                    }
                    return "10000";
                } else {
                    error = call.Error;
                    return "10001";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Every result other than "10000" goes to the error callback, including the empty code.
         */
        protected void deliverResult(String result) {
            super.onPostExecute(result);
            if ("10000".equals(result)) {
                dataListener.onSchemeData(betSimples, schemeDetails);
            } else {
                dataListener.onSchemeDataError(error);
            }
        }
    }
}
