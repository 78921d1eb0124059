/*
 * Fills in TradeSubmitActivity as a user would and checks its validation toasts, the fee label and
 * what the server stores after a submit. Every helper works on the screen held in submit. type and
 * text set and read its TextViews, and photos answers the album picker with n small files written
 * to the cache directory. expect taps submit and compares the latest toast, and submitAndConfirm
 * accepts the confirmation and waits for the activity to finish. Results are read back through
 * post calls for member 1 to the trade list and trade detail endpoints.
 */
package com.cyberia.game.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.TradeSubmitActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 10, job c: selling an account, the form's checks, and selling a rejected trade again (job d).
 */
public class TradeSubmitTest extends AppTest {

    /**
     * Replaced by each open, so the helpers below act on the latest submit screen.
     */
    private TradeSubmitActivity submit;

    private void open(Intent intent) {
        submit = Robolectric.buildActivity(TradeSubmitActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) submit.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) submit.findViewById(id)).getText().toString();
    }

    /** Picks n screenshots in the album, through the add button or the grid's add cell. */
    private void photos(int n) throws Exception {
        AdapterView<?> grid = submit.findViewById(R.id.noScrollgridview);
        // Before any pick the add icon is used; once the grid shows, its last position is taken as
        // the add cell, so this relies on the adapter keeping that cell at the end.
        if (grid.getVisibility() == View.VISIBLE) {
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        } else {
            Ui.click(submit.findViewById(R.id.photo_add_icon));
        }
        // Item 0 of the source dialog leads to the album. The picker is started for a result, and
        // Robolectric records that request rather than running it.
        shadowOf(Trades.dialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(submit).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        // The last byte of each file is its index, so the n files differ. Names repeat across
        // calls, so a later photos call overwrites the files of an earlier one.
        for (int i = 0; i < n; i++) {
            File file = new File(submit.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            paths.add(file.getPath());
        }
        // The result comes back through the recorded request intent, with the file paths under
        // select_result.
        shadowOf(submit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Ui.idle();
    }

    /** Taps submit and expects this toast. */
    private void expect(String toast) {
        Ui.click(submit.findViewById(R.id.submit_btn));
        // ShadowToast keeps the latest toast of the whole test, so each expected text in a
        // sequence differs from the one before it to prove that a new toast appeared.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void submitAndConfirm() throws Exception {
        Ui.click(submit.findViewById(R.id.submit_btn));
        // Submit first shows a confirmation dialog, and the screen finishes only after it is
        // accepted; the wait checks isFinishing.
        Trades.confirm();
        Ui.waitUntil("the submit", new Ui.Check() {
            public boolean ok() {
                return submit.isFinishing();
            }
        });
        assertEquals("数据提交成功，后台正在审核中", ShadowToast.getTextOfLatestToast());
    }

    /** player1's newest trade, as the server lists it. */
    private static JsonObject myNewestTrade() throws Exception {
        // Page 1 with size 1 for member 1 returns one trade, taken as the newest in the server's
        // order.
        return post("user/trade/getTradeList", "{\"member_id\":\"1\",\"pagination\":{\"page\":1,\"size\":1}}")
                .getAsJsonObject("data").getAsJsonArray("account_list").get(0).getAsJsonObject();
    }

    @Test
    public void sellAnAccountFromTheTradeTab() throws Exception {
        login();
        HomeTradeActivity tab = Trades.openTab();
        // openTab has already waited for the first page, so after clearing, only the intent from
        // the sell tap remains.
        Trades.clearStarted();
        Ui.click(tab.findViewById(R.id.trade_wymh_parent));
        // The submit screen is built from the intent queued by the sell tap, and the notice dialog
        // shows first.
        open(Trades.started());
        assertEquals("交易须知", shadowOf(Trades.dialog()).getTitle().toString());
        Trades.confirm();
        Ui.click(submit.findViewById(R.id.select_game_parent));
        Trades.pick("选择游戏", "剑影仙踪");
        Ui.click(submit.findViewById(R.id.select_xh_parent));
        // p1_xh02 is on sale already, so only the main account can be sold.
        Trades.pick("选择小号", "剑影主号");
        // The small-account dialog, still the latest one, lists a single entry.
        assertEquals(1, shadowOf(Trades.dialog()).getItems().length);
        assertEquals("剑影主号", text(R.id.xh_username_text));
        type(R.id.game_qf_edit, "双线1服");
        type(R.id.price_edit, "200");
        // At a price of 200, the fee is 5%, or 10 yuan, which is above the 5 yuan floor. That
        // leaves 190 yuan, shown as 1900.0 platform coins.
        assertEquals("1900.0平台币", text(R.id.poundage_text));
        type(R.id.title_edit, "剑影主号VIP7");
        photos(3);
        // Meanwhile another seller takes trade 3 off sale: the tab reloads after the submit.
        post("user/trade/opetateTrade", "{\"member_id\":\"3\",\"trade_id\":\"3\",\"trade_status\":\"-1\"}");
        submitAndConfirm();
        Trades.waitIds((AdapterView<?>) tab.findViewById(R.id.tradeListView), "1,4,7,2");

        JsonObject mine = myNewestTrade();
        assertEquals("剑影主号VIP7", mine.get("title").getAsString());
        assertEquals(0, mine.get("trade_type").getAsInt());
        JsonObject detail = post("user/trade/getTradeDetail", "{\"member_id\":\"1\",\"trade_id\":\""
                + mine.get("trade_id").getAsString() + "\"}").getAsJsonObject("data");
        // The server stores the username of the chosen small account, the price and all three
        // screenshots.
        assertEquals("p1_xh01", detail.get("xh_username").getAsString());
        assertEquals(200, detail.get("sell_price").getAsDouble(), 0);
        assertEquals(3, detail.getAsJsonArray("game_screenshots").size());
    }

    @Test
    public void theFormChecksEachFieldInTurnAndShowsTheFee() throws Exception {
        login();
        // Opened directly by intent rather than from the tab; the notice dialog still shows and
        // must be confirmed first.
        open(new Intent(context(), TradeSubmitActivity.class));
        Trades.confirm();
        // Each expect leaves empty the field that its toast names, and the next step fills that
        // field. The toasts therefore prove this check order: game, small account, server, price,
        // minimum price, title, screenshots, screenshot count.
        expect("请选择相应游戏");
        Ui.click(submit.findViewById(R.id.select_game_parent));
        Trades.pick("选择游戏", "三国霸业");
        expect("请选择游戏对应的小号");
        Ui.click(submit.findViewById(R.id.select_xh_parent));
        Trades.pick("选择小号", "三国小号");
        expect("请输入相应的区服信息");
        type(R.id.game_qf_edit, "群雄2区");
        expect("请输入出售价格");
        type(R.id.price_edit, "5");
        // At 5 yuan, under the 6 yuan minimum, the fee label shows 0.00 instead of a computed
        // amount.
        assertEquals("0.00平台币", text(R.id.poundage_text));
        expect("出售价格不能低于6元");
        // Fee: 5% with a floor of 5 yuan; the rest is paid in platform coins (10 a yuan).
        type(R.id.price_edit, "50");
        // 5% of 50 is 2.5, which rises to the 5 yuan floor. That leaves 45 yuan, shown as 450.0.
        assertEquals("450.0平台币", text(R.id.poundage_text));
        expect("请输入标题文字");
        type(R.id.title_edit, "三国小号");
        expect("请上传游戏截图");
        photos(2);
        // Two screenshots fail the three-picture rule; the second pick of three lets the submit go
        // through.
        expect("请选择至少三张游戏截图");
        photos(3);
        submitAndConfirm();
        assertEquals("三国小号", myNewestTrade().get("title").getAsString());
    }

    @Test
    public void aRejectedTradeIsSoldAgainOnlyWhenChanged() throws Exception {
        login();
        Trades.clearStarted();
        TradeDetailActivity.startAction(context(), "8", "");
        final TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, Trades.started()).setup().get();
        Ui.waitUntil("the detail", new Ui.Check() {
            public boolean ok() {
                // The wait is on the resell label, since the tap below has to hit the button in
                // that state.
                return "重新出售".contentEquals(((TextView) detail.findViewById(R.id.ensure_btn)).getText());
            }
        });
        Ui.click(detail.findViewById(R.id.ensure_btn));
        // The resell tap finishes the detail screen and starts the submit screen with trade 8's
        // values filled in.
        open(Trades.started());
        assertTrue(detail.isFinishing());
        assertEquals("三国霸业三国小号", text(R.id.game_text) + text(R.id.xh_username_text));
        assertEquals("150", text(R.id.price_edit));
        // At a price of 150, the fee is 7.5 yuan, above the floor. That leaves 142.5 yuan, shown
        // as 1425.0.
        assertEquals("1425.0平台币", text(R.id.poundage_text));
        photos(3);
        // With only the screenshots changed, the submit is refused as a duplicate; it succeeds
        // once the title differs too.
        expect("请勿重复提交数据！");
        type(R.id.title_edit, "三国小号，截图已更新");
        submitAndConfirm();
        JsonObject mine = myNewestTrade();
        assertEquals("三国小号，截图已更新", mine.get("title").getAsString());
        assertEquals(0, mine.get("trade_type").getAsInt());
    }
}
