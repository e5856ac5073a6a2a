/*
 * Final step of password recovery: reads the user name and recovery mode from the launching Intent
 * and shows the user name. It then checks that both password fields are filled and identical, and
 * sends the new password to User.resetLoginPass in a background AsyncTask while a progress dialog
 * is shown. The task reports back through a status string that showResult turns into a
 * confirmation dialog leading to Login, a toast with the server's error, or nothing. errorMessage
 * is written on the worker thread and read later on the UI thread in showResult.
 */
package britenex.ydniu.found;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login;

public class Found_SetPwd extends BaseActivity {
	private EditText pwdEdit1, pwdEdit2;
	private Button commitButton;
	private LinearLayout backLayout;
	private String userName = "", errorMessage = "";// 用户名
	private int resetMode = 0;
	private ProgressDialog progressDialog;
	private TextView usernameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpwd);
		initViews();
		setListeners();
		loadExtras();
	}

	private void initViews() {
		TextView top_text = (TextView) findViewById(R.id.top_back_text);// 标题
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		usernameText = (TextView) findViewById(R.id.set_pwd_text_username);
		pwdEdit1 = (EditText) findViewById(R.id.set_edit_pwd1);
		pwdEdit2 = (EditText) findViewById(R.id.set_pwd_edit_pwd2);
		commitButton = (Button) findViewById(R.id.set_btn_commit);
		top_text.setText("找回密码");
	}

	private void setListeners() {
		backLayout.setOnClickListener(new TextClick());
		commitButton.setOnClickListener(new TextClick());
	}

	private void loadExtras() {
		Intent intent = getIntent();
		// The Intent must carry an extras bundle holding "UserName". This value is sent unchanged
		// as the account to reset.
		userName = intent.getExtras().getString("UserName");
		// A missing "flag" reads as 0, which resetPassword sends as isPhonecode 1 (phone).
		resetMode = intent.getExtras().getInt("flag");
		usernameText.setText(userName);
	}

	class TextClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.set_btn_commit:
				// Lengths are checked before trimming, so a field of only spaces passes here. The
				// values are trimmed only when sent.
				if (!(pwdEdit1.getText().length() > 0 && pwdEdit2.getText()
						.length() > 0)) {
					Toast.makeText(Found_SetPwd.this, "请输入密码",
							Toast.LENGTH_SHORT).show();
				} else if (!pwdEdit1.getText().toString()
						.equals(pwdEdit2.getText().toString())) {
					Toast.makeText(Found_SetPwd.this, "密码不一致",
							Toast.LENGTH_SHORT).show();
				} else {
					// A new dialog is created on each submit. showResult dismisses it whatever the
					// outcome.
					progressDialog = new ProgressDialog(Found_SetPwd.this);
					progressDialog.setMessage("正在提交，请稍后...");
					progressDialog.show();
					new ResetLoginPass().execute(new String[] {
							pwdEdit1.getText().toString().trim(),
							pwdEdit2.getText().toString().trim() });
				}
				break;

			default:
				break;
			}
		}
	}

	@SuppressWarnings("rawtypes")
	class ResetLoginPass extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			// params is the two-element array passed to execute: index 0 is the password and index
			// 1 is its confirmation.
			return resetPassword((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String) result);
		}

		/**
		 * Returns "10000" when the server reports no error, "-10000" after storing the server's
		 * message in errorMessage, and null if the call returned nothing or threw.
		 */
		protected String resetPassword(String... params) {
			// "10000":成功,其他为失败
			try {
				// Flag 1 (email) sends isPhonecode 0; any other flag (phone) sends 1.
				int isPhonecode = (resetMode == 1 ? 0 : 1);
				AppCall ret = User.resetLoginPass(userName, isPhonecode, params[0],
						params[1]);
				if (ret != null) {
					// An empty Error string is the server's success signal; any other text is
					// shown to the user.
					if ("".equals(ret.Error)) {
						return "10000";
					} else {
						errorMessage = ret.Error;
						return "-10000";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void showResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null result only closes the progress dialog, so an exception or empty response
			// gives no message.
			if (result != null) {
				if ("10000".equals(result)) {
					DialogUtils.showLotteryTips(Found_SetPwd.this,
							"修改成功!",
							"取消",
							"确定",
							new DialogUtils.DialogTextClick() {

								@Override
								public void onConfirm() {
									// Login is started on top of this activity, which is not
									// finished here. Cancel simply closes the dialog.
									Intent intent = new Intent(Found_SetPwd.this,
											Login.class);
									startActivity(intent);
								}

								@Override
								public void onCancel() {
								}
							});

				} else {
					Toast.makeText(Found_SetPwd.this, errorMessage,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
