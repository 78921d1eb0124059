/*
 * Tests for the pay centre (PayWebActivity) and for the payment calls of the H5 game screen. Each
 * test logs in, starts the screen from MainActivity's "my" tab or through startAction, and wraps
 * it in a Page to read the loaded URL, the headers and the fetched HTML. It then taps links or
 * invokes bridge methods, and checks which activity was started, which toast showed or what the
 * WebView loaded next. Started intents come from the application shadow's queue, so each
 * started(...) or startedView() consumes exactly one intent, in the order the screens launched
 * them.
 */
package com.cyberia.game.web;

import static com.cyberia.game.web.Page.BASE;
import static com.cyberia.game.web.Page.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.ReBindPhoneActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 13 (b) the pay centre and its payments, (c) its "designationUI" calls, and that no payment
 * stand-in path reports success.
 */
public class PayWebTest extends AppTest {

    /**
     * setup() runs create, start and resume, so by the time Page reads the WebView, the screen has
     * already told it which URL to load.
     */
    private static PayWebActivity open(Intent intent) {
        return Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
    }

    /** MainActivity showing its "my" tab; a click on the entry starts the pay centre. */
    private static Intent fromMyTab(MainActivity main, int entry) {
        // Selecting the fourth radio button puts the "my" tab's fragment in as main_content's
        // first child. The entry is looked up inside that child, so this click has to come first.
        Ui.click(main.findViewById(R.id.four_radio_btn));
        Ui.click(((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(entry));
        // started asserts the class and consumes the intent, so the caller receives exactly the
        // intent this entry produced.
        return started(PayWebActivity.class);
    }

    /**
     * Registers the package with Robolectric's package manager so the screen's installed-app check
     * finds it; it stays installed for the rest of the test.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Takes the next started intent and requires it to be ACTION_VIEW, meaning the link was handed
     * out of the app rather than opened in a screen of its own.
     */
    private static Intent startedView() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void payCentreLoadsWithTheTokenAndHandsPayLinksOn() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayWebActivity pay = open(fromMyTab(main, R.id.my_ptb_parent));
        Page page = new Page(pay);
        String token = DataUtil.getToken(context());
        // The URL carries username and token as query parameters, and the token also travels as
        // the "token" header checked next.
        assertEquals(BASE + "pay/home/recharge?username=player1&token=" + token, page.url);
        assertEquals(token, page.token());
        assertTrue(page.html, page.html.contains("<title>充值中心</title>") && page.html.contains("平台币：36"));
        // an alipay link goes to the alipay app (here: the intent is handed on) and the pay centre closes
        String alipay = page.link("alipay.com");
        // tap returns the WebViewClient's shouldOverrideUrlLoading answer: true means the screen
        // dealt with the link instead of letting the WebView load it.
        assertTrue(page.tap(alipay));
        assertEquals(alipay, startedView().getDataString());
        assertTrue(pay.isFinishing());
        // a wechat link without WeChat: told to install it; with WeChat it is handed on
        pay = open(fromMyTab(main, R.id.my_ptb_parent));
        page = new Page(pay);
        assertTrue(page.tap(page.link("weixin://wap/pay?")));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // Once the package is installed, the same kind of link produces a VIEW intent instead of
        // the toast.
        install("com.tencent.mm");
        page = new Page(open(fromMyTab(main, R.id.my_ptb_parent)));
        String wechat = page.link("weixin://wap/pay?");
        page.tap(wechat);
        assertEquals(wechat, startedView().getDataString());
        // the alipay app through the bridge: the stand-in answers "cancelled" and the page is closed
        install("com.eg.android.AlipayGphone");
        pay = open(fromMyTab(main, R.id.my_ptb_parent));
        page = new Page(pay);
        // run finds the page's first maiyou.alipayapp(...) call and invokes the bridge with its
        // quoted arguments. The answer arrives asynchronously, so the test waits for the failure
        // toast before checking that the screen closes.
        page.run("alipayapp", null);
        Ui.waitUntil("the pay result", () -> ShadowToast.showedToast("支付失败"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void designationCallsSwitchMainTabsOrOpenScreens() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent vip = fromMyTab(main, R.id.vip_img);
        // viewType 4 is the extra that the vip_img entry puts on the intent; this page is the
        // member centre.
        assertEquals(4, vip.getIntExtra("viewType", 0));
        Page page = new Page(open(vip));
        assertTrue(page.html, page.html.contains("<title>会员中心</title>") && page.html.contains("VIP2"));
        // each task link calls task(name, ui), which hands ui to skipNativeView('designationUI', ui)
        assertTrue(page.html, page.html.contains("maiyou.skipNativeView('designationUI', ui)"));
        // tabs holds the first to fourth bottom radio buttons. Each expected row maps a ui value
        // either to the tab that must become selected or to the activity that must be started.
        View[] tabs = {main.findViewById(R.id.first_radio_btn), main.findViewById(R.id.second_radio_btn),
                main.findViewById(R.id.three_radio_btn), main.findViewById(R.id.four_radio_btn)};
        Object[][] expected = {{"openService", tabs[1]}, {"trade", tabs[2]}, {"discount", tabs[2]}, {"h5", tabs[2]},
                {"game", GameCenterActivity.class}, {"ranking", HomeRankActivity.class}, {"new", HomeRankActivity.class}};
        int tasks = 0;
        // calls yields the quoted arguments of each task('name','ui') link, so task[1] is the ui
        // value; links with an empty ui are neither exercised nor counted.
        for (String[] task : page.calls("javascript:task")) {
            if (task[1].isEmpty()) {
                continue;
            }
            tasks++;
            // Selecting the first tab before every call means a later isSelected check proves that
            // this call switched the tab, not an earlier one.
            Ui.click(tabs[0]);
            page.call("skipNativeView", "designationUI", task[1]);
            // Tab switches and activity starts are posted, so the looper must go idle before
            // either is checked.
            Ui.idle();
            for (Object[] e : expected) {
                if (e[0].equals(task[1]) && e[1] instanceof View) {
                    assertTrue(task[1], ((View) e[1]).isSelected());
                } else if (e[0].equals(task[1])) {
                    Intent intent = started((Class<?>) e[1]);
                    // Both "ranking" and "new" start HomeRankActivity. Only the isRank extra tells
                    // them apart: true for ranking, false for new.
                    if (e[1] == HomeRankActivity.class) {
                        assertEquals(task[1].equals("ranking"), intent.getBooleanExtra("isRank", false));
                    }
                }
            }
        }
        // The count must equal the seven expected rows. A page link with a ui value outside the
        // table, or a duplicate, raises the count and fails the test.
        assertEquals(expected.length, tasks);
        // "menuCenter" posts 4: the "my" tab
        Ui.click(tabs[0]);
        page.run("skipNativeView", "menuCenter");
        Ui.idle();
        assertTrue(tabs[3].isSelected());

        // the other screens it names; a member with a phone rebinds it
        page.run("skipAPPView", null);
        started(ReBindPhoneActivity.class);
        page.run("skipNativeView", "share");
        // Type 2 of WebViewActivity is the invite page, the same value WebViewTest checks for the
        // invite menu entry.
        assertEquals(2, started(WebViewActivity.class).getIntExtra("type", 0));
        page.run("skipNativeView", "avatar");
        started(AccountSafeActivity.class);
    }

    @Test
    public void pageOpensOnlyThePhoneBinding() throws Exception {
        login();
        PayWebActivity.startAction(Page.caller(), 4);
        Page page = new Page(open(started(PayWebActivity.class)));
        // The bridge is handed another activity's class name, and nothing is started: the only
        // screens this call opens are the phone-binding ones.
        page.call("skipAPPView", GoldCoinsListActivity.class.getName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a member without a phone binds one
        MemberInfo member = DataUtil.getMemberInfo(context());
        // Blanking the stored mobile and saving the member back under its key makes the next
        // skipAPPView choose BindPhoneActivity over ReBindPhoneActivity.
        member.setMobile("");
        SPUtils.setSharedObjectData(context(), "sp_key_member_info", member);
        page.run("skipAPPView", null);
        started(BindPhoneActivity.class);
    }

    @Test
    public void noPaymentStandInPathReportsSuccess() throws Exception {
        login();
        install("com.eg.android.AlipayGphone");
        // buying a trade: the alipay app stand-in answers "cancelled"
        PayWebActivity.startAction(Page.caller(), 3, "1");
        Page page = new Page(open(started(PayWebActivity.class)));
        assertTrue(page.url.startsWith(BASE + "pay/home/trade?id=1&username=player1&token="));
        assertTrue(page.html, page.html.contains("VIP8满级仙尊号　120元"));
        page.run("alipayapp", null);
        Ui.waitUntil("the alipay answer", () -> ShadowToast.showedToast("支付失败"));
        // the wechat mini program stand-in answers "cancelled"
        page.run("miniProgramPay", null);
        Ui.idle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // in an H5 game the page is told "not paid"
        H5GameWebActivity.startAction(Page.caller(), BASE + "h5/9.html", "9", 0);
        Page game = new Page(Robolectric.buildActivity(H5GameWebActivity.class, started(H5GameWebActivity.class)).setup().get());
        game.run("alipayapp", null);
        // In the game screen the payment outcome goes back into the page as a javascript: URL.
        // getResult(0) is the value the page receives, and no success toast may appear.
        Ui.waitUntil("the page told", () -> game.loaded().startsWith("javascript:"));
        assertEquals("javascript:window.MAIYOU_PAY.getResult(0)", game.loaded());
        assertFalse(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void tokenGoesOnlyToTheOwnServerAndAStaleOneLogsOut() throws Exception {
        login();
        PayWebActivity.startAction(Page.caller(), 4);
        Page page = new Page(open(started(PayWebActivity.class)));
        page.tap(page.link("pay/home/recharge"));
        // A link to the app's own server is loaded with the page's token header. The example.com
        // host below is loaded without one.
        assertEquals(page.token(), shadowOf(page.view).getLastAdditionalHttpHeaders().get("token"));
        page.tap("http://www.example.com/");
        assertEquals("http://www.example.com/", page.loaded());
        assertNull(shadowOf(page.view).getLastAdditionalHttpHeaders().get("token"));

        // a login that the server no longer knows (logged in again elsewhere): the page asks the app to log out
        login();
        String html = Page.fetch(page.url, page.headers);
        assertTrue(html.contains("登录已失效") && html.contains("maiyou.logout()"));
        // Calling the bridge's logout clears the stored login and starts LoginActivity.
        page.call("logout");
        assertFalse(DataUtil.isLogin(context()));
        started(LoginActivity.class);
    }
}
