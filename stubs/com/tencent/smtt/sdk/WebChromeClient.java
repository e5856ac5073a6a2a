// Stand-in for the Tencent X5 WebChromeClient (not served by any registry); the X5 WebView stand-in
// gives the platform's android.webkit.WebChromeClient in its place.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
