/*
 * Shows the details of one suggestion as a list. onCreate finds the views, hooks up the back row,
 * reads the suggestion's "Id" from the launching intent and starts GetSuggestById. That task
 * fetches the suggestion in the background, parses the "Data" array of the result with Gson into
 * suggestItems and returns a status string. On the UI thread, "10000" attaches the list adapter
 * and "10001" shows the server error; a null result, from no reply or an exception, shows nothing.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.Message_detailAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Suggest_Data;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <b>功 能：</b>查看建议的详情<br>
 * <b>用 法：</b>MessageDetail类<br>
 */
public class MessageDetail extends BaseActivity {

    private LinearLayout backButton;
    private ListView suggestList;
    /**
     * Filled on the background thread and handed to the adapter only after the task has finished.
     */
    private List<Suggest_Data> suggestItems = new ArrayList<>();
    /**
     * Set from the intent before the task starts, and read by the task's background method.
     */
    private int suggestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestdetail);

        initViews();
        bindBackButton();
        loadSuggestFromIntent();
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.top_ll_back);
        ((TextView) findViewById(R.id.top_back_text)).setText("建议详细");
        suggestList = (ListView) findViewById(R.id.list_suggest);

    }

    /** 绑定返回按钮 **/
    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 解析Intent **/
    private void loadSuggestFromIntent() {
        Intent intent = getIntent();
        if (intent!=null){
            // Bundle.getInt gives 0 when the "Id" key is absent.
            suggestId = intent.getExtras().getInt("Id");
            // The empty array is passed because loadSuggest ignores its parameters.
            new GetSuggestById().execute(new String[0]);
        }
    }

    class GetSuggestById extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return loadSuggest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSuggest((String) o);
        }

        /**
         * Returns "10000" after parsing, "10001" with errorMessage set on a server error, and null
         * when there is no reply or parsing throws.
         */
        protected String loadSuggest(String... params) {
            try {
                AppCall ac = User.getSuggestById(suggestId);
                if (ac != null) {
                    if ("".equals(ac.Error) && ac.Result != null) {
                        // The result is expected to be an object with a "Data" array. For example,
                        // {"Data":[{...},{...}]} adds two items, and an empty array still returns
                        // "10000" and leads to an empty list.
                        String r = ac.Result.toString();
                        JSONObject jsonObject = new JSONObject(r);
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            Suggest_Data suggest_data = gson.fromJson(jsonData.toString(), Suggest_Data.class);
                            suggestItems.add(suggest_data);
                        }
                        return "10000";
                    } else {
                        errorMessage = ac.Error;
                        return "10001";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If parsing fails partway through, items already added stay in the list, but no
            // adapter is set.
            return null;
        }

        /**
         * A null result shows nothing, and "10001" shows the stored server message.
         */
        protected void showSuggest(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if ("10000".equals(result)) {
                    Message_detailAdapter message_detail = new Message_detailAdapter(MessageDetail.this, suggestItems);
                    suggestList.setAdapter(message_detail);
                    // Passing null removes the dividers between list rows.
                    suggestList.setDivider(null);
                } else {
                    Toast.makeText(MessageDetail.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
