package com.cyberia.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * Test helpers: clicks through the app's listeners and waits for work posted from the io thread.
 */
public final class Ui {

    /**
     * Clicks the view, then runs what the click posted (ButterKnife re-enables clicks with a post).
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; requests answer on the io thread and post
     * their results to the main looper.
     */
    public static void waitUntil(String what, Check check) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (check.ok()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    private Ui() {
    }
}
