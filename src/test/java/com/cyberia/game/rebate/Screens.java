/*
 * Static helpers shared by the rebate tests for moving between screens and reading their lists and
 * dialogs. A test taps something that starts an activity, then calls open(), which waits for that
 * start, checks its class and builds the activity from the same intent so its extras arrive. List
 * helpers read rows through the adapter, unwrapping header wrappers, and join one view's text per
 * row. waitRows then polls until that joined text equals the expected string exactly.
 */
package com.cyberia.game.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helpers for the rebate, coin, gold and activity screens.
 */
final class Screens {

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the centre menu and taps its entry. */
    static void menu(MainActivity main, int entry) {
        // The centre radio button shows the menu before its entry can be tapped.
        Ui.click(main.findViewById(R.id.main_radio_btn));
        Ui.click(main.findViewById(entry));
    }

    /** Shows the "my" tab and taps its entry. */
    static void myTab(MainActivity main, int entry) {
        Ui.click(main.findViewById(R.id.four_radio_btn));
        // The entry is looked up inside the first child of main_content, the view the "my" tab
        // just put there.
        Ui.click(((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(entry));
    }

    static Intent started(Class<? extends Activity> cls) throws Exception {
        // a screen may be started when a request answers
        Ui.waitUntil(cls.getSimpleName(), new Ui.Check() {
            public boolean ok() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity removes the intent from the queue, so the next call sees the
        // start after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        // Compares the explicit component's class name; an intent without a component would fail
        // here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started last, checked to be cls. */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        // Builds the activity from the started intent so extras such as a news id reach it.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    static Adapter adapter(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter.
        // Unwrapping makes index 0 the first data row and leaves those views out of the count.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(AdapterView<?> list, int i) {
        // Asks the adapter for a new row view with no recycled view, so a row can be read whether
        // or not it is laid out on screen.
        return adapter(list).getView(i, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The given view's text in each row, joined with ",". */
    static String column(AdapterView<?> list, int id) {
        StringBuilder s = new StringBuilder();
        // An empty adapter gives "", which is what waitRows expects for an empty list.
        for (int i = 0; i < adapter(list).getCount(); i++) {
            s.append(i > 0 ? "," : "").append(text(row(list, i), id));
        }
        return s.toString();
    }

    static void waitRows(final AdapterView<?> list, final int id, final String texts) throws Exception {
        Ui.waitUntil("rows " + texts, new Ui.Check() {
            public boolean ok() {
                // An exact match, so the row count and their order both have to be right.
                return texts.equals(column(list, id));
            }
        });
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static void confirm() {
        Ui.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Only static members; no instances.
     */
    private Screens() {
    }
}
