/*
 * Saves, reads and clears the Lots table through the shared DatabaseHelper's Dao, with no
 * filtering in any method.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Lots;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class LotsDao {
	private DatabaseHelper helper;
	private Dao<Lots, Integer> dao;

	public LotsDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Lots.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<Lots> list) {
		try {
			// The try encloses the loop, so one failed create skips the remaining items.
			for (Lots s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Lots> queryAll() {
		List<Lots> list = new ArrayList<>();
		try {
			// On failure the empty list above is returned.
			list = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteAll() {
		try {
			// Deletes all rows.
			dao.deleteBuilder().delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
