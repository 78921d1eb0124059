/*
 * Tests GameDetailActivity as the game lists open it, on data seeded in the local server. Covered
 * areas: shown fields, the comment and trade tabs, screenshots and video, H5 start, gift codes,
 * trade paging, opening reminders, and going back from a splash ad. open() calls startAction,
 * takes the queued Intent from the application and passes it to show(). show() builds the activity
 * and waits until full_parent_view is visible, which is taken as the sign that the game loaded.
 * The text(), started() and row() helpers are shared, and DownloadTest imports open and text.
 */
package com.cyberia.game.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.SplashActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.VideoActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.JpushUtil;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 8: the game detail screen, opened the way the game lists open it.
 */
public class GameDetailTest extends AppTest {

    /** Opens the detail with its startAction (as the game lists do) and waits for the game. */
    static ActivityController<GameDetailActivity> open(String gameId) throws Exception {
        GameDetailActivity.startAction(context(), gameId, "");
        // startAction starts from the application context, so the Intent is taken from the
        // application's queue, not an activity's.
        return show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static ActivityController<GameDetailActivity> show(Intent intent) throws Exception {
        ActivityController<GameDetailActivity> c = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        GameDetailActivity a = c.get();
        Ui.waitUntil("the game detail", () -> a.findViewById(R.id.full_parent_view).getVisibility() == View.VISIBLE);
        return c;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The class (or action) of the next screen the activity started. */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Implicit intents have no component, so their action is returned instead of a class name.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** A row of a list on the page, as the list draws it. */
    static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // No header offset is applied, and a null convertView draws a new row each time, bound
        // from the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void detailShowsTheGame() throws Exception {
        GameDetailActivity a = open("1").get();
        assertEquals("剑影仙踪", text(a, R.id.game_name));
        assertEquals("剑影仙踪", text(a, R.id.title_text));
        assertEquals("BT", text(a, R.id.dis_tag));
        assertEquals("角色扮演 仙侠 满V  · 125800次下载 · 356M", text(a, R.id.game_intro));
        ViewGroup welfare = a.findViewById(R.id.welfare_parent);
        // Child 2 of the welfare strip is the tag checked here.
        assertEquals("高倍返利", ((TextView) welfare.getChildAt(2)).getText().toString());
        assertEquals("御剑飞行，仙侣同游。上线即送VIP8，万元充值卡免费领。", text(a, R.id.game_intro_content_text));
        assertEquals("御剑飞行、仙侣双修", text(a, R.id.feature_text));
        assertEquals("单日充值满100返20%", text(a, R.id.fanli_content_text));
        // Gifts, activities (the VIP table is their last row), openings, recommended games, shots.
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift_title).getVisibility());
        assertEquals(3, ((ListView) a.findViewById(R.id.gift_list_content_parent)).getCount());
        assertEquals("新手礼包", text(row(a, R.id.gift_list_content_parent, 0), R.id.game_name));
        int acts = ((ListView) a.findViewById(R.id.game_activity_listview)).getCount();
        // The VIP table is added as the last activity row, so it is read at count minus one.
        assertEquals("《剑影仙踪》VIP表", text(row(a, R.id.game_activity_listview, acts - 1), R.id.activity_name));
        assertEquals(3, ((ListView) a.findViewById(R.id.game_kaifu_listview)).getCount());
        ViewGroup cell = (ViewGroup) ((ViewGroup) a.findViewById(R.id.recommend_parent)).getChildAt(0);
        assertEquals("三国霸业", ((TextView) cell.getChildAt(1)).getText().toString());
        assertEquals(3, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.picsListView)).getChildAt(0)).getChildCount());
        // The description expands and collapses.
        TextView desc = a.findViewById(R.id.game_intro_content_text);
        Ui.click(a.findViewById(R.id.desc_open_parent));
        // Expanding lifts the line limit to 100, and collapsing restores 3 and shows the expand
        // control again.
        assertEquals(100, desc.getMaxLines());
        Ui.click(a.findViewById(R.id.desc_close_parent));
        assertEquals(3, desc.getMaxLines());
        assertEquals(View.VISIBLE, a.findViewById(R.id.desc_open_parent).getVisibility());
    }

    @Test
    public void commentsTabShowsTheCommentsOrTheNoCommentsView() throws Exception {
        // Each pair is a game id and its expected comment count; game 4 has none, so its
        // no-comments view must be VISIBLE, while for game 1 it is GONE.
        for (String[] c : new String[][]{{"1", "3"}, {"4", "0"}}) {
            GameDetailActivity a = open(c[0]).get();
            ExpandableListView comments = a.findViewById(R.id.comment_list_content_parent);
            // Comments load after the game, so the group count is polled before the tab is opened.
            Ui.waitUntil("the comments", () -> comments.getExpandableListAdapter().getGroupCount() == Integer.parseInt(c[1]));
            Ui.click(a.findViewById(R.id.kf_parent));
            assertEquals(View.VISIBLE, a.findViewById(R.id.comment_list_parent).getVisibility());
            // c[0] is the assertion message, so a failure names the game.
            assertEquals(c[0], "0".equals(c[1]) ? View.VISIBLE : View.GONE, a.findViewById(R.id.no_comment_data_view).getVisibility());
        }
    }

    @Test
    public void screenshotOpensThePhotosAndTheVideoCellTheVideo() throws Exception {
        GameDetailActivity a = open("1").get();
        ViewGroup cells = (ViewGroup) ((ViewGroup) a.findViewById(R.id.picsListView)).getChildAt(0);
        // Only the first cell shows the play icon, marking it as the video cell.
        assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.iv_bofang).getVisibility());
        Ui.click(cells.getChildAt(2));
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotosShowActivity.class.getName(), photos.getComponent().getClassName());
        PhotosShowActivity p = Robolectric.buildActivity(PhotosShowActivity.class, photos).setup().get();
        // Tapping cell 2 opens the photos at index 2, labeled position plus one over the count,
        // which is 3/3; moving to index 0 gives 1/3.
        assertEquals(2, ((ViewPager) p.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("3/3", text(p, R.id.tag_text));
        ((ViewPager) p.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("1/3", text(p, R.id.tag_text));
        Ui.click(p.findViewById(R.id.back_text));
        assertTrue(p.isFinishing());

        // A new page: the strip's listener ignores a second tap within a second.
        a = open("1").get();
        Ui.click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.picsListView)).getChildAt(0)).getChildAt(0));
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/video_1.mp4", video.getStringExtra("videoUrl"));
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals("剑影仙踪", text(v, R.id.title_bar_text));
        // the stand-in serves the clip: an MP4, whose first box is "ftyp"
        Response clip = new OkHttpClient().newCall(new Request.Builder().url(video.getStringExtra("videoUrl")).build()).execute();
        assertEquals("video/mp4", clip.header("Content-Type"));
        // An MP4 box starts with a 4-byte size followed by its type, so the type is read at offset
        // 4.
        assertEquals("ftyp", new String(clip.body().bytes(), 4, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void h5GameStartsInTheWebScreenAfterLogin() throws Exception {
        GameDetailActivity a = open("8").get();
        // Game 8 is an H5 game, so its button starts the game instead of a download; logged out,
        // the tap starts LoginActivity.
        assertEquals("开始", text(a, R.id.down_text));
        Ui.click(a.findViewById(R.id.down_btn));
        assertEquals(LoginActivity.class.getName(), started(a));
        login();
        a = open("8").get();
        Ui.click(a.findViewById(R.id.down_btn));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(H5GameWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/8.html", web.getStringExtra("url"));
    }

    @Test
    public void giftCodeComesFromOneRequestAndIsCopied() throws Exception {
        GameDetailActivity a = open("1").get();
        Ui.click(row(a, R.id.gift_list_content_parent, 0).findViewById(R.id.receive_bar));
        assertEquals(LoginActivity.class.getName(), started(a));
        login();
        Ui.click(row(a, R.id.gift_list_content_parent, 0).findViewById(R.id.receive_bar));
        // The code arrives asynchronously, so the dialog and its message are polled together.
        Ui.waitUntil("the code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "JYXZ-NEW-0001".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("JYXZ-NEW-0001", shadowOf(dialog).getMessage().toString());
        // The logged-out tap went to login without a request, so exactly one hit shows that the
        // shown code came from the single logged-in request.
        assertEquals(1, server.hits("/base/game/getReceiveGift"));
        Ui.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The positive button copies the code to the clipboard.
        assertEquals("JYXZ-NEW-0001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tradesTabListsTheGamesTradesPageByPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve trades for game 4 with rising sell_time; the last one, id 511, has the
            // largest and is expected first.
            server.addRow("trades", "{\"trade_id\":\"" + (500 + i) + "\",\"member_id\":\"2\",\"game_id\":\"4\",\"title\":\"号" + i
                    + "\",\"game_device_type\":\"1\",\"server_name\":\"1服\",\"sell_price\":\"50\",\"check_status\":\"3\","
                    + "\"sell_time\":\"" + (1900000000 + i) + "\",\"trade_time\":\"0\"}");
        }
        GameDetailActivity a = open("4").get();
        ListView trades = a.findViewById(R.id.trade_list_content_parent);
        // The footer is added once the first page has loaded, so it serves as the signal to
        // proceed.
        Ui.waitUntil("the first page", () -> trades.getFooterViewsCount() == 1);
        Ui.click(a.findViewById(R.id.gift_parent));
        assertEquals(View.VISIBLE, trades.getVisibility());
        // The seed's trades of this game and the twelve added above.
        int total = Integer.parseInt(text(a, R.id.trade_num_text));
        assertTrue(total > 10);
        // One adapter item is the footer, so 10 trade rows make the first page.
        assertEquals(10, trades.getAdapter().getCount() - 1);
        NestedScrollView scroll = a.findViewById(R.id.nestedScrollView);
        Ui.idle();
        // Scrolling to the bottom of the scroll view triggers the next page, until the row count
        // reaches the total shown in trade_num_text.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        Ui.waitUntil("the second page", () -> trades.getAdapter().getCount() - 1 == total);
        trades.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("511", detail.getStringExtra("tradeId"));
    }

    @Test
    public void openingReminderToggles() throws Exception {
        GameDetailActivity a = open("1").get();
        Ui.click(a.findViewById(R.id.kaifu_info_parent));
        assertEquals(View.VISIBLE, a.findViewById(R.id.game_kaifu_listview).getVisibility());
        // Latest first: 双线3服 opens in two days, 双线1服 opened three days ago.
        View soon = row(a, R.id.game_kaifu_listview, 0);
        assertEquals("双线3服", text(soon, R.id.kf_name));
        // Row 2 is an opening that has already happened, so it shows the opened state instead of a
        // reminder button.
        assertEquals("已开服", text(row(a, R.id.game_kaifu_listview, 2), R.id.kf_hint_btn));
        // Row 0 is the opening at index 2 of the server's list, because the screen lists the
        // latest first, so its id is taken from that index.
        String kaifuId = post("base/game/getGameDetail", "{\"game_id\":\"1\"}").getAsJsonObject("data")
                .getAsJsonObject("game_info").getAsJsonArray("kaifu_info").get(2).getAsJsonObject().get("kaifuid").getAsString();
        assertEquals("提醒", text(soon, R.id.kf_hint_btn));
        Ui.click(soon.findViewById(R.id.kf_hint_btn));
        assertEquals("取消提醒", text(soon, R.id.kf_hint_btn));
        // The tap stores the reminder, which JpushUtil.isSetPush then reports for that opening id.
        assertTrue(JpushUtil.isSetPush(a, kaifuId));
        // Drawn again, the row shows the stored reminder, and a tap removes it.
        soon = row(a, R.id.game_kaifu_listview, 0);
        assertEquals("取消提醒", text(soon, R.id.kf_hint_btn));
        Ui.click(soon.findViewById(R.id.kf_hint_btn));
        assertEquals("提醒", text(soon, R.id.kf_hint_btn));
        assertFalse(JpushUtil.isSetPush(a, kaifuId));
    }

    @Test
    public void backFromTheSplashAdsDetailOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the splash's ad callback directly, with a banner whose link leads to game 1's
        // detail.
        splash.getSplashADSuccess(new Gson().fromJson(
                "{\"image\":{\"source\":\"/img/splash.png\"},\"link_route\":\"game_info\",\"link_value\":\"1\"}",
                IndexBannerInfo.class));
        Ui.click(splash.findViewById(R.id.ad_img));
        ActivityController<GameDetailActivity> c = show(shadowOf(splash).getNextStartedActivity());
        Ui.click(c.get().findViewById(R.id.back_img));
        assertTrue(c.get().isFinishing());
        // Destroying the detail after back is what starts MainActivity, because it was opened from
        // the splash; the start is read from the detail's own queue.
        c.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), started(c.get()));
    }
}
