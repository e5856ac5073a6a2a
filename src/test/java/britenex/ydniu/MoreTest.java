/*
 * Drives the More screen, and the settings and speed-test screens it opens, through Robolectric,
 * checking what each leaves in preferences, static app state, toasts and the request log of
 * StartHost.standIn. Each test first prepares the server side with StartHost.standIn() or
 * StartHost.savedLogin, then starts MainActivity and opens the screen under test from it, so the
 * app's own startup has already run. Replies are handled on background tasks, so any check that
 * depends on one first waits in StandInRule.await. Static fields such as
 * SoftApplication.appVersionCode and the AppStr overrides outlive a test, which is why the tests
 * that change the host override reset it or restore the handler they replaced.
 */
package britenex.ydniu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.more.More;
import britenex.ydniu.set.LocalSetting;
import britenex.ydniu.set.LotterySet;
import britenex.ydniu.set.NetSpeedActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * S11 More and its pages, S4 the update check from More, S12 local settings, S13 the chat and copy settings,
 * S14 the line speed test and line choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * Runs after every test so background work started by one test does not keep running into the
     * next.
     */
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void faqOpensLocalPageWithItsTitle() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        More more = StartHost.open(main, new Intent(main, More.class));
        // The right-hand top text of More opens the FAQ page, and launch turns the started intent
        // into a LocalHtml activity whose views can be read.
        StartHost.click(more.findViewById(R.id.top_text_r));
        LocalHtml page = StartHost.launch(shadowOf(more).getNextStartedActivity());
        // The title shows 常见问题 and the web view loads faq.html from the app's assets, so the page
        // needs no network.
        assertEquals("常见问题", ((TextView) page.findViewById(R.id.top_back_text)).getText().toString());
        assertEquals("file:///android_asset/faq.html",
                shadowOf((WebView) page.findViewById(R.id.local_webView)).getLastLoadedUrl());
    }

    @Test
    public void logoutTellsServerAndStopsAutoLogin() throws Exception {
        // savedLogin stores the credentials before the app starts, so startup signs in by itself,
        // as the next assertion confirms.
        StartHost.savedLogin("logouttester", "abc12345");
        MainActivity main = StartHost.startApp();
        assertTrue(britenex.ydniu.entity.UserInfo.isLogin());
        More more = StartHost.open(main, new Intent(main, More.class));
        StartHost.click(more.findViewById(R.id.help_qitu_login));
        // The screen finishes only after the logout reply is handled, so waiting on isFinishing
        // means the preference, the log entry and the login state below are already set.
        StandInRule.await(more::isFinishing);  // after the values below, once the server answered
        // autoLogin set to "0" keeps the next start from signing in again with the saved
        // credentials.
        assertEquals("0", PreferencesUtil.getString(more, "autoLogin"));
        assertTrue(StartHost.standIn.log().toString().contains("User.Logout"));
        assertFalse(britenex.ydniu.entity.UserInfo.isLogin());
        assertTrue(more.isFinishing());
    }

    @Test
    public void updateCheckReportsTheServerVersion() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        More more = StartHost.open(main, new Intent(main, More.class));
        // about_layout7 starts the update check, and the toast is awaited because the version file
        // is fetched in the background.
        StartHost.click(more.findViewById(R.id.about_layout7));
        StandInRule.await(() -> "已经是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        // The version file is read over plain HTTP, while the package itself is fetched over
        // HTTPS, as the next test checks.
        assertTrue(StartHost.standIn.log().toString().contains("GET http://update.app.example/android/old/androidversion/androidVersion_open.txt"));
        assertEquals("已经是最新版本!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateAtStartAndDownloadsItOverTls() throws Exception {
        StartHost.standIn();
        // Set before startApp, so the version check made at startup already sees an older install
        // and shows the update dialog with no tap on More.
        SoftApplication.appVersionCode = 0;  // installed before the server's version 1
        // External storage is reported mounted before the download starts, because the downloaded
        // package is written to a file.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity main = StartHost.startApp();
        StandInRule.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_sure) != null);
        StartHost.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_sure));
        // Waits up to 5000 ms for the activity started from main once the download ends; the
        // package MIME type lets the system installer take it.
        Intent install = StartHost.awaitStarted(main, 5000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(StartHost.standIn.log().contains("GET https://update.app.example/android/old/open/open_app.apk"));
    }

    @Test
    public void localSettingsKeepTheirSwitches() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        LocalSetting set = StartHost.open(main, new Intent(main, LocalSetting.class));
        // Unchecking shake_number is written at once: the preference reads false even with a
        // default of true.
        StartHost.click(set.findViewById(R.id.checkbox_shake_number));
        assertEquals(false, PreferencesUtil.getBooleanWithDefault(set, "shake_number", true));
        // A second LocalSetting reads the switches back from preferences, and match_live was never
        // touched, so it shows its default, checked.
        LocalSetting again = StartHost.open(main, new Intent(main, LocalSetting.class));
        assertEquals(false, ((android.widget.CheckBox) again.findViewById(R.id.checkbox_shake_number)).isChecked());
        assertEquals(true, ((android.widget.CheckBox) again.findViewById(R.id.checkbox_match_live)).isChecked());
    }

    @Test
    public void chatSettingIsSavedOnTheServerThenKeptLocally() throws Exception {
        StartHost.savedLogin("settester", "abc12345");
        MainActivity main = StartHost.startApp();
        LotterySet set = StartHost.open(main, new Intent(main, LotterySet.class));
        // checkbox_all and checkbox_dufuat_no set the two choices, and talk_setting sends them;
        // the log entry shows the value 1 reaching User.RecommendSetting.
        StartHost.click(set.findViewById(R.id.checkbox_all));
        StartHost.click(set.findViewById(R.id.checkbox_dufuat_no));
        StartHost.click(set.findViewById(R.id.talk_setting));
        // Finishing marks that the server has answered, and talkFlag and copyState are only
        // written then, so they are read after it.
        StandInRule.await(set::isFinishing);  // after the values below, once the server answered
        assertTrue(StartHost.standIn.log().contains("User.RecommendSetting [1]"));
        assertEquals("1", PreferencesUtil.getString(set, "talkFlag"));
        assertEquals("1", PreferencesUtil.getString(set, "copyState"));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void speedTestTimesEachLineAndAChosenLineCarriesTheCalls() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        More more = StartHost.open(main, new Intent(main, More.class));
        // about_layout_net opens NetSpeedActivity, which loads the line list and times a request
        // on each line.
        StartHost.click(more.findViewById(R.id.about_layout_net));
        NetSpeedActivity speed = StartHost.launch(shadowOf(more).getNextStartedActivity());
        RecyclerView lines = (RecyclerView) speed.findViewById(R.id.speed_recycle);
        // The row order puts the line in use first, so position 2 is the server's second line.
        StandInRule.await(() -> lines.getAdapter().getItemCount() == 3);  // the line in use, then the server's two
        // While timing, requests go to each line in turn; an empty override afterwards shows the
        // app went back to its default address.
        assertEquals("", AppStr.serverUrlOverride);  // after the test the app is back on its own address

        // settle gives the list 100 ms to lay out, so findViewHolderForAdapterPosition finds a
        // bound row.
        StartHost.settle(100);
        RecyclerView.ViewHolder row = lines.findViewHolderForAdapterPosition(2);
        assertEquals("线路2", ((TextView) row.itemView.findViewById(R.id.net_no)).getText().toString());
        // Each row shows its measured time as digits followed by ms.
        assertTrue(((TextView) row.itemView.findViewById(R.id.net_ms)).getText().toString().matches("\\d+ms"));
        // Choosing a line stores its address and its host name in the static AppStr overrides,
        // which every later call uses.
        Tap.tap(row.itemView.findViewById(R.id.net_change));
        assertEquals("线路已切换.", ShadowToast.getTextOfLatestToast());
        assertEquals(StartHost.standIn.baseUrl(), AppStr.serverUrlOverride);
        assertEquals("line2.lotteryapp.example", AppStr.hostHeaderOverride);
        assertEquals("", britenex.ydniu.http.SystemServer.getServerList().Error);  // sent to the chosen line
        // The host override is static and would change the requests of every later test, so it is
        // cleared here.
        AppStr.hostHeaderOverride = "";
    }

    @Test
    public void speedTestWithNoServerLinesTimesTheLineInUseAndClosesItsDialog() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        // The current handler is kept so the finally block can put it back, and the empty
        // JsonArray empties the server list for this test only.
        standin.StandIn.Method lines = StartHost.standIn.method("System.GetServerList");
        StartHost.standIn.on("System.GetServerList", c -> new com.google.gson.JsonArray());
        try {
            More more = StartHost.open(main, new Intent(main, More.class));
            StartHost.click(more.findViewById(R.id.about_layout_net));
            NetSpeedActivity speed = StartHost.launch(shadowOf(more).getNextStartedActivity());
            RecyclerView rows = (RecyclerView) speed.findViewById(R.id.speed_recycle);
            // With no server lines only the line in use is listed, and the loading dialog must
            // still close once that timing ends.
            StandInRule.await(() -> rows.getAdapter().getItemCount() == 1);  // the line in use
            assertFalse(speed.loadingDialog.isShowing());
        } finally {
            StartHost.standIn.on("System.GetServerList", lines);
        }
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateDownloadsItAndOpensTheInstaller() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        // Set after startApp, so startup has already checked its version, and the update dialog
        // here comes from the check started on More.
        SoftApplication.appVersionCode = 0;  // installed before the server's version 1
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        More more = StartHost.open(main, new Intent(main, More.class));
        StartHost.click(more.findViewById(R.id.about_layout7));
        StandInRule.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_content) != null);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("当前已是最新版本\n", ((TextView) offer.findViewById(R.id.update_content)).getText().toString());

        StartHost.click(offer.findViewById(R.id.update_sure));
        // Waits up to 5000 ms for the install screen started from More, a view intent on the
        // downloaded file.
        Intent install = StartHost.awaitStarted(more, 5000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A length above zero shows the package was written to the file the intent points at
        // before the installer opens.
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        assertTrue(StartHost.standIn.log().contains("GET https://update.app.example/android/old/open/open_app.apk"));
    }
}
