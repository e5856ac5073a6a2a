/*
 * Fetches the last issue for one lottery id in the background and gives it to the listener on the
 * UI thread. The string returned by the background step is always empty and carries no status.
 * Success shows only as lastIssue being non-null. A null response, a server Error, a null Result
 * or any exception all make the listener receive null.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

public class GetLastIssueAsync {
	private int lotteryId;

	private OnGetDataListener listener;

	public GetLastIssueAsync(int lotteryId, final OnGetDataListener listener) {
		super();
		this.lotteryId = lotteryId;
		this.listener = listener;
		new GetLastIssue().executeOnExecutor(Executors.newCachedThreadPool(), "");
	}

	private class GetLastIssue extends AsyncTask<String, Void, String> {
		String error = "";
		private LastIssue lastIssue;

		@Override
		protected String doInBackground(String... params) {
			return fetchLastIssue(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String fetchLastIssue(String... params) {
			try {
				AppCall res = Lottery.getLastIssue(lotteryId);
				if (res != null) {
					if ("".equals(res.Error) && res.Result != null) {
						// Result is serialized back to JSON text and mapped straight to LastIssue
						// by Gson.
						lastIssue = new Gson().fromJson(new Gson().toJson(res.Result),
								LastIssue.class);
					} else {
						error = res.Error;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			listener.onGetData(lastIssue);
		}
	}
}
