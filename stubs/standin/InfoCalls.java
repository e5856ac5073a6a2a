/*
 * Part of the stand-in for the app's remote server (see StandIn): match analysis (http/Info) for the match data
 * screens, each answer computed for the match the InfoId names (data/matches.json via MatchCalls): headers from the
 * match; standings, records and recent / coming matches from the teams' matches of the last 30 days (results by
 * the clock, MatchCalls.live); odds from the match's SP values (football 7206 / 7201 / 7203, basketball 7301 /
 * 7302 / 7304 with its LetScore and PreTotalScore), their changes from the earlier SP values a fixture records
 * ("SpsBefore", oldest first; else unchanged since the sale opened).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class InfoCalls implements StandIn.Calls {
    static final int DAYS = 30;

    @Override
    public void register(StandIn s) {
        s.on("Info.GetMatchScores", c -> {
            JsonObject m = match(c, 72);
            String host = m.get("HostName").getAsString(), guest = m.get("GuestName").getAsString();
            JsonObject out = new JsonObject();
            JsonArray total = new JsonArray(), home = new JsonArray(), away = new JsonArray();
            total.add(standing(c, 72, host, m.get("HostId"), 0));
            total.add(standing(c, 72, guest, m.get("GuestId"), 0));
            home.add(standing(c, 72, host, m.get("HostId"), 1));
            away.add(standing(c, 72, guest, m.get("GuestId"), 2));
            out.add("Total", total);
            out.add("Host", home);
            out.add("Guest", away);
            return out;
        });
        // the two teams' meetings, latest first (c.i(1) at most), results read from this match's host
        s.on("Info.GetTeamHistory", c -> {
            JsonObject m = match(c, 72);
            String host = m.get("HostName").getAsString(), guest = m.get("GuestName").getAsString();
            List<JsonObject[]> met = new ArrayList<JsonObject[]>();
            for (JsonObject[] p : played(c, 72, host))
                if (p[0].get("HostName").getAsString().equals(guest) || p[0].get("GuestName").getAsString().equals(guest))
                    met.add(p);
            return records(met, host, c.i(1), "近" + Math.min(met.size(), c.i(1)) + "次交锋");
        });
        // the host's latest matches (c.i(1) at most), then its coming ones
        s.on("Info.GetMatchData", c -> {
            JsonObject m = match(c, 72);
            String host = m.get("HostName").getAsString();
            List<JsonObject[]> past = played(c, 72, host);
            JsonArray out = records(past, host, c.i(1), host + " 近" + Math.min(past.size(), c.i(1)) + "场");
            LocalDateTime now = Issues.now();
            for (int d = 0; d <= 7; d++)
                for (JsonObject f : MatchCalls.matches(c, 72, now.toLocalDate().plusDays(d))) {
                    LocalDateTime kick = LocalDateTime.parse(f.get("MatchTime").getAsString(), Issues.TIME);
                    if (kick.isAfter(now) && f.get("Id").getAsInt() != m.get("Id").getAsInt() && sides(f, host)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Ismatch", true);
                        o.add("HostTeam", f.get("HostName"));
                        o.add("GuestTeam", f.get("GuestName"));
                        o.add("MatchName", f.get("GameName"));
                        o.add("BeginTime", f.get("MatchTime"));
                        o.addProperty("Days", java.time.temporal.ChronoUnit.DAYS.between(now.toLocalDate(), kick.toLocalDate()));
                        o.addProperty("IsHost", f.get("HostName").getAsString().equals(host));
                        out.add(o);
                    }
                }
            return out;
        });
        // [company, now 胜 平 负 (or the line's odds), opening ones, changes]: the lottery's own SPs
        s.on("Info.GetEuroOdds", c -> {
            JsonObject m = match(c, 72);
            double[] now = sp(m, "BetSps", "7206"), first = opening(m, "7206", now);
            JsonArray out = new JsonArray();
            out.add(row(COMPANY, fmt(now[0]), fmt(now[1]), fmt(now[2]), fmt(first[0]), fmt(first[1]), fmt(first[2]), ""));
            return out;
        });
        s.on("Info.GetAsiaOdds", c -> {
            JsonObject m = match(c, 72);
            return lineOdds(m, "7201", m.get("LetScore").getAsString(), InfoCalls::hostGuest);
        });
        // 大小 2.5 goals: over and under odds from the total-goals SPs (the chances they imply, 3 goals and more)
        s.on("Info.GetBigSmallOdds", c -> lineOdds(match(c, 72), "7203", "2.5", InfoCalls::overUnder));
        // one row per company: its header with the present odds, then the earlier ones latest first
        s.on("Info.GetEuroOddsDetails", c -> {
            JsonObject m = match(c, 72);
            double[] now = sp(m, "BetSps", "7206");
            JsonArray company = new JsonArray();
            company.add("[\"" + COMPANY + "\"," + fmt(now[0]) + "," + fmt(now[1]) + "," + fmt(now[2]) + ",\"" + m.get("StopSellTime").getAsString() + "\"]");
            List<double[]> b = before(m, "7206");
            for (int k = b.size() - 1; k >= 0; k--)
                company.add("[0," + fmt(b.get(k)[0]) + "," + fmt(b.get(k)[1]) + "," + fmt(b.get(k)[2]) + ",\"" + earlier(m, k, b.size()) + "\"]");
            JsonArray out = new JsonArray();
            out.add(company);
            return out;
        });
        s.on("Info.GetAsiaOddsDetail", c -> {
            JsonObject m = match(c, 72);
            return lineOddsDetail(m, "7201", m.get("LetScore").getAsString(), InfoCalls::hostGuest);
        });
        s.on("Info.GetBigSmallOddsDetail", c -> lineOddsDetail(match(c, 72), "7203", "2.5", InfoCalls::overUnder));
        // basketball: 胜负 (7301 guest, host, as the app reads it), 让分 (7302 guest, host, with LetScore), 大小分 (7304 with PreTotalScore)
        s.on("Info.GetOddsSf", c -> {
            JsonObject m = match(c, 73);
            double[] now = sp(m, "BetSps", "7301"), first = opening(m, "7301", now);
            JsonObject o = new JsonObject();
            o.addProperty("Company", COMPANY);
            o.addProperty("HomeWin", now[1]);
            o.addProperty("GuestWin", now[0]);
            o.addProperty("FirstHomeWin", first[1]);
            o.addProperty("FirstGuestWin", first[0]);
            o.addProperty("Details", "");
            return list(o);
        });
        s.on("Info.GetOddsLetScore", c -> {
            JsonObject m = match(c, 73);
            double[] now = sp(m, "BetSps", "7302"), first = opening(m, "7302", now);
            double line = Double.parseDouble(m.get("LetScore").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("Company", COMPANY);
            o.addProperty("HostOdds", now[1]);
            o.addProperty("Plate", line);
            o.addProperty("QuestOdds", now[0]);
            o.addProperty("FirstHostOdds", first[1]);
            o.addProperty("FirstPlate", line);
            o.addProperty("FirstQuestOdds", first[0]);
            o.addProperty("Details", "");
            return list(o);
        });
        s.on("Info.GetOddsBigSmall", c -> {
            JsonObject m = match(c, 73);
            double[] now = sp(m, "BetSps", "7304"), first = opening(m, "7304", now);
            double line = m.get("PreTotalScore").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("Company", COMPANY);
            o.addProperty("BigOdds", now[0]);
            o.addProperty("Plate", line);
            o.addProperty("SmallOdds", now[1]);
            o.addProperty("FirstBigOdds", first[0]);
            o.addProperty("FirstPlate", line);
            o.addProperty("FirstSmallOdds", first[1]);
            o.addProperty("Details", "");
            return list(o);
        });
        // their rows: 胜负 [0,0,0,0,0, guest, host, "MM-dd HH:mm"], 让分 [line, "host  guest", 0, "yyMM-dd HH:mm"], 大小分 [line, "big  small", ...]
        s.on("Info.GetOddsSfDetail", c -> details(match(c, 73), "7301", false, v -> "[0,0,0,0,0," + fmt(v[0]) + "," + fmt(v[1]) + ",\""));
        s.on("Info.GetOddsLetScoreDetail", c -> {
            JsonObject m = match(c, 73);
            return details(m, "7302", true, v -> "[" + m.get("LetScore").getAsString() + ",\"" + fmt(v[1]) + "  " + fmt(v[0]) + "\",0,\"");
        });
        s.on("Info.GetOddsBigSmallDetail", c -> {
            JsonObject m = match(c, 73);
            return details(m, "7304", true, v -> "[" + m.get("PreTotalScore").getAsString() + ",\"" + fmt(v[0]) + "  " + fmt(v[1]) + "\",0,\"");
        });
        // each team's latest results under a title row
        s.on("Info.GetLqStandingsData", c -> {
            JsonObject m = match(c, 73);
            JsonArray out = new JsonArray();
            for (String team : new String[]{m.get("HostName").getAsString(), m.get("GuestName").getAsString()}) {
                JsonObject title = new JsonObject();
                title.addProperty("IsTitle", true);
                title.addProperty("TitleString", team + " 近期战绩");
                out.add(title);
                List<JsonObject[]> past = played(c, 73, team);
                for (int i = 0; i < Math.min(10, past.size()); i++) {
                    JsonObject f = past.get(i)[0], l = past.get(i)[1], o = new JsonObject();
                    o.addProperty("IsTitle", false);
                    o.add("MatchType", f.get("GameName"));
                    o.addProperty("BeginTime", f.get("MatchTime").getAsString().substring(0, 10));
                    o.add("HostTeam", f.get("HostName"));
                    o.add("GuestTeam", f.get("GuestName"));
                    o.add("HostScore", l.get("ScoreCurrentHostTeam"));
                    o.add("GuestScore", l.get("ScoreCurrentGuestTeam"));
                    o.addProperty("Result", result(f, l, team));
                    out.add(o);
                }
            }
            return out;
        });
        // the league's teams ranked by their share of wins over the last 30 days
        s.on("Info.GetLqTeamRanks", c -> {
            JsonObject m = match(c, 73);
            java.util.Map<String, int[]> teams = new java.util.LinkedHashMap<String, int[]>();  // wins, losses, points for, against
            for (JsonObject[] p : played(c, 73, null)) {
                if (!p[0].get("GameName").equals(m.get("GameName")))
                    continue;
                int h = p[1].get("ScoreCurrentHostTeam").getAsInt(), g = p[1].get("ScoreCurrentGuestTeam").getAsInt();
                tally(teams, p[0].get("HostName").getAsString(), h, g);
                tally(teams, p[0].get("GuestName").getAsString(), g, h);
            }
            List<String> names = new ArrayList<String>(teams.keySet());
            names.sort((a, b) -> Double.compare(share(teams.get(b)), share(teams.get(a))));
            JsonArray out = new JsonArray();
            JsonObject title = new JsonObject();
            title.addProperty("Title", true);
            title.addProperty("TeamName", m.get("GameName").getAsString() + "排名");
            out.add(title);
            for (int i = 0; i < names.size(); i++) {
                int[] t = teams.get(names.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("Title", false);
                o.addProperty("Rank", i + 1);
                o.addProperty("TeamName", names.get(i));
                o.addProperty("Win", t[0]);
                o.addProperty("Lose", t[1]);
                o.addProperty("WinAverage", Math.round(t[2] * 10.0 / (t[0] + t[1])) / 10.0);
                o.addProperty("LostAverage", Math.round(t[3] * 10.0 / (t[0] + t[1])) / 10.0);
                out.add(o);
            }
            return out;
        });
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

    /** The odds' source in every odds answer: the lottery's own SP values. */
    static final String COMPANY = "竞彩官方";

    /** The match of the lot the call's InfoId names. */
    static JsonObject match(Call c, int lotId) {
        return MatchCalls.find(c, lotId, Integer.parseInt(c.s(0)));
    }

    static boolean sides(JsonObject m, String team) {
        return m.get("HostName").getAsString().equals(team) || m.get("GuestName").getAsString().equals(team);
    }

    /** The finished matches of a lot (of a team, or all for null) over the last DAYS days, latest first: {match, live}. */
    static List<JsonObject[]> played(Call c, int lotId, String team) {
        LocalDateTime now = Issues.now();
        List<JsonObject[]> out = new ArrayList<JsonObject[]>();
        for (int d = 0; d <= DAYS; d++) {
            List<JsonObject> day = MatchCalls.matches(c, lotId, now.toLocalDate().minusDays(d));
            for (int i = day.size() - 1; i >= 0; i--) {
                JsonObject f = day.get(i), l = MatchCalls.live(f, now);
                if ((team == null || sides(f, team)) && "完".equals(l.get("MatchState").getAsString()))
                    out.add(new JsonObject[]{f, l});
            }
        }
        return out;
    }

    /** 胜 / 平 / 负 of a finished match for the team. */
    static String result(JsonObject f, JsonObject l, String team) {
        int d = l.get("ScoreCurrentHostTeam").getAsInt() - l.get("ScoreCurrentGuestTeam").getAsInt();
        if (!f.get("HostName").getAsString().equals(team))
            d = -d;
        return d > 0 ? "胜" : d == 0 ? "平" : "负";
    }

    /** Past matches as the record rows (at most `limit`, with their handicap as Plate), the first carrying the tally "<label> a胜b平c负". */
    static JsonArray records(List<JsonObject[]> past, String team, int limit, String label) {
        JsonArray out = new JsonArray();
        int[] wdl = new int[3];
        for (int i = 0; i < Math.min(limit, past.size()); i++) {
            JsonObject f = past.get(i)[0], l = past.get(i)[1], o = new JsonObject();
            String r = result(f, l, team);
            wdl["胜平负".indexOf(r)]++;
            o.addProperty("Ismatch", false);
            o.add("HostTeam", f.get("HostName"));
            o.add("GuestTeam", f.get("GuestName"));
            o.add("MatchName", f.get("GameName"));
            o.add("BeginTime", f.get("MatchTime"));
            o.add("Plate", f.get("LetScore"));
            o.add("HostScore", l.get("ScoreCurrentHostTeam"));
            o.add("GuestScore", l.get("ScoreCurrentGuestTeam"));
            o.addProperty("Result", r);
            o.addProperty("IsHost", f.get("HostName").getAsString().equals(team));
            out.add(o);
        }
        if (out.size() > 0)
            out.get(0).getAsJsonObject().addProperty("matchDetails", label + " " + wdl[0] + "胜" + wdl[1] + "平" + wdl[2] + "负");
        return out;
    }

    /** A team's standing over its finished matches (where 0 all, 1 at home, 2 away). */
    static JsonObject standing(Call c, int lotId, String team, JsonElement teamId, int where) {
        int[] wdl = new int[3];
        int scored = 0, let = 0;
        for (JsonObject[] p : played(c, lotId, team)) {
            boolean home = p[0].get("HostName").getAsString().equals(team);
            if (where == 1 && !home || where == 2 && home)
                continue;
            int h = p[1].get("ScoreCurrentHostTeam").getAsInt(), g = p[1].get("ScoreCurrentGuestTeam").getAsInt();
            scored += home ? h : g;
            let += home ? g : h;
            wdl["胜平负".indexOf(result(p[0], p[1], team))]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("Round", wdl[0] + wdl[1] + wdl[2]);
        o.addProperty("Win", wdl[0]);
        o.addProperty("Flat", wdl[1]);
        o.addProperty("Lost", wdl[2]);
        o.addProperty("WinBall", scored);
        o.addProperty("LostBall", let);
        o.addProperty("NetGain", scored - let);
        o.addProperty("Score", wdl[0] * 3 + wdl[1]);
        o.add("TeamId", teamId);
        o.addProperty("TeamName", team);
        return o;
    }

    static void tally(java.util.Map<String, int[]> teams, String team, int scored, int let) {
        int[] t = teams.computeIfAbsent(team, k -> new int[4]);
        t[scored > let ? 0 : 1]++;
        t[2] += scored;
        t[3] += let;
    }

    static double share(int[] t) {
        return t[0] / (double) Math.max(1, t[0] + t[1]);
    }

    /** The match's SP values of a play (from its BetSps). */
    static double[] sp(JsonObject m, String field, String play) {
        JsonArray a = StandIn.GSON.fromJson(m.get(field).getAsString(), JsonObject.class).getAsJsonArray(play);
        if (a == null)
            throw new StandIn.Fail("暂无数据");
        double[] out = new double[a.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = a.get(i).getAsDouble();
        return out;
    }

    /** The earlier SP values a fixture records for a play (SpsBefore), oldest first. */
    static List<double[]> before(JsonObject m, String play) {
        List<double[]> out = new ArrayList<double[]>();
        JsonArray states = m.has("SpsBefore") ? StandIn.GSON.fromJson(m.get("SpsBefore").getAsString(), JsonObject.class).getAsJsonArray(play) : null;
        for (int i = 0; states != null && i < states.size(); i++) {
            double[] v = new double[states.get(i).getAsJsonArray().size()];
            for (int k = 0; k < v.length; k++)
                v[k] = states.get(i).getAsJsonArray().get(k).getAsDouble();
            out.add(v);
        }
        return out;
    }

    /** The SP values the sale opened with: the oldest earlier ones, else the present ones. */
    static double[] opening(JsonObject m, String play, double[] now) {
        List<double[]> b = before(m, play);
        return b.isEmpty() ? now : b.get(0);
    }

    /** When the SPs of the earlier state `k` (of `n`, oldest first) were set: spread over the day before the sale stopped. */
    static String earlier(JsonObject m, int k, int n) {
        LocalDateTime stop = LocalDateTime.parse(m.get("StopSellTime").getAsString(), Issues.TIME);
        return Issues.format(stop.minusHours(24L * (n - k) / n));
    }

    /** A line's odds (亚盘 at the LetScore, 大小 at 2.5 goals): [company, now a, line, b, opening a, line, b, "[[line, a, b] opening, now]"]. */
    static JsonArray lineOdds(JsonObject m, String play, String line, java.util.function.Function<double[], double[]> sides) {
        double[] sps = sp(m, "BetSps", play), now = sides.apply(sps), first = sides.apply(opening(m, play, sps));
        JsonArray out = new JsonArray();
        out.add(row(COMPANY, fmt(now[0]), line, fmt(now[1]), fmt(first[0]), line, fmt(first[1]),
                "[[\"" + line + "\"," + fmt(first[0]) + "," + fmt(first[1]) + "],[\"" + line + "\"," + fmt(now[0]) + "," + fmt(now[1]) + "]]"));
        return out;
    }

    /** A line's odds detail: the company's header with the present odds, then the earlier ones latest first, each [_, line, a, b, "MM-dd HH:mm", line]. */
    static JsonArray lineOddsDetail(JsonObject m, String play, String line, java.util.function.Function<double[], double[]> sides) {
        double[] now = sides.apply(sp(m, "BetSps", play));
        JsonArray company = new JsonArray();
        company.add("[\"" + COMPANY + "\",\"" + line + "\"," + fmt(now[0]) + "," + fmt(now[1]) + ",\"" + m.get("StopSellTime").getAsString().substring(5, 16) + "\",\"" + line + "\"]");
        List<double[]> b = before(m, play);
        for (int k = b.size() - 1; k >= 0; k--) {
            double[] v = sides.apply(b.get(k));
            company.add("[0,\"" + line + "\"," + fmt(v[0]) + "," + fmt(v[1]) + ",\"" + earlier(m, k, b.size()).substring(5, 16) + "\",\"" + line + "\"]");
        }
        JsonArray out = new JsonArray();
        out.add(company);
        return out;
    }

    /** The handicap's host and guest odds of the 让球胜平负 SPs (win, draw, lose). */
    static double[] hostGuest(double[] sps) {
        return new double[]{sps[0], sps[2]};
    }

    /** Over and under 2.5 goals: the net odds of the chances the total-goals SPs (0..7+) imply. */
    static double[] overUnder(double[] goals) {
        double sum = 0, over = 0;
        for (int i = 0; i < goals.length; i++) {
            sum += 1 / goals[i];
            over += i >= 3 ? 1 / goals[i] : 0;
        }
        return new double[]{Math.round((sum / over - 1) * 100) / 100.0, Math.round((sum / (sum - over) - 1) * 100) / 100.0};
    }

    static String date(String time, boolean year) {
        return (year ? time.substring(2, 4) : "") + time.substring(5, 16);
    }

    static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    static JsonArray row(String... cells) {
        JsonArray a = new JsonArray();
        for (String x : cells)
            a.add(x);
        return a;
    }

    static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /**
     * A basketball odds detail: the company and its rows, latest first (now, then the earlier SPs), each begun by
     * `start` and dated MM-dd HH:mm, after the year's last two digits where `year` (rows the app cuts after 2).
     */
    static JsonArray details(JsonObject m, String play, boolean year, java.util.function.Function<double[], String> start) {
        JsonArray rows = new JsonArray();
        rows.add(start.apply(sp(m, "BetSps", play)) + date(m.get("StopSellTime").getAsString(), year) + "\"]");
        List<double[]> b = before(m, play);
        for (int k = b.size() - 1; k >= 0; k--)
            rows.add(start.apply(b.get(k)) + date(earlier(m, k, b.size()), year) + "\"]");
        JsonObject o = new JsonObject();
        o.addProperty("Company", COMPANY);
        o.addProperty("Details", rows.toString());
        return list(o);
    }
}
