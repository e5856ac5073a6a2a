/*
 * Entry screen for withdrawing money. The back bar closes it, and the bank entry opens DrawByBank
 * only when SoftApplication.userInfo exists and has a non-empty IdCard and BankCard; otherwise a
 * dialog offers the matching binding screen.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 提款
 */
public class DrawList extends BaseActivity {


    @Bind(R.id.top_back_text)
    TextView topBackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_list);
        ButterKnife.bind(this);
        topBackText.setText(getString(R.string.draw_money));
    }


    @OnClick({R.id.top_ll_back, R.id.member_draw_bank})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.top_ll_back:
                finish();
                break;
            case R.id.member_draw_bank:
                // Identity is checked before the bank card, so a user missing both sees only the
                // identity prompt. Its confirm button opens BindStatus, and the return keeps
                // DrawByBank from starting.
                if (SoftApplication.userInfo == null || SoftApplication.userInfo.IdCard == null || SoftApplication.userInfo.IdCard.length() == 0) {
                    DialogUtils.showLotteryTipsWithImage(DrawList.this, "请先实名认证!", "取消", "去绑定", 0, isFinishing(), new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            Intent mIntent = new Intent(DrawList.this, BindStatus.class);
                            startActivity(mIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // Reached only with a non-empty IdCard. A null or empty BankCard offers
                // BindBankCard instead, and passing this check is what lets DrawByBank mask the
                // card without checking it for null.
                if (SoftApplication.userInfo == null || SoftApplication.userInfo.BankCard == null || SoftApplication.userInfo.BankCard.length() == 0) {
                    DialogUtils.showLotteryTipsWithImage(DrawList.this, "请先绑定银行卡!", "取消", "去绑定", 0, isFinishing(), new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            Intent mIntent = new Intent(DrawList.this, BindBankCard.class);
                            startActivity(mIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // Starts DrawByBank without finishing this screen, so leaving the withdrawal form
                // returns here.
                Intent intent = new Intent(this, DrawByBank.class);
                startActivity(intent);
                break;
        }
    }

}
