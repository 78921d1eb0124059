/*
 * Robolectric tests for the coin detail, the gold list and the activity centre, run against the
 * test server's seeded rows plus ten added per table. Each list test waits for a first page of ten
 * rows, the seeded rows followed by the newest added ones. It then pulls up to append the rest and
 * pulls down to fall back to the first page. The private helpers seed rows and reach the pager's
 * FullListViews and their inner ListViews. They also drive the screen's refresh listener and build
 * the comma-joined column text that Screens.waitRows compares exactly.
 */
package com.cyberia.game.rebate;

import static com.cyberia.game.rebate.Screens.open;
import static com.cyberia.game.rebate.Screens.row;
import static com.cyberia.game.rebate.Screens.text;
import static com.cyberia.game.rebate.Screens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Issue 11, jobs b, c and d: the coin detail (recharges and spending), the gold list and the
 * activity centre.
 */
public class RecordsTest extends AppTest {

    /** Adds ten rows, an hour apart and older than the seed's, to a member table. */
    private void addRows(String table, String fields, String timeKey) {
        // Sixty days back in seconds (60 * 86400 = 5,184,000). Row i is stamped old - i * 3600, so
        // row 0 is the newest added row and row 9 the oldest, which keeps them in index order
        // after the seeded rows.
        long old = System.currentTimeMillis() / 1000 - 60 * 86400;
        for (int i = 0; i < 10; i++) {
            // With fields "\"title\":\"任务%d\",..." and i = 3 the row reads
            // {"member_id":"1","title":"任务3",...,"add_time":"<seconds>"}; the time goes in as a
            // quoted number of seconds.
            server.addRow(table, "{\"member_id\":\"1\"," + String.format(fields, i) + ",\"" + timeKey + "\":\"" + (old - i * 3600) + "\"}");
        }
    }

    /** Page i of a pager of FullListViews. */
    private static FullListView page(ViewGroup pager, int i) {
        // Casts by child index, so it relies on the pager having created its pages as
        // FullListViews in tab order.
        return (FullListView) pager.getChildAt(i);
    }

    private static ListView list(FullListView view) {
        // Unwraps the pull-to-refresh wrapper to the plain ListView that the Screens row helpers
        // read.
        return view.getPullListView().getRefreshableView();
    }

    private static void pullUp(PullToRefreshBase.OnRefreshListener2 screen, FullListView view) {
        // Calls the screen's own listener as a finished pull-up gesture would, so the next page is
        // requested without simulating touches.
        screen.onPullUpToRefresh(view.getPullListView());
    }

    /**
     * Appends added formatted with from up to but not including to: expect("a,b", "x%d", 0, 3)
     * gives "a,b,x0,x1,x2". When from >= to the seed comes back unchanged.
     */
    private static String expect(String seed, String added, int from, int to) {
        StringBuilder s = new StringBuilder(seed);
        for (int i = from; i < to; i++) {
            s.append(",").append(String.format(added, i));
        }
        return s.toString();
    }

