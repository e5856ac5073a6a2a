/*
 * Loads recharge channels for one recharge type. The constructor reads the cached rows from the
 * database, then starts a background fetch from the server. On a successful reply the fetch
 * empties the list and fills it with the parsed channels. The listener then gets the list in every
 * case, and that list still holds the cached rows if the fetch failed. Only after a success does a
 * second task replace the stored rows with the new list.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.GetChannelsListener;
import britenex.ydniu.db.dao.RechargeListDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.http.SystemServer;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class GetReChargeChannelsAsync {

	/**
	 * Shared by both tasks and handed to the listener; the empty initial list is replaced in the
	 * constructor.
	 */
	private List<RechargePay> channels = new ArrayList<RechargePay>();

	private GetChannelsListener channelsListener;

	private int rechargeType = 0;

	private RechargeListDao rechargeDao;

	public GetReChargeChannelsAsync(Context context, int rechargeType,
			GetChannelsListener channelsListener) {
		this.rechargeType = rechargeType;
		this.channelsListener = channelsListener;
		rechargeDao = new RechargeListDao(context);
		// Read before the fetch starts, so the fetch clears and refills this list rather than one
		// the database rows replace while it runs.
		channels = rechargeDao.findAll();
		new GetRechargeChannels().executeOnExecutor(Executors.newCachedThreadPool(),
				new String[]{""});
	}

	private class GetRechargeChannels extends AsyncTask {

		String error;

		@Override
		protected Object doInBackground(Object[] objects) {
			return fetchChannels((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object result) {
			notifyResult((Integer) result);
		}

		/**
		 * Succeeds only when the error text is empty, a result is present and UsePool is false;
		 * then each array element is parsed into a RechargePay and 10000 is returned. Any other
		 * reply or any exception returns 0 and leaves the list as it was.
		 */
		protected Integer fetchChannels(String... arg0) {
			try {
				AppCall call = SystemServer.getRechargeChannelsV2(rechargeType);

				if (null != call) {
					if ("".equals(call.Error) && (null != call.Result) && !call.UsePool) {
						channels.clear();
						Gson gson = new Gson();
						String result = gson.toJson(call.Result);
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {

							RechargePay rechargePay = new Gson().fromJson(
									array.getString(i), RechargePay.class);
							channels.add(rechargePay);

						}

						return 10000;
					}
					error = call.Error;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}

		protected void notifyResult(Integer result) {
			super.onPostExecute(result);
			channelsListener.onChannelsLoaded(channels);
			// Saving only on 10000 means the stored rows change only when fresh server data has
			// arrived.
			if (10000 == result) {
				new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
			}
		}
	}

	class Save2Db extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] objects) {
			return saveToDb((String[]) objects);
		}

		protected Integer saveToDb(String... arg0) {
			try {
				// Deleting comes first so the old rows are not kept beside the new list.
				rechargeDao.deleteAll();
				rechargeDao.saveAll(channels);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}
}
