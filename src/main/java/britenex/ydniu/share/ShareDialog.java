/*
 * Shows a three-option share sheet for one file named by the launching intent, and finishes itself
 * after any choice. onCreate copies the intent extras into fields, binds the three option layouts,
 * and then attaches click handlers that read those fields. The first option forwards the path, id
 * and model name to PublishedActivity. The other two build an ACTION_SEND image intent aimed at a
 * fixed component of another installed package. On API 24 and up, that intent carries a
 * FileProvider content URI instead of a file URI.
 */
package britenex.ydniu.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.talk.publish.PublishedActivity;

import java.io.File;

/**
 * 分享选择对话框
 */
public class ShareDialog extends Activity {
    private LinearLayout shuoshuoLayout, weixinLayout, qqLayout;
    /**
     * Written by the two external-share handlers and reset to null on failure. The lookup itself
     * is what matters: getPackageInfo throws NameNotFoundException when the package is absent,
     * which lands in the catch and shows the toast.
     */
    PackageInfo packageInfo;
    private String filePath;
    /**
     * Static, so each launch overwrites the class-wide value in loadIntentExtras. It falls back to
     * 0 when the extra is missing.
     */
    private static int lotId = 0;
    String extraValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog_layout);
        // Extras must be loaded before any listener runs, because every handler reads filePath,
        // lotId and extraValue.
        loadIntentExtras();
        // Views are bound before setClickListeners, which would otherwise call setOnClickListener
        // on null layouts.
        bindViews();
        setClickListeners();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // Null when the extra is absent; new File(null) then throws NullPointerException, which
        // each external handler catches and reports as a failed share.
        filePath = intent.getStringExtra("filepath");
        lotId = intent.getIntExtra("str_LotId", 0);
        extraValue = intent.getStringExtra(AppStr.modelNameKey);
    }

    private void bindViews() {
        shuoshuoLayout = (LinearLayout) this
                .findViewById(R.id.share_toshuoshuo);
        weixinLayout = (LinearLayout) this
                .findViewById(R.id.share_toweixinhaoyou);
        qqLayout = (LinearLayout) this
                .findViewById(R.id.share_toqq);
    }

    private void setClickListeners() {
        shuoshuoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(ShareDialog.this, PublishedActivity.class);
                // The id is forwarded under the key "mId", not the "str_LotId" key it was read
                // from.
                in.putExtra("mId", lotId);
                in.putExtra("filepath", filePath);
                in.putExtra("other_in", true);
                in.putExtra(AppStr.modelNameKey, extraValue);
                startActivity(in);
                finish();
            }
        });
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Serves as an install check: a missing package throws before any intent is
                    // built.
                    packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    Intent intent = new Intent();
                    File file = new File(filePath);
                    // If the path is not an existing regular file, nothing is started and no toast
                    // appears, but the dialog still finishes below.
                    if (file.exists() && file.isFile()) {
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("image/*");
                        // The read-permission flag lets the receiving app open the content URI
                        // attached on API 24 and up.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT < 24) {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        } else {
                            String str = getApplicationInfo().packageName + ".provider";
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), str, file));
                        }
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    packageInfo = null;
                    Toast.makeText(ShareDialog.this, "分享失败，请检查是否安装微信客户端", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Runs whether the share started, the file was missing, or an exception was
                // caught.
                finish();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    packageInfo = getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                    Intent intent = new Intent();
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        ComponentName comp = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity");
                        intent.setComponent(comp);
                        // Unlike the other handler, this one pins the package as well as the
                        // component, and adds a text extra alongside the image.
                        intent.setPackage("com.tencent.mobileqq");
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, "我的方案");
                        if (Build.VERSION.SDK_INT < 24) {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        } else {
                            String str = getApplicationInfo().packageName + ".provider";
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), str, file));
                        }
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    packageInfo = null;
                    Toast.makeText(ShareDialog.this, "分享失败，请检查是否安装qq客户端", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Closes the dialog on every path, as in the other handler.
                finish();
            }
        });
    }
}
