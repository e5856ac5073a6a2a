/*
 * Stores OpenInfo rows tagged with an integer lottery id. saveAllWithLotteryId writes the id onto
 * each item and inserts it, deleteByLotteryId removes a lottery's rows and findByLotteryId reads
 * them back. Errors are printed and swallowed.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.OpenInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class OpenInfoDao {

    private Dao<OpenInfo, Integer> dao;
    private DatabaseHelper databaseHelper;

    public OpenInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(OpenInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllWithLotteryId(List<OpenInfo> list, int lotteryId) {
        // Precondition: list must be non-null, since the loop itself is outside the try; inside it
        // each item is inserted on its own, so one failure leaves the rest unaffected.
        for (OpenInfo info : list) {
            try {
                info.setLotteryId(lotteryId);
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByLotteryId(int lotteryId) {
        try {
            DeleteBuilder<OpenInfo, Integer> db = dao.deleteBuilder();
            db.where().eq("lotteryId", lotteryId);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OpenInfo> findByLotteryId(int lotteryId) {
        List<OpenInfo> list = null;
        try {
            // Returns null, not an empty list, when the query throws.
            list = dao.queryBuilder().where().eq("LotteryId", lotteryId)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
