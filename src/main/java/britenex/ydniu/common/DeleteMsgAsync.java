/*
 * Runs a message update by id off the main thread and reports the outcome through a callback.
 * deleteMessage stores the listener and starts an AsyncTask. The background step calls
 * User.updateMessageById, and on the UI thread the listener receives "10000" for success or "Fail"
 * otherwise.
 */
package britenex.ydniu.common;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

public class DeleteMsgAsync {


	/**
	 * Always returns null; the result arrives later through the listener. A second call before the
	 * first finishes replaces the shared listener field.
	 */
	public String deleteMessage(deleteMsg listener,int id,int isDelete){
		this.listener = listener;
		new deleteTask().execute(id,isDelete);
		return null;
	}

	private  deleteMsg listener;
	public interface deleteMsg{
		void onResult(String result);
	}

	private class deleteTask extends AsyncTask<Integer, Void, String>{

		@Override
		protected String doInBackground(Integer...params) {
			return requestDelete(params);
		}

		@Override
		protected void onPostExecute(String result) {
			notifyResult(result);
		}

		protected String requestDelete(Integer... params){
            String tag = null;
            try {
                AppCall updateMessageResult = User.updateMessageById(params[0], params[1]);
                if (updateMessageResult != null) {
                    // Only an empty Error string counts as success. A null result, a non-empty
                    // Error or an exception leaves tag null, which notifyResult reports as "Fail".
                    if ("".equals(updateMessageResult.Error)) {
                        tag = "10000";
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return tag;
        }

		protected void notifyResult(String result) {
			super.onPostExecute(result);
			if ("10000".equals(result)) {
				listener.onResult(result);
			} else {
				listener.onResult("Fail");
			}
		}
	}
}
