/*
 * Exercises the settings screen: the cache size shown and cleared, the new-version mark and
 * download, and logging out. The cache test first writes a 2048-byte file into the cache
 * directory. The version test sets the installed versionCode through the shadow PackageManager,
 * first below the server's version and then equal to it. The logout test seeds two preference keys
 * and checks they survive.
 */
package com.cyberia.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 4 (f): settings — cache size and clearing, the new-version check, log out.
 */
public class SettingTest extends UserTest {

    @Test
    public void showsCacheSizeAndClearsIt() throws Exception {
        // 2048 bytes show as "2.00KB" (2048 / 1024 = 2, with two decimals), assuming the cache
        // directory holds nothing else. After clearing, it shows "0B" and the directory is empty.
        try (FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals("2.00KB", text(setting, R.id.cache_text));
        click(setting, R.id.clear_cache_parent);
        assertEquals("0B", text(setting, R.id.cache_text));
        assertEquals(0, context().getCacheDir().list().length);
    }

    @Test
    public void newerVersionAtServerIsMarkedAndDownloaded() throws Exception {
        // the installed app is older than the server's version 1
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 0;
        // A controller is used rather than open(), so the same instance can be restarted later in
        // the test.
        final ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        final View dot = controller.get().findViewById(R.id.new_version_icon);
        Ui.waitUntil("new version mark", new Ui.Check() {
            @Override
            public boolean ok() {
                // isShown is true only when the view and all its ancestors are visible.
                return dot.isShown();
            }
        });
        click(controller.get(), R.id.update_app_parent);
        Ui.waitUntil("install of the downloaded package", new Ui.Check() {
            @Override
            public boolean ok() {
                // peek leaves the intent queued for getNextStartedActivity below. An ACTION_VIEW
                // start marks the install of the downloaded file.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        File apk = new File(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath());
        // The downloaded file must be exactly 300 * 1024 = 307200 bytes.
        assertEquals(300 * 1024, apk.length());

        // up to date: the mark goes when the screen starts again, and there is nothing to download
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 1;
        // The restart makes the same screen check the version again, so the mark on the kept dot
        // view can disappear.
        controller.pause().stop().restart().resume();
        Ui.waitUntil("no new version mark", new Ui.Check() {
            @Override
            public boolean ok() {
                return !dot.isShown();
            }
        });
        click(controller.get(), R.id.update_app_parent);
        // With no newer version, the click shows the toast at once and starts no download.
        assertEquals("暂无新版本", toast());
    }

    @Test
    public void logOutClearsLoginButKeepsListedSettings() throws Exception {
        login();
        // Both keys are set before logout, and both must still be true afterwards, while the login
        // and member info are removed.
        SPUtils.setSharedBooleanData(context(), "sp_key_first_open", true);
        SPUtils.setSharedBooleanData(context(), "sp_key_channel", true);
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.ll_feedback);
        started(FeedbackActivity.class);
        // The logout button is shown only while logged in; after logout the same screen hides it.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.login_out_btn).getVisibility());
        click(setting, R.id.login_out_btn);
        assertTrue(setting.isFinishing());
        assertFalse(DataUtil.isLogin(context()));
        assertNull(SPUtils.getSharedObjectData(context(), "sp_key_member_info"));
        assertTrue(SPUtils.getSharedBooleanData(context(), "sp_key_first_open"));
        // The default false makes true prove the value really survived.
        assertTrue(SPUtils.getSharedBooleanData(context(), "sp_key_channel", false));

        setting = open(SettingActivity.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.login_out_btn).getVisibility());
        click(setting, R.id.ll_feedback);
        // After logout, feedback needs a login and leads to the login screen.
        started(LoginActivity.class);
    }
}
