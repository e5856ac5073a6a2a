/*
 * Lists the user's station messages in a swipe-to-refresh list, one page at a time. getMsgTask
 * fetches a page in the background; on the UI thread it replaces the list for page 1 or appends
 * for later pages, and enables "load more" only after a full page. Tapping a row expands it and
 * collapses all others. The first expansion of an unread message marks it read locally and starts
 * setStationTask to fetch it by id.
 */
package britenex.ydniu.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.MemberMsgAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.StationMsg;
import britenex.ydniu.http.User;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationMessages extends BaseActivity {

	private LinearLayout backLayout;
	private MemberMsgAdapter msgAdapter;

	private SwipeToLoadLayout swipeLayout;
	private ListView listView;
	/**
	 * Written by getMsgTask's background thread and read in handleResult on the UI thread; it is
	 * true when the last successful page had at least AppStr.pageSize rows.
	 */
	private boolean hasMore;

	/**
	 * Last page number whose rows are in msgList; only handleResult updates it.
	 */
	private int page = 1;
	private List<StationMsg> msgList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_membermsg);
		findViews();
		setupAdapter();
		setListeners();
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.swipe_target);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		TextView text_title = (TextView) findViewById(R.id.top_back_text);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		text_title.setText("站内信");
	}

	private void setupAdapter() {
		msgAdapter = new MemberMsgAdapter(this);
		listView.setAdapter(msgAdapter);
		// listview去掉分割线
		listView.setDivider(null);
		// The first load runs on a new cached thread pool, while later loads use
		// AsyncTask.execute.
		new getMsgTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{"0"});
	}

	private void setListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Load more stays off until a fetch reports a full page.
		swipeLayout.setLoadMoreEnabled(false);
		swipeLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				new getMsgTask().execute(new String[]{"0"});
				// The refresh indicator is stopped as soon as the task starts, not when its data
				// arrives.
				swipeLayout.setRefreshing(false);
			}
		});
		swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				new getMsgTask().execute(new String[]{"1"});
				swipeLayout.setLoadingMore(false);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// At most one row has state 1 (expanded). Tapping the expanded row collapses it,
				// and tapping another row expands it and collapses the rest.
				for (int i = 0; i < msgList.size(); i++) {
					if (i == position) {
						if (msgList.get(i).getState() == 1) {
							msgList.get(i).setState(0);
						}
						else {
							msgList.get(i).setState(1);
							// isRead is set before the request, so a row is requested only on its
							// first expansion even if the request fails.
							if (!msgList.get(i).isIsRead()) {
								int msgId = msgList.get(i).getId();
								msgList.get(i).setIsRead(true);
								new setStationTask().execute(new Integer[]{msgId});
							}
						}
					}
					else {
						msgList.get(i).setState(0);
					}
				}
				msgAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Params[0] "0" means reload from page 1, and any other value means the page after page.
	 */
	private class getMsgTask extends AsyncTask {

		String errorMessage = "";
		int reqPage;
		List<StationMsg> rows;

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchMessages((String[]) params);
		}

		@Override
		protected void onPostExecute(Object object) {
			handleResult((String) object);
		}

		protected String fetchMessages(String... params) {
			try {
				if ("0".equals(params[0])) {
					// page itself is changed only once the requested page's rows arrive.
					reqPage = 1;
				}
				else
					reqPage = page + 1;
				AppCall call = User.getMessageList(AppStr.pageSize, reqPage, true, true);
				if (call != null) {
					// An empty Error means success. Otherwise rows stay null, so handleResult
					// keeps the list and page as they were.
					if ("".equals(call.Error)) {
						Gson gson = new Gson();
						String jsonString = gson.toJson(call.Result);
						JSONObject jsonObject = new JSONObject(jsonString);
						JSONArray jsonArray = jsonObject.getJSONArray("Rows");
						List<StationMsg> parsed = new ArrayList<>();
						parsed.addAll(StationMsg.getStationList(jsonArray));
						rows = parsed;
						// For example, with pageSize rows returned, load more is enabled; with one
						// row fewer it is disabled.
						hasMore = jsonArray.length() >= AppStr.pageSize;
					}
					else
						errorMessage = call.Error;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return "10002";
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (rows != null) {
				page = reqPage;
				// The list is cleared for page 1 only, so "load more" appends
				// its rows.
				if (page == 1) msgList.clear();
				msgList.addAll(rows);
			}
			// Runs even when the fetch failed, using hasMore from the last successful fetch.
			swipeLayout.setLoadMoreEnabled(hasMore);
			// An empty result leaves whatever the adapter was showing before.
			if (msgList.size() > 0) {
				msgAdapter.setMessages(msgList);
			}
		}
	}

	/**
	 * 设置阅读过站内信
	 *
	 */
	private class setStationTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return markRead((Integer[]) params);
		}

		/**
		 * Returns "10000" when the call comes back with an empty Error, and null for no call, an
		 * error or an exception.
		 */
		protected String markRead(Integer... msgId) {// 成功返回10000, 否则返回null
			try {
				AppCall call = User.getMessageById(msgId[0]);
				if (call != null) {
					if ("".equals(call.Error))
						return "10000";
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
