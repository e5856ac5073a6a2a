package britenex.ydniu.numerous;

import britenex.ydniu.Tap;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.http.User;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4 the copy lobby and copying, C5 the customization lists, C6 customizing an expert, C7 managing customizations. */
@RunWith(RobolectricTestRunner.class)
public class CopyAndCustomizeTest extends CoBuyTestBase {

    /**
     * Gathers the RecyclerViews under the page once, in layout order, then waits until the one at
     * index exists and has at least one row. An empty list therefore keeps the wait going until
     * StandInRule.await gives up.
     */
    private static RecyclerView list(View page, int index) throws Exception {
        final List<RecyclerView> lists = all(page, RecyclerView.class);
        StandInRule.await(() -> lists.size() > index && lists.get(index).getAdapter().getItemCount() > 0);
        return lists.get(index);
    }

    /**
     * Runs the tasks queued on the main looper, so that posted work such as creating a pager's
     * fragment or refreshing an adapter has landed before the next lookup.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void copyLobbyCopiesAnExpertsSchemeAndFollowsAWinner() throws Exception {
        server.signIn("copier", "abc12345");
        server.store().credit("copier", 100);
        // lisi's co-buy drawn with a prize: his record, a star
        server.store().add("bets", new com.google.gson.Gson().fromJson("{UserId:2,ShareCount:5,DrawTime:'2020-01-01 21:15:00',WinMoney:50}", JsonObject.class));
        // CopyList.lotteryId is static and is set before the lobby is built, so the lobby loads
        // lottery 72. Being static, the value stays for later tests in the same run.
        CopyList.lotteryId = 72;
        // as NumerousList's "复制跟单" opens it
        CopyList lobby = Robolectric.buildActivity(CopyList.class, new Intent(RuntimeEnvironment.getApplication(), CopyList.class)).setup().get();
        ViewPager pager = (ViewPager) lobby.findViewById(R.id.viewPager);
        RecyclerView popular = list(pager, 0);
        assertEquals(2, popular.getAdapter().getItemCount());
        View first = row(popular, 0);  // the most copied first
        assertTrue(texts(first), texts(first).contains("lisi"));
        // One child, matching the single drawn bet seeded above for UserId 2.
        assertEquals(1, ((android.view.ViewGroup) first.findViewById(R.id.item_copy_user_history)).getChildCount());

        Tap.tap(first.findViewById(R.id.item_copy_image));
        // The copy dialog is taken as the latest dialog right after the tap, so it must be shown
        // synchronously by the click.
        Dialog copy = ShadowDialog.getLatestDialog();
        Tap.type(copy.findViewById(R.id.copy_scheme_multiple), "3");
        Tap.tap(copy.findViewById(R.id.dialog_copy_sure));
        StandInRule.await(() -> server.store().table("copies").size() == 1);
        JsonObject made = server.store().table("copies").get(0);
        assertEquals(602, made.get("SourceId").getAsInt());
        assertEquals(60, made.get("Money").getAsInt());  // 3 x 20 yuan
        // The 60 yuan copy is taken from the 100 credited above: 100 − 60 = 40.
        assertEquals(40.0, server.store().account("copier").get("Balance").getAsDouble(), 0);

        pager.setCurrentItem(3, false);  // 中奖
        idle();
        View winPage = null;
        // The page's fragment exists only after setCurrentItem and idle, so it is found through
        // the fragment manager. If no CopyWin fragment is found, winPage stays null and list fails
        // on it.
        for (android.support.v4.app.Fragment f : lobby.getSupportFragmentManager().getFragments())
            if (f instanceof britenex.ydniu.numerous.fragment.CopyWin)
                winPage = f.getView();
        RecyclerView winners = list(winPage, 0);
        View winner = row(winners, 0);
        assertTrue(texts(winner), texts(winner).contains("zhangsan") && texts(winner).contains("560"));
        Tap.tap(winner.findViewById(R.id.item_copy_image));
        StandInRule.await(() -> server.store().table("follows").size() == 1);
        // ToId 1 is the user id of the winner row just tapped.
        assertEquals(1, server.store().table("follows").get(0).get("ToId").getAsInt());

        // choosing the lottery again (the lotteries with copyable schemes) reloads the pages: 关注 lists the followed expert
        Tap.tap(lobby.findViewById(R.id.top_cp_choice));
        StandInRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView lots = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.plays_gridView);
        assertEquals(1, lots.getAdapter().getCount());
        Tap.tapItem(lots, 0);
        View followed = null;
        for (android.support.v4.app.Fragment f : lobby.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("Type") == 5)
                followed = f.getView();
        assertTrue(texts(row(list(followed, 0), 0)).contains("zhangsan"));
    }

    /** The list on the shown page of a customization list whose fragment has the Type. */
    private static RecyclerView page(CustomizedList lists, int type) throws Exception {
        ViewPager pager = (ViewPager) lists.findViewById(R.id.viewPager);
        // Maps a Type to a pager index: Type 1 goes to 0 and any other Type goes to Type − 2, so
        // Type 3 goes to 1 and Type 4 goes to 2. The idle then lets the fragment be created before
        // it is searched for by its "Type" argument.
        pager.setCurrentItem(type == 1 ? 0 : type - 2, false);
        idle();
        for (android.support.v4.app.Fragment f : lists.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("Type") == type)
                return list(f.getView(), 0);
        throw new AssertionError("no page of Type " + type);
    }

