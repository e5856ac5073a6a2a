/*
 * Builds one page of draw results for a single lottery and day offset. The constructor inflates a
 * list with an empty-state view and starts GetDataFromDb, which shows rows cached in the local
 * database and then starts GetTrendTask. That task fetches the day's results with the last stored
 * sign. When results arrive, it replaces the list, rewrites the database rows, stores the raw
 * response and saves the new sign. Both tasks share issueList, which the adapter displays.
 */
package britenex.ydniu.opened;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.adapter.OpenK3OrSyX5Adapter;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.OpenListUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.db.dao.ChartJsonBeanDao;
import britenex.ydniu.db.dao.OpenChildObjDao;
import britenex.ydniu.entity.ChartJsonBean;
import britenex.ydniu.entity.Open_childObj;
import britenex.ydniu.http.Https;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenPager {
	
	int dayOffset;// day offset
	private List<Open_childObj> issueList = new ArrayList<>();
	RecyclerView recyclerView;
	View rootView;
	OpenK3OrSyX5Adapter adapter;
	View emptyView;
	OpenChildObjDao childObjDao;
	ChartJsonBeanDao chartJsonDao;
	Context context;
	int lotType;// 玩法id
	String lotStr;

	public OpenPager(Context context, int lotType, String lotStr, int dayOffset, OpenChildObjDao dao) {
		this.context = context;
		this.dayOffset = dayOffset;
		this.lotType = lotType;
		this.lotStr = lotStr;
		this.childObjDao = dao;
		this.chartJsonDao = new ChartJsonBeanDao(context);
		rootView = View.inflate(context, R.layout.open_pager, null);
		emptyView = rootView.findViewById(R.id.ll_no_data);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(context));
		adapter = new OpenK3OrSyX5Adapter(context);
		recyclerView.setAdapter(adapter);
		new GetDataFromDb().execute();
	}

	public View getView() {
		return rootView;
	}

	/**
	 * 从数据库获取历史数据
	 */
	class GetDataFromDb extends AsyncTask<Void, Void, List<Open_childObj>> {

		@Override
		protected List<Open_childObj> doInBackground(Void... params) {
			// Runs off the main thread. A null or empty result leaves the visibility of the list
			// and the empty view unchanged.
			return childObjDao.findByLotStrDay(lotStr, dayOffset);
		}

		@Override
		protected void onPostExecute(List<Open_childObj> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {
				issueList.addAll(result);
				adapter.setData(issueList);
				recyclerView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			// The network request starts only after the cached rows are shown, so old data stays
			// visible while it runs.
			new GetTrendTask().execute();
		}
	}

	/**
	 * 获取趋势图
	 */
	public class GetTrendTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean success = false;
			try {
				// The sign is kept in preferences per lottery and day and sent with the request.
				// For example, lotStr k with offset -1 gives the key OpenPagerk-1.
				String sign = PreferencesUtil.getString(context, OpenPager.class.getSimpleName() + lotStr + dayOffset);
				String playType = OpenListUtils.getPlayType(lotType);
				String key = UtilInstance.getInstance().formatPrefixed(dayOffset, lotStr, playType);
				String result = Https.fetchAppUpdateRaw(lotStr, playType, sign, "" + dayOffset);
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject != null) {
					JSONArray jsonArray2 = jsonObject.getJSONArray("datas");
					String signNew = jsonObject.getString("sign");
					// An empty datas array leaves issueList, the database and the stored sign
					// untouched, so the cached rows remain shown.
					if (jsonArray2.length() > 0) {
						
						issueList.clear();
						// Each entry is an array holding the issue and then the numbers. The loop
						// walks backwards so the last entry becomes index 0, which onPostExecute
						// passes to showOpenResult; entries a, b, c are stored as c, b, a.
						for (int j = jsonArray2.length() - 1; j >= 0; j--) {
							Open_childObj openObj = new Open_childObj();
							openObj.setLotStr(lotStr);
							openObj.setIssue(jsonArray2.getJSONArray(j).get(0).toString());
							if (dayOffset == 0) {// 只有今天的数据才保存时间
								openObj.setTimeSimple(FormatterUtils.getSimpleTime());
							}
							openObj.setLotNum(jsonArray2.getJSONArray(j).get(1).toString());
							issueList.add(openObj);
						}
						// 更新到数据库
						childObjDao.deleteByLotStrDay(lotStr, dayOffset);
						childObjDao.saveAllWithDay(issueList, dayOffset);

						// 保存最新请求结果到数据库
						ChartJsonBean chartJsonBean = new ChartJsonBean();
						// 保存最新的sign
						chartJsonBean.setSign(signNew);
						// 保存最新的JsonKey
						chartJsonBean.setJsonKey(key);
						if (dayOffset == 0) {// 只有今天的数据才保存时间
							chartJsonBean.setSimpleTime(FormatterUtils.getSimpleTime());
						}
						// 保存最新的Json字符
						chartJsonBean.setJsonValue(result);

						// 保存到数据库
						chartJsonDao.replace(chartJsonBean);

						// 保存最新的签名到偏好设置
						PreferencesUtil.saveString(context, OpenPager.class.getSimpleName() + lotStr + dayOffset, signNew);
						success = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception, such as a parse or network failure, yields false and keeps whatever
			// issueList already held.
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			adapter.setData(issueList);
			// 显示第一期,今日和昨天的
			if(null!=issueList&&issueList.size()>0){
				// Only the pages for today and yesterday report to the activity. context must be
				// the OpenList_K3 instance, or the cast throws.
				if(dayOffset == 0 || dayOffset == -1){
					((OpenList_K3)context).showOpenResult(issueList.get(0));
				}
				recyclerView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}else{
				recyclerView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
