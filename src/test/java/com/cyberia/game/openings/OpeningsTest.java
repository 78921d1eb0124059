/*
 * Exercises the openings screen, HomeKFActivity, hosted in MainActivity's second tab, with its
 * today, upcoming and past fragments, each holding BT, discount and H5 lists in a pager. openTab
 * builds MainActivity and stores its controller so closeMain can destroy it after every test. page
 * waits for a fragment that has a view, and list finds a shown ListView by its first opening's
 * name; both poll because data arrives asynchronously. Rows are addressed by list position, where
 * position 0 is the pull header, and reminders are checked through JpushUtil's saved flags, the
 * shadow AlarmManager and the shadow NotificationManager.
 */
package com.cyberia.game.openings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.JpushUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyberia.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Issue 7: the openings tab (today / upcoming / past pages, each with BT, discount and H5 lists).
 */
public class OpeningsTest extends AppTest {
    /**
     * Set by openTab or directly by a test; it stays null when a test never builds MainActivity, a
     * case closeMain allows for.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        // MainActivity stays registered with EventBus until it is destroyed
        if (controller != null) {
            // The steps follow the real lifecycle order, so the instance is torn down and EventBus
            // posts from later tests no longer reach it.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pagesListTodayUpcomingAndPastOpeningsWithPaging() throws Exception {
        HomeKFActivity kf = openTab();
        // Each page yields three name strings, one for each nonempty list, and TreeSet makes the
        // comparison independent of order.
        assertEquals(set("双线2服,群雄2区", "情缘2服", "传奇1区"), allLists(page(kf, TodayKfFragment.class)));
        // game_rank_text switches to the upcoming page, and game_new_text switches to the past
        // page.
        Ui.click(kf.findViewById(R.id.game_rank_text));
        assertEquals(set("战歌1服,双线3服", "大师1服", "传奇2区"), allLists(page(kf, WillKfFragment.class)));
        Ui.click(kf.findViewById(R.id.game_new_text));
        HistoryKfFragment history = page(kf, HistoryKfFragment.class);
        // The first page of the past H5 list holds ten openings.
        String firstPage = "塔防1服,乐园1区,塔防老2服,塔防老3服,塔防老4服,塔防老5服,塔防老6服,塔防老7服,塔防老8服,塔防老9服";
        assertEquals(set("群雄1区,双线1服", "情缘1服", firstPage), allLists(history));

        // the H5 list is shown now: pulling up appends page 2, pulling down reloads page 1 alone
        final ListView h5 = list(history, "塔防1服");
        // The fragment's pull callbacks take the PullToRefreshBase, which is the ListView's
        // parent.
        history.onPullUpToRefresh((PullToRefreshBase) h5.getParent());
        // Page two adds only the remaining opening, 塔防老10服, at the end.
        waitForNames(h5, firstPage + ",塔防老10服");
        history.onPullDownToRefresh((PullToRefreshBase) h5.getParent());
        waitForNames(h5, firstPage);
    }

    @Test
    public void remindSetsAnAlarmAtTheOpeningAndASecondTapRemovesIt() throws Exception {
        ListView list = upcomingBtList();
        // Position 1 is the first opening after the header, and on the upcoming page its down_text
        // acts as the remind button.
        TextView remind = row(list, 1).findViewById(R.id.down_text);
        KFInfo.KaifuListBean opening = (KFInfo.KaifuListBean) list.getItemAtPosition(1);
        assertEquals("提醒", remind.getText().toString());

        Ui.click(remind);
        assertEquals("取消提醒", remind.getText().toString());
        // The first tap records the reminder in JpushUtil under key "6" and schedules an alarm.
        assertTrue(JpushUtil.isSetPush(context(), "6"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The opening's start date is in seconds, and the alarm fires at that value times 1000.
        assertEquals(Long.parseLong(opening.getKaifu_start_date()) * 1000, alarm.getTriggerAtMs());

        Thread.sleep(1100); // the button ignores a second tap within 1 s (OnNoDoubleClickListener)
        Ui.click(remind);
        assertEquals("提醒", remind.getText().toString());
        assertFalse(JpushUtil.isSetPush(context(), "6"));
        // The second tap clears both the stored flag and the alarm, so nothing stays scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void reminderAtTheOpeningTimeNotifiesAndIsUsedUp() throws Exception {
        ListView list = upcomingBtList();
        Ui.click(row(list, 1).findViewById(R.id.down_text));
        // The scheduled alarm is fired by hand to reach the opening time, and Ui.idle lets the
        // posted work run.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        Ui.idle();

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // One notification is expected, with the game name as its title and the opening name
        // followed by the notice as its text.
        assertEquals(1, posted.size());
        assertEquals("魔域战歌", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("魔域战歌战歌1服即将开服", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent opens game 3's detail, and the reminder flag is cleared
        // once it has fired.
        Intent detail = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("gameId"));
        assertFalse(JpushUtil.isSetPush(context(), "6"));
    }

    @Test
    public void tappingAnOpeningOpensItsGame() throws Exception {
        HomeKFActivity kf = openTab();
        ListView today = list(page(kf, TodayKfFragment.class), "双线2服");
        // Position 2 is the second opening, and its row view is passed along with the position.
        today.performItemClick(row(today, 2), 2, 2);
        // assertStarted checks the game name extra as well as the id.
        assertStarted(GameDetailActivity.class, "2", "三国霸业");

        // the upcoming page's own (first-commit) click handler
        Ui.click(kf.findViewById(R.id.game_rank_text));
        ListView upcoming = list(page(kf, WillKfFragment.class), "战歌1服");
        upcoming.performItemClick(row(upcoming, 2), 2, 2);
        assertStarted(GameDetailActivity.class, "1", "剑影仙踪");
    }

    @Test
    public void closedDiscountPageLeavesUpcomingH5AtPosition1ToTapPageAndRefresh() throws Exception {
        // With discounts off the upcoming page has only BT and H5 lists; the config is written
        // both to shared preferences and to the server.
        String config = "{\"is_open_discount\":\"0\",\"is_open_h5\":\"1\",\"priority_game_type\":\"1\"}";
        SPUtils.setSharedObjectData(context(), "sp_key_config_info", new Gson().fromJson(config, ConfigInfo.class));
        server.setEntry("config", config);
        addUpcomingH5();
        HomeKFActivity kf = openTab();
        Ui.click(kf.findViewById(R.id.game_rank_text));
        WillKfFragment will = page(kf, WillKfFragment.class);
        // history_kf_image selects the H5 tab; the seed's 传奇2区 is listed first, so the row at
        // position 1 opens game 9.
        Ui.click(will.getView().findViewById(R.id.history_kf_image));
        ListView h5 = list(will, "传奇2区");
        h5.performItemClick(row(h5, 1), 1, 1);
        assertStarted(GameDetailActivity.class, "9", "H5传奇");

        String firstPage = "传奇2区,塔防新1服,塔防新2服,塔防新3服,塔防新4服,塔防新5服,塔防新6服,塔防新7服,塔防新8服,塔防新9服";
        PullToRefreshBase<ListView> pull = (PullToRefreshBase<ListView>) h5.getParent();
        will.onPullUpToRefresh(pull);
        waitForNames(h5, firstPage + ",塔防新10服");
        // Pull.down drives the widget's own refresh instead of calling the callback, and
        // Pull.loading then confirms that the refresh state has ended.
        Pull.down(pull);
        waitForNames(h5, firstPage);
        assertFalse(Pull.loading(pull));

        // a pull-up that fails loads the same page on the next pull-up
        server.stop();
        will.onPullUpToRefresh(pull);
        // The failed request gets a second to fail before the looper runs idle; the server is then
        // restarted on the same port and reseeded with the config and the ten H5 openings.
        Thread.sleep(1000);
        Ui.idle();
        server = StandInServer.start(8089);
        server.setEntry("config", config);
        addUpcomingH5();
        // The retry must fetch page two again and yield the same eleven names as a pull-up that
        // succeeds the first time.
        will.onPullUpToRefresh(pull);
        waitForNames(h5, firstPage + ",塔防新10服");
    }

    @Test
    public void searchButtonOpensGameSearch() throws Exception {
        HomeKFActivity kf = openTab();
        Ui.click(kf.findViewById(R.id.select_img));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGameActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened with searchType 1; the default of 0 would mean the extra was
        // missing.
        assertEquals(1, search.getIntExtra("searchType", 0));
    }

    @Test
    public void event3ShowsTheOpeningsTabAndOtherIntegersDoNot() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Posting the integer 2000 must leave the first tab selected, while posting 3 selects the
        // second tab and shows HomeKFActivity.
        EventBus.getDefault().post(2000);
        Ui.idle();
        assertTrue(main.findViewById(R.id.first_radio_btn).isSelected());
        EventBus.getDefault().post(3);
        Ui.idle();
        assertTrue(main.findViewById(R.id.second_radio_btn).isSelected());
        assertEquals(HomeKFActivity.class, shown(main).getClass());
    }

    @Test
    public void pastH5OpeningStartsTheGameOnlyWhenLoggedIn() throws Exception {
        HomeKFActivity kf = openTab();
        Ui.click(kf.findViewById(R.id.game_new_text));
        HistoryKfFragment history = page(kf, HistoryKfFragment.class);
        Ui.click(history.getView().findViewById(R.id.history_kf_image));
        ListView h5 = list(history, "塔防1服");
        TextView start = row(h5, 1).findViewById(R.id.down_text);
        assertEquals("开始", start.getText().toString());
        Ui.click(start);
        // A guest who taps 开始 is sent to LoginActivity without game id or name extras.
        assertStarted(LoginActivity.class, null, null);

        login();
        // another row: each row's button has its own 1 s double-tap guard
        Ui.click(row(h5, 2).findViewById(R.id.down_text));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5GameWebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("8", play.getStringExtra("gameId"));
    }

    @Test
    public void aReusedPastOpeningRowShowsOnlyItsOwnGiftsTapAndDownload() throws Exception {
        HomeKFActivity kf = openTab();
        Ui.click(kf.findViewById(R.id.game_new_text));
        HistoryKfFragment history = page(kf, HistoryKfFragment.class);
        ListView bt = list(history, "群雄1区");
        // The item at position 2 has three gift chips; a copy with an empty gift_desc and
        // kaifu_start_date is made by a Gson round trip.
        KFInfo.KaifuListBean gifts = (KFInfo.KaifuListBean) bt.getItemAtPosition(2); // 剑影仙踪: three gift chips
        Ui.click(history.getView().findViewById(R.id.history_kf_image));
        KFInfo.KaifuListBean h5 = (KFInfo.KaifuListBean) list(history, "塔防1服").getItemAtPosition(1);
        JsonObject bare = new Gson().toJsonTree(gifts).getAsJsonObject();
        bare.addProperty("gift_desc", "");
        bare.addProperty("kaifu_start_date", "");
        // The adapter is built outside the fragment, so getView can be given chosen convertViews
        // to exercise row reuse.
        KFAdapter adapter = new KFAdapter(kf, false); // as the past page makes it
        adapter.addAllData(Arrays.asList(gifts, h5, new Gson().fromJson(bare, KFInfo.KaifuListBean.class)));

        // an opening with no gifts and no start date
        View row = adapter.getView(0, null, bt);
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());
        // Reusing the same row for the bare copy must clear the chips to zero rather than keep the
        // three from position 0.
        adapter.getView(2, row, bt);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.welfare_parent)).getChildCount());

        // the label of a row that showed an H5 game does not start it on a downloadable game
        View h5Row = adapter.getView(1, null, bt);
        // A row first bound to the H5 opening is rebound to the downloadable gift opening.
        adapter.getView(0, h5Row, bt);
        // Empties the queue of launches so the null check below sees only what the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Ui.click(h5Row.findViewById(R.id.down_text));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a row that started a download and then shows the H5 game is left alone by it
        server.holdDownloads();
        Ui.click(h5Row.findViewById(R.id.down_btn));
        adapter.getView(1, h5Row, bt);
        server.releaseDownloads();
        Ui.waitUntil("the download", () -> DownloadTaskManager.getInstance(context()).isGameIdDownloaded("1") == DownloadState.FINISHED);
        Ui.idle();
        assertEquals("开始", ((TextView) h5Row.findViewById(R.id.down_text)).getText().toString());
    }

    // ---- helpers ----

    /**
     * Starts MainActivity and taps the second bottom tab; returns the openings screen shown in it.
     */
    private HomeKFActivity openTab() {
        // setup runs create, start and resume, so the tabs can be clicked at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(controller.get().findViewById(R.id.second_radio_btn));
        return (HomeKFActivity) shown(controller.get());
    }

