/*
 * Tests the question screens of game 1 end to end against the local server. Each test reaches
 * GameAnswerActivity by tapping the ask button on the game detail, or builds it directly. It then
 * reads the screen's list through its ListView and polls the adapter until the expected row count
 * arrives, because loads finish asynchronously. Helpers from ScreenTest take each started Intent
 * off the application's queue and build the activity from it. The first two tests call login()
 * before posting; the third skips it, so asking and answering start LoginActivity instead.
 */
package com.cyberia.game.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 9, job d: a game's questions, asking one, opening one and answering it.
 */
public class QuestionsTest extends ScreenTest {

    /**
     * FullListView wraps a pull-to-refresh list, so the ListView that holds the rows is the
     * refreshable view inside it; its adapter may carry the header, which ScreenTest.adapter
     * strips.
     */
    private static ListView list(android.app.Activity screen, int id) {
        return ((FullListView) screen.findViewById(id)).getPullListView().getRefreshableView();
    }

    /** The game's questions, opened from its detail. */
    private static GameAnswerActivity openQuestions() throws Exception {
        Ui.click(openDetail("1").findViewById(R.id.bt_qingjiao));
        // started() consumes the next queued start and checks its class, so each tap that opens a
        // screen must be read exactly once and in order.
        Intent intent = started(GameAnswerActivity.class);
        assertEquals("1", intent.getStringExtra("gameId"));
        GameAnswerActivity questions = build(GameAnswerActivity.class, intent);
        // Game 1 is seeded with two questions; waiting for both keeps later row checks from racing
        // the load.
        waitCount("questions", list(questions, R.id.lv_wendaListView), 2);
        return questions;
    }

    @Test
    public void questionsAreListedAskedOpenedAndAnswered() throws Exception {
        login();
        GameAnswerActivity questions = openQuestions();
        ListView rows = list(questions, R.id.lv_wendaListView);
        assertEquals("剑影仙踪", text(questions, R.id.game_name));
        assertEquals("有3人玩过该游戏", text(questions, R.id.game_wanguo));
        assertEquals("共2条问题,收到2个回答，去逛逛吧", text(questions, R.id.game_huida));
        assertEquals("新手选什么职业好？", rowText(rows, 0, R.id.question_text));
        assertEquals("2个回答", rowText(rows, 1, R.id.answer_num_text));

        // asking: too short keeps the sheet open, a question of 5 or more characters is listed first
        Ui.click(questions.findViewById(R.id.tv_qingjiao));
        // The click shows the ask sheet, so the latest dialog is that sheet and its views are
        // reached through it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText input = sheet.findViewById(R.id.dialog_comment_et);
        input.setText("怎么玩");
        Ui.click(sheet.findViewById(R.id.dialog_comment_bt));
        // The first input has three characters, below the five-character minimum, so a toast
        // appears and the sheet stays open for another try.
        assertEquals("回复评论字数不少于5个", toast());
        assertTrue(sheet.isShowing());
        input.setText("哪个职业打BOSS最快？");
        Ui.click(sheet.findViewById(R.id.dialog_comment_bt));
        // Three rows are the two seeded questions plus the one just asked, which is placed first
        // and shows the logged-in user's name.
        waitCount("questions", rows, 3);
        assertEquals("哪个职业打BOSS最快？", rowText(rows, 0, R.id.question_text));
        assertEquals("玩家一号", rowText(rows, 0, R.id.user_name));

        // a row opens the question with its answers; an answer is added to them
        rows.performItemClick(null, 3, 0);
        Intent intent = started(AnswerDetailsActivity.class);
        assertEquals("201", intent.getStringExtra("id"));
        AnswerDetailsActivity detail = build(AnswerDetailsActivity.class, intent);
        ListView answers = list(detail, R.id.fullListView);
        // Two answers are seeded for question 201, matching the count shown on its row.
        waitCount("answers", answers, 2);
        assertEquals("VIP怎么快速升级？", text(detail, R.id.question_text));
        assertEquals("逍遥客", text(detail, R.id.user_name));
        assertEquals("2个回答", text(detail, R.id.answer_num_text));
        assertEquals("首充最划算。", rowText(answers, 0, R.id.content_text));
        assertEquals("小鱼儿", rowText(answers, 0, R.id.user_name));

        Ui.click(detail.findViewById(R.id.answer_btn));
        // answerDialog types into the view of the latest alert dialog, which the answer button
        // just opened.
        answerDialog("短");
        assertEquals("回答字数不少于5个", toast());
        Thread.sleep(1100); // the button ignores a second tap within 1 s (OnNoDoubleClickListener)
        Ui.click(detail.findViewById(R.id.answer_btn));
        answerDialog("每天的活跃任务也给VIP经验");
        // Three answers are the two seeded ones plus the new one, which comes first; the header
        // count is updated along with it.
        waitCount("answers", answers, 3);
        assertEquals("3个回答", text(detail, R.id.answer_num_text));
        assertEquals("每天的活跃任务也给VIP经验", rowText(answers, 0, R.id.content_text));
        assertEquals("玩家一号", rowText(answers, 0, R.id.user_name));
    }

