/*
 * Treats the OpenLottery table as one set: saveAll inserts a list, findAll returns every row and
 * deleteAll empties the table. None of the methods filter rows, and errors are printed rather than
 * rethrown.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.OpenLottery;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class OpenLotteryDao {

    private DatabaseHelper databaseHelper;
    private Dao<OpenLottery, Integer> dao;

    public OpenLotteryDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(OpenLottery.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<OpenLottery> list) {
        // One try wraps the whole loop, so the first failed insert, or a null list, ends the save
        // while rows created before it stay stored.
        try {
            for (OpenLottery lottery : list) {
                dao.create(lottery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OpenLottery> findAll() {
        // Kept as the result when queryForAll throws, so callers get an empty list rather than
        // null.
        List<OpenLottery> list = new ArrayList<OpenLottery>();
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll() {
        try {
            // A DeleteBuilder with no where clause deletes every row.
            DeleteBuilder<OpenLottery, Integer> db = dao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
