/*
 * Sends RSA-encrypted POST requests and reads their replies, and offers a few helper fetches.
 * postHttp may swap in an override server URL and hands https URLs to postHttps; otherwise it
 * encrypts the body, posts it, and reads the reply through readStream or readRsaStream, chosen by
 * the gzip encoding and the Encrypt header. Both request paths return "" on a non-200 status, a
 * failed signature check or any exception, so callers cannot tell these cases apart.
 */
package britenex.ydniu.http;

import android.widget.ImageView;

import britenex.ydniu.common.LogUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersion;
import britenex.ydniu.rsa.RsaHelper;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class Https {
    /**
     * With isBack true, the body is drained but "" is returned even on success.
     */
    public static String postHttp(String urlStr, String postData, boolean isBack) {
        String result = "";
        try {
            // The override applies only to calls with a body. The update and script helpers pass
            // an empty postData and keep their own URL, while API calls go to
            // AppStr.serverUrlOverride when it is set. The https test below then sees the
            // overridden URL.
            if (AppStr.serverUrlOverride.length() > 0 && postData.length() > 0)
                urlStr = AppStr.serverUrlOverride;

            if (urlStr.startsWith("https://"))
                result = postHttps(urlStr, postData, isBack);
            else {
                HttpURLConnection conn;
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();

                // The Host header is replaced only together with the URL override and a non-empty
                // body.
                if (AppStr.hostHeaderOverride.length() > 0 && AppStr.serverUrlOverride.length() > 0 && postData.length() > 0) {
                    conn.setRequestProperty("Host", AppStr.hostHeaderOverride);
                }

                // Connecting may take up to 30 seconds and each read up to 15; a timeout lands in
                // the catch below and yields "".
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(15 * 1000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                LogUtils.logDebug("PostData", urlStr + ' ' + postData);
                byte[] data = null;

                // Content-length below uses the encrypted byte count, not the length of postData.
                data = RsaHelper.encryptString(postData);

                conn.setRequestProperty("Content-length", data.length + "");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", App.charsetName);
                // 接收压缩格式
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                conn.setRequestProperty("AppVersion", AppVersion.getVersion());
                conn.setRequestProperty("Encrypt", "True");

                OutputStream outStream = null;

                outStream = conn.getOutputStream();

                outStream.write(data);
                outStream.close();

                // rsa的标识
                Boolean isRsaSign = false;
                Boolean isRsaString = false;
                String rsaSign = "";
                // The reply's Encrypt header picks how it is read. Absent means plain text with no
                // signature check. "true", in any letter case, means the gzip body is decrypted.
                // Any other value, e.g. "False", means plain text whose signature is checked.
                if (conn.getHeaderField("Encrypt") == null) {
                    isRsaSign = isRsaString = false;
                } else {
                    isRsaString = Boolean.parseBoolean(conn.getHeaderField("Encrypt"));
                    isRsaSign = true;
                }

                if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                    if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                        // Only an explicit zero length returns early; an unknown length reports -1
                        // and goes on to the gzip read.
                        if (conn.getContentLength() == 0) {
                            LogUtils.logDebug("result", "空数据");
                            return result;
                        }
                        GZIPInputStream readerStream = new GZIPInputStream(conn.getInputStream());
                        if (!isRsaString) {
                            result = readStream(readerStream, isBack);
                            // 只有未加密的gzip内容才校验签名
                            if (isRsaSign) {
                                rsaSign = conn.getHeaderField("RsaSign");
                                // The plain reply is parsed as an AppCall only to get
                                // ResponseSign, which is verified with the RsaSign header; on
                                // failure the body is discarded and "" returned.
                                String responseSign = new Gson().fromJson(result, AppCall.class).ResponseSign;
                                if (!RsaHelper.verifySignature(responseSign, rsaSign)) {
                                    return "";
                                }
                            }
                        } else {
                            result = readRsaStream(readerStream);
                        }
                    } else {
                        // A reply that is not gzip-encoded is read as plain text whatever its
                        // Encrypt header says.
                        result = readStream(conn.getInputStream(), isBack);
                    }
                    LogUtils.logDebug("result", result);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Follows the same request and reply steps as postHttp, over TLS; postHttp calls it once the
     * final URL is known.
     */
    public static String postHttps(String urlStr, String postData, boolean isBack) {
        String result = "";
        try {
            HttpsURLConnection conn = null;
            URL url = new URL(urlStr);
            conn = (HttpsURLConnection) url.openConnection();
            // 按securityHost校验证书的主机名
            HostnameVerifier hv = new HostnameVerifier() {
                @Override
                public boolean verify(String urlHostName, SSLSession session) {
                    // The certificate is checked against AppStr.securityHost, not the host in
                    // urlStr, so the server must present a certificate valid for that name.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(AppStr.securityHost, session);
                }
            };

            conn.setHostnameVerifier(hv);
            // Unlike postHttp, this sets the Host header even when the body is empty.
            if (AppStr.hostHeaderOverride.length() > 0 && AppStr.serverUrlOverride.length() > 0) {
                conn.setRequestProperty("Host", AppStr.hostHeaderOverride);
            }
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            LogUtils.logDebug("Https_PostData", urlStr + ' ' + postData);
            // 请求内容RSA加密
            byte[] data = null;
            data = RsaHelper.encryptString(postData);

            conn.setRequestProperty("Content-length", data.length + "");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", App.charsetName);
            // 接收压缩格式
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("AppVersion", AppVersion.getVersion());
            conn.setRequestProperty("Encrypt", "True");


            OutputStream outStream = null;

            outStream = conn.getOutputStream();

            outStream.write(data);
            outStream.close();

            // rsa的标识
            Boolean isRsaSign = false;
            Boolean isRsaString = false;
            String rsaSign = "";
            if (conn.getHeaderField("Encrypt") == null) {
                isRsaSign = isRsaString = false;
            } else {
                isRsaString = Boolean.parseBoolean(conn.getHeaderField("Encrypt"));
                isRsaSign = true;
            }

            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    // There is no zero-length check here, so an empty gzip reply makes the
                    // GZIPInputStream constructor throw and the call returns "".
                    GZIPInputStream readerStream = new GZIPInputStream(conn.getInputStream());
                    if (!isRsaString) {
                        result = readStream(readerStream, isBack);
                        // 只有未加密的gzip内容才校验签名
                        if (isRsaSign) {
                            rsaSign = conn.getHeaderField("RsaSign");
                            String responseSign = new Gson().fromJson(result, AppCall.class).ResponseSign;
                            if (!RsaHelper.verifySignature(responseSign, rsaSign)) {
                                return "";
                            }
                        }
                    } else {
                        result = readRsaStream(readerStream);
                    }
                } else {
                    result = readStream(conn.getInputStream(), isBack);
                }
                LogUtils.logDebug("result", result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    // isBack为true时只读完流，返回空字符串
    private static String readStream(InputStream is, boolean isBack) throws IOException {
        // The stream is always read to its end, even when isBack discards the text. It is then
        // decoded with App.charsetName and closed here.
        String result = "";
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }

        if (!isBack)
            result = new String(outStream.toByteArray(), App.charsetName);

        is.close();
        outStream.close();
        return result;
    }

    /**
     * Buffers the whole gunzipped body as raw bytes, passes them to RsaHelper.decryptBytes and
     * returns what that gives; no charset decoding happens here.
     */
    private static String readRsaStream(InputStream is) throws IOException {
        String rsaresult = "";
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        // RSA解密
        rsaresult = RsaHelper.decryptBytes(outStream.toByteArray());

        is.close();
        outStream.close();
        return rsaresult;
    }

    public static JSONObject checkAppUpdate(String newCode, String type, String signStr, String isBack) {
        // The empty body keeps this call on the given URL even when a server override is set.
        String result = postHttp("http://chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=" + newCode +
                "&t=" + type + "&d=" + isBack + "&s=" + signStr, "", false);

        JSONObject jresult = null;
        // A failed request returns "", which JSONObject rejects, so a failed or non-JSON reply
        // gives null instead of an exception.
        if (result != null) {
            try {
                jresult = new JSONObject(result);
            } catch (Exception ex) {
            }
        }

        return jresult;
    }

    /**
     * Sends the same request as checkAppUpdate but returns the raw text, or "" on failure.
     */
    public static String fetchAppUpdateRaw(String newCode, String type, String signStr, String isBack) {
        return postHttp("http://chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=" + newCode +
                "&t=" + type + "&d=" + isBack + "&s=" + signStr, "", false);
    }

    /**
     * Omits the d parameter and converts the reply like checkAppUpdate, giving null on failure.
     */
    public static JSONObject checkAppUpdateWithoutDevice(String newCode, String type, String signStr) {
        String result = postHttp("http://chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=" + newCode +
                "&t=" + type + "&s=" + signStr, "", false);

        JSONObject jresult = null;
        if (result != null) {
            try {
                jresult = new JSONObject(result);
            } catch (Exception ex) {
            }
        }

        return jresult;
    }

    /**
     * missType becomes a path segment, so a value x fetches .../Miss/x/HmFilter.js.
     */
    public static String fetchMissFilterScript(String missType) {
        return postHttp("http://chart.lotteryapp.example/Js/Data/Miss/" + missType + "/HmFilter.js", "", false);
    }

    /**
     * 将验证码显示在一个图像视图中
     */
    public static void loadCheckCode(ImageView imageView) {
        // 附加随机参数
        double p = Math.random();
        // The random r value makes every URL differ, so the image loader fetches a new code image
        // instead of reusing a cached one.
        ImageLoader.getInstance().displayImage("http://code.lotteryapp.example/?GetCheckCode&id=" + App.appToken + "&t=0&r=" + p, imageView);
    }

    // 通过DNS解析主机地址
    public static java.util.Vector<String> resolveHostAddresses(String hostName) {
        String address = MSDKDnsResolver.getInstance().getAddrByName(hostName);

        java.util.Vector<String> vector = new java.util.Vector<String>();

        // A null lookup gives an empty vector. "a;b" gives two entries, and "a;" gives only "a"
        // because split drops trailing empty strings.
        if (address != null) {
            if (address.contains(";")) {
                String[] addresses = address.split(";");
                for (int i = 0; i < addresses.length; i++)
                    vector.add(addresses[i]);
            } else
                vector.add(address);
        }

        return vector;
    }

    /**
     * Asks an HTTP DNS service for the security host's addresses with a GET and keeps only the
     * first one.
     */
    public static String fetchSecurityAddress() {
        HttpURLConnection conn = null;
        String urlstr = "http://119.29.29.29/d?dn=security.lotteryapp.example";
        URL url;
        String result = "";
        try {
            url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setConnectTimeout(3500);

            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

            if (conn.getResponseCode() == 200) {
                InputStream inStream = conn.getInputStream();
                result = readStream(inStream, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        // "a;b" yields "a"; a failed fetch leaves "", which splits to one empty string, so "" is
        // returned rather than an exception.
        return result.split(";")[0];
    }
}
