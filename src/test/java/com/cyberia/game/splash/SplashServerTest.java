/*
 * Robolectric tests of the splash screen's work that needs the test server. startSplash builds the
 * splash and waits until the ad image URL is stored in shared preferences, the sign that the ad
 * answer was handled. Taps and the countdown then start activities, which started() reads back one
 * at a time from the shadow's queue. Other tests check ad routing, the material download, the
 * trade preload, the skip button and starts with missing or unusable external storage.
 */
package com.cyberia.game.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.SplashActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Issue 3: the splash jobs that need the server.
 */
public class SplashServerTest extends AppTest {

    private SplashActivity startSplash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitUntil("the splash ad", new Ui.Check() {
            public boolean ok() {
                // The stored splash image key goes from empty to the ad's URL once the ad request
                // has answered.
                return !SPUtils.getSharedStringData(splash, "sp_key_splash_img").isEmpty();
            }
        });
        return splash;
    }

    private static String started(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // An explicit intent names its class. An implicit one such as a browser view has no
        // component, so its action is returned instead, which lets outer_web be checked as
        // ACTION_VIEW.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void splashAdIsCachedAndItsTapOpensTheGame() throws Exception {
        SplashActivity splash = startSplash();
        // The stored URL is the local server's address joined with the ad's image path.
        assertEquals("http://127.0.0.1:8089/img/splash.png", SPUtils.getSharedStringData(splash, "sp_key_splash_img"));
        Ui.click(splash.findViewById(R.id.ad_img));
        // Started activities come back last first: the detail opens over MainActivity.
        assertEquals(GameDetailActivity.class.getName(), started(splash));
        assertEquals(MainActivity.class.getName(), started(splash));
        // The ad tap also finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTapRoutesByLinkRoute() throws Exception {
        // Each case gives link_route, link_value, the first expected start and an optional second
        // one. news_info opens the detail over MainActivity, so it expects two starts, while a
        // route of "0" only reaches MainActivity.
        String[][] cases = {
                {"inner_web", "http://127.0.0.1:8089/web/welfare.html", AdWebViewActivity.class.getName(), null},
                {"outer_web", "http://127.0.0.1:8089/web/welfare.html", Intent.ACTION_VIEW, null},
                {"news_info", "1", NewsDetailActivity.class.getName(), MainActivity.class.getName()},
                {"0", "0", MainActivity.class.getName(), null}};
        for (String[] c : cases) {
            SplashActivity splash = startSplash();
            // Feeds an ad with this case's route straight into the success callback, replacing
            // what the server sent, so the tap below follows the case.
            splash.getSplashADSuccess(new Gson().fromJson("{\"image\":{\"source\":\"/img/splash.png\"},\"link_route\":\""
                    + c[0] + "\",\"link_value\":\"" + c[1] + "\"}", IndexBannerInfo.class));
            Ui.click(splash.findViewById(R.id.ad_img));
            // The route is the assertion message, so a failure names the case.
            assertEquals(c[0], c[2], started(splash));
            if (c[3] != null) {
                assertEquals(c[0], c[3], started(splash));
            }
        }
    }

    @Test
    public void newerMaterialIsDownloadedAndUnzipped() throws Exception {
        // the app's start fetches the config (and the activity info) without a log-in
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the fetched config has set the new-UI flag and a non-empty URL; the splash
        // below relies on them for the material download.
        Ui.waitUntil("the config", new Ui.Check() {
            public boolean ok() {
                return DataUtil.getIsNewUI(context()) && !DataUtil.getIsUrl(context()).isEmpty();
            }
        });
        Robolectric.buildActivity(SplashActivity.class).setup();
        final File image = new File(Configuration.getHomeImageDirectoryPath1() + "images/home_top_bg.png");
        Ui.waitUntil("the unzipped material", new Ui.Check() {
            public boolean ok() {
                // File.length() is 0 while the image does not exist, so this holds only once the
                // archive has been unzipped.
                return image.length() > 0;
            }
        });
        // After the download the stored flag and code hold these values.
        assertEquals("0", SPUtils.getSharedStringData(context(), "SP_KEY_IS_newOrold"));
        assertEquals("2", DataUtil.getCode(context()));
    }

    @Test
    public void tradeListIsPreloaded() throws Exception {
        // Clears the static so only this splash's preload can satisfy the wait below.
        GameApplication.homeTradeInfo = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.waitUntil("the preloaded trades", new Ui.Check() {
            public boolean ok() {
                return GameApplication.homeTradeInfo != null;
            }
        });
        // A non-empty list makes sure the loop below checks at least one trade.
        assertTrue(GameApplication.homeTradeInfo.getAccount_list().size() > 0);
        for (TradeInfo.AccountListBean trade : GameApplication.homeTradeInfo.getAccount_list()) {
            // Every preloaded trade has trade type 3.
            assertEquals(3, trade.getTrade_type());
        }
    }

    @Test
    public void skipOpensTheMainScreenOnce() throws Exception {
        SplashActivity splash = startSplash();
        Ui.click(splash.findViewById(R.id.skip_text));
        // The skip tap starts MainActivity at once.
        assertEquals(MainActivity.class.getName(), started(splash));
        // the rest of the countdown's time passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No second start: the countdown's end does not open the main screen again after a skip.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutACardTheAppsFilesStayPrivate() throws Exception {
        // No card is present, so the splash works only with internal files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File files = context().getFilesDir();
        // The files folder is set to owner-only access before the start.
        Files.setPosixFilePermissions(files.toPath(), PosixFilePermissions.fromString("rwx------"));
        // Gives the StatFs shadow a block count of 1000 with 500 free and 500 available, so
        // free-space checks on this path have numbers to read.
        ShadowStatFs.registerStats(files, 1000, 500, 500);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The start left the folder's owner-only permissions unchanged.
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(files.toPath())));
    }

    @Test
    public void aCardFolderThatCannotBeMadeDoesNotStopTheStart() throws Exception {
        // a plain file where the card's folder would be
        File notAFolder = new File(context().getCacheDir(), "card");
        // createNewFile returns true only when it created the file, so the path is a fresh plain
        // file.
        assertTrue(notAFolder.createNewFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card's folder would sit beneath a plain file, so creating it fails.
        ShadowEnvironment.setExternalStorageDirectory(new File(notAFolder, "sdcard").toPath());
        ShadowStatFs.registerStats(notAFolder, 1000, 500, 500);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The countdown label shows its first value, so the start got past the failed folder.
        assertEquals("跳过3s", ((TextView) splash.findViewById(R.id.skip_text)).getText().toString());
    }
}
