/*
 * Provides initGallery as a no-op that ignores the given Context.
 */
package britenex.ydniu.common;

import android.content.Context;

public class RxGalleryUtils {
    // 不做任何处理
    public static void initGallery(Context context) {
    }
}
