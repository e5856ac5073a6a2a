/*
 * Part of the stand-in for the app's remote server (see StandIn): match issues, matches and odds, live scores
 * (http/Matchs), from the clock and data/matches.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MatchCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // Matchs.GetMatchIssues(lotId): [entity.Issue] newest first (matchLive/MatchResults);
        // Matchs.GetMatchIssues(lotId, type): {"<issue id>": Issue} (GetMatchIssuesAsy, GetListIssueAsy, PopUtils);
        // type 1 is the issue on sale, other types the issue on sale and the ones before it
        s.on("Matchs.GetMatchIssues", c -> {
            JsonObject lot = Issues.lot(c.data(), c.i(0));
            List<Issues.Issue> list = new ArrayList<Issues.Issue>();
            list.add(Issues.current(lot, Issues.now()));
            if (c.count() < 2 || c.i(1) != 1)
                for (Issues.Issue is : Issues.past(lot, Issues.now(), 10))
                    if (is.id != list.get(0).id)
                        list.add(is);
            if (c.count() < 2) {
                JsonArray out = new JsonArray();
                for (Issues.Issue is : list)
                    out.add(issue(is));
                return out;
            }
            JsonObject out = new JsonObject();
            for (Issues.Issue is : list)
                out.add(String.valueOf(is.id), issue(is));
            return out;
        });
    }

    static JsonObject issue(Issues.Issue is) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", is.id);
        o.addProperty("Name", is.name);
        o.addProperty("issueName", is.name);
        o.addProperty("lotteryId", is.lotId());
        o.addProperty("StartTime", Issues.format(is.start));
        o.addProperty("EndTime", Issues.format(is.saleEnd));
        return o;
    }
}
