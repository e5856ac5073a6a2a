/*
 * Keeps a slip of lottery tickets, lets the user pay for it and submits it as one order. Rows come
 * in through intent extras or from random picks and are held as string-keyed maps in ticketRows,
 * which a SimpleAdapter shows and updateTotals sums into bets and money. Confirming runs a chain
 * of checks and dialogs, then either fetches chase info first or goes straight to the commit task,
 * which calls Lottery.buy in the background. The protected fields and countBets hold the
 * per-lottery settings, so a subclass can reuse the whole flow.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ChaseBuyUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SsqDismountTicket;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;
import britenex.ydniu.numerous.NumerousOrder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

// 双色球投注单
public class SsqList extends BaseActivity implements View.OnClickListener {

	/**
	 * itemKeys and itemViewIds are paired by index for SimpleAdapter: key i fills view i, so both
	 * arrays must keep the same length and order.
	 */
	private String[] itemKeys;
	private int[] itemViewIds;
	private LinearLayout backLayout, multiIssueLayout;
	private TextView continueText, randomText, clearText,
			confirmText, issueText, timerText, investNumText;
	private View followLeftView, followRightView, multipleLeftView,
			multipleRightView;
	private EditText multipleEdit, followEdit;
	private TextView numerousText;
	private ListView ballListView;
	/**
	 * Each row holds red_ball, blue_ball, InvestNum and Money as strings, plus plays and the int
	 * counts RedCount, BlueCount and DanCount; updateTotals and buildBetNumbers parse InvestNum
	 * and Money as integers.
	 */
	private List<Map<String, Object>> ticketRows;
	/**
	 * Set by updateTotals; totalMoney is the slip's cost for one multiple and one issue, before
	 * the multiplier and follow count are applied.
	 */
	private int totalInvestNum;
	private int totalMoney;// 总金额
	/**
	 * Number of issues to chase; updateTotals sets it to 1 when the follow field is empty.
	 */
	private int followCount;
	private CheckBox checkBox;
	/**
	 * Sent to Lottery.buy; set to 1 at confirm time when the checkbox is ticked, otherwise 0.
	 */
	private int checkFlag;
	/**
	 * Upper bound that the follow buttons and FollowWatcher clamp to; fetchChaseInfo resets it.
	 */
	private int maxFollow = 50;
	/**
	 * Stays -1 until the current issue is fetched in onResume; it is passed on to NumerousOrder.
	 */
	private int issueId = -1;
	/**
	 * Null until the onResume fetch succeeds; confirm refuses to go on while it is null, because
	 * showSubmitDialog and submitTicket read its fields.
	 */
	private CurrIssue currIssue = null;
	private int multiple = 0;
	private ProgressDialog progressDialog;
	/**
	 * Filled by fetchChaseInfo and sent as the chase order text when the order is submitted.
	 */
	private String chaseInfo = "";
	/**
	 * remark carries the payment password into the order; copyFlag and copyType come from the
	 * submit dialog's choices.
	 */
	String remark = "";
	boolean copyFlag = true;
	int copyType = 0;
	// What differs between the lotteries this list serves (DltList sets its own)
	protected int lotteryId = 5;
	protected String lotName = "双色球";
	protected Class<?> pickScreen = Lottery_Ssq.class;
	protected String endTimeKey = "SaleEndTime";
	/**
	 * buildBetNumbers sends index 0 for rows with no dan and index 1 for rows with dan.
	 */
	protected int[] playIds = { 501, 502 };
	/**
	 * Pool sizes and pick counts for random picks; addTicketRow also uses redPick and bluePick to
	 * tell single bets from compound ones.
	 */
	protected int redMax = 33, redPick = 6, blueMax = 16, bluePick = 1;

	/**
	 * Default bet count taken from the tuo, blue and dan counts; a subclass can override it for a
	 * lottery that counts differently.
	 */
	protected long countBets(int tuo, int blue, int dan) {
		return new SsqDismountTicket().countCombinations(tuo, blue, dan);
	}

	public SsqList() {
		itemKeys = new String[] { "plays", "InvestNum", "Money" };
		itemViewIds = new int[] { R.id.ssq_listitem_plays,
				R.id.ssq_listnumberitem_txt_InvestNum,
				R.id.ssq_listnumberitem_txt_Money, };
		ticketRows = new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be found before listeners are bound, and refreshList must
		// install the adapter before handleIntentData adds rows and reads the edit fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssq_list);
		// Keeps the soft keyboard closed when the screen opens, even though the multiple and
		// follow fields are editable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ballListView = (ListView) findViewById(R.id.ssq_list_list);

		initViews();
		bindListeners();
		refreshList(0);
		handleIntentData();
	}

	public void initViews() {
		checkBox = (CheckBox) findViewById(R.id.ssq_check);
		multiIssueLayout = (LinearLayout) findViewById(R.id.ssq_multi_issue_setting);
		// 是否显示多期开始追号设置
		multiIssueLayout.setVisibility(View.GONE);

		continueText = (TextView) findViewById(R.id.ssq_list_txt_continue);
		randomText = (TextView) findViewById(R.id.ssq_list_txt_random);
		clearText = (TextView) findViewById(R.id.ssq_list_txt_clear);
		investNumText = (TextView) findViewById(R.id.ssq_ListNumber_Txt_InvestNum);
		confirmText = (TextView) findViewById(R.id.ssq_list_Confirm);
		timerText = (TextView) findViewById(R.id.ssq_list_Timer);
		issueText = (TextView) findViewById(R.id.ssq_ListNumber_txt_issue);
		multipleLeftView = findViewById(R.id.ssq_list_multipleLeft);
		multipleRightView = findViewById(R.id.ssq_list_multipleRight);
		followLeftView = findViewById(R.id.ssq_list_FollowLeft);
		followRightView = findViewById(R.id.ssq_list_FollowRight);
		multipleEdit = (EditText) findViewById(R.id.ssq_list_multiple);
		followEdit = (EditText) findViewById(R.id.ssq_list_Follow);
		numerousText = (TextView) findViewById(R.id.ssq_list_numerous);

		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		TextView title = (TextView) findViewById(R.id.top_back_text);
		// The title comes from lotName, so a subclass only has to set that field to change it.
		title.setText(lotName + "投注单");
	}

	public void bindListeners() {
		backLayout.setOnClickListener(this);
		continueText.setOnClickListener(this);
		randomText.setOnClickListener(this);
		clearText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		multipleLeftView.setOnClickListener(this);
		multipleRightView.setOnClickListener(this);
		followLeftView.setOnClickListener(this);
		followRightView.setOnClickListener(this);
		numerousText.setOnClickListener(this);
		// Each watcher recomputes totals on every edit and clamps the value typed into its field.
		multipleEdit.addTextChangedListener(new MultipleWatcher());
		followEdit.addTextChangedListener(new FollowWatcher());
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Reads one of two extra formats: a scheme bundle carrying many tickets in betNum, or a single
	 * picked ticket in result. Rows are appended, so the slip keeps rows already on it.
	 */
	private void handleIntentData() {
		Intent intent = this.getIntent();
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			// betNum entries are split on ";", each as "reds+blues|…", where reds may be
			// "dan:tuo". For "01,02:03,04,05,06,07+08" this gives dan 2, tuo 5 and blue 1.
			// Malformed entries are skipped.
			if (bundle.getString("isScheme") != null) {
				String betNum = bundle.getString("betNum");
				if (betNum != null) {
					String[] arrNum = betNum.split(";");
					for (int j = 0; j < arrNum.length; j++) {
						String string = arrNum[j];
						String[] num = string.split("\\+");
						if (num.length < 2) {
							continue;
						}
						String redNum = num[0];
						// Only the text before the first "|" is taken as the blue numbers.
						String[] blueNum = num[1].split("\\|");
						if (blueNum.length < 1) {
							continue;
						}
						String blue = blueNum[0];
						// 获取蓝号码的个数
						String[] buleStr = blueNum[0].split(",");
						// 初始化胆，拖个数
						int danCount = 0, tuoCount = 0;
						// 判断是否是胆拖格式
						if (string.contains(":")) {
							// 按:隔开胆与拖
							String[] thanTuo = num[0].split(":");
							if (thanTuo.length < 2) {
								continue;
							}
							// 获取胆的个数
							String[] redDan = thanTuo[0].split(",");
							// 获取拖的个数
							String[] redTuo = thanTuo[1].split(",");
							danCount = redDan.length;
							tuoCount = redTuo.length;
						} else {
							// 获取红号码的个数
							String[] redStr = num[0].split(",");
							tuoCount = redStr.length;
						}
						// 获取总的注数
						// Bets come from the red (tuo) count, blue count and dan count; each bet
						// costs 2 yuan, so 7 reds and 1 blue with no dan give 7 bets and 14 yuan.
						int bets = (int) countBets(tuoCount,
								buleStr.length, danCount);
						addTicketRow("" + redNum, "" + blue, bets + "",
								(bets * 2) + "", tuoCount, buleStr.length,
								danCount);
					}
				}
			} else {
				// Single ticket from the pick screen: "result" is "reds+blues", and the bet count,
				// money and counts are taken from the bundle as they are, without recounting.
				String num = bundle.getString("result");
				if (num != null) {
					String[] numbers = num.split("\\+");
					if (numbers.length >= 2) {
						addTicketRow("" + numbers[0], "" + numbers[1],
								bundle.getString("InvestNum"),
								bundle.getString("TotalMoney"),
								bundle.getInt("RedCount"), bundle.getInt("BlueCount"),
								bundle.getInt("DanCount"));
					}
					if (bundle.getString("Name") != null) {
						issueText.setText(bundle.getString("Name"));
					}
					String closeTime = bundle.getString(endTimeKey);
					if (closeTime != null) {
						// The first five characters are dropped from the close time; a value of
						// five characters or fewer is shown whole.
						if (closeTime.length() > 5) {
							timerText.setText(closeTime.substring(5));
						} else {
							timerText.setText(closeTime);
						}
					}
				}
			}
		}
		// Totals are recomputed even when the extras added no row.
		updateTotals();
	}

	/**
	 * Builds a new adapter on every call and scrolls to position, then refreshes the totals; every
	 * add, delete and clear goes through here.
	 */
	public void refreshList(final int position) {
		SimpleAdapter adapter = new SimpleAdapter(SsqList.this, ticketRows,
				R.layout.ssq_listnumberitem, itemKeys, itemViewIds) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView textView = (TextView) view
						.findViewById(R.id.ssq_listnumberitem_txt_red);
				// Both ball strings are HTML-escaped before they go into the markup, so only the
				// blue part picks up the font color.
				textView.setText(Html
						.fromHtml(TextUtils.htmlEncode(String.valueOf(ticketRows.get(position).get("red_ball")))
								+ " <font color='#1a7bff'>"
								+ TextUtils.htmlEncode(String.valueOf(ticketRows.get(position).get("blue_ball")))
								+ "</font>"));
				TextView tv_Del = (TextView) view
						.findViewById(R.id.ssq_listnumberitem_txt_Del);
				// The delete handler removes the row at the adapter position, then scrolls one row
				// up: deleting row 3 selects 2, and deleting row 0 or 1 keeps that index.
				tv_Del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ticketRows.remove(position);
						refreshList(position - 1 > 0 ? position - 1 : position);
					}
				});
				return view;
			}
		};
		ballListView.setAdapter(adapter);
		ballListView.setDivider(null);
		// An index past the end selects the last row; an empty list passes -1.
		if (position >= ticketRows.size()) {
			ballListView.setSelection(ticketRows.size() - 1);
		} else {
			ballListView.setSelection(position);
		}
		updateTotals();
	}

	/**
	 * Stores one ticket and redraws. Single bet means no dan with exactly redPick reds and
	 * bluePick blues; compound means no dan with more of either; any dan means dan-tuo. Other
	 * counts store no plays entry.
	 */
	public void addTicketRow(String red_ball, String blue_ball,
			String investNum, String money, int red, int blue, int dan) { // 添加号码记录
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("red_ball", red_ball);
		row.put("blue_ball", blue_ball);
		row.put("InvestNum", investNum);
		row.put("Money", money);
		// 显示玩法
		if (dan == 0 && red == redPick && blue == bluePick) {
			row.put("plays", "单式");
		} else if (dan == 0 && (red > redPick || blue > bluePick)) {
			row.put("plays", "复式"); // 玩法
		} else if (dan > 0) {
			row.put("plays", "胆拖");
		}

		row.put("RedCount", red);
		row.put("BlueCount", blue);
		row.put("DanCount", dan);
		ticketRows.add(row);
		// The list scrolls back to the top after each add, so adding five random tickets rebuilds
		// the adapter five times.
		refreshList(0);
	}

	/**
	 * An empty multiple or follow field counts as 1. The bets shown are the sum over rows; the
	 * money shown is totalMoney × multiple × followCount. Two 1-bet, 2-yuan rows with multiple 3
	 * and follow 2 show 2 bets and 24 yuan.
	 */
	public void updateTotals() {
		try {
			followCount = 0;

			if (!multipleEdit.getText().toString().equals("")) {
				multiple = Integer.parseInt("" + multipleEdit.getText());
			} else {
				multiple = 1;
			}

			if (!followEdit.getText().toString().equals("")) {
				followCount = Integer.parseInt("" + followEdit.getText());
			} else {
				followCount = 1;
			}
			totalMoney = 0;
			totalInvestNum = 0;
			for (int i = 0; i < ticketRows.size(); i++) {

				Map<String, Object> row = ticketRows.get(i);
				totalInvestNum += Integer.parseInt("" + row.get("InvestNum"));

				totalMoney = totalMoney
						+ Integer.parseInt("" + row.get("Money"));

			}
			// A zero multiple or follow shows just "0" instead of the totals line.
			if (multiple != 0 && followCount != 0) {
				investNumText.setText(Html
						.fromHtml("共  <font color='#EE8945'>"
								+ totalInvestNum
								+ "</font>注 "
								+ "金额<font color='#EE8945'>"
								+ (totalMoney * multiple * followCount)
								+ "</font> 元"));

			} else {
				investNumText.setText("0");
			}

			if (!"".equals(followEdit.getText().toString())
					&& Integer.parseInt(followEdit.getText().toString()) > 1) {
			}
		} catch (Exception e) {
			// A parse failure is only logged, so fields set before the failing step keep their new
			// values.
			e.printStackTrace();
		}

	}

	private void showSubmitDialog() {
		String lotteryName = "";
		// The suffix is the last issue's two digits; for a name ending "10" and 5 issues, the
		// label ends "-14". It does not roll over past the end of a year's numbering.
		if (followCount > 1) {
			// The suffix is the last issue's two digits; for name ending "10" and 5 issues the
			// label ends "-14". It does not roll over past the end of a year's numbering.
			String issueNum = currIssue.Name.substring(currIssue.Name.length() - 2);
			lotteryName = currIssue.Name + "-" + (Integer.parseInt(issueNum) + followCount - 1);
		} else {
			lotteryName = currIssue.Name;
		}
		// The amount shown comes from totals computed by the last updateTotals, not from the
		// fields read afresh.
		DialogUtils.showGpcCommitDialog(this, lotName + "_copy", totalMoney * multiple
				* followCount + "", lotteryName, new DialogUtils.BtnCopyClick() {
			@Override
			public void onConfirm(boolean copyState, int copyType) {
			    copyFlag = copyState;
			    SsqList.this.copyType = copyType;
				// The progress dialog is created here and closed by GetCanChaseTask on failure or
				// by commitTask when it finishes.
				progressDialog = new ProgressDialog(SsqList.this);
				progressDialog.setMessage("正在提交，请稍候......");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				// More than one issue goes through GetCanChaseTask first, which fills chaseInfo
				// before the commit; otherwise the commit runs at once with the follow text.
				if (!followEdit.getText().toString().equals("")
						&& Integer.parseInt(followEdit.getText().toString()) > 1) {
					// Each submit creates a new cached thread pool for its task.
					new GetCanChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
				} else {
					new commitTask().executeOnExecutor(Executors.newCachedThreadPool(), followEdit.getText().toString());
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_ll_back:
			// With rows, back asks first and then returns to the pick screen; with an empty slip
			// it goes straight to MainActivity.
			if (ticketRows.size() > 0) {
				confirmExit();
			} else {
				Intent intent = new Intent(SsqList.this, MainActivity.class);
				finish();
				startActivity(intent);
			}

			break;
		case R.id.ssq_list_txt_continue:
			// Opens the pick screen without finishing this one, so the slip stays as it is.
			Intent intent = new Intent(SsqList.this, pickScreen);
			startActivity(intent);

			break;

		case R.id.ssq_list_txt_random: // 机选单张
			// Adds one random ticket of redPick reds and bluePick blues as 1 bet costing 2 yuan,
			// with no dan; spaces in the random text become commas.
			String redRand1 = "" + RandomNumber.randomNumbersString(redMax, redPick);
			String blueRand1 = "" + RandomNumber.randomNumbersString(blueMax, bluePick);
			addTicketRow(redRand1.trim().replaceAll(" ", ",")
					.substring(0, redRand1.length() - 1), blueRand1.trim()
					.replaceAll(" ", ",").substring(0, blueRand1.length() - 1),
					"1", "2", redPick, bluePick, 0); // 无胆拖
			break;

		case R.id.ssq_list_txt_clear: // 机选5注
			// Adds five random tickets; each goes through addTicketRow, so the list and totals
			// refresh after every one.
			for (int i = 0; i < 5; i++) {
				String redRand = "" + RandomNumber.randomNumbersString(redMax, redPick);
				String blueRand = "" + RandomNumber.randomNumbersString(blueMax, bluePick);
				addTicketRow(
						redRand.trim().replaceAll(" ", ",")
								.substring(0, redRand.length() - 1), blueRand
								.trim().replaceAll(" ", ",")
								.substring(0, blueRand.length() - 1), "1", "2",
						redPick, bluePick, 0); // 无胆拖
			}
			break;

		case R.id.ssq_list_numerous:
			// Group buying is checked in order: a multiple of at least 1, a single issue, the
			// 20000-yuan cap and a non-empty slip. Only then is NumerousOrder opened.
			int followNum;

			if ("".equals("" + followEdit.getText().toString())) {
				followNum = 1;
			} else {
				followNum = Integer.parseInt(followEdit.getText().toString());
			}

			if (!multipleEdit.getText().toString().equals("")
					&& Integer.parseInt(multipleEdit.getText().toString()) < 1) {
				Toast.makeText(this, "倍数不能少于1倍", Toast.LENGTH_SHORT).show();
				return;
			} else if (followNum > 1) {
				Toast.makeText(this, "暂不支持追号合买", Toast.LENGTH_SHORT).show();
				return;
			};
			// The cap uses the totals from the last updateTotals: 400 yuan × multiple 60 × 1 issue
			// = 24000, which is refused.
			if (totalMoney * followCount * multiple > 20000) {
				DialogUtils.showMessageBox(this, "投注金额不能超过20000元", isFinishing(),
						new DialogUtils.DialogConfirmClick() {

							@Override
							public void onConfirm() {
							}
						});
				return;
			}

			if (ticketRows.size() <= 0) {
				Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
				return;
			}

			intent = new Intent(SsqList.this, NumerousOrder.class);
			Bundle bundle_ = new Bundle();
			bundle_.putString("IssueName", issueText.getText().toString());
			bundle_.putInt("issueID", issueId);
			bundle_.putInt("LotteryID", lotteryId);
			bundle_.putString("InvestNum", totalInvestNum + "");
			bundle_.putInt("_Follow", followNum);

			String multip = "";
			if ("".equals(multipleEdit.getText().toString())) {
				multip = "1";
			} else {
				multip = multipleEdit.getText().toString();
			}
			bundle_.putString("multiple_", multip);
			// The money is recomputed from the field text: 1 issue × 10 yuan × multiple 3 sends
			// "30".
			bundle_.putString("money", (followNum) * (totalMoney)
					* Integer.parseInt(multip) + "");
			// lotteryNum carries the URL-encoded bet string from buildBetNumbers.
			bundle_.putString("lotteryNum", buildBetNumbers());
			intent.putExtras(bundle_);
			startActivity(intent);

			break;

		case R.id.ssq_list_FollowLeft:

			// An empty field is set to "1" first, which fires the watcher, so the parse below
			// always has a number to read.
			if (followEdit.getText().length() == 0) {
				followEdit.setText("1");
			}
			int a = Integer.parseInt("" + followEdit.getText());
			if (a > 1) {
				a--;
				followEdit.setText("" + a);
				updateTotals();
			}
			break;
		case R.id.ssq_list_FollowRight:
			if (followEdit.getText().length() == 0) {
				followEdit.setText("1");
			}
			a = Integer.parseInt("" + followEdit.getText());
			// The follow count cannot be raised past maxFollow; at the limit a toast shows the
			// maximum instead.
			if (a < maxFollow) {
				a++;
				followEdit.setText("" + a);
				updateTotals();
			} else {
				Toast.makeText(this, "最多追号" + maxFollow + "期", Toast.LENGTH_SHORT)
						.show();

			}

			break;

		case R.id.ssq_list_multipleLeft:

			if (multipleEdit.getText().length() == 0) {

				multipleEdit.setText("1");
			}
			int b = Integer.parseInt("" + multipleEdit.getText());
			if (b > 1) {
				b--;
				multipleEdit.setText("" + b);
				updateTotals();
			}
			break;
		case R.id.ssq_list_multipleRight:
			if (multipleEdit.getText().length() == 0) {
				multipleEdit.setText("1");
			}
			b = Integer.parseInt("" + multipleEdit.getText());
			// The 99 limit here matches the clamp in MultipleWatcher.
			if (b < 99) {
				b++;
				multipleEdit.setText("" + b);
				updateTotals();
			} else {
				Toast.makeText(this, "最高不能高于99倍", Toast.LENGTH_SHORT).show();

			}

			break;

		case R.id.ssq_list_Confirm: // 确认交易
			// Confirm checks, in order: issue loaded, slip not empty, multiple and follow at least
			// 1, checkbox flag, 20000-yuan cap, login and payment password. Then it opens the
			// submit dialog.
			if (currIssue == null) {
				Toast.makeText(getApplicationContext(), "正在获取期号请稍等..",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (ticketRows.size() <= 0) {
				Toast.makeText(getApplicationContext(), "请选择注数",
						Toast.LENGTH_SHORT).show();

				return;
			}

			if (ticketRows.size() >= 1) {
				if (!"".equals(multipleEdit.getText().toString())
						&& Integer.parseInt(multipleEdit.getText().toString()) < 1) {
					Toast.makeText(this, "倍数不能少于1倍", Toast.LENGTH_SHORT).show();
					return;
				} else if (!followEdit.getText().toString().equals("")
						&& Integer.parseInt(followEdit.getText().toString()) < 1) {
					Toast.makeText(this, "追号不能少于1期", Toast.LENGTH_SHORT).show();
					return;
				}

				if (checkBox.isChecked()) {
					checkFlag = 1;
				} else {
					checkFlag = 0;
				}

				if (totalMoney * followCount * multiple > 20000) {
					DialogUtils.showMessageBox(this, "投注金额不能超过20000元",
							isFinishing(), new DialogUtils.DialogConfirmClick() {

								@Override
								public void onConfirm() {
								}
							});
					return;
				}

				if (!UserInfo.isLogin()) {
					// A user who is not logged in is sent to Login, and the slip is kept on this
					// screen.
					Intent int1 = new Intent(SsqList.this, Login.class);
					startActivity(int1);
				} else {
					// When a payment password is needed it is asked for first and kept in remark,
					// which submitTicket sends with the order.
					if (SoftApplication.isPayPasswordNeeded()) {
						DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {
							@Override
							public void onConfirm(String pwd) {
								remark = pwd;
								showSubmitDialog();
							}

							@Override
							public void onCancel(String pwd) {
							}
						});
					} else {
						showSubmitDialog();
					}
				}

			} else {
				Toast.makeText(this, "请选择投注号码", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	/**
	 * Joins the rows as "red+blue|playId|bets" separated by ";" and URL-encodes the result. A 6+1
	 * row with no dan gives "01,02,03,04,05,06+07|501|1" with the default playIds. Callers check
	 * the slip is not empty first, because the final substring needs at least one row.
	 */
	public String buildBetNumbers() {
		StringBuilder orders = new StringBuilder();
		int[] fushi = playIds;
		int lotteryCode = 0;
		String Letter = "";
		for (int i = 0; i < ticketRows.size(); i++) {
			Map<String, Object> row = ticketRows.get(i);
			// 胆拖判断
			int fushiFlag = Integer.parseInt(row.get("DanCount").toString()) > 0 ? 1
					: 0;
			lotteryCode = fushi[fushiFlag];
			Letter = "" + row.get("red_ball").toString();
			Letter = Letter + "+" + row.get("blue_ball").toString().trim();
			String cost = "" + Integer.parseInt(row.get("InvestNum").toString());
			// 投注内容|类型|注数
			orders.append(Letter + "|" + lotteryCode + "|" + cost);
			orders.append(";");
		}
		return URLEncoder.encode(orders.toString().substring(0,
				orders.length() - 1));
	}

	// 判断可追期数
	private String fetchChaseInfo() {
		// Runs on the GetCanChaseTask background thread. It passes the follow count, multiple,
		// bets, the constant 2 and a maximum of 50 issues; chases receives the chase order text,
		// and the returned status is read by onChaseInfoResult.
		Integer maxIssue = new Integer(50);
		StringBuilder chases = new StringBuilder();
		String info = ChaseBuyUtils.getInstance().buildChaseOrder(lotteryId, followCount,
				multiple, totalInvestNum, 2, maxIssue, chases);
		// Integer objects are immutable, so the call cannot change maxIssue, and maxFollow is set
		// to 50 here.
		maxFollow = maxIssue;
		chaseInfo = chases.toString();
		return info;
	}

	private void confirmExit() {
		if (ticketRows.size() > 0) {
			// Confirming clears the slip and returns to the pick screen; cancelling keeps
			// everything.
			DialogUtils.showExitDialogWithText(this, "退出选球数据将不做保留，确定退出？",
					new DialogUtils.DialogTextClick() {

						@Override
						public void onConfirm() {
							ticketRows.clear();
							Intent intent = new Intent(SsqList.this, pickScreen);
							SsqList.this.finish();
							SsqList.this.startActivity(intent);
						}

						@Override
						public void onCancel() {
						}
					});
		} else {
			Intent intent = new Intent(SsqList.this, pickScreen);
			finish();
			startActivity(intent);
		}
	}

	// 监听Android系统的返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and routed through confirmExit; other keys go to the
		// default handling.
		boolean dealed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			dealed = true;
		} else {
			dealed = super.onKeyDown(keyCode, event);
		}
		return dealed;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		// The current issue is fetched again on every resume, so the issue label, the close time
		// and issueId follow the latest issue.
		super.onResume();
		// 获取期号
		new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {

			@Override
			public void onGetData(Object obj) {
				if (obj != null) {
					try {
						// currIssue is assigned before the close time is cut, so a close time of
						// fewer than six characters still leaves the issue usable; the exception
						// is only logged.
						currIssue = (CurrIssue) obj;
						issueText.setText(currIssue.Name);
						timerText.setText(currIssue.SaleEndTime.substring(5));
						if (currIssue != null) {
							issueId = currIssue.Id;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that handleIntentData reads the new extras; their tickets are
		// added to the rows already on the slip.
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntentData();
	}

	/**
	 * Limits the multiple field to 1–99. Each replacement setText fires the watcher again, this
	 * time with a value in range; text that will not parse is only logged.
	 */
	class MultipleWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			updateTotals();
			// Recomputes totals after each edit and puts the cursor back at the end, since setText
			// from a clamp would otherwise move it.
			multipleEdit.setSelection(multipleEdit.getText().length());

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				if (!multipleEdit.getText().toString().equals("")
						&& Integer.parseInt("" + multipleEdit.getText()) > 99) {
					multipleEdit.setText("99");
					Toast.makeText(SsqList.this, "最高为99倍", Toast.LENGTH_SHORT)
							.show();
				} else if ("" + multipleEdit.getText() != ""
						&& Integer.parseInt("" + multipleEdit.getText()) <= 0) {
					multipleEdit.setText("1");
					Toast.makeText(SsqList.this, "倍数不能少于1倍",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Clamps the follow field to maxFollow and turns 0 into 1; a value above 1 switches the
	 * confirm label to chase mode and shows the multi-issue settings.
	 */
	class FollowWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			updateTotals();
			followEdit.setSelection(followEdit.getText().length());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				if (!followEdit.getText().toString().equals("")
						&& Integer.parseInt("" + followEdit.getText()) > maxFollow) {
					followEdit.setText(maxFollow + "");
					Toast.makeText(SsqList.this, "最多追号" + maxFollow + "期",
							Toast.LENGTH_SHORT).show();
				} else if (!"".equals("" + followEdit.getText())
						&& Integer.parseInt("" + followEdit.getText()) == 0) {
					followEdit.setText("1");
					Toast.makeText(SsqList.this, "追号不能少于1期",
							Toast.LENGTH_SHORT).show();
				}

				if (!"".equals(followEdit.getText().toString())
						&& Integer.parseInt("" + followEdit.getText()) > 1) {
					confirmText.setText("简易追号");
					multiIssueLayout.setVisibility(View.VISIBLE);
				} else {
					confirmText.setText("投注站下单");
					multiIssueLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fetches the chase info off the main thread, then either starts the commit or stops with a
	 * message.
	 */
	class GetCanChaseTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return requestChaseInfo(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onChaseInfoResult(result);
		}

		protected String requestChaseInfo(String... params) {
			return fetchChaseInfo();
		}

		protected void onChaseInfoResult(String result) {
			super.onPostExecute(result);
			// "-1" means more issues were asked for than can be chased, "1" goes on to commit, and
			// any other result is reported as a network failure; the progress dialog stays open
			// only in the "1" case.
			if ("-1".equals(result)) {
				progressDialog.dismiss();
				Toast.makeText(SsqList.this, "追号期数不能大于可追期数",
						Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result)) {
				// This commit runs on AsyncTask's default executor and gets the follow text as its
				// issue count.
				new commitTask()
						.execute(new String[] { followEdit.getText().toString() });
			} else {
				progressDialog.dismiss();
				Toast.makeText(SsqList.this, "网络异常,获取期数失败。",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Sends the order and shows the outcome; resultCode and errorMessage carry the result from the
	 * background step to the UI step.
	 */
	class commitTask extends AsyncTask<String, Void, Integer> {
		private Integer resultCode = 0;
		String errorMessage = "";

		@Override
		protected Integer doInBackground(String... result) {
			return submitTicket(result);
		}

		@Override
		protected void onPostExecute(Integer result) {
			onSubmitResult(result);
		}

		/**
		 * Money is totalMoney × followCount × multiple, isChase is 2 for more than one issue, and
		 * an empty follow text means 1 issue. Every path returns resultCode through the finally
		 * block.
		 */
		protected Integer submitTicket(String... result) {
			try {
				int issueId = currIssue.Id;
				int money = totalMoney * followCount * multiple;
				int isChase = followCount > 1 ? 2 : 0;
				String numbers = buildBetNumbers();
				int buyCount = totalInvestNum;
				int multiTimes = multiple; // 投注倍数
				int chase = result[0].equals("") ? 1 : Integer.parseInt(result[0]);
				String buyOrders = chaseInfo;
				AppCall call = Lottery.buy(lotteryId, 0, issueId,
						isChase,
						numbers, // 投注号码
						buyCount, // 注数
						multiTimes, // 倍数
						money, // 金额
						1,
						1,
						money,
						1,
						0,
						0,
						"",
						1,
						0,
						copyFlag,
						copyType, chase, // 追号期数
						buyOrders,
						checkFlag,
						false, remark
				);
				// A null reply keeps 0, an empty Error gives 10000, an error text gives -10000
				// with errorMessage set, and an exception gives -1.
				if (call != null) {
					if ("".equals(call.Error)) {
						if (call.Result != null) {
							resultCode = (int) Double.parseDouble(call.Result
									.toString());
						}
						resultCode = 10000;
					} else {
						errorMessage = call.Error;
						resultCode = -10000;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultCode = -1;
			} finally {
				return resultCode;
			}
		}

		/**
		 * Success clears the slip and offers chase details or the bet record, picked by the follow
		 * field's value at the time of the tap; cancelling returns to the pick screen.
		 */
		protected void onSubmitResult(Integer result) {
			progressDialog.cancel();
			if (result > 1) {
				ticketRows.clear();
				refreshList(0);
				DialogUtils.showLotteryTipsWithImage(SsqList.this,
						"投注成功！", " 确  定  ", "查看方案", 1, isFinishing(),
						new DialogUtils.DialogTextClick() {

							@Override
							public void onConfirm() {
								if ((followEdit.getText().length() > 0 && Integer
										.parseInt(followEdit.getText().toString()) > 1)) {
									Intent intent = new Intent(SsqList.this,
											ChaseDetail.class);
									startActivity(intent);
									finish();
								} else {
									Intent intent = new Intent(SsqList.this,
											BetRecord.class);
									startActivity(intent);
									finish();
								}

							}

							@Override
							public void onCancel() {
								Intent intent = new Intent(SsqList.this,
										pickScreen);
								startActivity(intent);
								finish();
							}
						});
			} else if (result <= 0) {
				// Errors mentioning 充值 or 余额不足 open the recharge dialog, other server errors are
				// shown as sent, and 0 or -1 show a plain failure message.
				if (result == -10000) {
					if (errorMessage.contains("充值")
							|| errorMessage.contains("余额不足")) {
						DialogUtils.showGoRechargeDialog(SsqList.this,
								errorMessage, isFinishing());
					} else {
						DialogUtils.showMessageBox(SsqList.this, errorMessage, isFinishing(),
								new DialogUtils.DialogConfirmClick() {

									@Override
									public void onConfirm() {
									}
								});
					}

				} else {
					DialogUtils.showMessageBox(SsqList.this, "投注失败!",
							isFinishing(), new DialogUtils.DialogConfirmClick() {

								@Override
								public void onConfirm() {

								}
							});
				}
			}
		}
	}
}
