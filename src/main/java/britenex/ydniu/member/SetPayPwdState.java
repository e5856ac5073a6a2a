/*
 * Screen for the payment password: it toggles whether one is required and changes it. initView
 * sets the texts and shows the current requirement state on the switch image. Tapping the switch
 * asks for a password in a dialog and sends a toggle request. On the success code, the new flag is
 * saved to preferences and shown. Submitting sends the old, new and confirmation passwords with
 * the same 0/1 flag, then clears the inputs when the reply reports success.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.UpdatePaywordAsync;
import britenex.ydniu.async.UpdatePaywordShowTypeAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 *修改支付密码界面
 *
 */
public class SetPayPwdState extends BaseActivity {

	/**
	 * The six view fields are filled by ButterKnife.bind in onCreate and are null before it.
	 */
	@Bind(R.id.text_PayPwd_explain)
	TextView textPwdExplain;
	@Bind(R.id.image_switch)
	ImageView imageSwitch;
	@Bind(R.id.top_back_text)
	TextView textTitle;
	@Bind(R.id.edit_old_payPwd)
	TextView editOldPwd;
	@Bind(R.id.edit_new_payPwd)
	TextView editNewPwd;
	@Bind(R.id.edit_sure_payPwd)
	TextView editSurePwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paypwd_state);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		textPwdExplain.setText(HtmlStr.fromHtml("修改支付密码<font color='red'>(初始支付密码为当前登录密码)</font>"));
		textTitle.setText("支付密码");
		// Without a logged-in user the switch keeps its layout state.
		if (SoftApplication.userInfo != null) {
			// The switch state mirrors isPayPasswordNeeded, which is also what the requests below send
			// as 0 or 1.
			imageSwitch.setSelected(SoftApplication.isPayPasswordNeeded());
		}
	}

	@OnClick({ R.id.top_ll_back, R.id.image_switch, R.id.text_forgotPayPwd, R.id.text_commit_payPwd })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:
				/**
				 * 返回键
				 */
				finish();
				break;
			case R.id.image_switch:
				/**
				 * 支付密码开关
				 */
				DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {
					// Cancelling the password dialog sends nothing and leaves the switch
					// unchanged.
					@Override
					public void onCancel(String s) {
					}

					@Override
					public void onConfirm(String s) {
						// Sends 0 when isPayPasswordNeeded is true and 1 otherwise, together with the
						// password typed in the dialog.
						new UpdatePaywordShowTypeAsync(s, SoftApplication.isPayPasswordNeeded() ? 0 : 1, new OnGetDataListener() {
							@Override
							public void onGetData(Object object) {
								// An empty reply shows nothing; "10000" is treated as success, and
								// any other text is shown to the user as it is.
								if (object.toString().length() > 0) {
									if ("10000".equals(object.toString())) {
										// Saves the opposite of the current value, then reads
										// isPayPasswordNeeded again for the switch and the message.
										PreferencesUtil.saveBoolean(SetPayPwdState.this, AppStr.needPwdKey, !SoftApplication.isPayPasswordNeeded());
										if (SoftApplication.userInfo != null) {
											imageSwitch.setSelected(SoftApplication.isPayPasswordNeeded());
										}
										String text = "已" + (SoftApplication.isPayPasswordNeeded() ? "开启!" : "关闭!");
										// isFinishing() is passed so the message box can take into
										// account that the activity may be closing when the reply
										// arrives.
										DialogUtils.showMessageBox(SetPayPwdState.this, text, isFinishing(), null);
									}
									else
										DialogUtils.showMessageBox(SetPayPwdState.this, object.toString(), isFinishing(), null);
								}
							}
						});
					}
				});

				break;
			case R.id.text_forgotPayPwd:
				/**
				 * 忘记支付密码
				 */
				DialogUtils.showMessageBox(this, "请联系客服,或者登录示例站网页版进行找回支付密码!", isFinishing(), null);

				break;
			case R.id.text_commit_payPwd:
				/**
				 * 提交支付密码数据
				 */
				loadingDialog.show();
				new UpdatePaywordAsync(editOldPwd.getText().toString(), editNewPwd.getText().toString(), editSurePwd.getText().toString(), SoftApplication.isPayPasswordNeeded() ? 0 : 1, new OnGetDataListener() {
					@Override
					public void onGetData(Object object) {
						loadingDialog.dismiss();
						if (object.toString().length() > 0) {
							DialogUtils.showMessageBox(SetPayPwdState.this, object.toString(), isFinishing(), null);
							// The inputs are cleared only when the reply text contains the success
							// phrase 修改成功; otherwise the typed passwords stay for correction.
							if (object.toString().contains("修改成功")) {
								editOldPwd.setText("");
								editNewPwd.setText("");
								editSurePwd.setText("");
							}
						}
					}
				});

				break;
		}
	}
}
