/*
 * Caches Open_childObj rows grouped by a lottery string and a day number. saveAllWithDay writes
 * the day onto each item and inserts it, deleteByLotStrDay clears one group, and findByLotStrDay
 * reads one back. For day 0 the read also requires timeSimple to equal
 * FormatterUtils.getSimpleTime() at call time, so day-0 rows stored under another timeSimple are
 * not returned, though the delete still removes them.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Open_childObj;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class OpenChildObjDao {

    private Dao<Open_childObj, Integer> dao;
    private DatabaseHelper databaseHelper;

    public OpenChildObjDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Open_childObj.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Open_childObj> findByLotStrDay(String lotStr, int Day) {
        List<Open_childObj> list = null;
        try {
            // Day 0 adds the timeSimple filter; any other day matches on lotStr and day only. Null
            // is returned on error.
            if (Day == 0) {
                String timeSimple = FormatterUtils.getSimpleTime();
                list = dao.queryBuilder().where().eq("lotStr", lotStr).and()
                        .eq("day", Day).and().eq("timeSimple", timeSimple)
                        .query();
            } else {
                list = dao.queryBuilder().where().eq("lotStr", lotStr).and()
                        .eq("day", Day).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteByLotStrDay(String lotStr, int Day) {
        DeleteBuilder<Open_childObj, Integer> db = dao.deleteBuilder();
        try {
            db.where().eq("lotStr", lotStr).and().eq("day", Day);
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllWithDay(List<Open_childObj> list, int Day) {
        if (list == null || list.size() == 0)
            return;
        for (Open_childObj open : list) {
            try {
                // setDay changes the caller's object; each create is tried separately, so one
                // failed insert does not stop the others.
                open.setDay(Day);
                dao.create(open);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
