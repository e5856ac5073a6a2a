// Stand-in for Tencent Beacon's UserAction (not served by any registry). Plain: reports nothing.
package com.tencent.beacon.event;

import android.content.Context;

public class UserAction {
    public static boolean initUserAction(Context context) {
        return false;
    }
}
