/*
 * Caches TalkInfo posts grouped by an MID value. Before insert, the reply list is flattened to
 * "name&content" pairs joined by commas and the level array to comma-joined numbers; findByMid
 * reverses both with splitReplyObjs and splitInts. saveAll keeps whatever MID each item carries,
 * while saveAllWithMid overwrites it. A name or content holding "," or "&" does not come back as
 * stored.
 */
package britenex.ydniu.db.dao;

import android.content.Context;
import android.text.TextUtils;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class TalkInfoDao {

    private Dao<TalkInfo, Integer> dao;
    private DatabaseHelper databaseHelper;

    public TalkInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(TalkInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByMid(int mid) {
        DeleteBuilder<TalkInfo, Integer> db = dao.deleteBuilder();
        try {
            db.where().eq("MID", mid);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<TalkInfo> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (TalkInfo info : list) {
            // Flattening runs before the try, so an exception while joining, such as a null
            // element in the reply list, leaves the loop and reaches the caller.
            info.setReplyListString(joinReplyObjs(info.getReplyList()));
            info.setLevelString(joinInts(info.getLevel()));
            try {
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveAllWithMid(List<TalkInfo> list, int mid) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (TalkInfo info : list) {
            // Same steps as saveAll except that mid is written onto each caller object first.
            info.setMID(mid);
            info.setReplyListString(joinReplyObjs(info.getReplyList()));
            info.setLevelString(joinInts(info.getLevel()));
            try {
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<TalkInfo> findByMid(int mid) {
        List<TalkInfo> list = null;
        try {
            // An empty result comes back as an empty list; if the query or a parse throws, for
            // example NumberFormatException from splitInts, the catch resets list to null.
            list = dao.queryBuilder().where().eq("MID", mid).query();
            if (list != null && list.size() > 0) {
                for (TalkInfo info : list) {
                    info.setLevel(splitInts(info.getLevelString()));
                    info.setReplyList(splitReplyObjs(info.getReplyListString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    private String joinInts(int[] ints) {
        // Example: {1,5,12} gives "1,5,12"; null or empty gives "", which splitInts reads back as
        // null.
        if (ints == null || ints.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ints.length; i++) {
            sb.append(ints[i]);
            if (i != ints.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String joinReplyObjs(List<TalkReply> replies) {
        // Each reply becomes name&content and replies are separated by commas, so two replies give
        // "a&x,b&y"; null or empty gives "". A null name or content is appended as the text
        // "null".
        if (replies == null || replies.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < replies.size(); i++) {
            TalkReply reply = replies.get(i);
            sb.append(reply.getName());
            sb.append("&");
            sb.append(reply.getContent());
            if (!(i == replies.size() - 1)) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public List<TalkReply> splitReplyObjs(String joinedString) {
        // Empty input gives null, not an empty list.
        if (TextUtils.isEmpty(joinedString)) {
            return null;
        }

        String[] strings = joinedString.split(",");
        List<TalkReply> replies = new ArrayList<TalkReply>();

        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                TalkReply reply = new TalkReply();
                // Only parts that split into exactly two pieces become replies: "a&b&c" gives
                // three and "a&" gives one because split drops the trailing empty piece, so both
                // are dropped.
                String[] temp = string.split("&");
                if (temp.length == 2) {
                    reply.setName(temp[0]);
                    reply.setContent(temp[1]);
                    replies.add(reply);
                }
            }
        }
        return replies;
    }

    public int[] splitInts(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }

        // Every comma-separated part must parse as an int; a blank part, as in "1,,2", or a
        // non-numeric one throws NumberFormatException, which findByMid catches.
        String[] strings = string.split(",");

        int[] ints = new int[strings.length];

        for (int i = 0; i < strings.length; i++) {
            ints[i] = Integer.parseInt(strings[i]);
        }
        return ints;
    }

}
