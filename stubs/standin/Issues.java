/*
 * Part of the stand-in for the app's remote server (see StandIn): lottery issues computed from the clock and
 * the schedule in data/lotteries.json — the issue on sale now (number, id, sale end) and past issues with
 * their drawn numbers (the lottery's Results, used in turn).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup rebuilds issues through ofDay, which turns the lottery's Kind ("week", "day", or
 * anything else as one issue a day) into that day's issues, so nothing is stored between calls;
 * current and upcoming walk forward one day at a time from now, past walks backward, and misses
 * and byName build on past.
 */
public final class Issues {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** One issue of a lottery. */
    public static final class Issue {
        public final JsonObject lot;
        public final int id;
        public final String name;
        public final LocalDateTime start;
        public final LocalDateTime saleEnd;
        public final LocalDateTime draw;
        final long seq;

        Issue(JsonObject lot, int id, String name, LocalDateTime start, LocalDateTime saleEnd, LocalDateTime draw, long seq) {
            this.lot = lot;
            this.id = id;
            this.name = name;
            this.start = start;
            this.saleEnd = saleEnd;
            this.draw = draw;
            this.seq = seq;
        }

        /** The drawn numbers (for a past issue). */
        public String number() {
            JsonArray r = lot.getAsJsonArray("Results");
            if (r == null || r.size() == 0)
                return "";
            return r.get((int) (seq % r.size())).getAsString();
        }

        public int lotId() {
            return lot.get("Id").getAsInt();
        }
    }

    public static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    public static String format(LocalDateTime t) {
        return t.format(TIME);
    }

    public static long millis(LocalDateTime t) {
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }

