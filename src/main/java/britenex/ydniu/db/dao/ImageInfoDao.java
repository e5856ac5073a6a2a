/*
 * Handles the ImageInfo table as a whole through the shared DatabaseHelper's Dao: insertAll
 * appends rows, queryAll returns all of them and deleteAll empties the table.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.ImageInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImageInfoDao {
	private DatabaseHelper helper;
	private Dao<ImageInfo, Integer> dao;

	public ImageInfoDao(Context context) {
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(ImageInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertAll(List<ImageInfo> list) {
		try {
			// The first failing create ends the loop, and rows before it stay stored.
			for (ImageInfo s : list) {
				dao.create(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ImageInfo> queryAll() {
		List<ImageInfo> list = new ArrayList<>();
		try {
			list = dao.queryForAll();
			// Replaces a null result with an empty list; a thrown error also leaves the empty list
			// from above, so the method always returns a list.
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
			DeleteBuilder<ImageInfo, Integer> deleteBuilder = dao
					.deleteBuilder();
			// No where clause, so every row is deleted.
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
