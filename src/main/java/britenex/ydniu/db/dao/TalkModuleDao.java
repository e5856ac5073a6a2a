/*
 * Keeps the TalkModule list as one unit: saveAll inserts each item, findAll returns all rows and
 * deleteAll empties the table. Errors are printed, not rethrown.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.TalkModule;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class TalkModuleDao {

    private Dao<TalkModule, Integer> dao;
    private DatabaseHelper databaseHelper;

    public TalkModuleDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(TalkModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<TalkModule> infos) {
        try {
            // The try surrounds the whole loop, so the first failing insert, or a null infos,
            // stops the save with earlier rows already stored.
            for (TalkModule info : infos) {
                dao.create(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TalkModule> findAll() {
        // Kept as the result if queryForAll throws, so the caller gets an empty list rather than
        // null.
        List<TalkModule> infos = new ArrayList<TalkModule>();
        try {
            infos = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    public void deleteAll() {
        try {
            // A bare DeleteBuilder removes every TalkModule row.
            DeleteBuilder<TalkModule, Integer> db = dao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
