/*
 * Asks the server for a new session id through PostData.request, with no arguments.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Session {
	public static AppCall getNewSessionId() {
		return PostData.request("Session.GetNewSessionId");
	}
}
