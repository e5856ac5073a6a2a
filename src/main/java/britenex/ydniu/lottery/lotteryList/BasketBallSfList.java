/*
 * Builds and submits a basketball win/lose bet slip for lottery 73. The matches come from the
 * win/lose picks in the static Lottery_BasketBall.app_selectedMatches and are copied into the
 * static selectedMatches list of maps, which the adapter shows and edits in place. Each change
 * re-runs the same chain: refreshList recomputes the single-match flag and per-match pick counts,
 * setupPlayWays picks the pass-type names from PlayWays, and updateTotals fills in bet count,
 * money and the bonus range through ParlayCalculate. The selection is then encoded by
 * buildLotteryNumber and either sent to NumerousOrder or bought through Lottery.newBuy in
 * CommitTask.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.ParlayCalculate;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.config.PlayWays;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.numerous.NumerousOrder;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class BasketBallSfList extends BaseActivity {
	/**
	 * True only when every match with at least one selected result allows single-match play; set
	 * by updateDgFlags and read by setupPlayWays.
	 */
	private boolean allHaveDg;
	private LinearLayout backLayout;
	private TextView titleText;
	private LinearLayout bottomLayout;
	private TextView confirmText;
	private TextView coBuyText;
	private EditText multipleEdit;
	private TextView expectBonusText;
	private TextView investNumText;
	private TextView moneyText;
	private TextView multipleText;
	private LinearLayout multipleLayout;
	private LinearLayout multipleLeftLayout;
	private LinearLayout multipleRightLayout;
	private TextView optionText;
	private LinearLayout playWayLayout;
	private PopupWindow multiplePopup;
	private PopupWindow playWayPopup;
	private String[] playWayNames;
	/**
	 * Checked state of each entry in playWayNames, index for index; the pass-type popup works on
	 * this same array.
	 */
	private boolean[] playSelected;
	private String[] playTips;
	private boolean[] playDisabled;
	private String playName;
	private TextView playWayText;
	/**
	 * Static, so its contents outlive this activity; it is cleared and refilled by
	 * buildSelectedMatches and cleared after a successful purchase.
	 */
	public static List<Map<String, Object>> selectedMatches = new ArrayList<Map<String, Object>>();
	private ListView listView;
	public ProgressDialog progressDialog;
	DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	/**
	 * Match count taken from the "GamesNumber" extra and lowered by one on each removal; the
	 * deletion and deselection rules check this count, not selectedMatches.size().
	 */
	private int selectedCount = 0;
	/**
	 * One entry per match in selectedMatches, holding 0, 1 or 2 selected results; rebuilt by
	 * updateDgFlags and passed to calculateBetCount.
	 */
	private ArrayList<Integer> selectionCounts = new ArrayList<Integer>();
	private ArrayList<Integer> selectionFlags = new ArrayList<Integer>();
	private ParlayCalculate parlayCalculator = new ParlayCalculate();
	/**
	 * Scratch map that buildSelectedMatches fills for each match before adding it to the list.
	 */
	public Map<String, Object> currentMatch = null;
	private String issueName = "";
	listAdapter adapter = null;
	/**
	 * Assigned 73 in readIntent and sent with both the purchase and the co-buy data.
	 */
	private int lotteryId;
	/**
	 * Text from the pay-password dialog, passed on to Lottery.newBuy.
	 */
	String commitMessage="";
	private List<String> selectedPlayWays = new ArrayList<String>();
	/**
	 * Both values come from the confirm dialog's onConfirm and are passed unchanged to
	 * Lottery.newBuy.
	 */
	boolean betCheckFlag = true;
	int betMode = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jczq_listnumber_hhtz);

		// setContentView must run before findViews, and readIntent needs the views and listeners
		// in place because it fills the list and the totals.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		findViews();
		setListeners();
		readIntent();
	}
	/**
	 * Without extras the list is not rebuilt and keeps whatever the static selectedMatches already
	 * held, and selectedCount stays 0.
	 */
	private void readIntent() {
		lotteryId = 73 ;
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			int i = bundle.getInt("playWay");
			// Runs before refreshList so the adapter and updateDgFlags see the new matches.
			buildSelectedMatches();
			playName = bundle.getString("playName");
			// The count comes as a string; when it is missing selectedCount stays 0, and
			// setupPlayWays then falls back to passTypeNames[0].
			String count = bundle.getString("GamesNumber");
			if (count != null) {
				selectedCount = Integer.parseInt(count);
			}
			issueName = bundle.getString("IssueName");
		}
		// Type 0 creates the adapter and also sets allHaveDg, which setupPlayWays reads next.
		refreshList(0);
		setupPlayWays();
		updateTotals(selectedPlayWays);
		titleText.setText(playName);
	}
	/**
	 * Copies each match that has win or lose selected into a map keyed by the names the adapter,
	 * updateBonus and buildLotteryNumber read; matches with neither selected are skipped.
	 */
	private void buildSelectedMatches() {
		selectedMatches.clear();
		for (Iterator<MatchParent> iterator = Lottery_BasketBall.app_selectedMatches.iterator(); iterator
				.hasNext();) {
			MatchParent matchParent = (MatchParent) iterator.next();
			for (Iterator<Match> iterator1 = matchParent.getChildItems().iterator(); iterator1.hasNext();) {
				Match match = (Match) iterator1.next();
				if(!(match.isWinSelected() || match.isLoseSelected())){
					continue;	
				}
				currentMatch = new HashMap<String, Object>();
				currentMatch.put("MatchID", match.getId());
				currentMatch.put("MainTeam", match.getHostName());
				currentMatch.put("IssueName", match.getIssueName());
				currentMatch.put("GuestTeam", match.getGuestName());
				currentMatch.put("StopSellTime", match.getStopSellTime());
				currentMatch.put("MatchNumber", match.getMatchNumber());
				currentMatch.put("winFlag", match.isWinSelected());
				currentMatch.put("loseFlag", match.isLoseSelected());
				// When the odds cannot be parsed the map has no win, lose, max or minSp entries.
				String spArray[] = parseSpValues(match.getBetSps());
				if (spArray != null) {
					currentMatch.put("win", spArray[0]);
					currentMatch.put("lose", spArray[1]);
					currentMatch.put(
							"max",
							calcOdds(match.isWinSelected(), match.isLoseSelected(), 
									Double.parseDouble(spArray[0]), Double.parseDouble(spArray[1]),
									1));
					currentMatch.put(
							"minSp",
							calcOdds(match.isWinSelected(), match.isLoseSelected(), 
									Double.parseDouble(spArray[0]), Double.parseDouble(spArray[1]),
									-1));
				}
				boolean match_hasDG = false;
				
				// The match allows single-match play unless its stop list contains play id "7301".
				if (match.getDgStopPlayIds().contains("7301")) {

					match_hasDG = false;
				} else {
					match_hasDG = true;
				}
				currentMatch.put("HasDg", match_hasDG);
				selectedMatches.add(currentMatch);
			}
		}
	}
	/**
	 * Reads the "7301" entry of the odds JSON as text, strips the brackets and splits on commas,
	 * so "[1.50,2.40]" becomes {"1.50", "2.40"}; any parse error returns null.
	 */
	private String[] parseSpValues(String s) {
		String jsonStr = s;
		JSONObject json = null;
		String[] betSps = null;
		try {
			json = new JSONObject(jsonStr);
			betSps = json.getString("7301").replace("[", "").replace("]", "").split(",");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return betSps;
	}
	// Returns the higher (i == 1) or lower (i == -1) odds of the selected results;
	// the lose odds are returned when the win result is not selected.
	private double calcOdds(boolean flag1, boolean flag2, double d, double d1, int i) { 
		double result = d1;
		if(flag1){
			if (!flag2) {
				result = d;
			} else if (i == -1) {
				// With both results selected and odds 1.50 and 2.40, i == -1 gives 1.50 and i == 1
				// gives 2.40.
				result = d > d1 ? d1 : d;
			} else {
				result = d > d1 ? d : d1;
			}
		}
	   
		return result;
	}
	private void findViews() {
		multipleLayout = (LinearLayout) findViewById(R.id.layout_multiple);
		listView = (ListView) findViewById(R.id.listNumber_list);
		playWayText = (TextView) findViewById(R.id.text_spn_playWay);
		bottomLayout = (LinearLayout) findViewById(R.id.match_layout_bottom);
		multipleText = (TextView) findViewById(R.id.text_scheme_multiple);
		investNumText = (TextView) findViewById(R.id.list_number_Txt_InvestNum);
		moneyText = (TextView) findViewById(R.id.Txt_CountMoney);
		multipleLeftLayout = (LinearLayout) findViewById(R.id.txt_multipleLeft);
		multipleRightLayout = (LinearLayout) findViewById(R.id.list_Txt_multipleRight);
		multipleEdit = (EditText) findViewById(R.id.list_Edt_multiple);
		// Shows the minus button, the multiple field and the plus button.
		for (View v : new View[] {multipleLeftLayout, multipleEdit, multipleRightLayout}) v.setVisibility(View.VISIBLE);
		confirmText = (TextView) findViewById(R.id.list_txt_Confirm);
		coBuyText = (TextView) findViewById(R.id.text_coBuy);
		expectBonusText = (TextView) findViewById(R.id.text_expectBonus);

		titleText = (TextView) findViewById(R.id.top_back_text);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		titleText.setText("胜负投注单");
		optionText = (TextView) findViewById(R.id.list_text_opz);
		optionText.setVisibility(View.GONE);
		playWayLayout = (LinearLayout) findViewById(R.id.spn_playWay);
	}

	/**
	 * Every view gets its own instance of the activity-level onclick, which dispatches on the view
	 * id.
	 */
	private void setListeners() {
		multipleText.setOnClickListener(new onclick());
		confirmText.setOnClickListener(new onclick());
		multipleLeftLayout.setOnClickListener(new onclick());
		multipleRightLayout.setOnClickListener(new onclick());
		coBuyText.setOnClickListener(new onclick());

		playWayText.setOnClickListener(new onclick());
		multipleEdit.addTextChangedListener(new MultipleWatcher());
		backLayout.setOnClickListener(new onclick());
		optionText.setOnClickListener(new onclick());
		playWayLayout.setOnClickListener(new onclick());
	}

	/**
	 * Type 0 builds and attaches a new adapter, and any other type reuses the current one. Both
	 * then recompute allHaveDg and selectionCounts, so call this before setupPlayWays whenever
	 * matches change.
	 */
	public void refreshList(int type) {
		if (type == 0) {
			adapter = new listAdapter();
			listView.setAdapter(adapter);
			listView.setDivider(null);
		}
		adapter.notifyDataSetChanged();
		updateDgFlags();
	}

	/**
	 * An empty field counts as multiple 1.
	 */
	private void readMultiple() {
		if (multipleEdit.getText().length() == 0)
			multiple = 1;
		else
			multiple = Integer.parseInt(multipleEdit.getText().toString());
	}

	/**
	 * Money is 2 per bet times the multiple, so 3 bets at multiple 5 give 30.
	 */
	private void updateTotals(List<String> patList) {
		readMultiple();
		int combinationNum = parlayCalculator.calculateBetCount(patList, selectionCounts,
				selectionFlags);

		investNumText.setText(String.valueOf(combinationNum));
		moneyText.setText(String.valueOf(combinationNum * 2 * multiple));

		updateBonus();
	}

	/**
	 * Fills the odds lists and shows the expected bonus as "min-max". Each list result is
	 * multiplied by the multiple and by 2, so a minimum of 3.2 and a maximum of 7.5 at multiple 1
	 * show "6.40-15.00".
	 */
	private void updateBonus() {
		List<Double> max = new ArrayList<Double>();
		List<Double> min_1 = new ArrayList<Double>();
		List<Double> min_2 = new ArrayList<Double>();
		List<Double> minSp_1 = new ArrayList<Double>();
		readMultiple();

		// Matches whose "bile" value is "1" put their max odds in max and their minSp in min_2,
		// and the others put their max odds in min_1; every match also adds its minSp to minSp_1.
		for (int i = 0; i < selectedMatches.size(); i++) {
			if ("1".equals("" + selectedMatches.get(i).get("bile"))) {
				max.add(Double.parseDouble("" + selectedMatches.get(i).get("max")));
				min_2.add(Double.parseDouble("" + selectedMatches.get(i).get("minSp")));
			} else {
				min_1.add(Double.parseDouble("" + selectedMatches.get(i).get("max")));
			}
			minSp_1.add(Double.parseDouble("" + selectedMatches.get(i).get("minSp")));
		}

		double expectBonus_max = parlayCalculator.calculateAverage(max, min_1, selectedPlayWays)
				* multiple * 2.0;
		double expectBonus_min = parlayCalculator.calculateMinAward(min_2, minSp_1, selectedPlayWays)
				* multiple * 2.0;

		String result;
		result = decimalFormat.format(expectBonus_min) + "-"
				+ decimalFormat.format(expectBonus_max);
		expectBonusText.setText(result);
	}

	/**
	 * Clears allHaveDg when any selected result belongs to a match without single-match play, and
	 * records how many results each match has selected.
	 */
	private void updateDgFlags() {
		allHaveDg = true;
		selectionCounts.clear();
		for (int i = 0; i < selectedMatches.size(); i++) {
			int tempCount = 0;
			// The flags are cast straight to Boolean, so every map must hold both winFlag and
			// loseFlag.
			if (((Boolean) selectedMatches.get(i).get("winFlag"))) {
				if (!((Boolean) selectedMatches.get(i).get("HasDg"))) {
					allHaveDg = false;
				}
				tempCount++;
			}
			if (((Boolean) selectedMatches.get(i).get("loseFlag"))) {

				tempCount++;
				if (!((Boolean) selectedMatches.get(i).get("HasDg"))) {
					allHaveDg = false;
				}
			}

			selectionCounts.add(tempCount);
		}
	}

	/**
	 * Picks the pass-type name list from the match count and allHaveDg, then resets the choice to
	 * the list's last entry and recomputes the totals, so any change to the matches drops a custom
	 * pass-type choice.
	 */
	private void setupPlayWays() {
		playWayText.setVisibility(View.VISIBLE);
		// With single play allowed the index is min(count, 8) - 1, otherwise min(count, 8) - 2;
		// for example 3 matches give passTypeNames[2] or passTypeNamesNoSingle[1], and fewer than
		// 2 matches give passTypeNames[0].
		if (selectedCount >= 2 && allHaveDg) {
			if (selectedCount >= 8) {
				playWayNames = PlayWays.passTypeNames[7];
			} else {
				playWayNames = PlayWays.passTypeNames[selectedCount - 1];
			}
		} else if (selectedCount >= 2 && !allHaveDg) {
			if (selectedCount >= 8) {
				playWayNames = PlayWays.passTypeNamesNoSingle[6];
			} else {
				playWayNames = PlayWays.passTypeNamesNoSingle[selectedCount - 2];
			}
		} else {
			playWayNames = PlayWays.passTypeNames[0];
		}
		playSelected = new boolean[playWayNames.length];

		// Exactly one entry is selected after this, so the label shows that entry's name.
		selectedPlayWays.clear();
		selectedPlayWays.add(playWayNames[playWayNames.length - 1]);
		playSelected[playWayNames.length - 1] = true;
		playDisabled = new boolean[0];
		playTips = new String[0];
		if (selectedPlayWays.size() > 1) {
			playWayText.setText("组合玩法");
		} else {
			playWayText.setText(selectedPlayWays.get(0));
		}
		updateTotals(selectedPlayWays);
	}

	/**
	 * Rebuilds the popup's checked states from selectedPlayWays before the popup opens.
	 */
	private void syncPlayChecks() {
		for (int i = 0; i < playWayNames.length; i++) {
			playSelected[i] = selectedPlayWays.contains(playWayNames[i]);
		}
	}

	public void recalcTotals() {
		updateTotals(selectedPlayWays);
	}

	/**
	 * Encodes the bet as "7301;<play ways>;<multiple>;" followed by matches joined with "|", each
	 * written as "issue,number,id:7301=" plus "0" for win, "1" for lose or "0,1" for both. The
	 * result is URL-encoded as UTF-8, and an empty string is returned if encoding fails.
	 */
	private String buildLotteryNumber() {
		StringBuilder lotteryNumber = new StringBuilder();
		lotteryNumber.append("7301;");
		// Entries are written through PlayWays.formatPlayName and joined by commas, with no comma
		// after the last.
		for (int i = 0; i < selectedPlayWays.size(); i++) {
			lotteryNumber.append((i + 1) != selectedPlayWays.size() ? PlayWays.formatPlayName(selectedPlayWays.get(i)) + "," : PlayWays.formatPlayName(selectedPlayWays.get(i)));
		}
		lotteryNumber.append(";");
		// Uses the same multiple as the totals, so an empty field puts multiple 1 here.
		readMultiple();
		lotteryNumber.append(multiple);
		lotteryNumber.append(";");
		// Matches are written in list order, the order the adapter shows them.
		for (int i = 0; i < selectedMatches.size(); i++) {
			lotteryNumber.append(selectedMatches.get(i).get("IssueName"));
			lotteryNumber.append(",");
			lotteryNumber.append(selectedMatches.get(i).get("MatchNumber").toString());
			lotteryNumber.append(",");
			lotteryNumber.append(selectedMatches.get(i).get("MatchID"));
			lotteryNumber.append(":");
			lotteryNumber.append("7301" + "=");
			if ((Boolean) selectedMatches.get(i).get("winFlag")) {
				lotteryNumber.append("0");
				if (((Boolean) selectedMatches.get(i).get("loseFlag"))) {
					lotteryNumber.append(",");
				}
			}
			if ((Boolean) selectedMatches.get(i).get("loseFlag")) {
				lotteryNumber.append("1");
			}

			if (i != selectedMatches.size() - 1)
				lotteryNumber.append("|");
		}
		String result = "";
		try {
			result = URLEncoder.encode(lotteryNumber.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("result", result);
		return result;
	}

	/**
	 * Builds the play-name text for the dialog. A non-empty list such as [a, b] shows as "a, b",
	 * and an empty one falls back to the playName extra.
	 */
	private void showConfirmDialog() {
		String playName = this.selectedPlayWays.toString();
		if (!(playName.contains("[") && selectedPlayWays.size() > 0)) {
			if (selectedPlayWays.size() == 0) {
				playName = this.playName;
			} else {
				playName = selectedPlayWays.toString();
			}
		} else {
			playName = selectedPlayWays.toString().replace("[", "")
					.replace("]", "");
		}

		DialogUtils.showMatchCommitDialog("竞彩篮球_7305", moneyText.getText()
				.toString(), playName, this, new DialogUtils.BtnCopyClick() {
			@Override
			public void onConfirm(boolean betCheckFlag_, int betMode_) {

				progressDialog = new ProgressDialog(BasketBallSfList.this);
				progressDialog.setMessage("正在提交，请稍后...");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				betCheckFlag = betCheckFlag_;
				betMode = betMode_;
				// Passes the bet count, money and bonus texts to the task as params 0, 1 and 2;
				// the task runs on a new cached thread pool rather than the default serial
				// executor.
				CommitTask task = new CommitTask();
				task.executeOnExecutor(
						Executors.newCachedThreadPool(),
						investNumText.getText().toString(), moneyText
								.getText().toString(),
						expectBonusText.getText().toString());
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Sends the purchase on a worker thread and handles the result on the UI thread;
	 * progressDialog must be shown before execution because onCommitResult cancels it.
	 */
	class CommitTask extends AsyncTask<String, Object, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return doCommit(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCommitResult((Integer) result);
		}

		/**
		 * Holds the value doCommit returns; a positive value is also used as the scheme id when
		 * opening the scheme view.
		 */
		private Integer resultCode = 0;
		String errorMsg = "";

		/**
		 * Returns -10 if there is no response, -10000 with errorMsg set if the server reports an
		 * error, otherwise the numeric result. An exception also returns -10000 with errorMsg set.
		 */
		protected Integer doCommit(String... params) {
			try {
				String lotteryNumber = buildLotteryNumber();
				int investNum = Integer.parseInt("" + params[0]);
				readMultiple();
				int money = Integer.parseInt(params[1]);
				AppCall call = Lottery.newBuy(
						lotteryId,
						7305,
						0,
						0,
						lotteryNumber,
						investNum,
						multiple,
						money,
						1,
						1,
						money,
						1,
						0,
						0,
						"",
						1,
						0,
						betCheckFlag,
						betMode,
						0,
						"",
						1,
						true,
						commitMessage, params[2]);

				if (call == null) {
					return -10;
				} else {
					if ("".equals(call.Error)) {
						resultCode = (int) Double.parseDouble(call.Result
								.toString());
					} else {
						errorMsg = call.Error;
						resultCode = -10000;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMsg = "提交失败，请稍后重试";
				resultCode = -10000;
			}
			return resultCode;
		}

		/**
		 * A positive result clears the slip and offers to open that scheme or go back to the match
		 * list. A negative result shows errorMsg, as a recharge prompt when the message mentions
		 * recharge or low balance. A result of 0 only closes the progress dialog.
		 */
		protected void onCommitResult(Integer result) {
			progressDialog.cancel();
			if (result > 0) {
				selectedMatches.clear();
				refreshList(0);
				moneyText.setText("0");
				investNumText.setText("0");
				expectBonusText.setText("￥0");

				DialogUtils.showLotteryTipsWithImage(BasketBallSfList.this, "彩票预约成功，请等待出票。", " 确  定 ",
						"查看方案", 1, isFinishing(),
						new DialogUtils.DialogTextClick() {
							@Override
							public void onConfirm() {
								Intent i = new Intent();
								i.setClass(BasketBallSfList.this,
										BettingSchemes.class);
								// resultCode is the same value passed in as result, used here as
								// the new scheme's id.
								i.putExtra("SchemeId", resultCode);
								startActivity(i);
								finish();
							}
							@Override
							public void onCancel() {
		
								Intent i = new Intent(BasketBallSfList.this,
										Lottery_BasketBall.class);
								startActivity(i);
								finish();
		
							}
						});
			} else {
				if (result < 0) {

					if (errorMsg.contains("充值")
							|| errorMsg.contains("余额不足")) {
						DialogUtils
								.showGoRechargeDialog(BasketBallSfList.this, errorMsg, isFinishing());
					} else {
						DialogUtils.showMessageBox(BasketBallSfList.this, errorMsg,
								isFinishing(),
								new DialogUtils.DialogConfirmClick() {

									@Override
									public void onConfirm() {

									}
								});
					}
				}
			}
		}
	}

	/**
	 * Shows one row per entry in selectedMatches and lets the user toggle each result or delete
	 * the match.
	 */
	class listAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return selectedMatches.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		ViewHolder holder;

		/**
		 * Reuses recycled rows through the ViewHolder stored in the view's tag.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(BasketBallSfList.this,
						R.layout.jclq_listnumber_other_item, null);
				holder = new ViewHolder();
				holder.mainTeamText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_mainteam);
				holder.guestTeamText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_keteam);
				holder.winLayout = (LinearLayout) convertView
						.findViewById(R.id.jclq_listnumberitem_txt_win);
				holder.loseLayout = (LinearLayout) convertView
						.findViewById(R.id.jclq_listnumberitem_txt_lose);
				holder.deleteText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_txt_Del);
				holder.guestRfText = (TextView) convertView
						.findViewById(R.id.jczq_listnumberitem_txt_rf_g);
				holder.homeRfText = (TextView) convertView
						.findViewById(R.id.jczq_listnumberitem_txt_rf_z);
				holder.guestExplainText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_gtexplain);
				holder.homeExplainText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_mtexplain);
				holder.guestSpText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_txt_gsp);
				holder.homeSpText = (TextView) convertView
						.findViewById(R.id.jclq_listnumberitem_txt_msp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Team names are cut to 6 characters before the home or away suffix is added.
			holder.mainTeamText.setText(truncate(
					selectedMatches.get(position).get("MainTeam").toString(), 6)
					+ "(主)");
			holder.guestTeamText.setText(truncate(
					selectedMatches.get(position).get("GuestTeam").toString(), 6)
					+ "(客)");
			// The "win" odds go to the guest-side text view and the "lose" odds to the home-side
			// one, matching the labels set below.
			holder.guestSpText.setText(""
					+ selectedMatches.get(position).get("win"));
			holder.homeSpText.setText(""
					+ selectedMatches.get(position).get("lose"));
			// Both selections are cleared first because a recycled row may carry the state of
			// another match.
			holder.winLayout.setSelected(false);
			holder.loseLayout.setSelected(false);
			holder.guestExplainText.setText("客胜");
			holder.homeExplainText.setText("主胜");


			if ((Boolean) selectedMatches.get(position).get("winFlag")) {
				holder.winLayout.setSelected(true);
			}
			if ((Boolean) selectedMatches.get(position).get("loseFlag")) {
				holder.loseLayout.setSelected(true);
			}
			// Listeners are bound again on each getView so they hold this row's position.
			holder.winLayout.setOnClickListener(new onclick(position, 1,
					holder.winLayout));
			holder.loseLayout.setOnClickListener(new onclick(position, 2,
					holder.loseLayout));
			// Deletion needs more than 2 matches, or exactly 2 where the remaining match (index 1
			// - position) allows single-match play; otherwise a toast is shown and nothing
			// changes.
			holder.deleteText.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// refreshList runs before setupPlayWays so the play-way choice uses
							// the updated allHaveDg.
							if (selectedCount > 2) {
								selectedMatches.remove(position);
								selectedCount--;
								refreshList(1);
								setupPlayWays();
							} else if (selectedCount == 2) {
								if ((Boolean) selectedMatches.get(1 - position).get(
										"HasDg")) {
									selectedMatches.remove(position);
									selectedCount--;
									refreshList(1);
									setupPlayWays();
								} else {
									Toast.makeText(getApplicationContext(),
											"过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"至少选择1场比赛", Toast.LENGTH_SHORT).show();
							}

						}
					});
			return convertView;
		}

		/**
		 * Recomputes max and minSp from the current flags; for odds 1.50 and 2.40, clearing win
		 * leaves both at 2.40.
		 */
		private void applyOdds(Map<String, Object> currentMatch_) {
			currentMatch_.put(
					"max",
					calcOdds(((Boolean) currentMatch_.get("winFlag")), ((Boolean) currentMatch_.get("loseFlag")), 
							Double.parseDouble(currentMatch_.get("win").toString()), Double.parseDouble(currentMatch_.get("lose").toString()),
							1));
			currentMatch_.put(
					"minSp",
					calcOdds(((Boolean) currentMatch_.get("winFlag")), ((Boolean) currentMatch_.get("loseFlag")), 
							Double.parseDouble(currentMatch_.get("win").toString()), Double.parseDouble(currentMatch_.get("lose").toString()),
							-1));
		}

		/**
		 * Toggles one result of one match: clickType 1 is winFlag and 2 is loseFlag. A result can
		 * be cleared when more than 2 matches remain or the match's other result is still
		 * selected. With exactly 2 matches, clearing the only result is allowed only if the other
		 * match allows single-match play.
		 */
		class onclick implements android.view.View.OnClickListener {
			Map<String, Object> currentMatch_ = null;
			int position;
			int clickType;
			LinearLayout clickLayout;

			public onclick(int position, int clickType,
					LinearLayout clickLayout_) {
				this.position = position;
				this.clickType = clickType;
				clickLayout = clickLayout_;
			}

			@Override
			public void onClick(View v) {
				currentMatch_ = selectedMatches.get(position);
				switch (clickType) {
				case 1:
					if (((Boolean) selectedMatches.get(position)
							.get("winFlag"))) {
						if (selectedCount > 2
								|| (Boolean) selectedMatches.get(
										position).get("loseFlag")) {
							clickLayout.setSelected(false);
							currentMatch_.put("winFlag", false);
							applyOdds(currentMatch_);
						} else if (selectedCount == 2) {
							if ((Boolean) selectedMatches
									.get(1 - position).get("HasDg")) {
								// This branch is reached only when the other result is unselected,
								// so the match ends with no result and is removed below, which is
								// why the odds are not recomputed here.
								clickLayout.setSelected(false);
								currentMatch_.put("winFlag", false);
							} else {
								Toast.makeText(getApplicationContext(),
										"过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									"单关至少选择1场比赛", Toast.LENGTH_SHORT).show();
						}
					} else {
						// Selecting a result is always allowed and raises the match's max odds
						// when both results become selected.
						currentMatch_.put("winFlag", true);
						clickLayout.setSelected(true);
						applyOdds(currentMatch_);
					}
					break;
				case 2:
					if (((Boolean) selectedMatches.get(position)
							.get("loseFlag"))) {
						if (selectedCount > 2
								|| (Boolean) selectedMatches.get(
										position).get("winFlag")) {
							clickLayout.setSelected(false);
							currentMatch_.put("loseFlag", false);
							applyOdds(currentMatch_);
						} else if (selectedCount == 2) {
							if ((Boolean) selectedMatches
									.get(1 - position).get("HasDg")) {
								clickLayout.setSelected(false);
								currentMatch_.put("loseFlag", false);
							} else {
								Toast.makeText(getApplicationContext(),
										"过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									"单关至少选择1场比赛", Toast.LENGTH_SHORT).show();
						}
					} else {

						currentMatch_.put("loseFlag", true);
						clickLayout.setSelected(true);
						applyOdds(currentMatch_);
					}
					break;

				default:
					break;
				}
				selectedMatches.set(position, currentMatch_);
				// A match with neither result selected leaves the list, and selectedCount drops
				// with it.
				if (!((boolean) currentMatch_.get("winFlag") || (boolean) currentMatch_.get("loseFlag"))) {
					selectedMatches.remove(position);
					selectedCount--;
				}

				// Redraws and recomputes the play ways, which resets the pass-type choice to its
				// default.
				refreshList(1);
				setupPlayWays();
			}

		}

		class ViewHolder {
			public TextView mainTeamText;
			public TextView guestTeamText;
			public LinearLayout winLayout;
			public LinearLayout loseLayout;
			public TextView deleteText;
			public TextView guestExplainText;
			public TextView homeExplainText;
			public TextView guestSpText;
			public TextView homeSpText;
			public TextView guestRfText;
			public TextView homeRfText;
		}

	}

	/**
	 * Keeps the multiple at 20000 or below and recomputes the totals on every edit.
	 */
	class MultipleWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			recalcTotals();
			multipleText.setText(multiple + "倍");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Replacing the text triggers this watcher again with the capped value before the
			// outer call continues.
			if (multipleEdit.length() > 0
					&& Double.parseDouble(multipleEdit.getText().toString()) > 20000.0) {
				multipleEdit.setText(String
						.valueOf(20000));
				multipleEdit.setSelection(multipleEdit.getText().length());
			}
			recalcTotals();
		}
	}

	/**
	 * Current bet multiple, starting at 1; readMultiple reloads it from the text field and
	 * setMultiple writes both.
	 */
	private int multiple = 1;

	/**
	 * Dispatches clicks from the bottom bar and title bar views by id.
	 */
	class onclick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.text_spn_playWay:
				
				// Closes the multiple popup before toggling the pass-type popup.
				dismissPopup(1);
				if (playWayPopup != null && playWayPopup.isShowing()) {
					playWayPopup.dismiss();
				} else {
					syncPlayChecks();
					
					
					Point screenPoints = ScreenUtils.getScreenSize(BasketBallSfList.this);
					
					
					// The popup fills the space between the top of bottomLayout and the screen
					// bottom; after a pick, onPlayWaySelected reads the choice back from
					// playSelected.
					playWayPopup = PopUtils.createMatchPassWindow(BasketBallSfList.this,screenPoints.y,screenPoints.y - bottomLayout.getTop(),bottomLayout,playWayNames, playSelected, playTips, playDisabled,new PopUtils.ItemClick() {
						
						@Override
						public void onItemSelected(String title) {
							onPlayWaySelected();
						}
					});
				}
				break;
				
			case R.id.text_scheme_multiple:
				// Closes the pass-type popup before toggling the multiple popup.
				dismissPopup(0);
				if (multiplePopup != null && multiplePopup.isShowing()) {
					multiplePopup.dismiss();
				} else {
					
					
					Point screenPoints = ScreenUtils.getScreenSize(BasketBallSfList.this);
					
					
					multiplePopup = PopUtils.createMultiplePopup(BasketBallSfList.this,
							bottomLayout,
							screenPoints.y,screenPoints.y - bottomLayout.getTop(),
							multipleText, new PopUtils.SetMultiple() {

								@Override
								public void onMultipleSelected(int multiple) {
									setMultiple(multiple);
									updateTotals( selectedPlayWays ); 
								}
							});
				}
				break;
			case R.id.txt_multipleLeft:
				// The minus button stops at 1, and the plus button relies on the text watcher's
				// cap of 20000.
				setMultiple(Math.max(1, multiple - 1));
				break;
			case R.id.list_Txt_multipleRight:
				setMultiple(multiple + 1);
				break;
			// Passes the current bet to the co-buy screen with issue id 0, reading the multiple
			// from the field first.
			case R.id.text_coBuy:
				readMultiple();
				Intent intent = new Intent(BasketBallSfList.this,
						NumerousOrder.class);
				Bundle bundle = new Bundle();
				bundle.putInt("issueID", 0);
				bundle.putString("IssueName", issueName);
				bundle.putInt("LotteryID", lotteryId);
				bundle.putString("InvestNum", investNumText.getText()
						.toString());
				bundle.putString("money", moneyText.getText().toString());
				bundle.putString("multiple_", multiple + "");
				bundle.putString("lotteryNum", buildLotteryNumber());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// Requires at least one match, then a login, then the pay password if the application
			// needs one, before the confirm dialog opens.
			case R.id.list_txt_Confirm:
				if (selectedMatches.size() <= 0) {
					Toast.makeText(getApplicationContext(), "请选择注数",
							Toast.LENGTH_SHORT).show();
					
				} else {
					if (UserInfo.isLogin()) {
						if (SoftApplication.isPayPasswordNeeded()) {
							DialogUtils.showPayPwdDialog(BasketBallSfList.this,
									new DialogUtils.DialogMessageClick() {
										@Override
										public void onCancel(String message) {

										}

										@Override
										public void onConfirm(String message) {
											commitMessage = message;
											showConfirmDialog();

										}
									});
						} else {
							showConfirmDialog();
						}
						
					} else {

						intent = new Intent( BasketBallSfList.this,Login.class );
						startActivity(intent); 
					}
				}
				break;
			}
		}

	}
	
	/**
	 * Setting the field text fires MultipleWatcher, which recomputes the totals.
	 */
	private void setMultiple(int multiple){
		this.multiple = multiple;
		multipleEdit.setText(String.valueOf(multiple));
		multipleText.setText(multiple + "倍");
	}
    
	
	/**
	 * 0 closes the pass-type popup and 1 closes the multiple popup; each toggle closes the other
	 * one.
	 */
	private void dismissPopup(int popup) {
		switch (popup) {
			case 0:
				if(playWayPopup != null) {
					if(playWayPopup.isShowing()) {
						playWayPopup.dismiss();
					}
				}
				break;
			case 1:
				if(multiplePopup != null) {
					if(multiplePopup.isShowing()) {
						multiplePopup.dismiss();
					}
				}
				break;
		}
	}
	/**
	 * Rebuilds selectedPlayWays from the checked entries in playWayNames order.
	 */
	private void onPlayWaySelected() {
		selectedPlayWays.clear();
		for (int i = 0; i < this.playSelected.length; i++) {
			if (playSelected[i]) {
				selectedPlayWays.add(playWayNames[i]);
			}
		}
		// With nothing checked it falls back to the last entry, the same default setupPlayWays
		// uses.
		if(selectedPlayWays.size()==0){
			selectedPlayWays.add(playWayNames[playWayNames.length-1]);
		}
		this.updateTotals(selectedPlayWays);
		if (selectedPlayWays.size() > 1) {
			this.playWayText.setText("组合玩法");
		} else {
			this.playWayText.setText(selectedPlayWays.get(0));
		}
	}
	
	
	/**
	 * Keeps the first len characters, so "ABCDEFGH" with len 6 becomes "ABCDEF"; shorter strings
	 * are returned unchanged.
	 */
	private String truncate(String s,int len){
		
		if(s.length() > len ){
			s =  s.substring(0, len);
		}
		return s;
	}	

}
