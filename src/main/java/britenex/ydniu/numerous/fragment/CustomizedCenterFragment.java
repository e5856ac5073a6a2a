/*
 * Shows a paged list of follow entries: with Type 1 it fetches through User.getMyFollow, otherwise
 * through User.getFollowMe, 20 rows per page. Each GetData task loads a page into the shared beans
 * list off the UI thread. On the UI thread it then updates the empty view, stops the spinners,
 * enables pull-to-refresh and sets load-more from hasMore. Callers edit the list through refresh,
 * removeByIds and updateBean, each of which hands beans back to the adapter.
 */
package britenex.ydniu.numerous.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.adapter.CustomizedCenterAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CustomizedCenterBean;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class CustomizedCenterFragment extends Fragment {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Copied from the "Type" argument in onCreate; 1 selects getMyFollow, and any other value
     * selects getFollowMe.
     */
    int type;
    private CustomizedCenterAdapter adapter;
    int pageSize=20;
    /**
     * The 1-based page the next GetData requests. It is reset to 1 by refresh and by
     * pull-to-refresh, and incremented before each load-more.
     */
    int page=1;
    private boolean hasMore;
    /**
     * Owned by the fragment and also handed to the adapter; every task and every edit writes into
     * this one list.
     */
    List<CustomizedCenterBean> beans=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle. getInt gives 0 if "Type" is absent, which selects
        // getFollowMe.
        type=getArguments().getInt("Type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(getActivity()));
        llNoData.setVisibility(View.GONE);
        // Both gestures stay off until the first result arrives. showResult then turns refresh on,
        // and turns load-more on only after a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);

        adapter=new CustomizedCenterAdapter(getActivity(),type,beans);
        swipeTarget.setAdapter(adapter);
        new GetData().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                new GetData().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page advances before the request is made, so the task fetches the next page.
                page++;
                new GetData().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
            }
        });
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        llNoData.setVisibility(View.GONE);
    }

    public void refresh(){
        page = 1;
        new GetData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /**
     * Takes comma-separated numeric ids; "3,7" removes the bean with id 7, then the one with id 3.
     * The break is needed because continuing the for-each after removing from beans would throw
     * ConcurrentModificationException. A non-numeric id throws NumberFormatException, which ends
     * the removals early; the adapter is updated either way.
     */
    public void removeByIds(String ids) {
        try {
            String[] idList=ids.split(",");
            for (int i=idList.length-1;i>=0;i--){
                for (CustomizedCenterBean bean:beans){
                    if(Integer.parseInt(idList[i])==bean.getId()){
                        beans.remove(bean);
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        adapter.setData(beans);
    }

    class GetData extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchData((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Void) o);
        }

        /**
         * Always returns null; the outcome is carried in beans and hasMore. A failed call or an
         * exception leaves both unchanged.
         */
        protected Void fetchData(Void[] params) {
            try {
                AppCall appCall=null;
                if(type==1){
                   appCall= User.getMyFollow(pageSize,page) ;
                }else {
                    appCall= User.getFollowMe(pageSize,page);
                }
                if(appCall!=null&&"".equals(appCall.Error)
                        &&appCall.Result!=null){
                    Type reflect=new TypeToken<List<CustomizedCenterBean>>(){}.getType();
                    Gson gson=new Gson();
                    List<CustomizedCenterBean> orderBeanList= gson.fromJson(gson.toJson(appCall.Result),reflect);
                    // Page 1 replaces the list, also when it returns no rows.
                    if(page==1){
                        beans.clear();
                    }
                    if(orderBeanList!=null&&orderBeanList.size()>0){
                       beans.addAll(orderBeanList);
                    }
                    // 20 or more rows counts as a full page and keeps load-more on; 12 rows
                    // switches it off.
                    hasMore=orderBeanList!=null&&orderBeanList.size()>=pageSize;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The result argument is unused; beans holds the state read here.
         */
        protected void showResult(final Void result) {
            super.onPostExecute(result);

            if(beans.size()==0){
                llNoData.setVisibility(View.VISIBLE);
            }else {
                llNoData.setVisibility(View.GONE);
            }

            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);

            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

            adapter.setData(beans);
        }
    }

    /**
     * Replaces the entry with the same id in place. When none matches, the whole list is reloaded
     * from page 1.
     */
    public void updateBean(CustomizedCenterBean bean){
        int index=indexOfBean(bean);
        if(index!=-1){
            beans.set(index,bean);
            adapter.setData(beans);
        }else {
            refresh();
        }
    }

    /**
     * Linear search by id. It returns -1 for a null bean, an empty list or no match; for ids [4,
     * 9], a bean with id 9 gives 1.
     */
    public int indexOfBean(CustomizedCenterBean bean){
        if(bean==null){
            return -1;
        }
        if(beans==null||beans.size()==0){
            return -1;
        }
        for (int i=0;i<beans.size();i++){
            CustomizedCenterBean bean1=beans.get(i);
            if(bean1.getId()==bean.getId()){
                return i;
            }
        }
        return -1;
    }
}
