package britenex.ydniu;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import britenex.ydniu.chart.Syx5RxChart;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.http.Lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S20 the sale-close countdown, as a chart page of 11x5 shows it. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTest {
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void countdownNamesTheIssueOnSaleTicksAndTellsWhenItsSaleCloses() throws Exception {
        StartHost.savedLogin("countdowner", "abc12345");
        MainActivity main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_11x5));  // the Home panel keeps the 11x5 lotteries on sale
        StandInRule.await(() -> new britenex.ydniu.db.dao.LotteryInSaleDao(main).queryByType("Syx5").size() > 0);
        long opened = System.currentTimeMillis();
        Syx5RxChart chart = StartHost.open(main, new Intent(main, Syx5RxChart.class)  // as Lottery_11x5 opens it
                .putExtra(AppStr.lotNameKey, "十一运夺金").putExtra(AppStr.lotIdKey, 62)
                .putExtra(AppStr.lotStrKey, "syx5sd").putExtra(AppStr.typeKey, 1).putExtra(AppStr.playKey, 1));
        TextView issue = (TextView) chart.findViewById(R.id.tv_issue);
        TextView timer = (TextView) chart.findViewById(R.id.tv_timer);
        StandInRule.await(() -> issue.getText().toString().startsWith("距"));
        CurrIssue onSale = new Gson().fromJson(new Gson().toJson(Lottery.getCurrIssue(62).Result), CurrIssue.class);
        long asked = System.currentTimeMillis() - opened;  // the screen asked for the issue within this time before the test did
        assertEquals("距" + onSale.Name.substring(onSale.Name.length() - 2) + "期投注截止", issue.getText().toString());

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        long shown = seconds(timer.getText().toString());
        long remaining = CheckTime.getSaleRemainingMillis(onSale);
        assertTrue(shown * 1000 > remaining - 3000 && shown * 1000 < remaining + asked + 1000);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(shown - 1, seconds(timer.getText().toString()));

        ShadowLooper.idleMainLooper(shown + 1, java.util.concurrent.TimeUnit.SECONDS);  // the sale end passes
        String box = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.box_content)).getText().toString();
        assertTrue(box, box.startsWith("当前期已截止销售"));
    }

    private static long seconds(String countdown) {
        long s = 0;
        for (String part : countdown.split(":"))
            s = s * 60 + Long.parseLong(part);
        return s;
    }
}
