/*
 * First step of password recovery: the user enters a user name and the text of a captcha image.
 * The check runs in CheckUserTask, which calls User.checkName off the UI thread. The inherited
 * loadingDialog is prepared by showLoading and shown before the task starts, and showCheckResult
 * dismisses it. On success, the mobile number and email returned by the server are forwarded to
 * Found_Ways together with the user name. On a server error, the message is toasted and a new
 * captcha is loaded.
 */
package britenex.ydniu.found;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Https;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 找回密码 输入用户名
 */
public class Found_VerifyName extends BaseActivity {

	private LinearLayout contentLayout;
	private EditText userNameEdit, verifyCodeEdit;
	private ImageView codeImage;
	private Button commitButton;
	private InputMethodManager inputMethodManager;
	private Animation shakeAnimation = null;
	private LinearLayout backLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_pwd1);
		initViews();
		setListeners();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.forgot_pws_layout_content);
		userNameEdit = (EditText) findViewById(R.id.forgot_pws_edit_name);
		commitButton = (Button) findViewById(R.id.forgot_pwd_btn_commit);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		codeImage = (ImageView) findViewById(R.id.forget_pwd_img_Code);
		verifyCodeEdit = (EditText) findViewById(R.id.forgot_pws_verifyCode);
		TextView top_text = (TextView) findViewById(R.id.top_back_text);// 标题
		top_text.setText("找回密码");
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);

		// The captcha is fetched once when the screen opens. It is fetched again when the image is
		// tapped and after each failed check.
		Https.loadCheckCode(codeImage);
	}

	private void setListeners() {
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
		commitButton.setOnClickListener(new onclick());
		contentLayout.setOnClickListener(new onclick());
		codeImage.setOnClickListener(new onclick());
		backLayout.setOnClickListener(new onclick());
	}

	class onclick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.forget_pwd_img_Code:
				Https.loadCheckCode(codeImage);
				break;
			case R.id.forgot_pwd_btn_commit:
				if (isNameValid()) {
					// The captcha must have at least two characters: "7" shows the toast, while
					// "7a" starts the check.
					if (("" + verifyCodeEdit.getText()).length() > 1) {
						showLoading("正在检测，请稍后...");
						loadingDialog.show();
						new CheckUserTask().execute(new String[] {
								userNameEdit.getText().toString().trim(),
								verifyCodeEdit.getText().toString().trim() });
					} else {
						Toast.makeText(getApplicationContext(), "请填写验证码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// The shake animation is loaded in setListeners, so that method must run
					// before any click arrives.
					userNameEdit.startAnimation(shakeAnimation);
					Toast.makeText(getApplicationContext(), "请填写用户名",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.forgot_pws_layout_content:
				// Tapping the empty background hides the soft keyboard.
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.top_ll_back:
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Rejects an empty field and a field whose text equals the input_userName string resource.
	 * Leading or trailing spaces are not stripped in this check.
	 */
	private Boolean isNameValid() {
		if (userNameEdit.getText().toString().equals("")
				|| userNameEdit
						.getText()
						.toString()
						.equals(getResources().getString(R.string.input_userName)))
			return false;
		return true;
	}

	/**
	 * 验证用户名是否存在
	 */
	@SuppressWarnings("rawtypes")
	class CheckUserTask extends AsyncTask {
		/**
		 * These are filled on the worker thread in checkUser and read on the UI thread in
		 * showCheckResult.
		 */
		String mobile = "";
		String email = "";

		@Override
		protected Object doInBackground(Object[] params) {
			return checkUser((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showCheckResult((String) result);
		}

		protected String checkUser(String... params) {
			try {
				// params holds the trimmed user name at index 0 and the trimmed captcha text at
				// index 1.
				AppCall ret = User.checkName(params[0], params[1]);
				if (ret != null) {
					if ("".equals(ret.Error)) {
						// The untyped Result object is serialised back to JSON with Gson so its
						// "Mobile" and "Email" keys can be read. If either key is missing,
						// getString throws, and the method falls through to return "".
						JSONObject obj = new JSONObject(new Gson()
								.toJson(ret.Result));
						mobile = obj.getString("Mobile");
						email = obj.getString("Email");
						return "10000";
					} else {
						// The server's error text itself is returned, and showCheckResult shows it
						// as the toast message.
						return ret.Error;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// "" means no response or an exception. showCheckResult then only closes the dialog
			// and shows no message.
			return "";
		}

		protected void showCheckResult(String result) {
			loadingDialog.dismiss();
			if ("10000".equals(result)) {
				Intent intent = new Intent(Found_VerifyName.this, Found_Ways.class);
				intent.putExtra("phone", mobile);
				intent.putExtra("email", email);
				// The user name passed on is the raw field text, not the trimmed value that was
				// checked.
				intent.putExtra("UserName", userNameEdit.getText().toString());
				startActivity(intent);
			} else if (!"".equals(result)) {
				Toast.makeText(getApplicationContext(), result,
						Toast.LENGTH_SHORT).show();
				Https.loadCheckCode(codeImage);
			}
		}
	}
}
