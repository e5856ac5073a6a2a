/*
 * A tab fragment that lists the replies to one talk in a ListView with a header row, inside a
 * swipe layout used only for loading more. Either factory method stores the talk id and clears the
 * reply list, which are both static and so shared by every instance. Whenever the tab becomes
 * visible, a GetReplyTask fetches page 1 in the background. The load-more gesture fetches the next
 * page. onPostExecute then hands the shared list to the adapter. Scroll events go to
 * scrollTabHolder, tagged with this tab's position, and adjustScroll lines the list up with the
 * shared header.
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

public class Talk_userReply extends ScrollTabHolderFragment implements AbsListView.OnScrollListener
{
	/**
	 * Filled by TalkReply.getListInfo on a background thread and handed to the adapter on the UI
	 * thread.
	 */
	private static List<TalkInfo> replyList = new ArrayList<>();
	/**
	 * The most recent factory call sets this, and every later task requests replies for that talk.
	 */
	private static String talkId = "";
	private static final String POSITION_KEY = "position";
	private View rootView;
	@Bind(R.id.swipe_target)
	ListView mListView;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	/**
	 * A "0" load resets this to 1, and any other load adds one, so it always holds the last page
	 * requested.
	 */
	private int pageIndex;
	private TalkCenterAdapter adapter;
	private int position;
	/**
	 * Comes from the "param1" argument. It is 0 for fragments built through newInstance, because
	 * Bundle.getInt returns 0 for a missing key.
	 */
	public int headerHeight;

	public static Fragment newInstance(int position , String talkId)
	{
		Talk_userReply.talkId = talkId;
		replyList.clear();
		Talk_userReply f = new Talk_userReply();
		Bundle b = new Bundle();
		b.putInt(POSITION_KEY , position);
		f.setArguments(b);

		return f;
	}

	/**
	 * Same as newInstance, but the header row is forced to headerHeight pixels, for example to
	 * match the height of a shared header over the tabs.
	 */
	public static Fragment newInstanceWithHeader(int position , String talkId , int headerHeight)
	{
		Talk_userReply.talkId = talkId;
		replyList.clear();
		Talk_userReply f = new Talk_userReply();
		Bundle b = new Bundle();
		// header height; 0 keeps the layout's own height
		b.putInt("param1" , headerHeight);
		b.putInt(POSITION_KEY , position);
		f.setArguments(b);

		return f;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the tab becomes visible, page 1 is fetched again and the list is rebuilt from
		// scratch.
		if (isVisibleToUser) {
			GetReplyTask getTalkTask = new GetReplyTask();
			getTalkTask.executeOnExecutor(Executors.newCachedThreadPool() , "0");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Needs the arguments set by a factory method. getArguments() is null for a fragment built
		// any other way.
		position = getArguments().getInt(POSITION_KEY);
		headerHeight = getArguments().getInt("param1");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_list_publish , null);
		// Must run before mListView or swipeToLoadLayout is used below, because it assigns both.
		ButterKnife.bind(this , rootView);
		adapter = new TalkCenterAdapter(rootView.getContext());

		// Passing the list as parent with attach=false gives the header layout params, which the
		// height override below relies on.
		View viewHeader = inflater.inflate(R.layout.view_header_talk , mListView , false);
		if(headerHeight != 0)
		{
			viewHeader.getLayoutParams().height = headerHeight;
			viewHeader.requestLayout();
		}
		// The header takes list position 0, so the first reply is at position 1.
		mListView.addHeaderView(viewHeader);
		mListView.setAdapter(adapter);
		mListView.setDivider(null);


		// Load-more stays off until a result returns a full page, and pull-to-refresh is never
		// turned on here.
		swipeToLoadLayout.setLoadMoreEnabled(false);
		swipeToLoadLayout.setRefreshEnabled(false);

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				GetReplyTask getTalkTask = new GetReplyTask();
				// "1" tells loadReplies to move on to the next page instead of resetting to page
				// 1.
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
		// With height 0 and the header already scrolled away (first visible position 1 or more),
		// the list keeps its place. Otherwise the first reply is placed scrollHeight pixels from
		// the top.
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
		 * Stays false unless a successful response sets it, so a failed or thrown load turns
		 * load-more off.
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
				// Asks for 10 rows per page. A null SoftApplication.userInfo throws here and ends
				// up in the catch, which returns "".
				AppCall rt = Talk.getTalkReplyByCode(talkId , 10 , pageIndex , SoftApplication.userInfo.Id + "");
				if(pageIndex == 1)
				{
					// Clearing after the request means a failed page-1 load still empties the
					// list.
					replyList.clear();
				}
				if (rt != null && "".equals(rt.Error) && rt.Result != null)
				{
					Gson gson = new Gson();
					// Gson turns Result back into JSON text so that org.json can read its "Rows"
					// array.
					String s = gson.toJson(rt.Result);
					JSONObject jo = new JSONObject(s);

					JSONArray ja = jo.getJSONArray("Rows");
					TalkReply.getListInfo(replyList ,ja);
					// A short page ends paging. For example, 7 rows gives false. A full 10 rows
					// gives true, even if the next page turns out to be empty.
					if (ja.length() < 10)
					{
						hasMore = false;
					}
					else
					{
						hasMore = true;
					}

					// A successful load returns the list size as text. "101" marks a failed
					// response, and "" marks an exception.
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
			// AsyncTask's own onPostExecute does nothing, so this call has no effect.
			super.onPostExecute(result);

			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
			swipeToLoadLayout.setLoadMoreEnabled(hasMore);

			// Only an exception skips the refresh. "101" still refreshes, showing the list as it
			// is, possibly just cleared.
			if (!"".equals(result))
			{
				adapter.setTalks(replyList);
			}
		}
	}
}
