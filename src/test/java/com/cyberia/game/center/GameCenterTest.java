package com.cyberia.game.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.widget.ChampionView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 6 (a) the game centre, (d) a tapped game opens its detail; with the helpers the other tests
 * of the issue use.
 */
public class GameCenterTest extends AppTest {

    static final String BT_BY_HOT = "剑影仙踪,三国霸业,魔域战歌,武林外传奇";

    @Test
    public void menuOpensCentreListingBySpeciesWhereACategoryFilters() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.main_radio_btn));
        Ui.click(main.findViewById(R.id.yxzx_parent));
        assertEquals(View.GONE, main.findViewById(R.id.menu_parent).getVisibility());
        GameCenterActivity centre = start(shadowOf(main).getNextStartedActivity());
        GameRankFragment f = (GameRankFragment) centre.getSupportFragmentManager().findFragmentById(R.id.game_center_content);
        waitNames(f, "bt", BT_BY_HOT);
        waitNames(f, "dis", "仙剑情缘,卡牌大师,策马三国");
        waitNames(f, "h5", "消消乐园,H5传奇,塔防之王");
        waitStrip(centre);
        assertEquals(color(R.color.color_5), stripItem(centre, "全部").getCurrentTextColor());

        Ui.click((View) stripItem(centre, "三国").getParent());
        waitNames(f, "bt", "三国霸业");
        waitNames(f, "dis", "策马三国");
        waitNames(f, "h5", "");
        assertEquals(color(R.color.color_5), stripItem(centre, "三国").getCurrentTextColor());
        assertNotEquals(color(R.color.color_5), stripItem(centre, "全部").getCurrentTextColor());

        Ui.click((View) stripItem(centre, "全部").getParent());
        waitNames(f, "bt", BT_BY_HOT);
        Ui.click(centre.findViewById(R.id.h5_tab));
        assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.viewPage)).getCurrentItem());

        // (d) a row of the list (the pull list's header is position 0)
        list(f, "h5").performItemClick(null, 2, 0);
        assertDetail(centre, "9", "H5传奇");
    }

    @Test
    public void searchCategoryOpensCentrePresetOnIt() throws Exception {
        Activity from = launcher();
        SearchGameActivity.startAction(from, 1);
        SearchGameActivity search = start(shadowOf(from).getNextStartedActivity());
        final AdapterView<?> grid = search.findViewById(R.id.classify_grid_view);
        Ui.waitUntil("categories", new Ui.Check() {
            public boolean ok() {
                return grid.getCount() > 0;
            }
        });
        for (int i = 0; i < grid.getCount(); i++) {
            if ("仙侠".equals(((ClassifyInfo.GameClassifyListBean.SubClassifyListBean) grid.getItemAtPosition(i)).getGame_classify_name())) {
                grid.performItemClick(null, i, 0);
            }
        }
        assertTrue(search.isFinishing());
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("21", next.getStringExtra("classifyId"));

        GameCenterActivity centre = start(next);
        GameRankFragment f = (GameRankFragment) centre.getSupportFragmentManager().findFragmentById(R.id.game_center_content);
        waitNames(f, "bt", "剑影仙踪");
        waitNames(f, "dis", "仙剑情缘");
        waitStrip(centre);
        assertEquals(color(R.color.color_5), stripItem(centre, "仙侠").getCurrentTextColor());
        assertNotEquals(color(R.color.color_5), stripItem(centre, "全部").getCurrentTextColor());
    }

    // ---- helpers shared by the tests ----

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An activity to call a screen's startAction from. */
    static Activity launcher() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static void assertDetail(Activity from, String gameId, String gameName) {
        Ui.idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (detail == null) {
            detail = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(gameId, detail.getStringExtra("gameId"));
        assertEquals(gameName, detail.getStringExtra("gameName"));
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The ListView of a GameRankFragment's list: tab is "bt", "dis" or "h5". */
    static ListView list(GameRankFragment f, String tab) throws Exception {
        return (ListView) field(f, tab + "TabListView");
    }

    /** The names of the games in a list's rows (not its champion header), comma-joined. */
    static String names(GameRankFragment f, String tab) throws Exception {
        android.widget.Adapter adapter = (android.widget.Adapter) field(f, tab + "TabAdapter");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(i > 0 ? "," : "").append(((GameInfo.GameListBean) adapter.getItem(i)).getGame_name());
        }
        return out.toString();
    }

    /** The names the champion header of a list shows, comma-joined, first place first. */
    static String champions(GameRankFragment f, String tab) throws Exception {
        ChampionView champion = (ChampionView) field(f, tab + "TabChampion");
        StringBuilder out = new StringBuilder();
        int[] parents = {R.id.first_parent, R.id.sencond_parent, R.id.third_parent};
        int[] names = {R.id.first_game_name, R.id.second_game_name, R.id.third_game_name};
        for (int i = 0; i < 3 && champion.getVisibility() == View.VISIBLE; i++) {
            if (champion.findViewById(parents[i]).getVisibility() == View.VISIBLE) {
                out.append(i > 0 ? "," : "").append(((TextView) champion.findViewById(names[i])).getText());
            }
        }
        return out.toString();
    }

    static void waitNames(final GameRankFragment f, final String tab, final String expected) throws Exception {
        Ui.waitUntil(tab + " list " + expected, new Ui.Check() {
            public boolean ok() throws Exception {
                return expected.equals(names(f, tab));
            }
        });
    }

    static void waitStrip(final FragmentActivity a) throws Exception {
        Ui.waitUntil("classify strip", new Ui.Check() {
            public boolean ok() {
                return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.classifyListView)).getChildAt(0)).getChildCount() > 0;
            }
        });
    }

    /** The name view of the entry of the game centre's classify strip with this name. */
    static TextView stripItem(Activity a, String name) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.classifyListView)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView text = strip.getChildAt(i).findViewById(R.id.classify_name);
            if (name.equals(text.getText().toString())) {
                return text;
            }
        }
        throw new AssertionError("no strip entry " + name);
    }
}
