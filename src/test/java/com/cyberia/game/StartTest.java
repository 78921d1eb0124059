/*
 * Checks the launch path with no server running: the splash counts down and hands over to
 * MainActivity, its skip control hands over at once, failed network requests do not hold the
 * handover back, and MainActivity's bottom bar and centre menu change what is shown. Each test
 * builds its activities with Robolectric and moves time with the main looper's shadow. Real sleeps
 * are used only where background threads have to finish first.
 */
package com.cyberia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 2: the start from SplashActivity to MainActivity, with no server running.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCountsDownThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_text);
        // Checks the label at 3, 2, 1 and 0 seconds, advancing one second of looper time after
        // each check. The fourth advance runs out the countdown, so the next activity has started
        // by the time of the check after the loop.
        for (int s = 3; s >= 0; s--) {
            assertEquals("跳过" + s + "s", skip.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Beyond starting MainActivity, the splash has to be finishing.
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent the splash sent, so any extras it carries
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_group).getVisibility());
    }

    @Test
    public void skipOpensMainAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The started intent is read without moving the clock, so the countdown cannot be what
        // opened MainActivity.
        Ui.click(splash.findViewById(R.id.skip_text));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestsDoNotStopTheCountdown() throws Exception {
        // No server listens: the splash ad, material and trade requests fail on the io thread.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A real sleep lets the requests fail on their own threads before looper time passes the
        // countdown.
        Thread.sleep(1500);
        // Five seconds is more than the four one-second steps the first test needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tab is recognised by a view id that only its own layout contains: game_type_text,
        // then setting_parent, then trade_wymh_parent.
        assertNotNull(shownTab(main).findViewById(R.id.game_type_text));
        Ui.click(main.findViewById(R.id.four_radio_btn));
        assertNotNull(shownTab(main).findViewById(R.id.setting_parent));
        assertTrue(main.findViewById(R.id.four_radio_btn).isSelected());
        Ui.click(main.findViewById(R.id.three_radio_btn));
        assertNotNull(shownTab(main).findViewById(R.id.trade_wymh_parent));
        // After two switches main_content still holds a single child, so each tab's window takes
        // the place of the last one.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_content)).getChildCount());
    }

    /**
     * The window of the tab activity that MainActivity shows.
     */
    static View shownTab(MainActivity main) {
        // Takes the first child, which is the shown tab only as long as main_content holds one
        // child.
        return ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
    }

    @Test
    public void centreButtonOpensMenuAndCloseHidesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = main.findViewById(R.id.menu_parent);
        // The menu starts hidden. main_radio_btn shows it and close_parent hides it again.
        assertEquals(View.GONE, menu.getVisibility());
        Ui.click(main.findViewById(R.id.main_radio_btn));
        assertEquals(View.VISIBLE, menu.getVisibility());
        Ui.click(main.findViewById(R.id.close_parent));
        assertEquals(View.GONE, menu.getVisibility());
    }
}
