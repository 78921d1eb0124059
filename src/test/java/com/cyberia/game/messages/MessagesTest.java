/*
 * Drives the messages screen through Robolectric against the server reached through the inherited
 * server field and post. Each test logs in, may seed or delete server rows, then calls
 * openMessages, which walks from MainActivity's fourth tab into MessageNewListActivity and waits
 * for the first page. The helpers reach MessageNewAdapter through FullListView's pull list and the
 * header wrapper, and they address rows by message id through ids and rowOf, so assertions do not
 * depend on row positions. Launches are taken from the application shadow's started-activity
 * queue, and each read consumes one, so every expected launch must be taken once and in order.
 */
package com.cyberia.game.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.adapter.MessageNewAdapter;
import com.cyberia.game.widget.FullListView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 12 (a) the messages list from the "my" tab: unread marks, paging, opening, deleting; (b) a
 * news item opens with its title and content; and where the other message types lead.
 */
public class MessagesTest extends AppTest {

    /**
     * Kept so badge can read the main screen's tab button and so the test can pause and resume the
     * main activity after a message is read.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set only by openMessages; every list helper reads through it, so they work only after
     * openMessages has run.
     */
    private MessageNewListActivity messages;

    /** MainActivity → "my" tab → messages entry; waits for the first page. */
    private void openMessages() throws Exception {
        // The click on my_msg_parent only queues an intent, because Robolectric does not start
        // activities by itself; the message list is then built from that intent.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(main.get().findViewById(R.id.four_radio_btn));
        // The tab's content is the first child of main_content, so my_msg_parent is looked up
        // inside it.
        View tab = ((ViewGroup) main.get().findViewById(R.id.main_content)).getChildAt(0);
        Ui.click(tab.findViewById(R.id.my_msg_parent));
        messages = (MessageNewListActivity) Robolectric.buildActivity(MessageNewListActivity.class, started(MessageNewListActivity.class)).setup().get();
        // A nonempty adapter means the first server page has arrived; an empty inbox would make
        // this wait fail.
        Ui.waitUntil("the messages", () -> adapter().getCount() > 0);
    }

    /**
     * Pops the next started intent and checks its target class; because getNextStartedActivity
     * removes the intent, a second call sees the following launch.
     */
    static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ListView list() {
        // The refreshable view of the pull list is the actual ListView, and its adapter carries
        // the pull header.
        return (ListView) ((FullListView) messages.findViewById(R.id.refreshListView)).getPullListView().getRefreshableView();
    }

