/*
 * Stores SsqChartInfo chart data per lottery id. The five String[] fields are flattened into
 * comma-joined String fields by joinStrings before insert and rebuilt by splitString after a read,
 * so each array travels through one text column. Elements must not contain a comma, since
 * splitting would break them apart. deleteByLotteryId clears a lottery's rows.
 */
package britenex.ydniu.db.dao;

import android.content.Context;
import android.text.TextUtils;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.SsqChartInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class SsqChartInfoDao {

    private Dao<SsqChartInfo, Integer> dao;
    private DatabaseHelper databaseHelper;

    public SsqChartInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(SsqChartInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllWithLotteryId(List<SsqChartInfo> list, int lotteryId) {
        if (list == null || list.size() == 0)
            return;

        // Writes lotteryId and the five joined strings onto the caller's objects before each
        // insert; a failure on one item is printed and the loop goes on.
        for (SsqChartInfo info : list) {
            try {
                info.setLotteryId(lotteryId);
                info.setMaxMissString(joinStrings(info.getMaxMiss()));
                info.setBlueChartString(joinStrings(info.getBlueChart()));
                info.setMaxSeriesString(joinStrings(info.getMaxSeries()));
                info.setRedChartString(joinStrings(info.getRedChart()));
                info.setOpenTimeString(joinStrings(info.getOpenTime()));
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>
     * 把字符串数组用","拼接成一个字符串
     * </p>
     */
    private String joinStrings(String[] StringArrays) {
        // Null and empty arrays both become "", which splitString turns back into an empty array,
        // so null does not survive the round trip. Example: {"3","7","12"} joins to "3,7,12".
        if (StringArrays == null || StringArrays.length <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < StringArrays.length; i++) {
            sb.append(StringArrays[i]);
            if (i != StringArrays.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * <p>
     * 把字符串使用","拆分成一个字符串数组（不含","时返回单元素数组）
     * </p>
     */
    private String[] splitString(String String) {
        // Null or empty input gives a zero-length array, never null. String.split drops trailing
        // empty strings, so "1,," reads back as {"1"}.
        if (TextUtils.isEmpty(String)) {
            return new String[0];
        }
        // A value with no comma gives a one-element array, so a one-element array saved as "5"
        // reads back as that element.
        if (String.contains(",")) {
            return String.split(",");
        }
        return new String[] { String };
    }

    public void deleteByLotteryId(int lotteryId) {
        DeleteBuilder<SsqChartInfo, Integer> db = dao.deleteBuilder();
        try {
            db.where().eq("lotteryId", lotteryId);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both for no rows and for an error.
     */
    public List<SsqChartInfo> findByLotteryId(int lotteryId) {
        try {
            List<SsqChartInfo> list = dao.queryBuilder().where()
                    .eq("lotteryId", lotteryId).query();
            // Each row's five arrays are rebuilt from their stored strings before the list is
            // returned.
            if (list != null && list.size() > 0) {
                for (SsqChartInfo info : list) {
                    info.setMaxMiss(splitString(info.getMaxMissString()));
                    info.setRedChart(splitString(info.getRedChartString()));
                    info.setMaxSeries(splitString(info.getMaxSeriesString()));
                    info.setBlueChart(splitString(info.getBlueChartString()));
                    info.setOpenTime(splitString(info.getOpenTimeString()));
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
