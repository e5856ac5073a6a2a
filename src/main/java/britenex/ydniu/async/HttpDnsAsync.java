/*
 * Resolves the security host to an address in the background. When the first returned address is a
 * valid IP, it rewrites the static server URL and Host header fields in AppStr. Those fields are
 * the only output: the task's return value is an empty string on every path, and GetServerIp
 * defines no onPostExecute.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.common.NetWorkAndIPUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.ServerUrl;
import britenex.ydniu.http.Https;

import java.util.Vector;
import java.util.concurrent.Executors;

public class HttpDnsAsync {

    public void startResolve(){
        GetServerIp getServerIp = new GetServerIp();
        getServerIp.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetServerIp extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] param) {
            return resolveServerIp((String[]) param);
        }

        protected String resolveServerIp(String... param) {
            try{
                // Only the first entry is used; a null or empty list, an empty string or a value
                // that is not an IP address leaves both overrides untouched.
                Vector<String> list = Https.resolveHostAddresses(AppStr.securityHost);
                if(list != null){
                    if(list.size() > 0){
                        String ip = list.get(0);
                        if(ip.length() > 0){
                            //获取到的IP地址是合法的，保存并使用
                            if(NetWorkAndIPUtil.isIpAddress(ip)){
                                // The host name in the base URL is swapped for the IP, and
                                // the original name goes into the Host header (Https reads both).
                                AppStr.serverUrlOverride = ServerUrl.serverBaseUrl.replace(AppStr.securityHost,ip);
                                AppStr.hostHeaderOverride = AppStr.securityHost;
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any lookup failure is logged, and whatever overrides were set before stay in
                // effect.
                e.printStackTrace();
            }
            return "";
        }

    }


}
