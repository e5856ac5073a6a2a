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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the match-lottery calls with issues, matches, odds and live scores computed from the
 * data/matches.json fixtures and the clock, not from stored results. matches() turns each fixture
 * into a match dated from a given day, with Id = sale day's epoch day * 100 + position (plus 50
 * for lot 74) and IssueId = epoch day * 1000 + 1, so find, GetMatchBf and ofIssue recover a day
 * from an id and scan up to 8 days back. live() derives the state, minute, scores, cards and, for
 * finished football, the results from the minutes since kick-off, placing goals by arithmetic on
 * the match id, so repeated polls advance consistently.
 */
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
                    out.add(counted(c, issue(is)));
                return out;
            }
            JsonObject out = new JsonObject();
            for (Issues.Issue is : list)
                out.add(String.valueOf(is.id), counted(c, issue(is)));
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
        // member/MatchSchemes (14场 / 任九 scheme details): {Matchs: [entity.Match]} of the scheme's issue
        s.on("Matchs.GetMatchZq", c -> {
            Issues.Issue is = Issues.byId(Issues.lot(c.data(), 74), c.i(1));
            if (is == null)
                throw new StandIn.Fail("期号不存在");
            JsonArray list = new JsonArray();
            for (JsonObject m : matches(c, 74, is.draw.toLocalDate()))
                list.add(m);
            JsonObject out = new JsonObject();
            out.add("Matchs", list);
            return out;
        });
        // member/BettingSchemes, numerous/NumerousDetails (async/GetMatchBfAsync): Matchs.GetMatchBf("id,id,...") ->
        // [entity.MatchBf {Id, QcBf "host-guest", MatchState}], scores and states by the clock as in live()
        s.on("Matchs.GetMatchBf", c -> {
            List<String> ids = Arrays.asList(c.s(0).split(","));
            List<Integer> lots = lots(c, ids);
            JsonArray out = new JsonArray();
            for (String id : ids)
                found:
                for (int lot : lots)
                    for (int d = 0; d < 8; d++)
                        for (JsonObject m : matches(c, lot, LocalDate.ofEpochDay(Integer.parseInt(id) / 100 - d)))
                            if (m.get("Id").getAsString().equals(id)) {
                                JsonObject l = live(m, Issues.now()), o = new JsonObject();
                                o.add("Id", m.get("Id"));
                                o.addProperty("QcBf", l.get("QcBf").getAsString().replace(':', '-'));
                                o.add("MatchState", l.get("MatchState"));
                                out.add(o);
                                break found;
                            }
            return out;
        });
        // Matchs.LiveBetradar(lotId, issueId, listType, playType, extend, pageSize, page): [entity.LiveScoreInfo],
        // list type 4 the matches named in the signed-in user's bets of the lot, other types the matches of the issue;
        // states and scores follow the clock
        s.on("Matchs.LiveBetradar", c -> {
            int lotId = c.i(0);
            List<JsonObject> all = new ArrayList<JsonObject>();
            if (c.i(2) == 4) {
                int me = c.user().get("Id").getAsInt();
                Set<String> ids = new HashSet<String>();
                for (JsonObject b : c.store().table("bets"))
                    if (b.get("UserId").getAsInt() == me && b.get("LotteryId").getAsInt() == lotId)
                        ids.addAll(Arrays.asList(b.get("BetNumber").getAsString().split("[^0-9]+")));
                for (int back = 0; back < 7; back++)
                    for (JsonObject m : ofIssue(c, lotId, (int) (Issues.now().toLocalDate().minusDays(back).toEpochDay() * 1000 + 1)))
                        if (ids.contains(m.get("Id").getAsString()))
                            all.add(m);
            } else {
                all = ofIssue(c, lotId, c.i(1));
            }
            JsonArray out = new JsonArray();
            int size = Math.max(1, c.i(5));
            for (int i = (Math.max(1, c.i(6)) - 1) * size; i < all.size() && out.size() < size; i++)
                out.add(live(all.get(i), Issues.now()));
            return out;
        });
        // Matchs.GetMatchHeader(lotId, matchId): entity.MatchDataBean of one match (matchData/FootBallDataByH5)
        s.on("Matchs.GetMatchHeader", c -> {
            JsonObject m = find(c, c.i(0), c.i(1));
            JsonObject l = live(m, Issues.now());
            JsonObject h = new JsonObject();
            for (String k : new String[]{"Id", "GameName", "HostId", "HostName", "HostRank", "GuestId", "GuestName", "GuestRank", "MatchTime"})
                h.add(k, m.get(k));
            h.addProperty("MatchState", "未".equals(l.get("MatchState").getAsString()) ? "未开赛" : l.get("MatchState").getAsString());
            h.addProperty("QcBf", l.get("QcBf").getAsString());
            JsonObject out = new JsonObject();
            out.add("Match", h);
            JsonArray teams = new JsonArray();
            for (String side : new String[]{"HostId", "GuestId"}) {
                JsonObject t = new JsonObject();
                t.add("Id", m.get(side));
                t.addProperty("Logo", "");
                teams.add(t);
            }
            out.add("Teams", teams);
            return out;
        });
    }

    /** The lots to look matches up in: ids repeat across 竞彩足球/篮球/北京单场, so the lot of a stored bet naming all of them goes first. */
    static List<Integer> lots(Call c, List<String> ids) {
        List<Integer> lots = new ArrayList<Integer>(Arrays.asList(72, 73, 45));
        for (JsonObject b : c.store().table("bets"))
            if (Arrays.asList(b.get("BetNumber").getAsString().split("[^0-9]+")).containsAll(ids))
                lots.add(0, b.get("LotteryId").getAsInt());
        return lots;
    }

    /** A match of data/matches.json by its id (day number * 100 + number), or an Error answer. */
    static JsonObject find(Call c, int lotId, int id) {
        for (int d = 0; d < 8; d++)
            for (JsonObject m : matches(c, lotId, LocalDate.ofEpochDay(id / 100 - d)))
                if (m.get("Id").getAsInt() == id)
                    return m;
        throw new StandIn.Fail("赛事不存在");
    }

    /** The matches of one issue (issue id = day number * 1000 + 1): 14场 / 任九 the issue's 14, others those kicking off that day. */
    static List<JsonObject> ofIssue(Call c, int lotId, int issueId) {
        LocalDate day = LocalDate.ofEpochDay(issueId / 1000);
        if (lotId == 74 || lotId == 75)
            return matches(c, 74, day);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int d = 0; d < 8; d++)
            for (JsonObject m : matches(c, lotId, day.minusDays(d)))
                if (m.get("IssueId").getAsInt() == issueId)
                    out.add(m);
        return out;
    }

    /**
     * A match as entity.LiveScoreInfo at `now`: "未" before kick-off; football then minutes (45 + 15 minutes' break
     * "中"), "完" after 105 minutes; basketball "完" after 150. Each side's goals fall at minutes drawn from the match id,
     * so a later poll shows more goals.
     */
    static JsonObject live(JsonObject m, LocalDateTime now) {
        int id = m.get("Id").getAsInt();
        boolean basket = m.get("LotteryId").getAsInt() == 73;
        long e = Duration.between(LocalDateTime.parse(m.get("MatchTime").getAsString(), Issues.TIME), now).toMinutes();
        String state;
        int minute;
        if (e < 0) {
            state = "未";
            minute = 0;
        } else if (basket) {
            state = e >= 150 ? "完" : String.valueOf(e * 48 / 150 + 1);
            minute = (int) Math.min(90, e * 90 / 150);
        } else {
            minute = (int) (e < 45 ? e + 1 : e < 60 ? 45 : Math.min(90, e - 14));
            state = e >= 105 ? "完" : e >= 45 && e < 60 ? "中" : String.valueOf(minute);
        }
        int host = score(id, 0, minute, basket), guest = score(id, 1, minute, basket);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"Id", "LotteryId", "IssueId", "IssueName", "GameName", "MatchTime", "HostRank", "GuestRank", "LetScore", "InfoId", "PreTotalScore"})
            o.add(k, m.get(k));
        o.addProperty("MatchNumber", m.get("MatchNumber").getAsString().replaceAll("\\D", ""));  // the number within the day
        o.add("HostTeamId", m.get("HostId"));
        o.add("HostTeamName", m.get("HostName"));
        o.add("GuestTeamId", m.get("GuestId"));
        o.add("GuestTeamName", m.get("GuestName"));
        o.addProperty("StartMinute", state);
        o.addProperty("MatchState", state);
        o.addProperty("StatusCode", e < 0 ? 0 : "完".equals(state) ? 4 : 1);
        o.addProperty("StatusName", e < 0 ? "未开赛" : "完".equals(state) ? "完场" : "进行中");
        o.addProperty("ScoreCurrentHostTeam", host);
        o.addProperty("ScoreCurrentGuestTeam", guest);
        o.addProperty("QcBf", e < 0 ? "" : host + ":" + guest);
        o.addProperty("BcBf", e < 60 || basket ? "" : score(id, 0, 45, false) + ":" + score(id, 1, 45, false));
        o.addProperty("Cards", "{\"Host\":{\"Red\":0,\"Yellow\":" + (minute / 40) + ",\"YellowRed\":0},\"Guest\":{\"Red\":" + (minute > 70 && id % 2 == 0 ? 1 : 0) + ",\"Yellow\":" + (minute / 30) + ",\"YellowRed\":0}}");
        if ("完".equals(state) && m.get("LotteryId").getAsInt() == 72)
            o.addProperty("Results", results(m, host, guest));
        o.addProperty("Winner", "完".equals(state) && host != guest ? (host > guest ? m.get("HostId") : m.get("GuestId")).getAsInt() : 0);
        return o;
    }

    private static final String SCORES = "1:0 2:0 2:1 3:0 3:1 3:2 4:0 4:1 4:2 5:0 5:1 5:2 胜其他 0:0 1:1 2:2 3:3 平其他 "
            + "0:1 0:2 1:2 0:3 1:3 2:3 0:4 1:4 2:4 0:5 1:5 2:5 负其他";

    /** A finished football match's results with their odds by play: 胜平负 (7206), 让球胜平负 (7201), 比分 (7202), 总进球 (7203), 半全场 (7204). */
    static String results(JsonObject m, int host, int guest) {
        JsonObject sps = StandIn.GSON.fromJson(m.get("BetSps").getAsString(), JsonObject.class);
        int let = host + (int) Double.parseDouble(m.get("LetScore").getAsString());
        int spf = host > guest ? 0 : host == guest ? 1 : 2, rq = let > guest ? 0 : let == guest ? 1 : 2;
        int total = Math.min(7, host + guest);
        JsonObject r = new JsonObject();
        String[] names = {"胜", "平", "负"};
        r.add("7206", pair(names[spf], sps.getAsJsonArray("7206"), spf));
        r.add("7201", pair(names[rq], sps.getAsJsonArray("7201"), rq));
        List<String> scores = Arrays.asList(SCORES.split(" "));
        String score = host + ":" + guest;
        int at = scores.indexOf(score) >= 0 ? scores.indexOf(score) : spf == 0 ? 12 : spf == 1 ? 17 : 30;
        r.add("7202", pair(scores.get(at), sps.getAsJsonArray("7202"), at));
        r.add("7203", pair(total + (total == 7 ? "+" : ""), sps.getAsJsonArray("7203"), total));
        int id = m.get("Id").getAsInt(), half = score(id, 0, 45, false) - score(id, 1, 45, false);
        int bqc = (half > 0 ? 0 : half == 0 ? 1 : 2) * 3 + spf;
        r.add("7204", pair(names[bqc / 3] + names[bqc % 3], sps.getAsJsonArray("7204"), bqc));
        return r.toString();
    }

    private static JsonArray pair(String result, JsonArray odds, int index) {
        JsonArray a = new JsonArray();
        a.add(result);
        a.add(odds == null ? "" : odds.get(index).getAsString());
        return a;
    }

    /** One side's score by `minute` of 90: football up to 3 goals at minutes drawn from the id, basketball points pro rata. */
    static int score(int id, int side, int minute, boolean basket) {
        if (basket)
            return (80 + (id * (side + 3)) % 35) * minute / 90;
        int goals = 0;
        for (int g = 0; g < (id / (side + 1)) % 4; g++)
            if ((id * (7 + 13 * g + 5 * side)) % 89 + 1 <= minute)
                goals++;
        return goals;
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
            // 14场 / 任九 number their matches 1..14 (Lottery_14C, Lottery_9C sort by it as an int); the others
            // 001.. within the sale day, whose weekday FootBallList takes from IssueName
            m.addProperty("MatchNumber", lotId == 74 ? String.valueOf(i + 1) : Issues.pad(i + 1, 3));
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
            if (f.has("SpsBefore"))
                m.addProperty("SpsBefore", StandIn.GSON.toJson(f.get("SpsBefore")));  // earlier SPs, oldest first (InfoCalls' odds changes)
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

    /** A match issue with its count of matches and the hosts' wins, draws and losses among the finished ones. */
    static JsonObject counted(Call c, JsonObject issue) {
        int[] results = new int[3];
        List<JsonObject> all = ofIssue(c, issue.get("lotteryId").getAsInt(), issue.get("Id").getAsInt());
        for (JsonObject m : all) {
            JsonObject l = live(m, Issues.now());
            int d = l.get("ScoreCurrentHostTeam").getAsInt() - l.get("ScoreCurrentGuestTeam").getAsInt();
            if ("完".equals(l.get("MatchState").getAsString()))
                results[d > 0 ? 0 : d == 0 ? 1 : 2]++;
        }
        issue.addProperty("totalCount", all.size());
        issue.addProperty("hostWin", results[0]);
        issue.addProperty("hostFlat", results[1]);
        issue.addProperty("hostLost", results[2]);
        return issue;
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
