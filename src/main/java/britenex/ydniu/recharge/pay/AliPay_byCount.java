/*
 * Shows the receiving account and holder name passed in as extras for a manual Alipay transfer,
 * and copies the account to the clipboard on request. Both values come only from the launching
 * intent; the channel 26 branch of RechargeListNew supplies them from the chosen channel.
 */
package britenex.ydniu.recharge.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

/**
 * 支付宝转账充值: shows the receiving account ("account") and its holder ("name") to transfer to;
 * the account can be copied.
 */
public class AliPay_byCount extends BaseActivity implements View.OnClickListener {
    /**
     * Kept for the copy button; it is read once in onCreate.
     */
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_bycount);
        account = getIntent().getStringExtra("account");
        ((TextView) findViewById(R.id.top_back_text)).setText("支付宝转账");
        ((TextView) findViewById(R.id.bycount_account)).setText(account);
        ((TextView) findViewById(R.id.bycount_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.bycount_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_ll_back) {
            finish();
        } else if (v.getId() == R.id.bycount_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the clipboard's primary clip with the account as plain text labelled
            // "account".
            cm.setPrimaryClip(ClipData.newPlainText("account", account));
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
