/*
 * Shows European odds details. The info id and lottery id from the intent extras drive a
 * background request whose result, an array of arrays, becomes oddsRows with one string list per
 * inner array. When the request finishes, the full row list goes to the company list and the row
 * at selectedIndex goes to the odds-change list. initViews must run before loadData so the
 * adapters exist when the task finishes.
 */
package britenex.ydniu.matchData;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.OddsAdapter;
import britenex.ydniu.adapter.OddsChangeAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 欧赔详情
 *
 */
public class OddsDetails extends BaseActivity {
    private String oddsId = "";
    private int oddsType;
    /**
     * Static, so the chosen index outlives this activity and is shared by every instance;
     * showOddsRow resets it when it points past the rows now loaded.
     */
    public static int selectedIndex = 0;
    private OddsAdapter companyAdapter;
    private OddsChangeAdapter oddsAdapter;
    /**
     * Filled on the background thread and read only after onPostExecute; each entry holds one
     * inner array of the response with every value turned into a string.
     */
    private List<List<String>> oddsRows = new ArrayList<List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odds_details);
        initViews();// 初始化控件视图
        loadData();// 载入数据
    }

    /**
     * 载入数据
     */
    private void loadData() {
        // getExtras() must not be null, so the activity has to be started with these extras.
        oddsId = getIntent().getExtras().getString(AppStr.infoIdKey);
        oddsType = getIntent().getExtras().getInt(AppStr.lotteryIdUpperKey);
        // 异步获取欧赔明细-交互对象
        new getEuroOddsDetails().execute(new String[0]);
    }

    /**
     * 初始化控件视图
     */
    private void initViews() {
        LinearLayout llback = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView tVBack = (TextView) findViewById(R.id.top_back_text);
        tVBack.setText("欧赔");
        ListView list1 = (ListView) findViewById(R.id.list_company);
        ListView list2 = (ListView) findViewById(R.id.list_odds);
        companyAdapter = new OddsAdapter(this, 0);
        list1.setAdapter(companyAdapter);
        oddsAdapter = new OddsChangeAdapter(this);
        list2.setAdapter(oddsAdapter);
        list2.setDivider(null);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showOddsRow() {
        // An index past the last row falls back to the first row; with no rows, for example when
        // the call failed and nothing was added, nothing is shown.
        if (selectedIndex >= oddsRows.size()) {
            selectedIndex = 0;
        }
        if (oddsRows.isEmpty()) {
            return;
        }
        oddsAdapter.setData(oddsRows.get(selectedIndex));
    }

    /**
     * 异步获取欧赔明细-交互对象
     */
    class getEuroOddsDetails extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast relies on execute being given a String[] array.
            return fetchOdds((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            updateView((String) result);
        }

        /**
         * 获取欧赔数据
         */
        protected String fetchOdds(String... params) {
            try {
                AppCall call = Info.getEuroOddsDetails(oddsId, oddsType);
                // A null call or a non-empty Error adds no rows.
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(call.Result);
                    // Example: a Result of [[1.5,3.2],[2.1]] becomes the rows ["1.5","3.2"] and
                    // ["2.1"]; an element that is not an array throws, and the catch keeps the
                    // rows already added.
                    JSONArray oddsArray = new JSONArray(jsonStr);
                    for (int i = 0; i < oddsArray.length(); i++) {
                        List<String> row = new ArrayList<String>();
                        for (int j = 0; j < oddsArray.getJSONArray(i).length(); j++) {
                            row.add("" + oddsArray.getJSONArray(i).get(j));
                        }
                        oddsRows.add(row);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rows reach the main thread through oddsRows; the returned string carries no data.
            return "";
        }

        /**
         * 更新界面
         */
        protected void updateView(String result) {
            super.onPostExecute(result);
            companyAdapter.setData(oddsRows);
            showOddsRow();
        }
    }
}
