/*
 * Stores BuyDetails rows, reads or deletes them by the value of their Type column, and clears the
 * table with an unfiltered deleteAll. queryByType and queryEqByType select the same rows: the
 * first uses a prepared QueryBuilder and the second uses queryForEq. Both return the empty list
 * made at their start if the query fails.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.BuyDetails;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BuyDetailsDao {
	private DatabaseHelper helper;
	private Dao<BuyDetails, Integer> dao;

	public BuyDetailsDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(BuyDetails.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<BuyDetails> list) {
		try {
			// A failure aborts the remaining creates, and earlier rows stay stored. A null list is
			// caught, and nothing is stored.
			for (BuyDetails s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<BuyDetails> queryByType(int type) {

		List<BuyDetails> list = new ArrayList<>();
		try {
			QueryBuilder<BuyDetails, Integer> builder = dao.queryBuilder();
			// ORMLite throws for an unknown column name; here that is printed and the empty list
			// is returned.
			builder.where().eq("Type", type);
			PreparedQuery<BuyDetails> query = builder.prepare();
			list = dao.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<BuyDetails> queryEqByType(int type) {
		List<BuyDetails> list = new ArrayList<>();
		try {
			// Same filter as queryByType, built by ORMLite from one column name and value pair.
			list = dao.queryForEq("Type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteByType(int type) {
		try {
			DeleteBuilder<BuyDetails, Integer> builder = dao.deleteBuilder();
			builder.where().eq("Type", type);
			PreparedDelete<BuyDetails> prepare = builder.prepare();
			// Only rows whose Type equals the argument are removed.
			dao.delete(prepare);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteAll() {
		try {
			// No where clause, so every row of the table is deleted.
			dao.deleteBuilder().delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
