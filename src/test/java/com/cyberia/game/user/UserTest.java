/*
 * Base class for the account tests, gathering the steps they repeat: opening activities under
 * Robolectric, typing, clicking, reading texts and toasts, waiting on a condition, and calling the
 * server directly. The screen helpers follow the app's own navigation: a click makes the app start
 * an activity, started takes that intent from the shadow application and checks its target, and
 * open builds the real activity from it. The server helpers use post from AppTest to register, log
 * in and read member fields. This lets tests check stored data beyond what the screens show.
 */
package com.cyberia.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.util.DataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the account tests share: open a screen, fill it in, click, read what it shows.
 */
abstract class UserTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume. The intent may be null for a
     * screen that needs no extras.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Checks that the app last started cls and opens it with that intent. */
    static <T extends Activity> T openStarted(Class<T> cls) {
        return open(cls, started(cls));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls check starts one by one in
     * order, failing if nothing was started or the target is another class.
     */
    static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types into the edit boxes: id, text, id, text... */
    static void type(Activity a, Object... idText) {
        // Arguments come in pairs, an Integer id then a String, so type(a, id1, "x", id2, "y")
        // fills two fields. An odd count fails on the last id with an index error.
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    static void click(Activity a, int id) {
        Ui.click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Text of the latest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(final String text) throws Exception {
        Ui.waitUntil("toast " + text, new Ui.Check() {
            @Override
            public boolean ok() {
                // Calling equals on the expected text means a null toast simply fails the check.
                return text.equals(toast());
            }
        });
    }

    static void waitText(final Activity a, final int id, final String text) throws Exception {
        Ui.waitUntil(text, new Ui.Check() {
            @Override
            public boolean ok() {
                return text.equals(text(a, id));
            }
        });
    }

    static void waitFinished(final Activity a) throws Exception {
        Ui.waitUntil(a.getClass().getSimpleName() + " finished", new Ui.Check() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    /** Clicks send-code and returns the code the server answered, as the screen keeps it. */
    static String sendCode(final Activity a, int buttonId) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the screen must declare
        // verifyCode itself; setAccessible allows reading it even when it is private.
        final Field code = a.getClass().getDeclaredField("verifyCode");
        code.setAccessible(true);
        click(a, buttonId);
        Ui.waitUntil("verify code", new Ui.Check() {
            @Override
            public boolean ok() throws Exception {
                return !"".equals(code.get(a));
            }
        });
        // The button reading "59s" confirms the countdown began after the send.
        assertEquals("59s", text(a, buttonId));
        return (String) code.get(a);
    }

    static LoginInfo storedLogin() {
        // Null when no login is stored, which the tests assert after failed attempts.
        return (LoginInfo) SPUtils.getSharedObjectData(context(), "sp_key_login_info");
    }

    /** The server's message for a login (成功 when it lets the member in). */
    static String serverLogin(String username, String mobile, String pwd) throws IOException {
        // An empty string stands for the unused identifier; for example, serverLogin("player1",
        // "", "654321") logs in by name.
        return post("user/user/login", "{\"mobile\":\"" + mobile + "\",\"username\":\"" + username + "\",\"pwd\":\""
                + pwd + "\"}").get("msg").getAsString();
    }

    /** Logs out, registers a member at the server and stores the login, as the register screen does. */
    static String loginNew(String username) throws IOException {
        // clearData removes any earlier login before a member with an empty mobile and password
        // abcdef is registered. The reply's data is stored as LoginInfo under the key storedLogin
        // reads, and its user_id is returned.
        DataUtil.clearData(context());
        JsonObject data = post("user/user/register", "{\"mobile\":\"\",\"username\":\"" + username
                + "\",\"pwd\":\"abcdef\"}").getAsJsonObject("data");
        SPUtils.setSharedObjectData(context(), "sp_key_login_info", new Gson().fromJson(data, LoginInfo.class));
        return data.get("user_id").getAsString();
    }

    /**
     * Returns one field of member_info as a string; for example, member("1", "mobile") gives the
     * bound mobile.
     */
    static String member(String id, String field) throws IOException {
        return post("user/user/getMemberInfo", "{\"member_id\":\"" + id + "\"}").getAsJsonObject("data")
                .getAsJsonObject("member_info").get(field).getAsString();
    }
}
