/*
 * Stores OPen_winType records. saveAll inserts a batch with no duplicate check, saveIfAbsent
 * inserts one record only if no row shares its lotIssue, findByLotteryIdIssue filters by lottery
 * id and issue, and deleteExpired removes rows by comparing time with a bound built from the
 * current clock.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.OPen_winType;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.Date;
import java.util.List;

public class OpenWinTypeDao {

    private DatabaseHelper databaseHelper;
    private Dao<OPen_winType, Integer> dao;

    public OpenWinTypeDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(OPen_winType.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<OPen_winType> list) {
        if (list == null || list.size() == 0)
            return;
        // Each record is inserted on its own, so one failure does not stop the batch; nothing here
        // checks for an existing lotIssue.
        for (OPen_winType wintype : list) {
            try {
                dao.create(wintype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteExpired() {
        // 删除time不早于当前时间加72小时的记录
        long time = new Date().getTime() + 1000 * 60 * 60 * 72;
        // The offset 1000 * 60 * 60 * 72 is 259,200,000, which fits in int before it is added to
        // the long from getTime().
        try {
            DeleteBuilder<OPen_winType, Integer> db = dao.deleteBuilder();
            db.where().ge("time", time);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OPen_winType> findByLotteryIdIssue(int lotteryId, String issue) {
        List<OPen_winType> list = null;
        try {
            // Returns null on error; both lottery id and issue must match.
            list = dao.queryBuilder().where().eq("LotteryId", lotteryId).and()
                    .eq("Issue", issue).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存开奖信息（按lotIssue判断，之前没有保存过才保存）
     *
     * @param winType 开奖信息
     */
    public void saveIfAbsent(OPen_winType winType) {
        if (winType == null) {
            return;
        }
        try {
            // Matches on lotIssue alone. If this lookup throws, the error is printed and the code
            // still goes on to insert, so a failed check acts like an absent record.
            OPen_winType info = dao.queryBuilder().where()
                    .eq("lotIssue", winType.getLotIssue()).queryForFirst();
            if (info != null) {// 已有记录则不保存
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            dao.create(winType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
