/*
 * Static helpers the trade tests share. They all work on Robolectric state of the one application:
 * the queue of started activity intents, the latest alert dialog, the member stored in shared
 * preferences, and list adapters. Lists are read through adapter, which unwraps a
 * HeaderViewListAdapter. ids, waitIds and rowText build on adapter, and openTab waits on waitIds
 * for the first page. The private constructor keeps the class from being instantiated.
 */
package com.cyberia.game.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared by the trade tests: the trade tab, a list's trades, the screen last started, dialogs.
 */
final class Trades {

    /** MainActivity with the trade tab shown and its first page loaded. */
    static HomeTradeActivity openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.three_radio_btn));
        View tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        AdapterView<?> list = tab.findViewById(R.id.tradeListView);
        // openTab returns only after the five seeded trades on sale have loaded.
        waitIds(list, "3,1,4,7,2");
        // The cast assumes the list's context is the HomeTradeActivity that hosts the tab.
        return (HomeTradeActivity) list.getContext();
    }

    /** Without the pull-to-refresh header. */
    static Adapter adapter(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        // ListView wraps its adapter once a header is added; unwrapping gives positions that do
        // not count the header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The trade ids the list holds, e.g. "3,1,4". */
    static String ids(AdapterView<?> list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter(list).getCount(); i++) {
            Object item = adapter(list).getItem(i);
            // Any item that is not a TradeInfo.AccountListBean is cast to related_tradesBean, so
            // an item of another type throws. An empty list gives "".
            ids.append(i > 0 ? "," : "").append(item instanceof TradeInfo.AccountListBean
                    ? ((TradeInfo.AccountListBean) item).getTrade_id() : ((TradeDetailInfo.related_tradesBean) item).getTrade_id());
        }
        return ids.toString();
    }

    static void waitIds(final AdapterView<?> list, final String ids) throws Exception {
        Ui.waitUntil("trades " + ids, new Ui.Check() {
            public boolean ok() {
                // The ids are read again on each check, so the wait sees list changes made after
                // the call.
                return ids.equals(ids(list));
            }
        });
    }

    /** The text a row of the list shows in the view with this id. */
    static String rowText(AdapterView<?> list, int row, int id) {
        // Passing a null convertView makes a new row on each call, so the text comes from the item
        // alone and not from a reused view.
        return ((TextView) adapter(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** A copy of a listed trade with this device type ("" when the server sends none). */
    static <T> T withDevice(Object trade, String device, Class<T> cls) {
        // Serialising to a Gson JSON tree, replacing the field and parsing into cls gives a new
        // object and leaves the listed item unchanged.
        JsonObject copy = new Gson().toJsonTree(trade).getAsJsonObject();
        copy.addProperty("game_device_type", device);
        return new Gson().fromJson(copy, cls);
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one; it
        // returns null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        return started().getComponent().getClassName();
    }

    static void clearStarted() {
        // Drains the queue by reading until started() returns null.
        while (started() != null) {
        }
    }

    static void unbindPhone() {
        // Reads the stored member, empties its mobile and writes it back under the same key. With
        // no stored member, setMobile throws NullPointerException.
        MemberInfo member = (MemberInfo) SPUtils.getSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_member_info");
        member.setMobile("");
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_member_info", member);
    }

    static AlertDialog dialog() {
        // confirm and pick act on this latest dialog, so a newer dialog becomes their target.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm() {
        Ui.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Waits for a list dialog with this title and taps this entry. */
    static void pick(final String title, String entry) throws Exception {
        Ui.waitUntil("the dialog " + title, new Ui.Check() {
            public boolean ok() {
                return dialog() != null && dialog().isShowing() && title.equals(shadowOf(dialog()).getTitle().toString());
            }
        });
        // The entry is found by its text; an entry missing from the list gives index -1.
        shadowOf(dialog()).clickOnItem(Arrays.asList(shadowOf(dialog()).getItems()).indexOf(entry));
        Ui.idle();
    }

    private Trades() {
    }
}
