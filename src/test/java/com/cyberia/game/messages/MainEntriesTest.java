/*
 * Checks two MainActivity entries under Robolectric. The centre menu's customer-service item hides
 * the menu and opens a screen that shows the server's contact ways and dials its phone. The system
 * notice shows for an unseen id and stays hidden on a later start after login and data clearing,
 * though it is requested again.
 */
package com.cyberia.game.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.MyServiceActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Issue 12 (d) customer service from the centre menu; MainActivity's notice and unread badge.
 */
public class MainEntriesTest extends AppTest {

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void customerServiceShowsTheServersContactWays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main_radio_btn opens the centre menu, and its service item closes the menu again.
        Ui.click(main.findViewById(R.id.main_radio_btn));
        Ui.click(main.findViewById(R.id.zxkf_parent));
        assertEquals(View.GONE, main.findViewById(R.id.menu_parent).getVisibility());
        final MyServiceActivity service = Robolectric.buildActivity(MyServiceActivity.class,
                MessagesTest.started(MyServiceActivity.class)).setup().get();
        // Waits on the phone line, which fills when the server answers; the other lines are read
        // once it has.
        Ui.waitUntil("the contact ways", () -> text(service.findViewById(R.id.kf_service_way)).equals("客服电话：400-800-1234"));
        assertEquals("游戏客服QQ：800012345", text(service.findViewById(R.id.game_service_way)));
        assertEquals("返利客服QQ：800067890", text(service.findViewById(R.id.fl_service_way)));
        assertEquals("玩家交流群：123456789", text(service.findViewById(R.id.jl_service_way)));
        // The phone line leads to ACTION_DIAL, which only opens the dialer and needs no call
        // permission.
        Ui.click(service.findViewById(R.id.kf_contact_btm));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void noticeShowsOncePerIdEvenAfterLogout() throws Exception {
        // The stored notice id is cleared first, so the server's notice counts as unseen.
        SPUtils.setSharedStringData(context(), "sp_key_notice_id", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Another dialog may be latest, so the wait also checks the title.
        Ui.waitUntil("the notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "系统公告".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统公告", shadowOf(notice).getTitle().toString());
        assertEquals("五一活动期间充值返利翻倍，详情见活动中心。", shadowOf(notice).getMessage().toString());
        // logged out: no unread badge
        assertEquals(View.GONE, main.findViewById(R.id.message_unread_text).getVisibility());

        login();
        // clearData runs after login, and the seen notice id must outlast it.
        DataUtil.clearData(context());
        ShadowAlertDialog.reset();
        // requests run at once on this thread, so the notice has answered when the looper idles
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Ui.idle();
        } finally {
            // The reset runs even when setup throws, so later tests get background IO schedulers
            // back.
            RxJavaHooks.reset();
        }
        // The count covers both starts and shows that the second start asked again yet opened no
        // dialog.
        assertEquals(3, server.hits("/base/common/notice"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
