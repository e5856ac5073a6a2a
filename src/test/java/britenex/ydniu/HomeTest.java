package britenex.ydniu;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.ImageInfoDao;
import britenex.ydniu.db.dao.LotsDao;
import britenex.ydniu.fragment.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5 banner, S6 lottery tiles, S7 the K3 / 11x5 panel of the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void bannersAndLotsFromServerAreCachedAndNotDoubledOnTheNextStart() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        int banners = StartHost.standIn.data().object("news").getAsJsonArray("Images").size();
        StandInRule.await(() -> Home.imageInfos.size() == banners && new ImageInfoDao(main).queryAll().size() == banners
                && Home.lotsList.size() > 0 && new LotsDao(main).queryAll().size() == Home.lotsList.size());  // fetched, then saved
        assertEquals(banners, Home.imageInfos.size());
        assertEquals(banners, new ImageInfoDao(main).queryAll().size());
        int lots = new LotsDao(main).queryAll().size();
        assertEquals(Home.lotsList.size(), lots);
        assertTrue(lots > 0);

        StartHost.click(((britenex.ydniu.widget.ViewFlow) main.findViewById(R.id.viewFlow)).getSelectedView());  // the banner shown
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals("britenex.ydniu.news.NewsNoticeDetail", news.getComponent().getClassName());
        assertTrue(news.getIntExtra("ID", 0) != 0);

        StartHost.startApp();  // the cached lots are loaded, then fetched again
        StartHost.settle(1000);
        assertEquals(lots, Home.lotsList.size());
    }

    @Test
    public void tileAsksToLogInFirstThenOpensItsBettingScreen() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_ssq));  // the server asks for a log-in first
        assertEquals("britenex.ydniu.login.Login", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StartHost.savedLogin("hometester", "abc12345");
        main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_ssq));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("britenex.ydniu.lottery.Lottery_Ssq", started.getComponent().getClassName());
    }

    @Test
    public void k3TileOpensProvincePanelAndAProvinceOpensK3() throws Exception {
        StartHost.savedLogin("k3tester", "abc12345");
        MainActivity main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_k3));
        StandInRule.await(() -> ((GridView) main.findViewById(R.id.lottery_gridView)).getAdapter().getCount() == 3);  // the panel asks for them
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lottery_layout).getVisibility());
        GridView grid = (GridView) main.findViewById(R.id.lottery_gridView);
        assertEquals(3, grid.getAdapter().getCount());  // the stand-in's three K3 provinces

        Tap.tapItem(grid, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("britenex.ydniu.lottery.Lottery_K3", started.getComponent().getClassName());
        assertEquals(86, started.getIntExtra(LotStr.lotteryIdCapKey, 0));

        StartHost.click(main.findViewById(R.id.ll_lottery_k3));  // a second tap closes the panel
        assertEquals(View.GONE, main.findViewById(R.id.ll_lottery_layout).getVisibility());
    }
}
