/*
 * Puts images into ImageViews through Universal Image Loader's shared ImageLoader. Face and talk
 * image URLs are built from ServerUrl.talkImageBaseUrl, and both of those overloads end in the
 * plain URL overload, which ignores a null view. A user with no face code gets a bundled picture
 * instead of a download.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.ServerUrl;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadUtils {

    /**
     * Loads an image URL into the view through the app's image loader.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // A null view is ignored, so callers holding a missing view need no check of their own.
        if (imageView == null) {
            return;
        }
        // The ImageLoader singleton must have been initialised before this call; getInstance alone
        // does not configure it, and displaying through an unconfigured loader throws.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Loads a user's face image; a user without one gets the default face for the user's code.
     */
    public static void loadImage(Context context, ImageView imageView, String faceImageCode, String userCode) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(faceImageCode)) {
            // A null or empty face code skips the network entirely and shows a bundled picture
            // chosen from the user code.
            imageView.setImageResource(UserUtil.getDefaultFace(userCode));
        } else {
            loadImage(context, imageView, ServerUrl.talkImageBaseUrl + faceImageCode);
        }
    }

    /**
     * Loads the small version of a talk picture by its id.
     */
    public static void loadTalkImage(Context context, ImageView imageView, String imageId) {
        // The small-image suffix is added after the id; the null-view check happens in the URL
        // overload this calls.
        loadImage(context, imageView, ServerUrl.talkImageBaseUrl + imageId + AppStr.jpgSmallSuffix);
    }
}
