/*
 * Covers the rebate flow: FlsqViewActivity lists recharges that can be claimed, FLSQSubmitActivity
 * is the application form, FlsqAlreadyViewActivity lists applications and FlsqDetailActivity shows
 * one. The Screens helpers open screens, read the started-activity queue, wait on row texts and
 * drive dialogs; each next screen is built from the intent the previous one queued, so the tests
 * advance in the same order as the app. Server state is seeded with server.addRow or posted
 * directly, and then read back to check what a submission stored.
 */
package com.cyberia.game.rebate;

import static com.cyberia.game.rebate.Screens.adapter;
import static com.cyberia.game.rebate.Screens.confirm;
import static com.cyberia.game.rebate.Screens.dialog;
import static com.cyberia.game.rebate.Screens.dialogTitle;
import static com.cyberia.game.rebate.Screens.open;
import static com.cyberia.game.rebate.Screens.row;
import static com.cyberia.game.rebate.Screens.started;
import static com.cyberia.game.rebate.Screens.text;
import static com.cyberia.game.rebate.Screens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyberia.game.AppTest;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.FLSQSubmitActivity;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.FlsqViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11, job a: the rebate application — the recharges that can be claimed, the form, the
 * applied list, the detail and the resubmission of a rejected application.
 */
public class RebateTest extends AppTest {

