/*
 * Drives TradeDetailActivity through Robolectric for several trade ids. It checks the shown
 * fields, the screens each tap starts, and how buying depends on login, a bound phone, device
 * type, ownership and trade state. Every test goes through open, which clears the queued started
 * intents, lets startAction queue the detail intent and builds the activity from it. open then
 * hands Ui.waitUntil a check on the visibility of trade_view_parent. Started screens are read from
 * the application's queue through Trades, where each read consumes one intent, so taps and reads
 * must come in matching order.
 */
package com.cyberia.game.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.adapter.TradeGameDetailAdapter;
import com.cyberia.game.ui.user.activity.LoginActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 10, job b: a trade's detail, and buying.
 */
public class TradeDetailTest extends AppTest {

    /**
     * Set by each open call; text and every assertion read whichever activity was built last.
     */
    private TradeDetailActivity detail;

    private void open(String tradeId) throws Exception {
        // Without this, started() on the next line could return an intent left by an earlier tap
        // instead of the detail intent that startAction queues.
        Trades.clearStarted();
        // Robolectric records the intent from startAction instead of running it; Trades.started
        // takes it from the application's queue, and buildActivity creates the screen from that
        // intent.
        TradeDetailActivity.startAction(context(), tradeId, "");
        detail = Robolectric.buildActivity(TradeDetailActivity.class, Trades.started()).setup().get();
        Ui.waitUntil("the detail", new Ui.Check() {
            public boolean ok() {
                // The fields are asserted only once this parent shows, so the check is on its
                // visibility rather than on the activity being created.
                return detail.findViewById(R.id.trade_view_parent).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * The cast is unchecked, so an id whose view is not a TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheAccountItsGameScreenshotsAndRelatedTrades() throws Exception {
        open("1");
        // Two views are joined so that one assertion covers both.
        assertEquals("剑影仙踪下载", text(R.id.game_name) + text(R.id.down_text));
        assertTrue(text(R.id.game_intro), text(R.id.game_intro).endsWith("125800次下载 · 356M"));
        assertEquals("VIP8满级仙尊号", text(R.id.trade_title_text));
        assertEquals("仙尊（仅适用于安卓端）", text(R.id.trade_xh_text) + text(R.id.trade_device_type_text));
        assertEquals("双线1服", text(R.id.trade_qf_text));
        assertEquals("¥120", text(R.id.trade_price_text));
        assertTrue(text(R.id.trade_charge_text).endsWith("实际累充:3000元"));
        assertEquals("全身神装，坐骑齐全。", text(R.id.trade_content_text));
        // Only seller and buyer see the second-level password.
        assertEquals("******", text(R.id.trade_pwd_text));
        assertEquals("上架时间：", text(R.id.trade_time_type));
        assertEquals("立即购买", text(R.id.ensure_btn));
        // For trade 1, the screenshot grid holds two pictures and the related list holds only
        // trade 7.
        AdapterView<?> shots = detail.findViewById(R.id.pic_parent);
        assertEquals(2, shots.getAdapter().getCount());
        AdapterView<?> related = detail.findViewById(R.id.trade_full_list_view);
        assertEquals("7", Trades.ids(related));

        // The null view means the item listener has to open PhotosShowActivity from the position
        // alone.
        shots.performItemClick(null, 1, 0);
        assertEquals(PhotosShowActivity.class.getName(), Trades.startedClass());
        // Each tap queues one intent and each Trades.started call removes one, so the reads below
        // match the taps one for one.
        related.performItemClick(null, 0, 0);
        assertEquals("7", Trades.started().getStringExtra("tradeId"));
        // The more-trades link passes the game name, not a game id, to TradedListActivity.
        Ui.click(detail.findViewById(R.id.rl_gengduo));
        Intent more = Trades.started();
        assertEquals(TradedListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("剑影仙踪", more.getStringExtra("gameName"));
    }

    @Test
    public void aReusedRelatedRowShowsNoDeviceIconForATradeWithoutDeviceType() throws Exception {
        open("1");
        AdapterView<?> related = detail.findViewById(R.id.trade_full_list_view);
        TradeGameDetailAdapter adapter = (TradeGameDetailAdapter) Trades.adapter(related);
        Object trade = adapter.getItem(0);
        // Positions 1 and 2 are added after the single related trade at 0, as copies of it with
        // device type "1" and "".
        adapter.addData(Arrays.asList(Trades.withDevice(trade, "1", TradeDetailInfo.related_tradesBean.class),
                Trades.withDevice(trade, "", TradeDetailInfo.related_tradesBean.class)));
        View row = adapter.getView(1, null, related);
        assertEquals(View.VISIBLE, row.findViewById(R.id.game_device).getVisibility());
        // Position 2 is bound into the row made for position 1, where the icon was VISIBLE; the
        // row must hide it, so a value left over from the earlier binding fails here.
        adapter.getView(2, row, related);
        assertEquals(View.GONE, row.findViewById(R.id.game_device).getVisibility());
    }

    @Test
    public void buyingAndSharingNeedLoginThenBuyingConfirmsAndOpensThePayPage() throws Exception {
        open("1");
        // While logged out, both the share button and the buy button start LoginActivity, and the
        // buy tap also finishes the detail screen.
        Ui.click(detail.findViewById(R.id.title_bar_right_img));
        assertEquals(LoginActivity.class.getName(), Trades.startedClass());
        Ui.click(detail.findViewById(R.id.ensure_btn));
        assertEquals(LoginActivity.class.getName(), Trades.startedClass());
        assertTrue(detail.isFinishing());

        // The detail is reopened because the earlier activity has finished.
        login();
        open("1");
        Ui.click(detail.findViewById(R.id.title_bar_right_img));
        Trades.pick("分享到", "微信好友");
        Ui.click(detail.findViewById(R.id.ensure_btn));
        // This accepts the buy confirmation; the pay page then gets viewType 3 and the trade id.
        Trades.confirm();
        Intent pay = Trades.started();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("viewType", 0));
        assertEquals("1", pay.getStringExtra("tradeId"));
        // An iOS account asks once more before the buyer's notice.
        open("3");
        Ui.click(detail.findViewById(R.id.ensure_btn));
        Trades.confirm();
        // Advancing the main looper 800 ms lets the second dialog show, so the next confirm taps
        // that dialog's button rather than the first one's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Trades.confirm();
        assertEquals("3", Trades.started().getStringExtra("tradeId"));
        // The seller cannot buy his own trade.
        open("7");
        assertEquals(View.GONE, detail.findViewById(R.id.ensure_btn).getVisibility());

        // With the stored mobile cleared, a buy tap shows a toast and starts BindPhoneActivity
        // instead of asking for confirmation.
        Trades.unbindPhone();
        open("1");
        Ui.click(detail.findViewById(R.id.ensure_btn));
        assertEquals("请先绑定手机号才能购买商品", ShadowToast.getTextOfLatestToast());
        assertEquals(BindPhoneActivity.class.getName(), Trades.startedClass());
    }

    @Test
    public void eachStateShowsItsButtonAndTime() throws Exception {
        login();
        // The buyer sees the second-level password.
        String[][] states = {{"5", "已出售", "成交时间：", "5566"}, {"9", "待审核", "上架时间：", ""},
                {"10", "已失效", "上架时间：", ""}, {"8", "重新出售", "上架时间：", ""}};
        // Each row holds the trade id, the button text, the time label and the password expected
        // when pwd_parent shows. A hidden pwd_parent counts as "", which trades 9, 10 and 8
        // expect.
        for (String[] state : states) {
            open(state[0]);
            assertEquals(state[1] + state[2], text(R.id.ensure_btn) + text(R.id.trade_time_type));
            assertEquals(state[3], detail.findViewById(R.id.pwd_parent).getVisibility() == View.VISIBLE ? text(R.id.trade_pwd_text) : "");
        }
        // These run after the loop, so the reject reason belongs to trade 8, the last one opened.
        assertEquals("截图不清晰，请重新上传", text(R.id.trade_fail_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trade_fail_parent).getVisibility());
    }
}
