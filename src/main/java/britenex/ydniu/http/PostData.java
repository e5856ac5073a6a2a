/*
 * Every client call funnels through request, which builds a signed JSON array, posts it, parses
 * the reply into AppCall and post-processes it. The wire array is [requestSign, feedbackSign,
 * appCode, appToken, name, args...]. The cache and the stored preferences are both keyed by
 * requestSign, so an identical later request can echo the last ResponseSign and reuse a pooled
 * reply.
 */
package britenex.ydniu.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.App;
import britenex.ydniu.config.ServerUrl;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.login.Login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PostData {
	/**
	 * Grows by one entry per distinct successful signature; nothing in this class removes entries.
	 */
	private static Hashtable<String, AppCall> cache = new Hashtable<String, AppCall>();

	public static AppCall request(Object... parameter) {
		AppCall response = null;
		try {
			String params = buildParams(parameter);
			// Element 0 of the built array is the request signature, not the remote name, so
			// methodName holds the signature used as the cache and preference key.
			String methodName = new JSONArray(params).getString(0);

			String responseText = Https.postHttp(ServerUrl.serverBaseUrl,
					params, false);

			response = new Gson().fromJson(responseText, AppCall.class);

			if (response == null) {
				return null;
			}
			// Saved before any cache substitution; addSignature reads it back only when the cache
			// has no entry or an empty ResponseSign for this signature.
			PreferencesUtil.saveString(SoftApplication.getAppContext(), methodName,
					response.ResponseSign);
			// Opens Login from the last activity in SoftApplication.activities on a sessionId
			// error, or on 未登录 while SoftApplication is not initialized; processing then continues
			// and the reply is still returned.
			if (("sessionId".equals(response.Error)
					|| ("未登录".equals(response.Error) && !SoftApplication.isInitialized))
					&& SoftApplication.activities.size() > 0) {
				Context temp = SoftApplication.activities
						.get(SoftApplication.activities.size() - 1);
				Intent intent = new Intent(temp, Login.class);
				temp.startActivity(intent);
				Log.e("test", "未登录");
			}

			// When the server marks the reply UsePool and a reply with the same signature is
			// cached, the cached one replaces it.
			if (response.UsePool) {
				synchronized (cache) {
					if (cache.containsKey(methodName))
						response = cache.get(methodName);
				}
			}

			// Only replies with an empty Error and a non-null Result are cached; a null Error does
			// not count as empty.
			if ("".equals(response.Error) && response.Result != null) {
				synchronized (cache) {
					cache.put(methodName, response);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			response = null;
		}
		return response;
	}

	private static String buildParams(Object[] parameter)
			throws JSONException {
		List<Object> args = new ArrayList<Object>();
		for (int index = 0; index < parameter.length; index++)
			args.add(parameter[index]);

		// Inserting appToken and then appCode at index 0 leaves appCode first, for example
		// [appCode, appToken, "Lottery.GetCurrIssue", 5].
		args.add(0, App.appToken);
		args.add(0, App.appCode);

		addSignature(args);

		return new Gson().toJson(args);
	}

	private static void addSignature(List<Object> args) throws JSONException {
		String feedbackSign = "";
		String requestSign = sign(args);
		synchronized (cache) {
			if (cache.containsKey(requestSign)) {
				AppCall cachedResult = cache.get(requestSign);
				if (cachedResult != null) {
					feedbackSign = cachedResult.ResponseSign;
				}
			}
		}

		feedbackSign = ("".equals(feedbackSign) ? PreferencesUtil.getString(
				SoftApplication.getAppContext(), requestSign) : feedbackSign);
		args.add(0, feedbackSign);
		args.add(0, requestSign);
	}

	public static String sign(List<Object> args) {
		// HTML escaping is disabled so characters such as <, > and & are hashed literally; the
		// uppercase hex MD5 is taken over this JSON with App.appKey appended.
		String params = new GsonBuilder().disableHtmlEscaping().create()
				.toJson(args);
		return UtilsMd5.md5(params + App.appKey).toUpperCase();
	}
}
