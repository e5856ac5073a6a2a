/*
 * Part of the stand-in for the app's remote server (see StandIn): match analysis (http/Info) for the match data
 * screens — headers, standings, records, odds and their changes — from data/matchinfo.json (per method, the
 * Result for an InfoId or for any id under "default").
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class InfoCalls implements StandIn.Calls {
    static final String[] METHODS = {"Info.GetMatchInfo", "Info.GetMatchScores", "Info.GetTeamHistory",
            "Info.GetMatchData", "Info.GetEuroOdds", "Info.GetAsiaOdds", "Info.GetBigSmallOdds",
            "Info.GetEuroOddsDetails", "Info.GetAsiaOddsDetail", "Info.GetBigSmallOddsDetail",
            "Info.GetLqMatchInfo", "Info.GetOddsSf", "Info.GetOddsLetScore", "Info.GetOddsBigSmall",
            "Info.GetOddsSfDetail", "Info.GetOddsLetScoreDetail", "Info.GetOddsBigSmallDetail",
            "Info.GetLqStandingsData", "Info.GetLqTeamRanks"};

    @Override
    public void register(StandIn s) {
        for (final String m : METHODS)
            s.on(m, c -> record(c.data().object("matchinfo"), m, c.count() > 0 ? c.s(0) : ""));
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
