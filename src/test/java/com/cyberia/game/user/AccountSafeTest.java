/*
 * Drives the account-safety screen and its sub-screens under Robolectric: binding or rebinding a
 * phone, changing the password, setting the nickname, real name and identity card, and uploading
 * an avatar. Each test logs in with login or loginNew and opens AccountSafeActivity through
 * openSafe, which keeps its controller in the safe field. The test then clicks an entry and opens
 * whatever screen the app started with openStarted. When a sub-screen finishes, backToSafe cycles
 * that same controller so the screen reloads, then waits for the expected text. Server-side
 * results are read back through member and serverLogin.
 */
package com.cyberia.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.ModifyPwdActivity;
import com.cyberia.game.ui.manager.activity.NickNameActivity;
import com.cyberia.game.ui.manager.activity.ReBindPhoneActivity;
import com.cyberia.game.ui.manager.activity.RealNameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.foamtrace.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 4 (e): account safety — phone, password, nickname, real name, identity card, avatar.
 */
public class AccountSafeTest extends UserTest {

    /**
     * Controller of the screen last built by openSafe. backToSafe and the recreate test drive its
     * lifecycle, so openSafe must run before either of them.
     */
    private ActivityController<AccountSafeActivity> safe;

    private AccountSafeActivity openSafe() {
        // setup() runs create, start and resume, so the screen is visible and has begun its first
        // load before the test clicks anything.
        safe = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        return safe.get();
    }

    /** Back on the account screen, which asks the server for the member again. */
    private AccountSafeActivity backToSafe(int id, String text) throws Exception {
        // Stopping and resuming the same instance mimics returning from a sub-screen without
        // recreating it, so the views read afterwards are the ones the test already holds.
        // waitText polls because the refreshed text arrives later, not on resume itself.
        safe.pause().stop().restart().resume();
        waitText(safe.get(), id, text);
        return safe.get();
    }

    /** Sends a code to the phone typed and saves with it. */
    private static void verifyPhone(Activity screen, String phone) throws Exception {
        // The code comes from sendCode, which reads the screen's own verifyCode field, so the test
        // never needs to know what the server generated. waitFinished treats the screen closing as
        // the sign that the save went through.
        type(screen, R.id.login_phone_edit, phone);
        type(screen, R.id.login_code_edit, sendCode(screen, R.id.send_code_text));
        click(screen, R.id.save_btn);
        waitFinished(screen);
    }

    @Test
    public void bindsPhoneWhenNoneIsBound() throws Exception {
        // loginNew registers a fresh member with an empty mobile, so the account screen starts in
        // its unbound state ("未绑定").
        String id = loginNew("nophone");
        AccountSafeActivity account = openSafe();
        assertEquals("未绑定", text(account, R.id.phone_text));
        click(account, R.id.bind_phone_parent);
        BindPhoneActivity bind = openStarted(BindPhoneActivity.class);
        // A wrong code is tried first and must bring the server's code-error toast; verifyPhone
        // then retries on the same screen with the real code.
        type(bind, R.id.login_phone_edit, "13900000004", R.id.login_code_edit, "123");
        click(bind, R.id.save_btn);
        waitToast("验证码错误");
        verifyPhone(bind, "13900000004");
        backToSafe(R.id.phone_text, "13900000004");
        // The new number is checked at the server too, not just on the label.
        assertEquals("13900000004", member(id, "mobile"));
    }

    @Test
    public void rebindsPhoneAfterCheckingTheOldOne() throws Exception {
        login();
        AccountSafeActivity account = openSafe();
        assertEquals("13800000001", text(account, R.id.phone_text));
        click(account, R.id.bind_phone_parent);
        // With a phone already bound, the entry first starts ReBindPhoneActivity to verify the old
        // number, and only after that screen finishes is BindPhoneActivity started for the new
        // one; openStarted asserts this order.
        verifyPhone(openStarted(ReBindPhoneActivity.class), "13800000001");
        verifyPhone(openStarted(BindPhoneActivity.class), "13900000005");
        backToSafe(R.id.phone_text, "13900000005");
        // The old number no longer identifies any member: the server answers "user does not exist"
        // for it.
        assertEquals("用户不存在", serverLogin("", "13800000001", "123456"));
    }

    @Test
    public void modifiesPasswordThenLoginIsNeeded() throws Exception {
        login();
        AccountSafeActivity account = openSafe();
        click(account, R.id.modify_pwd_parent);
        ModifyPwdActivity modify = openStarted(ModifyPwdActivity.class);
        // Old and new passwords are equal here, so the save is refused with a toast that is read
        // at once with toast() rather than waited for.
        type(modify, R.id.old_pwd_edit, "123456", R.id.new_pwd_edit, "123456", R.id.ensure_new_pwd_edit, "123456");
        click(modify, R.id.save_btn);
        assertEquals("新密码跟旧密码不能相同", toast());
        // Only the old-password field changes; the new and confirm fields keep 123456, so this
        // save fails at the server on the old password.
        type(modify, R.id.old_pwd_edit, "111111");
        click(modify, R.id.save_btn);
        waitToast("原密码错误");
        // A failed change leaves the member logged in.
        assertTrue(DataUtil.isLogin(context()));
        type(modify, R.id.old_pwd_edit, "123456", R.id.new_pwd_edit, "654321", R.id.ensure_new_pwd_edit, "654321");
        click(modify, R.id.save_btn);
        waitFinished(modify);
        // A successful change starts the login screen, finishes the account screen, clears the
        // stored login, and the server then accepts the new password for player1.
        started(LoginActivity.class);
        assertTrue(account.isFinishing());
        assertFalse(DataUtil.isLogin(context()));
        assertEquals("成功", serverLogin("player1", "", "654321"));
    }

