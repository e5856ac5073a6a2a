/*
 * Part of the stand-in for the app's remote server (see StandIn): match analysis (http/Info) for the match data
 * screens — headers from the matches of data/matches.json (MatchCalls); standings, records, odds and their changes
 * from data/matchinfo.json (per method, the Result for an InfoId or for any id under "default").
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class InfoCalls implements StandIn.Calls {
    static final String[] METHODS = {"Info.GetMatchScores", "Info.GetTeamHistory",
            "Info.GetMatchData", "Info.GetEuroOdds", "Info.GetAsiaOdds", "Info.GetBigSmallOdds",
            "Info.GetEuroOddsDetails", "Info.GetAsiaOddsDetail", "Info.GetBigSmallOddsDetail",
            "Info.GetOddsSf", "Info.GetOddsLetScore", "Info.GetOddsBigSmall",
            "Info.GetOddsSfDetail", "Info.GetOddsLetScoreDetail", "Info.GetOddsBigSmallDetail",
            "Info.GetLqStandingsData", "Info.GetLqTeamRanks"};

    @Override
    public void register(StandIn s) {
        for (final String m : METHODS)
            s.on(m, c -> record(c.data().object("matchinfo"), m, c.count() > 0 ? c.s(0) : ""));
        // the headers of the matches on sale or played (InfoId = match id): teams, ranks, kick-off, state and score
        s.on("Info.GetMatchInfo", c -> {
            JsonObject m = MatchCalls.find(c, c.i(1), c.i(0)), l = MatchCalls.live(m, Issues.now());
            JsonObject match = new JsonObject();
            match.addProperty("Status", status(l));
            match.add("HostTeam", m.get("HostName"));
            match.add("GuestTeam", m.get("GuestName"));
            match.add("BeginTime", m.get("MatchTime"));
            match.add("HostOrder", m.get("HostRank"));
            match.add("GuestOrder", m.get("GuestRank"));
            match.addProperty("HostTeamId", m.get("HostId").getAsString());
            match.addProperty("GuestTeamId", m.get("GuestId").getAsString());
            match.add("HostScore", l.get("ScoreCurrentHostTeam"));
            match.add("GuestScore", l.get("ScoreCurrentGuestTeam"));
            JsonObject out = new JsonObject();
            out.add("Match", match);
            out.add("Teams", new com.google.gson.JsonArray());
            return out;
        });
        s.on("Info.GetLqMatchInfo", c -> {
            JsonObject m = MatchCalls.find(c, 73, c.i(0)), l = MatchCalls.live(m, Issues.now());
            JsonObject out = new JsonObject();
            out.add("Id", m.get("Id"));
            out.add("HostTeam", m.get("HostName"));
            out.add("HostScore", l.get("ScoreCurrentHostTeam"));
            out.add("HostRank", m.get("HostRank"));
            out.add("GuestTeam", m.get("GuestName"));
            out.add("GuestScore", l.get("ScoreCurrentGuestTeam"));
            out.add("GuestRank", m.get("GuestRank"));
            out.add("BeginTime", m.get("MatchTime"));
            out.addProperty("Status", status(l));
            return out;
        });
    }

    /** LotteryState's match status: 0 not started, 1 first half, 2 half-time, 3 second half, -1 finished. */
    static int status(JsonObject live) {
        String state = live.get("MatchState").getAsString();
        if ("未".equals(state))
            return 0;
        if ("完".equals(state))
            return -1;
        return "中".equals(state) ? 2 : Integer.parseInt(state) <= 45 ? 1 : 3;
    }

    static JsonElement record(JsonObject all, String method, String infoId) {
        JsonObject byId = all.getAsJsonObject(method);
        JsonElement r = byId.get(infoId);
        if (r == null)
            r = byId.get("default");
        if (r == null)
            throw new StandIn.Fail("暂无数据");
        return r;
    }
}
