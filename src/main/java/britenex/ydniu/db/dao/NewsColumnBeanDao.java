/*
 * Keeps the news column list, one row per lottery with a display position and a selected flag,
 * through an ORMLite DAO taken from the shared DatabaseHelper. The constructor fills the table
 * once, guarded by the "keepNews" preference, so later instances only open the DAO. findSelected
 * and findUnselected split the rows by the flag, while updateOrder and updateSelection rewrite
 * positions and flags, finding rows by name or lottery_id. Each method prints and swallows its
 * exceptions, so callers get null or an unchanged row instead of an error.
 */
package britenex.ydniu.db.dao;

import android.content.Context;
import android.widget.TextView;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.news.NewsUtils;
import britenex.ydniu.news.view.GradSortGridlayout;

import com.j256.ormlite.dao.Dao;

import java.util.List;

public class NewsColumnBeanDao {

    /**
     * If getDao fails in the constructor this stays null; every use below sits inside a try, so
     * the methods then print the exception and return null or change nothing.
     */
    private Dao<NewsColumnBean, Integer> dao;
    private DatabaseHelper databaseHelper;

    /**
     * <p>
     * 首次实例化时把默认的栏目集合存入数据库
     * </p>
     */
    public NewsColumnBeanDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(NewsColumnBean.class);
            // The flag is saved only after both loops finish; if a create throws, control jumps to
            // the catch with the flag still false, and the next instance runs the seeding again.
            if (!PreferencesUtil.getBoolean(context, "keepNews")) {
                // Extra lotteries are stored selected, with positions counted from 1, so index 0
                // gets position 1 and index 1 gets position 2; extraLotteryTypeIds must be at
                // least as long as extraLotteryNames.
                for (int i = 0; i < NewsUtils.extraLotteryNames.length; i++) {

                    NewsColumnBean news = new NewsColumnBean(
                            NewsUtils.extraLotteryNames[i],
                            NewsUtils.extraLotteryTypeIds[i] + "", i + 1,
                            true);
                    dao.create(news);
                }
                // All remaining lotteries start unselected at position 99, the same value
                // updateOrder and updateSelection give to columns taken off the selected list.
                for (int i = 0; i < NewsUtils.allLotteryNames.length; i++) {
                    NewsColumnBean news = new NewsColumnBean(
                            NewsUtils.allLotteryNames[i],
                            NewsUtils.lotteryTypeIds[i] + "", 99,
                            false);
                    dao.create(news);
                }
                PreferencesUtil.saveBoolean(context, "keepNews", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NewsColumnBean findByLotteryId(int lotteryId) {

        // Stays null when no row matches or the query throws.
        NewsColumnBean column = null;
        try {
            column = dao.queryBuilder().where().eq("lottery_id", lotteryId)
                    .queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return column;
    }

    /**
     * <p>
     * 返回所有未被选中的NewsColumnBean列表
     * </p>
     */
    public List<NewsColumnBean> findUnselected() {

        List<NewsColumnBean> allUnSelected = null;
        try {
            // Returns null rather than an empty list if the query throws.
            allUnSelected = dao.queryBuilder().where().eq("isSelected", false)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allUnSelected;
    }

    /**
     * <p>
     * 返回所有被选的NewsColumnBean列表（按position升序）
     * </p>
     */
    public List<NewsColumnBean> findSelected() {

        List<NewsColumnBean> selected = null;
        try {
            // Sorted ascending by position so the list follows display order; rows that share a
            // position come back in the order the database returns them.
            selected = dao.queryBuilder().orderBy("position", true).where()
                    .eq("isSelected", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selected;
    }

    /**
     * <p>
     * 列表中的栏目位置各后移一位（列表满8个时最后一个取消选中），
     * 再把指定彩种的栏目设为选中并放到第一位
     * </p>
     */
    public void updateOrder(int id, List<NewsColumnBean> list) {
        // A null or empty list returns at once, so the column for id is not selected either.
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            NewsColumnBean bean = list.get(i);
            // Worked example: with 8 entries the first seven move from 1..7 to 2..8 and the last
            // is deselected and parked at 99, leaving room for id at position 1; with 5 entries
            // the last just moves from 5 to 6 and stays selected. With more than 8 only the last
            // entry is deselected.
            if (i == list.size() - 1) {
                bean.setIsSelected(list.size() < 8);
                bean.setPosition(list.size() < 8 ? bean.getPosition() + 1 : 99);
            } else {
                bean.setPosition(bean.getPosition() + 1);
            }
            // Rows are matched by name and the stored _id is copied onto bean so dao.update writes
            // over that row; if no row has the name, queryForFirst returns null, the
            // NullPointerException is caught and only that entry is skipped.
            try {
                int update_id = dao
                        .queryBuilder().where().eq("name", bean.getName())
                        .queryForFirst().get_id();
                bean.set_id(update_id);
                dao.update(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the shift and reads the row fresh, so the chosen column ends at position 1
        // even if it was also in list and got shifted; if no row has this lottery_id the caught
        // exception leaves only the shifts applied.
        try {
            NewsColumnBean selected = dao.queryBuilder().where().eq("lottery_id", id).queryForFirst();
            selected.setIsSelected(true);
            selected.setPosition(1);
            dao.update(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * <p>
     * 按网格中的顺序更新各栏目的位置和选中状态
     * </p>
     */
    public void updateSelection(GradSortGridlayout tvs, boolean select) {

        // Each child is cast to TextView and its text is the column name; with select true child i
        // gets position i + 1, with select false every child's column is deselected at 99. A name
        // with no row throws inside the try and only that child is skipped.
        for (int i = 0; i < tvs.getChildCount(); i++) {
            TextView child = (TextView) tvs.getChildAt(i);
            String name = child.getText().toString();

            try {
                NewsColumnBean column = dao.queryBuilder().where()
                        .eq("name", name).queryForFirst();
                column.setPosition(select ? i + 1 : 99);
                column.setIsSelected(select);
                dao.update(column);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public NewsColumnBean findColumnByLotteryId(int currentpage) {
        NewsColumnBean column = null;

        try {
            // Same query as findByLotteryId: the argument is compared with lottery_id and null
            // comes back on no match or error.
            column = dao.queryBuilder().where().eq("lottery_id", currentpage)
                    .queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return column;
    }

}
