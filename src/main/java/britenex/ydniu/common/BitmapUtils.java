/*
 * Answers whether an image URL is held in Universal Image Loader's memory cache, and finds the
 * local file URI for its disk-cached copy.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class BitmapUtils {

    public static boolean isImageCached(String iamgeUrl) {

        // Keys are compared with contains rather than equals, so a key holding the URL plus extra
        // text still matches. An empty or null URL gives false.
        boolean isImageCache = false;
        if (!TextUtils.isEmpty(iamgeUrl)) {
            for (String url : ImageLoader.getInstance().getMemoryCache().keys()) {
                if (url.contains(iamgeUrl)) {
                    // 图片已缓存
                    isImageCache = true;
                    break;
                }
            }
        }
        return isImageCache;
    }

    public static  String getCachedImageUri(String imgUrl) {
        String cachedImageUri = "";
        if (TextUtils.isEmpty(imgUrl)) {
            cachedImageUri = "";
        } else {
            if (ImageLoader.getInstance().getDiskCache().get(imgUrl) != null) {
                String imageCachedUri = "" + ImageLoader.getInstance().getDiskCache().get(imgUrl).getPath();
                cachedImageUri = imageCachedUri;
                File file = new File(imageCachedUri);
                if (file.exists()) {
                    cachedImageUri = "file://" + imageCachedUri;
                } else {
                    cachedImageUri = "";
                }
            } else {
                cachedImageUri = "";
            }
        }
        return  cachedImageUri;
    }
}
