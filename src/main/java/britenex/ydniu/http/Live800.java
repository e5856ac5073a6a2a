/*
 * Forwards a token to the Live800.GetLive800Info remote call and returns its AppCall.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Live800 {
    public static AppCall getLive800Info(String token) {
        return PostData.request("Live800.GetLive800Info", token);
    }
}