    public static LocalDateTime fromMillis(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE);
    }

    /** All lotteries of data/lotteries.json. */
    public static List<JsonObject> lots(Data data) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.object("lotteries").getAsJsonArray("Lots"))
            out.add(e.getAsJsonObject());
        return out;
    }

    /** A lottery by id, or an Error answer. */
    public static JsonObject lot(Data data, int id) {
        for (JsonObject l : lots(data))
            if (l.get("Id").getAsInt() == id)
                return l;
        throw new StandIn.Fail("彩种不存在");
    }

    /** The issue on sale at `now` (the first whose sale has not ended). */
    public static Issue current(JsonObject lot, LocalDateTime now) {
        LocalDate day = now.toLocalDate();
        for (int i = 0; i < 400; i++, day = day.plusDays(1))
            for (Issue is : ofDay(lot, day))
                if (is.saleEnd.isAfter(now))
                    return is;
        throw new StandIn.Fail("暂无在售期");
    }

    /** The issue on sale and the ones after it, `count` in all, oldest first. */
    public static List<Issue> upcoming(JsonObject lot, LocalDateTime now, int count) {
        List<Issue> out = new ArrayList<Issue>();
        LocalDate day = now.toLocalDate();
        for (int i = 0; i < 800 && out.size() < count; i++, day = day.plusDays(1))
            for (Issue is : ofDay(lot, day))
                if (is.saleEnd.isAfter(now) && out.size() < count)
                    out.add(is);
        return out;
    }

    /**
     * How many issues each number has not come up, over the last `window` draws: one array per part of the
     * lottery's Zones (index = number - low end); a number not seen in the window gets the window size.
     */
    public static List<int[]> misses(JsonObject lot, LocalDateTime now, int window) {
        JsonArray zones = lot.getAsJsonArray("Zones");
        boolean positional = lot.has("Positional") && lot.get("Positional").getAsBoolean();
        List<int[]> out = new ArrayList<int[]>();
        for (JsonElement z : zones) {
            int lo = z.getAsJsonArray().get(0).getAsInt();
            int hi = z.getAsJsonArray().get(1).getAsInt();
            int[] m = new int[hi - lo + 1];
            java.util.Arrays.fill(m, -1);
            out.add(m);
        }
        List<Issue> past = past(lot, now, window);
        for (int k = 0; k < past.size(); k++) {
            String[] parts = positional ? past.get(k).number().split(",") : past.get(k).number().split("\\+");
            for (int p = 0; p < parts.length && p < out.size(); p++) {
                int lo = zones.get(p).getAsJsonArray().get(0).getAsInt();
                for (String n : parts[p].split(",")) {
                    int i = Integer.parseInt(n.trim()) - lo;
                    if (i >= 0 && i < out.get(p).length && out.get(p)[i] < 0)
                        out.get(p)[i] = k;
                }
            }
        }
        for (int[] m : out)
            for (int i = 0; i < m.length; i++)
                if (m[i] < 0)
                    m[i] = past.size();
        return out;
    }

    /** The last `count` issues drawn before `now`, newest first. */
    public static List<Issue> past(JsonObject lot, LocalDateTime now, int count) {
        List<Issue> out = new ArrayList<Issue>();
        LocalDate day = now.toLocalDate();
        for (int i = 0; i < 800 && out.size() < count; i++, day = day.minusDays(1)) {
            List<Issue> d = ofDay(lot, day);
            for (int k = d.size() - 1; k >= 0 && out.size() < count; k--)
                if (!d.get(k).draw.isAfter(now))
                    out.add(d.get(k));
        }
        return out;
    }

    /** A lottery's issue by its number, or null. */
    public static Issue byName(JsonObject lot, String name, LocalDateTime now) {
        for (Issue is : past(lot, now, 200))
            if (is.name.equals(name))
                return is;
        Issue c = current(lot, now);
        return c.name.equals(name) ? c : null;
    }

    /** A lottery's issue by its id (day number * 1000 + number in the day), or null. */
    public static Issue byId(JsonObject lot, int id) {
        for (Issue is : ofDay(lot, LocalDate.ofEpochDay(id / 1000)))
            if (is.id == id)
                return is;
        return null;
    }

    /** The issues drawn on one day. */
    public static List<Issue> ofDay(JsonObject lot, LocalDate day) {
        List<Issue> out = new ArrayList<Issue>();
        String kind = lot.get("Kind").getAsString();
        int digits = lot.has("Digits") ? lot.get("Digits").getAsInt() : 3;
        int saleEnd = lot.has("SaleEnd") ? lot.get("SaleEnd").getAsInt() : 0;
        long epochDay = day.toEpochDay();
        if ("week".equals(kind)) {
            if (!drawsOn(lot, day.getDayOfWeek()))
                return out;
            int n = 0;
            for (LocalDate d = day.withDayOfYear(1); !d.isAfter(day); d = d.plusDays(1))
                if (drawsOn(lot, d.getDayOfWeek()))
                    n++;
            LocalDateTime draw = day.atTime(LocalTime.parse(lot.get("Draw").getAsString()));
            LocalDate prev = day.minusDays(1);
            while (!drawsOn(lot, prev.getDayOfWeek()))
                prev = prev.minusDays(1);
            LocalDateTime start = prev.atTime(LocalTime.parse(lot.get("Draw").getAsString())).minusMinutes(saleEnd);
            out.add(new Issue(lot, (int) (epochDay * 1000 + 1), day.getYear() + pad(n, digits), start,
                    draw.minusMinutes(saleEnd), draw, epochDay));
        } else if ("day".equals(kind)) {
            int count = lot.get("Count").getAsInt();
            int period = lot.get("Period").getAsInt();
            LocalDateTime first = day.atTime(LocalTime.parse(lot.get("First").getAsString()));
            String date = day.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
            for (int k = 0; k < count; k++) {
                LocalDateTime draw = first.plusMinutes((long) k * period);
                LocalDateTime start = k == 0 ? day.minusDays(1).atTime(LocalTime.parse(lot.get("First").getAsString()))
                        .plusMinutes((long) (count - 1) * period).minusMinutes(saleEnd) : draw.minusMinutes(period + saleEnd);
                out.add(new Issue(lot, (int) (epochDay * 1000 + k + 1), date + pad(k + 1, digits), start,
                        draw.minusMinutes(saleEnd), draw, epochDay * count + k));
            }
        } else {
            LocalDateTime draw = day.atTime(23, 59, 59);
            out.add(new Issue(lot, (int) (epochDay * 1000 + 1), day.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                    day.atStartOfDay(), day.atTime(22, 0), draw, epochDay));
        }
        return out;
    }

    private static boolean drawsOn(JsonObject lot, DayOfWeek dow) {
        for (JsonElement e : lot.getAsJsonArray("Days"))
            if (e.getAsInt() == dow.getValue())
                return true;
        return false;
    }

    static String pad(int n, int digits) {
        String s = String.valueOf(n);
        while (s.length() < digits)
            s = "0" + s;
        return s;
    }
}
