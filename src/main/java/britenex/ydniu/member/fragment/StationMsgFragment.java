/*
 * Lists station messages in pages of AppStr.pageSize, with pull-to-refresh, load-more and a tap
 * that expands one message at a time. getMsgTask fetches a page on AsyncTask.SERIAL_EXECUTOR: "0"
 * resets to page 1 and "1" moves to the next page. Its onPostExecute replaces or appends msgList
 * and hands the list to the adapter. Tapping an unread message marks it read locally and sends its
 * id to the server with setStationTask.
 */
package britenex.ydniu.member.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.MemberMsgAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.StationMsg;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述: 站内信fragment</p>
 */
public class StationMsgFragment extends Fragment {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView listViewMsg;

    /**
     * 列表适配器
     */
    private MemberMsgAdapter adapter;
    /**
     * 消息列表
     */
    private List<StationMsg> msgList = new ArrayList<StationMsg>();
    /**
     * 当前页数
     */
    private int pageIndex = 1;
    /**
     * 是否还有下一页
     */
    private boolean hasMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View lotteryView = View.inflate(getContext(), R.layout.layout_membermsg, null);
        ButterKnife.bind(this, lotteryView);
        adapter = new MemberMsgAdapter(getContext());
        listViewMsg.setAdapter(adapter);
        listViewMsg.setDivider(null); //去掉listview 的分割线

        initListeners();

        // The first page loads as soon as the view is built.
        new getMsgTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");

        return lotteryView;
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        //默认关闭加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);

        //刷新.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new getMsgTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
                //结束刷新动画
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // "1" moves pageIndex on by one, and the animation stops without waiting for the
                // task.
                new getMsgTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "1");
                //结束加载更多动画
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        //列表点击事件，折叠邮件
        listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // State 1 is expanded and 0 is folded. Tapping the open message folds it; tapping
                // another one opens it and folds all the rest. For example, with 0 open, a tap on
                // 2 leaves only 2 open.
                for (int i = 0; i < msgList.size(); i++) {

                    if (i == position) {
                        if (msgList.get(i).getState() == 1) {
                            msgList.get(i).setState(0);
                        } else {
                            msgList.get(i).setState(1);

                            // The read flag is set locally before the request, so a later tap does
                            // not resend it even if the request fails.
                            if (!msgList.get(i).isIsRead()) { //判断是否读过
                                int id1 = msgList.get(i).getId();
                                msgList.get(i).setIsRead(true);
                                new setStationTask().execute(id1);
                            }
                        }
                    } else {
                        msgList.get(i).setState(0); //其余邮件都折叠
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The result ("10000" or null) is not used, because the task has no onPostExecute.
     */
    private class setStationTask extends AsyncTask<Integer, Void, String> {


        @Override
        protected String doInBackground(Integer... params) {
            try {
                AppCall call = User.getMessageById(params[0]);

                if (call != null && "".equals(call.Error)) {
                    return "10000";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 查询
     */
    private class getMsgTask extends AsyncTask<String, Void, String> {
        String errorMsg = "";
        /**
         * Stays null when no page arrived; both the pageIndex rollback and onPostExecute check it.
         */
        List<StationMsg> loaded;
        boolean firstPage;

        @Override
        protected String doInBackground(String... params) {

            try {
                if ("0".equals(params[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }

                AppCall c = User.getMessageList(AppStr.pageSize, pageIndex, true, true);

                if (c != null) {
                    if ("".equals(c.Error)) {
                        // The list is cleared for page 1 only, so a load-more page adds to
                        // the earlier messages.
                        firstPage = pageIndex == 1;

                        Gson gson = new Gson();
                        String information = gson.toJson(c.Result);
                        JSONObject jsonObject = new JSONObject(information);
                        JSONArray jsonArray = jsonObject.getJSONArray("Rows");

                        List<StationMsg> msgs = StationMsg.getStationList(jsonArray);
                        loaded = msgs;
                        // A full page of AppStr.pageSize rows keeps load-more on, and a shorter
                        // page turns it off.
                        hasMore = (jsonArray.length() < AppStr.pageSize ? false : true);
                    } else {
                        errorMsg = c.Error;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A page that did not arrive is asked for again by the next load-more.
            if (loaded == null && pageIndex > 1) pageIndex--;

            // The return value is always the same, so onPostExecute branches on loaded instead.
            return "10002";
        }

        /**
         * This overrides AsyncTask.onPostExecute(String) and runs on the UI thread after
         * doInBackground.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            if (loaded != null) {
                if (firstPage) msgList.clear();
                msgList.addAll(loaded);
            }
            // When the list is empty, the adapter is not called.
            if (msgList.size() > 0) {
                adapter.setMessages(msgList);
            }
        }
    }
}
