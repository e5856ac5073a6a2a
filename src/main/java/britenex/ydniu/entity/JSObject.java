/*
 * Stores the given Context in a field and exposes no methods of its own.
 */
package britenex.ydniu.entity;

import android.content.Context;

/**
 * The object the match pages' scripts reach as "JSObject".
 */
public class JSObject {
    private Context context;

    public JSObject(Context context) {
        this.context = context;
    }
}
