/*
 * Robolectric tests of the game search screen. openSearch goes from a launcher through the game
 * centre's title-bar button to the search activity, and waits until its recommended and category
 * grids hold items. search types a keyword and taps the search text. waitResults then polls the
 * result list until the game names after its header row, joined with commas, equal the expected
 * string. The tests share the inherited server and the HISTORY preference entry. Result rows are
 * drawn directly through the unwrapped adapter with a reused view, to check what a recycled row
 * shows.
 */
package com.cyberia.game.center;

import static com.cyberia.game.center.GameCenterTest.assertDetail;
import static com.cyberia.game.center.GameCenterTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.widget.FullListView;
import com.cyberia.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6 (c): the game search; (d) from its lists.
 */
public class SearchTest extends AppTest {

    /**
     * The preference key under which the search stores its terms. Tests read it with SPUtils to
     * see what a search saved; it reads back as "" when nothing was saved or the history was
     * cleared.
     */
    static final String HISTORY = "sp_key_search_game_contents";

    /** The search as the home page's search box opens it: the game centre's 搜索 button. */
    static SearchGameActivity openSearch() throws Exception {
        // The launcher activity stands for the home page; startAction only records an intent, and
        // start turns that intent into a running GameCenterActivity.
        Activity from = GameCenterTest.launcher();
        GameCenterActivity.startAction(from, true, 0);
        GameCenterActivity centre = start(shadowOf(from).getNextStartedActivity());
        // The title bar's right button is the centre's search entry; its click is recorded as
        // another intent, so start is needed again to get the search screen.
        Ui.click(centre.findViewById(R.id.title_bar_right_btn));
        final SearchGameActivity search = start(shadowOf(centre).getNextStartedActivity());
        // The grids fill from server responses that arrive later. Waiting until both hold items
        // keeps every test from asserting on a half-loaded screen.
        Ui.waitUntil("recommended games and categories", new Ui.Check() {
            public boolean ok() {
                return ((AdapterView<?>) search.findViewById(R.id.recommend_grid_view)).getCount() > 0
                        && ((AdapterView<?>) search.findViewById(R.id.classify_grid_view)).getCount() > 0;
            }
        });
        return search;
    }

    /**
     * Acts as a user would: sets the edit box, taps the search text, then blocks until exactly the
     * expected names are listed.
     */
    static void search(SearchGameActivity search, String keyword, String expected) throws Exception {
        ((EditText) search.findViewById(R.id.home_search_edit)).setText(keyword);
        Ui.click(search.findViewById(R.id.search_text));
        waitResults(search, expected);
    }

    static void waitResults(SearchGameActivity search, final String expected) throws Exception {
        // FullListView wraps a pull-to-refresh list whose inner ListView carries a header at
        // position 0, so games start at position 1.
        final ListView list = ((FullListView) search.findViewById(R.id.game_full_list_view)).getPullListView().getRefreshableView();
        Ui.waitUntil("results " + expected, new Ui.Check() {
            public boolean ok() {
                StringBuilder names = new StringBuilder();
                // The loop starts at 1 to skip the header. For the results 三国霸业 and 策马三国 it builds
                // "三国霸业,策马三国", which is the form callers pass as expected.
                for (int i = 1; i < list.getCount(); i++) {
                    names.append(i > 1 ? "," : "").append(((GameInfo.GameListBean) list.getItemAtPosition(i)).getGame_name());
                }
                // The comparison is exact, so missing, extra or reordered names keep the wait
                // going; isShown also requires the list to be on screen.
                return list.isShown() && expected.contentEquals(names);
            }
        });
        // Showing results must hide the recommendation area.
        assertEquals(View.GONE, search.findViewById(R.id.recommend_parent).getVisibility());
    }

