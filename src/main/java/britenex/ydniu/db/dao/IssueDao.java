/*
 * Stores Issue rows and reads or removes them by their type column. Inserts run one row at a time,
 * each with its own error handling. queryByType returns null, not a list, when its query throws.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Issue;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

//期号
public class IssueDao {
	private DatabaseHelper helper;
	private Dao<Issue, Integer> dao;

	public IssueDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Issue.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<Issue> issues) {
		// Null or empty input is skipped.
		if (issues != null && issues.size() > 0) {
			for (Issue issue : issues) {
				// Each row has its own try, so a failing row is printed and the rest are still
				// inserted.
				try {
					dao.create(issue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<Issue> queryByType(int type) {
		List<Issue> list = null;
		try {
			QueryBuilder<Issue, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq("type", type);
            list = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteByType(int type) {
		DeleteBuilder<Issue, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			// Only rows of the given type are deleted; others stay.
			deleteBuilder.where().eq("type", type);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
