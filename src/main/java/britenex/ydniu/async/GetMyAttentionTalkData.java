/*
 * Loads one page of talk entries for the logged-in user's id and pageIndex, then hands the kept
 * entries and the page size to the listener. The caller's talkList is shared and changed here: on
 * page 1 it is cleared. Also on page 1, the DAO cache under mid 8888 is replaced with the
 * non-empty page. Entries whose id already appears in talkList are removed from the returned list.
 * count keeps the page size from before that removal.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.db.dao.TalkInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.http.Talk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetMyAttentionTalkData   {
	public int pageIndex;
	public int pageSize;
	public List<TalkInfo> talkList;
	public OnGetData listener;
	public TalkInfoDao dao;

	public GetMyAttentionTalkData(int pageSize, int pageIndex, List<TalkInfo> talkList, TalkInfoDao dao,
			OnGetData listener) {
		super();
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.talkList = talkList;
		this.listener = listener;
		this.dao = dao;
		new GetMyAttentionTalkDataAsy().executeOnExecutor(Executors.newCachedThreadPool());
	}

	class GetMyAttentionTalkDataAsy extends AsyncTask<Void, Void, List<TalkInfo>> {
		int count;

		@Override
		protected List<TalkInfo> doInBackground(Void... arg0) {
			return fetchTalks(arg0);
		}

		@Override
		protected void onPostExecute(List<TalkInfo> result) {
			deliverResult(result);
		}

		protected List<TalkInfo> fetchTalks(Void... params) {

			List<TalkInfo> list = null;
			try {
				AppCall res = Talk.getMyAttentionTalkData(SoftApplication.userInfo.Id, pageIndex);
				String inte = null;
				if (res != null && "".equals(res.Error)) {
					// A Result that prints as "[]" counts as an empty page, so list stays null and
					// count stays 0.
					if (res.Result != null && !"[]".equals(res.Result.toString())) {
						Gson gson = new Gson();
						inte = gson.toJson(res.Result);
						JSONObject jsonObject = new JSONObject(inte);
						// Result must be an object with a "Rows" array; otherwise this throws and
						// the listener gets null.
						inte = jsonObject.getString("Rows");
						Type listType = new TypeToken<List<TalkInfo>>() {
						}.getType();
						list = gson.fromJson(inte, listType);
						if (pageIndex == 1) {
							// talkList is cleared here on the background thread, before the
							// listener runs, so the duplicate check below finds nothing on page 1.
							talkList.clear();
						}
						if (list != null && list.size() > 0) {
							if (pageIndex == 1) {
								// 8888 is the cache slot for followed talks
								dao.deleteByMid(8888);
								dao.saveAllWithMid(list,8888);
							}
						}
						if (list != null) {
							count = list.size();
						}
						if (talkList != null && talkList.size() > 0
								&& list != null && list.size() > 0) {
							// For example, if talkList holds ids 1 and 2 and the page has 2 and 3,
							// id 2 is removed. i then steps back so index 0 is checked again, and
							// the result is [3] with count 2.
							for (int i = 0; i < list.size(); i++) {
								TalkInfo talkInfo = list.get(i);
								for (TalkInfo talkInfo2 : talkList) {
									if (talkInfo.getId() == talkInfo2
											.getId()) {
										list.remove(talkInfo);
										i--;
										break;
									}
								}
							}
						}
					}

				}
			} catch (Exception e) {
				// The list becomes null, but count may already hold the page size.
				e.printStackTrace();
				list = null;
			}
			return list;
		}

		protected void deliverResult(List<TalkInfo> result) {
			super.onPostExecute(result);
			if (listener != null) {
				listener.onDataLoaded(result, count);
			}
		}
	}
	public interface OnGetData {
		void onDataLoaded(List<TalkInfo> list, int count);
	}
}