    @Test
    public void setsNicknameRealNameAndIdentityCard() throws Exception {
        login();
        AccountSafeActivity account = openSafe();
        click(account, R.id.nick_name_parent);
        NickNameActivity nick = openStarted(NickNameActivity.class);
        // The nickname screen reuses the real_name_edit id and starts filled with the current
        // nickname.
        assertEquals("玩家一号", text(nick, R.id.real_name_edit));
        // Ten characters is over the limit the message states (9), so the save is refused with an
        // immediate toast.
        type(nick, R.id.real_name_edit, "一二三四五六七八九十");
        click(nick, R.id.save_btn);
        assertEquals("昵称内容长度不能超过9位哦", toast());
        type(nick, R.id.real_name_edit, "小明");
        click(nick, R.id.save_btn);
        waitFinished(nick);
        account = backToSafe(R.id.nick_name_text, "小明");

        click(account, R.id.real_name_parent);
        RealNameActivity real = openStarted(RealNameActivity.class);
        type(real, R.id.real_name_edit, "张三");
        click(real, R.id.save_btn);
        waitFinished(real);
        account = backToSafe(R.id.name_text, "张三");

        click(account, R.id.identity_card_parent);
        IdentityCardActivity card = openStarted(IdentityCardActivity.class);
        // The identity-card screen starts filled with the real name saved just before.
        assertEquals("张三", text(card, R.id.real_name_edit));
        // This number is refused as invalid; the accepted one below differs only in its last
        // character, X.
        type(card, R.id.identity_card_edit, "110105194912310021");
        click(card, R.id.save_btn);
        assertEquals("输入身份证号码无效", toast());
        type(card, R.id.identity_card_edit, "11010519491231002X");
        click(card, R.id.save_btn);
        waitFinished(card);
        // Once a card is set, the account screen masks both values. "张三" becomes "张*", and
        // "11010519491231002X" becomes "110*****002X": the first three and last four characters
        // stay, with five stars between. The server still keeps the full number.
        account = backToSafe(R.id.identity_card_text, "张*,110*****002X");
        assertEquals("张*", text(account, R.id.name_text));
        assertEquals("11010519491231002X", member("1", "identity_card"));
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedForReview() throws Exception {
        login();
        AccountSafeActivity account = openSafe();
        // Camera permission is granted up front, so choosing the camera item leads straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(account);
        click(account, R.id.logo_parent);
        // Item 1 of the latest dialog leads to the capture intent asserted below; item 0 (used
        // later) leads to the photo picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names the file the app wants the photo in; picture writes a real JPEG
        // there so the clip step has an image to read.
        picture((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result data is null, as with a capture into EXTRA_OUTPUT, so the app has to use the
        // Uri it chose itself.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent clipIntent = shadow.getNextStartedActivityForResult().intent;
        // The test builds the clip screen from the intent the app started, confirms the crop with
        // the title-bar right button, and hands the clip screen's result intent back to the
        // account screen.
        ClipImageActivity clip = open(ClipImageActivity.class, clipIntent);
        click(clip, R.id.title_bar_right_btn);
        shadow.receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        underReview(account, "1");

        // another member picks a picture of the device
        String id = loginNew("albumuser");
        account = openSafe();
        shadow = shadowOf(account);
        click(account, R.id.logo_parent);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picker itself starts another activity for a result. The test answers it with a JPEG
        // in the cache directory, then forwards the picker's own result to the account screen.
        Intent pickerIntent = shadow.getNextStartedActivityForResult().intent;
        Activity picker = open(PhotoPickerActivity.class, pickerIntent);
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri album = Uri.fromFile(new File(context().getCacheDir(), "album.jpg"));
        picture(album);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(album));
        shadow.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        underReview(account, id);
    }

    @Test
    public void cameraPhotoReachesTheClipAfterTheScreenWasRecreated() throws Exception {
        login();
        AccountSafeActivity account = openSafe();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(account, R.id.logo_parent);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The request code is kept, because the result must reach the new instance under the code
        // the old one used.
        ShadowActivity.IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
        Uri photo = (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(photo);
        // the system ends the app while the camera is open and makes the screen anew for the result
        account = safe.recreate().get();
        // onActivityResult is called directly with null data, as a capture into EXTRA_OUTPUT
        // returns.
        shadowOf(account).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Intent clipIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());
        // Only paths are compared, so the clip intent may use a different Uri form for the same
        // file.
        assertEquals(photo.getPath(), clipIntent.getData().getPath());
    }

    /**
     * Writes a 600×400 JPEG at quality 90. The Uri's path is used directly as a file name, so it
     * must be a file Uri.
     */
    private static void picture(Uri where) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(where.getPath()))) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Shared check after an upload: the "under review" success toast, the status label, an
     * icon_link at the server containing /uploads/, and a second avatar click refused with an
     * immediate "under review, do not resubmit" toast.
     */
    private void underReview(AccountSafeActivity account, String id) throws Exception {
        waitToast("上传成功，后台审核中！");
        waitText(account, R.id.avatar_status, "(审核中)");
        assertTrue(member(id, "icon_link").contains("/uploads/"));
        click(account, R.id.logo_parent);
        assertEquals("图像正在审核中,请勿重复提交！", toast());
    }
}
