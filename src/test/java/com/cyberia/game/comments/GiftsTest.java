/*
 * Tests of a gift's detail and the member's received gifts. A gift is opened from the game
 * detail's gift list, and receive taps the receive button and waits for a new dialog that is not
 * the progress dialog. It then confirms that dialog and reads the copied code from the system
 * clipboard through clip. The my-gifts tests reach the list through the main screen's fourth tab,
 * copy a code from a row, open a gift from a row and filter the list by game name. Expected codes
 * depend on the server's seed gifts and on which member receives them.
 */
package com.cyberia.game.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.GiftDetailActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 9, jobs e and f: a gift's detail and receiving its code, and the member's received gifts.
 */
public class GiftsTest extends ScreenTest {

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the clipboard's primary clip, where the dialog and the copy link
        // put a gift code.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The detail of the game's first gift, opened from its row on the game detail. */
    private static GiftDetailActivity openGift() throws Exception {
        ListView gifts = openDetail("1").findViewById(R.id.gift_list_content_parent);
        gifts.performItemClick(null, 0, 0);
        Intent intent = started(GiftDetailActivity.class);
        // The first gift row of game 1 opens the detail of gift "1".
        assertEquals("1", intent.getStringExtra("id"));
        final GiftDetailActivity gift = build(GiftDetailActivity.class, intent);
        Ui.waitUntil("the gift", new Ui.Check() {
            public boolean ok() {
                return text(gift, R.id.gift_info).length() > 0;
            }
        });
        return gift;
    }

    private static String receive(GiftDetailActivity gift) throws Exception {
        // Records the last dialog shown, so the wait only passes on a dialog this tap brings up.
        final AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Ui.click(gift.findViewById(R.id.receive_btn));
        Ui.waitUntil("the code", new Ui.Check() {
            public boolean ok() {
                AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog is a subclass of AlertDialog, so without this check the loading
                // dialog would end the wait early.
                return latest != before && !(latest instanceof ProgressDialog);
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The code is copied when the dialog's positive button is pressed, so it is read from the
        // clipboard afterwards.
        Ui.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return clip();
    }

    @Test
    public void aGiftShowsItsContentAndGivesAMemberOneCode() throws Exception {
        GiftDetailActivity gift = openGift();
        assertEquals("新手礼包", text(gift, R.id.title_bar_text));
        assertEquals("新手礼包", text(gift, R.id.game_name));
        assertEquals("元宝*888，强化石*20", text(gift, R.id.gift_info));
        assertEquals("进入游戏-设置-兑换码，输入礼包码领取。", text(gift, R.id.gift_use_info));
        // Only the prefix of the validity text is checked, so the test does not depend on a
        // particular deadline.
        assertTrue(text(gift, R.id.gift_deadline).startsWith("有效期：20"));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.receive_btn).getVisibility());
        Ui.click(gift.findViewById(R.id.receive_btn));
        // Logged out, the receive button opens login.
        started(LoginActivity.class);

        login();
        gift = openGift();
        assertEquals("JYXZ-NEW-0001", receive(gift));
        // a second tap gives the same code again, and no other code is used up
        assertEquals("JYXZ-NEW-0001", receive(gift));
        assertEquals("JYXZ-NEW-0002", post("base/game/getReceiveGift", "{\"member_id\":\"2\",\"gift_id\":\"1\"}")
                .get("data").getAsString());
    }

    @Test
    public void myGiftsListsTheCodesCopiesOneAndSearches() throws Exception {
        login();
        // Member 1 receives gift 1 through the API; with the seed data their list then holds two
        // gifts.
        post("base/game/getReceiveGift", "{\"member_id\":\"1\",\"gift_id\":\"1\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.four_radio_btn));
        // The fourth tab's page is the first child of main_content, where the my-gifts entry sits.
        View tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        Ui.click(tab.findViewById(R.id.my_gift_parent));
        MyGiftActivity mine = build(MyGiftActivity.class, started(MyGiftActivity.class));
        FullListView full = mine.findViewById(R.id.fullListView);
        ListView rows = full.getPullListView().getRefreshableView();
        waitCount("my gifts", rows, 2);
        assertEquals("新手礼包", rowText(rows, 0, R.id.game_name));
        assertEquals("礼包内容：元宝*888，强化石*20", rowText(rows, 0, R.id.gift_content));
        // The copy link of the second row puts its code on the clipboard.
        adapter(rows).getView(1, null, rows).findViewById(R.id.copy_text).performClick();
        assertEquals("SGBY-NEW-0001", clip());

        // a row opens its gift without the receive button
        rows.performItemClick(null, 3, 0);
        final GiftDetailActivity gift = build(GiftDetailActivity.class, started(GiftDetailActivity.class));
        Ui.waitUntil("the gift", new Ui.Check() {
            public boolean ok() {
                return text(gift, R.id.gift_info).equals("铜钱*10万，武将卡*1");
            }
        });
        // Opened from the member's own gifts, the detail hides the receive button.
        assertEquals(View.GONE, gift.findViewById(R.id.receive_btn).getVisibility());

        // the search keeps the gifts of the games named; none found says so
        EditText search = mine.findViewById(R.id.home_search_edit);
        // Filtering runs as the text changes, with no button tap: 三国 keeps only the SGBY gift.
        search.setText("三国");
        waitCount("found gifts", rows, 1);
        assertEquals("SGBY-NEW-0001", ((MyGiftInfo.GiftListBean) adapter(rows).getItem(0)).getGift_code());
        search.setText("没有这个游戏");
        waitCount("found gifts", rows, 0);
        // The FullListView's second child is the empty-state text, shown when no gift matches.
        TextView empty = (TextView) full.getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无礼包申请记录", empty.getText().toString());
    }

    @Test
    public void myGiftsSearchRowOpensNothing() throws Exception {
        login();
        // Built directly with no extras; member 1's list then holds one gift.
        MyGiftActivity mine = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        ListView rows = ((FullListView) mine.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
        waitCount("my gifts", rows, 1);
        rows.performItemClick(null, 1, 0);
        // Tapping that row starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
