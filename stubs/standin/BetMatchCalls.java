/*
 * Part of the stand-in for the app's remote server (see StandIn): the match-game calls the lottery screens need
 * besides MatchCalls — the odds of given matches (Lottery.GetMatchBetSps, member/BettingSchemes) and the daily
 * pick with its votes (Index.MatchPreview / Index.MatchPreviewView, everyday/EveryDayBall) from data/dailypick.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handlers read data/dailypick.json and keep votes in the shared store. Under the prefix
 * "dailypick.<id>.", the account id holds that account's vote ("1" or "-1"), and "votes1" /
 * "votes-1" hold counters that are added to the file's AgreeNum and DisagreeNum. GetMatchBetSps
 * keeps the first entry found per match id over today and the seven days before.
 */
public final class BetMatchCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // Lottery.GetMatchBetSps("id,id,..."): [{Id, BetSps}] of those matches of 竞彩足球/篮球/北京单场 still listed, the
        // lot of a stored bet naming them first
        s.on("Lottery.GetMatchBetSps", c -> {
            List<String> ids = Arrays.asList(c.s(0).split(","));
            JsonArray out = new JsonArray();
            LocalDate today = Issues.now().toLocalDate();
            for (int lot : MatchCalls.lots(c, ids))
                for (int back = 0; back <= 7; back++)
                    for (JsonObject m : MatchCalls.matches(c, lot, today.minusDays(back)))
                        if (ids.contains(m.get("Id").getAsString()) && !has(out, m.get("Id").getAsInt())) {
                            JsonObject o = new JsonObject();
                            o.add("Id", m.get("Id"));
                            o.add("BetSps", m.get("BetSps"));
                            out.add(o);
                        }
            return out;
        });
        // Index.MatchPreview("yyyy-MM-dd"): {Total: [the record of the on-the-spot and of the niu picks over the
        // 10 played before that day], Detail: [that day's published picks], CountDownTime (today's publish time of
        // the on-the-spot pick), MatchPreviewTime (now)}; IsView is the caller's vote (1 / -1 / 0)
        s.on("Index.MatchPreview", c -> {
            JsonObject data = c.data().object("dailypick");
            LocalDateTime now = Issues.now();
            LocalDate today = now.toLocalDate();
            long day = LocalDate.parse(c.s(0)).toEpochDay() - today.toEpochDay();
            LocalTime publish = LocalTime.parse(data.get("Publish").getAsString());
            JsonObject me = c.userOrNull();
            JsonArray detail = new JsonArray();
            JsonArray total = new JsonArray();
            for (boolean near : new boolean[]{true, false}) {
                int count = 0, right = 0;
                double sp = 0;
                for (JsonElement e : data.getAsJsonArray("Picks")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("IsNear").getAsBoolean() != near)
                        continue;
                    int d = p.get("Day").getAsInt();
                    // Day is an offset from today and is matched against the asked date's offset,
                    // so asking for yesterday gives -1. Today's on-the-spot pick (IsNear, Day 0)
                    // stays out of Detail until the Publish time, for example until 12:00 when
                    // Publish is "12:00".
                    if (d == day && !(near && d == 0 && now.toLocalTime().isBefore(publish))) {
                        JsonObject o = p.deepCopy();
                        o.addProperty("AgreeNum", p.get("AgreeNum").getAsInt() + votes(c, p, "1"));
                        o.addProperty("DisagreeNum", p.get("DisagreeNum").getAsInt() + votes(c, p, "-1"));
                        String mine = me == null ? "" : c.store().value(key(p) + me.get("Id").getAsInt());
                        o.addProperty("IsView", mine.isEmpty() ? 0 : Integer.parseInt(mine));
                        detail.add(o);
                    }
                    String result = p.get("Results").getAsString();
                    if (d < day && d >= day - 10 && !result.isEmpty()) {
                        count++;
                        int hit = Arrays.asList(p.get("BetNumber").getAsString().split(",")).indexOf(result);
                        if (hit >= 0) {
                            right++;
                            String[] odds = p.get("BetSps").getAsString().replace("[", "").replace("]", "").split(",");
                            sp += Double.parseDouble(odds["胜平负".indexOf(result)]);
                        }
                    }
                }
                JsonObject t = new JsonObject();
                t.addProperty("IsNear", near);
                t.addProperty("TotalNum", count);
                t.addProperty("RightNum", right);
                t.addProperty("BetCount", count);
                t.addProperty("ResultSp", sp);
                total.add(t);
            }
            JsonObject out = new JsonObject();
            out.add("Total", total);
            out.add("Detail", detail);
            out.addProperty("CountDownTime", Issues.format(today.atTime(publish)));
            out.addProperty("MatchPreviewTime", Issues.format(now));
            return out;
        });
        // Index.MatchPreviewView(pickId, support): one vote per account and pick
        s.on("Index.MatchPreviewView", c -> {
            JsonObject me = c.user();
            JsonObject pick = null;
            for (JsonElement e : c.data().object("dailypick").getAsJsonArray("Picks"))
                if (e.getAsJsonObject().get("Id").getAsInt() == c.i(0))
                    pick = e.getAsJsonObject();
            if (pick == null)
                throw new StandIn.Fail("方案不存在");
            String mine = key(pick) + me.get("Id").getAsInt();
            if (!c.store().value(mine).isEmpty())
                throw new StandIn.Fail("您已投过票");
            c.store().value(mine, c.b(1) ? "1" : "-1");
            String count = key(pick) + "votes" + (c.b(1) ? "1" : "-1");
            c.store().value(count, String.valueOf(votes(c, pick, c.b(1) ? "1" : "-1") + 1));
            return true;
        });
    }

    private static String key(JsonObject pick) {
        return "dailypick." + pick.get("Id").getAsInt() + ".";
    }

    private static int votes(Call c, JsonObject pick, String side) {
        String v = c.store().value(key(pick) + "votes" + side);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static boolean has(JsonArray a, int id) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().get("Id").getAsInt() == id)
                return true;
        return false;
    }
}