    /**
     * The claimable list sits in a FullListView, while the applied list uses a plain
     * PullToRefreshListView.
     */
    private static ListView canList(FlsqViewActivity a) {
        return ((FullListView) a.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
    }

    private static ListView appliedList(FlsqAlreadyViewActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshListView)).getRefreshableView();
    }

    /**
     * Sets the text directly without key input; the form checks its fields only when submitted.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Submits the form and confirms the dialog. */
    private static void submit(Activity form) {
        // The submit button only opens a confirmation titled 提交申请; the request is sent after
        // confirm.
        Ui.click(form.findViewById(R.id.submit_btn));
        assertEquals("提交申请", dialogTitle());
        confirm();
    }

    private static void waitLoaded(final FlsqDetailActivity detail) throws Exception {
        // parent_view becomes visible once the detail has loaded, so it serves as the sign that
        // the screen is ready.
        Ui.waitUntil("the rebate detail", new Ui.Check() {
            public boolean ok() {
                return detail.findViewById(R.id.parent_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The applied list, opened directly, with the detail of row i started. */
    private static FlsqDetailActivity openApplied(int i, String states) throws Exception {
        // Built directly rather than through the menu; row i's apply_btn is clicked only after the
        // apply_status column matches states.
        FlsqAlreadyViewActivity applied = Robolectric.buildActivity(FlsqAlreadyViewActivity.class).setup().get();
        waitRows(appliedList(applied), R.id.apply_status, states);
        Ui.click(row(appliedList(applied), i).findViewById(R.id.apply_btn));
        FlsqDetailActivity detail = open(FlsqDetailActivity.class);
        waitLoaded(detail);
        return detail;
    }

    @Test
    public void applyForARechargeThenFindItInTheAppliedList() throws Exception {
        login();
        MainActivity main = Screens.main();
        // Opening the rebate entry from the menu also hides the menu panel.
        Screens.menu(main, R.id.flsq_parent);
        assertEquals(View.GONE, main.findViewById(R.id.menu_parent).getVisibility());
        FlsqViewActivity claimable = open(FlsqViewActivity.class);
        ListView list = canList(claimable);
        // the recharge with a completed rebate is left out; the rejected one can be claimed again
        waitRows(list, R.id.money_text, "648元,100元,328元");
        // The rows are read in the order the claimable list is expected to show them: the 648元
        // recharge of 剑影仙踪 comes first.
        assertEquals("剑影仙踪", text(row(list, 0), R.id.game_name));

        Ui.click(row(list, 0).findViewById(R.id.receive_bar));
        // formIntent is kept so that a result can later be delivered to the claimable list.
        Intent formIntent = started(FLSQSubmitActivity.class);
        FLSQSubmitActivity form = Robolectric.buildActivity(FLSQSubmitActivity.class, formIntent).setup().get();
        // The account, server and role id arrive already filled in from the chosen recharge.
        assertEquals("player1", text(form.getWindow().getDecorView(), R.id.account_edit));
        assertEquals("双线1服", text(form.getWindow().getDecorView(), R.id.game_qufu_edit));
        assertEquals("10086", text(form.getWindow().getDecorView(), R.id.game_jsid_edit));
        type(form, R.id.game_js_edit, "剑影新号");
        type(form, R.id.game_note_edit, "谢谢");
        submit(form);

        // A successful submit finishes the form and starts the detail with isFromSuccess set,
        // which shows submit_hint_view.
        Intent detailIntent = started(FlsqDetailActivity.class);
        assertTrue(form.isFinishing());
        assertTrue(detailIntent.getBooleanExtra("isFromSuccess", false));
        FlsqDetailActivity detail = Robolectric.buildActivity(FlsqDetailActivity.class, detailIntent).setup().get();
        waitLoaded(detail);
        View d = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, d.findViewById(R.id.submit_hint_view).getVisibility());
        assertEquals("剑影新号", text(d, R.id.game_js_name));
        assertEquals("+648元", text(d, R.id.money_text));
        assertEquals("谢谢", text(d, R.id.note_Text));
        // A new application has no handling section yet.
        assertEquals(View.GONE, d.findViewById(R.id.deal_parent).getVisibility());
        Ui.click(d.findViewById(R.id.sqhs_btn));
        assertEquals("申请处理中", dialogTitle());

        // back on the list the claimed recharge is gone
        shadowOf(claimable).receiveResult(formIntent, Activity.RESULT_CANCELED, null);
        waitRows(list, R.id.money_text, "100元,328元");

        Screens.myTab(main, R.id.my_flsq_parent);
        FlsqAlreadyViewActivity applied = open(FlsqAlreadyViewActivity.class);
        ListView appliedRows = appliedList(applied);
        // The new application comes first, as 待审核, ahead of the three seeded ones.
        waitRows(appliedRows, R.id.apply_status, "待审核,待审核,驳回,处理完成");
        assertEquals("+648元", text(row(appliedRows, 0), R.id.money_text));
        Ui.click(row(appliedRows, 0).findViewById(R.id.apply_btn));
        // The applied row opens the same rebateId as the detail shown after submitting.
        assertEquals(detailIntent.getStringExtra("rebateId"), started(FlsqDetailActivity.class).getStringExtra("rebateId"));
    }

    @Test
    public void aRejectedApplicationIsModifiedAndGoesBackToReview() throws Exception {
        login();
        // Row 1 is the rejected application: its button reads 重新提交 and the gift section is hidden.
        FlsqDetailActivity detail = openApplied(1, "待审核,驳回,处理完成");
        View d = detail.getWindow().getDecorView();
        assertEquals("重新提交", text(d, R.id.sqhs_btn));
        assertEquals("角色ID有误，请核对后重新提交", text(d, R.id.deal_content_text));
        assertEquals(View.GONE, d.findViewById(R.id.gift_parent).getVisibility());

        Ui.click(d.findViewById(R.id.sqhs_btn));
        Intent formIntent = started(FLSQSubmitActivity.class);
        // The resubmit form is flagged isBaoHui and filled in with the old role id 3000.
        assertTrue(formIntent.getBooleanExtra("isBaoHui", false));
        FLSQSubmitActivity form = Robolectric.buildActivity(FLSQSubmitActivity.class, formIntent).setup().get();
        assertEquals("3000", text(form.getWindow().getDecorView(), R.id.game_jsid_edit));
        type(form, R.id.game_jsid_edit, "30001");
        submit(form);
        // Resubmitting keeps rebate id 2 instead of creating a new application.
        assertEquals("2", started(FlsqDetailActivity.class).getStringExtra("rebateId"));

        // Read back from the server: the new role id is stored and status is "0", which the list
        // shows as 待审核.
        JsonObject saved = post("user/rebate/getRebateDetail", "{\"member_id\":\"1\",\"rebate_id\":\"2\"}").getAsJsonObject("data");
        assertEquals("30001", saved.get("role_id").getAsString());
        assertEquals("0", saved.get("status").getAsString());
        FlsqDetailActivity again = openApplied(0, "待审核,待审核,处理完成");
        assertEquals("30001", text(again.getWindow().getDecorView(), R.id.game_js_id));
    }

    @Test
    public void aHandledApplicationShowsItsGiftCodeAndAnExpiredOneIsInvalid() throws Exception {
        login();
        long now = System.currentTimeMillis() / 1000;
        // Rebate 9 was added 60 seconds ago with is_expired "1", so it is listed first, ahead of
        // the other three.
        server.addRow("rebates", "{\"rebate_id\":\"9\",\"member_id\":\"1\",\"game_id\":\"5\",\"server_id\":\"7\","
                + "\"server_name\":\"情缘1服\",\"game_account\":\"player1\",\"role_id\":\"20233\",\"role_name\":\"灵儿\","
                + "\"recharge_amount\":\"100\",\"recharge_time\":\"" + (now - 90000) + "\",\"remark\":\"\",\"add_time\":\""
                + (now - 60) + "\",\"handle_time\":\"0\",\"is_expired\":\"1\",\"status\":\"0\",\"codes\":[]}");
        FlsqDetailActivity expired = openApplied(0, "待审核,待审核,驳回,处理完成");
        View button = expired.findViewById(R.id.sqhs_btn);
        assertEquals("已失效", text(expired.getWindow().getDecorView(), R.id.sqhs_btn));
        // An expired application's button reads 已失效 and cannot be clicked.
        assertFalse(button.isClickable());

        // Row 3 is the handled application, which carries a list of gift codes.
        FlsqDetailActivity done = openApplied(3, "待审核,待审核,驳回,处理完成");
        View d = done.getWindow().getDecorView();
        assertEquals(View.VISIBLE, d.findViewById(R.id.gift_parent).getVisibility());
        ListView gifts = d.findViewById(R.id.gift_list_view);
        View gift = row(gifts, 0);
        assertEquals("FL-8888-0001", text(gift, R.id.gift_content));
        Ui.click(gift.findViewById(R.id.receive_text));
        // Tapping receive shows the code in a dialog, and confirming it copies the code to the
        // clipboard.
        assertEquals("FL-8888-0001", shadowOf(dialog()).getMessage().toString());
        confirm();
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FL-8888-0001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.click(d.findViewById(R.id.sqhs_btn));
        assertEquals("申请已完成", dialogTitle());
    }

    @Test
    public void theFormNeedsServerRoleNameAndRoleIdAndShowsTheServersRefusal() throws Exception {
        login();
        FlsqViewActivity claimable = Robolectric.buildActivity(FlsqViewActivity.class).setup().get();
        waitRows(canList(claimable), R.id.money_text, "648元,100元,328元");
        Ui.click(row(canList(claimable), 1).findViewById(R.id.receive_bar));
        Intent formIntent = started(FLSQSubmitActivity.class);
        FLSQSubmitActivity form = Robolectric.buildActivity(FLSQSubmitActivity.class, formIntent).setup().get();
        // fields, values and messages line up by index: each field is blanked in turn, submit must
        // toast its message, and the value is then restored so each check tests one field.
        int[] fields = {R.id.game_qufu_edit, R.id.game_js_edit, R.id.game_jsid_edit};
        String[] values = {"情缘1服", "灵儿", "20233"};
        String[] messages = {"游戏区服不能为空", "角色名不能为空", "角色ID不能为空"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], "");
            Ui.click(form.findViewById(R.id.submit_btn));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], values[i]);
        }
        // No confirmation dialog may open while any required field is empty.
        assertNull(dialog());

        // applied for meanwhile (the note may stay empty): the server refuses and the form stays
        CanRebateInfo.CanRebateListBean item = (CanRebateInfo.CanRebateListBean) formIntent.getSerializableExtra("info");
        // Posting the same application directly with the item's last_recharge_time makes the
        // form's later submit a duplicate.
        post("user/rebate/submit", "{\"member_id\":\"1\",\"game_id\":\"5\",\"server_id\":\"7\",\"server_name\":\"情缘1服\","
                + "\"game_account\":\"player1\",\"recharge_time\":\"" + item.getLast_recharge_time()
                + "\",\"role_name\":\"灵儿\",\"role_id\":\"20233\",\"remark\":\"\"}");
        submit(form);
        Ui.waitUntil("the refusal", new Ui.Check() {
            public boolean ok() {
                return "该充值已申请过返利".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal the form is not finishing, so the user can edit it and try again.
        assertFalse(form.isFinishing());
    }

    @Test
    public void rebateRoutesSendAGuestToLoginButActivitiesAreOpen() throws Exception {
        MainActivity main = Screens.main();
        Screens.menu(main, R.id.flsq_parent);
        // A guest opening the rebate entry is sent to login, while the activity entry opens
        // ActivityCenterActivity directly.
        started(LoginActivity.class);
        Screens.menu(main, R.id.jchd_parent);
        started(ActivityCenterActivity.class);

        Intent intent = new Intent(context(), GameDetailActivity.class).putExtra("gameId", "1").putExtra("gameName", "剑影仙踪");
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The apply button on a game's detail sends a guest to login and a logged-in user to the
        // claimable list.
        Ui.click(game.findViewById(R.id.apply_fanli_btn));
        started(LoginActivity.class);
        login();
        Ui.click(game.findViewById(R.id.apply_fanli_btn));
        started(FlsqViewActivity.class);
    }

    @Test
    public void aFailedPullUpOfTheAppliedListLoadsTheSamePageAgain() throws Exception {
        login();
        // Eight applications from 90 days ago, each one second older than the last, with amounts
        // 10 to 17; they sort after the three seeded ones, making 11 rows in all.
        long old = System.currentTimeMillis() / 1000 - 90 * 86400;
        for (int i = 0; i < 8; i++) {
            server.addRow("rebates", "{\"rebate_id\":\"" + (20 + i) + "\",\"member_id\":\"1\",\"game_id\":\"1\",\"recharge_amount\":\""
                    + (10 + i) + "\",\"add_time\":\"" + (old - i) + "\",\"status\":\"0\"}");
        }
        final FlsqAlreadyViewActivity applied = Robolectric.buildActivity(FlsqAlreadyViewActivity.class).setup().get();
        PullToRefreshListView pull = applied.findViewById(R.id.refreshListView);
        Ui.waitUntil("the first page", () -> adapter(appliedList(applied)).getCount() == 10);
        // failNext makes the next getRebateList request fail, so the first Pull.up fails and the
        // second must request the same page again, adding one row instead of skipping it.
        server.failNext("/user/rebate/getRebateList");
        Pull.up(pull);
        Pull.up(pull);
        Ui.waitUntil("the second page", () -> adapter(appliedList(applied)).getCount() == 11);
        // The oldest seeded application, i = 7 with amount 17, becomes row 10, the only row on
        // page two.
        assertEquals("+17元", text(row(appliedList(applied), 10), R.id.money_text));
    }
}
