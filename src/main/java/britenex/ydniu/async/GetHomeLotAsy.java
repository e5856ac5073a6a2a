/*
 * Loads home-page lottery entries in the background and passes them to an OnRefreshList listener
 * on the UI thread. The server Result is read as an array of arrays. Every inner element is mapped
 * to a LotHome, and all of them are flattened into one list in order. A null response or a
 * non-empty Error gives an empty list, and any parse exception gives null, so listeners must
 * handle both.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LotHome;
import britenex.ydniu.http.Index;
import britenex.ydniu.interf.OnRefreshList;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class GetHomeLotAsy {
	OnRefreshList listener;

	public GetHomeLotAsy(OnRefreshList listener) {
		super();
		this.listener = listener;
		new GetLot().executeOnExecutor(Executors.newCachedThreadPool());
	}

	private class GetLot extends AsyncTask<Object, Void, List<LotHome>> {
		@Override
		protected List<LotHome> doInBackground(Object... arg0) {
			return fetchLots(arg0);
		}

		@Override
		protected void onPostExecute(List<LotHome> result) {
			deliverResult(result);
		}

		protected List<LotHome> fetchLots(Object... params) {
			// This call sits outside the try, so anything it throws is not caught by the block
			// below.
			AppCall res = Index.getLot();
			List<LotHome> list;
			try {
				list = new ArrayList<>();
				if(res!=null&&"".equals(res.Error)){
					String inte;
					Gson gson = new Gson();
					inte = gson.toJson(res.Result);
					// For example, a Result of [[a,b],[c]] yields the list a, b, c.
					JSONArray array1 = new JSONArray(inte);
					for (int i = 0; i < array1.length(); i++) {
						JSONArray array = array1.getJSONArray(i);
						for (int k = 0; k < array.length(); k++) {
							String str = array.getString(k);
							LotHome lots = gson.fromJson(str, LotHome.class);
							list.add(lots);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return list;
		}

		protected void deliverResult(List<LotHome> result) {
			super.onPostExecute(result);
			if (listener != null) {
				listener.onRefresh(result);
			}
		}
	}

}
