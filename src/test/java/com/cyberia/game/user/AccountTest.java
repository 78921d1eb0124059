/*
 * Covers logging in by user name or mobile, failed logins, registration by name or by mobile with
 * a code, binding or skipping the phone after registration, and resetting a forgotten password.
 * Each test opens a screen directly or with openStarted after the previous screen started it, then
 * types, clicks, and waits for a toast or for the screen to finish. Results are checked three
 * ways: what DataUtil and SPUtils stored, what the server returns through member or serverLogin,
 * and which screen the app started next.
 */
package com.cyberia.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.user.activity.ForgetPwdActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.ui.user.activity.RegisterActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.web.Page;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Issue 4 (a)-(c): log in, register, reset a forgotten password.
 */
public class AccountTest extends UserTest {

    /**
     * Success is judged only by the login screen finishing; callers then check the stored user id.
     */
    private static void logIn(LoginActivity login, String user, String pwd) throws Exception {
        type(login, R.id.login_user_edit, user, R.id.login_pwd_edit, pwd);
        click(login, R.id.login_btn);
        waitFinished(login);
    }

    @Test
    public void logsInWithUserNameFromMyTab() throws Exception {
        // Logged out, the account-safety entry of the fourth tab opens the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.four_radio_btn));
        // The tab's view is read as the first child of main_content.
        View tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        Ui.click(tab.findViewById(R.id.account_safe_parent));
        logIn(openStarted(LoginActivity.class), "player1", "123456");
        // User id "1" is the member player1 logs in as.
        assertEquals("1", DataUtil.getUserId(context()));
        // the next login screen offers the name
        assertEquals("player1", text(open(LoginActivity.class, null), R.id.login_user_edit));
    }

    @Test
    public void logsInWithMobile() throws Exception {
        logIn(open(LoginActivity.class, null), "13800000001", "123456");
        assertEquals("1", DataUtil.getUserId(context()));
        // A mobile login stores the mobile itself as the remembered user name.
        assertEquals("13800000001", SPUtils.getUserName(context()));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_user_edit, "player1");
        click(login, R.id.login_btn);
        // An empty password brings an immediate toast, while the server's errors (wrong password,
        // unknown user) arrive later and need waitToast.
        assertEquals("输入密码不能为空", toast());
        type(login, R.id.login_pwd_edit, "654321");
        click(login, R.id.login_btn);
        waitToast("密码错误");
        type(login, R.id.login_user_edit, "nobody");
        click(login, R.id.login_btn);
        waitToast("用户不存在");
        assertFalse(login.isFinishing());
        // After every failure here, no login info is stored.
        assertNull(storedLogin());
    }

    @Test
    public void registersByUserNameThenBindsPhone() throws Exception {
        click(open(LoginActivity.class, null), R.id.register_btn);
        RegisterActivity register = openStarted(RegisterActivity.class);
        // The confirm password differs in its last letter, so the first click must bring the
        // "passwords differ" toast. A non-mobile user name keeps the code row hidden.
        type(register, R.id.login_user_edit, "newplayer", R.id.login_pwd_edit, "abcdef", R.id.login_ensure_pwd_edit, "abcdeg");
        assertEquals(View.GONE, register.findViewById(R.id.code_linear).getVisibility());
        click(register, R.id.register_btn);
        assertEquals("新密码输入不一致", toast());
        type(register, R.id.login_ensure_pwd_edit, "abcdef");
        click(register, R.id.register_btn);
        waitFinished(register);
        String id = DataUtil.getUserId(context());
        assertEquals("newplayer", member(id, "member_name"));

        // Registering by name starts BindPhoneActivity with isSkip true.
        Intent bind = started(BindPhoneActivity.class);
        assertTrue(bind.getBooleanExtra("isSkip", false));
        BindPhoneActivity phone = open(BindPhoneActivity.class, bind);
        type(phone, R.id.login_phone_edit, "13900000002");
        type(phone, R.id.login_code_edit, sendCode(phone, R.id.send_code_text));
        click(phone, R.id.save_btn);
        waitFinished(phone);
        assertEquals("13900000002", member(id, "mobile"));
        // The bind updates both the server record and the member info cached on the device.
        assertEquals("13900000002", DataUtil.getMemberInfo(context()).getMobile());
        // a bind is no new log-in: the pay centre still shows the member's page
        WebView pay = open(PayWebActivity.class, new Intent().putExtra("viewType", 1)).findViewById(R.id.webview);
        String html = Page.fetch(shadowOf(pay).getLastLoadedUrl(), shadowOf(pay).getLastAdditionalHttpHeaders());
        assertTrue(html, html.contains("账号：newplayer"));
    }

    @Test
    public void bindPhoneCanBeSkippedToMain() {
        // isSkip true turns the title-bar right button into "跳过", which starts the main screen and
        // finishes the bind screen.
        BindPhoneActivity phone = open(BindPhoneActivity.class, new Intent().putExtra("isSkip", true));
        assertEquals("跳过", text(phone, R.id.title_bar_right_btn));
        click(phone, R.id.title_bar_right_btn);
        started(MainActivity.class);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void registersByMobileWithCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // A mobile-number user name shows the code row, unlike the name case.
        type(register, R.id.login_user_edit, "13900000003", R.id.login_pwd_edit, "abcdef", R.id.login_ensure_pwd_edit, "abcdef");
        assertEquals(View.VISIBLE, register.findViewById(R.id.code_linear).getVisibility());
        String code = sendCode(register, R.id.send_code_text);
        click(register, R.id.register_btn);
        assertEquals("输入验证码不能为空", toast());
        // A code with an extra leading x must be refused by the server, with nothing stored,
        // before the real code is typed.
        type(register, R.id.login_code_edit, "x" + code);
        click(register, R.id.register_btn);
        waitToast("验证码错误");
        assertNull(storedLogin());
        type(register, R.id.login_code_edit, code);
        click(register, R.id.register_btn);
        waitFinished(register);
        // Registering by mobile goes straight to the main screen, with no bind step.
        started(MainActivity.class);
        assertEquals("13900000003", member(DataUtil.getUserId(context()), "mobile"));
    }

    @Test
    public void resetsForgottenPasswordThenLogsInWithIt() throws Exception {
        click(open(LoginActivity.class, null), R.id.forget_pwd_btn);
        ForgetPwdActivity forget = openStarted(ForgetPwdActivity.class);
        // Sending a code with no mobile typed is refused at once.
        click(forget, R.id.send_code_text);
        assertEquals("输入手机号不能为空", toast());
        // This screen takes the mobile in login_user_edit and submits with register_btn.
        type(forget, R.id.login_user_edit, "13800000001", R.id.login_pwd_edit, "654321");
        type(forget, R.id.login_code_edit, sendCode(forget, R.id.send_code_text));
        click(forget, R.id.register_btn);
        waitFinished(forget);
        // The reset does not log the member in: the app starts the login screen, the new password
        // works there, and the server rejects the old one.
        assertNull(storedLogin());
        logIn(openStarted(LoginActivity.class), "player1", "654321");
        assertEquals("1", DataUtil.getUserId(context()));
        assertEquals("密码错误", serverLogin("player1", "", "123456"));
    }
}
