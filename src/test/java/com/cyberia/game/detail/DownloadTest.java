/*
 * Tests game downloads against the local server on port 8089. The singleton DownloadTaskManager is
 * the record of each task's state, finished size and file. Tests call server.holdDownloads before
 * a tap so that a task is still running when checked, and releaseDownloads before letting it
 * complete. Helpers open the detail through GameDetailTest.open, wait for 64 KB or for a
 * DownloadState, fetch the served file again to compare it byte for byte with the written one, and
 * build the manager screen from the Intent that the detail's manager icon started.
 */
package com.cyberia.game.detail;

import static com.cyberia.game.detail.GameDetailTest.open;
import static com.cyberia.game.detail.GameDetailTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.widget.FullListView;
import com.cyberia.stub.server.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 8: downloading a game from its detail, and the download manager.
 */
public class DownloadTest extends AppTest {

    /**
     * Returns the shared instance; a different one is created only after the static field is
     * cleared, as the restart test does.
     */
    static DownloadTaskManager manager() {
        return DownloadTaskManager.getInstance(context());
    }

    static File file(String gameId) {
        // A game with no task gives null here, and the next line then throws NullPointerException.
        DownloadTask task = manager().getDownloadTask(gameId);
        return new File(task.getFilePath() + task.getFileName());
    }

    /** Taps the download button and waits until the game's task has the first 64 KB. */
    static GameDetailActivity startHeld(String gameId) throws Exception {
        GameDetailActivity a = open(gameId).get();
        Ui.click(a.findViewById(R.id.down_btn));
        // The task exists only once the tap's work has created it, so null is checked before its
        // finished size is read.
        Ui.waitUntil("64 KB", () -> manager().getDownloadTask(gameId) != null
                && manager().getDownloadTask(gameId).getFinishedSize() >= 64 * 1024);
        // Runs pending main-thread work so that the views show the running state before the caller
        // asserts on them.
        Ui.idle();
        return a;
    }

    static void waitFor(String gameId, DownloadState state) throws Exception {
        Ui.waitUntil(gameId + " " + state, () -> manager().isGameIdDownloaded(gameId) == state);
    }

    static byte[] served(String gameId) throws Exception {
        // Reads the same file the download fetched, so the comparison covers the whole content and
        // not just its length.
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8089/files/" + gameId + ".apk").build())
                .execute().body().bytes();
    }

    static void assertInstallStarted(Activity a) {
        // An install is a VIEW intent carrying the APK MIME type, with no component, so its action
        // and type are checked instead of a class.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The download manager's rows, as its list draws them. */
    static View row(DownManagerNewActivity m, int position) {
        ListView list = ((FullListView) m.findViewById(R.id.full_list_view)).getPullListView().getRefreshableView();
        // The adapter includes the pull-to-refresh header, so positions are shifted by the header
        // count. Passing a null convertView draws a fresh row on each call, which reflects the
        // task's current state.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    static DownManagerNewActivity openManager(GameDetailActivity a) {
        Ui.click(a.findViewById(R.id.down_img));
        // Builds the manager from the start queued on the detail activity, so that start must not
        // have been consumed before.
        return Robolectric.buildActivity(DownManagerNewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void downloadShowsProgressPausesContinuesAndInstalls() throws Exception {
        server.holdDownloads();
        GameDetailActivity a = open("2").get();
        assertEquals("下载", text(a, R.id.down_text));
        Ui.click(a.findViewById(R.id.down_btn));
        Ui.waitUntil("progress", () -> manager().getDownloadTask("2").getFinishedSize() >= 64 * 1024);
        Ui.idle();
        assertEquals("暂停", text(a, R.id.down_text));
        Ui.click(a.findViewById(R.id.down_btn));
        assertEquals("继续", text(a, R.id.down_text));
        // With downloads held, the paused file holds exactly the first 64 KB that were written.
        assertEquals(64 * 1024, file("2").length());
        server.releaseDownloads();
        Ui.click(a.findViewById(R.id.down_btn));
        Ui.waitUntil("the finished download", () -> "安装".equals(text(a, R.id.down_text)));
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.down_progress)).getProgress());
        assertArrayEquals(served("2"), Files.readAllBytes(file("2").toPath()));
        // On a finished task, the same button starts the install.
        Ui.click(a.findViewById(R.id.down_btn));
        assertInstallStarted(a);
    }

