/*
 * Tests for the H5 game, sign, news, ad and task screens. Each test starts a screen through its
 * startAction or a UI click, builds it from the consumed intent, and inspects either a Page or the
 * screen's own views and WebView shadow. They check window flags, the requested orientation, key
 * handling, the arguments given to loadDataWithBaseURL and the task rows the server stores.
 */
package com.cyberia.game.web;

import static com.cyberia.game.web.Page.BASE;
import static com.cyberia.game.web.Page.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SignWebActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Issue 13 (d) an H5 game from its detail, (e) the ad page, (f) the task centre; issue 21: the H5 game's
 * orientation and headers, the sign page, a news article handed on whole.
 */
public class WebPagesTest extends AppTest {

    /**
     * setup() brings the screen to resumed, so its WebView already holds the URL, headers and
     * bridge that a Page reads.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void h5GameOpensFullScreenWithTheLoginFromItsDetail() throws Exception {
        login();
        GameDetailActivity.startAction(context(), "9", "");
        GameDetailActivity detail = open(GameDetailActivity.class, started(GameDetailActivity.class));
        // The detail's content view turns visible only after the game data arrives, so the clicks
        // below wait for it.
        Ui.waitUntil("the detail", () -> detail.findViewById(R.id.full_parent_view).getVisibility() == View.VISIBLE);
        // the detail's share opens the invite page
        Ui.click(detail.findViewById(R.id.share_img));
        assertEquals(2, started(WebViewActivity.class).getIntExtra("type", 0));
        // For this game, down_btn starts H5GameWebActivity; the full-screen window flag is checked
        // right after.
        Ui.click(detail.findViewById(R.id.down_btn));
        H5GameWebActivity game = open(H5GameWebActivity.class, started(H5GameWebActivity.class));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Page page = new Page(game);
        // Only the username rides in the query, while the token travels in the header checked
        // next.
        assertEquals(BASE + "h5/9.html?username=player1", page.url);
        assertEquals(DataUtil.getToken(context()), page.token());
        assertTrue(page.html, page.html.contains("<title>H5传奇</title>") && page.html.contains("player1 进入了游戏"));
        // share from the game: the ShareSDK stand-in cancels and the page is told so
        page.run("invite", "H5传奇");
        Ui.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:window.MAIYOU_SHARE.getResult(-1)", page.loaded());
        // closeView, run with the page's own arguments, finishes the game screen.
        page.run("closeView", null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void h5GameTurnsAsAskedAndSendsTheLoginOnlyToItsHosts() throws Exception {
        login();
        H5GameWebActivity.startAction(Page.caller(), BASE + "h5/9.html", "9", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        H5GameWebActivity game = open(H5GameWebActivity.class, started(H5GameWebActivity.class));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        Page page = new Page(game);
        // Another page on the same host is loaded with the token header. A foreign host is loaded
        // with no extra headers at all (null), where PayWebActivity sends a map without the token.
        page.tap(BASE + "h5/10.html");
        assertEquals(page.token(), shadowOf(page.view).getLastAdditionalHttpHeaders().get("token"));
        page.tap("http://www.example.com/");
        assertEquals("http://www.example.com/", page.loaded());
        assertNull(shadowOf(page.view).getLastAdditionalHttpHeaders());
    }

    @Test
    public void signPageGoesOverHttpsAndOnlyBackClosesIt() throws Exception {
        login();
        SignWebActivity.startAction(Page.caller());
        SignWebActivity sign = open(SignWebActivity.class, started(SignWebActivity.class));
        WebView view = sign.findViewById(R.id.webview);
        // The sign page goes to an https host, with username and token as query parameters.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://testsys.example/home/sign?username=player1&token="));
        // A volume key leaves the screen open; only the back key finishes it.
        sign.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(sign.isFinishing());
        sign.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void newsArticleWithAPercentSignIsHandedOnWhole() throws Exception {
        // No login is needed. The article HTML reaches the WebView through loadDataWithBaseURL
        // with UTF-8, and the test compares it literally, percent sign included.
        NewsDetailActivity.startAction(Page.caller(), "2", "", "", false, false);
        NewsDetailActivity news = open(NewsDetailActivity.class, started(NewsDetailActivity.class));
        TextView title = news.findViewById(R.id.title_bar_text);
        // The title is set once the news detail has loaded, so waiting on it ensures the article
        // has also been handed to the WebView.
        Ui.waitUntil("the news detail", () -> title.getText().toString().equals("剑影仙踪充值返利活动"));
        ShadowWebView.LoadDataWithBaseURL article = shadowOf((WebView) news.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL();
        assertEquals("<p>活动期间单日充值满100元返20%。</p>", article.data);
        assertEquals("UTF-8", article.encoding);
    }

    @Test
    public void adPageLoadsAndItsLinksOpenGameAndNews() throws Exception {
        // the seed's inner_web ad (home tab, splash and message links hand it on the same way)
        AdWebViewActivity.startAction(Page.caller(), BASE + "web/welfare.html");
        Page page = new Page(open(AdWebViewActivity.class, started(AdWebViewActivity.class)));
        assertEquals(BASE + "web/welfare.html", page.url);
        // A null headers map means the ad screen loads its URL with no extra headers, since no
        // login is involved.
        assertNull(page.headers);
        assertTrue(page.html, page.html.contains("<title>新手福利</title>") && page.html.contains("剑影仙踪"));
        // The game and news bridge calls start the detail screens with the ids the page passes,
        // "1" and "2" here.
        page.run("game", null);
        assertEquals("1", started(GameDetailActivity.class).getStringExtra("gameId"));
        page.run("news", null);
        assertEquals("2", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void taskCentreLoadsAndItsTasksAreRecorded() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.four_radio_btn));
        // The task centre entry lives in the "my" tab's fragment, so the tab is selected first.
        Ui.click(((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(R.id.task_center_parent));
        TaskWebActivity tasks = open(TaskWebActivity.class, started(TaskWebActivity.class));
        Page page = new Page(tasks);
        String token = DataUtil.getToken(context());
        assertEquals(BASE + "pay/home/task?username=player1&token=" + token, page.url);
        assertEquals(token, page.token());
        assertTrue(page.html, page.html.contains("maiyou.recordTask(name, ui)"));
        // the page's task('signIn','') link calls maiyou.recordTask('signIn', '')
        String[] signIn = page.calls("javascript:task").get(0);
        page.call("recordTask", signIn[0], signIn[1]);
        // Recording is asynchronous; once the server holds the row, fetching the page again with
        // the same headers shows the task as done.
        Ui.waitUntil("the task record", () -> server.rows("tasks").contains("\"name\":\"signIn\""));
        assertTrue(Page.fetch(page.url, page.headers).contains("每日签到（已完成）"));
        // The title bar's right button starts GoldCoinsListActivity.
        Ui.click(tasks.findViewById(R.id.title_bar_right_btn));
        started(GoldCoinsListActivity.class);
    }
}
