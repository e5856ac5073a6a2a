/*
 * Shows per-company odds detail for one match. onCreate builds the views and wires the two lists,
 * then reads infoId, flag and mid from the launching intent and starts GetPlantDetails. That task
 * fetches either the Asian or the over/under detail, depending on flag, and turns each inner JSON
 * array into one row of strings in rows. Back on the UI thread it gives every row to the company
 * list and only the row at the static Plant_Selected to the odds list.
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
import britenex.ydniu.adapter.Odds_PlantAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OddsPlantDetail extends BaseActivity {

    // index of the company row currently shown in the odds list
    public static int Plant_Selected = 0;

    /**
     * Match id taken from the intent extras; passed unchanged to whichever detail request flag
     * selects.
     */
    private String infoId = "";

    private TextView titles;
    private TextView host;
    private TextView guest;

    /**
     * Right-hand list adapter; it only ever receives one row, the one indexed by Plant_Selected.
     */
    private Odds_PlantAdapter oddsAdapter;

    /**
     * Company list adapter, created with mode 1 and given the whole rows list at once.
     */
    private OddsAdapter companyAdapter;

    /**
     * One entry per element of the server's result array, holding the string forms of that
     * element's inner array; filled on the worker thread and read on the UI thread after the task
     * ends.
     */
    private List<List<String>> rows = new ArrayList<List<String>>();

    /**
     * 0 selects the Asian request and labels; any other value selects the over/under ones.
     */
    private int flag = 0;
    private int mid;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odds_details);
        // initViews must run before initData, because initData writes into titles, host and guest,
        // which initViews looks up.
        initViews();
        initData();
    }

    private void initData() {
        // getExtras() is not null-checked, so the activity must be started with extras holding the
        // info id, flag and lottery id keys.
        infoId = this.getIntent().getExtras().getString(AppStr.infoIdKey);
        flag = this.getIntent().getExtras().getInt(AppStr.flagKey);
        mid = this.getIntent().getExtras().getInt(AppStr.lotteryIdUpperKey);
        // flag 0 shows the Asian handicap, anything else the over/under odds
        if (flag == 0) {
            titles.setText("\u4e9a\u76d8");
            host.setText("\u4e3b");
            guest.setText("\u5ba2");
        } else {
            titles.setText("\u5927\u5c0f\u76d8");
            host.setText("\u5927");
            guest.setText("\u5c0f");
        }

        // No parameters are passed; loadDetails ignores them and reads the fields instead.
        new GetPlantDetails().execute();
    }

    private void initViews() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.top_ll_back);
        titles = (TextView) findViewById(R.id.top_back_text);
        TextView plante = (TextView) findViewById(R.id.odds_plaente);
        plante.setText("\u76d8\u53e3");
        host = (TextView) findViewById(R.id.odds_plaente_host);
        guest = (TextView) findViewById(R.id.odds_plaente_guest);
        ListView companys = (ListView) findViewById(R.id.list_company);
        ListView odd = (ListView) findViewById(R.id.list_odds);
        companyAdapter = new OddsAdapter(this, 1);
        companys.setAdapter(companyAdapter);
        oddsAdapter = new Odds_PlantAdapter(this);
        odd.setAdapter(oddsAdapter);
        odd.setDivider(null);
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /*
     * Shows the odds row of the currently selected company.
     */
    public void refreshAdapter() {
        // The bound check covers an empty result or an index past the end: with three rows and
        // Plant_Selected at 3, the odds list just keeps what it showed before.
        if (Plant_Selected < rows.size()) {
            oddsAdapter.setData(rows.get(Plant_Selected));
        }
    }
    class GetPlantDetails extends AsyncTask<String, Object, Object> {
        @Override
        protected Object doInBackground(String... params) {
            return loadDetails(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showDetails((String) result);
        }

        protected String loadDetails(String... params) {
            try {
                AppCall ac = null;
                if (flag == 0) {
                    ac = Info.getAsiaOddsDetail(infoId, mid);
                } else {
                    ac = Info.getBigSmallOddsDetail(infoId, mid);
                }
                // Only a non-null call whose Error is the empty string is parsed; otherwise rows
                // is left as it was and showDetails still refreshes both lists with it.
                if (ac != null && "".equals(ac.Error)) {
                    Gson s = new Gson();
                    // Result is re-serialized through Gson so org.json can walk it as nested
                    // arrays, e.g. [[1.9,"a"],[2.0,"b"]] gives rows ["1.9","a"] and ["2.0","b"].
                    String json = s.toJson(ac.Result);
                    JSONArray ja = new JSONArray(json);
                    for (int i = 0; i < ja.length(); i++) {
                        List<String> row = new ArrayList<String>();
                        for (int j = 0; j < ja.getJSONArray(i).length(); j++) {
                            // Concatenating with the empty string turns numbers, booleans and JSON
                            // nulls into their text form.
                            row.add(ja.getJSONArray(i).get(j) + "");
                        }
                        rows.add(row);
                    }
                }
            } catch (Exception e) {
                // An exception ends parsing early; rows added before it stay, and onPostExecute
                // still runs.
                e.printStackTrace();
            }
            // The return value carries no data; results travel through the rows field.
            return "";
        }

        @SuppressWarnings("unchecked")
        protected void showDetails(String result) {
            // AsyncTask's own onPostExecute does nothing, so the work here is handing rows to both
            // adapters.
            super.onPostExecute(result);
            companyAdapter.setData(rows);
            refreshAdapter();
        }
    }
}
