/*
 * Shared helpers for the lottery screens, reached through one lazily created instance. They look
 * up stored on-sale K3 lottery records by chart code or lot id through the DAO, join lists with
 * commas and flag the maximum columns of hot-number rows. They also launch the image pager or the
 * talk screens with their intent extras. The methods keep no state between calls; each works only
 * on its arguments, the DAO it is given and the logged-in user held by the application.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.HotData;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.talk.ImagePagerActivity;
import britenex.ydniu.talk.OthersTalks;
import britenex.ydniu.talk.TalkUserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilInstance {
    /**
     * Holds the single instance once getInstance has been called; it is null until then.
     */
    private static UtilInstance instance;

    private UtilInstance() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UtilInstance getInstance() {
        if (instance == null) {
            instance = new UtilInstance();
        }
        return instance;
    }


    /**
     * description：根据图表编码查找
     */
    public LotteryGpInSale findByChartCode(LotteryInSaleDao lotteryInSaleDao, String chartCode) {
        // Only the records the DAO returns for type K3 are searched; the first whose chart code
        // equals the argument wins, and null means none matched or nothing is stored.
        List<LotteryGpInSale> lotteryGpInSales = lotteryInSaleDao.queryByType("K3");

        if (lotteryGpInSales == null || lotteryGpInSales.size() <= 0) //本地没存
            return null;

        for (LotteryGpInSale lotteryGpInSale : lotteryGpInSales) {
            if (lotteryGpInSale.getChartCode().equals(chartCode))
                return lotteryGpInSale;
        }

        return null;
    }


    /**
     * description：根据lotId查找
     */
    public LotteryGpInSale findByLotId(LotteryInSaleDao lotteryInSaleDao, int lotId) {
        List<LotteryGpInSale> lotteryGpInSales = lotteryInSaleDao.queryByType("K3");
        // Logs the number of stored K3 records, or 000 when the DAO returned null, under the tag
        // test on every call.
        Log.e("test", lotteryGpInSales == null ? "000" : (lotteryGpInSales.size() + "---"));
        if (lotteryGpInSales == null || lotteryGpInSales.size() <= 0) //本地没存
            return null;

        for (LotteryGpInSale lotteryGpInSale : lotteryGpInSales) {
            // Returns the first record with a matching lot id, so later records with the same id
            // are never reached.
            if (lotteryGpInSale.getLotId() == lotId)
                return lotteryGpInSale;
        }

        return null;
    }


    /**
     * description：收集值等于num的键，num为2时键重复拼接
     */
    public ArrayList<String> collectKeysByValue(HashMap<String, Integer> numMap, int num) {
        ArrayList<String> ret = new ArrayList<String>();
        // Iteration follows HashMap order, so the result order is unspecified. With num 2 a key 3
        // whose value is 2 becomes 33; with any other num matching keys are added unchanged, e.g.
        // {5=1} with num 1 gives [5].
        for (Map.Entry<String, Integer> entry : numMap.entrySet()) {
            if (entry.getValue() == num) {
                ret.add(entry.getKey() + (num == 2 ? entry.getKey() : ""));
            }
        }

        return ret;
    }

    public String formatPrefixed(int num, String prefix, String content) {
        // A positive num is dropped and only prefix plus content is returned, while zero or a
        // negative num is written in front: (3, "a", "b") gives ab and (0, "a", "b") gives 0ab.
        return num > 0 ? (prefix + content) : (num + prefix + content);
    }

    public String joinStrings(List<String> numbers) {
        StringBuilder sb = new StringBuilder();
        // Null and empty lists both give an empty string; otherwise items are separated by commas
        // with none trailing, e.g. [1, 2, 3] gives 1,2,3.
        if (numbers != null && numbers.size() != 0) {
            for (int i = 0; i < numbers.size(); i++) {
                sb.append(numbers.get(i));
                if (i != numbers.size() - 1) {
                    sb.append(",");
                }
            }
        } else {
            return "";
        }
        return sb.toString();
    }

    /**
     * Same joining as joinStrings, applied to Integer values.
     */
    public String joinIntegers(List<Integer> numbers) {
        StringBuilder sb = new StringBuilder();
        if (numbers != null && numbers.size() != 0) {
            for (int i = 0; i < numbers.size(); i++) {
                sb.append(numbers.get(i));
                if (i != numbers.size() - 1) {
                    sb.append(",");
                }
            }
        } else {
            return "";
        }
        return sb.toString();
    }

    /**
     * Flags in every row whether its 30, 50 and 100 counts and its miss value equal the largest in
     * the list; when several rows tie, all of them are flagged.
     */
    public void markHotMaxValues(List<HotData> Data) {
        if (Data != null && Data.size() != 0) {
            // Count maxima start at 0, so if every count is 0 all rows are flagged; miss starts at
            // -1, so any parsed value of 0 or more replaces it.
            int m30 = 0;
            int m50 = 0;
            int m100 = 0;
            int miss = -1;
            for (HotData item : Data) {
                if (item.getNum30() > m30)
                    m30 = item.getNum30();
                if (item.getNum50() > m50)
                    m50 = item.getNum50();
                if (item.getNum100() > m100)
                    m100 = item.getNum100();
                // Miss is held as text; a row whose text does not parse as an int is left out of
                // the maximum and its exception is printed.
                try {
                    if (Integer.parseInt(item.getNumMiss()) > miss)
                        miss = Integer.parseInt(item.getNumMiss());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (HotData item : Data) {
                item.setMaxNum30(item.getNum30() == m30);
                item.setMaxNum50(item.getNum50() == m50);
                item.setMaxNum100(item.getNum100() == m100);
                // The maximum is compared back as text, so only a row whose miss text is exactly
                // its decimal form, such as 12 and not 012, is flagged.
                item.setMaxMiss(("" + miss).equals(item.getNumMiss()));
            }
        }
    }

    public boolean containsText(String content, String text) {
        // Null or empty content gives false before contains is reached.
        if (TextUtils.isEmpty(content))
            return false;
        return content.contains(text);
    }

    public void startImagePagerWithType(Context context, int position, ArrayList<String> arrayList, int type) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list, start position and type are passed under the keys image_urls, image_index and
        // image_urls_type; position is the index of the first image to show.
        intent.putExtra("image_urls", arrayList);
        intent.putExtra("image_index", position);
        intent.putExtra("image_urls_type", type);
        context.startActivity(intent);
    }

    public void startImagePager(Context context, int position, ArrayList<String> arrayList) {
        // Uses type 0.
        startImagePagerWithType(context, position, arrayList, 0);
    }

    public void openTalks(Context context, String userCode, String faceImageCode, String Name) {
        // Only a logged-in user opening their own code goes to their own center; an empty or null
        // code, or any other user's code, opens the others' talks screen with face image code,
        // name and code.
        if (UserInfo.isLogin() && !TextUtils.isEmpty(userCode) && userCode.equals(SoftApplication.userInfo.Code)) {
            Intent intent = new Intent(context, TalkUserCenter.class);
            intent.putExtra(AppStr.userCodeKey, SoftApplication.userInfo.Code);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OthersTalks.class);
            intent.putExtra(AppStr.faceImageCodeKey, faceImageCode);
            intent.putExtra(AppStr.nameKey, Name);
            intent.putExtra(AppStr.userCodeKey, userCode);
            context.startActivity(intent);
        }
    }

    public boolean containsScoreInfo(LiveScoreInfo item, List<LiveScoreInfo> liveScoreInfos) {
        if (item == null)
            return false;
        if (liveScoreInfos == null || liveScoreInfos.size() == 0)
            return false;
        for (LiveScoreInfo item2 : liveScoreInfos) {
            // Matches by id alone, so a different object with the same id counts as contained; a
            // null item or an empty list gives false.
            if (item2.getId() == item.getId())
                return true;
        }
        return false;
    }
}
