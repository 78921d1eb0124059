package com.cyberia.game.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the comment, question and gift tests share: the game detail they start from, the screen an
 * action started, texts, list rows, dialogs and toasts.
 */
abstract class ScreenTest extends AppTest {

    /** The game detail of this game, with its detail and first comment page loaded. */
    static GameDetailActivity openDetail(String gameId) throws Exception {
        Intent intent = new Intent(context(), GameDetailActivity.class).putExtra("gameId", gameId).putExtra("gameName", "剑影仙踪");
        final GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        Ui.waitUntil("the detail and its comments", new Ui.Check() {
            public boolean ok() {
                AdapterView<?> comments = detail.findViewById(R.id.comment_list_content_parent);
                return detail.findViewById(R.id.full_parent_view).getVisibility() == View.VISIBLE
                        && comments.getAdapter() != null && comments.getAdapter().getCount() > 0;
            }
        });
        return detail;
    }

    /** The screen last started, taken off the queue, after checking its class. */
    static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list's own adapter, without the pull-to-refresh header. */
    static Adapter adapter(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The text a row of the list shows in the view with this id. */
    static String rowText(AdapterView<?> list, int row, int id) {
        return text(adapter(list).getView(row, null, list), id);
    }

    static void waitCount(String what, final AdapterView<?> list, final int count) throws Exception {
        Ui.waitUntil(what + ": " + count + " rows", new Ui.Check() {
            public boolean ok() {
                return adapter(list).getCount() == count;
            }
        });
    }

    /** Types into the text box of the dialog last shown and presses its positive button. */
    static AlertDialog answerDialog(String input) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        Ui.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }
}
