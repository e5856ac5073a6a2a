/*
 * Holds the RechargePay rows as a whole table: saveAll inserts a list, findAll reads every row
 * back and deleteAll removes them all. Exceptions are printed and swallowed.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.RechargePay;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class RechargeListDao {

    private DatabaseHelper databaseHelper;
    private Dao<RechargePay, Integer> dao;

    public RechargeListDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(RechargePay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<RechargePay> list) {
        try {
            // The loop runs inside one try, so the first failing create, or a null list, stops the
            // save with earlier rows already written.
            for (RechargePay recharge : list) {
                dao.create(recharge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<RechargePay> findAll() {
        // Left as the result when queryForAll throws, so failure yields an empty list, not null.
        List<RechargePay> list = new ArrayList<RechargePay>();
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll() {
        try {
            // With no where clause, the delete removes every RechargePay row.
            DeleteBuilder<RechargePay, Integer> db = dao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
