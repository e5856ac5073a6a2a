/*
 * Screen for writing and publishing a talk post with optional photos and mentioned users. Photos
 * reach selectedPhotos from the picker, a preview result or an "other_in" intent, and the grid
 * adapter shows that same list. Mentions are added to the text from Talk_atUser's shared list
 * whenever an intent with a non-zero "type" arrives. Tapping publish checks the text and
 * Base64-encodes each compressed photo into encodedImages on the UI thread, then calls publishTalk
 * on a new thread. publishTalk sends a result code to the handler, and onPublishResult turns that
 * code into a toast or, on success, a move to TalkPage.
 */
package britenex.ydniu.talk.publish;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.PhotoAdapter;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.http.Talk;
import britenex.ydniu.login.Login;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.Talk_atUser;
import britenex.ydniu.talk.view.FaceRelativeLayout;

import com.nanchen.compresshelper.CompressHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class PublishedActivity extends BaseActivity {


    private EditText contentEdit;
    private FaceRelativeLayout faceLayout;
    private ProgressDialog progressDialog;
    /**
     * Comma-joined Base64 strings of every selected photo, rebuilt on each publish tap and read by
     * publishTalk(0) on the worker thread; two photos give "A,B" with no trailing comma.
     */
    private StringBuffer encodedImages;
    /**
     * Default failure text; the server's error replaces it before code 1 is sent, so
     * onPublishResult shows the server's message.
     */
    private String errorMessage = "发表出现错误！";
    private PhotoAdapter photoAdapter;
    /**
     * Paths of the photos to upload, shared by reference with photoAdapter, so changes here appear
     * in the grid once refreshData is called.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Set from the "type" extra; only when it is 1 does publishTalk send the ids of the selected
     * mentioned users.
     */
    private int type;
    private String lotName;
    /**
     * Sent with the publish request and passed on to the next screens; only a non-zero "mId" extra
     * replaces it.
     */
    private int lotId;

    /**
     * Built together with the activity, so messages sent from the publish worker thread are
     * handled on the thread that created it.
     */
    PublicHandle handler = new PublicHandle(this);


    /**
     * Holds the activity only weakly, so a pending result message does not keep a finished
     * activity alive; if the activity has already been collected, the message is dropped.
     */
    private static class PublicHandle extends Handler {
        WeakReference<PublishedActivity> activityRef;

        PublicHandle(PublishedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublishedActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPublishResult(msg.what);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimg);
        initViews();
        handleIntent();

    }


    /**
     * Finds the views, shows the photo adapter in a three-column grid and wires the clicks; each
     * button gets its own Onclick, which dispatches on the view id.
     */
    @SuppressWarnings("ConstantConditions")
    public void initViews() {
        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.noScrollGridView));
        LinearLayout backBut = ((LinearLayout) findViewById(R.id.top_talk_return));
        contentEdit = ((EditText) findViewById(R.id.talk_edit));
        TextView text_sendRedPackage = ((TextView) findViewById(R.id.text_send_red_package));
        LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.top_talk_publish));
        faceLayout = ((FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout2));
        LinearLayout linearLayout2 = ((LinearLayout) findViewById(R.id.btn_select_img));
        LinearLayout linearLayout3 = ((LinearLayout) findViewById(R.id.btn_select_camera));
        LinearLayout linearLayout4 = ((LinearLayout) findViewById(R.id.btn_at));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        recyclerView.setAdapter(photoAdapter);

        contentEdit.setOnClickListener(new Onclick());
        linearLayout2.setOnClickListener(new Onclick());
        linearLayout3.setOnClickListener(new Onclick());
        linearLayout4.setOnClickListener(new Onclick());
        text_sendRedPackage.setOnClickListener(new Onclick());
        backBut.setOnClickListener(new Onclick());
        linearLayout.setOnClickListener(new Onclick());
        // A tap on an item of view type 1 opens the picker; a tap on any other item opens a
        // preview of the selected photos, starting at the tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (photoAdapter.getItemViewType(position) == 1) {
                    selectPhotos();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(PublishedActivity.this);
                }
            }
        }));

        // Only gaining focus matters here: the face layout is first pointed at this edit box and
        // then told it has focus.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    faceLayout.setWidge(contentEdit);
                    faceLayout.onEditFocused();
                }
            }
        });
    }

    /**
     * 选择图片
     */
    private void selectPhotos() {
        // Camera and storage permissions are requested together under request code 1; the picker
        // opens only once both are granted, otherwise the missing-permission dialog is shown.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MPermissionUtils.requestPermissions(PublishedActivity.this, 1, perms, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Allows at most three photos, with the camera and GIF entries shown and preview
                // turned off; the result comes back to onActivityResult under request code 233.
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(PublishedActivity.this, 233);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showMissingPermissionDialog(PublishedActivity.this);
            }
        });

    }

    /**
     * Handles every button of the screen by view id; ids not listed here do nothing.
     */
    private class Onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_talk_publish:
                    // Checks run in order: login, then empty text, then more than 10000
                    // characters. The progress dialog is shown and the post sent only when all
                    // three pass.
                    if (!UserInfo.isLogin()) {
                        Intent intent1 = new Intent(PublishedActivity.this, Login.class);
                        startActivity(intent1);
                        Toast.makeText(PublishedActivity.this, "请先登录.", Toast.LENGTH_SHORT).show();
                    } else if (contentEdit.getText().length() < 1) {
                        Toast.makeText(PublishedActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    } else if (contentEdit.getText().length() > 10000) {
                        Toast.makeText(PublishedActivity.this, "字数不要超过10000", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog = new ProgressDialog(PublishedActivity.this);
                        progressDialog.setMessage("正在提交...");
                        progressDialog.show();
                        //发表
                        try {
                            // Every photo is compressed and encoded before the worker starts, and
                            // an empty encoding for any photo stops the publish and closes the
                            // dialog. The last photo is added without a trailing comma, so three
                            // photos give "A,B,C".
                            if (selectedPhotos.size() > 0) {
                                encodedImages = new StringBuffer();
                                for (int i = 0; i < selectedPhotos.size(); i++) {
                                    String imageStr = selectedPhotos.get(i);
                                    if (i == selectedPhotos.size() - 1) {
                                        if (toBase64(imageStr).length() == 0) {
                                            ToastUtils.show(PublishedActivity.this, "图片读取失败!");
                                            progressDialog.dismiss();
                                            return;
                                        } else {
                                            encodedImages.append(toBase64(imageStr));
                                        }
                                    } else {
                                        if (toBase64(imageStr).length() == 0) {
                                            ToastUtils.show(PublishedActivity.this, "图片读取失败!");
                                            progressDialog.dismiss();
                                            return;
                                        } else {
                                            encodedImages.append(toBase64(imageStr));
                                            encodedImages.append(",");
                                        }
                                    }
                                }
                                // With photos, publishTalk(0) sends encodedImages; it runs on a
                                // new thread so the request does not block the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        publishTalk(0);
                                    }
                                }).start();
                            } else if (!contentEdit.getText().toString().isEmpty()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        publishTalk(1);
                                    }
                                }).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case R.id.top_talk_return:
                    finish();
                    break;
                // Opens SendRedPacket with the current lot name and id.
                case R.id.text_send_red_package:
                    Intent intent = new Intent(PublishedActivity.this, SendRedPacket.class);
                    intent.putExtra(AppStr.modelNameKey, lotName);
                    intent.putExtra(AppStr.midKey, lotId);
                    startActivity(intent);
                    break;
                // Mentioning needs a login; the user list screen is opened with Type 1, and
                // without a login the Login screen opens instead.
                case R.id.btn_at:
                    if (UserInfo.isLogin()) {
                        Intent intent1 = new Intent(PublishedActivity.this, Talk_atUser.class);
                        intent1.putExtra("Type", 1);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(PublishedActivity.this, Login.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.btn_select_img:
                case R.id.btn_select_camera:
                    selectPhotos();
                    break;
                case R.id.talk_edit:
                    faceLayout.onEditFocused();
                    break;
            }
        }
    }


    /**
     * setIntent must come first, because handleIntent reads getIntent() and would otherwise see
     * the intent that started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * Path from the last "other_in" intent; the same path is also added to selectedPhotos, and
     * selectedPhotos is what gets uploaded.
     */
    private String filePath = "";

    /**
     * Runs from onCreate after initViews, because it writes into contentEdit and photoAdapter, and
     * runs again for each new intent.
     */
    public void handleIntent() {
        Intent intent = getIntent();
        // A non-zero "type" adds "@name" to the current text for each selected user in the shared
        // atUserList, then moves the cursor to the end; "hi" with users A and B selected becomes
        // "hi@A@B".
        if (intent.getExtras() != null && intent.getExtras().getInt("type") != 0) {

            type = intent.getExtras().getInt("type");
            String at = "";

            for (attention_class ac : Talk_atUser.atUserList) {
                if (ac.isSelect()) {
                    at = at + "@" + ac.getName();
                }
            }

            String text = contentEdit.getText() + at;
            contentEdit.setText(text);
            contentEdit.setSelection(contentEdit.getText().length());


        }

        // An intent flagged "other_in" brings one photo path, which is added after any photos
        // already selected.
        if (intent.getBooleanExtra("other_in", false)) {
            filePath = intent.getExtras().getString("filepath");

            selectedPhotos.add(intent.getExtras().getString("filepath"));

            photoAdapter.refreshData();
        }


        // A zero or missing "mId" keeps the previous lot id, and a missing model name keeps the
        // previous lotName.
        if (intent.getIntExtra("mId", 0) != 0) {
            lotId = intent.getIntExtra("mId", 0);
        }
        if (intent.hasExtra(AppStr.modelNameKey)) {
            lotName = intent.getStringExtra(AppStr.modelNameKey);
        }
    }


    /**
     * 发表
     *
     * @param type 0、带图片上传    1、不带图片上传
     */
    private void publishTalk(int type) {
        // Runs on the worker thread. The type parameter hides the field, so this.type below is the
        // value taken from the intent.
        String content = contentEdit.getText().toString();
        try {

            String imgUrl = "";
            if (type == 0) {
                imgUrl = encodedImages.toString();
            }
            String atTxt = "";

            // Mentioned ids are sent only for type 1, each followed by a comma; with users 5 and 9
            // selected the string is "5,9,".
            if (this.type == 1) {

                for (attention_class ac : Talk_atUser.atUserList) {
                    atTxt = ac.isSelect() ? atTxt + ac.getId() + "," : atTxt;
                }
            }

            AppCall call = Talk.launchTalkAt(lotId, content, "" + SoftApplication.userInfo.Id, atTxt, imgUrl);

            // Result codes for onPublishResult: a null call gives -1, a non-empty Error gives 1
            // with that text, an empty Error with a result that is empty or "null" gives 2, and
            // anything else gives 0. Any exception also gives 2.
            if (call != null) {
                if ("".equals(call.Error)) {
                    if (call.Result.toString().length() > 0 && !"null".equals(call.Result)) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    errorMessage = call.Error;
                    handler.sendEmptyMessage(1);
                }
            } else {
                handler.sendEmptyMessage(-1);
            }
            progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
            progressDialog.dismiss();
        }
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    private String toBase64(String path) {
        // Any failure, including a null array from readCompressedBytes, is caught and leaves the
        // empty string, which the publish click treats as a photo that could not be read.
        String file = "";
        try {
            byte[] data = readCompressedBytes(path);
            file = new String(Base64.encode(data, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Compresses the image with CompressHelper into a new file, then reads that file fully into
     * memory in 1024-byte chunks; returns null if any step throws.
     */
    public byte[] readCompressedBytes(String Filepath) {
        InputStream in;
        byte[] data = null;
        try {
            File inputFile = new File(Filepath);
            File newFile = CompressHelper.getDefault(this).compressToFile(inputFile);
            in = new FileInputStream(newFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while (-1 != (len = in.read(buffer))) {
                // 将内容写到 out 中
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            data = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 233 (the picker) or 666 replaces the whole selection rather
        // than adding to it; a missing list leaves the selection empty.
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.refreshData();
        }
    }


    /**
     * 发表结果
     */
    public void onPublishResult(int result) {
        // Receives the code sent by publishTalk through the handler; codes other than 0, 1, 2 and
        // -1 do nothing.
        switch (result) {
            case 0:
                Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
                try {
                    // On success the screen finishes, the keyboard is hidden, FileUtils.clear is
                    // called and TalkPage is started with the lot id, a refresh flag and the lot
                    // name when one is set. Errors in these steps are only logged.
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                    }
                    System.gc();
                    FileUtils.clear();
                    Intent intent = new Intent(PublishedActivity.this, TalkPage.class);
                    if (lotName != null) {
                        intent.putExtra("lotName", lotName);
                    }
                    intent.putExtra("lotId", lotId);
                    intent.putExtra("isNeedRefresh", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "发表失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(this, "网络连接异常,请检查您的网络!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
