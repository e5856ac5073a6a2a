package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M15 bet records, M16 a scheme's details, M19 chase records: bets made through the lottery part's buy call. */
@RunWith(RobolectricTestRunner.class)
public class BetRecordTest extends MemberTestBase {

    /** A 大乐透 single bet of 2 yuan, sent as DltList sends it (issue 0: the current one). */
    private void buyDlt() {
        AppCall buy = Lottery.buy(39, 0, 0, 0, URLEncoder.encode("01 02 03 04 05+01 02|3901|1"), 1, 1, 2, 1, 1, 2, 1, 0, 0, "",
                1, 0, false, 0, 1, "", 0, false, "");
        assertEquals("", buy.Error);
    }

    private static View row(final RecyclerView list) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void aBetShowsInTheRecordsAndOpensItsScheme() throws Exception {
        account("liuqi", "secret1", 50);
        logIn("liuqi", "secret1");
        buyDlt();
        BetRecord records = Robolectric.buildActivity(BetRecord.class).setup().get();
        View row = row((RecyclerView) records.findViewById(R.id.swipe_target));
        assertEquals("大乐透", ((TextView) row.findViewById(R.id.item_record_lotName)).getText().toString());
        assertEquals("2.0元", ((TextView) row.findViewById(R.id.item_record_money)).getText().toString());
        row.findViewById(R.id.item_layout_mbl).performClick();
        NumberSchemes scheme = follow(records, NumberSchemes.class);
        waitUntil(() -> called("Scheme.GetSchemeById"));
        waitUntil(() -> "大乐透".equals(((TextView) scheme.findViewById(R.id.number_record_lotName)).getText().toString()));
    }

    @Test
    public void aChaseShowsInTheChaseRecordsAndBackLeadsToTheMeTab() throws Exception {
        account("zhouba", "secret1", 50);
        logIn("zhouba", "secret1");
        JSONArray issues = new JSONArray(new Gson().toJson(Lottery.getCanChase(39).Result));
        String orders = "";
        for (int i = 0; i < 3; i++)
            orders += issues.getJSONObject(i).getInt("Id") + ",1,2;";
        AppCall buy = Lottery.buy(39, 0, 0, 2, URLEncoder.encode("01 02 03 04 05+01 02|3901|1"), 1, 1, 6, 1, 1, 6, 1, 0, 0, "",
                1, 0, false, 0, 3, URLEncoder.encode(orders), 0, false, "");
        assertEquals("", buy.Error);
        ChaseDetail chases = Robolectric.buildActivity(ChaseDetail.class).setup().get();
        View row = row((RecyclerView) chases.findViewById(R.id.swipe_target));
        assertEquals("大乐透", ((TextView) row.findViewById(R.id.item_chase_lotName)).getText().toString());
        row.findViewById(R.id.chase_layout_item).performClick();
        ChaseSchemeDetails details = follow(chases, ChaseSchemeDetails.class);
        waitUntil(() -> called("Chase.GetChaseTaskAndDetailById"));
        click(chases, R.id.top_ll_back);
        Intent back = nextStarted(chases);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("position", 0));
    }
}
