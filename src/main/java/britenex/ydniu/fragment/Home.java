/*
 * Runs the home screen: a rotating image banner, sale-state labels for several lotteries, shortcut
 * buttons that open other screens, and a panel listing in-sale issues for either the K3 or the
 * Syx5 group. onCreateView first fills static lists from the local database so stored data shows
 * at once, then starts GetImageNews, GetLots and RefreshState. On success, each fetch task
 * replaces or refills a static list, updates the views that are still bound, and passes a response
 * sign to SaveData2Db. SaveData2Db rewrites the matching table only when that sign differs from
 * the one stored in preferences. lotteryState, changed only by onClick, decides which group the
 * panel shows when GetAppGpLotIds or GetLots finishes.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.BannerAdapter;
import britenex.ydniu.adapter.LotteryInSaleAdapter;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.ImageInfoDao;
import britenex.ydniu.db.dao.LotsDao;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.entity.Lots;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.http.News;
import britenex.ydniu.lottery.Lottery_12x5;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Fc3d_Pl3;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.matchLive.LiveScore;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.numerous.CopyList;
import britenex.ydniu.opened.ChartMainList;
import britenex.ydniu.widget.CircleFlowIndicator;
import britenex.ydniu.widget.NoScrollGridView;
import britenex.ydniu.widget.ViewFlow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description：首页
 */
public class Home extends Fragment {

    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;//滚动图片控件
    @Bind(R.id.viewFlow_indicator)
    CircleFlowIndicator viewFlowIndicator;
    @Bind(R.id.text_lottery_footBall)
    TextView textLotteryFootBall;
    @Bind(R.id.text_lottery_basketBall)
    TextView textLotteryBasketBall;
    @Bind(R.id.text_lottery_ssq)
    TextView textLotterySsq;
    @Bind(R.id.text_lottery_fc3d)
    TextView textLotteryFc3d;
    @Bind(R.id.lottery_gridView)
    NoScrollGridView lotteryGridView;
    @Bind(R.id.ll_lottery_layout)
    LinearLayout llLotteryLayout;
    @Bind(R.id.ll_lottery_11x5)
    LinearLayout layout_11x5;
    @Bind(R.id.ll_lottery_k3)
    LinearLayout layout_k3;
    @Bind(R.id.text_lottery_dlt)
    TextView textLotteryDlt;
    @Bind(R.id.text_lottery_klc)
    TextView textLotteryKlc;
    @Bind(R.id.text_lottery_sf)
    TextView textLottery14c;

    /**
     * Only the K3 and 11x5 branches of onClick change this. The fetch tasks read it in
     * onPostExecute to pick which list to hand the adapter, and leave the adapter alone while it
     * is 0.
     */
    private int lotteryState = 0; //0闭合，1展开K3,2展开11选5

    /**
     * Static, so the list outlives a single view. onCreateView swaps in the database rows,
     * GetImageNews clears and refills it on its worker thread, and saveData type 0 writes whatever
     * it holds at that moment.
     */
    public static List<ImageInfo> imageInfos = new ArrayList<>();
    private ImageInfoDao imageInfoDao;

    /**
     * Holds the entries whose id and in-sale flag drive the labels in setLotteryTextState; it is
     * filled the same way as imageInfos and saved under type 1.
     */
    public static List<Lots> lotsList = new ArrayList<>();  //彩种
    private LotsDao lotsDao;

    /**
     * Both lists are rebuilt from one table in onCreateView and replaced whole by GetAppGpLotIds.
     * An empty list is what makes onClick start a fetch.
     */
    private static List<LotteryGpInSale> k3SaleList = new ArrayList<>();  //快三
    private static List<LotteryGpInSale> syx5SaleList = new ArrayList<>();  //11选5
    private LotteryInSaleDao lotteryInSaleDao;  //彩期

    /**
     * Backs lotteryGridView; setSales switches the grid between the two sale lists.
     */
    private LotteryInSaleAdapter lotteryInSaleAdapter;

