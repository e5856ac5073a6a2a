/*
 * Shows the drawn numbers and the draw notice for one issue of a lottery. onCreate reads the
 * issue, the lottery id and the number string from the launching intent, fills the header and the
 * ball row at once, and then starts GetAffiche. The background task fetches the notice for
 * lotteryId and issueName. Its onPostExecute writes the sales, the pool and one list row per prize
 * tier into the views that onCreate looked up, so those fields must be set before the task starts.
 */
package britenex.ydniu.opened;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.OPen_winType;
import britenex.ydniu.entity.OpenAffice;
import britenex.ydniu.http.Open;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One draw of a number lottery, opened from a JCOpenList row ("LotIssue", "LotId", "OpenNumber"):
 * the numbers and the draw notice (sales, pool and prize tiers) from Open.GetOpenAffiche.
 */
public class OpenDetail extends BaseActivity {
    private int lotteryId;
    private String issueName;
    private TextView salesText, poolText;
    private ListView tierList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_detail);
        issueName = getIntent().getStringExtra("LotIssue");
        // LotId defaults to 0 when the extra is absent; the same id feeds both the title name and
        // the notice request.
        lotteryId = getIntent().getIntExtra("LotId", 0);
        String openNumber = getIntent().getStringExtra("OpenNumber");
        ((TextView) findViewById(R.id.top_back_text)).setText(LotteryUtils.getLotteryName(this, lotteryId));
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.open_detail_issue)).setText(getString(R.string.di) + issueName + getString(R.string.qi));
        // Without an OpenNumber extra the ball row stays empty, but the notice still loads.
        if (openNumber != null) {
            BallUtils.showBallsByType(this, (LinearLayout) findViewById(R.id.open_detail_balls), openNumber, lotteryId);
        }
        salesText = (TextView) findViewById(R.id.open_detail_sales);
        poolText = (TextView) findViewById(R.id.open_detail_pool);
        tierList = (ListView) findViewById(R.id.open_detail_list);
        // Started last, so salesText, poolText and tierList are already non-null when
        // onPostExecute runs.
        new GetAffiche().execute();
    }

    private class GetAffiche extends AsyncTask<Void, Void, OpenAffice> {
        @Override
        protected OpenAffice doInBackground(Void... params) {
            try {
                AppCall call = Open.getOpenAffiche(lotteryId, issueName);
                // Only an empty Error string together with a non-null Result counts as success; a
                // null call, any error text or a thrown exception all end in null.
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    Gson gson = new Gson();
                    // Result arrives as a generic object, so it is serialised back to JSON and
                    // parsed into OpenAffice, which maps its fields by name.
                    return gson.fromJson(gson.toJson(call.Result), OpenAffice.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(OpenAffice affice) {
            // On failure the header and balls stay, but no sales, pool or tiers appear and no
            // message is shown.
            if (affice == null) {
                return;
            }
            salesText.setText("本期销量：" + affice.getSumSales() + "元");
            poolText.setText("奖池：" + affice.getPrizePool() + "元");
            List<Map<String, String>> rows = new ArrayList<>();
            // A notice without a tier list still gets an adapter, over an empty list.
            if (affice.getT_WinType() != null) {
                for (OPen_winType t : affice.getT_WinType()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("name", t.getName());
                    row.put("count", t.getWinCount() + "注");
                    row.put("money", t.getWinMoney() + "元");
                    rows.add(row);
                }
            }
            // The keys and the view ids pair by position: name goes to the tier view, count to the
            // count view and money to the money view.
            tierList.setAdapter(new SimpleAdapter(OpenDetail.this, rows, R.layout.item_open_detail,
                    new String[]{"name", "count", "money"},
                    new int[]{R.id.open_detail_tier, R.id.open_detail_count, R.id.open_detail_money}));
        }
    }
}
