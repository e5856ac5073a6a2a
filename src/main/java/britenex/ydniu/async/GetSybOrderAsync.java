/*
 * Requests a payment URI for an order type and pay channel in the background, then opens it as an
 * intent. Only a reply with an empty error text leads to startActivity. Server errors, a null call
 * and exceptions end with no further action.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import java.util.concurrent.Executors;

public class GetSybOrderAsync {
	private int orderType;
	private int payChannel;
	private Context context;

	public GetSybOrderAsync(Context context, int orderType, int payChannel) {
		this.orderType = orderType;
		this.payChannel = payChannel;
		this.context = context;
		new GetUserCharge().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
	}

	private class GetUserCharge extends AsyncTask {
		String error = "";
		String intentUri = "";

		@Override
		protected Object doInBackground(Object[] objects) {
			return fetchPayUri((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object result) {
			launchPayment((String) result);
		}

		protected String fetchPayUri(String... args) {
			try {
				AppCall call = Pay.sybUserCharge(orderType, payChannel);
				if (null != call) {
					if ("".equals(call.Error)) {
						intentUri = call.Result.toString();
						return "10000";
					} else {
						error = call.Error;
						return "10001";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		protected void launchPayment(String resultCode) {
			super.onPostExecute(resultCode);
			if ("10000".equals(resultCode)) {
				try {
					// The URI is parsed as an intent: URI. Adding the browsable category and
					// clearing the component and selector leave the system to resolve the intent
					// by its action and data rather than by a named component.
					Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					// Exceptions from parsing or starting, such as an ActivityNotFoundException
					// when no app matches, are caught and printed.
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
