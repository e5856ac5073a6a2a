/*
 * Loads per-match analysis for two sport kinds and renders it as HTML-styled text in TextViews the
 * caller supplies. Each load call stores the callback and views in instance fields. It then either
 * binds straight from the static matchCache or starts an AsyncTask. The task fetches through Info
 * on a background thread, parses the JSON into a Match_ItemData and caches it by match key; on the
 * UI thread it copies the item into currentItem, notifies the callback and binds the views. Tasks
 * read the view fields when they finish, so a later load on the same instance changes where an
 * earlier task writes.
 */
package britenex.ydniu.common;

import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.http.Info;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Match_data {
    private CallbackData callback;
    /**
     * Set by every load call and read later by the tasks' handleResult, so they hold the views of
     * the most recent call on this instance.
     */
    private TextView summaryView, recordView, oddsView, hostLastView, guestLastView;
    /**
     * Set only by loadMatchWithViews and showMatch; loadByType leaves them unchanged.
     * bindSoccerViews and the soccer task's handleResult call setVisibility on them, so they must
     * be non-null before a soccer bind.
     */
    private View contentView, loadingView;
    /**
     * The item being shown; it is replaced by the cached or freshly parsed item before each bind.
     */
    Match_ItemData currentItem;

    /**
     * Static, so it is shared by all instances. It is keyed by the match string and written from
     * background threads in fetchMatch and fetchLqMatch. No method here removes entries, so an
     * item once cached is reused on every later load of that key.
     */
    private static Map<String, Match_ItemData> matchCache = new HashMap<>();

    /**
     * Called only after a fresh network load succeeds; cache hits bind without calling it.
     */
    public interface CallbackData {
        void onMatchLoaded(Match_ItemData match);
    }

    /**
     * Picks the sport path from matchtype: 72 uses the soccer task and binder, 73 the basketball
     * ones, and any other value does nothing. A cache hit binds at once on the calling thread. A
     * miss starts a task with the key and the type as strings; fetchMatch parses the type back
     * with Integer.parseInt.
     */
    private void loadByType(CallbackData callback, int matchtype, String match, TextView Summary, TextView Record, TextView Odds, TextView host_recent, TextView guest_recent) {
        this.callback = callback;
        this.summaryView = Summary;
        this.recordView = Record;
        this.oddsView = Odds;
        this.hostLastView = host_recent;
        this.guestLastView = guest_recent;
        if (matchtype == 72) { // soccer
            if (matchCache.get(match) != null) {
                currentItem = matchCache.get(match);
                bindSoccerViews();
            } else {
                new getMatchData().execute(match, "" + matchtype);
            }
        } else if (matchtype == 73) { // basketball
            if (matchCache.get(match) != null) {
                currentItem = matchCache.get(match);
                bindBasketballViews();
            } else {
                new getMatchDataLq().execute(match, "" + matchtype);
            }
        }
    }

    /**
     * Stores the content and progress views first, because loadByType does not set them, then
     * delegates for either sport.
     */
    public void loadMatchWithViews(CallbackData callback, int matchtype, String match, TextView Summary, TextView Record,
                                   TextView Odds, TextView host_recent, TextView guest_recent, View Content, View ProgressView) {
        this.contentView = Content;
        this.loadingView = ProgressView;
        loadByType(callback, matchtype, match, Summary, Record, Odds, host_recent, guest_recent);
    }

    /**
     * Soccer-only display that starts no task. On a cache hit it shows the content and binds. On a
     * miss it blanks the text views, puts a loading message in the odds view and shows the
     * progress view.
     */
    public void showMatch(CallbackData callback, String match, TextView Summary, TextView Record, TextView Odds,
                          TextView host_recent, TextView guest_recent, View Content, View ProgressView) {
        this.callback = callback;
        this.summaryView = Summary;
        this.recordView = Record;
        this.oddsView = Odds;
        this.hostLastView = host_recent;
        this.guestLastView = guest_recent;
        this.contentView = Content;
        this.loadingView = ProgressView;
        if (matchCache.get(match) != null) {
            currentItem = matchCache.get(match);
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            bindSoccerViews();
        } else {
            // Clears text left from a previous match in case the same views were bound before.
            summaryView.setText("");
            recordView.setText("");
            oddsView.setText("正在加载...");
            hostLastView.setText("");
            guestLastView.setText("");
            contentView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Soccer load task. Its own currentItem hides the outer field, so the background parse does
     * not touch the shown item until handleResult copies it across.
     */
    class getMatchData extends AsyncTask<String, Void, String> {
        /**
         * Kept as a field so handleResult can check the cache for the same key after a failure.
         */
        String requestKey;
        Match_ItemData currentItem;

        @Override
        protected String doInBackground(String... params) {
            return fetchMatch(params);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }

        /**
         * Runs on a background thread and writes this task's own currentItem field. It returns "10000"
         * on success and "" on a non-empty Error, a null call, or any parse or network exception.
         */
        protected String fetchMatch(String... params) {
            try {
                // params[0] is the match key and params[1] the type as text; a non-numeric type
                // throws and ends in the catch.
                requestKey = params[0];
                int matchtype = Integer.parseInt(params[1]);
                AppCall call = Info.getMatchAnalysis(requestKey,
                        matchtype);

                if (call != null
                        && "".equals(call.Error)) {
                    currentItem = new Match_ItemData();
                    // Result is serialised again with Gson so org.json can read it. Any missing
                    // key or wrong type below throws a JSONException, and the method returns ""
                    // with nothing cached.
                    String jsonString = new Gson().toJson(call.Result);
                    JSONObject rs = new JSONObject(jsonString);

                    JSONObject jsonAganist = rs.getJSONObject("Aganist");
                    JSONObject jsonHostRecentRecord = rs
                            .getJSONObject("HostRecentRecord");
                    JSONObject jsonGuestRecentRecord = rs
                            .getJSONObject("GuestRecentRecord");
                    JSONObject jsonHostTeamLastMatch = rs
                            .getJSONObject("HostTeamLastMatch");
                    JSONObject jsonGuestTeamLastMatch = rs
                            .getJSONObject("GuestTeamLastMatch");
                    JSONObject jsonOdds = rs.getJSONObject("Odds");

                    currentItem.setAganistFlat(jsonAganist
                            .getInt("Flat"));
                    currentItem.setAganistLose(jsonAganist
                            .getInt("Lose"));
                    currentItem.setAganistWin(jsonAganist
                            .getInt("Win"));
                    currentItem.setHostRecentRecordFlat(jsonHostRecentRecord
                            .getInt("Flat"));
                    currentItem.setHostRecentRecordWin(jsonHostRecentRecord
                            .getInt("Win"));
                    currentItem.setHostRecentRecordLose(jsonHostRecentRecord
                            .getInt("Lose"));
                    currentItem.setGuestRecentRecordFlat(jsonGuestRecentRecord
                            .getInt("Flat"));
                    currentItem.setGuestRecentRecordWin(jsonGuestRecentRecord
                            .getInt("Win"));
                    currentItem.setGuestRecentRecordLose(jsonGuestRecentRecord
                            .getInt("Lose"));
                    currentItem.setOddsWin(jsonOdds.getDouble("Win"));
                    currentItem.setOddsFlat(jsonOdds.getDouble("Flat"));
                    currentItem.setOddsLose(jsonOdds.getDouble("Lose"));
                    currentItem
                            .setHostLastMatch_BeginTime(jsonHostTeamLastMatch
                                    .getString("BeginTime"));
                    currentItem
                            .setHostLastMatch_GuestTeam(jsonHostTeamLastMatch
                                    .getString("GuestTeam"));
                    currentItem
                            .setHostLastMatch_HostTeam(jsonHostTeamLastMatch
                                    .getString("HostTeam"));
                    currentItem.setHostResult(ComparatorStr
                            .colorForResult(jsonHostTeamLastMatch
                                    .getString("Result")));
                    currentItem
                            .setHostLastMatch_GuestScore(jsonHostTeamLastMatch
                                    .getInt("GuestScore"));
                    currentItem
                            .setHostLastMatch_HostScore(jsonHostTeamLastMatch
                                    .getInt("HostScore"));

                    currentItem
                            .setGuestLastMatch_GuestScore(jsonGuestTeamLastMatch
                                    .getInt("GuestScore"));
                    currentItem
                            .setGuestLastMatch_HostScore(jsonGuestTeamLastMatch
                                    .getInt("HostScore"));
                    currentItem
                            .setGuestLastMatch_BeginTime(jsonGuestTeamLastMatch
                                    .getString("BeginTime"));
                    currentItem
                            .setGuestLastMatch_GuestTeam(jsonGuestTeamLastMatch
                                    .getString("GuestTeam"));
                    currentItem
                            .setGuestLastMatch_HostTeam(jsonGuestTeamLastMatch
                                    .getString("HostTeam"));
                    currentItem.setGuestResult(ComparatorStr
                            .colorForResult(jsonGuestTeamLastMatch
                                    .getString("Result")));
                    // The item is cached only after every field has been parsed, so no partial
                    // item is stored. Later loads of this key bind from the cache with no request.
                    matchCache.put(requestKey, currentItem);
                    return "10000";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";

        }

        /**
         * Runs on the UI thread. A non-empty result copies the task's item to the outer instance,
         * notifies the callback and then binds. On failure it only sets visibility: if the key is
         * already cached the content is shown, otherwise the progress view stays visible. The text
         * views are left as they were in both cases.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (!"".equals(result)) {
                Match_data.this.currentItem = currentItem;
                // The callback runs before the views are bound, so it gets the item while the old
                // text is still shown.
                callback.onMatchLoaded(currentItem);
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                bindSoccerViews();
            } else {
                if (matchCache.get(requestKey) != null) {
                    contentView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    Log.i("test", "yes2:" + requestKey + "---" + result);
                } else {
                    contentView.setVisibility(View.INVISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    Log.i("test", "no1:" + requestKey + "---" + result);
                }
            }
        }
    }

    /**
     * Basketball load task. It uses only the match key from params and keeps it in a local
     * variable, so a failure cannot check the cache.
     */
    class getMatchDataLq extends AsyncTask<String, Void, String> {
        Match_ItemData currentItem;

        @Override
        protected String doInBackground(String... params) {
            return fetchLqMatch(params);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }

        /**
         * Same success rule and failure return as fetchMatch, but the response uses the keys
         * Against, Recently, PreMatch and AvgOdds and has no draw counts. The Flat setters are
         * never called, so those fields keep the Match_ItemData defaults.
         */
        protected String fetchLqMatch(String... params) {
            try {
                String requestKey = params[0];
                AppCall call = Info.getLqMatchAnalysis(requestKey);

                if (call != null
                        && "".equals(call.Error)) {
                    currentItem = new Match_ItemData();
                    String jsonString = new Gson().toJson(call.Result);
                    JSONObject rs = new JSONObject(jsonString);

                    JSONObject jsonAganist = rs.getJSONObject("Against");
                    JSONObject jsonRecently = rs.getJSONObject("Recently");
                    JSONObject jsonPreMatch = rs.getJSONObject("PreMatch");

                    currentItem.setHostRecentRecordWin(jsonRecently
                            .getInt("HostWin"));
                    currentItem.setHostRecentRecordLose(jsonRecently
                            .getInt("HostLose"));
                    currentItem.setGuestRecentRecordWin(jsonRecently
                            .getInt("GuestWin"));
                    currentItem.setGuestRecentRecordLose(jsonRecently
                            .getInt("GuestLose"));

                    JSONObject jsonHostPreMatch = jsonPreMatch
                            .getJSONObject("HostPreMatch");
                    JSONObject jsonGuestPreMatch = jsonPreMatch
                            .getJSONObject("GuestPreMatch");
                    JSONObject jsonOdds = rs.getJSONObject("AvgOdds");

                    // The head-to-head record is stored from the host side only.
                    currentItem.setAganistLose(jsonAganist.getInt("HostLose"));
                    currentItem.setAganistWin(jsonAganist.getInt("HostWin"));

                    // Falls back to the opening averages when either current average is below 1.
                    // Example: AvgHostWin 0.0 and AvgGuestWin 1.85 gives 0.0 < 1, so
                    // AvgFirstHostWin and AvgFirstGuestWin are stored. When both are at or above
                    // 1, the current values are kept.
                    if (jsonOdds.getDouble("AvgHostWin") < 1
                            || jsonOdds.getDouble("AvgGuestWin") < 1) {
                        currentItem.setOddsWin(jsonOdds
                                .getDouble("AvgFirstHostWin"));
                        currentItem.setOddsLose(jsonOdds
                                .getDouble("AvgFirstGuestWin"));
                    } else {
                        currentItem.setOddsWin(jsonOdds
                                .getDouble("AvgHostWin"));
                        currentItem.setOddsLose(jsonOdds
                                .getDouble("AvgGuestWin"));
                    }

                    currentItem.setHostLastMatch_BeginTime(jsonHostPreMatch
                            .getString("BeginTime"));
                    currentItem.setHostLastMatch_GuestTeam(jsonHostPreMatch
                            .getString("GuestTeam"));
                    currentItem.setHostLastMatch_HostTeam(jsonHostPreMatch
                            .getString("HostTeam"));
                    // The two result strings are read from PreMatch itself, not from the nested
                    // per-team objects.
                    currentItem.setHostResult(ComparatorStr
                            .colorForResult(jsonPreMatch
                                    .getString("HostPreResult")));
                    currentItem.setHostLastMatch_GuestScore(jsonHostPreMatch
                            .getInt("GuestScore"));
                    currentItem.setHostLastMatch_HostScore(jsonHostPreMatch
                            .getInt("HostScore"));

                    currentItem
                            .setGuestLastMatch_GuestScore(jsonGuestPreMatch
                                    .getInt("GuestScore"));
                    currentItem.setGuestLastMatch_HostScore(jsonGuestPreMatch
                            .getInt("HostScore"));
                    currentItem.setGuestLastMatch_BeginTime(jsonGuestPreMatch
                            .getString("BeginTime"));
                    currentItem.setGuestLastMatch_GuestTeam(jsonGuestPreMatch
                            .getString("GuestTeam"));
                    currentItem.setGuestLastMatch_HostTeam(jsonGuestPreMatch
                            .getString("HostTeam"));
                    currentItem.setGuestResult(ComparatorStr
                            .colorForResult(jsonPreMatch
                                    .getString("GuestPreResult")));

                    matchCache.put(requestKey, currentItem);
                    return "10000";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }

        /**
         * On success it copies the item out, notifies and binds. It never changes contentView or
         * loadingView, and a failure leaves the UI as it was.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (!"".equals(result)) {
                Match_data.this.currentItem = currentItem;
                callback.onMatchLoaded(currentItem);
                bindBasketballViews();
            }
        }
    }

    /**
     * Builds HTML for the two-outcome sport: wins and losses only, with the guest record before
     * the host. Each number sits in a font color tag and is rendered with Html.fromHtml. Example:
     * AganistWin 4 and AganistLose 2 give a summary of 6 meetings, with the host at 4 wins and 2
     * losses.
     */
    private void bindBasketballViews() {
        String summary = "近"
                + (currentItem.getAganistWin() + currentItem
                .getAganistLose()) + "次交战中 主队"
                + "<font color='#d3b96d'>" + currentItem.getAganistWin()
                + "胜</font>" + "<font color='#d3b96d'>"
                + currentItem.getAganistLose() + "负</font>";
        String record = "客队"
                + "<font color='#d3b96d'>"
                + currentItem.getGuestRecentRecordWin() + "胜</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getGuestRecentRecordLose() + "负</font>"
                + "  主队" + "<font color='#d3b96d'>"
                + currentItem.getHostRecentRecordWin() + "胜</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getHostRecentRecordLose() + "负</font>";
        // BeginTime must be at least 10 characters long. Characters 5 to 9 are shown, and a
        // shorter string throws StringIndexOutOfBoundsException on the UI thread.
        String recent_host = currentItem.getHostLastMatch_BeginTime()
                .substring(5, 10)
                + "  "
                + currentItem.getHostLastMatch_HostTeam()
                + "<font color='#d3b96d'>  "
                + currentItem.getHostLastMatch_HostScore()
                + ":"
                + currentItem.getHostLastMatch_GuestScore()
                + "</font>"
                + currentItem.getHostLastMatch_GuestTeam()
                + "     <font color='#d3b96d'>"
                + currentItem.getHostResult()
                + "</font>";
        String recent_guest = currentItem.getGuestLastMatch_BeginTime()
                .substring(5, 10)
                + "  "
                + currentItem.getGuestLastMatch_HostTeam()
                + "<font color='#d3b96d'>  "
                + currentItem.getGuestLastMatch_HostScore()
                + ":"
                + currentItem.getGuestLastMatch_GuestScore()
                + "</font>"
                + currentItem.getGuestLastMatch_GuestTeam()
                + "     <font color='#d3b96d'>"
                + currentItem.getGuestResult() + "</font>";

        summaryView.setText(Html.fromHtml(summary));
        recordView.setText(Html.fromHtml(record));
        // Plain text with guest odds first, then host odds. The doubles use default string
        // conversion, so 1.90 prints as 1.9.
        String odds = "客" + currentItem.getOddsLose() + "   主"
                + currentItem.getOddsWin();
        oddsView.setText(odds);
        hostLastView.setText(Html.fromHtml(recent_host));
        guestLastView.setText(Html.fromHtml(recent_guest));
    }

    /**
     * Soccer binder. It works like the basketball one but adds draw counts, lists the host record
     * first, shortens team names with TrimStr.trimName and ends by showing the content. Example:
     * AganistWin 3, AganistFlat 2 and AganistLose 1 give a summary of 6 meetings with 3 wins, 2
     * draws and 1 loss.
     */
    private void bindSoccerViews() {
        String summary = "近"
                + (currentItem.getAganistWin() + currentItem
                .getAganistFlat() + currentItem.getAganistLose())
                + "次交战中 主队"
                + "<font color='#d3b96d'>" + currentItem.getAganistWin()
                + "胜</font>" + "<font color='#d3b96d'>"
                + currentItem.getAganistFlat() + "平</font>"
                + "<font color='#d3b96d'>" + currentItem.getAganistLose()
                + "负</font>";
        String record = "主队"
                + "<font color='#d3b96d'>"
                + currentItem.getHostRecentRecordWin() + "胜</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getHostRecentRecordFlat() + "平</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getHostRecentRecordLose() + "负</font>"
                + "   客队" + "<font color='#d3b96d'>"
                + currentItem.getGuestRecentRecordWin() + "胜</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getGuestRecentRecordFlat() + "平</font>"
                + "<font color='#d3b96d'>"
                + currentItem.getGuestRecentRecordLose() + "负</font>";
        // Needs the same ten-character BeginTime as bindBasketballViews.
        String recent_host = currentItem.getHostLastMatch_BeginTime()
                .substring(5, 10)
                + "  "
                + TrimStr.trimName(currentItem.getHostLastMatch_HostTeam())
                + "<font color='#d3b96d'>  "
                + currentItem.getHostLastMatch_HostScore()
                + ":"
                + currentItem.getHostLastMatch_GuestScore()
                + "  </font>"
                + TrimStr.trimName(currentItem.getHostLastMatch_GuestTeam())
                + "   <font color='#d3b96d'>"
                + currentItem.getHostResult() + "</font>";
        String recent_guest = currentItem.getGuestLastMatch_BeginTime()
                .substring(5, 10)
                + "  "
                + TrimStr.trimName(currentItem.getGuestLastMatch_HostTeam())
                + "<font color='#d3b96d'>  "
                + currentItem.getGuestLastMatch_HostScore()
                + ":"
                + currentItem.getGuestLastMatch_GuestScore()
                + "  </font>"
                + TrimStr.trimName(currentItem.getGuestLastMatch_GuestTeam())
                + "   <font color='#d3b96d'>"
                + currentItem.getGuestResult() + "</font>";
        summaryView.setText(Html.fromHtml(summary));
        recordView.setText(Html.fromHtml(record));
        // Win, draw and loss odds, in that order.
        String odds = "胜" + currentItem.getOddsWin() + "   平"
                + currentItem.getOddsFlat() + "   负"
                + currentItem.getOddsLose();
        oddsView.setText(odds);
        hostLastView.setText(Html.fromHtml(recent_host));
        guestLastView.setText(Html.fromHtml(recent_guest));

        // Every soccer bind, cache hits in loadByType included, ends with the content visible,
        // which is why these views must be set beforehand.
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
}
