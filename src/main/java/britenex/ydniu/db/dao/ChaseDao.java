/*
 * Stores Chase rows and finds or deletes them by the pair of ChaseType and ChaseId, with an
 * unfiltered deleteAll. The query returns an empty list both when nothing matches and when it
 * throws, so a caller cannot tell the two apart.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Chase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

//追号号码数据操作
public class ChaseDao {
	private DatabaseHelper helper;
	private Dao<Chase, Integer> dao;

	public ChaseDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Chase.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<Chase> list) {
		try {
			// The try wraps the loop, so the first failed create stops the rest, and rows created
			// before it remain.
			for (Chase s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Chase> queryByTypeAndId(int ChaseType, int ChaseId) {
		List<Chase> list = new ArrayList<>();
		try {
			QueryBuilder<Chase, Integer> builder = dao.queryBuilder();
			// Both columns must match, so rows sharing a ChaseType but with another ChaseId are
			// excluded.
			builder.where().eq("ChaseType", ChaseType).and()
					.eq("ChaseId", ChaseId);
			PreparedQuery<Chase> query = builder.prepare();
			list = dao.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteByTypeAndId(int ChaseType, int ChaseId) {
		try {
			DeleteBuilder<Chase, Integer> builder = dao.deleteBuilder();
			builder.where().eq("ChaseType", ChaseType).and()
					.eq("ChaseId", ChaseId);
			// Prepared and then run through dao.delete, which removes only rows matching both
			// values.
			PreparedDelete<Chase> prepare = builder.prepare();
			dao.delete(prepare);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteAll() {
		try {
			// Removes every row regardless of type or id.
			dao.deleteBuilder().delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
