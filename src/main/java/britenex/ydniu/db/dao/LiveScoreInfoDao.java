/*
 * Caches LiveScoreInfo rows, read by LotteryId and keyed by their Id column, which is a separate
 * field from _id. saveAll merges a list into the table by Id: it updates a stored row when one
 * exists and creates one otherwise, while insert only creates. Reads by LotteryId return either a
 * list or a count, and deletes work either by Id or on the whole table.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.LiveScoreInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

//实时比分
public class LiveScoreInfoDao {
	private DatabaseHelper helper;
	private Dao<LiveScoreInfo, Integer> dao;

	public LiveScoreInfoDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(LiveScoreInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<LiveScoreInfo> queryByLotteryId(int lotteryId) {
		List<LiveScoreInfo> list = null;
		try {
			QueryBuilder<LiveScoreInfo, Integer> queryBuilder = dao.queryBuilder();
			Where<LiveScoreInfo, Integer> where = queryBuilder.where();
			where.eq("LotteryId", lotteryId);
            list = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void insert(LiveScoreInfo info) {
		try {
			dao.create(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteById(int Id) {
		DeleteBuilder<LiveScoreInfo, Integer> deleteBuilder = dao.deleteBuilder();
		Where<LiveScoreInfo, Integer> where = deleteBuilder.where();
		try {
			where.eq("Id", Id);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long countByLotteryId(int lotteryId){
		long result = 0;
		try {
			// countOf runs a count query without loading rows; 0 is returned when it fails, the
			// same as when none match.
			result = dao.queryBuilder().where().eq("LotteryId",lotteryId).countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void deleteAll() {
		try {
			dao.deleteBuilder().delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<LiveScoreInfo> infoList){
		// Null or empty input does nothing.
		if(infoList == null || infoList.size() == 0){
			return;
		}
		for (LiveScoreInfo scoreInfo:infoList) {
			try {
                // Looks up a stored row with the same Id; if several exist, only the first is
                // used.
                LiveScoreInfo dbUnit = dao.queryBuilder().where().eq("Id", scoreInfo.getId()).queryForFirst();
                if (dbUnit != null) {
                    // ORMLite's update matches by the entity's id field, so copying the stored _id
                    // onto the incoming object makes the update write over the existing row.
                    scoreInfo._id = dbUnit._id;
                    dao.update(scoreInfo);
                }else{
                    dao.create(scoreInfo);
                }
			} catch (Exception e) {
				// The try is per item, so one failed row is printed and the loop continues with
				// the next.
				e.printStackTrace();
			}
		}
	}

}
