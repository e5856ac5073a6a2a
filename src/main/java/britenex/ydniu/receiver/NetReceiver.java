/*
 * Reacts to connectivity broadcasts. When no active network is reported, it shows a disconnection
 * toast; otherwise it logs the current network type and starts a fresh HttpDnsAsync resolve.
 */
package britenex.ydniu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import britenex.ydniu.async.HttpDnsAsync;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.NetWorkAndIPUtil;
import britenex.ydniu.common.ToastUtils;

/**
 * 网络切换
 *
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() == null) {
			ToastUtils.show(context, "网络已断开!");
		} else {

			LogUtils.logError("netType", "" + NetWorkAndIPUtil.getNetworkType(context));
			// A new task is built on every connected broadcast, so each network change triggers
			// its own resolve.
			HttpDnsAsync httpDnsAsync = new HttpDnsAsync();
			httpDnsAsync.startResolve();
		}
	}

}
