package britenex.ydniu.widget;

import android.view.View;

/**
 * View property helpers.
 */
public class ViewHelper {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
