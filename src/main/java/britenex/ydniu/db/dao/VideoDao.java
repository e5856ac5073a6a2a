/*
 * Stores and reads Videos rows grouped by an integer "type" column, through an OrmLite Dao from
 * the shared DatabaseHelper. deleteByType and queryByType filter on that column. replaceByType
 * stamps each given item with the type and inserts it, and leaves rows already stored under that
 * type in place.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Videos;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class VideoDao {
	private DatabaseHelper databaseHelper;
	private Dao<Videos, Integer> dao;

	public VideoDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getInstance(context);
			dao = databaseHelper.getDao(Videos.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteByType(int type) {
		DeleteBuilder<Videos, Integer> db = dao.deleteBuilder();

		try {
			db.where().eq("type", type);
			db.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List<Videos> queryByType(int type) {
		List<Videos> list = null;
		try {
			list = dao.queryBuilder().where().eq("type", type).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Null or empty input does nothing. Each item is inserted on its own, so a failing insert is
	 * printed and skipped while the rest still go in.
	 */
	public void replaceByType(int type, List<Videos> list) {
		if (list == null || list.size() <= 0) {
			return;
		}

		for (Videos w : list) {
			w.setType(type);
			try {
				dao.create(w);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
