/*
 * Shows the matches picked for a 14-match win/tie/lose ticket, lets the user change each match's
 * outcomes and the multiple, and submits the order or hands it to the NumerousOrder screen. The
 * picked matches come from Lottery_14C.matches, and the bet count starts from an intent extra.
 * Every outcome toggle recomputes the count with MatchTicket.calculateSingleBetCount, and money is
 * always count × multiple × 2. The confirm button checks the amount, the list and the login, may
 * ask for a pay password, and shows a confirm dialog. CommitTask then builds the scheme string,
 * calls Lottery.buy off the UI thread, and reports the result on the UI thread.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.MatchTicket;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.numerous.NumerousOrder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class Rx14CList extends BaseActivity {

	/**
	 * Holds the same Match objects as Lottery_14C.matches, not copies, so toggling an outcome here
	 * also changes the selection seen there. It is filled in initData, shrinks when a row loses
	 * its last outcome, and is cleared after a successful submit.
	 */
	private List<Match> matches = new ArrayList<Match>();
	private TextView investNumText;// 投注注数
	private TextView moneyText;// 投注金额

	private EditText multipleEdit;// 倍数
	private TextView confirmText;// 确认
	private TextView numerousText;
	private ProgressDialog progressDialog;
	private ListView listView;
	private int schemeId = 0;// 方案编号
	private String issueName = "";// 期号

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zc_list);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		bindViews();
		bindListeners();
		initData();
	}

	/**
	 * Reads data only when the intent has extras. The bet count text is taken as-is from the
	 * "number" extra and is not recalculated until the first toggle. The list and money are
	 * refreshed either way, so without extras the list stays empty.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			matches.clear();
			Bundle bundle = intent.getExtras();
			// A match is kept if any of its three outcomes is selected. Unselected matches never
			// appear in this list.
			for (Match match : Lottery_14C.matches) {
				if (match.isTieSelected() || match.isWinSelected()
						|| match.isLoseSelected()) {
					matches.add(match);
				}
			}
			investNumText.setText(bundle.getString("number"));
			schemeId = bundle.getInt("schemeID");
			issueName = bundle.getString("issueName");
		}
		refreshList();
		updateMoney();
	}

	private LinearLayout backLayout;

	private void bindViews() {
		listView = (ListView) findViewById(R.id.rx9c_listNumber_list);
		investNumText = (TextView) findViewById(R.id.list_Txt_InvestNum);
		moneyText = (TextView) findViewById(R.id.rx9c_ListNumber_Txt_CountMoney);
		multipleEdit = (EditText) findViewById(R.id.list_Edt_multiple);
		confirmText = (TextView) findViewById(R.id.list_Txt_Confirm);
		numerousText = (TextView) findViewById(R.id.list_txt_numerous);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		((TextView) findViewById(R.id.top_back_text)).setText(getString(R.string.sf14Order));

	}

	private void bindListeners() {
		// Both buttons share one activity-level onclick, which dispatches on the view id.
		confirmText.setOnClickListener(new onclick());
		numerousText.setOnClickListener(new onclick());
		multipleEdit.addTextChangedListener(new MultipleWatcher());
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 计算方案(14胜负组合参数)
	private String buildSchemeParams() {
		String scheme = "";
		try {
			StringBuilder Params = new StringBuilder();
			StringBuilder temp = new StringBuilder();
			int count = 0;
			// Builds one slot per match number 1 to 14 from the selected outcomes, as 3 for win, 1
			// for tie and 0 for lose. For example, if only match 1 is present with win and lose
			// selected and the bet count is 2, the text is "30,-,-,-,-,-,-,-,-,-,-,-,-,-|7401|2"
			// before encoding.
			for (int i = 1; i <= 14; i++) {
				for (Match match : matches) {
					int a = 0;

					// Matches are found by comparing their number text with i, so list order does
					// not matter.
					if (match.getMatchNumber().equals("" + i)) {
						if (match.isWinSelected()) {
							Params.append("3");
							a++;
						}

						if (match.isTieSelected()) {
							a++;
							Params.append("1");
						}

						if (match.isLoseSelected()) {
							a++;
							Params.append("0");
						}
						Params.append(",");
						// After the inner loop, count is the number of outcomes of the matched
						// game. When no game matched, the last loop pass leaves it at 0, and that
						// slot becomes "-".
						count = a;
						break;
					}
					count = a;
				}
				if (count == 0) {
					Params.append("-,");
				}
			}
			// Drops the trailing comma left by the last slot.
			temp.append(Params.toString().substring(0, Params.length() - 1));
			temp.append("|").append(7401).append("|")
					.append(investNumText.getText().toString());
			// The whole string is URL-encoded as UTF-8. Any exception leaves scheme as the empty
			// string.
			scheme = URLEncoder.encode(temp.toString(), "utf-8");

		} catch (Exception e) {
		}

		return scheme;
	}

	/**
	 * 刷新数据
	 */
	public void refreshList() {
		// A fresh adapter is set on each call. The call after a successful submit shows the
		// emptied list.
		rx9c_listNumber_listAdapter adapter = new rx9c_listNumber_listAdapter();
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}

	/**
	 * The last multiple parsed from the edit box, starting at 1. Click handlers read it directly
	 * for money, and it is passed to the submit task and the order screen.
	 */
	int multiple = 1;

	/**
	 * 更新钱数
	 */
	public void updateMoney() {

		try {
			// An empty box means a multiple of 1. For example, 4 bets at multiple 3 give 4 × 3 × 2
			// = 24. If either number fails to parse, the money text is left as it was.
			if (!multipleEdit.getText().toString().equals("")) {
				multiple = Integer.parseInt(multipleEdit.getText() + "");
			} else {
				multiple = 1;
			}
			String money = Integer.parseInt(investNumText.getText().toString())
					* multiple * 2 + "";
			moneyText.setText(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void confirmSubmit() {
		// The confirm dialog shows the current money text. Its onConfirm may fire more than once,
		// so it is guarded by committing.
		DialogUtils.showMatchCommitDialog(getString(R.string.lottery_14c), moneyText
				.getText().toString(), "", this,
				new DialogUtils.BtnCopyClick() {

					@Override
					public void onCancel() {
					}

					@Override
					public void onConfirm(boolean auto,int followType) {
						if (committing) {
							return;
						}
						// Set on the UI thread and cleared in showResult. It blocks a second confirm while
						// a submit is running.
						committing = true;
						autoFollow = auto;
						Rx14CList.this.followType = followType;
						progressDialog = new ProgressDialog(Rx14CList.this);
						progressDialog.setMessage("正在提交，请稍后...");
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.show();
						// Each submit gets its own cached thread pool. The task arguments are, in
						// order, bet count, multiple and money, all as text.
						new CommitTask()
								.executeOnExecutor(
										Executors.newCachedThreadPool(),
										new String[] {
												investNumText.getText()
														.toString(),
												multiple + "",
												moneyText.getText().toString() });

					}

				});
	}

	/**
	 * True only when all three outcomes are selected. It drives the selected state of the "all"
	 * button.
	 */
	private boolean isAllSelected(Match match) {
		return match.isWinSelected() && match.isTieSelected()
				&& match.isLoseSelected();
	}

	class rx9c_listNumber_listAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return matches.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Match match = matches.get(position);
			// Rows are recycled. The holder is created and the "all" label set only for a new
			// view, and otherwise read back from the tag.
			if (convertView == null) {
				convertView = View.inflate(Rx14CList.this,
						R.layout.rx9c_listnumberitem, null);
				this.holder = new ViewHolder();
				this.holder.mainTeamText = (TextView) convertView
						.findViewById(R.id.rx9c_item_mainTeam);
				this.holder.guestTeamText = (TextView) convertView
						.findViewById(R.id.rx9c_item_keTeam);
				this.holder.winLayout = (LinearLayout) convertView
						.findViewById(R.id.rx9c_item_txt_win);
				this.holder.tieLayout = (LinearLayout) convertView
						.findViewById(R.id.rx9c_item_txt_tie);
				this.holder.loseLayout = (LinearLayout) convertView
						.findViewById(R.id.rx9c_item_txt_lose);
				this.holder.noText = (TextView) convertView
						.findViewById(R.id.rx9c_item_txt_no);
				this.holder.loseSpText = (TextView) convertView
						.findViewById(R.id.rx9c_item_txt_loseSp);
				this.holder.tieSpText = (TextView) convertView
						.findViewById(R.id.rx9c_item_txt_tieSp);
				this.holder.winSpText = (TextView) convertView
						.findViewById(R.id.rx9c_item_txt_winSp);
				this.holder.bileText = (TextView) convertView
						.findViewById(R.id.match_bile);
				holder.bileText.setText(getString(R.string.all));
				convertView.setTag(this.holder);
			} else {
				this.holder = (ViewHolder) convertView.getTag();
			}
			this.holder.mainTeamText.setText(match.getHostName());
			this.holder.guestTeamText.setText(match.getGuestName());
			// Clears the selected state first because a recycled row still shows the previous
			// match's choices.
			this.holder.winLayout.setSelected(false);
			this.holder.tieLayout.setSelected(false);
			this.holder.loseLayout.setSelected(false);

			// Average odds are expected as three comma-separated values for win, tie and lose.
			// When they are absent, the odds views keep whatever they showed before.
			if (match.getAvgOdds() != null && !"".equals(match.getAvgOdds())) {
				String[] odds = match.getAvgOdds().split(",");
				this.holder.winSpText.setText(odds[0]);
				this.holder.tieSpText.setText(odds[1]);
				this.holder.loseSpText.setText(odds[2]);
			}
			String no = match.getMatchNumber() + " " + match.getGameName();
			this.holder.noText.setText(no);

			if (match.isWinSelected()) {
				this.holder.winLayout.setSelected(true);
			}

			if (match.isTieSelected()) {

				this.holder.tieLayout.setSelected(true);
			}

			if (match.isLoseSelected()) {

				this.holder.loseLayout.setSelected(true);
			}
			holder.bileText.setSelected(isAllSelected(match));
			// Selects all three outcomes of this match, then recounts bets and money with the
			// current multiple field. It does not go through updateMoney.
			holder.bileText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					match.setIsWinSelected(true);
					match.setIsTieSelected(true);
					match.setIsLoseSelected(true);
					int count = MatchTicket.calculateSingleBetCount(matches);
					investNumText.setText(String.valueOf(count));
					moneyText.setText(String.valueOf(count * 2 * multiple));
					notifyDataSetChanged();
				}
			});
			// Types 1, 2 and 3 stand for win, tie and lose. Each listener is rebuilt on every
			// bind, so its position stays current after a removal.
			this.holder.winLayout.setOnClickListener(new onclick(position, 1,
					this.holder.winLayout));
			this.holder.tieLayout.setOnClickListener(new onclick(position, 2,
					this.holder.tieLayout));
			this.holder.loseLayout.setOnClickListener(new onclick(position, 3,
					this.holder.loseLayout));
			return convertView;
		}

		ViewHolder holder;

		class ViewHolder {
			TextView mainTeamText;
			TextView guestTeamText;
			LinearLayout winLayout;
			LinearLayout tieLayout;
			LinearLayout loseLayout;
			TextView noText;
			TextView winSpText;
			TextView tieSpText;
			TextView loseSpText;
			TextView bileText;
		}

		/**
		 * Toggles one outcome of the match at the stored position, then recounts bets and money.
		 */
		class onclick implements View.OnClickListener {
			int position;
			int type;
			LinearLayout selectLayout;
			boolean removed = false;

			public onclick(int position, int type, LinearLayout selectLayout) {
				this.position = position;
				this.type = type;
				this.selectLayout = selectLayout;
			}

			@Override
			public void onClick(View v) {
				final Match match = matches.get(position);
				switch (type) {
				case 1:
					// Turning an outcome off is allowed only while another outcome of the match
					// stays on. Otherwise the whole match is dropped from the list, unless that
					// would leave 14 or fewer.
					if (match.isWinSelected()) {
						if (match.isTieSelected() || match.isLoseSelected()) {
							match.setIsWinSelected(false);
							selectLayout.setSelected(false);
						} else {
							// With exactly 14 matches the last outcome cannot be cleared, and only
							// the toast is shown. The selection and the row stay as they were.
							if (matches.size() > 14) {
								matches.remove(position);
								removed = true;
							} else {
								Toast.makeText(getApplicationContext(), "不能少于14场",
										0).show();
							}
						}
					} else {
						match.setIsWinSelected(true);
						selectLayout.setSelected(true);
					}
					break;
				case 2:
					if (match.isTieSelected()) {
						if (match.isWinSelected() || match.isLoseSelected()) {
							match.setIsTieSelected(false);
							selectLayout.setSelected(false);
						} else {
							if (matches.size() > 14) {
								matches.remove(position);
								removed = true;
							} else {
								Toast.makeText(getApplicationContext(), "不能少于14场",
										0).show();
							}
						}
					} else {
						match.setIsTieSelected(true);
						selectLayout.setSelected(true);
					}
					break;
				case 3:
					if (match.isLoseSelected()) {
						if (match.isWinSelected() || match.isTieSelected()) {
							match.setIsLoseSelected(false);
							selectLayout.setSelected(false);
						} else {
							if (matches.size() > 14) {
								removed = true;
								matches.remove(position);
							} else {
								Toast.makeText(getApplicationContext(), "不能少于14场",
										0).show();
							}
						}
					} else {
						match.setIsLoseSelected(true);
						selectLayout.setSelected(true);
					}
					break;

				default:
					break;
				}
				// Rebinds all rows so a removed match disappears and the positions shift. The bet
				// count is recomputed from the whole list, and money is count × 2 × multiple.
				notifyDataSetChanged();
				int count = MatchTicket.calculateSingleBetCount(matches);
				investNumText.setText(String.valueOf(count));
				moneyText.setText(String.valueOf(count * 2 * multiple));
			}
		}
	}

	// 投注倍数编辑监听
	class MultipleWatcher implements TextWatcher {

		/**
		 * Caps the multiple at 99 by rewriting the text, which fires this watcher again.
		 * Non-numeric text is caught and only logged.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {

				if (multipleEdit.getText().toString().length() > 0) {
					if (Integer.parseInt(multipleEdit.getText() + "") > 99) {
						multipleEdit.setText((99) + "");
						Toast.makeText(Rx14CList.this, "最高为99倍", 0).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including the capped rewrite, so the money always follows the
			// box.
			updateMoney();
		}

	}

	/**
	 * committing, password, autoFollow and followType are shared between the click handler, the
	 * confirm dialog and CommitTask. committing is cleared in showResult.
	 */
	private boolean committing = false;
	String password = "";
	boolean autoFollow = true;
	int followType=0;
	class CommitTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Result codes: a positive value is the new scheme id, -10000 is an error with
		 * errorMessage set, and -1 means Lottery.buy returned null.
		 */
		private Integer schemeResult = 0;
		String errorMessage = "";

		@Override
		protected Object doInBackground(Object... params) {
			// The cast works because the task is started with a String[] that is passed through as
			// the varargs array itself.
			String[] obj = (String[]) params;
			Integer result = submitOrder(obj);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			Integer temp = (Integer) result;
			showResult(temp);
		}

		/**
		 * 提交订单
		 * 
		 * @param params
		 */
		protected Integer submitOrder(String... params) {
			try {
				int schemeId = Rx14CList.this.schemeId;
				String schemeParams = buildSchemeParams();
				// params come in as [bet count, multiple, money], all as text. A parse failure
				// is reported like any other submit error.
				int zhushu = Integer.parseInt(params[0]);
				int multiple = Integer.parseInt(params[1]);
				int totalAmount = Integer.parseInt(params[2]);

				AppCall appCall = Lottery.buy(
						74,
						0,
						schemeId,//方案ID 
						0,
						schemeParams,//参数 
						zhushu,//注数
						multiple,
						totalAmount, 
						1, 
						1,
						totalAmount,
						1, 
						0, 
						0, 
						"", 
						1,
						0,
						autoFollow,
						followType,
						0,
						"", 
						1, 
						true, 
						password);

				if (appCall != null) {
					if ("".equals(appCall.Error)) {
						// The result is parsed as a double and truncated, so "1234.0" becomes the
						// scheme id 1234.
						schemeResult = (int) Double.parseDouble(appCall.Result
								.toString());
					} else {
						errorMessage = appCall.Error;
						schemeResult = -10000;
					}
				} else {
					schemeResult = -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = "提交失败，请稍后重试";
				schemeResult = -10000;
			}
			return schemeResult;
		}

		/**
		 * 给出提示结果信息
		 * 
		 * @param schemeResult
		 */
		protected void showResult(Integer schemeResult) {
			// Runs on the UI thread from onPostExecute. It closes the progress dialog and allows a
			// new submit before showing any message.
			progressDialog.cancel();
			committing = false;
			// On success the local list is emptied. One dialog button returns to Lottery_14C with
			// flag 1, and the other opens MatchSchemes for the new scheme id.
			if (schemeResult > 0) {
				matches.clear();
				refreshList();
				DialogUtils.showLotteryTipsWithImage(Rx14CList.this, "投注成功！", " 查看方案",
						"确定", 1, Rx14CList.this.isFinishing(),
						new DialogUtils.DialogTextClick() {

							@Override
							public void onConfirm() {
								Intent intent = new Intent(Rx14CList.this,
										Lottery_14C.class);
								intent.putExtra("flag", 1);
								startActivity(intent);
								Rx14CList.this.finish();
							}

							@Override
							public void onCancel() {
								if (CommitTask.this.schemeResult > 0) {
									Intent intent = new Intent(
											Rx14CList.this,
											MatchSchemes.class);
									intent.putExtra("SchemeId", CommitTask.this.schemeResult);
									startActivity(intent);
									Rx14CList.this.finish();
								}

							}

						});

			} else if (schemeResult < 0) {
				// Only -10000 shows a message. Both -1 and 0 end with no dialog.
				if (schemeResult == -10000) {

					// Messages about recharging or a low balance lead to the recharge dialog, and
					// any other error goes to a plain message box.
					if (errorMessage.contains("充值") || errorMessage.contains("余额不足")) {
						DialogUtils.showGoRechargeDialog(Rx14CList.this,
								errorMessage,
								Rx14CList.this.isFinishing());
					} else {
						DialogUtils.showMessageBox(Rx14CList.this,
								errorMessage,
								Rx14CList.this.isFinishing(),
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

	// 按钮点击监听
	class onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.list_txt_numerous:
				// This button checks only the amount cap and an empty list before passing the bet
				// count, money, multiple and the built scheme string to the order screen.
				if (Integer.parseInt(moneyText.getText().toString()) > 100000) {
					Toast.makeText(getApplicationContext(), "投注金额不能超过100000元",
							0).show();
				} else if (matches.size() <= 0) {
					Toast.makeText(getApplicationContext(), "请选择注数", 0).show();
				} else {
					IntentUtils.startOrderActivity(Rx14CList.this,
							NumerousOrder.class, schemeId, issueName, 74,
							investNumText.getText().toString(), moneyText
							.getText().toString(), multiple + "",
							buildSchemeParams(), 7401);
				}
				break;
			case R.id.list_Txt_Confirm:// 确认投注
				// Confirming requires money above 0 and at most 100000 and a non-empty list,
				// checked in that order. Each failed check shows a toast and stops.
				if (Integer.parseInt(moneyText.getText().toString()) == 0) {
					Toast.makeText(getApplicationContext(), "投注金额不能为0", 0).show();
					return;
				}
				if (Integer.parseInt(moneyText.getText().toString()) > 100000) {
					Toast.makeText(getApplicationContext(), "投注金额不能超过100000元",
							0).show();
					return;
				}
				if (matches.size() <= 0) {
					Toast.makeText(getApplicationContext(), "请选择注数", 0).show();
					return;
				}
				// 若没有登录 则先登录
				if (UserInfo.isLogin()) {
					// A click while a submit is running does nothing.
					if (!committing) {
						// When a pay password is needed it is asked first. It is kept in the field and
						// sent with the order.
						if (SoftApplication.isPayPasswordNeeded()) {
							DialogUtils.showPayPwdDialog(Rx14CList.this,
									new DialogUtils.DialogMessageClick() {
										@Override
										public void onCancel(String pwd) {

										}

										@Override
										public void onConfirm(String pwd) {
											password = pwd;
											confirmSubmit();
										}
									});
						} else {
							confirmSubmit();
						}
					}
				} else {
					// A user who is not logged in is sent to Login. The order is not kept, so the
					// user has to press confirm again afterwards.
					Intent intent = new Intent(Rx14CList.this, Login.class);
					startActivity(intent);
				}
				break;

			}
		}

	}
}
