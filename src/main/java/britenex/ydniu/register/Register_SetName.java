/*
 * Sets a nickname after phone registration for the account whose name is held in
 * SoftApplication.userInfo, or skips that step. Submitting runs EditNickNameAsync with the current
 * and new names and opens MainActivity only when its listener receives "10000"; back and skip both
 * open MainActivity directly.
 */
package britenex.ydniu.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.EditNickNameAsync;
import britenex.ydniu.async.interf.OnGetDataListener;

public class Register_SetName extends BaseActivity {

    private LinearLayout backLayout;

    private TextView     skipText;

    private Button       commitButton;

    private EditText     nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);

        initViews();
        bindListeners();
    }

    private void initViews() {
        TextView topTitle = (TextView) findViewById(R.id.top_back_text);
        topTitle.setText("设置名称");
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        nameEdit = (EditText) findViewById(R.id.reg_edit_setName);
        commitButton = (Button) findViewById(R.id.reg_btn_commit);
        skipText = (TextView) findViewById(R.id.reg_text_skip);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
        skipText.setOnClickListener(new click());
    }

    /**
     * Dispatches clicks by view id for the submit button, the back area and the skip label.
     */
    class click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {

                case R.id.reg_btn_commit:
                    // Names shorter than 3 characters are rejected with a toast; for example, "ab"
                    // never reaches the server.
                    if (nameEdit.getText().length() >= 3) {
                        // loadingDialog comes from BaseActivity, and the listener dismisses it
                        // whatever result arrives.
                        loadingDialog.show("正在提交...");
                        loadingDialog.show();
                        // Sends the name that the phone registration stored in userInfo, together
                        // with the new nickname typed here.
                        new EditNickNameAsync(Register_SetName.this, SoftApplication.userInfo.Name,
                                nameEdit.getText().toString(), new OnGetDataListener() {

                            @Override
                            public void onGetData(Object msg) {
                                loadingDialog.dismiss();
                                // Any result other than "10000" keeps the user on this screen.
                                if ("10000".equals(msg.toString())) {
                                    Intent intent = new Intent(Register_SetName.this,
                                            MainActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        Toast.makeText(Register_SetName.this, "最少3个字符", Toast.LENGTH_SHORT).show();

                    }
                    break;

                case R.id.top_ll_back:
                    // Back opens the main screen instead of returning to the registration screen.
                    intent = new Intent(Register_SetName.this, MainActivity.class);
                    startActivity(intent);
                    break;

                case R.id.reg_text_skip:
                    intent = new Intent(Register_SetName.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }
}
