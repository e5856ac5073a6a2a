/*
 * Holds the two fixed addresses used for app updates: the version-information text file and the
 * APK download.
 */
package britenex.ydniu.config;

public class UpdateUrl {
    public static final String versionInfoUrl="http://update.lotteryapp.example/android/old/androidversion/androidVersion_open.txt";
    public static final String appApkUrl = "http://update.lotteryapp.example/android/old/open/open_lotteryapp.apk";
}
