/*
 * Sets up process-wide state when the Android application starts and exposes it through static
 * fields and helpers. onCreate configures the image loader and the database helper, then stores
 * the application context and reads the package details. It then loads the RSA key pair and starts
 * the X5 web core, hot-patching, sharing, DNS and analytics SDKs. The static helpers that read
 * preferences or the network all go through appContext, so they give real answers only after
 * onCreate has run. Open activities are kept in a shared list so exitApp can finish them before
 * ending the process.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.rsa.RsaKey;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;
import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.utils.Log;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.LinkedList;
import java.util.List;

public class SoftApplication extends MultiDexApplication {

    public static int appVersionCode;
    public static String appVersionName;
    public static String appShortName;
    public static String packageName;
    /**
     * Starts as an empty UserInfo rather than null, so callers can read it before any login;
     * setUserInfo never puts null back.
     */
    public static UserInfo userInfo = new UserInfo();
    public static double defaultScale;
    public static AppVersionBean appVersionBean = new AppVersionBean();
    public static double minSubscribeRatio;//合买最低认购比例，未设置时为0
    public static boolean isInitialized = false;
    private static SoftApplication instance;
    public static PublicKey publicKey;//公钥
    public static PrivateKey privateKey;//私钥
    private static Context appContext;
    /**
     * Filled by addActivity and trimmed by removeActivity; exitApp walks it to close the app.
     */
    public static List<Activity> activities = new LinkedList<>();//存放所有的activity
    /**
     * Set by loadPackageInfo and passed by initHotFix as the patch version; it becomes "1.0.0" if
     * the package lookup fails.
     */
    public String localVersionName;

    /**
     * Returns the Android-created application once onCreate has stored it in instance.
     */
    public static SoftApplication getInstance() {
        if (instance == null) {
            instance = new SoftApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Images with an empty URI and images that fail to load both show the empty_photo
        // placeholder; EXACTLY scales the decoded image down to exactly the target size.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.empty_photo)
                .showImageOnFail(R.mipmap.empty_photo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // The memory cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and the disk cache at 50
        // * 1024 * 1024 = 52,428,800 bytes. LIFO makes the most recently requested image load
        // first, as when a list is scrolled quickly. Only one decoded size per image URI is kept
        // in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(8 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())//设置内存处理缓存
                .diskCacheSize(50 * 1024 * 1024)
                .writeDebugLogs()
                .build();
        //初始化ImageLoader配置
        ImageLoader.getInstance().init(config);
        // Turns the library's logging off after init, so the writeDebugLogs setting above does not
        // reach the log.
        L.disableLogging();
        DatabaseHelper.getInstance(getApplicationContext());
        // This must be assigned before loadPackageInfo on the next line, which reads it; if it
        // came later that call would throw, land in its catch and leave only the fallback version.
        appContext = getApplicationContext();
        loadPackageInfo();
        // The keys are read once here and held in static fields for the rest of the process.
        privateKey = RsaKey.getInstance().getPrivateKey();
        publicKey = RsaKey.getInstance().getPublicKey(1);
        //初始化X5
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onInstallFinish(int i) {

            }

            @Override
            public void onDownloadProgress(int i) {

            }
        });
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // Runs after loadPackageInfo so localVersionName already holds the installed version name.
        initHotFix();
        SocializeConstants.APPKEY = getString(R.string.UMENG_KEY);
        UMShareAPI.get(this);
        // Silences the sharing SDK's log output.
        Log.LOG = false;
        PlatformConfig.setWeixin(getString(R.string.wexKey), getString(R.string.wexValue));
        MSDKDnsResolver.getInstance().init(this);
        UserAction.initUserAction(this);
    }

    private void initHotFix() {
        String aesKey = null;
        boolean enableDebug = true;
        // Patch requests are matched against this version string, taken from the installed package
        // info.
        String appVersion = localVersionName;
        String appId = getString(R.string.hotFixAppId);
        HotFixManager.getInstance()
                // 设置全局Context
                .setContext(this)
                 // 设置当前版本号
                .setAppVersion(appVersion)
                // 设置AppId
                .setAppId(appId)
                // 设置AES密钥
                .setAesKey(aesKey)
                // 设置是否开启代码加载
                .setSupportHotpatch(true)
                // 打印patch请求日志
                .setEnableDebug(enableDebug)
                // 获取到补丁加载状态
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onload(int mode, int code, String msg, int handlePatchVersion) {
                    }
                })
                // 初始化
                .initialize();
     }

    /**
     * Skips an activity already in the list, so a second call from the same activity adds no
     * duplicate.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * An activity not in the list leaves it unchanged.
     */
    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Finishes each tracked activity, then ends the process with status 0; because of the catch,
     * an exception while finishing still lets System.exit run.
     */
    public void exitApp() {
        try {
            for (Activity activity : activities) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

    /**
     * 获得当前app运行的AppContext
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置用户参数
     */
    public static void setUserInfo(UserInfo userInfo) {
        // A null argument is ignored and the current user info is kept.
        if (userInfo != null) {
            SoftApplication.userInfo = userInfo;
        }
    }

    /**
     * 是否需要支付密码
     */
    public static boolean isPayPasswordNeeded() {
        // Reads a boolean preference through appContext, so it depends on onCreate having stored
        // the context.
        return PreferencesUtil.getBoolean(appContext, AppStr.needPwdKey);
    }

    /**
     * Trial mode: nothing in the app holds a licence or activation that ends it, so it stays on
     * and the screens that check it keep their trial limits.
     */
    public static boolean isTrialMode() {
        return true;
    }

    /** No setting hides the pick screens' selection tip. */
    public static boolean isSelectionTipHidden() {
        return false;
    }

    public static boolean isAgreementAccepted() {
        // Reads its flag through appContext in the same way as isPayPasswordNeeded.
        return PreferencesUtil.getBoolean(appContext, AppStr.BROKERAGE_AGREEMENT_ACCEPTED);
    }

    /**
     * 获取程序 packName，versionCode,versionName,appShortName
     */
    public void loadPackageInfo() {
        //获取packagemanager的实例
        try {
            PackageManager packageManager = appContext.getPackageManager();
            //0表示不需要额外的标志
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            packageName = appContext.getPackageName();
            appVersionCode = packageInfo.versionCode;
            appVersionName = packageInfo.versionName;
            appShortName = getString(R.string.app_short_name);
            localVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure only localVersionName gets a fallback. Static fields not yet assigned
            // keep their defaults; for example, if getPackageInfo throws, packageName stays null
            // and appVersionCode stays 0.
            localVersionName = "1.0.0";
        }
    }

    /**
     * Returns true only when an active network exists and its state is CONNECTED. A missing
     * context, a missing service, no active network, a CONNECTING state or any exception all give
     * false.
     */
    public static boolean isNetworkConnected() {
        try {
            if (appContext == null) {
                return false;
            }
            ConnectivityManager cmr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmr == null) {
                return false;
            }
            NetworkInfo ni = cmr.getActiveNetworkInfo();
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
