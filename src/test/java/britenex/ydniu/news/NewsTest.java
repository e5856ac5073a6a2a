/*
 * Robolectric tests drive the news screens against the test server that CoBuyTestBase provides.
 * Each test builds an activity from the intent its caller would send. It waits with
 * StandInRule.await until asynchronous loads fill a list, taps views through Tap, and checks the
 * intent the activity starts next. Some tests chain screens by passing one activity's next started
 * intent into Robolectric.buildActivity for the following screen, so the extras between screens
 * are exercised exactly as the app sends them. The base-class helpers all, row and texts find
 * views and read the text they show.
 */
package britenex.ydniu.news;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.news.view.GradSortGridlayout;
import britenex.ydniu.numerous.CoBuyTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1 expert news by column, N2 one lottery's news by type, N3 editing columns, N4 an article, N5 site notices. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends CoBuyTestBase {

    /**
     * Collects every RecyclerView under root and waits until the first one has at least one item,
     * so callers can read rows without racing the network load. The pager pages found first belong
     * to page 0. With no RecyclerView under root, lists.get(0) throws. The list is final so the
     * lambda can capture it.
     */
    private static RecyclerView firstList(View root) throws Exception {
        final List<RecyclerView> lists = all(root, RecyclerView.class);
        StandInRule.await(() -> lists.get(0).getAdapter().getItemCount() > 0);
        return lists.get(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // titles measured as on a device
    public void recommendPageListsNewsOfTheSelectedColumnsAndOpensAnArticle() throws Exception {
        // as Home's "专家推荐" opens it: no extras
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExpertsRecommendActivity.class);
        // setup() runs create, start and resume, so the pages and their first request already
        // exist when views are looked up.
        ExpertsRecommendActivity news = Robolectric.buildActivity(ExpertsRecommendActivity.class, start).setup().get();
        RecyclerView list = firstList(news.findViewById(R.id.viewPager));
        // page 0 "推荐": the column type 5 of the default columns (竞彩足球, 双色球, ...)
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows are joined before checking, so the order in which the two articles arrive does
        // not matter.
        String shown = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(shown, shown.contains("双色球第一期开奖公告") && shown.contains("竞彩足球周末推荐"));
        // texts puts a bar between views, so each summary must be the whole text of one TextView,
        // not part of a longer string.
        assertTrue(shown, shown.contains("|本期开奖号码已公布。|") && shown.contains("|周末赛事推荐。|"));  // as plain text
        // the 9 tabs overflow the strip, which scrolls: each tab still shows its whole title
        List<TextView> tabs = all(news.tab, TextView.class);
        // Counts every TextView under news.tab as one tab, so any other TextView added to the
        // strip changes this count.
        assertEquals(9, tabs.size());
        // With native graphics, measureText gives real font widths. A tab fails if its text is
        // wider than its width minus its padding, and the message carries the text and width.
        for (TextView tab : tabs)
            assertTrue(tab.getText() + " in " + tab.getWidth(), tab.getPaint().measureText(tab.getText().toString()) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());

        // The tap goes to the row's goto_news_detail view, not the row itself.
        Tap.tap(row(list, 0).findViewById(R.id.goto_news_detail));
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The default of 0 means a missing ID extra fails the check as well as a wrong one.
        assertEquals(101, article.getIntExtra("ID", 0));
    }

    @Test
    public void lotteryNewsShowsEachTypeOnItsOwnTab() throws Exception {
        // as ExpertsRecommendActivity's tab click opens one column
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewsPagerDetail.class);
        start.putExtra("lotName", "双色球");
        // lotteryId is passed as a String, the same type the tab click sends in the 北京单场 test.
        start.putExtra("lotteryId", "5");
        NewsPagerDetail detail = Robolectric.buildActivity(NewsPagerDetail.class, start).setup().get();
        RecyclerView first = firstList(detail.findViewById(R.id.viewPager));
        assertEquals(1, first.getAdapter().getItemCount());
        assertTrue(texts(row(first, 0)).contains("双色球第一期开奖公告"));
        assertEquals("双色球", ((TextView) detail.findViewById(R.id.top_pay_tv_title)).getText().toString());

        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);  // 技巧
        // Pages are built lazily and cached by tab title, so the wait covers both the page not
        // existing yet and its list still being empty.
        StandInRule.await(() -> detail.pagerCache.get("技巧") != null && detail.pagerCache.get("技巧").adapter.getItemCount() > 0);
        assertEquals(1, detail.pagerCache.get("技巧").adapter.getItemCount());
        // Pins the exact request as the log records it, the method name followed by its JSON
        // arguments. A change in argument order or type breaks this.
        assertTrue(server.server().log().contains("News.GetNewsForApp [\"5\",3,15,1]"));

        // the picker switches lottery from 技巧: the pager turns to 推荐, and so does the tab's highlight
        Tap.tap(detail.findViewById(R.id.ll_selected_lotId));
        // The picker opens as a popup window; tapping the first item of its grid picks a lottery.
        Tap.tapItem((android.widget.GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.notice_plays_gridView), 0);
        List<TextView> tabs = all(detail.tab, TextView.class);
        // Reads whichever page the pager shows after the pick instead of assuming 0, so the
        // highlight is checked against the real current page.
        int shown = ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem();
        // Exactly one tab may have color 0xFFE7820D, the one at the shown index. Comparing
        // booleans catches both a missing highlight and a stale one left on 技巧.
        for (TextView tab : tabs)
            assertEquals(tab.getText() + " of page " + shown, tab == tabs.get(shown), tab.getCurrentTextColor() == 0xFFE7820D);
    }

    @Test
    public void editedColumnsAreSavedAndNeverFewerThanOne() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditNewsColumnActivity.class);
        EditNewsColumnActivity edit = Robolectric.buildActivity(EditNewsColumnActivity.class, start).setup().get();
        final GradSortGridlayout chosen = (GradSortGridlayout) edit.findViewById(R.id.dglt_gl_show01);
        // Eight chosen columns is the default selection the editor loads.
        StandInRule.await(() -> chosen.getChildCount() == 8);
        // Always taps child 0, because the remaining children shift down after each removal.
        while (chosen.getChildCount() > 1)
            Tap.tap(chosen.getChildAt(0));  // tapping a chosen column moves it back
        // Tapping the last chosen column is refused with a toast, and the column stays.
        Tap.tap(chosen.getChildAt(0));
        assertEquals("总要剩一个哦", ShadowToast.getTextOfLatestToast());
        // Recorded after the refusal, so it is the column the save must keep.
        String kept = ((TextView) chosen.getChildAt(0)).getText().toString();

        Tap.tap(edit.findViewById(R.id.tv_save));
        StandInRule.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the saved columns straight through the DAO, so this checks what was persisted, not
        // what the screen shows.
        List<NewsColumnBean> selected = new NewsColumnBeanDao(edit).findSelected();
        assertEquals(1, selected.size());
        assertEquals(kept, selected.get(0).getName());
        // Saving returns to the recommend screen.
        assertEquals(ExpertsRecommendActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bjColumnAddedInTheEditorListsAnArticleWhoseBuyOpensBj() throws Exception {
        // 专家推荐 → 编辑栏目 → 北京单场 → 保存: the way from the start to 北单
        ExpertsRecommendActivity news = Robolectric.buildActivity(ExpertsRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertsRecommendActivity.class)).setup().get();
        Tap.tap(news.findViewById(R.id.zjtuijian_show_edit_columns));
        // The editor is built from the intent the edit button started, so the extras are the ones
        // the app sends.
        EditNewsColumnActivity edit = Robolectric.buildActivity(EditNewsColumnActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        final GradSortGridlayout chosen = (GradSortGridlayout) edit.findViewById(R.id.dglt_gl_show01);
        StandInRule.await(() -> chosen.getChildCount() == 8);
        // If no channel reads 北京单场, nothing is tapped and the tab search after the save finds
        // nothing.
        for (TextView column : all(edit.findViewById(R.id.lottery_channels), TextView.class))
            if ("北京单场".equals(column.getText().toString()))
                Tap.tap(column);
        Tap.tap(edit.findViewById(R.id.tv_save));
        StandInRule.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh recommend screen is built from the intent started after saving, so its tabs
        // reflect the saved columns.
        ExpertsRecommendActivity edited = Robolectric.buildActivity(ExpertsRecommendActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        for (TextView tab : all(edited.tab, TextView.class))
            if ("北京单场".equals(tab.getText().toString()))
                Tap.tap(tab);
        Intent column = shadowOf(edited).getNextStartedActivity();
        // 45 is the lotteryId this tab passes for 北京单场, read as a string extra.
        assertEquals("45", column.getStringExtra("lotteryId"));
        NewsPagerDetail bj = Robolectric.buildActivity(NewsPagerDetail.class, column).setup().get();
        RecyclerView list = firstList(bj.findViewById(R.id.viewPager));
        Tap.tap(row(list, 0).findViewById(R.id.goto_news_detail));
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(bj).getNextStartedActivity()).setup().get();
        Tap.tap(article.findViewById(R.id.top_news_buy));
        // Compared by class name string, so the buy button must map this article's lottery to
        // Lottery_Bj.
        assertEquals("britenex.ydniu.lottery.Lottery_Bj", shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleLoadsItsPageAndOffersToBuyItsLottery() {
        // as NewsPagerAdapter opens a row
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        // These are the extras NewsPagerAdapter sends; ID and TypeId are ints, the rest are
        // strings.
        start.putExtra("ID", 101);
        start.putExtra("TypeId", 5);
        start.putExtra("LotCode", "ssq");
        start.putExtra("TypeCode", "kjgg");
        start.putExtra("LotName", "双色球");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, start).setup().get();
        android.webkit.WebView web = all(article.findViewById(R.id.wb), android.webkit.WebView.class).get(0);
        // The loaded address ends with the LotCode, TypeCode and ID extras as path segments
        // followed by .html.
        assertEquals("http://m.newsportal.example/info/ssq/kjgg/101.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, article.findViewById(R.id.top_news_buy).getVisibility());

        Tap.tap(article.findViewById(R.id.top_news_buy));
        // The LotCode ssq article's buy button opens Lottery_Ssq.
        assertEquals("britenex.ydniu.lottery.Lottery_Ssq", shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void siteNoticesListAndOpenTheirPage() throws Exception {
        // as ExpertsRecommendActivity's top_payclose opens it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewsHelpNotice.class);
        NewsHelpNotice notices = Robolectric.buildActivity(NewsHelpNotice.class, start).setup().get();
        // The notice list lives under swipe_target, so that view is the search root.
        RecyclerView list = firstList(notices.findViewById(R.id.swipe_target));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertTrue(texts(row).contains("系统维护通知"));

        Tap.tap(row.findViewById(R.id.ll_container));
        Intent open = shadowOf(notices).getNextStartedActivity();
        NewsNoticeDetail page = Robolectric.buildActivity(NewsNoticeDetail.class, open).setup().get();
        android.webkit.WebView web = all(page.findViewById(R.id.notice_webView), android.webkit.WebView.class).get(0);
        // The expected address has an empty segment before wzgg, and the test pins that exact
        // form.
        assertEquals("http://m.lottery.example/info//wzgg/105.html", shadowOf(web).getLastLoadedUrl());
        // The notice page stays open after loading its address.
        assertFalse(page.isFinishing());
    }
}
