/*
 * Shows how one basketball match's odds changed, for the bet type given by the intent's "Flag"
 * extra. readExtras sets the title and column labels, then starts getPlateDetails, which fetches
 * the odds for that bet type in the background into oddsData. Back on the UI thread, the company
 * list gets every entry, and showOddsDetails parses the change history of the entry at
 * selectedPosition into the second list.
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
import britenex.ydniu.adapter.BasketOddsChangeAdapter;
import britenex.ydniu.adapter.BasketOddsSfChangeAdapter;
import britenex.ydniu.adapter.Basket_oddsDetailAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.BasketBall_odds;
import britenex.ydniu.http.Info;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 篮球赔率-即时变化
 */
public class Basket_OddsDetail extends BaseActivity {
    private LinearLayout backLayout;
    private TextView titleView;
    private ListView companyListView,oddsListView;
    private Basket_oddsDetailAdapter companyAdapter;
    private BasketOddsChangeAdapter oddsAdapter;
    private BasketOddsSfChangeAdapter sfOddsAdapter;
    private String infoId="";
    private List<BasketBall_odds> oddsData = new ArrayList<>();
    /**
     * Public and static, so the selection persists across instances and can be changed from
     * outside this class; showOddsDetails reads it to pick which company's history to show.
     */
    public static int selectedPosition=0;
    private TextView plateView,hostLabelView,guestLabelView;  //盘口，主队客队的文本框
    private int betType=0;  //0：胜负 1:让分 2：大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odds_details);
        // initViews must come first because readExtras writes into the views it looks up.
        initViews();
        readExtras();
    }
    private void readExtras() {
        // Assumes the intent carries extras. A missing "Flag" reads as 0, so the screen falls back
        // to 胜负.
        infoId=getIntent().getExtras().getString("InfoId");
        betType=getIntent().getExtras().getInt("Flag");
        if(betType==1) {  //让分
            titleView.setText("让分盘");
            hostLabelView.setText("主");
            guestLabelView.setText("客");
        }
        else if(betType==2) {  //大小
            titleView.setText("大小盘");
            hostLabelView.setText("大");
            guestLabelView.setText("小");
        }
        else {  //胜负
            titleView.setText("胜负");
            hostLabelView.setText("客");
            guestLabelView.setText("主");
            plateView.setText("");
        }
        // Runs on AsyncTask's default serial executor; the empty argument array is not used.
        new getPlateDetails().execute(new String[0]);
    }

    private void initViews() {
        backLayout=(LinearLayout) findViewById(R.id.top_ll_back);
        titleView = (TextView) findViewById(R.id.top_back_text);
        plateView=(TextView) findViewById(R.id.odds_plaente);
        plateView.setText("盘口");
        hostLabelView=(TextView) findViewById(R.id.odds_plaente_host); //主队显示文字
        guestLabelView=(TextView) findViewById(R.id.odds_plaente_guest);
        companyListView=(ListView) findViewById(R.id.list_company);
        oddsListView=(ListView)findViewById(R.id.list_odds);

        companyAdapter=new Basket_oddsDetailAdapter(this,0);
        companyListView.setAdapter(companyAdapter);
        oddsAdapter=new BasketOddsChangeAdapter(this);
        sfOddsAdapter=new BasketOddsSfChangeAdapter(this);
        // oddsAdapter is only the initial adapter; showOddsDetails swaps in the one that matches
        // betType.
        oddsListView.setAdapter(oddsAdapter);
        oddsListView.setDivider(null);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The selected entry's details string is a JSON array whose elements become the rows. If
     * oddsData is empty or selectedPosition is out of range, the exception is caught and the list
     * keeps its previous contents.
     */
    public void showOddsDetails() {
        List<String> odds=new ArrayList<>();
        try {
            JSONArray array = new JSONArray(oddsData.get(selectedPosition).getDetails());
            for (int i = 0; i < array.length(); i++) {
                odds.add(array.getString(i));
            }
            // Only 胜负 uses the sf adapter; 让分 and 大小 share oddsAdapter.
            if(betType==0) {
                oddsListView.setAdapter(sfOddsAdapter);
                sfOddsAdapter.setOdds(odds);
            }
            else {
                oddsListView.setAdapter(oddsAdapter);
                oddsAdapter.setOdds(odds);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    class getPlateDetails extends AsyncTask {
        @Override
        protected void onPostExecute(Object o) {
            showPlateDetails((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadPlateDetails((String[]) params);
        }

        /**
         * Picks the request by betType, with every value other than 1 or 2 going to the 胜负
         * request. Entries are appended to oddsData without clearing it; this task runs once per
         * onCreate.
         */
        protected String loadPlateDetails(String... params) {
            try {
                AppCall ac;
                if(betType==2) //大小
                    ac = Info.getOddsBigSmallDetail(infoId);
                else if(betType==1) //让分
                    ac = Info.getOddsLetScoreDetail(infoId);
                else  //胜负
                    ac = Info.getOddsSfDetail(infoId);
                if (ac != null && "".equals(ac.Error)) {
                    String json = new Gson().toJson(ac.Result);
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is parsed on its own, so a failure partway through
                        // keeps the entries already added.
                        BasketBall_odds odds = new Gson().fromJson(array.getString(i), BasketBall_odds.class);
                        oddsData.add(odds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns "", and showPlateDetails does not check it; the outcome is carried by
            // oddsData.
            return "";
        }

        protected void showPlateDetails(String result) {
            super.onPostExecute(result);

            // Runs after doInBackground has finished, so oddsData is complete before both lists
            // are filled.
            companyAdapter.setCompanies(oddsData);
            showOddsDetails();
        }
    }
}
