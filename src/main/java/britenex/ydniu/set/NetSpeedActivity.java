/*
 * Measures network speed against a default server and each server in a fetched list, then shows
 * the results in a list. onCreate shows a loading dialog and starts GetServerList, which fills
 * serverList in the background. When that task finishes it starts NetSpeedTestStart, which adds
 * one NetSpeed to speedList for each test that succeeds. When the test task finishes, it clears
 * the static server overrides in AppStr, hides the dialog and hands the list to the adapter.
 */
package britenex.ydniu.set;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.NetSpeedAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NetSpeed;
import britenex.ydniu.http.SystemServer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class NetSpeedActivity extends BaseActivity {

	@Bind(R.id.top_back_text)
	TextView topBackText;
	@Bind(R.id.speed_recycle)
	RecyclerView speedRecycle;

	NetSpeedAdapter adapter;
	List<NetSpeed> speedList = new ArrayList<>();
	/**
	 * Each entry is the text of a JSON array. Element 0 is used as the server address and element
	 * 1 as the host, as read in runSpeedTests.
	 */
	List<String> serverList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed);
		ButterKnife.bind(this);
		topBackText.setText(getString(R.string.lineSpeed));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		speedRecycle.setLayoutManager(linearLayoutManager);
		adapter = new NetSpeedAdapter(this);
		speedRecycle.setAdapter(adapter);
		loadingDialog.show("正在进行网络测速...");
		loadingDialog.show();
		GetServerList getServerList = new GetServerList();
		getServerList.executeOnExecutor(Executors.newCachedThreadPool(), "");
	}

	@OnClick(R.id.top_ll_back)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
		}
	}

	/**
	 * Makes a start call and then an end call and returns the end call's Result as text. A null
	 * response or null Result at either step gives "", which callers treat as a failed test.
	 */
	private String getSpeedText() {
		AppCall start = SystemServer.startNetSpeedTest();
		if (start != null) {
			if (start.Result != null) {
				AppCall end = SystemServer.endNetSpeedTest();
				if (end != null) {
					if (end.Result != null) {
						return end.Result.toString();
					}
				}
			}
		}
		return "";
	}

	class NetSpeedTestStart extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			return runSpeedTests(strings);
		}

		@Override
		protected void onPostExecute(String s) {
			showResult(s);
		}

		/**
		 * The default entry is tested before any override is set, so it carries a speed but no
		 * host or address.
		 */
		protected String runSpeedTests(String... args) {
			try {
				NetSpeed netSpeed = new NetSpeed();
				//增加一个默认服务器信息
				if (!"".equals(getSpeedText())) {
					String speedContent = getSpeedText();
					if (!"".equals(speedContent)) {
						netSpeed.setSpeed(speedContent);
						speedList.add(netSpeed);
					}
				}
				// Any exception, such as from an entry that is not a two-element array, ends the
				// whole loop, and results gathered so far are kept. For entries A, B and C where B
				// is malformed, the default and A are listed and C is never tested.
				for (int i = 0; i < serverList.size(); i++) {
					JSONArray array = new JSONArray(serverList.get(i));
					NetSpeed speed = new NetSpeed();
					AppStr.hostHeaderOverride = array.getString(1);
					AppStr.serverUrlOverride = array.getString(0);
					speed.setHost(array.getString(1));
					speed.setNetIp(array.getString(0));
					if (!"".equals(getSpeedText())) {
						String speedContent = getSpeedText();
						if (!"".equals(speedContent)) {
							speed.setSpeed(speedContent);
							speedList.add(speed);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		protected void showResult(String status) {
			super.onPostExecute(status);
			loadingDialog.dismiss();
			AppStr.serverUrlOverride = "";
			AppStr.hostHeaderOverride = "";
			// If no test succeeded, the adapter is never given a list.
			if (speedList.size() > 0) {
				adapter.setSpeeds(speedList);
			}
		}
	}

	class GetServerList extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			return getServer(strings);
		}

		@Override
		protected void onPostExecute(String s) {
			showResult(s);
		}

		/**
		 * Gson turns Result back into JSON text so org.json can walk it. A Result that is not an
		 * array makes the JSONArray constructor throw, which leaves serverList empty. Each
		 * element, such as ["u","h"], is stored as its string form.
		 */
		protected String getServer(String... args) {
			try {
				AppCall call = SystemServer.getServerList();
				if (call != null) {
					if (call.Result != null) {
						Gson gson = new Gson();
						JSONArray jsonArray = new JSONArray(gson.toJson(call.Result));
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								serverList.add(jsonArray.getString(i));
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void showResult(String status) {
			super.onPostExecute(status);
			// Testing starts once the list request ends; with an empty list only the default
			// server is tested.
			NetSpeedTestStart netSpeedTestStart = new NetSpeedTestStart();
			netSpeedTestStart.executeOnExecutor(Executors.newCachedThreadPool(), "");

		}
	}
}
