/*
 * Exercises FeedbackActivity under Robolectric. It checks that trimmed content, contact and picked
 * screenshots reach the server's feedbacks table, and that blank content is refused with no dialog
 * and no request. With the server down, the screen must stay open and show no success toast. A
 * camera photo must still go to cropping after the activity is recreated. openFromGameDetail
 * starts game 1's detail through startAction, builds it from the queued intent, waits for it to
 * show and taps feedback, checking the game id before building the feedback screen.
 */
package com.cyberia.game.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.stub.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 12 (c): feedback from the game detail's feedback button, with screenshots; an empty
 * content is refused.
 */
public class FeedbackTest extends AppTest {

    /** The game detail of game 1 → its feedback button. */
    private FeedbackActivity openFromGameDetail() throws Exception {
        // startAction only queues an intent on the application, and the detail activity is then
        // built from that intent.
        GameDetailActivity.startAction(context(), "1", "");
        final GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                MessagesTest.started(GameDetailActivity.class)).setup().get();
        // The feedback entry is tapped only after full_parent_view turns visible.
        Ui.waitUntil("the game detail", () -> detail.findViewById(R.id.full_parent_view).getVisibility() == View.VISIBLE);
        Ui.click(detail.findViewById(R.id.ll_fankui));
        Intent intent = MessagesTest.started(FeedbackActivity.class);
        assertEquals("1", intent.getStringExtra("gameid"));
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // The latest dialog the shadow recorded, or null if none was shown since the last reset.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void submitsContentContactAndScreenshots() throws Exception {
        login();
        final FeedbackActivity feedback = openFromGameDetail();
        // The hint carries game 1's name, showing that the id reached the screen.
        assertTrue(((EditText) feedback.findViewById(R.id.comment_edit)).getHint().toString().contains("剑影仙踪"));
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("  登录后闪退  ");
        ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13800000000");

        Ui.click(feedback.findViewById(R.id.photo_add_icon));
        // Item 0 opens the picker; its intent is captured so a result can be delivered to it.
        shadowOf(dialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two files go in the cache dir. Their bytes begin like a PNG signature and end with
            // the index, so the two files differ.
            File file = new File(feedback.getCacheDir(), "fb" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            paths.add(file.getPath());
        }
        // The paths arrive under select_result. Afterwards the grid shows them and the add-picture
        // area hides.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.noScrollgridview).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.select_pic_parent).getVisibility());

        Ui.click(feedback.findViewById(R.id.bt_tijiao));
        assertEquals("确认提交问题反馈吗？", shadowOf(dialog()).getMessage().toString());
        Ui.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The activity finishes only after a successful submit, so isFinishing marks the request
        // done.
        Ui.waitUntil("the submit", feedback::isFinishing);
        JsonObject stored = new Gson().fromJson(server.rows("feedbacks"), JsonArray.class).get(0).getAsJsonObject();
        assertEquals("1", stored.get("member_id").getAsString());
        // Content is stored trimmed of its spaces, and title holds "1", the game id passed in.
        assertEquals("登录后闪退", stored.get("content").getAsString());
        assertEquals("13800000000", stored.get("contact").getAsString());
        assertEquals("1", stored.get("title").getAsString());
        assertEquals(2, stored.getAsJsonArray("pic_screenshots").size());
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        login();
        FeedbackActivity feedback = openFromGameDetail();
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("   ");
        ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13800000000");
        // Reset first, so a null latest dialog proves the confirmation never opened.
        ShadowAlertDialog.reset();
        Ui.click(feedback.findViewById(R.id.bt_tijiao));
        assertEquals("反馈内容不得为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.hits("/base/feedback"));
    }

    @Test
    public void aFailedSubmitIsNotToldAsSuccess() throws Exception {
        login();
        FeedbackActivity feedback = openFromGameDetail();
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("登录后闪退");
        // With the server stopped, the confirmed submit has to fail.
        server.stop();
        Ui.click(feedback.findViewById(R.id.bt_tijiao));
        Ui.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.waitUntil("the failure", () -> ShadowToast.showedToast("网络连接失败，请稍后重试"));
        assertFalse(ShadowToast.showedToast("意见反馈提交成功"));
        assertFalse(feedback.isFinishing());
        // Restarted on the same port that the other tests use.
        server = StandInServer.start(8089);
    }

    @Test
    public void cameraPhotoGoesToCroppingAfterTheScreenIsRecreated() throws Exception {
        // Camera permission is granted up front so that item 1 launches the camera directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(context(), FeedbackActivity.class).putExtra("gameid", "1")).setup();
        Ui.click(controller.get().findViewById(R.id.photo_add_icon));
        shadowOf(dialog()).clickOnItem(1);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The file path the camera was asked to write to.
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // the system drops the screen while the camera app is open
        FeedbackActivity feedback = controller.recreate().get();
        // The result reaches the new instance with no data, so the photo path has to survive the
        // recreation for cropping to get it.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(photo, clip.getData().getPath());
    }
}
