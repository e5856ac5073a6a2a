/*
 * Wraps an OrmLite Dao for UserInfo rows, taken from the shared DatabaseHelper instance, and
 * offers insert, read-first and delete-all operations. Every method, the constructor included,
 * catches and prints exceptions instead of throwing them, so callers never see database errors.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.UserInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class UserInfoDao {
	private DatabaseHelper databaseHelper;
	private Dao<UserInfo, Integer> dao;

	public UserInfoDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getInstance(context);
			dao = databaseHelper.getDao(UserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void add(UserInfo userinfo) {
		try {
			dao.create(userinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads all rows and returns the first in query order. An empty table or a failed query
	 * returns a fresh UserInfo instead of null, so the result is never null.
	 */
	public UserInfo getFirst() {
		try {
			List<UserInfo> list = dao.queryForAll();

			if (list != null && !list.isEmpty()) {
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new UserInfo();
	}

	public void deleteAll() {
		try {
			// A DeleteBuilder with no where clause removes every UserInfo row.
			DeleteBuilder<UserInfo, Integer> db = dao.deleteBuilder();
			db.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