    private MessageNewAdapter adapter() {
        // Unwrapping the header adapter means adapter positions start at 0 for the first message,
        // while ListView positions start at 1.
        return (MessageNewAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
    }

    /** The message ids the list holds, e.g. "2,3,4". */
    private String ids() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter().getCount(); i++) {
            // Every item is cast to MessageListBean, so the list must hold only message beans.
            out.append(i > 0 ? "," : "").append(((MessageInfo.MessageListBean) adapter().getItem(i)).getMessage_id());
        }
        return out.toString();
    }

    private int rowOf(String id) {
        // Returns the adapter index of an id, or -1 when it is absent; for example, with ids
        // "2,3,4,1,5" the id "1" gives 3.
        return java.util.Arrays.asList(ids().split(",")).indexOf(id);
    }

    /** Whether the row shows the unread mark. */
    private boolean unread(String id) {
        // A fresh row is inflated with a null convertView, so the dot reflects the bean's current
        // state rather than a recycled row's.
        return adapter().getView(rowOf(id), null, list()).findViewById(R.id.message_unread_dot).getVisibility() == View.VISIBLE;
    }

    /** Taps a message (the pull list's header is position 0). */
    private void tap(String id) {
        // Message "4" sits at adapter index 2 and is therefore clicked at list position 3.
        list().performItemClick(null, rowOf(id) + 1, 0);
    }

    private String badge() {
        // When the badge is hidden this returns "", so waits that compare it with a count keep
        // polling.
        TextView badge = main.get().findViewById(R.id.four_radio_btn).findViewById(R.id.message_unread_text);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Reads up to 50 messages of member 1 straight from the server, independent of the UI, to
     * confirm server-side effects such as deletion.
     */
    private static JsonArray serverMessages() throws Exception {
        return post("user/message/getMessageList", "{\"member_id\":\"1\",\"pagination\":{\"page\":1,\"size\":50}}")
                .getAsJsonObject("data").getAsJsonArray("message_list");
    }

    @Test
    public void listShowsUnreadMarksAndPages() throws Exception {
        login();
        // Times are in seconds: seeded message 100+i is 8+i days old, so 101 is 9 days old and 111
        // is 19 days old, and all eleven are already read.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 11; i++) {
            server.addRow("messages", "{\"message_id\":\"" + (100 + i) + "\",\"member_id\":\"1\",\"message_type\":\"1\",\"title\":\"旧消息"
                    + i + "\",\"content\":\"内容\",\"message_time\":\"" + (now - 86400L * (8 + i)) + "\",\"read\":true}");
        }
        openMessages();
        // The first page holds ten rows: the five existing messages in server order, then 101 to
        // 105.
        assertEquals("2,3,4,1,5,101,102,103,104,105", ids());
        assertTrue(unread("2") && unread("4") && unread("1"));
        assertFalse(unread("3") || unread("5") || unread("101"));
        // Pulling up appends the next page: ten rows plus the six remaining (106 to 111) gives 16.
        messages.onPullUpToRefresh(null);
        Ui.waitUntil("page 2", () -> adapter().getCount() == 16);
        assertTrue(ids().endsWith("105,106,107,108,109,110,111"));
        // Pulling down replaces the list with page one instead of appending, so the ids return to
        // the original ten.
        messages.onPullDownToRefresh(null);
        Ui.waitUntil("page 1 again", () -> ids().equals("2,3,4,1,5,101,102,103,104,105"));
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        login();
        openMessages();
        // Messages 2, 4 and 1 are unread, which matches the badge count of 3.
        Ui.waitUntil("the badge", () -> badge().equals("3"));
        tap("1");
        Ui.waitUntil("the message", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NewsDetailActivity shown = Robolectric.buildActivity(NewsDetailActivity.class, started(NewsDetailActivity.class)).setup().get();
        assertEquals("欢迎加入", ((TextView) shown.findViewById(R.id.title_bar_text)).getText().toString());
        assertEquals("欢迎来到游戏盒子，新手礼包已经为您准备好了。", ((TextView) shown.findViewById(R.id.content_text)).getText().toString());
        MessageInfo.MessageListBean bean = (MessageInfo.MessageListBean) adapter().getItem(rowOf("1"));
        // message_time is in seconds and is multiplied by 1000 before formatting, the same
        // conversion the detail screen's date must match.
        assertEquals(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.parseLong(bean.getMessage_time()) * 1000),
                ((TextView) shown.findViewById(R.id.news_date)).getText().toString());
        // unread re-renders the row, so this checks that the adapter's bean was marked read.
        assertFalse(unread("1"));
        // back on the main screen the badge counts one less
        main.pause().resume();
        Ui.waitUntil("the badge drops", () -> badge().equals("2"));
    }

    @Test
    public void newsMessageOpensTheNewsWithTitleAndContent() throws Exception {
        login();
        openMessages();
        tap("4");
        Ui.waitUntil("the news", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = started(NewsDetailActivity.class);
        // The news id passed as an extra is 2, not the message id 4.
        assertEquals("2", intent.getStringExtra("newsId"));
        final NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        final TextView title = news.findViewById(R.id.title_bar_text);
        Ui.waitUntil("the news detail", () -> title.getText().toString().equals("剑影仙踪充值返利活动"));
        // The news body is loaded into a WebView with loadDataWithBaseURL, so the text is searched
        // in the shadow's last loaded data, and content_text stays hidden.
        assertTrue(shadowOf((android.webkit.WebView) news.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL().data.contains("活动期间单日充值满100元返20%"));
        assertEquals(View.GONE, news.findViewById(R.id.content_text).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.game_parent).getVisibility());
        assertEquals("剑影仙踪", ((TextView) news.findViewById(R.id.game_name)).getText().toString());
        Ui.click(news.findViewById(R.id.game_parent));
        // The game block under the news opens the detail of game 1.
        assertEquals("1", started(GameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void otherTypesOpenTheirLinkOrClaimTheBalance() throws Exception {
        login();
        openMessages();
        tap("3");
        Ui.waitUntil("the game", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Message 3 leads to the detail of game 4.
        assertEquals("4", started(GameDetailActivity.class).getStringExtra("gameId"));
        tap("5");
        Ui.waitUntil("the browser", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The browser launch is an implicit ACTION_VIEW intent with no component, so started
        // cannot check it; it is popped directly and its action and data are checked.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com/", web.getDataString());

        tap("2");
        // Message 2 opens no activity; it shows the claim dialog, which claimDialog polls for.
        Ui.waitUntil("the claim dialog", () -> claimDialog() != null);
        AlertDialog claim = claimDialog();
        Ui.click(claim.getButton(AlertDialog.BUTTON_POSITIVE));
        // A successful claim removes message 2 from the list; the member record is then read back
        // from the server to check the coin balance.
        Ui.waitUntil("the claim", () -> !ids().contains("2"));
        assertEquals("金币领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("170", post("user/user/getMemberInfo", "{\"member_id\":\"1\"}").getAsJsonObject("data")
                .getAsJsonObject("member_info").get("gold_coins").getAsString());
    }

    @Test
    public void deletingRemovesTheMessageAndTheLastLeavesTheEmptyHint() throws Exception {
        login();
        // Messages 1, 2, 3 and 5 are each sent operate_type 2 before the screen opens, which
        // leaves only message 4, as the next assertion checks.
        for (String id : new String[]{"1", "2", "3", "5"}) {
            post("user/message/operateMessage", "{\"member_id\":\"1\",\"message_id\":\"" + id + "\",\"operate_type\":2}");
        }
        openMessages();
        assertEquals("4", ids());
        // The long click goes straight to the listener at list position 1, the first row after the
        // header, together with its laid-out child.
        list().getOnItemLongClickListener().onItemLongClick(list(), list().getChildAt(1), 1, 0);
        // The action menu is a PopupWindow, and its first child is the delete button.
        ViewGroup buttons = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("删除", ((TextView) buttons.getChildAt(0)).getText().toString());
        Ui.click(buttons.getChildAt(0));
        AlertDialog ensure = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除此消息吗？", shadowOf(ensure).getMessage().toString());
        // Confirming deletes on the server as well, which serverMessages then shows as an empty
        // list.
        Ui.click(ensure.getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.waitUntil("the delete", () -> adapter().getCount() == 0);
        assertEquals(0, serverMessages().size());
        // The empty hint is taken as the second child of the FullListView container, so this
        // lookup depends on that widget's child order.
        TextView empty = (TextView) ((ViewGroup) messages.findViewById(R.id.refreshListView)).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无可读消息", empty.getText().toString());
    }

    /**
     * Returns the first showing AlertDialog whose message is the claim text, and skips every other
     * dialog; it returns null otherwise, so waitUntil keeps polling.
     */
    private static AlertDialog claimDialog() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "您有50金币的返利余额待领取。".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
