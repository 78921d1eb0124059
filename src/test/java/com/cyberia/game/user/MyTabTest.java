/*
 * Checks the fourth tab of MainActivity for a logged-in and a logged-out member, and checks the
 * member's own page. GATED and OPEN pair each entry's view id with the activity a click should
 * start. The tests walk both tables; when logged out, every GATED entry must start LoginActivity
 * instead. openTab builds the main screen, switches to the fourth tab and stores its root in tab,
 * which tabText and clickOpens read, so openTab must run first.
 */
package com.cyberia.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 4 (d): the "my" tab (MainActivity's fourth tab) and the member's own page.
 */
public class MyTabTest extends UserTest {

    /** Entries that need a login, with the screen each opens for a member. */
    private static final Object[][] GATED = {
            {R.id.my_msg_parent, MessageNewListActivity.class}, {R.id.account_parent, SelfPageActivity.class},
            {R.id.my_ptb_parent, PayWebActivity.class}, {R.id.my_jb_parent, TaskWebActivity.class},
            {R.id.task_center_parent, TaskWebActivity.class}, {R.id.vip_img, PayWebActivity.class},
            {R.id.my_gift_parent, MyGiftActivity.class}, {R.id.my_flsq_parent, FlsqAlreadyViewActivity.class},
            {R.id.hdmx_parent, CurrencyDetailActivity.class}, {R.id.account_safe_parent, AccountSafeActivity.class}};
    /** Entries open to everyone. */
    private static final Object[][] OPEN = {
            {R.id.setting_parent, SettingActivity.class}, {R.id.my_game_parent, DownManagerNewActivity.class},
            {R.id.my_service_parent, WebViewActivity.class}};

    /**
     * Root view of the tab content, set by openTab.
     */
    private View tab;

    private void openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.four_radio_btn));
        // The tab's view is taken as the first child of main_content after the switch.
        tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
    }

    private String tabText(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * The tables hold Object, so the class is cast unchecked. started consumes the next started
     * intent, so each click in the loops is checked against its own entry.
     */
    @SuppressWarnings("unchecked")
    private Intent clickOpens(int id, Object screen) {
        Ui.click(tab.findViewById(id));
        return started((Class<? extends Activity>) screen);
    }

    @Test
    public void showsMemberFromServerAndOpensEachEntry() throws Exception {
        login();
        // changed at the server after the login: the tab shows the fresh member info
        post("user/user/editMemberInfo", "{\"member_id\":\"1\",\"nick_name\":\"新昵称\"}");
        openTab();
        Ui.waitUntil("member info and unread count", new Ui.Check() {
            @Override
            public boolean ok() {
                // Both values must show before the test goes on; "3" is the unread count expected
                // for member 1.
                return tabText(R.id.nick_name_text).equals("新昵称") && tabText(R.id.message_unread_text).equals("3");
            }
        });
        assertEquals("用户名：player1", tabText(R.id.user_name_text));
        assertEquals("36", tabText(R.id.ptb_text));
        assertEquals("120", tabText(R.id.jb_text));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vip_icon).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.hg_icon).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_unread_text).getVisibility());

        for (Object[] entry : GATED) {
            Intent intent = clickOpens((Integer) entry[0], entry[1]);
            // The own-page entry carries userId "1", isSelf true and page "0", the same extras
            // ownPageShowsMemberAndOpensAccountSafety passes by hand.
            if (entry[0].equals(R.id.account_parent)) {
                assertEquals("1", intent.getStringExtra("userId"));
                assertTrue(intent.getBooleanExtra("isSelf", false));
                assertEquals("0", intent.getStringExtra("page"));
            } else if (entry[1] == PayWebActivity.class) {
                // Both pay entries start PayWebActivity: the vip image with viewType 4, the
                // balance entry with 1. The default 0 makes a missing extra fail.
                assertEquals(entry[0].equals(R.id.vip_img) ? 4 : 1, intent.getIntExtra("viewType", 0));
            }
        }
        for (Object[] entry : OPEN) {
            Intent intent = clickOpens((Integer) entry[0], entry[1]);
            if (entry[1] == WebViewActivity.class) {
                // The service entry opens WebViewActivity with type 3.
                assertEquals(3, intent.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void loggedOutShowsNoMemberAndSendsEntriesToLogin() throws Exception {
        openTab();
        // Logged out, the tab shows the "not logged in" placeholder and a zero balance, and hides
        // the user name and vip icon.
        assertEquals("未登录", tabText(R.id.nick_name_text));
        assertEquals("0.00", tabText(R.id.ptb_text));
        assertEquals(View.GONE, tab.findViewById(R.id.user_name_text).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.vip_icon).getVisibility());
        for (Object[] entry : GATED) {
            clickOpens((Integer) entry[0], LoginActivity.class);
        }
        for (Object[] entry : OPEN) {
            clickOpens((Integer) entry[0], entry[1]);
        }
        // QQ group: the key the server gave, for the QQ app only
        Ui.waitUntil("group key", new Ui.Check() {
            @Override
            public boolean ok() {
                // The click is retried on every poll until the "app not installed" toast appears,
                // since this entry depends on the group key loaded from the server.
                Ui.click(tab.findViewById(R.id.qq_qun_parent));
                return "本机未安装QQ应用".equals(toast());
            }
        });
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with that name in the shadow PackageManager makes the app treat
        // the messaging app as installed, so the next click starts an activity whose data ends
        // with the key.
        shadowOf(context().getPackageManager()).installPackage(qq);
        Ui.click(tab.findViewById(R.id.qq_qun_parent));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("kq9ZbXb0"));
    }

    @Test
    public void ownPageShowsMemberAndOpensAccountSafety() throws Exception {
        login();
        // Opened with the same extras the tab's account entry sends.
        SelfPageActivity self = open(SelfPageActivity.class, new Intent().putExtra("userId", "1")
                .putExtra("isSelf", true).putExtra("page", "0"));
        assertEquals("我的主页", text(self, R.id.title_text));
        assertEquals("玩家一号", text(self, R.id.nick_name));
        // The comment count arrives later than the title and nickname, so it is waited for.
        waitText(self, R.id.comment_num, "评论 1");
        click(self, R.id.edit_img);
        started(AccountSafeActivity.class);
    }
}
