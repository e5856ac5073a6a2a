/*
 * Loads the tickets of one scheme in the background and lists them through PrintAdapter, with an
 * empty-data view as the fallback. GetTickets calls Scheme.getBetSingleById and uses rows to get a
 * JSONArray whatever shape the result has. It then parses each element into a PrintDetail. The
 * server's error text is kept on the task and shown on the UI thread only when it is non-empty.
 */
package britenex.ydniu.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.PrintAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.PrintDetail;
import britenex.ydniu.http.Scheme;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 出票详情 of a sports scheme ("SchemeId"): the tickets from Scheme.GetBetSingleById.
 */
public class PrintDetails extends BaseActivity {
    private PrintAdapter adapter;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_details);
        ((TextView) findViewById(R.id.top_back_text)).setText("出票详情");
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noData = findViewById(R.id.ll_no_data);
        adapter = new PrintAdapter(this);
        ((ListView) findViewById(R.id.print_list)).setAdapter(adapter);
        // A missing SchemeId extra sends 0 to the server.
        new GetTickets().execute(getIntent().getIntExtra("SchemeId", 0));
    }

    /** A result given as an array, or as an object holding "Rows". */
    static JSONArray rows(Object result) throws Exception {
        // The result is turned back into JSON text because its runtime type is not fixed. Text
        // starting with "[" is read as the list itself; anything else must be an object with a
        // "Rows" array, and a missing "Rows" throws. PrintNumberDetails uses this too.
        String json = new Gson().toJson(result);
        return json.startsWith("[") ? new JSONArray(json) : new JSONObject(json).getJSONArray("Rows");
    }

    class GetTickets extends AsyncTask<Integer, Void, List<PrintDetail>> {
        /**
         * Stays empty on a network failure or exception, so that case shows only the empty-data
         * view, without a toast.
         */
        String error = "";

        @Override
        protected List<PrintDetail> doInBackground(Integer... params) {
            try {
                AppCall ac = Scheme.getBetSingleById(params[0]);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    JSONArray array = rows(ac.Result);
                    List<PrintDetail> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is taken as its JSON text and parsed separately. One bad
                        // element throws, and the whole load returns null.
                        list.add(new Gson().fromJson(array.getString(i), PrintDetail.class));
                    }
                    return list;
                } else if (ac != null) {
                    error = ac.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PrintDetail> list) {
            if (list != null) adapter.setDetails(list);
            else if (error != null && !"".equals(error)) Toast.makeText(PrintDetails.this, error, Toast.LENGTH_SHORT).show();
            // The empty view appears both on failure and when the server returns an empty list.
            noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
