/*
 * Builds a comma-separated code list by putting a range-chosen prefix before each map's index.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 *  玩法前缀工具类
 */
public class PlayTypeUtils {
    public static String buildPlayTypeCodes(List<Map<String, Object>> gameResultList) {
        StringBuilder selectedModel = new StringBuilder();
        for (Map<String, Object> map : gameResultList) {
            int child = Integer.parseInt(map.get("index").toString());
            // Indexes below 3 take 7206, 3 to 5 take 7201, 6 to 14 take 7204, 15 to 22 take 7203
            // and above 22 take 7202, so indexes 1 and 10 give "72061,720410".
            if (child < 3) {
                selectedModel.append(7206);
            } else if (child > 2 && child < 6) {
                selectedModel.append(7201);
            } else if (child >= 6 && child <= 14) {
                selectedModel.append(7204);
            } else if (child > 14 && child <= 22) {
                selectedModel.append(7203);
            } else if (child > 22) {
                selectedModel.append(7202);
            }
            selectedModel.append(child);
            selectedModel.append(",");
        }
        // Drops the trailing comma; an empty list gives "".
        return TextUtils.isEmpty(selectedModel.toString())?"":selectedModel.toString().substring(0, selectedModel.toString().length() - 1);
    }
}
