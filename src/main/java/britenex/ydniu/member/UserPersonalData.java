/*
 * Shows the logged-in user's profile from the shared SoftApplication.userInfo and lets the user
 * change the avatar or nickname, or open the identity screen. An avatar change runs as a chain of
 * activity results: showPhotoDialog starts the camera or gallery, onActivityResult sends the
 * picture to a crop activity, and the crop result is compressed, written to faceImage.jpg on
 * external storage, Base64-encoded and uploaded on a background thread. The upload reports back to
 * handler with a message code, and on success a getUserInfo task reloads userInfo and redraws the
 * avatar. photoFile must be set by the camera or gallery branch before the crop result arrives,
 * because saveCroppedBitmap writes to it.
 */
package britenex.ydniu.member;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.EditNickNameAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UserPersonalData extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.user_photo_image)
    RoundImage userPhotoImage;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.ll_bindNickName)
    LinearLayout llBindNickName;
    @Bind(R.id.tv_identity_information)
    TextView tvIdentityInformation;
    // 头像名称
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";

    /**
     * Target of saveCroppedBitmap, set in onActivityResult before the crop starts; it names the
     * same file that uploadCroppedImage reads back.
     */
    private File photoFile;

    /**
     * REQUEST_CAMERA doubles as the permission request code in showPhotoDialog.
     */
    private static final int REQUEST_PICK_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    /**
     * Written on the main thread in uploadCroppedImage and read by uploadFaceImage on the worker
     * thread started right after.
     */
    private String faceImageBase64;
    /**
     * Holds the server error text for message code 0; uploadFaceImage sets it before sending, so
     * handleMessage shows the new text.
     */
    private String errorMessage = "";
    /**
     * Turns the codes sent by uploadFaceImage into toasts on the thread that built the activity: 1
     * means no response, 2 success, 3 an upload answered with a Result, and any other code (0 is
     * sent) shows errorMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(UserPersonalData.this, "网络出现错误", Toast.LENGTH_SHORT).show();
            } else if(msg.what==2){
                // The user info is reloaded so the new FaceImageCode is known before the avatar is
                // redrawn; each success creates a fresh cached pool, and loadUserInfo ignores the
                // empty argument.
                getUserInfo getUserInfo = new getUserInfo();
                getUserInfo.executeOnExecutor(Executors.newCachedThreadPool(), "");
                Toast.makeText(UserPersonalData.this, "上传头像成功", Toast.LENGTH_SHORT).show();
            }else if(msg.what==3){
                Toast.makeText(UserPersonalData.this, "上传头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(UserPersonalData.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal_data);

        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, so changes made in IdentityInformation show when the user
        // returns.
        refreshUserInfo();

    }

    private void refreshUserInfo() {
        topBackText.setText("个人资料");

        // Needs SoftApplication.userInfo to be set before this screen resumes.
        ImageLoadUtils.loadImage(this, userPhotoImage, SoftApplication.userInfo.FaceImageCode, SoftApplication.userInfo.Code);

        tvUserName.setText(SoftApplication.userInfo.Name);


        // Identity counts as complete only when real name, ID card, mobile and bank card are all
        // non-empty and the mobile is marked valid; for example, a validated mobile with no bank
        // card still shows "待补全".
        if(TextUtils.isEmpty(SoftApplication.userInfo.RealName) ||
                TextUtils.isEmpty(SoftApplication.userInfo.IdCard) ||
                TextUtils.isEmpty(SoftApplication.userInfo.Mobile) ||
                !SoftApplication.userInfo.IsMobileValid ||
                TextUtils.isEmpty(SoftApplication.userInfo.BankCard)){
            tvIdentityInformation.setText("待补全");
            tvIdentityInformation.setTextColor(getResources().getColor(R.color.color_e16));
        }else {
            tvIdentityInformation.setText("已经完善");
            tvIdentityInformation.setTextColor(Color.parseColor("#B0B0B0"));
        }

        // The nickname is shown only when it is non-empty and NickNameState is true; otherwise the
        // prompt appears in the highlight colour.
        if(TextUtils.isEmpty(SoftApplication.userInfo.NickName)|| !SoftApplication.userInfo.NickNameState){
            tvNickName.setText("给自己起个昵称吧");
            tvNickName.setTextColor(getResources().getColor(R.color.color_e16));
        }else {
            tvNickName.setText(SoftApplication.userInfo.NickName);
            tvNickName.setTextColor(Color.parseColor("#B0B0B0"));
        }

    }

    /**
     * Single handler for the four rows, told apart by view id.
     */
    @OnClick({R.id.top_ll_back, R.id.ll_photo_image,R.id.ll_bindNickName,R.id.ll_identity_information})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_photo_image:
                showPhotoDialog(this);
                break;
            case R.id.ll_bindNickName:
                // The dialog hands back the entered nickname, which updateNickName sends on.
                DialogUtils.showNickNameDialog(this, new DialogUtils.DialogCommit() {
                    @Override
                    public void onCommit(String nickName) {
                        updateNickName(nickName);
                    }
                });
                break;
            case R.id.ll_identity_information:
                Intent intent = new Intent(this,IdentityInformation.class);
                startActivity(intent);
                break;

        }
    }

    private void updateNickName(final String nickName) {
        // Passes the account Name and the new nickname; when data comes back, refreshUserInfo
        // redraws from SoftApplication.userInfo, so the label changes only as far as that object
        // has changed.
        new EditNickNameAsync(this, SoftApplication.userInfo.Name, nickName, new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                refreshUserInfo();
            }
        });
    }

    /**
     * 判断SdCard是否存在
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only storage is treated as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The camera path asks for permissions first, while the gallery path starts the picker at
     * once.
     */
    public void showPhotoDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_modify_image);
        TextView text_photo = (TextView) dialog.findViewById(R.id.text_photo);
        TextView text_albums = (TextView) dialog.findViewById(R.id.text_albums);
        TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        text_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The capture starts only from onPermissionGranted; a denial opens the
                // missing-permission dialog and leaves this dialog open.
                MPermissionUtils.requestPermissions(UserPersonalData.this, REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断存储卡是否可以用，可用进行存储
                        if (isSdCardMounted()) {
                            // The camera writes to the same file in the external storage root that
                            // onActivityResult later reads for REQUEST_CAMERA.
                            File file = new File(Environment.getExternalStorageDirectory(), FACE_IMAGE_FILE_NAME);
                            // Below API 24 a file URI goes to the camera; from 24 on, a
                            // FileProvider content URI under the package name plus ".provider" is
                            // used, because the platform rejects file URIs passed to other apps.
                            if (Build.VERSION.SDK_INT < 24) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            } else {
                                String authority = UserPersonalData.this.getApplicationInfo().packageName + ".provider";
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(getApplicationContext(), authority, file));
                            }
                        }

                        // Without mounted storage no EXTRA_OUTPUT is set and the camera still
                        // starts; onActivityResult then shows the no-storage toast.
                        startActivityForResult(intent, REQUEST_CAMERA);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showMissingPermissionDialog(UserPersonalData.this);
                    }
                });
            }
        });
        text_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The picked item's content URI comes back in data under REQUEST_PICK_ALBUM.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_ALBUM);
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The screen size comes from context cast to Activity, so callers must pass an activity.
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(d);// 获取屏幕尺寸
        // For example, a 1080-pixel-wide screen gives a 972-pixel dialog.
        int width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕宽度的90%
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 得到返回的图像数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result except RESULT_CANCELED goes on, so a cancelled camera, picker or crop does
        // nothing.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case REQUEST_PICK_ALBUM:
                    // Here photoFile is only where the crop result will be saved; the crop reads
                    // the picked URI.
                    photoFile = new File(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_FILE_NAME);
                    cropImage(data.getData());
                    break;
                // 如果是调用相机拍照时
                case REQUEST_CAMERA:
                    // Storage is checked again because the camera was started even without it;
                    // from N a media content URI is given to the crop activity, and below that a
                    // file URI.
                    if (isSdCardMounted()) {
                        photoFile = new File(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_FILE_NAME);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri imageContentUri = getImageContentUri(this, photoFile);
                            cropImage(imageContentUri);
                        } else {
                            Uri uri = Uri.fromFile(photoFile);
                            cropImage(uri);
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }

                    break;
                // 取得裁剪后的图片
                case REQUEST_CROP:
                    uploadCroppedImage(data);
                    break;
                default:
                    break;
            }
        }
        // super runs for every request code, handled ones included.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传自定义的图片
     */
    public void uploadCroppedImage(Intent data) {
        // A crop that returns no intent leads to no upload and no message.
        if (data != null) {
            // 保存裁剪后的图片
            saveCroppedBitmap(data);
            // The saved file is read back instead of the bitmap in memory; if it cannot be read,
            // the method returns before the loading dialog shows.
            faceImageBase64 = encodeImageToBase64(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_FILE_NAME);
            if (faceImageBase64 == null) {
                return;
            }
            loadingDialog.setLoadingText("正在提交...");
            loadingDialog.show();
            // The network call must leave the main thread; the result returns through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFaceImage();
                }
            }).start();
        }
    }

    private String encodeImageToBase64(String path) {
        byte[] bytes = readFileBytes(path);
        if (bytes == null) {
            return null;
        }
        // Base64.DEFAULT breaks the output into lines, and the text is sent in that form.
        String base64 = new String(Base64.encode(bytes, Base64.DEFAULT));
        return base64;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; any exception is printed and null is
     * returned, which encodeImageToBase64 passes on.
     */
    public byte[] readFileBytes(String path) {
        byte[] result = null;
        FileInputStream fis = null;
        int buff_size = 1024;
        byte[] buff = new byte[buff_size];
        int len = 0;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(path);
            baos = new ByteArrayOutputStream();
            while (-1 != (len = fis.read(buff))) {
                baos.write(buff, 0, len);
            }
            baos.close();
            fis.close();
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 图片裁剪
     */
    public void cropImage(Uri uri) {
        // Asks a crop activity for a 1:1 selection scaled to 200x200, with return-data putting the
        // bitmap in the result extras under "data" for saveCroppedBitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Missing extras show an error toast and leave the file on disk unchanged.
     */
    private void saveCroppedBitmap(Intent data) {
        try {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                // 设置图片压缩到100K左右
                photo = compressBitmap(photo, 100);
                // 保存压缩后的图片
                FileOutputStream outStream = new FileOutputStream(photoFile);
                // The stream is flushed and closed before uploadCroppedImage reads the file back.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            } else {
                Toast.makeText(this, "出现错误，请稍后再试 ！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If MediaStore already lists the path, its row id is appended to the external images URI (id
     * 42 adds "/42"); otherwise an existing file is inserted as a new row and that URI is
     * returned, and a missing file gives null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID},
                Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, filePath);
                return context.getContentResolver().insert(
                        Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Re-encodes as JPEG from quality 100, lowering it by 10 while the size in whole KB exceeds
     * maxSize. For example, with maxSize 100, 150 KB at quality 100 then 95 KB at 90 stops at 90.
     * Integer division lets 103423 bytes count as 100 KB and pass.
     */
    private Bitmap compressBitmap(Bitmap image, int maxSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        int baosLength = baos.toByteArray().length;
        // 循环判断压缩后图片是否大于maxSize kb,大于继续压缩
        while (baosLength / 1024 > maxSize) {
            baos.reset();
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            baosLength = baos.toByteArray().length;
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The chosen JPEG bytes are decoded into a new bitmap, so the result carries the
        // compression loss.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 上传图片
     */
    private void uploadFaceImage() {
        // Runs on the worker thread; each outcome dismisses the loading dialog and sends one code
        // to handler, and an exception is only printed.
        try {
            AppCall appCall = User.editImgFace(faceImageBase64);
            if (appCall != null) {
                // An empty Error with a null Result counts as success (code 2), while an empty
                // Error with a Result present gives code 3.
                if ("".equals(appCall.Error)) {
                    if (appCall.Result == null) {
                        handler.sendEmptyMessage(2);
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    errorMessage = appCall.Error;
                    loadingDialog.dismiss();
                    handler.sendEmptyMessage(0);
                }
            } else {
                loadingDialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the logged-in user in the background and redraws the avatar; "10000" is the success
     * marker passed from loadUserInfo to showUserInfoAvatar, and null means failure.
     */
    class getUserInfo extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return this.loadUserInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            this.showUserInfoAvatar(result);
        }

        protected String loadUserInfo(String... params) {
            try {

                AppCall ac = User.getLoginedUserInfo();
                if (ac != null && "".equals(ac.Error)) {
                    // Result is converted to JSON through Gson and parsed as UserInfo, replacing
                    // the shared object that refreshUserInfo reads.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(ac.Result));

                    SoftApplication.userInfo = new Gson().fromJson(jsonObject.toString(), UserInfo.class);

                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showUserInfoAvatar(String result) {
            super.onPostExecute(result);

            if ("10000".equals(result)) {
                // The image is loaded from a fixed image host path joined with the new
                // FaceImageCode, not through the FaceImageCode and Code call used in
                // refreshUserInfo.
                ImageLoadUtils.loadImage(UserPersonalData.this, userPhotoImage, "http://img.lottery.example/talk/" + SoftApplication.userInfo.FaceImageCode);
            }

        }
    }
}
