/*
 * Lets the user pick one of three talk options and one of two copy options, and each group behaves
 * like radio buttons over an int code. onCreate reads both codes from string preferences, treating
 * an empty string as 0, and checks the matching boxes. A choice only changes the in-memory fields.
 * Clicking the talk setting text sends talkFlag through RecommendSetting, and only a success there
 * writes both codes to preferences and closes the screen.
 */
package britenex.ydniu.set;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

public class LotterySet extends BaseActivity {

	private LinearLayout topBackLayout;

	/**
	 * 0 checks the only-focus box, 1 the all box and 2 the nobody box, as mapped in
	 * updateTalkState.
	 */
	private int talkFlag = 0;
	/**
	 * 0 checks dufuatYesCheck and 1 checks dufuatNoCheck; it is saved locally only and is not part
	 * of the server request.
	 */
	private int copyState = 0;
	CheckBox onlyFocusCheck;
	CheckBox nobodyCheck;
	CheckBox allCheck;
	CheckBox dufuatYesCheck;
	CheckBox dufuatNoCheck;
	TextView topBackText;
	TextView talkSettingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_center_setting);
		initViews();
		bindListeners();
		String flag = PreferencesUtil.getString(this, "talkFlag");
		String state = PreferencesUtil.getString(this, "copyState");
		if ("".equals(flag)) {
			talkFlag = 0;
		} else {
			talkFlag = Integer.parseInt(flag);
		}
		if ("".equals(state)) {
			copyState = 0;
		} else {
			copyState = Integer.parseInt(state);
		}

		updateTalkState();
		updateCopyState(copyState);

	}

	private void initViews() {
		topBackLayout = (LinearLayout) this.findViewById(R.id.top_ll_back);
		talkSettingText = (TextView) this.findViewById(R.id.talk_setting);
		onlyFocusCheck = (CheckBox) this.findViewById(R.id.checkbox_onlyfocus);
		allCheck = (CheckBox) this.findViewById(R.id.checkbox_all);
		nobodyCheck = (CheckBox) this.findViewById(R.id.check_nobody);
		dufuatYesCheck = (CheckBox) this.findViewById(R.id.checkbox_dufuat_yes);
		dufuatNoCheck = (CheckBox) this.findViewById(R.id.checkbox_dufuat_no);
		topBackText = (TextView) this.findViewById(R.id.top_back_text);
		topBackText.setText(getString(R.string.chart_setting));
	}

	/**
	 * Clears both boxes first so that exactly one ends up checked; any value other than 0 or 1
	 * leaves both unchecked.
	 */
	private void updateCopyState(int i) {
		dufuatYesCheck.setChecked(false);
		dufuatNoCheck.setChecked(false);

		switch (i) {
		case 0:
			dufuatYesCheck.setChecked(true);
			break;
		case 1:
			dufuatNoCheck.setChecked(true);
			break;
		}
	}

	/**
	 * Uses the same clear-then-check pattern over three boxes; a stored value such as 3 leaves all
	 * three unchecked.
	 */
	private void updateTalkState() {
		onlyFocusCheck.setChecked(false);
		allCheck.setChecked(false);
		nobodyCheck.setChecked(false);
		switch (talkFlag) {
		case 0:
			onlyFocusCheck.setChecked(true);
			break;
		case 1:
			allCheck.setChecked(true);
			break;
		case 2:
			nobodyCheck.setChecked(true);
			break;

		default:
			break;
		}

	}

	private void bindListeners() {
		onlyFocusCheck.setOnClickListener(new click());
		allCheck.setOnClickListener(new click());
		nobodyCheck.setOnClickListener(new click());
		dufuatYesCheck.setOnClickListener(new click());
		dufuatNoCheck.setOnClickListener(new click());
		topBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		talkSettingText.setOnClickListener(new click());
	}

	/**
	 * A click toggles the CheckBox before this runs, so tapping an already checked box would
	 * uncheck it. Setting the code and calling the update method checks it again, which keeps one
	 * box checked per group.
	 */
	class click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.checkbox_onlyfocus:
				talkFlag = 0;
				updateTalkState();
				break;
			case R.id.checkbox_all:
				talkFlag = 1;
				updateTalkState();
				break;
			case R.id.check_nobody:
				talkFlag = 2;
				updateTalkState();
				break;
			case R.id.checkbox_dufuat_yes:
				copyState = 0;
				updateCopyState(0);
				break;
			case R.id.checkbox_dufuat_no:
				copyState = 1;
				updateCopyState(1);
				break;
			case R.id.talk_setting:
				// The dialog stays up until showResult dismisses it, whatever the outcome.
				loadingDialog.show("");
				RecommendSetting setting = new RecommendSetting();
				setting.executeOnExecutor(Executors.newCachedThreadPool(), "");
				break;

			}

		}

	}

	/**
	 * Reports the outcome as a status string. It returns "10000" when the server's Error is empty,
	 * and "10001" with the message kept in errorMessage when it is not. It returns "" when the
	 * call returned null or threw.
	 */
	class RecommendSetting extends AsyncTask<String, Void, String> {
		String errorMessage = "";

		@Override
		protected String doInBackground(String... strings) {

			try {
				AppCall call = User.getRecommendSetting(talkFlag);
				if (call != null) {

					if ("".equals(call.Error)) {
						return "10000";
					} else {
						errorMessage = call.Error;
						return "10001";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String s) {

			showResult(s);
		}

		protected void showResult(String status) {
			super.onPostExecute(status);
			loadingDialog.dismiss();
			// On "" only the dialog is dismissed: nothing is saved, no message is shown and the
			// screen stays open.
			if ("10000".equals(status)) {
				PreferencesUtil.saveString(LotterySet.this, "talkFlag", "" + talkFlag);
				PreferencesUtil.saveString(LotterySet.this, "copyState", "" + copyState);
				Toast.makeText(LotterySet.this, "保存成功!", Toast.LENGTH_SHORT).show();
				LotterySet.this.finish();
			} else if ("10001".equals(status)) {
				Toast.makeText(LotterySet.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
