/*
 * Stores Match rows and selects or deletes them by either LotteryId or IssueId, each filter
 * running through a prepared ORMLite statement. The query methods start from an empty list, so
 * they return it both when nothing matches and when they fail. Rows for one lottery can be
 * replaced by deleteByLotteryId followed by insertAll.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Match;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MatchDao {
	private DatabaseHelper helper;
	private Dao<Match, Integer> dao;

	public MatchDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Match.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<Match> list) {
		try {
			// The try wraps the loop, so the first failed create stops the rest, and earlier rows
			// remain.
			for (Match s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Match> queryByLotteryId(int LotteryId) {
		List<Match> list = new ArrayList<>();
		try {
			QueryBuilder<Match, Integer> builder = dao.queryBuilder();
			// ORMLite throws for an unknown column name; here that is printed and the empty list
			// is returned.
			builder.where().eq("LotteryId", LotteryId);
			PreparedQuery<Match> query = builder.prepare();
			list = dao.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteByLotteryId(int LotteryId) {
		try {
			DeleteBuilder<Match, Integer> builder = dao.deleteBuilder();
			builder.where().eq("LotteryId", LotteryId);
			PreparedDelete<Match> prepare = builder.prepare();
			// Only rows with this LotteryId are removed.
			dao.delete(prepare);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Match> queryByIssueId(int IssueId) {
		List<Match> list = new ArrayList<>();
		try {
			QueryBuilder<Match, Integer> builder = dao.queryBuilder();
			// Same steps as queryByLotteryId, but filtering on IssueId.
			builder.where().eq("IssueId", IssueId);
			PreparedQuery<Match> query = builder.prepare();
			list = dao.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteByIssueId(int IssueId) {
		try {
			DeleteBuilder<Match, Integer> builder = dao.deleteBuilder();
			builder.where().eq("IssueId", IssueId);
			PreparedDelete<Match> prepare = builder.prepare();
			// Removes rows with this IssueId whatever their LotteryId.
			dao.delete(prepare);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
