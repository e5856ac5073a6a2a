/*
 * Checks that the constant tables in LotStr line up with one another and with the keys their
 * readers use. The first test reads the intent IntentUtils.openMissChart starts. The second
 * matches the table lengths and the play-order mapping. The third recomputes each 快三 group's sum,
 * span or three-number sum from its string and checks the position it is filed under.
 */
package britenex.ydniu.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britenex.ydniu.common.IntentUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class KeyTablesTest {

    @Test
    public void missChartGetsTheCodeUnderTheKeyItReads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.openMissChart(activity, "k3js", "江苏");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // MissChart and OpenList_K3 spell these keys as literals.
        assertEquals("k3js/", intent.getStringExtra("ChartCode"));
        assertEquals("江苏", intent.getStringExtra("ChartName"));
    }

    @Test
    public void regionAndPlayTablesLineUpWithTheirReaders() {
        assertEquals(LotStr.k3ProvinceNames.length, LotStr.k3Codes.length);
        assertEquals(LotStr.elevenSelectFiveNames.length, LotStr.syx5Codes.length);
        assertTrue(LotStr.kl12Codes.length >= 3 && LotStr.klCaiNames.length == LotStr.kl12Codes.length);
        assertTrue(Arrays.asList(LotStr.kl12Codes).contains("kl12zj"));
        // Syx5List and Sex5List index plays by position in this table (prize tables of 20).
        assertEquals(20, LotStr.playNames.length);
        assertEquals(LotStr.playCodeArray.length, LotStr.playOrderArray.length);
        assertEquals(LotStr.playCodeArray.length, LotStr.playCountArray.length);
        assertEquals(LotStr.playCodeArray.length, LotStr.playNameArray.length);
        for (int i = 0; i < LotStr.playOrderArray.length; i++) {
            // playOrderArray[i] is an index into playNames, which must give the same name as
            // playNameArray[i].
            assertEquals(LotStr.playNames[LotStr.playOrderArray[i]], LotStr.playNameArray[i]);
        }
        assertEquals(LotStr.betTypeCodes.length, LotStr.betTypeSizes.length);
        assertEquals(LotStr.betTypeCodes.length, LotStr.betTypeNames.length);
        assertEquals(LotStr.scoreRangeNames.length, LotStr.scoreRangeNamesTwo.length);
        assertEquals(LotStr.basketball7303Keys.length, LotStr.basketball7303.length);
    }

    @Test
    public void k3GroupTablesHoldTheGroupsOfTheirSumSpanAndForm() {
        // playCodeMapA[i]: two-same groups "aa#b" with sum i + 4; playCodeMapB[i]: span i + 1;
        // comboGroupsA[i]: three-different groups with sum i + 6.
        assertEquals(14, LotStr.playCodeMapA.length);
        for (int i = 0; i < LotStr.playCodeMapA.length; i++) {
            for (String group : LotStr.playCodeMapA[i].split(",")) {
                // A group reads "aa#b": char 0 is the pair digit and char 3 the single, so its sum
                // is 2a + b. For example, "11#2" sums to 4 and sits at index 0.
                int a = group.charAt(0) - '0', b = group.charAt(3) - '0';
                assertEquals(group, i + 4, 2 * a + b);
            }
        }
        int total = 0;
        for (int i = 0; i < LotStr.playCodeMapB.length; i++) {
            for (String group : LotStr.playCodeMapB[i].split(",")) {
                // The span is the difference between the digits at chars 0 and 3, and 30 groups
                // are spread over the spans.
                assertEquals(group, i + 1, Math.abs(group.charAt(0) - group.charAt(3)));
                total++;
            }
        }
        assertEquals(30, total);
        assertEquals(LotStr.oddEvenNamesB.length, LotStr.playCodeMapC.length);
        int triples = 0;
        for (int i = 0; i < LotStr.comboGroupsA.length; i++) {
            // comboGroupsA entries are "|"-separated, with comma-separated numbers inside each
            // group; 20 groups are spread over the sums.
            for (String group : LotStr.comboGroupsA[i].split("\\|")) {
                String[] n = group.split(",");
                assertEquals(group, i + 6, Integer.parseInt(n[0]) + Integer.parseInt(n[1]) + Integer.parseInt(n[2]));
                triples++;
            }
        }
        assertEquals(20, triples);
    }
}
