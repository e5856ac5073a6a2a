/*
 * Caches ChartJsonBean rows keyed by jsonKey and keeps one stored row per key by deleting before
 * each insert. queryByKey reads a row back either by key alone or, when type is 0, also requires
 * the simpleTime column to equal FormatterUtils.getSimpleTime() at the time of the call.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.ChartJsonBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

public class ChartJsonBeanDao {

	private DatabaseHelper helper;
	private Dao<ChartJsonBean, Integer> dao;

	public ChartJsonBeanDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(ChartJsonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//更新
	public void replace(ChartJsonBean objs) {
        try {
            if (objs != null) {
                // Every stored row with this jsonKey is removed first, so the create below leaves
                // a single row for the key.
                DeleteBuilder<ChartJsonBean, Integer> builder = dao.deleteBuilder();
                builder.where().eq("jsonKey", objs.getJsonKey());
                builder.delete();
            }

            dao.create(objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public ChartJsonBean queryByKey(String key, int type) {
		ChartJsonBean chartJsonBean = null;
		try {
			// With type 0, a row saved under a different simpleTime is not matched, so the result
			// stays null.
			if (type == 0) {
				chartJsonBean = dao.queryBuilder().where()
						.eq("jsonKey", key)
						.and()
						.eq("simpleTime", FormatterUtils.getSimpleTime())
						.queryForFirst();
			} else {
				// queryForFirst returns null when no row matches.
				chartJsonBean = dao.queryBuilder().where()
						.eq("jsonKey", key)
						.queryForFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chartJsonBean;
	}
}
