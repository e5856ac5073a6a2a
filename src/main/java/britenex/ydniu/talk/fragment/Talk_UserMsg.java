/*
 * A tab page that lists Talk_Reply items for the signed-in user's Id, fetched from the server page
 * by page and shown under a header view in a ListView. Becoming visible starts a refresh of page
 * 1, and the load-more gesture asks for the next page. Both run a GetTalkDataTask on AsyncTask's
 * serial executor, so loads run one after another. The worker thread merges new rows into
 * replyList and skips any that are already present. onPostExecute then hands the list to the
 * adapter. Scroll events are passed to the tab holder together with this page's position.
 */
package britenex.ydniu.talk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Talk_Reply;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.adapter.Talk_user_replyAdapter;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Talk_UserMsg extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {
    private static final String POSITION_KEY = "position";
    @Bind(R.id.swipe_target)
    ListView mListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Talk_user_replyAdapter adapter;
    private int position;
    /**
     * The page last requested, starting at 1. It is changed only in loadData.
     */
    private int pageIndex;
    /**
     * Static, so one list is shared by every Talk_UserMsg instance and outlives each fragment. It
     * is cleared only when page 1 loads successfully.
     */
    private static List<Talk_Reply> replyList = new ArrayList<>();
    /**
     * Set on the worker thread from the size of the last good page and read in showResult. A page
     * of 10 or more rows counts as having more.
     */
    private boolean hasMore;

    /**
     * The position is stored in the arguments Bundle so that onCreate can read it back after the
     * fragment is re-created.
     */
    public static Fragment newInstance(int position) {
        Talk_UserMsg talkPublish = new Talk_UserMsg();
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY, position);
        talkPublish.setArguments(b);
        return talkPublish;
    }


    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // This can fire before the view exists. showResult then returns early, but replyList is
        // still filled.
        if (isFragmentVisible) {
            // 刷新数据
            new GetTalkDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(POSITION_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_publish,
                container, false);
        // Binding must come first, because the header inflate below uses mListView as its parent.
        ButterKnife.bind(this, view);
        adapter = new Talk_user_replyAdapter(view.getContext());
        // Inflating against mListView without attaching gives the header ListView layout params.
        // addHeaderView makes it item 0, ahead of the adapter rows.
        View headerView=inflater.inflate(R.layout.view_header_talk,mListView,false);
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetTalkDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "1");
            }
        });

        // Pull-to-refresh is off, and load-more starts off. showResult turns load-more on once a
        // page reports more rows.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setOnScrollListener(this);
    }


    @Override
    public void adjustScroll(int scrollY) {
        // If the caller asks for the top (scrollY 0) but the header is already scrolled away, the
        // list stays where it is. Otherwise position 1, the first row after the header, is placed
        // scrollY pixels from the top. For example, scrollY 120 puts that row 120 px down.
        if (scrollY == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        mListView.setSelectionFromTop(1, scrollY);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // scrollTabHolder is inherited and may be unset. position tells the holder which tab
        // scrolled.
        if (null != scrollTabHolder) {
            scrollTabHolder.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class GetTalkDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return loadData(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so views may be touched in showResult.
            showResult(result);
        }

        /**
         * Runs on a worker thread. Param "0" resets to page 1, and any other value moves to the
         * next page. A failed load-more moves pageIndex back, so the same page is asked again.
         */
        protected String loadData(String... params) {
            String result = "";
            if ("0".equals(params[0])) {
                pageIndex = 1;
            } else pageIndex++;
            try {
                // SoftApplication.userInfo must be set before any load, since its Id is read here.
                AppCall ac = Talk.getNoticesNew(SoftApplication.userInfo.Id, pageIndex);
                // Success means a non-null response with an empty Error string. Anything else
                // leaves result empty.
                if (ac != null && "".equals(ac.Error)) {
                    // Clearing only after a good response keeps the old rows when a refresh fails.
                    if(pageIndex ==1){
                        replyList.clear();
                    }
                    // Result is serialised back to JSON to read its Rows array, and the same
                    // string is also written to storage.
                    String jsonStr = new Gson().toJson(ac.Result);
                    FilesUtils.saveJsonToStorage(jsonStr);
                    JSONObject js = new JSONObject(jsonStr);
                    JSONArray ja = js.getJSONArray("Rows");
                    // For example, 10 rows gives true and 7 gives false.
                    hasMore = ja.length() >= 10;
                    for (int i = 0; i < ja.length(); i++) {
                        Talk_Reply talk_reply = new Gson().fromJson(ja.getString(i),Talk_Reply.class);
                        boolean isExit = false;
                        // A row is skipped if any stored reply has the same id or matches it field
                        // by field. The scan is linear, so each page costs rows times list size
                        // checks.
                        for(Talk_Reply temp : replyList){
                            if(talk_reply.getId()==temp.getId()){
                                isExit=true;
                                break;
                            }
                            if(isSameReply(talk_reply,temp)){
                                isExit=true;
                                break;
                            }
                        }
                        if(!isExit){
                            replyList.add(talk_reply);
                        }
                    }
                    result = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("".equals(result) && !"0".equals(params[0])) pageIndex--;

            return result;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // The view may be destroyed or not yet created when the task ends. Nothing on screen
            // is touched then.
            if (swipeToLoadLayout == null || adapter == null) {
                return;
            }
            swipeToLoadLayout.setLoadingMore(false);
            // Stops the spinner and allows further loading only when the last good page had at
            // least 10 rows.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

            // On failure the adapter keeps the data it already has.
            if (!"".equals(result)) {
                adapter.setReplies(replyList);
            }

        }
    }

    /**
     * Returns true only when both replies are non-null and all eight fields match. A null value
     * from a reply1 getter that is compared with equals throws inside the try and yields false.
     */
    public boolean isSameReply(Talk_Reply reply1,Talk_Reply reply2){
        boolean isTrue = false;
        if(reply1!=null&&reply2!=null){
            try {
                if(reply1.getInitTime().equals(reply2.getInitTime())&&
                        reply1.getTalkContent().equals(reply2.getTalkContent())&&
                        reply1.getMsgContent().equals(reply2.getMsgContent())&&
                        reply1.getMsgUserName().equals(reply2.getMsgUserName())&&
                        reply1.getSenderUserId()==reply2.getSenderUserId()&&
                        reply1.getSendUserFaceCode().equals(reply2.getSendUserFaceCode())&&
                        reply1.getSenderUserName().equals(reply2.getSenderUserName())&&
                        reply1.getSenderMsgContent().equals(reply2.getSenderMsgContent())

                        ){
                    isTrue = true;
                    return isTrue;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return isTrue;
    }
}
