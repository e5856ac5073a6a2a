/*
 * Turns bracketed emoji codes in a string into HTML img tags whose src is the drawable resource
 * id. Ids come from a static map that is filled once from FilesUtils.readEmojiList. Each line of
 * that list holds a drawable name and an emoji code, separated by a comma.
 */
package britenex.ydniu.common;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionParser4Html {

    private static HashMap<String, Integer> cache = new HashMap<>();

    /**
     * 表情进行对应的转换（当输入 [微笑]表情时，转换成HTML标签）
     *
     * @param start   开始转换的位置
     */
    public String parseExpressions(Context context, String content, int start) {
        if (content == null) {
            content = "";
            return content;
        }
        String regex = "\\[(\\S+?)\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            String expression = m.group();

            // Codes that start before start are left as plain text.
            if (m.start() < start) {
                continue;
            }
            int resId = getResourceId(context, expression);
            if (resId == 0) {
                continue;
            }
            // String.replace swaps every copy of this code, even copies before start, while the
            // matcher keeps scanning the unmodified original.
            content = content.replace(expression, "<img src=\"" + resId + "\"/>");
        }

        return content;
    }

    public int getResourceId(Context context, String expression) {
        // The static cache is filled only while it is empty. After that, an unknown code returns 0
        // without rereading the list, and names with no drawable are stored as 0, so they stay
        // unreplaced. Load errors are swallowed and return 0.
        if (cache.size() > 0) {
            if (cache.containsKey(expression)) {
                return cache.get(expression);
            }
        } else {
            try {
                List<String> emojiList = FilesUtils.readEmojiList(context);
                if (emojiList != null) {
                    for (String line : emojiList) {
                        String[] lineArr = line.split(",");
                        int id = context.getResources().getIdentifier(lineArr[0], "drawable", context.getPackageName());
                        cache.put(lineArr[1], id);
                    }

                    if (cache.containsKey(expression)) {
                        return cache.get(expression);
                    }
                }
            } catch (Exception e) {

            }
        }

        return 0;
    }
}