    @Test
    public void reloadsAfterPagingShowPageOneWithoutRepeatsAndTheNewQuestion() throws Exception {
        login();
        // ten older questions make a second page of two
        for (int i = 0; i < 10; i++) {
            // Ten extra questions for game 1 plus the two seeded ones give 12 rows, which is page
            // one of 10 and a page two of 2.
            server.addRow("questions", "{\"id\":\"" + (210 + i) + "\",\"game_id\":\"1\",\"member_id\":\"2\","
                    + "\"question\":\"老问题" + i + "\",\"time\":\"" + (1000 - i) + "\"}");
        }
        ActivityController<GameAnswerActivity> controller = Robolectric.buildActivity(GameAnswerActivity.class,
                new Intent(context(), GameAnswerActivity.class).putExtra("gameId", "1")).setup();
        GameAnswerActivity questions = controller.get();
        ListView rows = list(questions, R.id.lv_wendaListView);
        // the start loads page 1 twice (initView and onResume): both answers are in before paging
        Ui.waitUntil("the first loads", () -> server.hits("/base/qa/getQuestions") == 2);
        // Gives the second initial load time to apply its rows, so the page-one count is not
        // overwritten after paging starts.
        Thread.sleep(200);
        waitCount("questions", rows, 10);
        // The argument is the refresh view, which the handler does not need here; this loads page
        // 2, taking the list from 10 to 12 rows.
        questions.onPullUpToRefresh(null);
        waitCount("questions", rows, 12);

        // back from a question's answers: page 1 anew, nothing listed twice
        controller.pause().resume();
        // Ten rows, not 12 or 22, show that a resume replaces the list with page one instead of
        // appending to it.
        waitCount("questions", rows, 10);

        // a question asked after paging is listed first
        questions.onPullUpToRefresh(null);
        waitCount("questions", rows, 12);
        Ui.click(questions.findViewById(R.id.tv_qingjiao));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("哪个职业打BOSS最快？");
        Ui.click(sheet.findViewById(R.id.dialog_comment_bt));
        // After the question is posted, the list is reloaded to page one: 10 rows with the new
        // question first, even though 12 were shown before.
        Ui.waitUntil("the new question first", () -> adapter(rows).getCount() == 10
                && rowText(rows, 0, R.id.question_text).equals("哪个职业打BOSS最快？"));
    }

    @Test
    public void loggedOutAskingAndAnsweringOpenLogin() throws Exception {
        // No login() here, so the ask button starts LoginActivity instead of opening the sheet.
        GameAnswerActivity questions = openQuestions();
        Ui.click(questions.findViewById(R.id.tv_qingjiao));
        started(LoginActivity.class);
        ListView rows = list(questions, R.id.lv_wendaListView);
        // Position 1 is the first data row after the header.
        rows.performItemClick(null, 1, 0);
        AnswerDetailsActivity detail = build(AnswerDetailsActivity.class, started(AnswerDetailsActivity.class));
        Ui.click(detail.findViewById(R.id.answer_btn));
        started(LoginActivity.class);
        // a question nobody answered yet says so
        final TextView empty = (TextView) ((FullListView) detail.findViewById(R.id.fullListView)).getChildAt(1);
        Ui.waitUntil("the empty prompt", new Ui.Check() {
            public boolean ok() {
                return empty.getVisibility() == View.VISIBLE && empty.getText().toString().equals("还没有人回答，快来抢答吧！");
            }
        });
    }
}
