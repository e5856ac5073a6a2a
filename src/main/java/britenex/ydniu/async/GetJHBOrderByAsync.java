/*
 * Requests a charge order of the given type through Pay.jhbUserCharge in the background and passes
 * the result to a listener as a JSONObject. The background step returns "10000" on success,
 * "10001" when the server sent an Error, and "" for a null response or an exception. The listener
 * is called on every outcome, with null unless parsing succeeded. A toast with the server Error
 * follows only for "10001".
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnJsonObjectDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetJHBOrderByAsync {

	private int orderType;
	private Context context;
	private OnJsonObjectDataListener listener;

	public GetJHBOrderByAsync(Context context, int orderType, OnJsonObjectDataListener listener) {
		super();
		this.orderType = orderType;
		this.context = context;
        new GetUserChargeJHBAsync().executeOnExecutor(Executors.newCachedThreadPool(), "");
		this.listener = listener;
	}

	private class GetUserChargeJHBAsync extends AsyncTask<String, Void, String> {
		String error = "";
		JSONObject result;

		@Override
		protected String doInBackground(String... params) {
           return fetchJhbOrder(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String fetchJhbOrder(String... params) {
			try {
				AppCall res = Pay.jhbUserCharge(orderType);
				if (res != null) {
					if ("".equals(res.Error)) {

							Object data = res.Result;
							// A Map result is wrapped directly. Anything else is parsed from its
							// toString(), which throws unless that text is a JSON object, and the
							// exception then leads to "" and a null result.
							result = data instanceof Map ? new JSONObject((Map) data) : new JSONObject(data.toString());
						return "10000";}
						 else {
							error = res.Error;
							return "10001";
						}

					}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			listener.onJsonObjectData(this.result);
			if ("10001".equals(result)) {
				ToastUtils.show(context, error);
			}
		}
	}
}