    @Test
    public void homeTabDotShowsWhileATaskRuns() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home tab is child 0 of main_content, and the dot lives in that tab.
        View tab = ((ViewGroup) main.get().findViewById(R.id.main_content)).getChildAt(0);
        View dot = tab.findViewById(R.id.new_down_hint);
        assertEquals(View.GONE, dot.getVisibility());
        server.holdDownloads();
        // 下载 on the home list's row of game 2 lights the dot at once
        ListView hot = tab.findViewById(R.id.hotListView);
        Ui.waitUntil("the home list", () -> hot.getChildCount() > 1);
        // Child 1 of the home list is game 2's row, as the comment above says.
        Ui.click(hot.getChildAt(1).findViewById(R.id.down_btn));
        Ui.waitUntil("the dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals("2", manager().getDownloadingTask().get(0).getGameId());
        server.releaseDownloads();
        waitFor("2", DownloadState.FINISHED);
        // The dot is refreshed on resume; with no task running any more, it goes back to GONE.
        main.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void managerListsTasksByStateAndDeletesThem() throws Exception {
        GameDetailActivity a = open("2").get();
        Ui.click(a.findViewById(R.id.down_btn));
        waitFor("2", DownloadState.FINISHED);
        server.holdDownloads();
        // Game 2 is already finished, so the manager holds one finished task and one running task,
        // game 3.
        a = startHeld("3");
        DownManagerNewActivity m = openManager(a);
        // The finished task is row 0 and the running task is row 1.
        assertEquals("三国霸业", text(row(m, 0), R.id.game_name));
        assertEquals("已完成", text(row(m, 0), R.id.game_status));
        assertEquals("安装", text(row(m, 0), R.id.down_bar));
        assertEquals("魔域战歌", text(row(m, 1), R.id.game_name));
        assertEquals("下载中", text(row(m, 1), R.id.game_status));
        assertEquals("暂停", text(row(m, 1), R.id.down_bar));
        Ui.click(row(m, 1).findViewById(R.id.down_bar));
        assertEquals("已暂停", text(row(m, 1), R.id.game_status));
        assertEquals("继续", text(row(m, 1), R.id.down_bar));
        server.releaseDownloads();
        Ui.click(row(m, 1).findViewById(R.id.down_bar));
        waitFor("3", DownloadState.FINISHED);
        Ui.idle();
        // Tapping the finished row's button now starts the install from the manager activity
        // itself.
        assertInstallStarted(m);
        // Deleting asks first, then drops the task and its file.
        File apk = file("2");
        assertTrue(apk.exists());
        Ui.click(row(m, 0).findViewById(R.id.delete_img));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Deletion waits for confirmation, so the file must still exist until the positive button
        // is pressed.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertFalse(apk.exists());
        assertEquals(null, manager().getDownloadTask("2"));
        // With game 2 removed, game 3 moves up to row 0.
        assertEquals("魔域战歌", text(row(m, 0), R.id.game_name));
    }

    @Test
    public void pausedTaskIsKeptAcrossARestartAndContinues() throws Exception {
        server.holdDownloads();
        GameDetailActivity a = startHeld("2");
        Ui.click(a.findViewById(R.id.down_btn));
        server.releaseDownloads();
        // A new process: the manager reads its tasks back from the stored list.
        Field instance = DownloadTaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GameDetailActivity again = open("2").get();
        assertEquals("继续", text(again, R.id.down_text));
        // The progress comes from the stored finished size of the paused task, not from a new
        // request.
        assertEquals(21, ((ProgressBar) again.findViewById(R.id.down_progress)).getProgress());
        Ui.click(again.findViewById(R.id.down_btn));
        Ui.waitUntil("the finished download", () -> "安装".equals(text(again, R.id.down_text)));
        assertArrayEquals(served("2"), Files.readAllBytes(file("2").toPath()));
        // Cleared again, to show that the finished state is also read back from storage.
        instance.set(null, null);
        assertEquals("安装", text(open("2").get(), R.id.down_text));
        // Once the game is installed, the finished task opens it.
        PackageInfo installed = new PackageInfo();
        // Game 2's package name; once a package with that name is installed, the finished task's
        // label changes to open the game.
        installed.packageName = "com.example.sanguo";
        shadowOf(context().getPackageManager()).installPackage(installed);
        assertEquals("打开", text(open("2").get(), R.id.down_text));
    }

    @Test
    public void managerRowReusedForAFinishedTaskOffersItsButton() throws Exception {
        GameDetailActivity a = open("2").get();
        Ui.click(a.findViewById(R.id.down_btn));
        waitFor("2", DownloadState.FINISHED);
        // game 3's download fails before the server tells its size
        a = open("3").get();
        // The server is stopped before the tap, so game 3 fails before any size is known.
        server.stop();
        Ui.click(a.findViewById(R.id.down_btn));
        waitFor("3", DownloadState.FAILED);
        // A new server on the same port is assigned to the field, so later requests and teardown
        // use it.
        server = StandInServer.start(8089);
        DownManagerNewActivity m = openManager(a);
        View row = row(m, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.load_progress).getVisibility());
        ListView list = ((FullListView) m.findViewById(R.id.full_list_view)).getPullListView().getRefreshableView();
        // Rebinds row 1's view for position 0, the finished game 2, the way a scrolled list reuses
        // it. This checks that the failed task's progress view is hidden and the install button is
        // shown.
        list.getAdapter().getView(list.getHeaderViewsCount(), row, list);
        assertEquals("安装", text(row, R.id.down_bar));
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_bar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.load_progress).getVisibility());
    }

    @Test
    public void failedDownloadContinuesFromTheManager() throws Exception {
        server.holdDownloads();
        GameDetailActivity a = startHeld("2");
        // Stopping the server while the held download runs makes the task fail partway through.
        server.stop();
        waitFor("2", DownloadState.FAILED);
        server = StandInServer.start(8089);
        DownManagerNewActivity m = openManager(a);
        Ui.click(row(m, 0).findViewById(R.id.down_bar));
        waitFor("2", DownloadState.FINISHED);
        // Equal bytes show that continuing from the manager finished the file without losing or
        // repeating data.
        assertArrayEquals(served("2"), Files.readAllBytes(file("2").toPath()));
    }
}
