/*
 * Shows short toasts one at a time through a single static Toast: each call cancels the previous
 * toast before making a new one from the application context.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * The last toast shown, kept only so the next call can cancel it; it is not synchronized, and
     * Toast.makeText needs a thread with a Looper.
     */
    private static Toast toast;

    /**
     * Shows a short toast; a toast still showing is replaced. A null context or message shows
     * nothing.
     */
    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showNoMoreData(Context context) {
        show(context, "没有更多数据了");
    }
}
