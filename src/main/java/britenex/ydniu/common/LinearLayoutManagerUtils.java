/*
 * Builds a LinearLayoutManager for the given context and sets its orientation to vertical before
 * returning it.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerUtils {

    public static LinearLayoutManager createVerticalLayoutManager(Context context){
        LinearLayoutManager mlayoutManager =new LinearLayoutManager(context);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mlayoutManager;
    }
}
