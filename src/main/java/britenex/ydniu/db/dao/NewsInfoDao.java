/*
 * Caches news items keyed by three fields, a lottery id string, an index and a type.
 * saveAllWithIndex writes all three onto each item before inserting, and the matching find and
 * delete methods filter on the same triple. Inserts never replace rows, so a batch saved twice is
 * stored twice unless the delete runs first. The default set is the rows with index 2, which
 * findDefault, deleteDefault and saveAllDefault handle without regard to lottery id or type.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.NewsInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class NewsInfoDao {

    private DatabaseHelper databaseHelper;
    private Dao<NewsInfo, Integer> dao;

    public NewsInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(NewsInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites index, lottery id and type on the caller's objects, so the passed list is changed
     * as well as stored; each insert is tried on its own so one failure does not stop the rest.
     */
    public void saveAllWithIndex(int index, String lotteryId, int type,
                                 List<NewsInfo> list) {
        if (list == null || list.size() == 0)
            return;

        for (NewsInfo info : list) {

            info.setIndex(index);
            info.setLotteryID(lotteryId);
            info.setType(type);
            try {
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByLotteryIdIndexType(String lotteryId, int index, int type) {
        // Only the where and delete calls sit inside the try; an exception from
        // dao.deleteBuilder() itself goes to the caller.
        DeleteBuilder<NewsInfo, Integer> db = dao.deleteBuilder();
        try {
            db.where().eq("lotteryID", lotteryId).and().eq("index", index)
                    .and().eq("type", type);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NewsInfo> findByLotteryIdIndexType(String lotteryId, int index, int type) {
        List<NewsInfo> newsList = null;
        try {
            newsList = dao.queryBuilder().where().eq("lotteryID", lotteryId)
                    .and().eq("index", index).and().eq("type", type).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsList;
    }

    public List<NewsInfo> findDefault() {
        List<NewsInfo> newsList = null;
        try {
            // Index 2 marks the default set; lottery id and type are not checked, so defaults of
            // every lottery and type come back together, and null on error.
            newsList = dao.queryBuilder().where().eq("index", 2).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsList;
    }

    public void deleteDefault() {
        DeleteBuilder<NewsInfo, Integer> db = dao.deleteBuilder();
        try {
            db.where().eq("index", 2);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllDefault(List<NewsInfo> list) {
        if (list == null || list.size() == 0)
            return;
        for (NewsInfo info : list) {
            // Only the index is set here; lottery id and type keep whatever the items already
            // carry.
            info.setIndex(2);
            try {
                dao.create(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
