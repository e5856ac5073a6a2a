/*
 * Shows the tickets of a number-game scheme in a RecyclerView. The title, open code and scheme ID
 * all come from intent extras. The adapter receives the open code when it is built, and GetTickets
 * later fills it with the parsed ticket list. Loading mirrors PrintDetails:
 * Scheme.getBetSingleById, then PrintDetails.rows to get the array, then Gson per element. A
 * non-empty server error is shown as a toast, and the empty view covers both failure and an empty
 * list.
 */
package britenex.ydniu.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.PrintNumberDetailsAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.PrintNumberDetail;
import britenex.ydniu.http.Scheme;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 方案明细 of a number-game scheme: its tickets (Scheme.GetBetSingleById), the open code
 * (OPEN_CODE) marking the hit numbers.
 */
public class PrintNumberDetails extends BaseActivity {
    private PrintNumberDetailsAdapter adapter;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_number_details);
        ((TextView) findViewById(R.id.top_back_text)).setText(getIntent().getStringExtra(AppStr.TITLE));
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noData = findViewById(R.id.ll_no_data);
        // The open code is fixed when the adapter is built, before any tickets arrive, and does
        // not change for the life of the screen.
        adapter = new PrintNumberDetailsAdapter(this, getIntent().getStringExtra(AppStr.OPEN_CODE));
        RecyclerView list = (RecyclerView) findViewById(R.id.print_number_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A missing scheme ID extra defaults to 0.
        new GetTickets().execute(getIntent().getIntExtra(AppStr.SCHEME_ID, 0));
    }

    class GetTickets extends AsyncTask<Integer, Void, List<PrintNumberDetail>> {
        String error = "";

        @Override
        protected List<PrintNumberDetail> doInBackground(Integer... params) {
            try {
                AppCall ac = Scheme.getBetSingleById(params[0]);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    // Reuses PrintDetails.rows, so a result given either as an array or as an
                    // object with "Rows" works here too.
                    JSONArray array = PrintDetails.rows(ac.Result);
                    List<PrintNumberDetail> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // A single malformed element throws, and the whole list is dropped.
                        list.add(new Gson().fromJson(array.getString(i), PrintNumberDetail.class));
                    }
                    return list;
                } else if (ac != null) {
                    // Only a non-empty server error is shown later. An exception leaves error
                    // empty, so it shows just the empty view.
                    error = ac.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PrintNumberDetail> list) {
            if (list != null) adapter.setDetails(list);
            else if (error != null && !"".equals(error)) Toast.makeText(PrintNumberDetails.this, error, Toast.LENGTH_SHORT).show();
            // The empty view is visible when loading failed or returned no rows.
            noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
