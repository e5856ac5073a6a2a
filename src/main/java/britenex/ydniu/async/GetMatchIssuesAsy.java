/*
 * Looks up the first issue for three fixed lottery ids in one background pass and returns them
 * keyed by localized lottery names. Each id is requested with a second argument of 1, and its
 * Result is parsed by parseIssues into Issues whose ids come from the JSON object keys. Only the
 * first Issue of each list is kept, after being tagged with its lottery id. A lottery whose
 * request fails or yields no issues is left out of the map. Results go to this file's own
 * OnGetDataListener, not the interf interface of the same name.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.http.Matchs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMatchIssuesAsy {
	Context context;
	OnGetDataListener listener;

	public GetMatchIssuesAsy(Context context, OnGetDataListener listener) {
		super();
		this.listener = listener;
		this.context = context;
		new GetMatchIssues().executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Returns null for a null response, a non-empty Error, a null Result or any parse failure,
	 * with no partial list. It does not sort, so the first element follows the order that names()
	 * returns.
	 */
	private List<Issue> parseIssues(AppCall res) {
		String string = null;
		if (res == null) {
			return null;
		}
		if (!"".equals(res.Error)) {
			return null;
		}
		if (res.Result == null) {
			return null;
		}
		Gson gson = new Gson();
		string = gson.toJson(res.Result);
		List<Issue> list = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONArray array1 = jsonObject.names();
			for (int i = 0; i < array1.length(); i++) {
				String inte = array1.getString(i);
				String str = jsonObject.getString(inte);
				Issue issue = gson.fromJson(str, Issue.class);
				issue.setId(Integer.parseInt(inte));
				list.add(issue);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	class GetMatchIssues extends AsyncTask<Void, Void, HashMap<String, Issue>> {

		@Override
		protected HashMap<String, Issue> doInBackground(Void... arg0) {
			return fetchIssues(arg0);
		}

		@Override
		protected void onPostExecute(HashMap<String, Issue> result) {
			deliverResult(result);
		}

		// lottery ids: 72 football, 73 basketball, 45 bd
		protected HashMap<String, Issue> fetchIssues(Void... params) {
			AppCall fb = Matchs.getMatchIssues(72, 1);
			AppCall bk = Matchs.getMatchIssues(73, 1);
			AppCall bd = Matchs.getMatchIssues(45, 1);
			List<Issue> fbList = parseIssues(fb);
			List<Issue> bkList = parseIssues(bk);
			List<Issue> bdList = parseIssues(bd);
			HashMap<String, Issue> retMap = new HashMap<>();
			if (fbList != null && fbList.size() > 0) {
				fbList.get(0).setLotteryId(72);
				// The keys are resource strings, so callers must look entries up with the same
				// string resources.
				retMap.put(context.getResources().getString(R.string.lottery_footBall), fbList.get(0));
			}
			if (bkList != null && bkList.size() > 0) {
				bkList.get(0).setLotteryId(73);
				retMap.put(context.getResources().getString(R.string.lottery_basketball),
						bkList.get(0));
			}
			if (bdList != null && bdList.size() > 0) {
				bdList.get(0).setLotteryId(45);
				retMap.put(context.getResources().getString(R.string.lottery_bd), bdList.get(0));
			}

			return retMap;
		}

		protected void deliverResult(HashMap<String, Issue> result) {
			super.onPostExecute(result);
			if (listener != null) {
				listener.onIssuesLoaded(result);
			}
		}
	}

	/**
	 * The map passed here is never null but may be empty.
	 */
	public interface OnGetDataListener {
		void onIssuesLoaded(HashMap<String, Issue> result);
	}
}
