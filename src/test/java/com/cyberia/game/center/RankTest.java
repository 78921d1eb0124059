/*
 * Tests HomeRankActivity, whose two pages are a ranking that puts its top three on a podium and a
 * newest-games page without one. The tests cover its category side panel, GameAdapter rows that
 * are reused and show download states, discount labels on the podium, and the tab layout when the
 * config closes the discount tab. They reuse GameCenterTest's reflection helpers and change the
 * StandInServer's rows or config that AppTest started, before the screen under test loads. Pages
 * are found by the tags a FragmentPagerAdapter gives them.
 */
package com.cyberia.game.center;

import static com.cyberia.game.center.GameCenterTest.assertDetail;
import static com.cyberia.game.center.GameCenterTest.champions;
import static com.cyberia.game.center.GameCenterTest.field;
import static com.cyberia.game.center.GameCenterTest.launcher;
import static com.cyberia.game.center.GameCenterTest.list;
import static com.cyberia.game.center.GameCenterTest.names;
import static com.cyberia.game.center.GameCenterTest.start;
import static com.cyberia.game.center.GameCenterTest.waitNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.stub.server.StandInServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import com.cyberia.game.bean.ConfigInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 6 (b): the rankings, with its category side panel; (d) from its lists.
 */
public class RankTest extends AppTest {

    /**
     * The bt games in newest-first order, the reverse of GameCenterTest.BT_BY_HOT for this seed.
     */
    static final String BT_NEWEST = "武林外传奇,魔域战歌,三国霸业,剑影仙踪";

