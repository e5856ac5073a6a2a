/*
 * Describes one play type within a bet on a match, and turns loosely typed data into lists of
 * plays or into display text. The getMatch overloads re-serialise an untyped value with Gson, read
 * it as a JSON array and parse each element into a BetMatchPlays; the second overload also stamps
 * a given id on every item. The getContent methods flatten a bracketed, comma-separated value and
 * wrap each entry whose trimmed name equals the target in red font tags for rich-text display.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import britenex.ydniu.common.TrimStr;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 投注内容  fs 元素   比分数据抓出来
 */
public class BetMatchPlays {
    public long Id;
    public int PlayTypeId;
    public String PlayTypeName;
    public String OpenItem;
    /**
     * Typed as Object so that Gson keeps whatever JSON shape arrives; the static helpers below
     * accept such untyped values.
     */
    public Object BetItems;

    public static List<BetMatchPlays> getMatch(Object t) {
        List<BetMatchPlays> mArrayList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // Round-tripping through Gson turns an already parsed list back into JSON text that
            // JSONArray can read. If t is not an array, the constructor throws and the method
            // returns the empty list.
            String s = gson.toJson(t);
            JSONArray jsonArray = new JSONArray(s);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    mArrayList.add(new Gson().fromJson(jsonArray.getString(i),
                            BetMatchPlays.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mArrayList;
    }

    public static List<BetMatchPlays> getMatch(Object t, int id) {
        List<BetMatchPlays> mArrayList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String s = gson.toJson(t);
            JSONArray jsonArray = new JSONArray(s);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    BetMatchPlays betMatchPlays = new Gson().fromJson(jsonArray.getString(i),
                            BetMatchPlays.class);
                    // Replaces any Id parsed from the JSON; the int argument widens into the long
                    // field.
                    betMatchPlays.Id = id;
                    mArrayList.add(betMatchPlays);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mArrayList;
    }

    /**
     * 获取内容
     *
     * @param t         数据
     * @param fs        字符串
     */
    public static String getContent(Object t, String fs) {
        String results = "";
        try {
            // An empty fs means there is nothing to highlight, so only the brackets are stripped
            // and the commas stay: a t that prints as [1, 2] gives "1, 2".
            if ("".equals(fs)) {
                results = t.toString().replaceAll("\\[", "").replaceAll("\\]", "");
            } else {
                String s = t.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                // Matching and non-matching entries are concatenated with no separator. For "[3:1,
                // 2:0]" where only "2:0" matches fs, the result is "3:1<font
                // color=\"#ff0000\">2:0</font>".
                String[] split = s.split(",");
                for (String ss : split) {
                    ss = ss.trim();
                    if (fs.equals(TrimStr.trimName(ss))) {
                        results += "<font color=\"#ff0000\">" + ss + "</font>";
                    } else {
                        results += ss;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 获取内容
     *
     * @param t         数据
     * @param fs        字符串
     * @param Cart_type 追加在高亮内容后的文字
     */
    public static String getContent1(Object t, String fs, String Cart_type) {
        String results = "";
        try {
            if ("".equals(fs)) {
                results = t.toString().replaceAll("\\[", "").replaceAll("\\]", "");
            } else {
                String s = t.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                String[] split = s.split(",");
                for (String ss : split) {
                    ss = ss.trim();
                    if (fs.equals(TrimStr.trimName(ss))) {
                        // Only a matched entry loses everything from its first "(" onward before
                        // Cart_type is appended, so "2:0(3.5)" becomes "2:0" plus the suffix;
                        // unmatched entries keep their parentheses.
                        if (!TextUtils.isEmpty(ss) && ss.contains("(")) {
                            ss = ss.substring(0, ss.indexOf("("));
                        }
                        results += "<font color=\"#ff0000\">" + ss + Cart_type + "</font>";
                    } else {
                        results += ss;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