    @Test
    public void coinDetailListsRechargesAndSpendingPageByPage() throws Exception {
        login();
        // Ten bank-card recharges of 10 each, older than the three seeded recharges.
        addRows("recharges", "\"pay_type\":\"银行卡%d\",\"recharge_amount\":\"10\"", "recharge_time");
        addRows("orders", "\"game_name\":\"游戏%d\",\"recharge_amount\":\"6\"", "recharge_time");
        MainActivity main = Screens.main();
        Screens.myTab(main, R.id.hdmx_parent);
        CurrencyDetailActivity coins = open(CurrencyDetailActivity.class);
        ViewPager pager = coins.findViewById(R.id.viewPage);
        FullListView recharges = page(pager, 0);
        FullListView spending = page(pager, 1);

        // First page: the three seeded rows plus 银行卡0 to 银行卡6, ten rows in all.
        waitRows(list(recharges), R.id.charge_way, expect("支付宝,微信支付,支付宝", "银行卡%d", 0, 7));
        // The top row is a seeded recharge, so its amount comes from the seed, shown with the 元
        // suffix.
        assertEquals("100元", text(row(list(recharges), 0), R.id.charge_money));
        pullUp(coins, recharges);
        // The pull-up appends the last three added rows, 银行卡7 to 银行卡9.
        waitRows(list(recharges), R.id.charge_way, expect("支付宝,微信支付,支付宝", "银行卡%d", 0, 10));
        coins.onPullDownToRefresh(recharges.getPullListView());
        // A pull-down replaces the thirteen rows with the first page again instead of adding to
        // them.
        waitRows(list(recharges), R.id.charge_way, expect("支付宝,微信支付,支付宝", "银行卡%d", 0, 7));

        Ui.click(coins.findViewById(R.id.consume_parent));
        // Tapping the spending label moves the pager to page 1 and gives that label the color_5
        // colour.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(coins.getResources().getColor(R.color.color_5), ((TextView) coins.findViewById(R.id.consume_text)).getCurrentTextColor());
        // The spending page follows the same ten-row paging with its own seed and the added 游戏
        // rows.
        waitRows(list(spending), R.id.charge_way, expect("剑影仙踪,仙剑情缘,三国霸业", "游戏%d", 0, 7));
        assertEquals("648元", text(row(list(spending), 0), R.id.charge_money));
        pullUp(coins, spending);
        waitRows(list(spending), R.id.charge_way, expect("剑影仙踪,仙剑情缘,三国霸业", "游戏%d", 0, 10));
    }

    @Test
    public void goldListPagesFromTheTaskCentre() throws Exception {
        login();
        addRows("golds", "\"title\":\"任务%d\",\"gold_coins\":\"+5\"", "add_time");
        MainActivity main = Screens.main();
        // The gold entry on the "my" tab starts the task screen, and its title-bar right button
        // starts the gold list.
        Screens.myTab(main, R.id.my_jb_parent);
        TaskWebActivity tasks = open(TaskWebActivity.class);
        Ui.click(tasks.findViewById(R.id.title_bar_right_btn));
        GoldCoinsListActivity golds = open(GoldCoinsListActivity.class);
        FullListView view = golds.findViewById(R.id.full_list_view);

        // Three seeded gold rows plus 任务0 to 任务6 fill the first page.
        waitRows(list(view), R.id.gold_title, expect("每日签到,完成新手任务,兑换平台币", "任务%d", 0, 7));
        assertEquals("+10金币", text(row(list(view), 0), R.id.gold_num));
        pullUp(golds, view);
        waitRows(list(view), R.id.gold_title, expect("每日签到,完成新手任务,兑换平台币", "任务%d", 0, 10));
        golds.onPullDownToRefresh(view.getPullListView());
        waitRows(list(view), R.id.gold_title, expect("每日签到,完成新手任务,兑换平台币", "任务%d", 0, 7));
    }

    @Test
    public void activityCentreListsActivitiesAndOpensOnesNews() throws Exception {
        // Runs without login(); the activity centre lists are loaded anyway.
        MainActivity main = Screens.main();
        Screens.menu(main, R.id.jchd_parent);
        ActivityCenterActivity centre = open(ActivityCenterActivity.class);
        ViewPager pager = centre.findViewById(R.id.viewPage);
        Ui.click(centre.findViewById(R.id.act_sign_parent));
        // The activities label selects pager page 1, whose list holds the three activities.
        assertEquals(1, pager.getCurrentItem());
        ListView acts = list(page(pager, 1));
        waitRows(acts, R.id.news_title, "剑影仙踪充值返利活动,三国霸业国战周末,卡牌大师首充双倍");
        // the recommended page holds the other news
        waitRows(list(page(pager, 0)), R.id.news_title, "H5传奇新区火爆开启,《剑影仙踪》新服今日开启,仙剑情缘五折狂欢,游戏盒子使用指南");

        // Tapping row 1 must start the news detail with that row's id, 3, as its extra.
        Ui.click(row(acts, 1));
        final NewsDetailActivity news = open(NewsDetailActivity.class);
        assertEquals("3", news.getIntent().getStringExtra("newsId"));
        // Polls because the title bar is expected to show the tapped item's title once the detail
        // has loaded.
        Ui.waitUntil("the news detail", new Ui.Check() {
            public boolean ok() {
                return "三国霸业国战周末".equals(((TextView) news.findViewById(R.id.title_bar_text)).getText().toString());
            }
        });
    }

