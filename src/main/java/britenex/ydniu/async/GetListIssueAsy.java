/*
 * Loads match issues for one lottery id in the background, passing 8 as the second argument to
 * Matchs.getMatchIssues, and gives them to the listener as a list. The Result is read as a JSON
 * object whose keys are numeric ids and whose values are issue bodies. Each key becomes its
 * Issue's id, and the list is then sorted by id. A null response, a non-empty Error or a null
 * Result makes the listener receive null instead of a list.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.http.Matchs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetListIssueAsy  {
    private int lotteryId;

    private OnGetDataListener listener;

    public GetListIssueAsy(int lotteryId, final OnGetDataListener listener) {
        super();
        this.listener = listener;
        this.lotteryId = lotteryId;
        new GetListIssue().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Puts larger ids first by returning -1 when the first id is greater and 0 otherwise. For
     * example, ids 3, 7, 5 come out as 7, 5, 3.
     */
    private void sortById(List<Issue> list) {
        Collections.sort(list, new Comparator<Issue>() {
            public int compare(Issue arg0, Issue arg1) {
                return arg0.getId() > arg1.getId() ? -1 : 0;
            }
        });
    }

    private class GetListIssue extends AsyncTask<Void, Void, List<Issue>> {

        @Override
        protected List<Issue> doInBackground(Void... arg0) {
            return fetchIssues(arg0);
        }

        @Override
        protected void onPostExecute(List<Issue> result) {
            deliverResult(result);
        }

        protected List<Issue> fetchIssues(Void... params) {
            AppCall res = Matchs.getMatchIssues(lotteryId, 8);
            String string = null;
            List<Issue> list=new ArrayList<>();
            Gson gson = new Gson();
            // Each of these early returns hands the listener null rather than an empty list.
            if (res == null) {
                return null;
            }
            if (!"".equals(res.Error)) {
                return null;
            }
            if (res.Result == null) {
                return null;
            }
            string = gson.toJson(res.Result);
            try {
                JSONObject jsonObject = new JSONObject(string);
                JSONArray array1 = jsonObject.names();
                for (int i = 0; i < array1.length(); i++) {
                    String inte = array1.getString(i);
                    String str = jsonObject.getString(inte);
                    Issue issue = gson.fromJson(str, Issue.class);
                    // A non-numeric key makes parseInt throw. The catch keeps the issues added
                    // before that key, and they are still sorted and returned.
                    issue.setId(Integer.parseInt(inte));
                    list.add(issue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            sortById(list);
            return list;
        }

        protected void deliverResult(List<Issue> result) {
            if (listener != null) {
                listener.onGetData(result);
            }
        }
    }
}
