/*
 * Shows the user's avatar and nickname and marks whether ID, bank card, phone and email are bound,
 * with each row opening the screen that edits it. onCreate inflates the layout, has ButterKnife
 * fill the annotated fields and wire the clicks, sets the title texts, then calls showBindInfo,
 * which reads SoftApplication.userInfo once. Every click arrives in onClick, which maps the view
 * id to an activity or closes the page.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BindList extends BaseActivity {

    /**
     * These fields are package-visible so the binder can assign them; they are null until
     * ButterKnife.bind runs.
     */
    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.top_text_r)
    TextView topTextR;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_photo_image)
    RoundImage userPhotoImage;
    @Bind(R.id.list_card_text)
    TextView listCardText;
    @Bind(R.id.list_bankcard_text)
    TextView listBankcardText;
    @Bind(R.id.list_phone_text)
    TextView listPhoneText;
    @Bind(R.id.list_email_text)
    TextView listEmailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindlist);
        // Must follow setContentView, because the lookups search the inflated layout, and must
        // precede any use of the bound fields below.
        ButterKnife.bind(this);
        topBackText.setText(getString(R.string.safe_center));
        topTextR.setText(getString(R.string.change_pwd));
        showBindInfo();
    }

    @OnClick({R.id._bind_list_name, R.id.bind_list_card, R.id.bind_list_bankcard, R.id.bind_list_cellphone, R.id.bind_list_email, R.id.bind_list_payPwd,
            R.id.top_ll_back, R.id.top_text_r, R.id.user_photo_image})
    public void onClick(View view) {
        switch (view.getId()) {
            // 修改用户昵称
            case R.id._bind_list_name:
                startActivity(new Intent(BindList.this, ModifyName.class));
                break;
            // 绑定身份信息
            case R.id.bind_list_card:
                startActivity(new Intent(BindList.this, BindStatus.class));
                break;
            // 绑定银行卡
            case R.id.bind_list_bankcard:
                startActivity(new Intent(BindList.this, BindBankCard.class));
                break;
            // 绑定手机号
            case R.id.bind_list_cellphone:
                startActivity(new Intent(BindList.this, BindPhone.class));
                break;
            // 绑定邮箱
            case R.id.bind_list_email:
                startActivity(new Intent(BindList.this, BindEmail.class));
                break;
            // 设置支付密码
            case R.id.bind_list_payPwd:
                startActivity(new Intent(BindList.this, SetPayPwdState.class));
                break;
            case R.id.top_ll_back:// 顶部返回按钮
                finish();
                break;
            case R.id.top_text_r:// 跳转到更改密码界面
                startActivity(new Intent(BindList.this, ModifyPwd.class));
                break;
        }
    }

    /**
     * Each row is changed to "已绑定" only when its condition holds; otherwise the layout's own text
     * stays. This runs only from onCreate, so changes made on a child screen show up only the next
     * time this page is created.
     */
    private void showBindInfo() {
        UserInfo info = SoftApplication.userInfo;
        if (info != null) {
            ImageLoadUtils.loadImage(this, userPhotoImage, info.FaceImageCode, info.Code);
            // Phone and email each need a non-empty value plus the matching valid flag. ID needs
            // RealName and IdCard, and the bank card reuses RealName together with BankCard.
            if (info.Mobile != null && info.Mobile.length() > 0) {
                if (info.IsMobileValid)
                    listPhoneText.setText(HtmlStr.fromHtml("<font color='#666666'>已绑定</font>"));
            }
            if (info.Email != null && info.Email.length() > 0) {
                if (info.IsEmailValid)
                    listEmailText.setText(HtmlStr.fromHtml("<font color='#666666'>已绑定</font>"));
            }
            if (info.RealName != null && info.IdCard != null && info.RealName.length() > 0 && info.IdCard.length() > 0) {
                listCardText.setText(HtmlStr.fromHtml("<font color='#666666'>已绑定</font>"));
            }
            if (info.RealName != null && info.BankCard != null && info.RealName.length() > 0 && info.BankCard.length() > 0) {
                listBankcardText.setText(HtmlStr.fromHtml("<font color='#666666'>已绑定</font>"));
            }
            // The nickname is shown only when it differs from the mobile number. For example, a
            // Name equal to Mobile, as for an account named after its phone, leaves the layout's
            // default text.
            if (!info.Name.equals(info.Mobile)) {
                userName.setText(info.Name);
            }
        }
    }

}
