/*
 * Shows the entries of a single suggestion whose id arrives in the launching Intent. onCreate sets
 * up the header and list, then loadData reads the id and starts GetSuggestById. The task fetches
 * the suggestion in the background and turns each element of the reply's Data array into a
 * Suggest_Data with Gson. On success it binds them to the list through a new
 * Message_detailAdapter; a server error shows its text in a toast.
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
 * 取得某一条建议的详情
 */
public class SuggestDetail extends BaseActivity {

    private LinearLayout backLayout;
    /**
     * Read from the int extra "Id"; Bundle.getInt gives 0 when the key is absent.
     */
    private int suggestId;
    /**
     * Filled on the background thread and handed to the adapter in showDetail once loading
     * succeeds.
     */
    private List<Suggest_Data> detailList = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestdetail);
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView backTxt = (TextView) findViewById(R.id.top_back_text);
        backTxt.setText("建议详细");
        listView = (ListView) findViewById(R.id.list_suggest);
    }

    private void bindListeners(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * bundle 加载数据
     */
    private void loadData(){
        Intent intent = getIntent();
        if(intent != null){
            suggestId = intent.getExtras().getInt("Id");
            // The task reads suggestId from the field, so it is set before execute; the empty
            // array matches the String[] cast in doInBackground.
            new GetSuggestById().execute(new String[0]);
        }
    }

    class GetSuggestById extends AsyncTask{
        String errorMessage = "";
        @Override
        protected void onPostExecute(Object o) {
            showDetail((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadDetail((String[])params);
        }

        /**
         * Result is turned into a string and parsed again as a JSON object whose Data array holds
         * the entries. An empty array still returns "10000" and gives an empty list. A JSON error
         * lands in the catch and yields null.
         */
        protected String loadDetail(String... params){
            try{
                AppCall ret = User.getSuggestById(suggestId);
                if(ret != null){
                    if("".equals(ret.Error) && ret.Result != null){

                        JSONObject object = new JSONObject(ret.Result.toString());
                        JSONArray jsonArray = object.getJSONArray("Data");

                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject resultObj = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            Suggest_Data suggest = gson.fromJson(resultObj.toString(), Suggest_Data.class);
                            detailList.add(suggest);
                        }
                        return "10000";
                    }else{
                        errorMessage = ret.Error;
                        return "10001";
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        protected void showDetail(String result){
            super.onPostExecute(result);
            // A null result, from a null reply or an exception, leaves the list empty with no
            // message; "10001" and any other value show errorMessage.
            if(result == null){

            }else if("10000".equals(result)){
                Message_detailAdapter adapter = new Message_detailAdapter(SuggestDetail.this,detailList);
                listView.setAdapter(adapter);
                listView.setDivider(null);
            }else {
                Toast.makeText(SuggestDetail.this,errorMessage,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
