/*
 * Robolectric tests of my trades and of the completed-trades list, driven through the Trades
 * helpers. My trades has four pager pages (all, selling, sold, bought). The first test checks each
 * page's ids and states, takes the selling trade off sale through a long-press dialog, lists an
 * expired trade again and has the server refuse a re-listing. The second opens the completed list
 * from two entries and narrows it by a search typed and sent either by the search button or by the
 * keyboard.
 */
package com.cyberia.game.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.activity.TradedSelfListActivity;
import com.cyberia.game.widget.FullListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Issue 10, jobs d and e: my trades with their states, taking one off sale and listing it again;
 * the completed trades and their search.
 */
public class MyTradesTest extends AppTest {

    private static ListView list(View fullListView) {
        // Accepts a plain View because findViewById and getChildAt hand these pages over untyped.
        return ((FullListView) fullListView).getPullListView().getRefreshableView();
    }

    /** Page i of my trades: all, selling, sold, bought. */
    private static ListView page(TradedSelfListActivity mine, int i) {
        // Relies on the pager's children being in page order.
        return list(((ViewGroup) mine.findViewById(R.id.viewPage)).getChildAt(i));
    }

    /**
     * Polls until the status text of every row, joined with ",", equals states, so order and count
     * both count.
     */
    private static void waitStates(final ListView list, final String states) throws Exception {
        Ui.waitUntil(states, new Ui.Check() {
            public boolean ok() {
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < Trades.adapter(list).getCount(); i++) {
                    shown.append(i > 0 ? "," : "").append(Trades.rowText(list, i, R.id.trade_status));
                }
                return states.equals(shown.toString());
            }
        });
    }

    /** Long-presses a row as the list does. */
    private static boolean longPress(ListView list, int row) {
        // Item listeners get positions that include header rows, so with one header, row 0 is
        // position 1.
        int position = row + list.getHeaderViewsCount();
        // Calls the listener directly with a null view and the position as id; its return value
        // says whether the press was handled.
        boolean offered = list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        // Lets the work the long press queued run, such as showing a dialog, before the caller
        // checks for it.
        Ui.idle();
        return offered;
    }

    @Test
    public void myTradesShowTheirStatesAndOneIsTakenOffSaleAndListedAgain() throws Exception {
        login();
        HomeTradeActivity tab = Trades.openTab();
        AdapterView<?> tabList = tab.findViewById(R.id.tradeListView);
        // Empties the start queue so Trades.started() returns the start caused by the tap below.
        Trades.clearStarted();
        Ui.click(tab.findViewById(R.id.trade_jyjl_parent));
        TradedSelfListActivity mine = Robolectric.buildActivity(TradedSelfListActivity.class, Trades.started()).setup().get();
        // Trade 5 on the bought page marks the lists as loaded.
        Trades.waitIds(page(mine, 3), "5");
        assertEquals("9,7,8,10", Trades.ids(page(mine, 0)));
        waitStates(page(mine, 0), "待审核,出售中,被驳回,已失效");
        assertEquals("7", Trades.ids(page(mine, 1)));
        assertEquals("", Trades.ids(page(mine, 2)));
        waitStates(page(mine, 3), "已完成");
        Ui.click(mine.findViewById(R.id.trade_buyed_parent));
        assertTrue(((TextView) mine.findViewById(R.id.trade_hind_text)).getText().toString().startsWith("已购买"));
        // The position includes header rows, as in longPress.
        page(mine, 3).performItemClick(null, 1, 0);
        assertEquals(TradeDetailActivity.class.getName(), Trades.startedClass());

        // The selling page's only trade, 7, offers the take-off-sale dialog.
        assertTrue(longPress(page(mine, 1), 0));
        assertEquals("确定下架此商品吗？", shadowOf(Trades.dialog()).getMessage().toString());
        Trades.confirm();
        // Once confirmed, the selling page is empty.
        Trades.waitIds(page(mine, 1), "");
        // Trade 7, second on the all page, now shows as expired.
        waitStates(page(mine, 0), "待审核,已失效,被驳回,已失效");
        // The trade tab drops it at once.
        assertEquals("3,1,4,2", Trades.ids(tabList));
        // A rejected trade offers nothing; an expired one goes back to review.
        assertFalse(longPress(page(mine, 0), 2));
        // Row 3, trade 10, is expired, so its long-press offers to send it back to review.
        assertTrue(longPress(page(mine, 0), 3));
        Trades.confirm();
        // After confirming, trade 10 is pending review again.
        waitStates(page(mine, 0), "待审核,已失效,被驳回,待审核");
        // Not while the account is for sale again in another trade.
        post("user/trade/submitTradeDetail", "{\"member_id\":\"1\",\"game_id\":\"1\",\"xh_username\":\"p1_xh02\","
                + "\"server_name\":\"双线2服\",\"sell_price\":\"80\",\"title\":\"再卖\"}");
        // Re-listing trade 7 is refused with a message, because the account submitted above is
        // already on sale.
        assertEquals("该小号已在出售中", post("user/trade/opetateTrade",
                "{\"member_id\":\"1\",\"trade_id\":\"7\",\"trade_status\":\"0\"}").get("msg").getAsString());
    }

    @Test
    public void completedTradesListAndSearch() throws Exception {
        // Runs without login(); completed trades are listed without a session.
        HomeTradeActivity tab = Trades.openTab();
        Trades.clearStarted();
        Ui.click(tab.findViewById(R.id.trade_cjdt_parent));
        TradedListActivity done = Robolectric.buildActivity(TradedListActivity.class, Trades.started()).setup().get();
        ListView list = list(done.findViewById(R.id.fullListView));
        // The two completed trades, 6 then 5.
        Trades.waitIds(list, "6,5");
        assertEquals("成交动态", ((TextView) done.findViewById(R.id.title_bar_text)).getText().toString());
        // Opened from the completed-trades entry, the list has no search bar.
        assertEquals(View.GONE, done.findViewById(R.id.search_parent).getVisibility());
        assertTrue(Trades.rowText(list, 1, R.id.trade_time).startsWith("成交时间："));

        // The tab's search entry starts the same list activity, this time with its search box.
        Ui.click(tab.findViewById(R.id.search_parent));
        done = Robolectric.buildActivity(TradedListActivity.class, Trades.started()).setup().get();
        list = list(done.findViewById(R.id.fullListView));
        // An empty search box still lists every completed trade.
        Trades.waitIds(list, "6,5");
        TextView edit = done.findViewById(R.id.home_search_edit);
        edit.setText("魔域");
        Ui.click(done.findViewById(R.id.search_text));
        // The keyword leaves trade 5.
        Trades.waitIds(list, "5");
        // The keyboard's search key searches too.
        edit.setText("剑影");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No completed trade matches this keyword, so the list empties.
        Trades.waitIds(list, "");
    }
}
