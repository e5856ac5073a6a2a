/*
 * Shows the user's followed accounts in a three-column grid so that up to ten can be picked for an
 * @ mention, then opens either the publish screen or the detail screen. Loading runs in two
 * stages: GetDataFromDb first shows the locally cached list, then always starts GetFans. GetFans
 * fetches page one from the server, rewrites the cache and replaces the list. Later pages come
 * from pull-to-load-more and are appended. The selection lives in the select flags of the static
 * atUserList, and selectedCount is kept in step with it on the UI thread.
 */
package britenex.ydniu.talk;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.db.dao.AttentionDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.adapter.AtUserAdapter;
import britenex.ydniu.talk.publish.PublishedActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * @ 用户界面
 */
public class Talk_atUser extends BaseActivity {

	private AtUserAdapter atUserAdapter;
	/**
	 * Static, so the list and its select flags outlive this activity instance; the confirm intents
	 * carry only a type, not the selection.
	 */
	public static List<attention_class> atUserList = new ArrayList<attention_class>();
	@Bind(R.id.swipe_target) RecyclerView listView;
	@Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout; 
	@Bind(R.id.top_uc_title)TextView text_title;
	private AttentionDao attentionDao;
	
	/**
	 * Rows per server page; a page returning at least this many rows counts as having more to
	 * follow, so 21 rows enables load more while 20 disables it.
	 */
	private int pageSize = 21;
	private int fansSource = 0;
	/**
	 * The last page merged into the list, updated only on success in onFansLoaded, so a failed
	 * load more asks for the same next page again.
	 */
	private int fansPage = 1;
	private int selectedCount = 0;
	private int openType = 0;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_atuser);
		loadingDialog.show();
		attentionDao = new AttentionDao(Talk_atUser.this);
		ButterKnife.bind(this);
		setupList();
		loadData();
		// openType is read only in onClick, so reading it after the loads have started does not
		// affect them.
		readIntentType();
	}
	
	private void readIntentType(){
		if(getIntent().getExtras() != null){
			openType = getIntent().getExtras().getInt("Type");
		}
	}

	private void setupList(){
		atUserAdapter = new AtUserAdapter(this);
		listView.setLayoutManager(new GridLayoutManager(this, 3));
		listView.setAdapter(atUserAdapter);
		atUserAdapter.setOnItemClickListener(new AtUserAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if(atUserList.get(position).isSelect()){//已经选中的，点击后，取消
					atUserList.get(position).setSelect(false);
					selectedCount -= 1;
				}else{
					// Selecting is blocked once ten items are chosen; deselecting always works and
					// frees a slot.
					if(selectedCount < 10){ 
						selectedCount += 1;
						atUserList.get(position).setSelect(true);
					}else {
						Toast.makeText(Talk_atUser.this, "最多@10个", Toast.LENGTH_SHORT).show();
					}
				}
				atUserAdapter.notifyItemChanged(position);
			}
		});
		
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// An empty argument means page 1, which clears the list and the selection when it
				// succeeds.
				new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), new String[] {""});
			}
		});

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), new String[] {"2"});
			}
		});
		// Both gestures stay off until the first GetFans finishes; it then enables refresh and
		// sets load more from hasMore.
		swipeToLoadLayout.setRefreshEnabled(false);
		swipeToLoadLayout.setLoadMoreEnabled(false);
	}
	
	@OnClick({R.id.top_uc_return, R.id.atUser_confirm})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) { 
		case R.id.top_uc_return:
			Talk_atUser.this.finish();
			break;
		case R.id.atUser_confirm:
			// Type 1 leads to PublishedActivity; any other value, including the default 0 when no
			// extras were passed, leads to TalkDetail.
			if(openType == 1){
				intent = new Intent(this, PublishedActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}else {
				intent = new Intent(this, TalkDetail.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
			break;
		default:
			break;
	}}
	/**
	 * 加载数据
	 */
	private void loadData() {
		text_title.setText("我的关注");
		new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 获取本地关注信息
	 */
	private class GetDataFromDb extends AsyncTask<Void, Void, List<attention_class>> {

		@Override
		protected List<attention_class> doInBackground(Void... params) {
			// Reads cached rows for the current user and fansSource, the same keys GetFans uses
			// when it rewrites the cache.
			return attentionDao.queryByTypeAndKey(SoftApplication.userInfo.Code, fansSource);
		}

		@Override
		protected void onPostExecute(List<attention_class> time) {
			onDbLoaded(time);
		}

		protected void onDbLoaded(List<attention_class> time) {
			super.onPostExecute(time);
			// A null or empty cache leaves the list and the loading dialog as they are; the
			// network fetch below runs either way and dismisses the dialog when it ends.
			if (time != null && time.size() > 0) {
				atUserList.clear();
				atUserList.addAll(time);
				atUserAdapter.setAttentionList(atUserList);
				if (time.size() >= pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				loadingDialog.dismiss();
			}
			new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), new String[] {""});

		}
	}
	
	/**
	 * 获取网络关注信息
	 */
	class GetFans extends AsyncTask<String, Void, String> {
		int rowCount = 0;
		int page = 1;
		List<attention_class> rows = new ArrayList<attention_class>();

		@Override
		protected String doInBackground(String... params) {
			return fetchFans(params);
		}

		@Override
		protected void onPostExecute(String time) {
			onFansLoaded(time);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String fetchFans(String... params) {
			String result = "00";
			try {
				// Any non-empty argument means the next page, so the value passed by load more
				// matters only in being non-empty; page becomes fansPage + 1, for example 2 after
				// the first page.
				if ("".equals(params[0])) {
					page = 1;
				} else {
					page = fansPage + 1;
				}
				AppCall appCall = null;
				if(fansSource == 0){
					appCall = Talk.getAtTheyUnCheckLogin(SoftApplication.userInfo.Code, pageSize, page, SoftApplication.userInfo.Id + "");
				}else{
					appCall = Talk.getAtUserUnCheckLogin(SoftApplication.userInfo.Code, pageSize, page, SoftApplication.userInfo.Id + "");
				}
				if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
					Gson gson = new Gson();
					String listJson = gson.toJson(appCall.Result);
					JSONObject jsonObject = new JSONObject(listJson);
					JSONArray jsonArray = jsonObject.getJSONArray("Rows");
					for (int i = 0; i < jsonArray.length(); i++) {
						attention_class attention = gson.fromJson(jsonArray.getJSONObject(i).toString(),attention_class.class);
						rows.add(attention);
					}
					// Only a non-empty first page replaces the local cache, so a failed or empty
					// refresh keeps the rows cached before.
					if (page == 1 && rows.size() > 0) {
						attentionDao.deleteByTypeAndKey(SoftApplication.userInfo.Code, fansSource);
						attentionDao.saveAll(SoftApplication.userInfo.Code, fansSource, rows);
					}
					rowCount = jsonArray.length();
					if (rowCount >= pageSize) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					// On success the result is the row count as text, which can be 0; 00 means no
					// usable reply and 01 an exception, and onFansLoaded tells these apart.
					result = rows.size() + "";
				}
			
			} catch (Exception e) {
				e.printStackTrace();
				result = "01";
			}
			return result;
		}
		
		protected void onFansLoaded(String result) {
			super.onPostExecute(result);
			if (!"00".equals(result) && !"01".equals(result)) {
				fansPage = page;
				// A successful first page, even an empty one, clears the list and resets
				// selectedCount before appending.
				if (fansPage == 1) {
					atUserList.clear();
					selectedCount = 0;
				}
				atUserList.addAll(rows);
				atUserAdapter.setAttentionList(atUserList);
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
			swipeToLoadLayout.setRefreshEnabled(true);
			swipeToLoadLayout.setLoadMoreEnabled(hasMore);
		}

	 }

}
