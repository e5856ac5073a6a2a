/*
 * Keeps attention_class rows grouped by a keyCode and type pair, which saveAll sets on each row as
 * it is saved. deleteByTypeAndKey clears one group and queryByTypeAndKey reads one group back. All
 * three methods match on the same two columns, so a group is replaced by deleting it before
 * saving.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.attention_class;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class AttentionDao {

	private DatabaseHelper helper;
	private Dao<attention_class, Integer> dao;

	public AttentionDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(attention_class.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteByTypeAndKey(String keycode, int type) {
		DeleteBuilder<attention_class, Integer> deleteBuilder = dao.deleteBuilder();
		Where<attention_class, Integer> where = deleteBuilder.where();
		try {
			where.eq("type", type).and().eq("keyCode", keycode);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(String keycode, int type,
			List<attention_class> attentionList) {
		// A null or empty list does nothing.
		if (attentionList != null && attentionList.size() > 0) {
			for (attention_class attention : attentionList) {
				// The passed objects are changed in place, so the stored rows carry the pair that
				// queryByTypeAndKey matches on.
				attention.setType(type);
				attention.setKeyCode(keycode);
				// Each row has its own try, so a failed create is printed and the loop goes on
				// with the next row.
				try {
					dao.create(attention);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<attention_class> queryByTypeAndKey(String keycode, int type) {
		// Stays null when the query throws, so callers get null rather than an empty list on
		// failure.
		List<attention_class> list = null;
		try {
			QueryBuilder<attention_class, Integer> queryBuilder = dao.queryBuilder();
			Where<attention_class, Integer> where = queryBuilder.where();
			where.eq("type", type).and().eq("keyCode", keycode);
            list = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
