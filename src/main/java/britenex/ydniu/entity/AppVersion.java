/*
 * Builds a URL-encoded JSON description of the running app from static application-wide values.
 */
package britenex.ydniu.entity;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.App;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 软件版本属性
 *
 */
public class AppVersion {

	/**
	 * 得到版本信息（URL编码的JSON），出错时返回空字符串
	 */
	public static String getVersion() {
		String value = "";

		try {
			JSONObject json = new JSONObject();

			json.put("AppName", SoftApplication.appShortName);
			json.put("PromoterId", App.promoterId);
			json.put("Version", SoftApplication.appVersionName);
			// VersionCode is always sent as the constant 1, whatever the version name.
			json.put("VersionCode", 1);

			// Encoding is the last step, so a failure anywhere leaves the empty string set at the
			// start.
			value = URLEncoder.encode(json.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}
}
