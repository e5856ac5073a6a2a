/*
 * Drives the chase planner with Robolectric, in three tests. The first picks a K3 sum and carries
 * it to K3List. From there it opens ChaseList, commits the plan and hands the plan's intent back
 * to the same list activity. It then checks the order in the server's bets table. The other two
 * tests start ChaseList and ChaseListSetting directly with the extras they read, then compare the
 * per-issue multiples each leaves in its static chaseItems list.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import britenex.ydniu.R;
import britenex.ydniu.chase.ChaseList;
import britenex.ydniu.chase.ChaseListSetting;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.K3List;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L7 the smart chase planner: from a list screen, the plan, back to the list that submits it. */
@RunWith(RobolectricTestRunner.class)
public class ChaseTest extends LotteryTestBase {

    @Test
    public void plannedTenIssuesOfAK3SumAreSubmittedByTheList() throws Exception {
        buyer("chaser", 100);
        Intent picker = new Intent().putExtra(LotStr.lotteryIdCapKey, 86).putExtra(LotStr.playNameKey, "江苏快3")
                .putExtra(LotStr.chartCodeKey, "k3js");
        Lottery_K3 pick = start(Lottery_K3.class, picker);
        tap((AdapterView<?>) pick.findViewById(R.id.k3_main_newGridView_r4), 7);  // sum 10
        click(pick, R.id.layout_k3_sure);
        // The list is built from a kept controller rather than with follow, because the committed
        // plan must later reach this same K3List instance through newIntent.
        ActivityController<K3List> k3 = Robolectric.buildActivity(K3List.class, next(pick, K3List.class)).setup();
        K3List list = k3.get();

        click(list, R.id.list_number_znzh);
        ChaseList plan = follow(list, ChaseList.class);
        // The plan is filled in asynchronously, so the test waits for both the shown issue count
        // and the static chaseItems size before reading any totals.
        await(() -> "10".equals(text(plan, R.id.chase_issueCount)) && ChaseList.chaseItems.size() == 10);
        // The ten multiples add up to 1+1+1+2+3+4+5+7+10+14 = 48, and at 2 yuan a bet that gives
        // 96.
        assertEquals("96.0", text(plan, R.id.chase_totalMoney));  // sum 10 pays 9: multiples 1,1,1,2,3,4,5,7,10,14
        click(plan, R.id.chase_commit);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chase_confirm));
        // The intent that ChaseList started is delivered to the kept K3List as a new intent, so
        // the list that submits the order is the one that received the plan.
        k3.newIntent(next(plan, K3List.class));
        await(() -> bets().size() == 1);

        JsonObject bet = bets().get(0);
        assertEquals(96, bet.get("Money").getAsInt());
        String[] orders = bet.get("ChaseOrders").getAsString().split(";");
        assertEquals(10, orders.length);
        // The first order reads issue, multiple 1, money 2; the last order's multiple of 14 costs
        // 14 × 2 = 28.
        assertEquals(bet.get("IssueId").getAsInt() + ",1,2", orders[0]);
        assertTrue(orders[9].endsWith(",14,28"));
    }

    @Test
    public void planRaisesTheMultipleOnlyWhenTheReturnWouldFallTo30Percent() {
        // The extras give the prize per bet (oneBoundsMoney 9) and the bet's cost (playMoney 2),
        // which the return-rate rule works from. Without the raise, the fourth issue at 1x costs 8
        // in all for a prize of 9, only 12.5%.
        Intent from = new Intent().putExtra("IsHasChasetCount", false).putExtra("Id", 62).putExtra("type", 1)
                .putExtra("oneBoundsMoney", 9).putExtra("playMoney", 2).putExtra("multiple", "1")
                .putExtra("LotteryName", "十一运夺金").putExtra("playName", "任选二");
        start(ChaseList.class, from);
        // chaseItems is read straight after start, with no wait, so the test relies on the plan
        // being built during setup.
        int[] multiples = new int[ChaseList.chaseItems.size()];
        for (int i = 0; i < multiples.length; i++)
            multiples[i] = ChaseList.chaseItems.get(i).multiple;
        // prize 9 for a 2-yuan bet: the fourth issue needs 2x (18 - 10 = 80%), the seventh 5x (45 - 34 = 32%)
        assertEquals("[1, 1, 1, 2, 3, 4, 5, 7, 10, 14]", java.util.Arrays.toString(multiples));
    }

    @Test
    public void planSettingTakesAReturnRateWithADecimalPart() throws Exception {
        Intent from = new Intent().putExtra("playName", "任选二").putExtra("oneBoundsMoney", 9).putExtra("issueName", "1")
                .putExtra("multiple", "1").putExtra("playMoney", 2);
        ChaseListSetting setting = start(ChaseListSetting.class, from);
        ((EditText) setting.findViewById(R.id.znzh_setting_syl)).setText("31.5");
        click(setting, R.id.znzh_setting_confirm);
        // The setting screen starts its next screen only after it has worked out the plan, so the
        // test waits for a started intent.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        // Consumes the started intent and checks it targets ChaseList; the multiples are then read
        // from ChaseListSetting's own static list.
        next(setting, ChaseList.class);
        int[] multiples = new int[ChaseListSetting.chaseItems.size()];
        for (int i = 0; i < multiples.length; i++)
            multiples[i] = ChaseListSetting.chaseItems.get(i).multiple;
        // at 31.5% the eighth issue's 7x (63 - 48 = 31.25%) falls short, so 8x
        assertEquals("[1, 1, 1, 2, 3, 4, 5, 8, 11, 15]", java.util.Arrays.toString(multiples));
    }
}
