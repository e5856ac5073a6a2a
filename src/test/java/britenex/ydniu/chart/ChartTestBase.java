/*
 * Shared helpers for the chart tests. Each test gets a StandInRule server, and the ButterKnife
 * click debounce flag is reset before it runs. Static helpers open a chart activity from an
 * intent, follow the activity it starts, tap views, and find pages, rows and views by id. tap
 * always drains the main looper after the click, so work posted by the click has run before the
 * next assertion. onSale writes the on-sale table through LotteryInSaleDao, so it must run before
 * a chart's bet whenever that chart checks the table.
 */
package britenex.ydniu.chart;

import britenex.ydniu.Tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.StandInRule;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in for each test, and what a user does on a chart: open it as its caller does, wait, tap. */
abstract class ChartTestBase {
    @Rule public StandInRule server = new StandInRule();

    @Before
    public void clickable() throws Exception {
        // ButterKnife's click debounce re-enables on a looper turn that an earlier test's looper may have lost
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so null stands for the instance; setAccessible is needed because
        // the field is not public.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The lotteries of a group ("K3", "Syx5") on sale, stored as Home stores them after the app starts
     * (Lottery.getAppGpLotIds into LotteryInSaleDao), which the charts check before a bet; its regions are returned.
     */
    static List<LotteryGpInSale> onSale(String group) throws Exception {
        // Reads the group's array from the result of Lottery.getAppGpLotIds; each element is
        // parsed as a JSON object string.
        JSONArray items = new JSONObject(Lottery.getAppGpLotIds().Result.toString()).getJSONArray(group);
        List<LotteryGpInSale> sales = new ArrayList<LotteryGpInSale>();
        for (int i = 0; i < items.length(); i++) {
            LotteryGpInSale sale = new Gson().fromJson(items.getString(i), LotteryGpInSale.class);
            // The group name is not part of each item, so it is set as the sale's type before the
            // sales are stored.
            sale.setType(group);
            sales.add(sale);
        }
        new LotteryInSaleDao(RuntimeEnvironment.getApplication()).insertAll(sales);
        return sales;
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Setting the class makes the intent explicit, naming the activity to build; setup then
        // creates, starts and resumes it.
        extras.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    /** The activity the given one started, created as Android would. */
    static Activity next(Activity from) throws Exception {
        // A one-element array lets the lambda hand out the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        StandInRule.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(classOf(started[0]), started[0]);
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> classOf(Intent i) throws ClassNotFoundException {
        // The cast is unchecked and assumes the started component is an Activity subclass.
        return (Class<Activity>) Class.forName(i.getComponent().getClassName());
    }

    static void tap(View v) {
        Tap.tap(v);
        // Drains the main looper so that work posted by the click has run before Tap.frames and
        // before the caller's assertions.
        idle();
        Tap.frames(v);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to one row and taps the view (or its child with the id) of that row on screen. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A childId of 0 taps the whole row.
        tap(childId == 0 ? row : row.findViewById(childId));
    }

    /** The page of a chart's ViewPager whose list (listId) shows the given adapter. */
    static View page(android.support.v4.view.ViewPager pager, int listId, Class<?> adapter) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(listId);
            // The cast assumes that a view with listId is a RecyclerView. Pages whose list shows
            // another adapter are skipped, and the first match wins.
            if (list != null && adapter.isInstance(((RecyclerView) list).getAdapter()))
                return pager.getChildAt(i);
        }
        throw new AssertionError("no page of " + adapter.getSimpleName());
    }

    /** Every view with the id under a root (pages of a ViewPager hold the same ids). */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        // Pre-order: the root comes before its descendants, and children keep their layout order.
        if (root.getId() == id)
            out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }
}
