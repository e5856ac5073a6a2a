/*
 * Persists Fc3dChartInfo rows grouped by a lotteryParameter value. On save, each String[] field is
 * flattened into a comma-joined string column, and on load those columns are split back into
 * arrays. saveAll and queryByParameter are the two halves of that round trip and must cover the
 * same six fields. deleteByParameter clears one group, so a group is refreshed by deleting it
 * before saving.
 */
package britenex.ydniu.db.dao;

import android.content.Context;
import android.text.TextUtils;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Fc3dChartInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

/**
 * 3d走势表表操作
 */
public class Fc3dChartInfoDao {
	private DatabaseHelper helper;
	private Dao<Fc3dChartInfo, Integer> dao;

	public Fc3dChartInfoDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Fc3dChartInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteByParameter(String parameter) {
		DeleteBuilder<Fc3dChartInfo, Integer> deleteBuilder = dao.deleteBuilder();
		Where<Fc3dChartInfo, Integer> where = deleteBuilder.where();
		try {
			where.eq("lotteryParameter", parameter);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<Fc3dChartInfo> list, String parameter) {
		// A null or empty list stores nothing.
		if (list == null || list.size() == 0) {
			return;
		}
		try {
			for (Fc3dChartInfo chartInfo : list) {
				// The passed objects are changed in place: the parameter and the six joined
				// strings are written onto them before create.
				chartInfo.setLotteryParameter(parameter);
				// Example: a maxMiss of {"3","0","12"} is stored as "3,0,12".
				chartInfo.setMaxMissString(joinChartParts(chartInfo.getMaxMiss()));
				chartInfo.setMaxSeriesString(joinChartParts(chartInfo.getMaxSeries()));
				chartInfo.setOpenTimeString(joinChartParts(chartInfo.getOpenTime()));
				chartInfo.setQ1ChartString(joinChartParts(chartInfo.getQ1Chart()));
				chartInfo.setQ2ChartString(joinChartParts(chartInfo.getQ2Chart()));
				chartInfo.setQ3ChartString(joinChartParts(chartInfo.getQ3Chart()));
				// The try wraps the loop, so a failing create stops the rest of the list.
				dao.create(chartInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Fc3dChartInfo> queryByParameter(String parameter) {
		try {
			QueryBuilder<Fc3dChartInfo, Integer> queryBuilder = dao.queryBuilder();
			Where<Fc3dChartInfo, Integer> where = queryBuilder.where();
			where.eq("lotteryParameter", parameter);
			List<Fc3dChartInfo> list = queryBuilder.query();
			// An empty result, like a failed query, ends in the null returned at the bottom, not
			// an empty list.
			if (list != null && list.size() > 0) {
				for (Fc3dChartInfo chartInfo : list) {
					// Restores each array from its stored string: "3,0,12" becomes three elements
					// and an empty string becomes an empty array.
					chartInfo.setQ3Chart(splitChartParts(chartInfo.getQ3ChartString()));
					chartInfo.setQ2Chart(splitChartParts(chartInfo.getQ2ChartString()));
					chartInfo.setQ1Chart(splitChartParts(chartInfo.getQ1ChartString()));
					chartInfo.setOpenTime(splitChartParts(chartInfo.getOpenTimeString()));
					chartInfo.setMaxSeries(splitChartParts(chartInfo.getMaxSeriesString()));
					chartInfo.setMaxMiss(splitChartParts(chartInfo.getMaxMissString()));
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String joinChartParts(String[] parts) {
		String s = "";
		// A null or empty array becomes the empty string, which splitChartParts maps back to an
		// empty array.
		if (parts == null || parts.length <= 0) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			sb.append(parts[i]);
			// The comma goes only between elements, so {"a","b","c"} gives "a,b,c" with no
			// trailing comma.
			if (i != parts.length - 1) {
				sb.append(",");
			}
		}
		s = sb.toString();
		return s;
	}

	/**
	 * A string without a comma yields a one-element array, so a value like "5" saved by
	 * joinChartParts is restored on reload.
	 */
	private String[] splitChartParts(String s) {
		if (TextUtils.isEmpty(s)) {
			return new String[0];
		}
		if (!s.contains(",")) {
			return new String[]{s};
		}
		// String.split drops trailing empty strings, so "1,2," yields two elements.
		return s.split(",");
	}
}
