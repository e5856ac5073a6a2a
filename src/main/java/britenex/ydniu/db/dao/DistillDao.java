/*
 * Handles the Distill table as a whole through the shared DatabaseHelper's Dao: insertAll appends
 * rows, queryAll reads every row and deleteAll clears the table.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Distill;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class DistillDao {
	private DatabaseHelper helper;
	private Dao<Distill, Integer> dao;

	public DistillDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Distill.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<Distill> list) {
		try {
			// An exception ends the loop and leaves earlier rows stored; the error is only
			// printed.
			for (Distill s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Distill> queryAll() {
		List<Distill> list = new ArrayList<>();
		try {
			// A failed query returns the empty list created above.
			list = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteAll() {
		try {
			// No filter, so the whole table is cleared.
			dao.deleteBuilder().delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