    /**
     * The activity of the tab shown in main_content (its content views carry the activity as context).
     */
    private static Object shown(MainActivity main) {
        View tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        // The viewPage's context is the hosted activity, which is how the tab's activity is
        // reached from MainActivity.
        return tab.findViewById(R.id.viewPage).getContext();
    }

    private ListView upcomingBtList() throws Exception {
        HomeKFActivity kf = openTab();
        Ui.click(kf.findViewById(R.id.game_rank_text));
        return list(page(kf, WillKfFragment.class), "战歌1服");
    }

    private static <T extends Fragment> T page(final HomeKFActivity kf, final Class<T> cls) throws Exception {
        // The anonymous Check cannot assign a local, so the match is collected into a list;
        // waitUntil fails if the fragment never gets a view.
        final List<T> found = new ArrayList<>();
        Ui.waitUntil(cls.getSimpleName(), new Ui.Check() {
            public boolean ok() {
                for (Fragment f : kf.getSupportFragmentManager().getFragments()) {
                    if (cls.isInstance(f) && f.getView() != null) {
                        found.add(cls.cast(f));
                        return true;
                    }
                }
                return false;
            }
        });
        return found.get(0);
    }

    /**
     * The names of every list of the page (one "a,b" string a list), visiting its BT and H5 tabs
     * (the pager keeps only the shown list and its neighbour).
     */
    private static Set<String> allLists(final Fragment page) throws Exception {
        final Set<String> all = new TreeSet<>();
        Ui.waitUntil("three lists", new Ui.Check() {
            public boolean ok() {
                // The set is cleared on each poll and refilled by clicking through both tabs, and
                // it passes once three distinct nonempty name strings are seen.
                all.clear();
                for (int tab : new int[]{R.id.today_kf_image, R.id.history_kf_image}) {
                    Ui.click(page.getView().findViewById(tab));
                    for (ListView list : lists(page.getView(), new ArrayList<ListView>())) {
                        if (!names(list).isEmpty()) {
                            all.add(names(list));
                        }
                    }
                }
                return all.size() == 3;
            }
        });
        return all;
    }