    @Test
    public void customizationListShowsExpertsAndOpensOne() throws Exception {
        // a fan who customizes zhangsan and follows lisi
        server.signIn("fan", "abc12345");
        // Stores a customization of this code straight through the http layer. The 10 passed here
        // is what the centre test later reads as 单笔上限10元.
        assertEquals("", User.followUpdate("a1b2c3d4e5f60001", 0, 5, 10, 2, 50).Error);
        // This call toggles the follow. Made once, it follows; made again, as the unfollow test
        // does, it removes the follow.
        assertEquals("", britenex.ydniu.http.Talk.attentionUnCheckLogin("a1b2c3d4e5f60002", "").Error);
        // as NumerousList's "定制跟单" opens it
        CustomizedList lists = Robolectric.buildActivity(CustomizedList.class, new Intent(RuntimeEnvironment.getApplication(), CustomizedList.class)).setup().get();
        RecyclerView hot = list(lists.findViewById(R.id.viewPager), 0);
        assertEquals(1, hot.getAdapter().getItemCount());  // the one expert with co-buys
        View expert = row(hot, 0);
        assertTrue(texts(expert), texts(expert).contains("zhangsan") && texts(expert).contains("发单20"));

        // 定制: the experts the fan customizes; 关注: the users he follows
        RecyclerView customized = page(lists, 3);
        assertEquals(1, customized.getAdapter().getItemCount());
        assertTrue(texts(row(customized, 0)).contains("zhangsan"));
        RecyclerView followed = page(lists, 4);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertTrue(texts(row(followed, 0)).contains("lisi"));
        // The first page is shown again and its row is fetched afresh, so the tap lands on the row
        // the list currently shows, not on the one taken before paging away.
        expert = row(page(lists, 1), 0);

        Tap.tap(expert);
        Intent open = shadowOf(lists).getNextStartedActivity();
        assertEquals(CustomizedDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("a1b2c3d4e5f60001", open.getStringExtra("code"));
    }

    /** The fan stops following the one user he followed: pulling 关注 down empties it and shows that there is none. */
    @Test
    public void followedListPulledDownAfterTheLastUnfollowShowsNone() throws Exception {
        server.signIn("fan", "abc12345");
        assertEquals("", britenex.ydniu.http.Talk.attentionUnCheckLogin("a1b2c3d4e5f60002", "").Error);
        CustomizedList lists = Robolectric.buildActivity(CustomizedList.class, new Intent(RuntimeEnvironment.getApplication(), CustomizedList.class)).setup().get();
        RecyclerView followed = page(lists, 4);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals("", britenex.ydniu.http.Talk.attentionUnCheckLogin("a1b2c3d4e5f60002", "").Error);  // 取消关注 on lisi's profile
        // Counting starts before the pull so that awaitTasks waits for the reload the pull starts.
        // The idle afterwards lets the reload's result reach the adapter.
        StandInRule.countTasks();
        pullDown((View) followed.getParent());
        StandInRule.awaitTasks();
        idle();
        assertEquals(0, followed.getAdapter().getItemCount());
        // The no-data view lies in the page two levels above the list; the list's parent is the
        // swipe layout that was pulled.
        assertTrue(((View) followed.getParent().getParent()).findViewById(R.id.ll_no_data).isShown());
    }

    @Test
    public void customizingAnExpertStoresThePlanAndOpensMyCustomizations() throws Exception {
        server.signIn("fan", "abc12345");
        // zhangsan's drawn co-buy: a dot of his record above 定制
        server.store().add("bets", new com.google.gson.Gson().fromJson("{UserId:1,LotteryId:5,LotteryName:'双色球',Money:10,ShareCount:5,BuyedShare:5,AssureShare:0,DrawTime:'2020-01-01 21:15:00'}", JsonObject.class));
        // as CustomizedAdapter opens an expert
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomizedDetail.class);
        i.putExtra("code", "a1b2c3d4e5f60001");
        i.putExtra("name", "zhangsan");
        final CustomizedDetail detail = Robolectric.buildActivity(CustomizedDetail.class, i).setup().get();
        final TextView record = (TextView) detail.findViewById(R.id.tv_record_explain);
        StandInRule.await(() -> record.getText().toString().contains("累计盈利560"));
        // One child, matching the one drawn co-buy seeded for this expert.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.coBuy_in_seven)).getChildCount());

        Tap.tap(detail.findViewById(R.id.tv_customized));
        // The customization form opens in a popup window, not a dialog, so it is read from the
        // latest popup.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Tap.type(form.findViewById(R.id.et_programme_number), "2");
        Tap.type(form.findViewById(R.id.et_programme_money), "10");
        Tap.type(form.findViewById(R.id.et_account_less), "50");
        Tap.tap(form.findViewById(R.id.match_text_commit));
        StandInRule.await(() -> server.store().table("customizations").size() == 1);
        JsonObject plan = server.store().table("customizations").get(0);
        StandInRule.await(() -> plan.has("LotteryId") && plan.has("MaxMoneyEachTime") && plan.has("StopMoney"));  // written after it is stored
        assertEquals(5, plan.get("LotteryId").getAsInt());  // the expert's co-buy lottery
        assertEquals(10, plan.get("MaxMoneyEachTime").getAsInt());
        assertEquals(50, plan.get("StopMoney").getAsInt());
        // After a successful save the detail screen closes itself and starts CustomizedCenter,
        // which is checked on the next line.
        StandInRule.await(detail::isFinishing);
        assertEquals(CustomizedCenter.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCustomizationIsChangedAndPausedFromTheCentre() throws Exception {
        server.signIn("fan", "abc12345");
        assertEquals("", User.followUpdate("a1b2c3d4e5f60001", 0, 5, 10, 2, 50).Error);
        // as CustomizedList's "我的定制" opens it
        ActivityController<CustomizedCenter> centre = Robolectric.buildActivity(CustomizedCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomizedCenter.class)).setup();
        RecyclerView mine = list(centre.get().findViewById(R.id.viewPager), 0);
        String shown = texts(row(mine, 0));
        assertTrue(shown, shown.contains("单笔上限10元") && shown.contains("定制中"));
        StandInRule.countTasks();  // each detail screen's statistics, which push its form down when they land
        MyCustomizedDetail edit = Robolectric.buildActivity(MyCustomizedDetail.class, intentFor(mine)).setup().get();
        StandInRule.awaitTasks();
        Tap.type(edit.findViewById(R.id.etSetMoney), "20");
        Tap.tap(edit.findViewById(R.id.tv_save));
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        JsonObject plan = server.store().table("customizations").get(0);
        StandInRule.await(() -> plan.get("MaxMoneyEachTime").getAsInt() == 20);
        StandInRule.await(edit::isFinishing);
        // The intent the detail screen started is delivered to the centre that already exists,
        // which reloads its list so the row shows the new limit.
        centre.newIntent(shadowOf(edit).getNextStartedActivity());  // the centre shows the changed plan
        assertTrue(texts(row(mine, 0)).contains("单笔上限20元"));

        // Pending main-thread work from the previous detail screen is run before the second detail
        // screen is built.
        idle();
        MyCustomizedDetail pause = Robolectric.buildActivity(MyCustomizedDetail.class, intentFor(mine)).setup().get();
        StandInRule.awaitTasks();
        Tap.tap(pause.findViewById(R.id.tv_my_customized));
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        // Pausing is checked on the stored plan's IsUse flag rather than on the screen, because
        // the screen only changes after newIntent.
        StandInRule.await(() -> !plan.get("IsUse").getAsBoolean());
        StandInRule.await(pause::isFinishing);
        centre.newIntent(shadowOf(pause).getNextStartedActivity());
        assertTrue(texts(row(mine, 0)).contains("已暂停"));
        assertFalse(plan.get("IsUse").getAsBoolean());
    }

    /** The fan's only customization ends elsewhere: pulling 我的定制 down empties it and shows that there is none. */
    @Test
    public void myCustomizationsPulledDownAfterTheLastOneEndedShowNone() throws Exception {
        server.signIn("fan", "abc12345");
        assertEquals("", User.followUpdate("a1b2c3d4e5f60001", 0, 5, 10, 2, 50).Error);
        ActivityController<CustomizedCenter> centre = Robolectric.buildActivity(CustomizedCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomizedCenter.class)).setup();
        RecyclerView mine = list(centre.get().findViewById(R.id.viewPager), 0);
        assertEquals(1, mine.getAdapter().getItemCount());
        // Clearing the table directly ends the customization without the app knowing, so only the
        // pull-down can reveal it.
        server.store().table("customizations").clear();  // ended on the website
        StandInRule.countTasks();
        pullDown((View) mine.getParent());
        StandInRule.awaitTasks();
        idle();
        assertEquals(0, mine.getAdapter().getItemCount());
        View page = (View) mine.getParent().getParent();
        assertTrue(page.findViewById(R.id.ll_no_data).isShown());
    }