    static GameRankFragment page(HomeRankActivity rank, int i) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and the
        // position. The lookup gives null for a page the pager has not created yet.
        return (GameRankFragment) rank.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + i);
    }

    @Test
    public void menuOpensRankingWithPodiumAndNewGamesPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.main_radio_btn));
        Ui.click(main.findViewById(R.id.rank_parent));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The menu's ranking entry opens the screen with isRank set to true.
        assertTrue(intent.getBooleanExtra("isRank", false));
        final HomeRankActivity rank = start(intent);
        assertEquals(0, ((ViewPager) rank.findViewById(R.id.viewPage)).getCurrentItem());
        final GameRankFragment top = page(rank, 0);
        // 排行榜：按下载量，前三名在领奖台，其余在列表
        Ui.waitUntil("podium", new Ui.Check() {
            public boolean ok() throws Exception {
                // All three podiums are awaited in one check, because each tab loads through its
                // own request.
                return champions(top, "h5").equals("消消乐园,H5传奇,塔防之王")
                        && champions(top, "bt").equals("剑影仙踪,三国霸业,魔域战歌")
                        && champions(top, "dis").equals("仙剑情缘,卡牌大师,策马三国");
            }
        });
        // Of four bt games, three stand on the podium, so the list keeps only the fourth.
        assertEquals("武林外传奇", names(top, "bt"));
        // 新游榜：按上线时间，没有领奖台
        waitNames(page(rank, 1), "bt", BT_NEWEST);
        waitNames(page(rank, 1), "dis", "策马三国,卡牌大师,仙剑情缘");

        // (d) a podium place and a row under the podium (positions: pull header, podium, rows)
        Ui.click(((View) field(top, "btTabChampion")).findViewById(R.id.sencond_parent));
        assertDetail(rank, "2", "三国霸业");
        // Position 0 is the pull header and 1 is the podium, so position 2 is the first row, 武林外传奇
        // with id 4.
        list(top, "bt").performItemClick(null, 2, 0);
        assertDetail(rank, "4", "武林外传奇");
    }

    @Test
    public void sidePanelFiltersTheShownPageAndResetsOnTheSameCategory() throws Exception {
        // “更多新游” of the H5 home page: new-games page, H5 tab
        Activity from = launcher();
        // With false and 2, the screen opens on page 1 with its inner pager on tab 2, as the next
        // two checks show.
        HomeRankActivity.startAction(from, false, 2);
        final HomeRankActivity rank = start(shadowOf(from).getNextStartedActivity());
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.viewPage)).getCurrentItem());
        GameRankFragment fresh = page(rank, 1);
        assertEquals(2, ((ViewPager) fresh.getView().findViewById(R.id.viewPage)).getCurrentItem());
        waitNames(fresh, "bt", BT_NEWEST);
        View panel = rank.findViewById(R.id.rightLayout);
        assertEquals(View.GONE, panel.getVisibility());

        // pick opens the panel and taps the category, and the panel then closes on its own.
        pick(rank, "三国");
        assertEquals(View.GONE, panel.getVisibility());
        waitNames(fresh, "bt", "三国霸业");
        waitNames(fresh, "dis", "策马三国");
        waitNames(fresh, "h5", "");
        // the other page keeps its own category
        assertEquals("剑影仙踪,三国霸业,魔域战歌", champions(page(rank, 0), "bt"));

        // Picking the category that is already active clears the filter, so the lists go back to
        // their full newest-first order.
        pick(rank, "三国");
        waitNames(fresh, "bt", BT_NEWEST);
        waitNames(fresh, "h5", "塔防之王,H5传奇,消消乐园");

        // Tapping left_parent closes the panel without picking anything.
        Ui.click(rank.findViewById(R.id.select_img));
        assertEquals(View.VISIBLE, panel.getVisibility());
        Ui.click(rank.findViewById(R.id.left_parent));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnWelfareTapAndButton() throws Exception {
        // Adds a game that has no welfare fields, so its row has zero welfare chips.
        server.addRow("games", "{\"game_id\":\"11\",\"game_name\":\"新游\",\"game_species_type\":1,\"introduction\":\"\",\"game_desc\":\"\"}");
        // The games are fetched straight from the server, so the adapter can be filled in a chosen
        // order without a screen.
        GameInfo all = new Gson().fromJson(post("base/game/getGameList", "{\"type\":1,\"pagination\":{\"page\":1,\"size\":20}}")
                .get("data"), GameInfo.class);
        List<GameInfo.GameListBean> games = new ArrayList<>();
        // Games are gathered in the order of the ids. An id that is not on the first page of 20 is
        // left out, and the later positions shift.
        for (String id : new String[]{"4", "11", "9"}) { // 武林外传奇 with two welfare chips, 新游 with none, H5传奇
            for (GameInfo.GameListBean game : all.getGame_list()) {
                if (id.equals(game.getGame_id())) {
                    games.add(game);
                }
            }
        }
        GameAdapter adapter = new GameAdapter(launcher()); // as the ranking makes it
        adapter.addAllData(games);

        // The row inflated for game 4 is rebound to the new game, and its two chips have to drop
        // to zero.
        View row = adapter.getView(0, null, null);
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());
        adapter.getView(1, row, null);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());

        // the label of a row that showed the H5 game does not start it on a downloadable game
        View h5Row = adapter.getView(2, null, null);
        adapter.getView(0, h5Row, null);
        // The empty loop drains the intents started before, because each call removes the one it
        // returns, so the null assertion only sees this click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Ui.click(h5Row.findViewById(R.id.down_text));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 武林外传奇's download fails before the server tells its size: its row shows the spinner
        server.stop();
        DownloadTaskManager.getInstance(context()).startDownload(new DownloadTask(games.get(0)));
        Ui.waitUntil("the failed download", () -> DownloadTaskManager.getInstance(context()).isGameIdDownloaded("4") == DownloadState.FAILED);
        // Restarted on the same port and stored back in server, so AppTest's stopServer stops the
        // new instance.
        server = StandInServer.start(8089);
        // Rebinding the row to game 4, whose download failed, shows the spinner. Rebinding the
        // same view to game 11 has to hide the spinner and show down_text again.
        adapter.getView(0, row, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.load_progress).getVisibility());
        adapter.getView(1, row, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.load_progress).getVisibility());
    }

    @Test
    public void podiumShowsTheDiscountOfDiscountGames() throws Exception {
        Activity from = launcher();
        // true and 0 open the ranking page.
        HomeRankActivity.startAction(from, true, 0);
        final GameRankFragment top = page(start(shadowOf(from).getNextStartedActivity()), 0);
        Ui.waitUntil("dis podium", new Ui.Check() {
            public boolean ok() throws Exception {
                return champions(top, "dis").equals("仙剑情缘,卡牌大师,策马三国");
            }
        });
        View podium = (View) field(top, "disTabChampion");
        // Each of the three podium places shows its discount label.
        for (int id : new int[]{R.id.first_game_dis, R.id.second_game_dis, R.id.third_game_dis}) {
            assertEquals(View.VISIBLE, podium.findViewById(id).getVisibility());
        }
        assertEquals("5.0折", ((TextView) podium.findViewById(R.id.first_game_dis)).getText().toString());
    }

    @Test
    public void closedDiscountTabLeavesTheH5ListOnPage1ToTapAndRefresh() throws Exception {
        // The config is put both into shared preferences and into the server's config entry, so
        // the app reads the same settings from either source.
        String config = "{\"is_open_discount\":\"0\",\"is_open_h5\":\"1\",\"priority_game_type\":\"1\"}";
        SPUtils.setSharedObjectData(context(), "sp_key_config_info", new Gson().fromJson(config, ConfigInfo.class));
        server.setEntry("config", config);
        // Added as a fourth H5 game. The test expects it to rank below the three seed H5 games and
        // so appear as the only list row.
        server.addRow("games", h5Game("11", "H5小游", "500"));
        Activity from = launcher();
        HomeRankActivity.startAction(from, true, 0);
        HomeRankActivity rank = start(shadowOf(from).getNextStartedActivity());
        GameRankFragment top = page(rank, 0);
        Ui.click(top.getView().findViewById(R.id.h5_tab));
        // With the discount tab closed, the h5 list sits on inner page 1 instead of 2.
        assertEquals(1, ((ViewPager) top.getView().findViewById(R.id.viewPage)).getCurrentItem());
        waitNames(top, "h5", "H5小游");
        // Position 2 is the first row after the pull header and the podium.
        list(top, "h5").performItemClick(null, 2, 0);
        assertDetail(rank, "11", "H5小游");

        // pulling down reloads the h5 list and ends its own spinner
        server.addRow("games", h5Game("12", "H5新秀", "600"));
        final PullToRefreshBase<ListView> pull = (PullToRefreshBase<ListView>) list(top, "h5").getParent();
        Pull.down(pull);
        // Pull.down does not wait, so loading is true straight after the pull. It is false only
        // once the new rows have arrived.
        assertTrue(Pull.loading(pull));
        waitNames(top, "h5", "H5新秀,H5小游");
        assertFalse(Pull.loading(pull));
    }

    static String h5Game(String id, String name, String downloads) {
        // id, name and downloads are put into the JSON text as they are, so they must hold no
        // quote or backslash.
        return "{\"game_id\":\"" + id + "\",\"game_name\":\"" + name + "\",\"game_species_type\":3,\"discount\":1,"
                + "\"game_download_num\":\"" + downloads + "\",\"hot\":1,\"online\":0,\"game_desc\":\"\",\"size\":\"1\",\"shots\":0}";
    }

    /** Opens the side panel and taps the category with this name. */
    static void pick(HomeRankActivity rank, String name) throws Exception {
        Ui.click(rank.findViewById(R.id.select_img));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rightLayout).getVisibility());
        final ListView groups = rank.findViewById(R.id.type_list_view);
        Ui.waitUntil("category groups", new Ui.Check() {
            public boolean ok() {
                // Also waits until every group has a child view, so that getChildAt reaches each
                // group's grid.
                return groups.getCount() > 0 && groups.getChildCount() == groups.getCount();
            }
        });
        for (int g = 0; g < groups.getChildCount(); g++) {
            // Each group holds its own grid of sub-categories. The first match is tapped, and idle
            // runs what the tap posted.
            AdapterView<?> grid = groups.getChildAt(g).findViewById(R.id.classify_grid);
            for (int i = 0; i < grid.getCount(); i++) {
                if (name.equals(((ClassifyInfo.GameClassifyListBean.SubClassifyListBean) grid.getItemAtPosition(i)).getGame_classify_name())) {
                    grid.performItemClick(null, i, 0);
                    Ui.idle();
                    return;
                }
            }
        }
        // Reached only when no grid holds the name.
        throw new AssertionError("no category " + name);
    }
}
