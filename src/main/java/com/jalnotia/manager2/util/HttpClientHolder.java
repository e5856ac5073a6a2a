package com.jalnotia.manager2.util;

import java.net.ProxySelector;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One shared HTTP client for the cashier's calls (Android's Apache HTTP API), with connect and read timeouts and
 * the system's proxy settings.
 */
public class HttpClientHolder {
    private static HttpClient httpClient;

    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 15000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            DefaultHttpClient client = new DefaultHttpClient(params);
            client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(),
                    ProxySelector.getDefault()));
            httpClient = client;
        }
        return httpClient;
    }
}
