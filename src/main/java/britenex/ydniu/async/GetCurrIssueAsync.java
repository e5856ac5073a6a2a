/*
 * Fetches the current issue for one lottery id on a background thread and hands it to a listener
 * on the UI thread. The constructor stores its arguments and then starts the task, so the fields
 * are set before doInBackground reads them. The background step maps the server result to a
 * CurrIssue and returns a status code. The post step shows a toast for any code other than 10000,
 * then calls the listener every time, passing null when no CurrIssue was parsed.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetCurrIssueAsync {
	private int lotteryId;
	private Context context;

	private OnGetDataListener listener;

	public GetCurrIssueAsync(Context context, int lotteryId, final OnGetDataListener listener) {
		super();
		this.listener = listener;
		this.lotteryId=lotteryId;
		this.context = context;
		new GetCurrIssue().executeOnExecutor(Executors.newCachedThreadPool(), "");
	}

	private class GetCurrIssue extends AsyncTask<String, Void, Integer> {
		String error;
		private CurrIssue currIssue;

		@Override
		protected Integer doInBackground(String... params) {
           return fetchCurrIssue(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			handleResult(result);
		}

		// 10000 = success, 10001 = server error, 10003 = request or parse failure
		protected Integer fetchCurrIssue(String... params) {
			try {
				AppCall res=Lottery.getCurrIssue(lotteryId);
                // A non-empty Error or a null Result counts as a server error. A null res throws,
                // is caught below and becomes 10003.
                if(!"".equals(res.Error)||res.Result==null){
                    this.error=res.Error;
                    return 10001;
                }
				// Result goes through Gson and JSONObject before mapping, so a Result that is not
				// a JSON object throws and gives 10003.
				JSONObject jsonObject=new JSONObject(new Gson().toJson(res.Result));
				currIssue = new Gson().fromJson(jsonObject.toString(), CurrIssue.class);
				return 10000;
			} catch (Exception e) {
				}
				return 10003;
		}

		protected void handleResult(Integer result) {
			super.onPostExecute(result);
			// For 10003, error is still null, because only the 10001 branch assigns it.
			if (10000!=result) {
				ToastUtils.show(context, error);
			}
			listener.onGetData(currIssue);
		}
	}
}
