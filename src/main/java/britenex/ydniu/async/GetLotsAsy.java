/*
 * Fetches the lottery list in the background and passes it, with an error text, to an
 * OnGetLotListListener on the UI thread. The Result must be a JSON array, and each element is
 * mapped to a Lots entry. On success error stays null. A null response sets a fixed message, and a
 * server Error is passed through. An exception returns a null list with error still null, so
 * callers must check the list and not only the error.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.ydniu.async.interf.OnGetLotListListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Lots;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class GetLotsAsy {
	OnGetLotListListener listener;

	public GetLotsAsy(OnGetLotListListener listener) {
		super();
		this.listener = listener;
		new GetLots().executeOnExecutor(Executors.newCachedThreadPool());
	}

	class GetLots extends AsyncTask<Void, Void, List<Lots>> {
		String error;

		@Override
		protected List<Lots> doInBackground(Void... arg0) {
			return fetchLots(arg0);
		}

		@Override
		protected void onPostExecute(List<Lots> result) {
			deliverResult(result);
		}

		protected List<Lots> fetchLots(Void... params) {
			AppCall res;
			try {
				res = Lottery.getLots();
				if (res == null) {
					error = "暂无网络";
					return null;
				}
				// TextUtils.isEmpty treats null and "" alike. When Error is empty but Result is
				// null or prints as empty text, error becomes that empty Error and the list is
				// null.
				if (TextUtils.isEmpty(res.Error)) {
					if (res.Result == null||TextUtils.isEmpty(res.Result.toString())) {
						error = res.Error;
						return null;
					}
				} else {error = res.Error;
					return null;
				}
				List<Lots> list = new ArrayList<>();
				String inte;
				inte = new Gson().toJson(res.Result);
				JSONArray array1 = new JSONArray(inte);
				for (int i = 0; i < array1.length(); i++) {
					String str = array1.getString(i);
					Lots lots = new Gson().fromJson(str, Lots.class);
					list.add(lots);
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void deliverResult(List<Lots> result) {
			super.onPostExecute(result);
			if (listener != null) {
				listener.onGetLotList(result,error);
			}
		}
	}

}
