/*
 * Tests for WebViewActivity's four pages, chosen by the "type" extra: 1 recharge transfer, 2
 * invite, 3 customer service, 4 activity. Each test reaches a page from MainActivity's menu, its
 * "my" tab or startAction, then checks the loaded URL, the token header and the fetched HTML. It
 * drives the page's bridge calls and checks the toasts, the started intents, what the WebView
 * loads next and the task rows stored on the server.
 */
package com.cyberia.game.web;

import static com.cyberia.game.web.Page.BASE;
import static com.cyberia.game.web.Page.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 13 (a): WebViewActivity's four pages (recharge transfer, invite friends, customer service,
 * activity page) with the member's values, and their "maiyou" bridge; issue 21: where their links load.
 */
public class WebViewTest extends AppTest {

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Taps a centre-menu entry of MainActivity. */
    private static void menu(MainActivity main, int entry) {
        // main_radio_btn opens the centre menu, and choosing an entry must hide the menu again.
        Ui.click(main.findViewById(R.id.main_radio_btn));
        Ui.click(main.findViewById(entry));
        assertEquals(View.GONE, main.findViewById(R.id.menu_parent).getVisibility());
    }

    @Test
    public void menuOpensRechargeTransferAndInviteWhoseBridgesAnswer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before login each entry starts LoginActivity instead of the page; after login() the same
        // entries open WebViewActivity.
        menu(main, R.id.czzy_parent);
        started(LoginActivity.class);
        menu(main, R.id.yqhy_parent);
        started(LoginActivity.class);
        login();

        menu(main, R.id.czzy_parent);
        Intent intent = started(WebViewActivity.class);
        assertEquals(1, intent.getIntExtra("type", 0));
        WebViewActivity transfer = open(intent);
        Page page = new Page(transfer);
        // This URL carries no query; the token is sent only as the header checked next.
        assertEquals(BASE + "h5/pages/recharge_transfer/index.html", page.url);
        assertEquals(DataUtil.getToken(context()), page.token());
        assertTrue(page.html, page.html.contains("账号：player1"));
        // opening the page is the "browseRechargeTransfer" task
        Ui.waitUntil("the task record", () -> server.rows("tasks").contains("\"name\":\"browseRechargeTransfer\""));
        page.run("alert", null);
        assertEquals("请联系客服办理充值转移", ShadowToast.getTextOfLatestToast());
        page.run("kefu", null);
        // kefu opens type 3, the customer service page.
        assertEquals(3, started(WebViewActivity.class).getIntExtra("type", 0));
        page.run("back", null);
        assertTrue(transfer.isFinishing());

        menu(main, R.id.yqhy_parent);
        intent = started(WebViewActivity.class);
        assertEquals(2, intent.getIntExtra("type", 0));
        page = new Page(open(intent));
        assertEquals(BASE + "h5/pages/invite_friends/index.html?invite=player1&agent=" + DeviceUtil.getChannel(context()), page.url);
        assertTrue(page.html, page.html.contains("邀请人：player1"));
        // invite: the share dialog, then the ShareSDK stand-in answers "cancelled": no success, no share task
        String[] share = page.run("invite", null);
        // Example: for ".../invite_friends/index.html?invite=player1&agent=X", the part before '?'
        // is ".../invite_friends/index.html", and the shared link must start with it.
        assertTrue(share[2].startsWith(page.url.substring(0, page.url.indexOf('?'))));
        Ui.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(dialog).getTitle().toString());
        // Choosing the first target ends in a cancellation, so no success toast appears and no
        // "share" row is stored.
        shadowOf(dialog).clickOnItem(0);
        Ui.idle();
        assertFalse(ShadowToast.showedToast("分享成功"));
        // openUrl hands the apk link out as an ACTION_VIEW intent instead of loading it in the
        // WebView.
        page.run("openUrl", null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(BASE + "files/app.apk", view.getDataString());
        assertFalse(server.rows("tasks").contains("\"name\":\"share\""));
    }

    @Test
    public void serviceAndActivityPagesLoadWithTheMembersValues() throws Exception {
        login();
        // customer service, from the "my" tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.four_radio_btn));
        Ui.click(((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(R.id.my_service_parent));
        WebViewActivity service = open(started(WebViewActivity.class));
        Page page = new Page(service);
        // The service page gets no username or token in its query; the token is sent as a header
        // only.
        assertEquals(BASE + "h5/pages/cs&faq/?center", page.url);
        assertEquals(DataUtil.getToken(context()), page.token());
        // back (title or key) asks the page to go back one step: the page defines maiyou.singleBack
        assertTrue(page.html, page.html.contains("maiyou.singleBack = function"));
        // The title's back button loads javascript:maiyou.singleBack() into the page and leaves
        // the screen open.
        Ui.click(service.findViewById(R.id.title_bar_back));
        assertEquals("javascript:maiyou.singleBack()", page.loaded());
        assertFalse(service.isFinishing());
        // skipQQ is run with the page call whose arguments include this number; since its app is
        // not installed, it shows only a toast.
        page.run("skipQQ", "800012345");
        Ui.idle();
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());

        // the activity page: its address comes from base/activity/getActivity, fetched at the app's start;
        // with the activity switch on, the sign icon's offer (event 8) shows the activity and its picture opens it
        Ui.waitUntil("the config and activity", () -> !DataUtil.getIsUrl(context()).isEmpty()
                && SPUtils.getSharedObjectData(context(), "sp_key_config_info") != null);
        ConfigInfo config = (ConfigInfo) SPUtils.getSharedObjectData(context(), "sp_key_config_info");
        // Setting is_activity to true and saving the config back is what makes the sign icon show
        // the offer dialog.
        config.setIs_activity(true);
        SPUtils.setSharedObjectData(context(), "sp_key_config_info", config);
        Ui.click(main.findViewById(R.id.first_radio_btn));
        Ui.click(((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(R.id.sign_image));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新人专享648元礼包", shadowOf(offer).getMessage().toString());
        // Clicking the dialog's view dismisses it and starts the type 4 page.
        Ui.click(shadowOf(offer).getView());
        assertFalse(offer.isShowing());
        Intent activity = started(WebViewActivity.class);
        assertEquals(4, activity.getIntExtra("type", 0));
        page = new Page(open(activity));
        // The activity page's address is the stored getIsUrl value with username and token
        // appended.
        assertEquals(BASE + "web/activity.html?username=player1&token=" + DataUtil.getToken(context()), page.url);
        assertTrue(page.html, page.html.contains("新人专享648元礼包") && page.html.contains("player1，快来领取吧"));
        page.run("alert", "领取成功");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownLinksLoadOnceWithTheLoginAndOtherSitesOpenInTheBrowser() throws Exception {
        login();
        WebViewActivity.startAction(Page.caller(), 2);
        Page page = new Page(open(started(WebViewActivity.class)));
        // the screen loads its server's link itself, so the WebView must not load it a second time
        assertTrue(page.tap(BASE + "h5/pages/cs&faq/?center"));
        assertEquals(BASE + "h5/pages/cs&faq/?center", page.loaded());
        assertEquals(page.token(), shadowOf(page.view).getLastAdditionalHttpHeaders().get("token"));
        // another site's page goes to the browser, not into the WebView that has the app's bridge
        assertTrue(page.tap("http://www.example.com/"));
        // The loaded URL is unchanged after the foreign tap; the link leaves as an ACTION_VIEW
        // intent instead.
        assertEquals(BASE + "h5/pages/cs&faq/?center", page.loaded());
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/", view.getDataString());
    }
}
