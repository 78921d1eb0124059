/*
 * Exercises the trade tab inside MainActivity. It covers the on-sale list and its filter pop-ups,
 * paging by pulling up and down, the login and phone gates before selling or viewing one's own
 * trades, row reuse, the notice page, and the EventBus integer that switches to the tab. open
 * builds the tab through Trades.openTab and keeps its list. filter taps a bar entry and then a
 * pop-up option, and waits for the expected ids. The paging tests add rows to the server's trades
 * table, and one of them replaces the server field with a new StandInServer partway through.
 */
package com.cyberia.game.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.TradeSubmitActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.ui.manager.activity.TradedSelfListActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 10: the trade tab (jobs a and f, the gate before selling, the event that shows the tab).
 */
public class TradeTabTest extends AppTest {

    /**
     * Set by open; filter and text read this tab and this list.
     */
    private HomeTradeActivity tab;
    private AdapterView<?> list;

    private void open() throws Exception {
        tab = Trades.openTab();
        list = tab.findViewById(R.id.tradeListView);
    }

    /** Taps a filter bar entry and an option of its pop-up, then waits for these trades. */
    private void filter(int bar, int option, String ids) throws Exception {
        Ui.click(tab.findViewById(bar));
        // The pop-up is taken as the application's latest popup window, so each bar tap must open
        // a new one before this read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(option));
        // Choosing an option must also close the pop-up.
        assertTrue(!popup.isShowing());
        Trades.waitIds(list, ids);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsTradesOnSaleNewestFirstAndFilters() throws Exception {
        open();
        // Trade 3 comes first among the trades on sale, at 45 yuan.
        assertEquals("¥45", Trades.rowText(list, 0, R.id.trade_price));
        assertTrue(Trades.rowText(list, 0, R.id.trade_time).startsWith("上架时间："));
        // The recent-deals filter lists the sold trades 6 and 5 and switches the time label to the
        // deal time.
        filter(R.id.near_parent, R.id.zjcj_text, "6,5");
        assertTrue(Trades.rowText(list, 0, R.id.trade_time).startsWith("成交时间："));
        assertEquals("最近成交最近成交", text(R.id.near_hint_text) + text(R.id.near_hint_text1));
        // Filters add up: each pick changes one criterion, and the expected ids reflect every pick
        // so far. For example, BT gives 1,7,2, and then iOS narrows that to 7,2.
        filter(R.id.near_parent, R.id.zjcs_text, "3,1,4,7,2");
        filter(R.id.game_type_parent, R.id.bt_type_text, "1,7,2");
        assertEquals("BT版", Trades.rowText(list, 0, R.id.game_type));
        // 苹果: iOS and both-device accounts
        filter(R.id.type_parent, R.id.ios_type_text, "7,2");
        assertEquals("苹果", text(R.id.type_hint_text1));
        filter(R.id.game_type_parent, R.id.all_game_type_text, "3,7,2");
        filter(R.id.type_parent, R.id.all_type_text, "3,1,4,7,2");
        // Ascending price puts trade 3 first and trade 2 last, and descending gives the exact
        // reverse.
        filter(R.id.price_parent, R.id.asc_price_text, "3,4,7,1,2");
        assertEquals("由低到高", text(R.id.price_text));
        filter(R.id.price_parent1, R.id.desc_price_text, "2,1,7,4,3");
        // The discount type under recent listings leaves only trade 4, and switching to recent
        // deals then matches nothing.
        filter(R.id.game_type_parent, R.id.dis_type_text, "4");
        // No match: the empty view stands in for the list.
        filter(R.id.near_parent, R.id.zjcj_text, "");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pullingUpAddsTheNextPageAndPullingDownReloads() throws Exception {
        open();
        // Six older trades on sale make a second page.
        for (int i = 51; i <= 56; i++) {
            // sell_time is 1000 - i, so trade 51 is the newest of the six and all six follow trade
            // 2. With five seeded trades, the first page of ten ends at 55, and 56 falls to page
            // two.
            server.addRow("trades", "{\"trade_id\":\"" + i + "\",\"member_id\":\"2\",\"game_id\":\"2\",\"game_device_type\":\"1\","
                    + "\"sell_price\":\"9\",\"check_status\":\"3\",\"sell_time\":\"" + (1000 - i) + "\",\"trade_time\":\"0\"}");
        }
        PullToRefreshScrollView pull = tab.findViewById(R.id.pullToRefreshScrollView);
        // The refresh callbacks are called directly here, which skips touch handling; pullUp below
        // goes through touch instead.
        tab.onPullDownToRefresh(pull);
        Trades.waitIds(list, "3,1,4,7,2,51,52,53,54,55");
        tab.onPullUpToRefresh(pull);
        Trades.waitIds(list, "3,1,4,7,2,51,52,53,54,55,56");
        // The seller takes trade 7 off sale; pulling down shows the first page anew.
        post("user/trade/opetateTrade", "{\"member_id\":\"1\",\"trade_id\":\"7\",\"trade_status\":\"-1\"}");
        // After trade 7 is taken off sale, a pull-down returns exactly the new first page of ten.
        // The page added earlier is dropped rather than kept.
        tab.onPullDownToRefresh(pull);
        Trades.waitIds(list, "3,1,4,2,51,52,53,54,55,56");
        // After the reload, position 1 holds trade 1.
        list.performItemClick(null, 1, 0);
        assertEquals("1", Trades.started().getStringExtra("tradeId"));
    }

    /** Six older trades on sale: a second page of one. */
    private void addSecondPage() {
        for (int i = 51; i <= 56; i++) {
            server.addRow("trades", "{\"trade_id\":\"" + i + "\",\"member_id\":\"2\",\"game_id\":\"2\",\"game_device_type\":\"1\","
                    + "\"sell_price\":\"9\",\"check_status\":\"3\",\"sell_time\":\"" + (1000 - i) + "\",\"trade_time\":\"0\"}");
        }
    }

    /** A user's drag past the list's end: the footer shows until the page's answer ends the pull. */
    private static void pullUp(PullToRefreshScrollView pull) throws Exception {
        // Scrolling to the end first makes the drag count as a pull past the bottom.
        pull.getRefreshableView().scrollTo(0, Integer.MAX_VALUE);
        long now = SystemClock.uptimeMillis();
        // Down at y 800, then move and up at y 100, gives a 700 pixel upward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.onTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
        }
        // Child 2 of the pull view is taken as its footer; its loading text shows that the pull
        // has started.
        final TextView footer = (TextView) pull.getChildAt(2);
        assertEquals("正在加载...", footer.getText().toString());
        // The wait ends once the footer hides, whether the page load succeeded or failed.
        Ui.waitUntil("the end of the pull", () -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void pullingUpAgainAfterAFailedPullUpAddsThePageThatFailed() throws Exception {
        open();
        addSecondPage();
        PullToRefreshScrollView pull = tab.findViewById(R.id.pullToRefreshScrollView);
        tab.onPullDownToRefresh(pull);
        Trades.waitIds(list, "3,1,4,7,2,51,52,53,54,55");
        server.stop();
        // With the server stopped, this pull fails, and the list still ends at 55.
        pullUp(pull);
        // Reassigning the field makes the next addRow calls reach the running instance, which then
        // gets the six rows again.
        server = StandInServer.start(8089);
        addSecondPage();
        pullUp(pull);
        // The second pull must ask again for the page that failed, so exactly 56 is appended.
        assertEquals("3,1,4,7,2,51,52,53,54,55,56", Trades.ids(list));
    }

    @Test
    public void sellingAndMyTradesNeedLoginAndSellingABoundPhone() throws Exception {
        open();
        Trades.clearStarted();
        Ui.click(tab.findViewById(R.id.trade_wymh_parent));
        // While logged out, both the sell entry and the my-trades entry start LoginActivity.
        assertEquals(LoginActivity.class.getName(), Trades.startedClass());
        Ui.click(tab.findViewById(R.id.trade_jyjl_parent));
        assertEquals(LoginActivity.class.getName(), Trades.startedClass());
        login();
        Ui.click(tab.findViewById(R.id.trade_wymh_parent));
        assertEquals(TradeSubmitActivity.class.getName(), Trades.startedClass());
        Ui.click(tab.findViewById(R.id.trade_jyjl_parent));
        assertEquals(TradedSelfListActivity.class.getName(), Trades.startedClass());
        // With the stored mobile cleared, the sell entry starts BindPhoneActivity and shows a
        // toast.
        Trades.unbindPhone();
        Ui.click(tab.findViewById(R.id.trade_wymh_parent));
        assertEquals(BindPhoneActivity.class.getName(), Trades.startedClass());
        assertEquals("请先绑定手机号才能发布交易", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedRowShowsNoDeviceIconForATradeWithoutDeviceType() throws Exception {
        open();
        TradeAdapter adapter = (TradeAdapter) Trades.adapter(list);
        // The copy is added after the five listed trades, so it sits at position 5 with an empty
        // device type.
        adapter.addData(Collections.singletonList(Trades.withDevice(adapter.getItem(0), "", TradeInfo.AccountListBean.class)));
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.game_device).getVisibility());
        // Position 5 is bound into the row made for trade 3, where the icon was VISIBLE; the row
        // must hide it.
        adapter.getView(5, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.game_device).getVisibility());
    }

    @Test
    public void noticePageShows() throws Exception {
        open();
        Trades.clearStarted();
        Ui.click(tab.findViewById(R.id.trade_doubt_img));
        // The doubt icon queues the notice intent, and the activity is built from it to read its
        // title.
        TradeRequiredViewActivity notice = Robolectric.buildActivity(TradeRequiredViewActivity.class, Trades.started()).setup().get();
        assertEquals("交易须知", ((TextView) notice.findViewById(R.id.title_bar_text)).getText().toString());
    }

    @Test
    public void integerEventFiveShowsTheTradeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting the Integer 5 on the default bus must select the third radio button and put the
        // trade tab first in main_content.
        EventBus.getDefault().post(5);
        Ui.idle();
        assertTrue(main.findViewById(R.id.three_radio_btn).isSelected());
        View shown = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        // Finding trade_wymh_parent under that child marks it as the trade tab layout.
        assertTrue(shown.findViewById(R.id.trade_wymh_parent) != null);
    }
}
