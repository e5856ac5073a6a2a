/*
 * Records RpCodeShare rows and answers whether one exists for a given pair of user code and
 * RpCode. save inserts a record, exists looks for a row matching both columns, and deleteAll
 * clears the table. Errors are printed and swallowed.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.RpCodeShare;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class RpShareDao {

    private Dao<RpCodeShare, Integer> dao;
    private DatabaseHelper databaseHelper;

    public RpShareDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(RpCodeShare.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(RpCodeShare rpCodeShare) {
        try {
            // No duplicate check; saving the same pair twice stores two rows, which exists still
            // reports as true.
            dao.create(rpCodeShare);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询是否已有该用户与该RpCode的分享记录
     */
    public boolean exists(String UserCode, String rpCode) {
        try {
            QueryBuilder<RpCodeShare, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("UserCode", UserCode)
                    .and().eq("RpCode", rpCode);
            // The query is prepared and run through dao.query; any count above zero means true,
            // and a query error is printed and reported as false, the same as no match.
            PreparedQuery<RpCodeShare> preparedQuery = queryBuilder.prepare();
            List<RpCodeShare> shareInfos = dao.query(preparedQuery);
            if (shareInfos.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void deleteAll() {
        try {
            // Deletes all rows, with no filter.
            DeleteBuilder<RpCodeShare, Integer> db = dao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
