/*
 * Nickname editor. The box is prefilled from userInfo.getName(), and a trimmed name of at least 3
 * characters starts the Modify task. The task calls User.checkNickName and then User.modifyName in
 * sequence on one background thread. It reduces the outcome to "0000", the error text from either
 * call, or "". On "0000" the new name is stored in userInfo.NickName and the screen closes.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

/**
 * 修改昵称: the nickname (at least 3 characters) is checked with User.CheckNickName, then set with
 * User.ModifyName.
 */
public class ModifyName extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ((TextView) findViewById(R.id.top_back_text)).setText("修改昵称");
        nameEdit = (EditText) findViewById(R.id.modify_name_edit);
        nameEdit.setText(SoftApplication.userInfo.getName());
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.modify_name_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_ll_back) {
            finish();
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // Length is counted after trimming, so "  ab " is rejected as 2 characters.
        if (name.length() < 3) {
            Toast.makeText(this, "昵称不能少于3个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交..");
        progressDialog.show();
        new Modify().execute(name);
    }

    class Modify extends AsyncTask<String, Void, String> {
        String name;

        @Override
        protected String doInBackground(String... params) {
            name = params[0];
            try {
                AppCall check = User.checkNickName(name);
                // modifyName runs only when the check returns an empty Error. A null check reply
                // gives the generic failure text, and a non-empty Error is shown as returned.
                if (check == null) return "";
                if (!"".equals(check.Error)) return check.Error;
                AppCall ac = User.modifyName(name);
                // The second reply is mapped the same way: an empty Error becomes "0000".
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
                SoftApplication.userInfo.NickName = name;
                Toast.makeText(ModifyName.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ModifyName.this, "".equals(error) ? "修改失败，请稍后重试" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