    /**
     * The shown list whose first opening is the given one, once its rows are laid out.
     */
    private static ListView list(final Fragment page, final String first) throws Exception {
        final List<ListView> found = new ArrayList<>();
        Ui.waitUntil("list starting with " + first, new Ui.Check() {
            public boolean ok() {
                for (ListView list : lists(page.getView(), new ArrayList<ListView>())) {
                    // More than two children means the header and at least two rows are laid out,
                    // so row(list, 2) has a view.
                    if (list.isShown() && names(list).startsWith(first + ",") && list.getChildCount() > 2) {
                        found.add(list);
                        return true;
                    }
                }
                return false;
            }
        });
        return found.get(0);
    }

    /**
     * Collects every ListView under view depth first, but does not search inside a ListView it has
     * found.
     */
    private static List<ListView> lists(View view, List<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Header and footer positions do not hold a KaifuListBean and are skipped, so only
            // opening names are joined.
            if (item instanceof KFInfo.KaifuListBean) {
                names.append(names.length() > 0 ? "," : "").append(((KFInfo.KaifuListBean) item).getKaifu_name());
            }
        }
        return names.toString();
    }

    private static void waitForNames(final ListView list, final String names) throws Exception {
        Ui.waitUntil(names, new Ui.Check() {
            public boolean ok() {
                return names(list).equals(names);
            }
        });
    }

    /**
     * The laid-out row at the list position (position 0 is the pull-to-refresh header).
     */
    private static View row(ListView list, int position) {
        // getChildAt counts from the first visible position, so a row scrolled off screen gives
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Ten upcoming openings of the H5 game 塔防之王, after the seed's 传奇2区. */
    private void addUpcomingH5() {
        // day is now plus one day in seconds; opening i starts i+1 days after that, so 塔防新1服 is
        // three days out and 塔防新10服 twelve.
        long day = System.currentTimeMillis() / 1000 + 86400;
        for (int i = 1; i <= 10; i++) {
            server.addRow("kaifu", "{\"kaifu_id\":\"" + (100 + i) + "\",\"game_id\":\"10\",\"kaifu_name\":\"塔防新" + i
                    + "服\",\"kaifu_start_date\":\"" + (day + (i + 1) * 86400L) + "\"}");
        }
    }

    private static Set<String> set(String... lists) {
        return new TreeSet<>(Arrays.asList(lists));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }

    private static void assertStarted(Class<?> cls, String gameId, String gameName) {
        // No null check is made, so a missing launch fails with a NullPointerException; passing
        // null for gameId and gameName asserts that those extras are absent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(gameId, intent.getStringExtra("gameId"));
        assertEquals(gameName, intent.getStringExtra("gameName"));
    }
}