    /**
     * Every case except chart, live and news first asks AppVersionBean.isStartNewsMain with a
     * number, and returns with nothing else done when it answers true. For the lotteries that
     * setLotteryTextState handles, that number is the same id, for example 72 for football and 6
     * for fc3d (also sent as lotteryIdCapKey); layout_copy passes 0.
     */
    @OnClick({R.id.ll_lottery_footBall, R.id.ll_lottery_basketball, R.id.ll_lottery_ssq,
            R.id.ll_lottery_fc3d, R.id.ll_lottery_11x5, R.id.ll_lottery_k3,
            R.id.ll_lottery_klc, R.id.ll_lottery_dlt, R.id.layout_copy,
            R.id.layout_live, R.id.layout_news, R.id.layout_chart, R.id.lottery_sf})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_lottery_k3:    //快三
                if (AppVersionBean.isStartNewsMain(getContext(), 84)) {
                    return;
                }
                // From state 0 the panel opens on K3 and becomes state 1; from 2 it stays open and
                // switches to K3; from 1 a second tap closes it. If no K3 issues are cached, a
                // fetch starts and the grid keeps its old contents. GetAppGpLotIds.onPostExecute
                // runs on this same main thread only after the handler returns, so it already sees
                // state 1 and fills the grid.
                if (lotteryState == 0) {
                    if (k3SaleList.size() == 0) {
                        new GetAppGpLotIds().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    } else {
                        lotteryInSaleAdapter.setSales(k3SaleList);
                    }
                    llLotteryLayout.setVisibility(View.VISIBLE);
                    lotteryState = 1;
                    layout_k3.setSelected(true);
                } else if (lotteryState == 2) {
                    lotteryState = 1;
                    lotteryInSaleAdapter.setSales(k3SaleList);
                    layout_k3.setSelected(true);
                } else {
                    lotteryState = 0;
                    llLotteryLayout.setVisibility(View.GONE);
                    layout_k3.setSelected(false);
                }
                // Whichever branch ran, the 11x5 button ends deselected, since the panel now shows
                // K3 or is closed.
                layout_11x5.setSelected(false);
                break;
            // Mirrors the K3 case with state 2 and the Syx5 list; K3 is deselected up front for
            // the same reason that 11x5 is deselected at the end of the K3 case.
            case R.id.ll_lottery_11x5:  //11选5
                if (AppVersionBean.isStartNewsMain(getContext(), 78)) {
                    return;
                }
                layout_k3.setSelected(false);
                if (lotteryState == 0) {
                    if (syx5SaleList.size() == 0) {
                        new GetAppGpLotIds().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    } else {
                        lotteryInSaleAdapter.setSales(syx5SaleList);
                    }
                    llLotteryLayout.setVisibility(View.VISIBLE);
                    lotteryState = 2;
                    layout_11x5.setSelected(true);
                } else if (lotteryState == 1) {
                    lotteryInSaleAdapter.setSales(syx5SaleList);
                    lotteryState = 2;
                    layout_11x5.setSelected(true);
                } else {
                    lotteryState = 0;
                    llLotteryLayout.setVisibility(View.GONE);
                    layout_11x5.setSelected(false);
                }
                break;
            case R.id.ll_lottery_ssq:
                if (AppVersionBean.isStartNewsMain(getContext(), 5)) {
                    return;
                }
                startActivity(new Intent(getActivity(), Lottery_Ssq.class));
                break;
            case R.id.ll_lottery_dlt:
                if (AppVersionBean.isStartNewsMain(getContext(), 39)) {
                    return;
                }
                startActivity(new Intent(getActivity(), Lottery_Dlt.class));
                break;
            case R.id.ll_lottery_fc3d:
                if (AppVersionBean.isStartNewsMain(getContext(), 6)) {
                    return;
                }
                // The extras carry id 6 and the display name to Lottery_Fc3d_Pl3; the klc case
                // below also sends a chart code string.
                intent = new Intent(getActivity(), Lottery_Fc3d_Pl3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 6);
                intent.putExtra(LotStr.playNameKey, getString(R.string.lottery_fc3d));
                startActivity(intent);
                break;
            case R.id.ll_lottery_klc:
                if (AppVersionBean.isStartNewsMain(getContext(), 88)) {
                    return;
                }
                intent = new Intent(getActivity(), Lottery_12x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 88);
                intent.putExtra(LotStr.playNameKey, getString(R.string.lottery_klc));
                intent.putExtra(LotStr.chartCodeKey, "kl12zj");
                startActivity(intent);
                break;
            case R.id.ll_lottery_footBall:
                if (AppVersionBean.isStartNewsMain(getContext(), 72)) {
                    return;
                }
                startActivity(new Intent(getActivity(), Lottery_FootBall.class));
                break;
            case R.id.ll_lottery_basketball:
                if (AppVersionBean.isStartNewsMain(getContext(), 73)) {
                    return;
                }
                startActivity(new Intent(getActivity(), Lottery_BasketBall.class));
                break;
            case R.id.lottery_sf:  //胜负
                if (AppVersionBean.isStartNewsMain(getContext(), 74)) {
                    return;
                }
                startActivity(new Intent(getActivity(), Lottery_14C.class));
                break;
            case R.id.layout_copy:      //抄单
                if (AppVersionBean.isStartNewsMain(getContext(), 0)) {
                    return;
                }
                startActivity(new Intent(getActivity(), CopyList.class));
                break;
            case R.id.layout_chart:     //走势图
                startActivity(new Intent(getContext(), ChartMainList.class));
                break;
            case R.id.layout_live:
                startActivity(new Intent(getContext(), LiveScore.class));
                break;
            case R.id.layout_news:      //专家推荐
                openExpertsRecommend();
                break;
        }
    }

    private void openExpertsRecommend() {
        Intent intent = new Intent(getContext(), ExpertsRecommendActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters: bind must run before any field is used, and the adapter is attached before
     * any data arrives, so that the tasks and onClick can call setSales on it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.activity_home, null);
        ButterKnife.bind(this, view);

        imageInfoDao = new ImageInfoDao(getActivity());
        lotsDao = new LotsDao(getActivity());
        lotteryInSaleDao = new LotteryInSaleDao(getActivity());

        lotteryInSaleAdapter = new LotteryInSaleAdapter(getActivity());
        lotteryGridView.setAdapter(lotteryInSaleAdapter);

        // setupBanner reads imageInfos before the reload below, so it sees what the static list
        // held from a previous view, or an empty list on first creation.
        setupBanner();  //滑动图片

        imageInfos.clear();
        imageInfos = imageInfoDao.queryAll();

        // When stored banners exist, the side buffer becomes their count and the position twice
        // that count; for example, 3 rows give buffer 3 and selection 6.
        if (imageInfos.size() > 0) {
            viewFlow.setmSideBuffer(imageInfos.size());
            viewFlow.setSelection(imageInfos.size() * 2);
        }

        lotsList.clear();
        lotsList = lotsDao.queryAll();
        // Labels are touched only when stored entries exist; otherwise they keep their inflated
        // state until GetLots succeeds.
        if (lotsList.size() > 0) {
            updateLotteryStates();
        }

        // Issues from the single table are split by the type tag that GetAppGpLotIds sets before
        // saving; rows with any other tag are dropped.
        k3SaleList.clear();
        syx5SaleList.clear();
        List<LotteryGpInSale> gpInSales = lotteryInSaleDao.queryAll();
        for (LotteryGpInSale sale : gpInSales) {
            if ("K3".equals(sale.getType())) {
                k3SaleList.add(sale);
            } else if ("Syx5".equals(sale.getType())) {
                syx5SaleList.add(sale);
            }
        }

        // Each fetch gets its own cached pool, so the two run in parallel. RefreshState uses
        // execute, which queues it on AsyncTask's serial executor.
        new GetImageNews().executeOnExecutor(Executors.newCachedThreadPool(), "");
        new GetLots().executeOnExecutor(Executors.newCachedThreadPool(), "");
        new RefreshState().execute();

        return view;
    }

    /**
     * size is at least 1, so the start position is 1000 with no banners and 4000 with 4 banners;
     * the time span passed before auto flow starts is 4500.
     */
    private void setupBanner() {
        int size = imageInfos.size() == 0 ? 1 : imageInfos.size();
        BannerAdapter adapter = new BannerAdapter(getActivity());
        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator(viewFlowIndicator);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(size * 1000);
        viewFlow.startAutoFlow();
    }

    /**
     * After unbind the bound fields are null, which the null checks in the onPostExecute methods
     * of GetLots and GetImageNews test for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * description: 修改彩期状态
     */
    private void updateLotteryStates() {
        Lots lots;
        // Calls setLotteryTextState once per entry in list order; if an id appears twice, the
        // later entry's state is the one left on the label.
        for (int i = 0; i < lotsList.size(); i++) {
            lots = lotsList.get(i);
            setLotteryTextState(lots.getId(), lots.isInSale());
        }
    }

    private void setLotteryTextState(int lotId, boolean isInSale) {
        // Only these seven ids have a label, and any other id is ignored. The id passed to
        // TextViewUtil is the same as the case value.
        switch (lotId) {
            case 72:
                TextViewUtil.setSaleState(getActivity(), textLotteryFootBall, 72, isInSale);
                break;
            case 73:
                TextViewUtil.setSaleState(getActivity(), textLotteryBasketBall, 73, isInSale);
                break;
            case 6:
                TextViewUtil.setSaleState(getActivity(), textLotteryFc3d, 6, isInSale);
                break;
            case 5:
                TextViewUtil.setSaleState(getActivity(), textLotterySsq, 5, isInSale);
                break;
            case 39:
                TextViewUtil.setSaleState(getActivity(), textLotteryDlt, 39, isInSale);
                break;
            case 74:
                TextViewUtil.setSaleState(getActivity(), textLottery14c, 74, isInSale);
                break;
            case 88:
                TextViewUtil.setSaleState(getActivity(), textLotteryKlc, 88, isInSale);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume, onHiddenChanged and RefreshState all lead to refresh.
        refresh();
    }

    private void refresh() {
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The framework passes true when the fragment becomes hidden, so refresh runs only when it
        // is shown again.
        if (!isVisibleToUser) {
            refresh();
        }
    }

    /**
     * description: 保存数据到数据库
     */
    private void saveData(String type, String responseSign) {
        // Runs on a SaveData2Db worker thread. type selects the table: 0 for banners, 1 for
        // lotteries, 2 for issues; each keeps its last sign in preferences under its entity class
        // name. The sign is saved only after the insert, so if deleteAll or insertAll throws, the
        // old sign stays and the next response rewrites the table.
        switch (type) {
            case "0":
                String str = PreferencesUtil.getString(getActivity(), ImageInfo.class.getName());
                // When the saved sign equals the response sign the tables are not rewritten.
                if (!str.equals(responseSign)) {
                    imageInfoDao.deleteAll();
                    imageInfoDao.insertAll(imageInfos);
                    PreferencesUtil.saveString(getActivity(), ImageInfo.class.getName(), responseSign);
                }
                break;
            case "1":
                String str1 = PreferencesUtil.getString(getActivity(), Lots.class.getName());
                if (!str1.equals(responseSign)) {
                    lotsDao.deleteAll();
                    lotsDao.insertAll(lotsList);
                    PreferencesUtil.saveString(getActivity(), Lots.class.getName(), responseSign);
                }
                break;
            case "2":
                String str2 = PreferencesUtil.getString(getActivity(), LotteryGpInSale.class.getName());
                if (!str2.equals(responseSign)) {
                    lotteryInSaleDao.deleteAll();
                    // Both groups share one table; their type tags let onCreateView split them
                    // again.
                    lotteryInSaleDao.insertAll(k3SaleList);
                    lotteryInSaleDao.insertAll(syx5SaleList);
                    PreferencesUtil.saveString(getActivity(), LotteryGpInSale.class.getName(), responseSign);
                }
                break;
        }
    }

    /**
     * description: 获取彩期
     */
    class GetAppGpLotIds extends AsyncTask<String, Integer, Integer> {
        /**
         * Returns 10000 when the call succeeded and both arrays parsed. It returns 10002 for a
         * null call, any Error other than empty, or any exception. The shared lists change only in
         * the 10000 case.
         */
        String responseSign = "";
        List<LotteryGpInSale> k3Sales = new ArrayList<>();
        List<LotteryGpInSale> syx5Sales = new ArrayList<>();

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall ac = Lottery.getAppGpLotIds();
                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        responseSign = ac.ResponseSign;
                        // The task's own lists are filled on the worker thread; the shared lists
                        // are replaced in onPostExecute.
                        JSONObject result = new JSONObject(ac.Result.toString());
                        // getJSONArray throws if either key is missing, so a response that lacks
                        // one group fails as a whole.
                        JSONArray k3SaleArr = result.getJSONArray("K3");
                        JSONArray syx5SaleArr = result.getJSONArray("Syx5");
                        LotteryGpInSale gpInSale;
                        // Each element is parsed on its own and tagged, because saveData and
                        // onCreateView rely on the tag to tell the groups apart.
                        for (int i = 0; i < syx5SaleArr.length(); i++) {
                            gpInSale = new Gson().fromJson(syx5SaleArr.getString(i),
                                    LotteryGpInSale.class);
                            gpInSale.setType("Syx5");
                            syx5Sales.add(gpInSale);
                        }
                        for (int i = 0; i < k3SaleArr.length(); i++) {
                            gpInSale = new Gson().fromJson(k3SaleArr.getString(i),
                                    LotteryGpInSale.class);
                            gpInSale.setType("K3");
                            k3Sales.add(gpInSale);
                        }
                        return 10000;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        @Override
        protected void onPostExecute(Integer aLong) {
            super.onPostExecute(aLong);
            if (10000 == aLong) {
                // The new lists are swapped in by reference before the save task starts, so
                // saveData type 2 writes these lists. The adapter is refreshed only if the panel
                // is open.
                k3SaleList = k3Sales;
                syx5SaleList = syx5Sales;
                new SaveData2Db().executeOnExecutor(Executors.newCachedThreadPool(), "2", responseSign);
                if (lotteryState == 1) {
                    lotteryInSaleAdapter.setSales(k3SaleList);
                } else if (lotteryState == 2) {
                    lotteryInSaleAdapter.setSales(syx5SaleList);
                }
            }
        }
    }

    /**
     * description: 彩种
     */
    class GetLots extends AsyncTask<String, Integer, Integer> {
        /**
         * Uses the same 10000/10002 results as GetAppGpLotIds, but entries go straight into the
         * shared lotsList on the worker thread. An exception part way returns 10002, leaving only
         * the entries parsed so far in the list.
         */
        String responseSign = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall ac = Lottery.getLots();
                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        // The lotteries are parsed only when UsePool is false; otherwise the call
                        // reports failure. lotsList is replaced by the fetched entries.
                        if (!ac.UsePool) {
                            responseSign = ac.ResponseSign;
                            // Result is serialised back to JSON text and parsed as an array, then
                            // Gson reads each element string again into a Lots object.
                            String s = new Gson().toJson(ac.Result);
                            JSONArray result = new JSONArray(s);
                            Lots lots;
                            lotsList.clear();
                            for (int i = 0; i < result.length(); i++) {
                                lots = new Gson().fromJson(result.getString(i), Lots.class);
                                lotsList.add(lots);
                            }
                            return 10000;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        @Override
        protected void onPostExecute(Integer aLong) {
            super.onPostExecute(aLong);
            if (10000 == aLong) {
                if (lotteryState == 1) {
                    lotteryInSaleAdapter.setSales(k3SaleList);
                } else if (lotteryState == 2) {
                    lotteryInSaleAdapter.setSales(syx5SaleList);
                }
                // The null check skips the label updates once onDestroyView has unbound the views;
                // the save still runs.
                if (textLotteryFootBall != null) {
                    updateLotteryStates();
                }
                new SaveData2Db().executeOnExecutor(Executors.newCachedThreadPool(), "1", responseSign);
            }
        }
    }

    /**
     * description: 快讯轮灯展示
     */
    class GetImageNews extends AsyncTask<String, Integer, Integer> {
        /**
         * Checks UsePool before Error, unlike GetLots, but the outcome is the same: both checks
         * must pass for 10000. The entries replace the contents of imageInfos in place.
         */
        String responseSign = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall ac = News.getImageNews();
                if (ac != null) {
                    if (!ac.UsePool) {
                        if ("".equals(ac.Error)) {
                            responseSign = ac.ResponseSign;
                            String s = new Gson().toJson(ac.Result);
                            JSONArray result = new JSONArray(s);
                            ImageInfo imageInfo;
                            imageInfos.clear();
                            for (int i = 0; i < result.length(); i++) {
                                imageInfo = new Gson().fromJson(result.getString(i), ImageInfo.class);
                                imageInfos.add(imageInfo);
                            }
                            return 10000;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer == 10000) {
                // Only the carousel settings change here; with 5 banners the side buffer is 5 and
                // the position 10. The save runs even if the view is gone.
                if (viewFlow != null) {
                    viewFlow.setmSideBuffer(imageInfos.size());
                    viewFlow.setSelection(imageInfos.size() * 2);
                }
                new SaveData2Db().executeOnExecutor(Executors.newCachedThreadPool(), "0", responseSign);
            }
        }
    }

    /**
     * description: 保存数据到数据库
     */
    class SaveData2Db extends AsyncTask<String, Integer, Integer> {

        /**
         * params[0] is the type and params[1] the response sign, in the order the fetch tasks pass
         * them. Exceptions from saveData are printed, and the task always returns 0.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                saveData(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * description: 刷新
     */
    class RefreshState extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            // Sleeps 1800 ms off the main thread, then onPostExecute runs refresh on the main
            // thread; an interrupted sleep still leads to the refresh.
            try {
                Thread.sleep(1800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer aLong) {
            super.onPostExecute(aLong);
            refresh();
        }
    }
}
