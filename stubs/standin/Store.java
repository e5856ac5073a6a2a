/*
 * Part of the stand-in for the app's remote server (see StandIn): what calls create or change, kept in memory
 * for one run — sessions, accounts (a new account's balance is 0; only a test's own call to credit() adds
 * money) and named tables of records (bets, chases, co-buys, posts, replies, likes, follows, red packets,
 * messages, suggestions, ...) that the domain files fill. Handlers run one at a time (StandIn locks the store).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps all state in plain maps guarded by the instance lock. A session maps to an account id,
 * which is 0 when logged out. Accounts keep insertion order, so name lookups find the earliest
 * match. Per-table counters hand out ids.
 */
public final class Store {
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private final Map<Integer, JsonObject> accounts = new LinkedHashMap<Integer, JsonObject>();
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private final Map<String, String> values = new HashMap<String, String>();

    /** A new session id, not logged in. */
    public synchronized String newSession() {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, 0);
        return token;
    }

    /** The account logged in on a session, or null. */
    public synchronized JsonObject userOf(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized void bind(String token, JsonObject account) {
        sessions.put(token, account == null ? 0 : account.get("Id").getAsInt());
    }

    /** The account with this user name or bound mobile, or null. */
    public synchronized JsonObject account(String nameOrMobile) {
        for (JsonObject a : accounts.values())
            if (nameOrMobile.equals(str(a, "Name")) || (nameOrMobile.equals(str(a, "Mobile")) && a.get("IsMobileValid").getAsBoolean()))
                return a;
        return null;
    }

    public synchronized JsonObject accountById(int id) {
        return accounts.get(id);
    }

    public synchronized JsonObject accountByCode(String code) {
        for (JsonObject a : accounts.values())
            if (code.equals(str(a, "Code")))
                return a;
        return null;
    }

    public synchronized List<JsonObject> accounts() {
        return new ArrayList<JsonObject>(accounts.values());
    }

    /** A new account with the fields of the app's entity.UserInfo; balance 0. */
    public synchronized JsonObject register(String name, String password, String mobile) {
        if (account(name) != null)
            throw new StandIn.Fail("用户名已存在");
        // The first account gets id 10001, then 10002; counters are per table name, so accounts
        // and bets count separately.
        int id = nextId("account") + 10000;
        JsonObject a = new JsonObject();
        a.addProperty("Id", id);
        a.addProperty("Code", StandIn.md5("user" + id).substring(0, 16).toLowerCase());
        a.addProperty("Name", name);
        a.addProperty("Password", password);
        a.addProperty("NickName", name);
        a.addProperty("NickNameState", false);
        a.addProperty("Mobile", mobile == null ? "" : mobile);
        a.addProperty("IsMobileValid", mobile != null && mobile.length() > 0);
        a.addProperty("Email", "");
        a.addProperty("IsEmailValid", false);
        a.addProperty("RealName", "");
        a.addProperty("IdCard", "");
        a.addProperty("BankTypeName", "");
        a.addProperty("BankProvinceName", "");
        a.addProperty("BankCityName", "");
        a.addProperty("BankBranchName", "");
        a.addProperty("BankCard", "");
        a.addProperty("Payword", "");
        a.addProperty("PaywordTypeId", "0");
        a.addProperty("NeedPayword", false);
        a.addProperty("FaceImageCode", "");
        a.addProperty("UserType", 0);
        a.addProperty("UserLevel", "1");
        a.addProperty("UserExploit", "0");
        a.addProperty("Balance", 0.0);
        a.addProperty("Freeze", 0.0);
        a.addProperty("Bonus", 0.0);
        a.addProperty("Gold", 0);
        a.addProperty("Score", 0);
        a.addProperty("CountSmsNotRead", 0);
        a.addProperty("CountSchemeNotFinished", 0);
        a.addProperty("CountMyCare", 0);
        a.addProperty("CountCareMe", 0);
        a.addProperty("LastLoginTime", "");
        accounts.put(id, a);
        return a;
    }

    /** Adds money to an account's balance. Only tests call this (no app call credits an account). */
    public synchronized void credit(String name, double amount) {
        JsonObject a = account(name);
        a.addProperty("Balance", a.get("Balance").getAsDouble() + amount);
        log(a, amount, "充值", "");
    }

    /** Takes money from the balance (kept to the fen), or an Error answer when it is short. */
    public synchronized void debit(JsonObject account, double amount) {
        double balance = account.get("Balance").getAsDouble();
        if (balance < amount)
            throw new StandIn.Fail("余额不足");
        account.addProperty("Balance", RedPacketCalls.round(balance - amount));
    }

    /** Records a money movement of an account (table "accountlog": UserId, Money, Kind, Memo, Balance, InitTime). */
    public synchronized JsonObject log(JsonObject account, double amount, String kind, String memo) {
        JsonObject r = new JsonObject();
        r.addProperty("UserId", account.get("Id").getAsInt());
        r.addProperty("Money", amount);
        r.addProperty("Kind", kind);
        r.addProperty("Memo", memo);
        r.addProperty("Balance", account.get("Balance").getAsDouble());
        r.addProperty("InitTime", Issues.format(Issues.now()));
        return add("accountlog", r);
    }

    /** An account as the app sees it (no passwords). */
    public static JsonObject view(JsonObject account) {
        JsonObject v = account.deepCopy();
        v.remove("Password");
        v.remove("Payword");
        return v;
    }

    /** A named table of records (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JsonObject>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds a record to a table, giving it the next "Id" when it has none (bets from 10001, as accounts). */
    public synchronized JsonObject add(String table, JsonObject record) {
        if (!record.has("Id"))
            record.addProperty("Id", nextId(table) + ("bets".equals(table) ? 10000 : 0));
        table(table).add(record);
        return record;
    }

    /** The first record of a table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject r : table(table)) {
            JsonElement e = r.get(field);
            // Values compare as strings, so find(table, "Id", 5L) matches a stored 5 but not a
            // stored 5.0.
            if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value)))
                return r;
        }
        return null;
    }

    public synchronized int nextId(String table) {
        Integer n = ids.get(table);
        n = n == null ? 1 : n + 1;
        ids.put(table, n);
        return n;
    }

    /** Loose values (verification codes sent, settings a call changed). */
    public synchronized String value(String key) {
        String v = values.get(key);
        // A missing key reads as an empty string, so callers test length() rather than null.
        return v == null ? "" : v;
    }

    public synchronized void value(String key, String value) {
        values.put(key, value);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
