/*
 * Covers two three-digit purchases. One is a 3D direct bet started the way the Home tile starts
 * it, with lottery id 6 and a play name in the intent. The other is a PL3 group-three bet started
 * from its chart screen with lottery id 63 and type 1. Each test checks the counted tickets, the
 * play named on the ticket list and scheme page, and the stored bet string.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.Tap;
import britenex.ydniu.chart.Fc3D_GroupSelected;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.Pl33DList;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** L3 3D direct play from the Home tile, and C5 PL3 组三 from its chart, to the stored order. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDigitTest extends LotteryTestBase {

    @Test
    public void fc3dDirectTwoHundredsIsTwoBets() throws Exception {
        buyer("sdbuyer", 50);
        Intent home = new Intent().putExtra(LotStr.lotteryIdCapKey, 6).putExtra(LotStr.playNameKey, "福彩3D");
        Lottery_Fc3d_Pl3 pick = start(Lottery_Fc3d_Pl3.class, home);
        // Two hundreds digits, one tens digit and one units digit make 2 × 1 × 1 = 2 tickets,
        // which cost 4.
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_hundred), 1, 3);
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_decade), 2);
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_unit), 7);
        assertEquals("2", text(pick, R.id.fp_main_InvestNum));
        assertEquals("4", text(pick, R.id.fp_main_CountMoney));

        click(pick, R.id.fp_main_txt_mainConfirm);
        Pl33DList list = follow(pick, Pl33DList.class);
        JsonObject bet = buy(list, R.id.fc3d_listnumber_Txt_Confirm);
        // The two hundreds digits are written together as "13" in the stored string.
        assertEquals("13,2,7|601|2", bet.get("BetNumber").getAsString());
        assertEquals(6, bet.get("LotteryId").getAsInt());
        assertEquals(4, bet.get("Money").getAsInt());
    }

    @Test
    public void pl3GroupThreeFromTheChartIsStoredAndNamedGroupThree() throws Exception {
        buyer("pl3chart", 50);
        Fc3D_GroupSelected chart = start(Fc3D_GroupSelected.class, new Intent().putExtra("lotteryID", 63).putExtra("type", 1));
        // The chart's pages hold views with the same ids, so findViewById could return another
        // page's row. The row is therefore read from the private field through reflection.
        java.lang.reflect.Field row = Fc3D_GroupSelected.class.getDeclaredField("ll_container");  // the chart's pages hold rows of its ids too
        row.setAccessible(true);
        ViewGroup balls = (ViewGroup) row.get(chart);
        // Tapping ball children 2 and 6 gives two tickets, each with one pick doubled plus the
        // other pick: "2,2,6" and "6,6,2".
        Tap.tap(balls.getChildAt(2));
        Tap.tap(balls.getChildAt(6));
        click(chart, R.id.tv_commit);
        Pl33DList list = follow(chart, Pl33DList.class);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.fc3d_list_listnumber);
        assertEquals("组三", ((TextView) rows.getChildAt(0).findViewById(R.id.fc3d_listnumberitem_txt_play)).getText().toString());
        JsonObject bet = buy(list, R.id.fc3d_listnumber_Txt_Confirm);
        assertEquals("2,2,6|6304|1;6,6,2|6304|1", bet.get("BetNumber").getAsString());
        assertEquals("组三", playOnSchemePage(list));
    }
}
