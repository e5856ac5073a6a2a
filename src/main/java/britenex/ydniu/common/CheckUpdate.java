/*
 * Reads a GB2312 version file over HTTP and decides whether a newer app version exists:
 * fetchUpdateInfo fills the two static fields, then isUpdateAvailable compares the stored code
 * with the running app's. The two fetchRemote methods read any URL as UTF-8. Every method blocks
 * on network I/O on the calling thread and only prints failures.
 */
package britenex.ydniu.common;

import britenex.ydniu.SoftApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查程序是否有新版本
 *
 */
public class CheckUpdate {
    /**
	 * 新版本的版本号
	 */
    private static volatile int remoteVersionCode = 0;

    /**
     * Reset to empty at the start of each fetch, then filled from the fourth response line on,
     * each line followed by a newline.
     */
    public static volatile String updateInfoText = "";

    /**
	 * 有新版本返回1，否则返回-1
	 */
    public static int isUpdateAvailable() {
        int num = fetchUpdateInfo();
        // num > 0 matters because a failed fetch keeps the remoteVersionCode of an earlier run;
        // for example, app code 10 and remote code 12 with a successful read return 1.
        if ((SoftApplication.appVersionCode < remoteVersionCode) && num > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    private static int fetchUpdateInfo() {
        updateInfoText = "";
        int line = 0;
        try {
            String url="http://update.app.example/android/old/androidversion/androidVersion_open.txt";
            URL ur = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) ur.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            String encoding = "GB2312";
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    encoding));

            String theString = null;
            line = 0;
            while ((theString = br.readLine()) != null) {
                // The first response line must parse as an int or the whole fetch fails; the
                // second is only logged and the third is skipped.
                if (line == 0)
                    remoteVersionCode = Integer.parseInt(theString);
                else if (line == 1)
                    LogUtils.logError("versionName", theString);// versionName
                else if (line >= 3) {// 更新信息
                    updateInfoText += (theString + "\n");
                }
                line++;
            }
            conn.disconnect();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any error, even after the version line was stored, reports 0 lines so no update is
            // offered.
            line = 0;
        }
        return line;
    }

    public static String fetchRemoteText(String url) {
        String results = "";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            String encoding = "utf-8";
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    encoding));
            String theString = null;
            // Lines are joined without separators; on an error the text read so far is returned,
            // or an empty string if nothing was read.
            while ((theString = br.readLine()) != null)
                results += theString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    public static String fetchRemoteContent(String url) {
        String results = "";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            String encoding = "utf-8";
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    encoding));
            String theString = null;
            while ((theString = br.readLine()) != null)
                results += theString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
