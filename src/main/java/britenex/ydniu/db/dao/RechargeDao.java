/*
 * Keeps the Recharge rows as one unit: saveAll inserts every item, findAll returns all rows and
 * deleteAll clears the table. Errors are printed and not rethrown.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Recharge;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class RechargeDao {

    private DatabaseHelper databaseHelper;
    private Dao<Recharge, Integer> dao;

    public RechargeDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Recharge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<Recharge> list) {
        try {
            // A single try covers the loop, so an insert failure or a null list ends the save
            // early; rows created before the failure remain.
            for (Recharge recharge : list) {
                dao.create(recharge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Recharge> findAll() {
        // Returned unchanged if queryForAll throws, giving an empty list instead of null.
        List<Recharge> list = new ArrayList<Recharge>();
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll() {
        try {
            // No where clause, so every Recharge row is deleted.
            DeleteBuilder<Recharge, Integer> db = dao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
