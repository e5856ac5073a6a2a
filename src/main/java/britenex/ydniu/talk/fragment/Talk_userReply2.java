/*
 * A tab fragment that shows the replies to one talk in a ListView below a header row, with the
 * header left at the height its layout gives it. newInstance stores the talk id and clears the
 * reply list, both static and so shared by all instances. Becoming visible fetches page 1 on a
 * background task, and the load-more gesture fetches the next page. The task's result goes to the
 * adapter on the UI thread. Scrolls are reported to scrollTabHolder with this tab's position, and
 * adjustScroll aligns the list with the shared header.
 */
package britenex.ydniu.talk.fragment;

import android.annotation.SuppressLint;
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
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.adapter.TalkCenterAdapter;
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

public class Talk_userReply2 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener
{
	/**
	 * The background task fills this list and the UI thread passes it to the adapter. Every
	 * instance uses the same list.
	 */
	private static List<TalkInfo> replyList = new ArrayList<>();
	/**
	 * The last newInstance call sets this, and all tasks query it.
	 */
	private static String talkId = "";
	private static final String POSITION_KEY = "position";
	private View rootView;
	@Bind(R.id.swipe_target)
	ListView mListView;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	/**
	 * Page 1 after a "0" load, one more after any other load.
	 */
	private int pageIndex;
	private TalkCenterAdapter adapter;
	private int position;

	public static Fragment newInstance(int position , String talkId)
	{
		Talk_userReply2.talkId = talkId;
		replyList.clear();

		Talk_userReply2 f = new Talk_userReply2();
		Bundle b = new Bundle();
		b.putInt(POSITION_KEY , position);
		f.setArguments(b);

		return f;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			GetReplyTask getTalkTask = new GetReplyTask();
			getTalkTask.executeOnExecutor(Executors.newCachedThreadPool() , "0");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Depends on newInstance having set the arguments, because getArguments() is null
		// otherwise.
		position = getArguments().getInt(POSITION_KEY);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_list_publish , null);
		// Assigns mListView and swipeToLoadLayout, so it has to come first.
		ButterKnife.bind(this , rootView);
		adapter = new TalkCenterAdapter(rootView.getContext());

		// The list is passed as parent only to give the header layout params. The header is added
		// separately below.
		View viewHeader = inflater.inflate(R.layout.view_header_talk , mListView , false);
		mListView.addHeaderView(viewHeader);
		mListView.setAdapter(adapter);
		mListView.setDivider(null);

		// Load-more turns on only once a full page arrives. Refresh stays off.
		swipeToLoadLayout.setLoadMoreEnabled(false);
		swipeToLoadLayout.setRefreshEnabled(false);

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				GetReplyTask getTalkTask = new GetReplyTask();
				// Any value other than "0" advances pageIndex by one.
				getTalkTask.executeOnExecutor(Executors.newCachedThreadPool() , "1");
			}
		});

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		mListView.setOnScrollListener(this);
	}

	@Override
	public void adjustScroll(int scrollHeight)
	{
		// Height 0 while the header is already off screen leaves the list alone. Any other case
		// puts the first reply (position 1, after the header) scrollHeight pixels down from the
		// top.
		if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
			return;
		}
		mListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScrollStateChanged(AbsListView view , int scrollState)
	{
	}


	@Override
	public void onScroll(AbsListView view , int firstVisibleItem , int visibleItemCount , int totalItemCount)
	{
		if (scrollTabHolder != null) {
			scrollTabHolder.onScroll(view , firstVisibleItem , visibleItemCount , totalItemCount , position);
		}
	}

	class GetReplyTask extends AsyncTask<String , Integer , String>
	{
		/**
		 * Defaults to false, so any failed load disables load-more.
		 */
		boolean hasMore;

		@Override
		protected String doInBackground(String... loads)
		{
			return loadReplies(loads);
		}

		@Override
		protected void onPostExecute(String result)
		{
			handleResult(result);
		}

		protected String loadReplies(String... load)
		{
			String result = "";
			try {
				if ("0".equals(load[0]))
				{
					pageIndex = 1;
				}
				else
				{
					pageIndex++;
				}
				// Page size 10. A missing user info throws, and the catch turns that into "".
				AppCall rt = Talk.getTalkReplyByCode(talkId , 10 , pageIndex , SoftApplication.userInfo.Id + "");
				if(pageIndex == 1)
				{
					// Runs whether or not the request succeeded, so a failed refresh leaves the
					// list empty.
					replyList.clear();
				}
				if (rt != null && "".equals(rt.Error) && rt.Result != null)
				{
					Gson gson = new Gson();
					String s = gson.toJson(rt.Result);
					// Result is turned back into JSON text and parsed with org.json to reach
					// "Rows".
					JSONObject jo = new JSONObject(s);

					JSONArray ja = jo.getJSONArray("Rows");
					TalkReply.getListInfo(replyList ,ja);
					// Fewer than 10 rows means the last page was reached. Exactly 10 keeps
					// load-more on.
					if (ja.length() < 10)
					{
						hasMore = false;
					}
					else
					{
						hasMore = true;
					}

					// The list size as text on success, "101" on a bad response, "" after an
					// exception.
					result = replyList.size() + "";
				}
				else
				{
					result = "101";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = "";
			}

			return result;
		}

		protected void handleResult(String result)
		{
			// Has no effect, because AsyncTask's default onPostExecute is empty.
			super.onPostExecute(result);

			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
			swipeToLoadLayout.setLoadMoreEnabled(hasMore);

			// An empty result (exception) skips the adapter, while "101" still pushes the list.
			if (!"".equals(result))
			{
				adapter.setTalks(replyList);
			}
		}
	}
}
