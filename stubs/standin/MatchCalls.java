/*
 * Part of the stand-in for the app's remote server (see StandIn): match issues, matches and odds, live scores
 * (http/Matchs), from the clock and data/matches.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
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
        // the match lottery screens: [entity.Match] on sale (issue 0), or the matches of an issue (14场 / 任九)
        s.on("Lottery.GetMatchs", c -> {
            int lotId = c.i(0);
            Issues.lot(c.data(), lotId);
            JsonArray out = new JsonArray();
            LocalDateTime now = Issues.now();
            if (lotId == 74 || lotId == 75) {
                JsonObject lot = Issues.lot(c.data(), 74);
                Issues.Issue is = c.i(1) == 0 ? Issues.current(lot, now) : Issues.byId(lot, c.i(1));
                if (is == null)
                    throw new StandIn.Fail("期号不存在");
                for (JsonObject m : matches(c, 74, is.draw.toLocalDate()))
                    out.add(m);
                return out;
            }
            for (JsonObject m : matches(c, lotId, now.toLocalDate()))
                    if (LocalDateTime.parse(m.get("StopSellTime").getAsString(), Issues.TIME).isAfter(now))
                        out.add(m);
            return out;
        });
    }

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** The matches of data/matches.json for a lot, their Day offsets counted from `day` (for 14场, its issue day). */
    static List<JsonObject> matches(Call c, int lotId, LocalDate day) {
        JsonObject data = c.data().object("matches");
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray fixtures = data.getAsJsonObject("Lots").getAsJsonArray(String.valueOf(lotId));
        if (fixtures == null)
            return out;
        JsonObject defaults = data.getAsJsonObject("Defaults").getAsJsonObject(String.valueOf(lotId));
        int stopBefore = data.get("StopBefore").getAsInt();
        for (int i = 0; i < fixtures.size(); i++) {
            JsonObject f = fixtures.get(i).getAsJsonObject();
            LocalDateTime kick = day.plusDays(f.get("Day").getAsInt()).atTime(LocalTime.parse(f.get("Time").getAsString()));
            LocalDate saleDay = lotId == 74 ? day : kick.toLocalDate();
            JsonObject sps = f.has("Sps") ? f.getAsJsonObject("Sps").deepCopy() : new JsonObject();
            if (defaults != null)
                for (String k : defaults.keySet())
                    if (!sps.has(k))
                        sps.add(k, defaults.get(k));
            JsonObject m = new JsonObject();
            int id = (int) (saleDay.toEpochDay() * 100 + i + 1) + (lotId == 74 ? 50 : 0);
            m.addProperty("Id", id);
            m.addProperty("InfoId", id);
            m.addProperty("IssueId", (int) (saleDay.toEpochDay() * 1000 + 1));
            m.addProperty("IssueName", saleDay.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " " + WEEK[saleDay.getDayOfWeek().getValue() - 1]);
            // 14场 / 任九 number their matches 1..14 (Lottery_14C, Lottery_9C sort by it as an int)
            m.addProperty("MatchNumber", lotId == 74 ? String.valueOf(i + 1) : WEEK[saleDay.getDayOfWeek().getValue() - 1] + Issues.pad(i + 1, 3));
            m.addProperty("BdMatchDay", saleDay.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
            m.addProperty("HostId", id * 2);
            m.add("HostName", f.get("HostName"));
            m.add("HostRank", f.get("HostRank"));
            m.addProperty("GuestId", id * 2 + 1);
            m.add("GuestName", f.get("GuestName"));
            m.add("GuestRank", f.get("GuestRank"));
            m.add("LetScore", f.get("LetScore"));
            m.addProperty("PreTotalScore", f.has("PreTotalScore") ? f.get("PreTotalScore").getAsDouble() : 0);
            m.add("GameName", f.get("GameName"));
            m.add("GameColor", f.get("GameColor"));
            m.addProperty("MatchTime", Issues.format(kick));
            m.addProperty("StopSellTime", Issues.format(kick.minusMinutes(stopBefore)));
            m.addProperty("BetSps", StandIn.GSON.toJson(sps));
            m.addProperty("GgStopPlayIds", "");
            m.addProperty("DgStopPlayIds", "");
            m.addProperty("Commends", "");
            m.addProperty("MatchState", "0");
            m.addProperty("QcBf", "");
            m.addProperty("BcBf", "");
            JsonArray spf = sps.has("7206") ? sps.getAsJsonArray("7206") : sps.getAsJsonArray("4501");
            m.addProperty("AvgOdds", f.has("AvgOdds") ? f.get("AvgOdds").getAsString() : spf == null ? "" : join(spf));
            JsonObject filter = new JsonObject();
            int low = lowest(spf);
            int lowLet = lowest(sps.getAsJsonArray("7201"));
            filter.addProperty("hot", spf != null && spf.get(low).getAsDouble() < 1.6);
            filter.addProperty("zls", low == 0);
            filter.addProperty("zlp", low == 1);
            filter.addProperty("zlf", low == 2);
            filter.addProperty("kls", lowLet == 0);
            filter.addProperty("klp", lowLet == 1);
            filter.addProperty("klf", lowLet == 2);
            m.add("MatchsFilter", filter);
            m.addProperty("LotteryId", lotId);
            out.add(m);
        }
        return out;
    }

    private static int lowest(JsonArray a) {
        int best = -1;
        if (a != null)
            for (int i = 0; i < a.size(); i++)
                if (best < 0 || a.get(i).getAsDouble() < a.get(best).getAsDouble())
                    best = i;
        return best;
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.size(); i++)
            sb.append(i > 0 ? "," : "").append(a.get(i).getAsString());
        return sb.toString();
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
