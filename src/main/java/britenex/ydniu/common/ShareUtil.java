/*
 * Shares a screenshot of the current activity. captureScreen grabs the window's decor view, crops
 * off the status bar, shrinks the image toward an 80 KB budget and writes it as a PNG under
 * external storage. shareScreenshot then starts ShareDialog with that file's path, the lot id and
 * a model name. The static filePath is the only link between the two steps, so captureScreen must
 * set it before the intent is built; if saving fails before a name is chosen, the previous path
 * (or null) is sent.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.share.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShareUtil {

    private static String filePath;

    public static void shareScreenshot(Activity context, int lotid, String modelName){
        captureScreen(context);
        Intent intent = new Intent(context, ShareDialog.class);
        intent.putExtra("filepath", filePath);
        intent.putExtra("str_LotId", lotid);
        intent.putExtra(AppStr.modelNameKey, modelName);
        context.startActivity(intent);
    }

    private static void captureScreen(Activity context){

        View cv = context.getWindow().getDecorView();
        // The drawing cache must be on for getDrawingCache to return the rendered view.
        cv.setDrawingCacheEnabled(true);
        Bitmap bitmap = cv.getDrawingCache();

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = bitmap.getHeight();

        // Starts the crop at the status bar height and shortens it by the same amount, so a
        // 1920-pixel view with a 72-pixel bar yields a 1848-pixel image; the width comes from the
        // display metrics.
        bitmap = Bitmap.createBitmap(bitmap, 0, getStatusBarHeight(context), width,height - getStatusBarHeight(context));

        bitmap = compressToLimit(bitmap);

        try {
            // getExternalStorageDirPath throws NullPointerException when external storage is not
            // mounted; the catch below then leaves the screenshot unsaved.
            String path = getExternalStorageDirPath() + "/scheme/ScreenImages";
            File file = new File(path);
            filePath = path + "/" + System.currentTimeMillis() + ".png";
            File fScreenImage = new File(filePath);
            if (!file.exists()) {
                boolean mk = file.mkdirs();
                if (!mk) {
                    ToastUtils.show(context, "文件创建失败!");
                }
            } else {
                // An existing folder is wiped and recreated, so only the newest screenshot stays
                // on disk; if deletion fails, the folder is reused as it is.
                boolean rm = deleteRecursive(file);
                if (rm)
                {
                    boolean mk = file.mkdirs();
                    if (!mk)
                    {
                        ToastUtils.show(context, "文件创建失败!");
                    }
                }
            }

            if (!fScreenImage.exists()) {
                boolean cf = fScreenImage.createNewFile();
                if (!cf) {
                    ToastUtils.show(context, "图片创建失败!");
                }
            }

            FileOutputStream fos = new FileOutputStream(fScreenImage);

            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除文件夹及其中所有文件
     *
     * @param dir 文件夹
     */
    private static boolean deleteRecursive(File dir) {
        // list() returns null for a plain file, so the same call deletes both files and folders;
        // the first child that cannot be removed stops the walk and leaves the parent in place.
        String[] children = dir.list();
        if (children != null && children.length > 0) {
            for (String child : children) {
                boolean success = deleteRecursive(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static Bitmap compressToLimit(Bitmap source) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG bytes are only measured, not kept; size is counted in whole kilobytes.
        source.compress(Bitmap.CompressFormat.JPEG, 100, baos );

        int size = baos.toByteArray().length / 1024;
        double per = 80;//限制到80KB
        if (size > per) {
            // Dividing both sides by the square root of size/80 cuts the pixel area by size/80;
            // for example, 320 KB gives a ratio of 4 and a factor of 2, so 1080x1920 becomes
            // 540x960.
            double sizeScale = size / per;
            double heightScale = Math.sqrt(sizeScale);
            return scaleBitmap(source, source.getWidth() / heightScale, source.getHeight() / heightScale);
        } else {
            return source;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth,
                                     double newHeight) {
        // Separate x and y factors let the caller change the aspect ratio; the filtering flag
        // smooths the resampled pixels.
        float scaleWeight = (float) newWidth / bitmap.getWidth();
        float scaleHeight = (float) newHeight / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWeight, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }

    private static Bitmap scaleDownIfLarge(Bitmap source) {
        double selfScale = 120 * 1000;
        selfScale = Math.sqrt(selfScale);
        if (source.getWidth() > selfScale || source.getHeight() > selfScale) {
            Matrix matrix = new Matrix();
            double smallScale = selfScale / source.getWidth();
            double bigScale = selfScale / source.getHeight();
            double scale = smallScale > bigScale ? smallScale : bigScale;
            matrix.postScale((float) scale, (float) scale);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        return source;
    }

    private static String getExternalStorageDirPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        return sdDir.toString();
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity context) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the window's visible frame is the space taken by the status bar, in pixels.
        return frame.top;
    }
}
