/*
 * Fetches match score data for a query string in the background and hands the parsed MatchBf list
 * to the listener. Parsing fills the task's own matchList. The post step calls the listener only
 * when the background step returned "0000". A null response, a server Error or an exception return
 * null, and then the listener is not called at all. An empty result array still counts as success.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.MatchBf;
import britenex.ydniu.http.Matchs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMatchBfAsync {

	private String matchQuery;
	private OnGetDataListener listener;

	public GetMatchBfAsync(String matchQuery, OnGetDataListener listener) {
		super();
		this.listener = listener;
		this.matchQuery = matchQuery;
		// The task runs with no arguments, so params is an empty array, not null, and the check in
		// fetchMatchBf passes.
		new GetMatchBf().executeOnExecutor(Executors.newCachedThreadPool());
	}

	private class GetMatchBf extends AsyncTask<String, Void, String> {
		List<MatchBf> matchList = new ArrayList<MatchBf>();

		@Override
		protected String doInBackground(String... params) {
			return fetchMatchBf(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String fetchMatchBf(String... params) {
			if (params != null) {
					AppCall res;
					try {
						res = Matchs.getMatchBf(matchQuery);
						if (res == null) {
							return null;
						}
						if (!"".equals(res.Error)) {
							return null;
						} else {
							Gson gson = new Gson();
							String inte = gson.toJson(res.Result);
							JSONArray array1 = new JSONArray(inte);
							// clear only runs for a non-empty array. Each task starts with a new
							// empty list, so an empty response delivers an empty list.
							if (array1.length() > 0) {
								matchList.clear();
								for (int k = 0; k < array1.length(); k++) {
									JSONObject object = array1.getJSONObject(k);
									MatchBf matchBf = new Gson().fromJson(object.toString(),
											MatchBf.class);
									matchList.add(matchBf);
								}
							}
						}
						return "0000";
					} catch (Exception e) {
						e.printStackTrace();
					}

			}
			return null;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (result != null && "0000".equals(result)) {
				listener.onGetData(matchList);
			}
		}
	}
}
