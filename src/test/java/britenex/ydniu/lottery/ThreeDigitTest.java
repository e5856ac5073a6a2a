package britenex.ydniu.lottery;

import android.content.Intent;
import android.widget.AdapterView;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.Pl33DList;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** L3 3D direct play from the Home tile to the stored order. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDigitTest extends LotteryTestBase {

    @Test
    public void fc3dDirectTwoHundredsIsTwoBets() throws Exception {
        buyer("sdbuyer", 50);
        Intent home = new Intent().putExtra(LotStr.lotteryIdCapKey, 6).putExtra(LotStr.playNameKey, "福彩3D");
        Lottery_Fc3d_Pl3 pick = start(Lottery_Fc3d_Pl3.class, home);
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_hundred), 1, 3);
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_decade), 2);
        tap((AdapterView<?>) pick.findViewById(R.id.fc3d_main_GridView_unit), 7);
        assertEquals("2", text(pick, R.id.fp_main_InvestNum));
        assertEquals("4", text(pick, R.id.fp_main_CountMoney));

        click(pick, R.id.fp_main_txt_mainConfirm);
        Pl33DList list = follow(pick, Pl33DList.class);
        JsonObject bet = buy(list, R.id.fc3d_listnumber_Txt_Confirm);
        assertEquals("13,2,7|601|2", bet.get("BetNumber").getAsString());
        assertEquals(6, bet.get("LotteryId").getAsInt());
        assertEquals(4, bet.get("Money").getAsInt());
    }
}