    @Test
    public void anExpertSeesWhoCustomizesHim() throws Exception {
        // register returns the expert's stored record; its Code is the key under which the fan
        // customizes him.
        JsonObject expert = server.store().register("expert", "abc12345", "");
        server.signIn("fan", "abc12345");
        assertEquals("", User.followUpdate(expert.get("Code").getAsString(), 0, 5, 10, 2, 50).Error);
        // the expert logs in
        String token = server.store().newSession();
        server.store().bind(token, expert);
        britenex.ydniu.config.App.appToken = token;
        britenex.ydniu.SoftApplication.userInfo = new com.google.gson.Gson().fromJson(standin.Store.view(expert), britenex.ydniu.entity.UserInfo.class);
        ActivityController<CustomizedCenter> centre = Robolectric.buildActivity(CustomizedCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomizedCenter.class)).setup();
        ViewPager pager = (ViewPager) centre.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);  // 定制我的
        idle();
        View followers = null;
        for (android.support.v4.app.Fragment f : centre.get().getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("Type") == 2)
                followers = f.getView();
        String shown = texts(row(list(followers, 0), 0));
        // The row must name the fan and must not name the expert himself.
        assertTrue(shown, shown.contains("fan") && !shown.contains("expert"));
    }

    /**
     * Taps row 0 and returns the intent its host activity started. The list's context must be that
     * Activity, otherwise the cast fails.
     */
    private static Intent intentFor(RecyclerView list) {
        Tap.tap(row(list, 0));
        return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
    }
}
