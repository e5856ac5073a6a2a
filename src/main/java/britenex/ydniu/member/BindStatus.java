/*
 * Real-name verification screen that shows either an entry form or a masked read-only summary. It
 * picks between them by whether the cached SoftApplication.userInfo holds a non-empty IdCard.
 * onClick checks the name and ID number locally, then starts EditIdentity, which reduces the reply
 * to "0000", the server's error text, or "" for no reply or an exception. On success the task
 * writes the name and ID into userInfo. It then either closes the screen (flag 1) or calls
 * showStatus again, which swaps the form for the summary.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.IdCardUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

/**
 * 实名认证: shows the verified real name and ID card (masked), or takes them and sends
 * User.EditIdentity. Opened with flagKey 1 (from recharge) it closes once verified.
 */
public class BindStatus extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit, idEdit;
    private LinearLayout formLayout, statusLayout;
    private ProgressDialog progressDialog;
    /**
     * Read from the AppStr.flagKey extra, 0 when absent. Only the value 1 changes behaviour,
     * making a successful submit close the screen.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_status);
        flag = getIntent().getIntExtra(AppStr.flagKey, 0);
        ((TextView) findViewById(R.id.top_back_text)).setText("实名认证");
        nameEdit = (EditText) findViewById(R.id.bind_status_name);
        idEdit = (EditText) findViewById(R.id.bind_status_idcard);
        formLayout = (LinearLayout) findViewById(R.id.bind_status_form);
        statusLayout = (LinearLayout) findViewById(R.id.bind_status_info);
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.bind_status_commit).setOnClickListener(this);
        showStatus();
    }

    private void showStatus() {
        String idCard = SoftApplication.userInfo.IdCard;
        // Verification is judged only by a non-empty cached IdCard. RealName may still be null,
        // and the masking below treats null as empty.
        boolean verified = idCard != null && idCard.length() > 0;
        formLayout.setVisibility(verified ? View.GONE : View.VISIBLE);
        statusLayout.setVisibility(verified ? View.VISIBLE : View.GONE);
        // The name's first character becomes "*", so "ABC" shows "*BC", and a one-character name
        // is shown unchanged. An ID longer than 8 characters keeps its first and last 4 with ten
        // stars between, so an 18-character ID still shows 18 characters. An ID of 8 or fewer
        // characters is shown unmasked.
        if (verified) {
            String name = SoftApplication.userInfo.RealName == null ? "" : SoftApplication.userInfo.RealName;
            ((TextView) findViewById(R.id.bind_status_text_name)).setText(name.length() > 1 ? "*" + name.substring(1) : name);
            ((TextView) findViewById(R.id.bind_status_text_idcard)).setText(idCard.length() > 8
                    ? idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4) : idCard);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_ll_back) {
            finish();
            return;
        }
        // Back returned above, so this path is reached only from the commit button, the one other
        // listener.
        String name = nameEdit.getText().toString().trim();
        String idNo = idEdit.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (!IdCardUtils.isValid(idNo)) {
            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交..");
            progressDialog.show();
            // The ID goes first and the name second, matching the order doInBackground reads
            // params.
            new EditIdentity().execute(idNo, name);
        }
    }

    class EditIdentity extends AsyncTask<String, Void, String> {
        String idNo, name;

        @Override
        protected String doInBackground(String... params) {
            idNo = params[0];
            name = params[1];
            try {
                AppCall ac = User.editIdentity(idNo, name);
                // An empty Error becomes "0000". A null reply or an exception leaves "", shown as
                // the generic failure.
                if (ac != null) return "".equals(ac.Error) ? "0000" : ac.Error;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String error) {
            progressDialog.dismiss();
            if ("0000".equals(error)) {
                // The cache is updated before showStatus, which reads it to choose the layout.
                SoftApplication.userInfo.RealName = name;
                SoftApplication.userInfo.IdCard = idNo;
                Toast.makeText(BindStatus.this, "实名认证成功", Toast.LENGTH_SHORT).show();
                if (flag == 1) {
                    finish();
                } else {
                    showStatus();
                }
            } else {
                Toast.makeText(BindStatus.this, "".equals(error) ? "实名认证失败，请稍后重试" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
