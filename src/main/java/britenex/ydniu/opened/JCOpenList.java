/*
 * Shows the draw history of the lottery whose id arrives in the LotteryID extra, first from the
 * local OpenInfoDao cache and then from a network request, each result replacing the
 * RecyclerView's list. onCreate must read the id before building the adapter and starting the
 * task, since row rendering, icons, queries and the request all depend on it. GetDataFromDb starts
 * GetMoreOpenInfo from its onPostExecute, so the fetch begins only after the cache read ends.
 * Tapping a row opens OpenDetail for that issue; the header chart button opens a chart screen
 * chosen by lottery id.
 */
package britenex.ydniu.opened;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.commonadapter.CommonAdapter;
import britenex.ydniu.adapter.commonadapter.ViewHolder;
import britenex.ydniu.chart.Fc3DDirectly;
import britenex.ydniu.chart.QlcChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.OpenInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.OpenInfo;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.Open;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class JCOpenList extends BaseActivity {

    private OpenInfoDao openInfoDao;
    /**
     * Starts empty; each task's onPostExecute swaps in its list with setData, so the network
     * result overwrites the cached one.
     */
    CommonAdapter<OpenInfo> adapter;
    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.open_list_recycler_view)
    RecyclerView openListRecyclerView;
    @Bind(R.id.top_chat_iv)
    View top_chat_iv;

    private ProgressDialog progressDialog;

    private int lotteryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc_open_list);
        ButterKnife.bind(this);
        // Must run after binding, because it writes into topBackText and top_chat_iv, and before
        // setupRecyclerView and the task, which read lotteryId.
        initLotteryInfo();
        showLoadingDialog();
        setupRecyclerView();
        // The dialog shown above stays up until one of the two tasks dismisses it.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    private void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载");
        progressDialog.show();
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        openListRecyclerView.setLayoutManager(llm);
        adapter = new CommonAdapter<OpenInfo>(this, R.layout.item_openlist, new ArrayList<OpenInfo>()) {
            @Override
            public void convert(ViewHolder holder, final OpenInfo item, int i) {
                TextView tvIssue = (TextView) holder.getView(R.id.item_open_list_txt_issue);
                TextView tvTime = (TextView) holder.getView(R.id.item_open_list_txt_time);
                tvIssue.setText(getString(R.string.di) + item.getName() + getString(R.string.qi));
                tvTime.setText(FormatterUtils.formatTime(item.getEndTime()));

                LinearLayout ll = (LinearLayout) holder.getView(R.id.item_open_list_layout_ball);
                View arrowIcon = holder.getView(R.id.tv_show_arrow);
                // Ids 13 and 3 hide the arrow; setting VISIBLE explicitly otherwise matters
                // because holders are reused across rows.
                if (lotteryId == 13 || lotteryId == 3) {
                    arrowIcon.setVisibility(View.GONE);
                } else {
                    arrowIcon.setVisibility(View.VISIBLE);
                }
                BallUtils.showBallsByType(JCOpenList.this, ll, item.getOpenNumber(), lotteryId);
                // The listener captures this row's item, so each bind gives a reused holder the
                // right issue, id and drawn numbers for OpenDetail.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JCOpenList.this, OpenDetail.class);
                        intent.putExtra("LotIssue", item.getName());
                        intent.putExtra("LotId", lotteryId);
                        intent.putExtra("OpenNumber", item.getOpenNumber());
                        startActivity(intent);
                    }
                });
            }
        };
        openListRecyclerView.setAdapter(adapter);
    }

    private void initLotteryInfo() {
        openInfoDao = new OpenInfoDao(JCOpenList.this);
        Bundle bundle = getIntent().getExtras();
        lotteryId = bundle.getInt("LotteryID");
        String lotteryName = LotteryUtils.getLotteryName(this, lotteryId);
        topBackText.setText(lotteryName);
        // These six ids are exactly those the top_chart branch of onClick opens a screen for; for
        // any other id the icon is hidden and that branch does nothing.
        if (lotteryId == 5 || lotteryId == 6 || lotteryId == 13 || lotteryId == 39 || lotteryId == 63 || lotteryId == 64) {
            top_chat_iv.setVisibility(View.VISIBLE);
        } else {
            top_chat_iv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.top_ll_back, R.id.top_chart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_chart:
                // 5 and 39 share SsqChart, 6 and 63 share Fc3DDirectly, each passing the id as
                // lotteryID; 64 opens H5Html with a title and page path; 13 opens QlcChart with no
                // extras.
                switch (lotteryId) {
                    case 5:
                    case 39:
                        Intent intent_ssq = new Intent(this, SsqChart.class);
                        intent_ssq.putExtra("lotteryID", lotteryId);
                        startActivity(intent_ssq);
                        break;
                    case 6:
                    case 63:
                        Intent intent_3d = new Intent(this, Fc3DDirectly.class);
                        intent_3d.putExtra("lotteryID", lotteryId);
                        startActivity(intent_3d);
                        break;
                   case 64:
                       Intent intent=new Intent(this, H5Html.class);
                       intent.putExtra(AppStr.titleKey,"排列5");
                       intent.putExtra(AppStr.pathKey,"http://m.chart.lottoapp.example/trend/pl5/");
                       startActivity(intent);
                       break;
                    case 13:
                        startActivity(new Intent(this, QlcChart.class));
                        break;
                    default:
                        break;
                }
                break;
        }
    }



    /**
     * First stage: reads this lottery's cached rows on a worker thread, then on the main thread
     * shows them and launches the network stage.
     */
    private class GetDataFromDb extends AsyncTask<Void, Void, List<OpenInfo>> {
        @Override
        protected List<OpenInfo> doInBackground(Void... voids) {
            return loadFromDb(voids);
        }

        @Override
        protected void onPostExecute(List<OpenInfo> openInfoList) {
            onDbDataLoaded(openInfoList);
        }

        protected List<OpenInfo> loadFromDb(Void... voids) {
            return openInfoDao.findByLotteryId(lotteryId);
        }

        protected void onDbDataLoaded(List<OpenInfo> openInfoList) {
            super.onPostExecute(openInfoList);
            // A null or empty cache leaves the empty list and the dialog in place, so the network
            // stage alone decides what is shown.
            if (null != openInfoList && openInfoList.size() > 0) {
                adapter.setData(openInfoList);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            // Runs whether or not the cache had rows, so every opening of the screen makes one
            // network request.
            new GetMoreOpenInfo().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
        }
    }

    /**
     * Second stage: fetches the lottery's draws, refreshes the cache when the reply's sign
     * changed, and returns the list, or null on any failure.
     */
    private class GetMoreOpenInfo extends AsyncTask<Integer, Void, List<OpenInfo>> {
        @Override
        protected List<OpenInfo> doInBackground(Integer... integers) {
            return fetchRemoteOpenInfo(integers);
        }

        @Override
        protected void onPostExecute(List<OpenInfo> openInfoList) {
            onRemoteDataLoaded(openInfoList);
        }

        protected List<OpenInfo> fetchRemoteOpenInfo(Integer... integers) {
            AppCall ac = Open.getMoreOpenInfo(lotteryId);
            if (null != ac) {
                try {
                    // Only a reply whose Error is empty and whose Result is non-null is used; any
                    // other reply falls through to return null.
                    if ("".equals(ac.Error) && null != ac.Result) {
                        Gson gson = new Gson();
                        // Result is turned back into JSON and parsed with a TypeToken, converting
                        // whatever shape it holds into a typed OpenInfo list.
                        List<OpenInfo> openInfoList = gson.fromJson(gson.toJson(ac.Result),
                                new TypeToken<List<OpenInfo>>() {
                                }.getType());
                        // The reply's ResponseSign is compared with the stored string followed by
                        // the lottery id; when they differ, this lottery's rows are deleted, the
                        // new list saved, then the sign itself stored.
                        if (!ac.ResponseSign.equals(PreferencesUtil.getString(JCOpenList.this, OpenInfo.class.getSimpleName()) + lotteryId)) {
                            openInfoDao.deleteByLotteryId(lotteryId);
                            openInfoDao.saveAllWithLotteryId(openInfoList, lotteryId);
                            PreferencesUtil.saveString(JCOpenList.this, OpenInfo.class.getSimpleName(), ac.ResponseSign);
                        }
                        return openInfoList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onRemoteDataLoaded(List<OpenInfo> openInfoList) {
            super.onPostExecute(openInfoList);
            // A null result keeps what the cache stage showed; the dialog is dismissed either way,
            // ending the loading state.
            if (null != openInfoList) {
                adapter.setData(openInfoList);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}
