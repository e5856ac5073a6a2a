/*
 * Password change screen. onClick checks the three fields locally, computes the new password's
 * strength class count, and passes old password, new password and strength to the Update task.
 * Update reduces the User.updateLoginPass reply to "0000", the server's error text, or "" for no
 * reply or an exception. On success the screen only shows a toast and closes; nothing is cached.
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
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

/**
 * 修改登录密码: old password, new password (6-15 characters) twice; User.UpdateLoginPass with the
 * new password's strength (how many of digits, letters and other characters it mixes).
 */
public class ModifyPwd extends BaseActivity implements View.OnClickListener {
    private EditText oldEdit, newEdit, sureEdit;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ((TextView) findViewById(R.id.top_back_text)).setText("修改密码");
        oldEdit = (EditText) findViewById(R.id.modify_pwd_old);
        newEdit = (EditText) findViewById(R.id.modify_pwd_new);
        sureEdit = (EditText) findViewById(R.id.modify_pwd_sure);
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.modify_pwd_commit).setOnClickListener(this);
    }

    /**
     * Counts how many of three classes the password uses: digits, ASCII letters, and any other
     * character. "123456" gives "1", "abc123" gives "2", and "abc123!" gives "3". The count is
     * returned as a String because it goes straight into the task's String parameters.
     */
    static String strength(String pwd) {
        int kinds = (pwd.matches(".*\\d.*") ? 1 : 0) + (pwd.matches(".*[a-zA-Z].*") ? 1 : 0)
                + (pwd.matches(".*[^a-zA-Z0-9].*") ? 1 : 0);
        return String.valueOf(kinds);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_ll_back) {
            finish();
            return;
        }
        // Passwords are not trimmed, so leading or trailing spaces are kept. They count toward the
        // length and toward the strength's third class.
        String oldPwd = oldEdit.getText().toString();
        String newPwd = newEdit.getText().toString();
        if (oldPwd.length() == 0) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
        } else if (newPwd.length() < 6 || newPwd.length() > 15) {
            Toast.makeText(this, "新密码长度为6-15位", Toast.LENGTH_SHORT).show();
        } else if (!newPwd.equals(sureEdit.getText().toString())) {
            Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交..");
            progressDialog.show();
            // The parameter order (old, new, strength) matches the order doInBackground passes
            // them to updateLoginPass.
            new Update().execute(oldPwd, newPwd, strength(newPwd));
        }
    }

    class Update extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall ac = User.updateLoginPass(params[0], params[1], params[2]);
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
                Toast.makeText(ModifyPwd.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ModifyPwd.this, "".equals(error) ? "修改失败，请稍后重试" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
