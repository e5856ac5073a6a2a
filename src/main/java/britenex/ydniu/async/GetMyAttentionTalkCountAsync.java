/*
 * Requests a followed-talk count from the server and reports it to a listener. The request passes
 * the time string stored in preferences under ATTENTION_TALK_TIME. The response's Count goes to
 * the listener, and its Time is kept in the task. When saveTime is true and a Time came back, that
 * value replaces the stored one after the listener is called. Any failure reports 0.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetCountListener;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Talk;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetMyAttentionTalkCountAsync {

	private boolean saveTime = false;
	private Context context;
	private OnGetCountListener listener;

	public GetMyAttentionTalkCountAsync(Context context, boolean saveTime,
			final OnGetCountListener listener) {
		super();
		this.context = context;
		this.saveTime = saveTime;
		this.listener = listener;
		new GetMyAttentionTalkCount().executeOnExecutor(Executors.newCachedThreadPool(), "");
	}

	private class GetMyAttentionTalkCount extends AsyncTask<String, Void, Integer> {
		String error;
		String time = "";

		@Override
		protected Integer doInBackground(String... params) {
			return fetchCount(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			handleResult(result);
		}

		protected Integer fetchCount(String... params) {
			try {

				AppCall res = Talk.getMyAttentionTalkCount(PreferencesUtil.getString(context, AppStr.ATTENTION_TALK_TIME));
				if (res != null) {
					if ("".equals(res.Error)&& res.Result != null) {
						JSONObject jsonObject = new JSONObject(new Gson().toJson(res.Result));
						time = jsonObject.getString("Time");
						// Time is read before Count. For example, {"Time":"t","Count":3} gives 3
						// and stores "t" when saveTime is true.
						return jsonObject.getInt("Count");
					}
					else {
						error = res.Error;
						return 0;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}

		protected void handleResult(Integer result) {
			super.onPostExecute(result);
			listener.onGetCount(result);
			// time starts as "", so nothing is saved unless a Time was read. The listener runs
			// before the preference changes.
			if (saveTime && time.length() > 0) {
				PreferencesUtil.saveString(context, AppStr.ATTENTION_TALK_TIME, time);
			}
		}
	}
}
