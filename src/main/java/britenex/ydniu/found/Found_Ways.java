/*
 * Middle step of password recovery: receives the user name, phone and email from the Intent and
 * shows each contact as an orange hint. From which contacts are non-empty it derives mode, which
 * updateSelection uses to preselect email or phone and hide the other option. onCreate must run
 * initViews before loadContactInfo because the hints are written there. loadContactInfo must run
 * before updateSelection because that method reads mode. On commit, the chosen method is forwarded
 * as "flag" to Found_GetCode, together with the user name and both contacts.
 */
package britenex.ydniu.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

/**
 * 邮箱/手机找回登录密码
 */
public class Found_Ways extends BaseActivity {

	private LinearLayout contentLayout;
	private RadioButton emailRadio, phoneRadio;
	private Button commitButton;
	private InputMethodManager inputMethodManager;
	private LinearLayout emailLayout, phoneLayout;
	private TextView emailHint, phoneHint;
	private LinearLayout backLayout;
	private int mode = 0;// 0:手机和邮箱都已绑定,1:只绑定邮箱,2:只绑定手机
	private String userName = "", phone = "", email = "";
	private int method = 0; // 0:未选择,1:邮箱,2:手机

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpwd_two);
		initViews();
		setListeners();
		loadContactInfo();
		updateSelection();
	}

	// 载入联系方式
	private void loadContactInfo() {
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra yields null for an absent extra. Because "".equals(null) is false, a
			// missing value is treated below as present.
			userName = intent.getStringExtra("UserName");
			phone = intent.getStringExtra("phone");
			email = intent.getStringExtra("email");
			phoneHint.setText(Html.fromHtml("<font color='#FF7E00'>" + phone
					+ "</font>找回"));
			emailHint.setText(Html.fromHtml("<font color='#FF7E00'>" + email
					+ "</font>找回"));
			// If both phone and email are non-empty, mode is 0. If the phone is empty, mode is 1
			// even when the email is also empty; for example, phone "" and email "" still show the
			// email option. Otherwise mode is 2.
			if(!"".equals(phone) && !"".equals(email)){
				mode = 0;
			}else{
				if("".equals(phone)){
					mode = 1;
					phoneHint.setText("");
				}else{
					emailHint.setText("");
					mode = 2;
				}
			}
		}
		
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.forgot_layout_content);
		emailRadio = (RadioButton) findViewById(R.id.forgot_radio_email);
		phoneRadio = (RadioButton) findViewById(R.id.forgot_radio_phone);
		commitButton = (Button) findViewById(R.id.forgot_commit);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		phoneLayout = (LinearLayout) findViewById(R.id.forgot_pwd_phone);
		emailLayout = (LinearLayout) findViewById(R.id.forgot_email);

		phoneHint = (TextView) findViewById(R.id.forget_phone);
		emailHint = (TextView) findViewById(R.id.forget_email);
		TextView top_text = (TextView) findViewById(R.id.top_back_text);// 标题

		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);

		top_text.setText("找回密码");
	}

	private void updateSelection(){
		  // In mode 0 the method stays 0 and both options stay visible, so the user must tap one
		  // before committing.
		  switch (mode) {
		case 0:
			method = 0;
			break;
		case 1:// 未绑定手机,只绑定邮箱
			method = 1;
			emailLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
			emailRadio.setChecked(true);
			phoneRadio.setChecked(false);
			break;
		case 2: // 未绑定邮箱,只绑定手机
			method = 2;
			emailLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
			emailRadio.setChecked(false);
			phoneRadio.setChecked(true);
			break;
		default:
			break;
		}    
	}

	private void setListeners() {
		contentLayout.setOnClickListener(new click());
		commitButton.setOnClickListener(new click());
		backLayout.setOnClickListener(new click());
		// Each radio handler sets method and explicitly sets both buttons, so only one appears
		// checked at a time.
		emailRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				method = 1;// 邮箱
				emailRadio.setChecked(true);
				phoneRadio.setChecked(false);
			}
		});
		phoneRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				method = 2;// 手机
				emailRadio.setChecked(false);
				phoneRadio.setChecked(true);
			}
		});
	}

	class click implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.forgot_layout_content:
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.forgot_commit:
				// A method of 0 means no option was chosen yet, and nothing is started.
				if (method == 0) {
					Toast.makeText(Found_Ways.this, "请选择一种找回方式",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Found_Ways.this, Found_GetCode.class);
					Bundle bundle = new Bundle();
					// The flag is 1 for email and 2 for phone, matching the flag read by
					// Found_SetPwd, where 1 selects email. The contacts are sent under the keys
					// "Mobile" and "Email", not the "phone" and "email" keys this screen received.
					bundle.putInt("flag", method);
					bundle.putString("UserName", userName);
					bundle.putString("Mobile", phone);
					bundle.putString("Email", email);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
}
