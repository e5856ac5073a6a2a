/*
 * Callback for one parsed JSON object; null means nothing usable came back.
 */
package britenex.ydniu.async.interf;

import org.json.JSONObject;

/** A JSON object answered by the server, or null. */
public interface OnJsonObjectDataListener {
    void onJsonObjectData(JSONObject result);
}
