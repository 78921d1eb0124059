/*
 * Plays out the app's launch under Robolectric with native graphics, against a StandInServer on
 * port 8089. It lets the splash screen's timers and requests run, then prints which activity is
 * showing and its visible texts, and saves a PNG drawing of its window. start owns the server's
 * lifetime. run drives the main looper and follows at most one started activity. collectTexts
 * walks the view tree depth first and skips hidden branches.
 */
package com.cyberia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.SplashActivity;
import com.cyberia.stub.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server on the port of the app's setting, GameApplication,
 * then SplashActivity; the countdown runs out and the
 * screen then showing is printed (class and visible texts) and drawn to target/start.png.
 * Not part of the test run (surefire excludes it); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port has to match the one AppTest posts to. The finally stops the server even when
        // run throws, so the next run can bind the port again.
        StandInServer server = StandInServer.start(8089);
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Fifty rounds, each a real 100 ms sleep plus 100 ms of looper time, move the looper clock
        // about 5 seconds. The real sleeps give request threads time to post their answers back.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Only the first activity the splash started is followed. When there is none yet, the
        // splash itself is printed and drawn.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            // idle runs only tasks that are already due and does not move the clock. The real
            // sleeps leave time for background answers to reach the next screen.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts: " + texts);
        // Math.max keeps both sides at least 1, because Bitmap.createBitmap rejects a width or
        // height of zero, which a window that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // Creates target when it is missing, so the stream can open the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and each other text is written in brackets followed by a space,
        // for example "[跳过3s] ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
