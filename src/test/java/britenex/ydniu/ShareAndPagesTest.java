/*
 * Covers the share dialog for a saved scheme picture, the in-app web page viewer, and the manifest
 * entry for the callback activity named under the application id. The share test runs twice on one
 * intent: once with the target package absent, which ends in a toast and a finished dialog, and
 * once after installing it into Robolectric's package manager, which sends the picture as a
 * content URI. A screenshot share with storage unmounted must still open ShareDialog. The web
 * viewer is opened with a path and a title extra, and both are read back from its views.
 */
package britenex.ydniu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.share.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S15 sharing a scheme picture, S19 the web page viewer, S23 the WeChat callback screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPagesTest {
    /**
     * Ends background tasks after each test so none of them run into the next.
     */
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    /**
     * Native graphics measure text as a device would, so the line counts checked below reflect
     * real label widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // labels measured as on a device
    public void pictureGoesToWeChatThroughTheFileProviderOrAsksToInstallIt() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        // An empty file at the expected path is enough, because the dialog is only handed the
        // path.
        File picture = new File(Environment.getExternalStorageDirectory(), "scheme/ScreenImages/scheme.png");
        picture.getParentFile().mkdirs();
        new FileOutputStream(picture).close();
        Intent share = new Intent(main, ShareDialog.class).putExtra("filepath", picture.getAbsolutePath());

        ShareDialog dialog = StartHost.open(main, share);
        for (int id : new int[] {R.id.share_toshuoshuo, R.id.share_toweixinhaoyou, R.id.share_toqq}) {
            TextView label = (TextView) ((ViewGroup) dialog.findViewById(id)).getChildAt(0);
            // Each of the three share choices must fit its label on one line.
            assertEquals(label.getText() + " on one line", 1, label.getLineCount());
        }
        StartHost.click(dialog.findViewById(R.id.share_toweixinhaoyou));
        // With package com.tencent.mm not installed, the share fails with this toast and the
        // dialog closes.
        assertEquals("分享失败，请检查是否安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package of that name with the shadow package manager is enough for the
        // dialog to find it.
        shadowOf(main.getPackageManager()).installPackage(weChat);
        dialog = StartHost.open(main, share);
        StartHost.click(dialog.findViewById(R.id.share_toweixinhaoyou));
        Intent sent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent.getComponent());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content URI from the app's FileProvider, whose authority is
        // the package name plus .provider, not as a file path.
        assertEquals("content", stream.getScheme());
        assertEquals(main.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void schemeScreenshotWithNoStorageMountedStillOpensTheShareChoices() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        // Storage is unmounted after startup, so the screenshot cannot be saved, yet ShareDialog
        // must still be opened.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        britenex.ydniu.common.ShareUtil.shareScreenshot(main, 5, "双色球");
        assertEquals(ShareDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageViewerShowsTitleAndLoadsPath() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        String url = StartHost.standIn.baseUrl() + "page.html";
        H5Html page = StartHost.open(main, new Intent(main, H5Html.class)
                .putExtra(AppStr.pathKey, url).putExtra(AppStr.titleKey, "开奖公告"));
        assertEquals("开奖公告", ((TextView) page.findViewById(R.id.top_tv_title)).getText().toString());
        // The WebView is the first child of the miss_webView container, not the container itself,
        // so the viewer adds it at run time.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.miss_webView)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void weChatFindsItsCallbackScreenUnderTheApplicationId() {
        Intent callback = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity");
        // resolveActivity returns null unless the manifest declares WXEntryActivity in the wxapi
        // package under the application id.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0));
    }
}
