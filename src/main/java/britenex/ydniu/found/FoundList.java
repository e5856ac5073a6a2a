/*
 * Routes the user to password or user-name recovery. onCreate sets the title, and onClick, wired
 * through ButterKnife, either finishes the activity or starts Found_VerifyName or FoundAccount,
 * depending on which view was tapped.
 */
package britenex.ydniu.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FoundList extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_list);
        // Must follow setContentView so the bound views exist, and must come before the setText
        // that uses topBackText.
        ButterKnife.bind(this);
        topBackText.setText(this.getString(R.string.found_Account_Pwd));
    }

    /**
     * 返回、找回密码、找回用户名
     */
    @OnClick({R.id.top_ll_back, R.id.find_pwd, R.id.find_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            // Password recovery starts at Found_VerifyName; this screen stays on the back stack.
            case R.id.find_pwd:
                Intent findPwdIntent = new Intent(FoundList.this,
                        Found_VerifyName.class);
                startActivity(findPwdIntent);
                break;
            case R.id.find_account:
                Intent foundaccount = new Intent(FoundList.this,
                        FoundAccount.class);
                startActivity(foundaccount);
                break;
            default:
                break;
        }
    }
}
