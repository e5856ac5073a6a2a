/*
 * Stores and reads AccountDetail rows through an ORMLite Dao taken from the shared DatabaseHelper
 * instance. The table can be replaced by calling deleteAll and then insertAll, and read back whole
 * with queryAll.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.AccountDetail;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailDao {
	private DatabaseHelper helper;
	private Dao<AccountDetail, Integer> dao;

	public AccountDetailDao(Context context) {
		try {
			// If the helper or Dao lookup throws, the error is only printed and dao stays null.
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(AccountDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<AccountDetail> list) {
		try {
			// The try wraps the whole loop, so the first failed create stops the rest, and rows
			// already created stay stored. A null list is caught the same way.
			for (AccountDetail s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<AccountDetail> queryAll() {
		List<AccountDetail> list = new ArrayList<>();
		try {
			// On failure the empty list made above is returned instead of null.
			list = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteAll() {
		try {
			DeleteBuilder<AccountDetail, Integer> deleteBuilder = dao
					.deleteBuilder();
			// With no where clause this removes every row.
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
