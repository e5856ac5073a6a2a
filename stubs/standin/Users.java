/*
 * Part of the stand-in for the app's remote server (see StandIn): every user the server knows — the other
 * users of data/users.json and the accounts registered in this run — by public profile, and follows
 * (store table "follows": FromId follows ToId).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Users {
    private Users() {
    }

    /** Public profiles (Id, Code, Name, NickName, FaceImageCode, ...): data users first, then accounts. */
    public static List<JsonObject> all(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : c.data().object("users").getAsJsonArray("Users"))
            out.add(e.getAsJsonObject().deepCopy());
        for (JsonObject a : c.store().accounts())
            out.add(Store.view(a));
        for (JsonObject u : out) {
            int id = u.get("Id").getAsInt();
            u.addProperty("CountCareMe", (u.has("CountCareMe") ? u.get("CountCareMe").getAsInt() : 0) + countFollows(c, 0, id));
            u.addProperty("CountMyCare", (u.has("CountMyCare") ? u.get("CountMyCare").getAsInt() : 0) + countFollows(c, id, 0));
        }
        return out;
    }

    public static JsonObject byId(Call c, int id) {
        for (JsonObject u : all(c))
            if (u.get("Id").getAsInt() == id)
                return u;
        return null;
    }

    public static JsonObject byCode(Call c, String code) {
        for (JsonObject u : all(c))
            if (code.equals(Store.str(u, "Code")))
                return u;
        return null;
    }

    public static boolean follows(Call c, int fromId, int toId) {
        for (JsonObject f : c.store().table("follows"))
            if (f.get("FromId").getAsInt() == fromId && f.get("ToId").getAsInt() == toId)
                return true;
        return false;
    }

    /** Follows from (0: anyone) to (0: anyone). */
    static int countFollows(Call c, int fromId, int toId) {
        int n = 0;
        for (JsonObject f : c.store().table("follows"))
            if ((fromId == 0 || f.get("FromId").getAsInt() == fromId) && (toId == 0 || f.get("ToId").getAsInt() == toId))
                n++;
        return n;
    }
}