    @Test
    public void recommendationsShowThenAKeywordListsMatchingGames() throws Exception {
        SearchGameActivity search = openSearch();
        AdapterView<?> recommend = search.findViewById(R.id.recommend_grid_view);
        // The counts of 6 recommended games and 11 categories come from the server's seed data,
        // and the history hint stays hidden because no search has run yet.
        assertEquals(6, recommend.getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.recommend_hint).getVisibility());
        assertEquals(11, ((AdapterView<?>) search.findViewById(R.id.classify_grid_view)).getCount());
        assertEquals(View.GONE, search.findViewById(R.id.history_hint).getVisibility());
        // (d) a recommended game
        recommend.performItemClick(null, 1, 0);
        // Position 1 of the recommended grid must open the detail of game "8", 消消乐园.
        assertDetail(search, "8", "消消乐园");

        search(search, "三国", "三国霸业,策马三国");
        // A search that runs stores its term as the history value.
        assertEquals("三国", SPUtils.getSharedStringData(context(), HISTORY));
        // (d) a result row (the pull list's header is position 0)
        ((FullListView) search.findViewById(R.id.game_full_list_view)).getPullListView().getRefreshableView()
                .performItemClick(null, 2, 0);
        // List position 2 is the second game, 策马三国 with id "7", because the header takes position
        // 0.
        assertDetail(search, "7", "策马三国");
    }

    @Test
    public void historyShowsOnReopeningSearchesAgainAndClears() throws Exception {
        // Each search runs in a fresh search activity, so the history shown later can only come
        // from the stored preference.
        search(openSearch(), "魔域", "魔域战歌");
        search(openSearch(), "三国", "三国霸业,策马三国");

        SearchGameActivity search = openSearch();
        AdapterView<?> history = search.findViewById(R.id.history_grid_view);
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_hint).getVisibility());
        // The two terms are kept in the order they were searched: 魔域 at 0 and 三国 at 1.
        assertEquals(2, history.getCount());
        assertEquals("三国", history.getItemAtPosition(1));
        // Tapping history item 0 runs that search again and also writes 魔域 back into the edit box.
        history.performItemClick(null, 0, 0);
        waitResults(search, "魔域战歌");
        assertEquals("魔域", ((EditText) search.findViewById(R.id.home_search_edit)).getText().toString());

        // basket_parent clears the history: the grid empties, its hint hides, the stored value
        // becomes "", and a newly opened search hides the history grid.
        Ui.click(search.findViewById(R.id.basket_parent));
        assertEquals(0, history.getCount());
        assertEquals(View.GONE, search.findViewById(R.id.history_hint).getVisibility());
        assertEquals("", SPUtils.getSharedStringData(context(), HISTORY));
        assertEquals(View.GONE, openSearch().findViewById(R.id.history_grid_view).getVisibility());
    }

    static ListView results(SearchGameActivity search) {
        return ((FullListView) search.findViewById(R.id.game_full_list_view)).getPullListView().getRefreshableView();
    }

    /**
     * getAdapter returns the HeaderViewListAdapter that adds the header. Its wrapped adapter
     * counts from the first game, so adapter position 0 is list position 1.
     */
    static Adapter adapter(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aGameWithoutDescriptionIsListedAndReusedRowsShowOnlyTheirOwnTagsAndButton() throws Exception {
        // Adds game "11" with no description; its name contains 传奇, so it comes third in the
        // results.
        server.addRow("games", "{\"game_id\":\"11\",\"game_name\":\"传奇新服\",\"game_species_type\":1}");
        SearchGameActivity search = openSearch();
        search(search, "传奇", "武林外传奇,H5传奇,传奇新服");
        ListView list = results(search);
        // A fresh row for 武林外传奇 gets two welfare tags; reusing that row for 传奇新服 must leave no
        // tags at all, rather than keeping or adding to the old ones.
        View row = adapter(list).getView(0, null, list);
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());
        adapter(list).getView(2, row, list);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());
        // the row of 传奇新服 now shows H5传奇: its button downloads nothing
        adapter(list).getView(1, row, list);
        // The button now belongs to H5传奇, so no download task may exist for game "11", the game
        // the row showed just before.
        Ui.click(row.findViewById(R.id.down_btn));
        assertNull(DownloadTaskManager.getInstance(context()).getDownloadTask("11"));
    }

    @Test
    public void aReusedRowShowsItsOwnButtonNotTheDownloadOfTheGameBefore() throws Exception {
        SearchGameActivity search = openSearch();
        search(search, "三国", "三国霸业,策马三国");
        ListView list = results(search);
        DownloadTaskManager manager = DownloadTaskManager.getInstance(context());
        // 三国霸业's download fails before the server tells its size: its row shows the spinner
        server.stop();
        // With the server stopped, the download for game "2" (三国霸业, adapter item 0) fails before
        // any size is known.
        manager.startDownload(new DownloadTask((GameInfo.GameListBean) adapter(list).getItem(0)));
        Ui.waitUntil("the failed download", () -> manager.isGameIdDownloaded("2") == DownloadState.FAILED);
        // Starts the server again on port 8089 for the later requests and the resumed download.
        server = StandInServer.start(8089);
        // A fresh row for the failed download shows the spinner. Reusing that row for 策马三国 must
        // switch to its own text and hide the spinner.
        View row = adapter(list).getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.load_progress).getVisibility());
        adapter(list).getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.load_progress).getVisibility());
        // 三国霸业's download goes on without drawing into the row of 策马三国
        manager.continueDownload(manager.getDownloadTask("2"));
        // Even after game "2" finishes, the reused row keeps 策马三国's plain 下载 label, so progress
        // for game "2" is not drawn into it.
        Ui.waitUntil("the download", () -> manager.isGameIdDownloaded("2") == DownloadState.FINISHED);
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.load_progress).getVisibility());
        assertEquals("下载", ((TextView) row.findViewById(R.id.down_text)).getText().toString());
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        final SearchGameActivity search = openSearch();
        // The edit box is still empty, so the tap is refused with the toast 请输入游戏名称.
        // Recommendations stay, the result list stays gone, and nothing is stored.
        Ui.click(search.findViewById(R.id.search_text));
        Ui.waitUntil("refusal", new Ui.Check() {
            public boolean ok() {
                return "请输入游戏名称".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.recommend_parent).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.game_full_list_view).getVisibility());
        assertEquals("", SPUtils.getSharedStringData(context(), HISTORY));
    }

    @Test
    public void aHistoryTermAfterPagingListsItsOwnResultsFromTheFirst() throws Exception {
        StringBuilder all = new StringBuilder();
        // Adds twelve games named 测试0 to 测试11 with ids 300 to 311, while all collects
        // "测试0,…,测试11".
        for (int i = 0; i < 12; i++) {
            server.addRow("games", "{\"game_id\":\"" + (300 + i) + "\",\"game_name\":\"测试" + i + "\",\"game_species_type\":1,"
                    + "\"discount\":1,\"hot\":0,\"online\":0,\"game_desc\":\"送VIP\",\"size\":\"100\",\"shots\":0}");
            all.append(i > 0 ? "," : "").append("测试").append(i);
        }
        // Seeds the history with 魔域 so the grid has an entry to tap after paging.
        SPUtils.setSharedStringData(context(), HISTORY, "魔域");
        SearchGameActivity search = openSearch();
        // Cutting all before ",测试10" leaves 测试0 to 测试9, the ten games the first page must list.
        search(search, "测试", all.substring(0, all.indexOf(",测试10")));
        // Pulling up loads the next page, after which all twelve names are listed.
        Pull.up(((FullListView) search.findViewById(R.id.game_full_list_view)).getPullListView());
        waitResults(search, all.toString());
        ((AdapterView<?>) search.findViewById(R.id.history_grid_view)).performItemClick(null, 0, 0);
        // The history term 魔域 is tapped after paging; the list must then hold only its own result,
        // loaded from the first page, not added to the paged list or fetched as page two.
        waitResults(search, "魔域战歌");
    }
}
