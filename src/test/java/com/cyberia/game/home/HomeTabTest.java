/*
 * Drives MainActivity's first tab under Robolectric against the server on port 8089. It checks
 * that the BT, discount and H5 pages load their lists, banners and ads, that the three header
 * texts and the pager stay in step, that pulls page through results, and that taps start the right
 * screens. Every test opens the tab through openTab, which keeps the controller so that closeMain
 * can tear the activity down afterwards. Page contents load asynchronously, so the tests wait with
 * Ui.waitUntil on adapter counts. started() then takes launched intents one by one, in order, from
 * the application shadow's queue.
 */
package com.cyberia.game.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.stub.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 5: the home tab (MainActivity's first tab) with its BT, discount and H5 pages.
 */
public class HomeTabTest extends AppTest {
    /**
     * Hot-list names of the BT page in display order, joined as names() joins them; the paging
     * test expects page 2's names to follow this prefix.
     */
    private static final String BT_HOT = "剑影仙踪,三国霸业,魔域战歌,武林外传奇";
    /**
     * Set by openTab and read by closeMain; the null check covers a test that never opened the
     * tab.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        // MainActivity and the home tab stay registered with EventBus until destroyed
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void btPageShowsBannerTopNewsRecommendedAndHotAndNewLists() throws Exception {
        View tab = openTab();
        // Position 0 is the BT page. A hot list of 4 games marks its first load as answered.
        Fragment bt = loadedPage(tab, 0, R.id.hotListView, 4);
        // The banner stack's first child is the pager, and its adapter holds the two banners.
        ViewPager banner = (ViewPager) ((ViewGroup) find(bt, R.id.banner_main_stack)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The recommend row fills apart from the hot list, so it gets its own wait until its first
        // child holds 2 entries.
        Ui.waitUntil("recommended row", () -> ((ViewGroup) ((ViewGroup) find(bt, R.id.recommendListView)).getChildAt(0)).getChildCount() == 2);
        assertEquals(View.VISIBLE, find(bt, R.id.act_parent).getVisibility());
        assertEquals("《剑影仙踪》新服今日开启", text(bt, R.id.top_news_text));
        assertEquals("新服冲榜", text(bt, R.id.act_title_text));
        assertEquals(BT_HOT, names((ListView) find(bt, R.id.hotListView)));
        // The new list gets its own wait, because a filled hot list does not imply a filled new
        // list.
        Ui.waitUntil("new list", () -> ((ListView) find(bt, R.id.newListView)).getAdapter().getCount() == 4);
        assertEquals("武林外传奇,魔域战歌,三国霸业,剑影仙踪", names((ListView) find(bt, R.id.newListView)));

        // 最新 shows the new list and clears its badge
        Ui.click(find(bt, R.id.new_recommend_btn));
        assertEquals(View.VISIBLE, find(bt, R.id.newListView).getVisibility());
        assertEquals(View.GONE, find(bt, R.id.hotListView).getVisibility());
        assertEquals(View.GONE, find(bt, R.id.new_recommend_unread_text).getVisibility());
    }

    @Test
    public void discountAndH5PagesShowTheirGamesAndAdsAndHeadersFollowThePager() throws Exception {
        View tab = openTab();
        // With all three pages open, position 1 is the discount page, and 3 games mark it loaded.
        ListView dis = (ListView) find(loadedPage(tab, 1, R.id.hotListView, 3), R.id.hotListView);
        assertEquals("仙剑情缘,卡牌大师,策马三国", names(dis));
        // Row 1 carries an ad whose text is that game's name. Row 0 has none, so adText returns
        // null for it.
        assertEquals("仙剑情缘", adText(dis, 1));
        assertNull(adText(dis, 0));
        // The H5 page sits at position 2 and uses its own list id, hotH5ListView.
        ListView h5 = (ListView) find(loadedPage(tab, 2, R.id.hotH5ListView, 3), R.id.hotH5ListView);
        assertEquals("消消乐园,H5传奇,塔防之王", names(h5));
        assertEquals("H5传奇", adText(h5, 1));

        ViewPager pager = tab.findViewById(R.id.viewPage);
        // A drag from 90% to 10% of the width moves one page on, which lights the rank header for
        // position 1.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertLit(tab, R.id.game_rank_text);
        // Headers map to pages as type→0, rank→1, new→2, and each tap must light only its own
        // header.
        Ui.click(tab.findViewById(R.id.game_new_text));
        assertEquals(2, pager.getCurrentItem());
        assertLit(tab, R.id.game_new_text);
        Ui.click(tab.findViewById(R.id.game_type_text));
        assertEquals(0, pager.getCurrentItem());
        assertLit(tab, R.id.game_type_text);

        // String events on the default EventBus also switch pages: disHomePage gives 1 and
        // h5HomePage gives 2. The idle lets the subscriber run before the checks.
        EventBus.getDefault().post("disHomePage");
        Ui.idle();
        assertEquals(1, pager.getCurrentItem());
        assertLit(tab, R.id.game_rank_text);
        EventBus.getDefault().post("h5HomePage");
        Ui.idle();
        assertEquals(2, pager.getCurrentItem());
        assertLit(tab, R.id.game_new_text);
    }

    @Test
    public void closedDiscountLeavesBtAndH5WithTheThirdHeaderForH5() throws Exception {
        // Discount closed and H5 open, so the adapter keeps two pages: BT at 0 and H5 at 1.
        String config = "{\"is_open_discount\":\"0\",\"is_open_h5\":\"1\",\"priority_game_type\":\"1\"}";
        // stored from an earlier start, and the same again from this start's request
        SPUtils.setSharedObjectData(context(), "sp_key_config_info", new Gson().fromJson(config, ConfigInfo.class));
        server.setEntry("config", config);
        View tab = openTab();
        ViewPager pager = tab.findViewById(R.id.viewPage);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(tab, 1) instanceof HomePageNewH5Fragment);
        // The rank header's parent is hidden, leaving only the type and new headers.
        assertEquals(View.GONE, tab.findViewById(R.id.game_rank_parent).getVisibility());
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // Position 1 now lights the new header rather than the rank header, because H5 has moved
        // into that slot.
        assertLit(tab, R.id.game_new_text);
        // Going to type and back to new must land on 1, which shows the new header follows H5's
        // shifted position.
        Ui.click(tab.findViewById(R.id.game_type_text));
        Ui.click(tab.findViewById(R.id.game_new_text));
        assertEquals(1, pager.getCurrentItem());
        assertLit(tab, R.id.game_new_text);
    }

    @Test
    public void pullDownReloadsAndPullUpLoadsPagesUntilTheLast() throws Exception {
        // Eight more games are added, with hot 1..8 and ids "101".."108". Together with the 4
        // seeded BT games that makes 12, so page 1 holds 10 and the pull up adds the last 2.
        for (int i = 1; i <= 8; i++) {
            server.addRow("games", game("10" + i, "测试" + i, i));
        }
        View tab = openTab();
        Fragment bt = loadedPage(tab, 0, R.id.hotListView, 10);
        ListView hot = (ListView) find(bt, R.id.hotListView);
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) find(bt, R.id.pullToRefreshScrollView);
        // pull with up = true drags up from the bottom, which asks for the next page.
        pull(scroll, true);
        Ui.waitUntil("page 2", () -> hot.getAdapter().getCount() == 12);
        assertEquals(BT_HOT + ",测试8,测试7,测试6,测试5,测试4,测试3,测试2,测试1", names(hot));
        // page 2 was the last: pulling up again asks for nothing
        int requests = settledGameListHits();
        // The count is read only after hits settle, so a late load from another page cannot pass
        // for a page-3 request.
        pull(scroll, true);
        assertEquals(requests, settledGameListHits());
        assertEquals(12, hot.getAdapter().getCount());

        // A game with hot 99 is added after loading. The pull down reloads page 1, which must
        // start with it and be cut back to 10 rows, not appended.
        server.addRow("games", game("120", "新热游", 99));
        pull(scroll, false);
        Ui.waitUntil("reloaded page 1", () -> "新热游".equals(name(hot, 0)));
        assertEquals(10, hot.getAdapter().getCount());
    }

    @Test
    public void failedPullUpOnTheDiscountAndH5PagesLoadsTheSamePageNextTime() throws Exception {
        // addGames gives 21 discount and 21 H5 games, more than one page of each.
        addGames();
        View tab = openTab();
        // header, pager position, list and the rows of pages 1 and 2: the discount page (pages of 10), the H5 page (of 20)
        for (int[] p : new int[][]{{R.id.game_rank_text, 1, R.id.hotListView, 10, 20}, {R.id.game_new_text, 2, R.id.hotH5ListView, 20, 21}}) {
            // Tapping the header moves the pager so that page is shown; loadedPage then waits for
            // its first page of rows.
            Ui.click(tab.findViewById(p[0]));
            Fragment page = loadedPage(tab, p[1], p[2], p[3]);
            PullToRefreshScrollView scroll = (PullToRefreshScrollView) find(page, R.id.pullToRefreshScrollView);
            // With the server stopped, the pull up fails. The sleep and idle let that failure come
            // back before the restart.
            server.stop();
            pull(scroll, true);
            Thread.sleep(1000);
            Ui.idle();
            // The restarted server gets the games again through addGames before the retry.
            server = StandInServer.start(8089);
            addGames();
            // The retry must fetch page 2. The discount list reaching 20 and the H5 list 21 fails
            // if the failed attempt had already advanced the page number.
            pull(scroll, true);
            Ui.waitUntil("page 2", () -> ((ListView) find(page, p[2])).getAdapter().getCount() == p[4]);
        }
    }

    @Test
    public void tapsOpenGamesBannerAdAndTheButtonsScreens() throws Exception {
        View tab = openTab();
        Fragment bt = loadedPage(tab, 0, R.id.hotListView, 4);
        ListView hot = (ListView) find(bt, R.id.hotListView);
        // Position and id 1 pick the second hot game, which opens game 2.
        hot.performItemClick(null, 1, 1);
        assertGame(started(), "2");
        ViewGroup banner = (ViewGroup) ((ViewGroup) find(bt, R.id.banner_main_stack)).getChildAt(0);
        // The first banner view opens game 1.
        Ui.click(banner.getChildAt(0));
        assertGame(started(), "1");
        Ui.waitUntil("recommended row", () -> ((ViewGroup) ((ViewGroup) find(bt, R.id.recommendListView)).getChildAt(0)).getChildCount() == 2);
        // The second entry of the recommend row opens game 2.
        Ui.click(((ViewGroup) ((ViewGroup) find(bt, R.id.recommendListView)).getChildAt(0)).getChildAt(1));
        assertGame(started(), "2");
        // the BT ads put a welfare page under the third row
        Ui.click(hot.getAdapter().getView(2, null, hot).findViewById(R.id.banner_view));
        assertTrue(started(AdWebViewActivity.class).getStringExtra("url").endsWith("/web/welfare.html"));

        // The rank icon must pass isRank true and the new icon false. Each default is the opposite
        // value, so a missing extra fails.
        Ui.click(find(bt, R.id.game_rank_icon));
        assertTrue(started(HomeRankActivity.class).getBooleanExtra("isRank", false));
        Ui.click(find(bt, R.id.game_new_icon));
        assertFalse(started(HomeRankActivity.class).getBooleanExtra("isRank", true));
        Ui.click(find(bt, R.id.more_new_game_text));
        assertFalse(started(HomeRankActivity.class).getBooleanExtra("isRank", true));
        // The search box and the type image both open the game centre, told apart by showSearch.
        Ui.click(find(bt, R.id.home_search_edit));
        assertTrue(started(GameCenterActivity.class).getBooleanExtra("showSearch", false));
        Ui.click(find(bt, R.id.game_type_img));
        assertFalse(started(GameCenterActivity.class).getBooleanExtra("showSearch", true));
        // A download icon exists on the BT page and on the tab itself, and each opens the download
        // manager.
        Ui.click(find(bt, R.id.down_img));
        started(DownManagerNewActivity.class);
        Ui.click(tab.findViewById(R.id.down_img));
        started(DownManagerNewActivity.class);
        // The top-news strip passes its own shown text as newsName.
        Ui.click(find(bt, R.id.act_parent));
        assertEquals(text(bt, R.id.top_news_text), started(NewsDetailActivity.class).getStringExtra("newsName"));

        // On the H5 page, search asks for searchType 1, and "more" opens the rank screen at
        // position 2.
        Fragment h5 = loadedPage(tab, 2, R.id.hotH5ListView, 3);
        Ui.click(find(h5, R.id.home_search_edit));
        assertEquals(1, started(SearchGameActivity.class).getIntExtra("searchType", 0));
        Ui.click(find(h5, R.id.more_new_game_text));
        assertEquals(2, started(HomeRankActivity.class).getIntExtra("currentPosition", 0));
        ListView h5List = (ListView) find(h5, R.id.hotH5ListView);
        // The row is built fresh by the adapter and its own click listener is fired; the first H5
        // game is id 8.
        Ui.click(h5List.getAdapter().getView(0, null, h5List));
        assertGame(started(), "8");
    }

    @Test
    public void inlineAdsRouteByTheirLink() throws Exception {
        View tab = openTab();
        ListView hot = (ListView) find(loadedPage(tab, 0, R.id.hotListView, 4), R.id.hotListView);
        // Four ads with project_location 0..3 give one ad per row position and cover each link
        // route once.
        List<GameBannerInfo.AdListBean> ads = new Gson().fromJson("[" + ad(0, "outer_web", "http://www.example.com/")
                + "," + ad(1, "inner_web", "http://127.0.0.1:8089/web/a.html") + "," + ad(2, "game_info", "3")
                + "," + ad(3, "news_info", "2") + "]", new TypeToken<List<GameBannerInfo.AdListBean>>() {
        }.getType());
        // The fragment's static ad list is refilled in place, so rows built afterwards show these
        // ads.
        HomePageBtDisFragment.gameBannerInfoList.clear();
        HomePageBtDisFragment.gameBannerInfoList.addAll(ads);

        // outer_web must open the link with ACTION_VIEW, inner_web passes it as the url extra,
        // game_info opens that game and news_info the news detail.
        Intent outer = clickAd(hot, 0);
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("http://www.example.com/", outer.getDataString());
        assertEquals("http://127.0.0.1:8089/web/a.html", clickAd(hot, 1).getStringExtra("url"));
        assertGame(clickAd(hot, 2), "3");
        Intent news = clickAd(hot, 3);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2", news.getStringExtra("newsId"));
    }

    @Test
    public void signImageSendsALoggedOutUserToLoginAndOffersTheFirstRecharge() throws Exception {
        View tab = openTab();
        // the first open offers the first recharge (event 8); its picture asks a logged-out user to log in
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("首充福利", shadowOf(offer).getMessage().toString());
        // The dialog's custom view is the offer picture; with no login it must lead to
        // LoginActivity.
        Ui.click(shadowOf(offer).getView());
        started(LoginActivity.class);
        Ui.click(tab.findViewById(R.id.sign_image));
        started(LoginActivity.class);

        // a member whose new-user task is open: the sign icon offers it again, the picture opens the recharge centre
        login();
        // The reset makes the next latest dialog the one that the sign icon opens.
        ShadowAlertDialog.reset();
        Ui.click(tab.findViewById(R.id.sign_image));
        Ui.click(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
        assertEquals(1, started(PayWebActivity.class).getIntExtra("viewType", 0));
    }

    // ---- helpers ----

    private View openTab() {
        // setup runs create, start, resume and visible, so the views exist on return. The first
        // child of main_content is the home tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return ((ViewGroup) controller.get().findViewById(R.id.main_content)).getChildAt(0);
    }

    private static Fragment page(View tab, int position) {
        return ((FragmentAdapter) ((ViewPager) tab.findViewById(R.id.viewPage)).getAdapter()).getItem(position);
    }

    /**
     * The page once its list holds the given number of games.
     */
    private static Fragment loadedPage(View tab, int position, final int listId, final int count) throws Exception {
        final Fragment page = page(tab, position);
        // getView() is null until the fragment has created its view, so it is tested first to keep
        // find from throwing.
        Ui.waitUntil("list of page " + position, () -> page.getView() != null
                && ((ListView) find(page, listId)).getAdapter().getCount() == count);
        return page;
    }

    private static View find(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) find(page, id)).getText().toString();
    }

    private static String name(ListView list, int position) {
        // Items are cast to GameListBean, so this works only on lists whose adapters hold games.
        return ((GameInfo.GameListBean) list.getAdapter().getItem(position)).getGame_name();
    }

    private static String names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(name(list, i));
        }
        // An empty list gives an empty string.
        return String.join(",", names);
    }

    /**
     * The ad shown under a row, or null when the row has none.
     */
    private static String adText(ListView list, int position) {
        // getView with no recycled view builds a new row, so rows outside the visible area can be
        // read too.
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.banner_game_content)).getText().toString() : null;
    }

    private static Intent clickAd(ListView list, int position) {
        Adapter adapter = list.getAdapter();
        Ui.click(adapter.getView(position, null, list).findViewById(R.id.banner_view));
        // The click queues the start, and started() pops it.
        return started();
    }

    private static void assertLit(View tab, int textId) {
        // The lit header is drawn in color_5. The loop requires exactly the given header to have
        // that color and the other two not.
        int lit = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_5);
        for (int id : new int[]{R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text}) {
            assertEquals(id == textId, ((TextView) tab.findViewById(id)).getCurrentTextColor() == lit);
        }
    }

    private static Intent started() {
        // Each call consumes one queued start and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent started(Class<?> screen) {
        Intent intent = started();
        // Fails when the next started screen is a different class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertGame(Intent intent, String gameId) {
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(gameId, intent.getStringExtra("gameId"));
    }

    /**
     * Drags the page down from its top, or up from its bottom, past the refresh distance.
     */
    private static void pull(PullToRefreshScrollView view, boolean up) {
        ScrollView scroll = view.getRefreshableView();
        // Scrolling to the content height for up, or to 0 for down, puts the scroll view at the
        // edge from which that pull starts.
        scroll.scrollTo(0, up ? scroll.getChildAt(0).getHeight() : 0);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The finger moves 300 px, up for negative, in two halves, then lifts at the full
        // distance; all events share one time.
        float dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        for (float[] step : Arrays.asList(new float[]{MotionEvent.ACTION_DOWN, 0}, new float[]{MotionEvent.ACTION_MOVE, dy / 2},
                new float[]{MotionEvent.ACTION_MOVE, dy}, new float[]{MotionEvent.ACTION_UP, dy})) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], x, y + step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void swipeLeft(ViewPager pager) {
        // Touches at three quarters of the height. x runs from 90% to 10% of the width in 10 ms
        // steps, which the pager takes as a move to the next page.
        float y = pager.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.8f}, {MotionEvent.ACTION_MOVE, 0.5f},
                {MotionEvent.ACTION_MOVE, 0.2f}, {MotionEvent.ACTION_UP, 0.1f}};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, (int) steps[i][0], pager.getWidth() * steps[i][1], y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        Ui.idle();
    }

    private static String game(String id, String name, int hot) {
        // game_species_type is 1 here. addGames swaps in 3 and 2 by string replacement, so the key
        // must keep this exact spelling.
        return "{\"game_id\":\"" + id + "\",\"game_name\":\"" + name + "\",\"game_species_type\":1,\"discount\":1,"
                + "\"hot\":" + hot + ",\"online\":0,\"game_desc\":\"送VIP\",\"size\":\"100\",\"shots\":0}";
    }

    /** 18 more discount games and 18 more H5 games: 21 of each, more than a page. */
    private void addGames() {
        for (int i = 1; i <= 18; i++) {
            // Each pass adds one row of species 3 and one of species 2. Hot 30 - i runs 29 down to
            // 12, and ids are joined as text, so i = 12 gives "2012" and "3012".
            server.addRow("games", game("20" + i, "小游" + i, 30 - i).replace("\"game_species_type\":1", "\"game_species_type\":3"));
            server.addRow("games", game("30" + i, "折游" + i, 30 - i).replace("\"game_species_type\":1", "\"game_species_type\":2"));
        }
    }

    private static String ad(int location, String route, String value) {
        // location is both the ad name's suffix and its project_location, which places the ad
        // under that row.
        return "{\"ad_name\":\"广告" + location + "\",\"show_type\":\"2\",\"project_location\":\"" + location
                + "\",\"ad_image\":{\"thumb\":\"\"},\"link_info\":{\"link_route\":\"" + route + "\",\"link_value\":\"" + value + "\"}}";
    }

    /** The game-list requests so far, once the other pages' loads (the H5 page's is delayed) have gone out. */
    private int settledGameListHits() throws Exception {
        // Reads the count, waits 1.5 s and idles, and repeats until one whole wait adds no
        // request. Each call therefore takes at least 1.5 s.
        int hits;
        do {
            hits = server.hits("/base/game/getGameList");
            Thread.sleep(1500);
            Ui.idle();
        } while (hits != server.hits("/base/game/getGameList"));
        return hits;
    }
}