    @Test
    public void aFailedPullUpLoadsTheSamePageAgain() throws Exception {
        login();
        addRows("golds", "\"title\":\"任务%d\",\"gold_coins\":\"+5\"", "add_time");
        GoldCoinsListActivity golds = Robolectric.buildActivity(GoldCoinsListActivity.class).setup().get();
        FullListView view = golds.findViewById(R.id.full_list_view);
        waitRows(list(view), R.id.gold_title, expect("每日签到,完成新手任务,兑换平台币", "任务%d", 0, 7));
        // Only the next call to the gold list path is set to fail, so the first pull-up fails and
        // the second one reaches the server.
        server.failNext("/user/pay/getGoldCoinsList");
        Pull.up(view.getPullListView());
        Pull.up(view.getPullListView());
        // The list ends exactly at 任务9 with no gap or repeat, so the failed pull-up did not move
        // the page on.
        waitRows(list(view), R.id.gold_title, expect("每日签到,完成新手任务,兑换平台币", "任务%d", 0, 10));

        // %1$d reuses the same argument: i = 2 gives news_id "92" and news_title "活动2".
        addRows("news", "\"news_type\":\"1\",\"news_id\":\"9%d\",\"news_title\":\"活动%1$d\"", "creat_date");
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        FullListView recommended = page((ViewGroup) centre.findViewById(R.id.viewPage), 0);
        // The four seeded news items plus 活动0 to 活动5 make the ten-row first page of the
        // recommended list.
        String firstPage = expect("H5传奇新区火爆开启,《剑影仙踪》新服今日开启,仙剑情缘五折狂欢,游戏盒子使用指南", "活动%d", 0, 6);
        waitRows(list(recommended), R.id.news_title, firstPage);
        server.failNext("/base/news/getNewsList");
        Pull.up(recommended.getPullListView());
        Pull.up(recommended.getPullListView());
        // The retried pull-up brings 活动6 to 活动9 after the unchanged first page.
        waitRows(list(recommended), R.id.news_title, firstPage + ",活动6,活动7,活动8,活动9");
    }

    @Test
    public void activityCentreRefreshEndsOnTheListThatAsked() throws Exception {
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        ViewPager pager = centre.findViewById(R.id.viewPage);
        final FullListView recommended = page(pager, 0);
        waitRows(list(recommended), R.id.news_title, "H5传奇新区火爆开启,《剑影仙踪》新服今日开启,仙剑情缘五折狂欢,游戏盒子使用指南");
        waitRows(list(page(pager, 1)), R.id.news_title, "剑影仙踪充值返利活动,三国霸业国战周末,卡牌大师首充双倍");
        Pull.down(recommended.getPullListView());
        // The pull-down must still be loading here, so the tab switch below happens while the
        // request is pending.
        assertTrue(Pull.loading(recommended.getPullListView()));
        // the other tab is chosen before the refresh answers
        centre.findViewById(R.id.act_sign_parent).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The refresh must end on the recommended list that asked for it, even though page 1 is
        // now showing.
        Ui.waitUntil("the refresh to end", () -> !Pull.loading(recommended.getPullListView()));
        // The recommended rows are unchanged after the refresh, not replaced by the other tab's
        // activities.
        waitRows(list(recommended), R.id.news_title, "H5传奇新区火爆开启,《剑影仙踪》新服今日开启,仙剑情缘五折狂欢,游戏盒子使用指南");
    }
}
