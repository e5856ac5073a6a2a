/*
 * Owns the app's single SQLite database through ORMLite. One shared instance, built from the
 * application context, creates a table for each of 27 entity classes when the database is first
 * made, and drops and rebuilds all of them when the schema version rises. Callers then fetch
 * per-entity DAOs through getDao, which keeps one DAO per class name for reuse. getInstance is the
 * only way in, since the constructor is private.
 */
package britenex.ydniu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.ydniu.entity.AccountDetail;
import britenex.ydniu.entity.BuyDetails;
import britenex.ydniu.entity.ChartJsonBean;
import britenex.ydniu.entity.Chase;
import britenex.ydniu.entity.Distill;
import britenex.ydniu.entity.Fc3dChartInfo;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.entity.Lots;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.entity.OPen_winType;
import britenex.ydniu.entity.OpenInfo;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.entity.Open_childObj;
import britenex.ydniu.entity.Recharge;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.entity.RpCodeShare;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.entity.Videos;
import britenex.ydniu.entity.attention_class;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name of the database file; changing it makes the helper open a different file, so rows
     * already stored under the old name are no longer read.
     */
    private static final String DB_NAME = "data.db";
    /**
     * Set lazily by getInstance and then reused for the life of the process.
     */
    private static DatabaseHelper instance;
    /**
     * DAOs keyed by the entity's simple class name, e.g. "UserInfo", filled on the first getDao
     * call for each class.
     */
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    private DatabaseHelper(Context context) {
        // 9 is the schema version: an install holding a lower number runs onUpgrade on open, which
        // wipes and rebuilds every table. The null factory keeps the default cursors.
        super(context, DB_NAME, null, 9);
    }

    public static DatabaseHelper getInstance(Context context) {
        // Only the application context is kept, so the helper never holds on to an activity; a
        // null context throws here. Once instance exists, the contexts passed by later calls are
        // ignored.
        context = context.getApplicationContext();
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs when the database is first created; table errors are printed inside createTables,
        // not rethrown, so opening still succeeds.
        this.createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Upgrading keeps no data: every table is dropped and recreated from the current entity
        // classes, e.g. going from 8 to 9 leaves all 27 tables empty. Failures are only printed.
        if (newVersion>oldVersion){
            try {
                this.dropTables();
                this.createTables();
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    /**
     * One try covers every call, so the first failing entity stops the rest from being created.
     * IfNotExists lets this run after a partial drop without failing on tables that survived.
     */
    private void createTables() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ImageInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkModule.class);
            TableUtils.createTableIfNotExists(connectionSource, OpenLottery.class);
            TableUtils.createTableIfNotExists(connectionSource, Lots.class);
            TableUtils.createTableIfNotExists(connectionSource, LotteryGpInSale.class);
            TableUtils.createTableIfNotExists(connectionSource, AccountDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, Recharge.class);
            TableUtils.createTableIfNotExists(connectionSource, Distill.class);
            TableUtils.createTableIfNotExists(connectionSource, BuyDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, Chase.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, RechargePay.class);
            TableUtils.createTableIfNotExists(connectionSource, OpenInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Open_childObj.class);
            TableUtils.createTableIfNotExists(connectionSource, OPen_winType.class);
            TableUtils.createTableIfNotExists(connectionSource, SsqChartInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Fc3dChartInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, LiveScoreInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Match.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsColumnBean.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Videos.class);
            TableUtils.createTableIfNotExists(connectionSource, attention_class.class);
            TableUtils.createTableIfNotExists(connectionSource, RpCodeShare.class);
            TableUtils.createTableIfNotExists(connectionSource, Issue.class);
            TableUtils.createTableIfNotExists(connectionSource,ChartJsonBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must list the same entity classes as createTables, which it does for all 27; a class left
     * out here keeps its old table through upgrades. The true flag ignores tables that are already
     * absent.
     */
    private void dropTables() {
        try {
            TableUtils.dropTable(connectionSource, ImageInfo.class, true);
            TableUtils.dropTable(connectionSource, TalkModule.class, true);
            TableUtils.dropTable(connectionSource, OpenLottery.class, true);
            TableUtils.dropTable(connectionSource, Lots.class, true);
            TableUtils.dropTable(connectionSource, LotteryGpInSale.class, true);
            TableUtils.dropTable(connectionSource, AccountDetail.class, true);
            TableUtils.dropTable(connectionSource, Recharge.class, true);
            TableUtils.dropTable(connectionSource, Distill.class, true);
            TableUtils.dropTable(connectionSource, Chase.class, true);
            TableUtils.dropTable(connectionSource, BuyDetails.class, true);
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, Match.class, true);
            TableUtils.dropTable(connectionSource, TalkInfo.class, true);
            TableUtils.dropTable(connectionSource, RpCodeShare.class, true);
            TableUtils.dropTable(connectionSource, Open_childObj.class, true);
            TableUtils.dropTable(connectionSource, Issue.class, true);
            TableUtils.dropTable(connectionSource, RechargePay.class, true);
            TableUtils.dropTable(connectionSource, OpenInfo.class, true);
            TableUtils.dropTable(connectionSource, OPen_winType.class, true);
            TableUtils.dropTable(connectionSource, SsqChartInfo.class, true);
            TableUtils.dropTable(connectionSource, Fc3dChartInfo.class, true);
            TableUtils.dropTable(connectionSource, LiveScoreInfo.class, true);
            TableUtils.dropTable(connectionSource, NewsColumnBean.class, true);
            TableUtils.dropTable(connectionSource, NewsInfo.class, true);
            TableUtils.dropTable(connectionSource, Videos.class, true);
            TableUtils.dropTable(connectionSource, attention_class.class, true);
            TableUtils.dropTable(connectionSource, ChartJsonBean.class, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Dao getDao(final Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }


    @Override
    public void close() {
        super.close();
        Set<String> keys = daoCache.keySet();
        for (String key : keys) {
            daoCache.get(key);
        }
    }

}
