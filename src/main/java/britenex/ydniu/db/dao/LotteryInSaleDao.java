/*
 * Stores LotteryGpInSale rows and reads them either all at once or filtered by a Type string.
 * queryAll never returns null because it falls back to an empty list, whereas queryByType returns
 * null when its query throws.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.LotteryGpInSale;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

public class LotteryInSaleDao {
	private DatabaseHelper helper;
	private Dao<LotteryGpInSale, Integer> dao;

	public LotteryInSaleDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(LotteryGpInSale.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<LotteryGpInSale> list) {
		try {
			// The first failed create ends the loop, and rows before it stay stored.
			for (LotteryGpInSale s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<LotteryGpInSale> queryAll() {
		List<LotteryGpInSale> list = new ArrayList<>();
		try {
			list = dao.queryForAll();
			// Guards against a null result so the caller gets an empty list instead.
			if (list == null) {
				list = new ArrayList<>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteAll() {
		try {
			DeleteBuilder<LotteryGpInSale, Integer> deleteBuilder = dao
					.deleteBuilder();
			// Every row is removed.
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<LotteryGpInSale> queryByType(String type) {
		List<LotteryGpInSale> list = null;
		try {
			QueryBuilder<LotteryGpInSale, Integer> queryBuilder = dao.queryBuilder();
			Where<LotteryGpInSale, Integer> where = queryBuilder.where();
			where.eq("Type", type);
            list = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
