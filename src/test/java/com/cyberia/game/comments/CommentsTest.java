/*
 * Tests of a game's comment screens that build activities from the intents the app records, seed
 * or check data by posting to the server's comment API, and wait on asynchronous loads before
 * asserting. They cover the paged list of comments with their replies, a comment's detail with
 * replying and liking, writing a rated comment, and the logged-out taps that lead to login.
 * Recycled rows are checked by drawing adapter rows directly with a reused view, to see that the
 * previous item's icon or avatar is dropped. Expected counts add the comments a test posts to game
 * 1's three seed comments: 22 posted plus 3 gives 25.
 */
package com.cyberia.game.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cyberia.game.Pull;
import com.cyberia.game.R;
import com.cyberia.game.Ui;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.ui.manager.activity.CommentListActivity;
import com.cyberia.game.ui.manager.activity.CommentNewListActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Issue 9, jobs a-c: a game's comments with their replies and paging, a comment's detail with
 * replying and liking, and writing a rated comment.
 */
public class CommentsTest extends ScreenTest {

    /**
     * The adapter's groups are comments and its children are each comment's replies.
     */
    private static CommentExpandAdapter groups(ExpandableListView list) {
        return (CommentExpandAdapter) list.getExpandableListAdapter();
    }

    @Test
    public void moreCommentsListsPagesOfTwentyWithReplies() throws Exception {
        // The 22 new comments plus the 3 seed ones make 25: a first page of 20 and 5 on the second
        // page.
        for (int i = 0; i < 22; i++) {
            post("base/comment/add", "{\"member_id\":\"2\",\"topic_id\":\"1\",\"score\":3,\"content\":\"第" + i + "条评论内容\"}");
        }
        GameDetailActivity detail = openDetail("1");
        // kf_parent switches the game detail to its comment tab, where the comment_more link must
        // be visible.
        Ui.click(detail.findViewById(R.id.kf_parent));
        View more = detail.findViewById(R.id.comment_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        clearStarted();
        Ui.click(more);
        // The comment list is built from the intent the tap recorded, so it carries the topic and
        // game name the detail passed.
        final CommentNewListActivity list = build(CommentNewListActivity.class, started(CommentNewListActivity.class));
        final ExpandableListView comments = ((PullToRefreshExpandableListView) list.findViewById(R.id.detail_page_lv_comment))
                .getRefreshableView();
        Ui.waitUntil("page 1", new Ui.Check() {
            public boolean ok() {
                return groups(comments).getGroupCount() == 20;
            }
        });
        assertEquals("剑影仙踪", text(list, R.id.title_bar_text));
        // Calls the pull-up callback directly, with no refresh view, to load page two.
        list.onPullUpToRefresh(null);
        Ui.waitUntil("page 2", new Ui.Check() {
            public boolean ok() {
                return groups(comments).getGroupCount() == 25;
            }
        });
        // the oldest (seed comment 1) comes last, its two replies shown under it
        assertEquals("1", ((CommentDetailBean) groups(comments).getGroup(24)).getId());
        // The seed comment is expanded, so its replies show without a tap. The reply text reads as
        // writer, 回复, the replied member, a full-width colon, then the content.
        assertTrue(comments.isGroupExpanded(24));
        assertEquals(2, groups(comments).getChildrenCount(24));
        View reply = groups(comments).getChildView(24, 1, true, null, comments);
        assertEquals("玩家一号 回复 小鱼儿：一起组队吧", text(reply, R.id.reply_text));
        View group = groups(comments).getGroupView(24, true, null, comments);
        assertEquals("画面很棒，打击感十足，推荐！", text(group, R.id.comment_content));
        assertEquals(5f, ((RatingBar) group.findViewById(R.id.comment_score)).getRating(), 0f);

        // a reply row opens the detail of its comment
        comments.performItemClick(null, comments.getFlatListPosition(ExpandableListView.getPackedPositionForChild(24, 0)), 0);
        // The tap on a reply opens the comment detail with the comment's id, not the reply's.
        assertEquals("1", started(GameCommentDetailActivity.class).getStringExtra("commentId"));
    }

    /** Opens the detail of the comment in this group of the game's comment tab, as a tap on it does. */
    private static GameCommentDetailActivity openComment(GameDetailActivity detail, int group) throws Exception {
        ExpandableListView list = detail.findViewById(R.id.comment_list_content_parent);
        clearStarted();
        // The flat position counts any expanded reply rows above, so converting the packed group
        // position makes the tap land on the comment itself.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        final GameCommentDetailActivity screen = build(GameCommentDetailActivity.class, started(GameCommentDetailActivity.class));
        Ui.waitUntil("the comment and its replies", new Ui.Check() {
            public boolean ok() {
                // Waits until both the comment's text and at least one reply have arrived, since
                // they load separately.
                return text(screen, R.id.comment_item_content).length() > 0 && adapter(replies(screen)).getCount() > 0;
            }
        });
        return screen;
    }

    private static ListView replies(GameCommentDetailActivity screen) {
        return ((FullListView) screen.findViewById(R.id.reply_list_view)).getPullListView().getRefreshableView();
    }

    @Test
    public void aCommentShowsItsRepliesAndTakesRepliesAndOneLike() throws Exception {
        login();
        // Group 2 is the oldest seed comment, id "1", because the list is newest first and has
        // three seed comments.
        final GameCommentDetailActivity screen = openComment(openDetail("1"), 2);
        ListView replies = replies(screen);
        assertEquals("剑影仙踪 评论详情", text(screen, R.id.title_bar_text));
        assertEquals("逍遥客", text(screen, R.id.comment_item_userName));
        assertEquals("画面很棒，打击感十足，推荐！", text(screen, R.id.comment_item_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_one).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_two).getVisibility());
        // The two replies of comment 1 are counted in comment_num_text; the second is shown
        // addressed to 小鱼儿.
        assertEquals("2", text(screen, R.id.comment_num_text));
        assertEquals("同感！", rowText(replies, 0, R.id.comment_item_content));
        assertEquals("回复 小鱼儿 一起组队吧", rowText(replies, 1, R.id.comment_item_content));

        // one like a member: the second tap only tells so
        Ui.click(screen.findViewById(R.id.like_num_parent));
        // The like count goes from the seeded 1 to 2.
        Ui.waitUntil("the like", new Ui.Check() {
            public boolean ok() {
                return text(screen, R.id.comment_like_text).equals("2");
            }
        });
        Ui.click(screen.findViewById(R.id.like_num_parent));
        assertEquals("您已经点过赞啦！", toast());
        // Asks the server for member 1's view of comment 1; me_like must be 1, so the second tap
        // added nothing.
        assertEquals(1, post("base/comment/getCommentDetail", "{\"member_id\":\"1\",\"comment_id\":\"1\"}")
                .getAsJsonObject("data").get("me_like").getAsInt());

        // an empty reply is refused; a reply to the comment is listed last
        Ui.click(screen.findViewById(R.id.detail_page_do_comment));
        // A single space is refused as an empty reply.
        answerDialog(" ");
        assertEquals("回复内容不能为空", toast());
        Ui.click(screen.findViewById(R.id.detail_page_do_comment));
        answerDialog("我也觉得不错");
        // The new reply comes last and the count text follows the list, from 2 to 3.
        waitCount("replies", replies, 3);
        assertEquals("3", text(screen, R.id.comment_num_text));
        assertEquals("我也觉得不错", rowText(replies, 2, R.id.comment_item_content));

        // a tap on a reply answers its writer; a reply's like counts once
        View row = adapter(replies).getView(0, null, replies);
        row.findViewById(R.id.reply_parent).performClick();
        answerDialog("那就一起吧");
        waitCount("replies", replies, 4);
        assertEquals("回复 小鱼儿 那就一起吧", rowText(replies, 3, R.id.comment_item_content));
        // rowText draws the row again from the adapter, so the wait sees the updated like count of
        // reply 0.
        adapter(replies).getView(0, null, replies).findViewById(R.id.comment_item_like_parent).performClick();
        final ListView list = replies;
        Ui.waitUntil("the reply's like", new Ui.Check() {
            public boolean ok() {
                return rowText(list, 0, R.id.comment_item_like_num).equals("1");
            }
        });
    }

    @Test
    public void aReusedReplyRowShowsNoVipIconForAWriterWithoutLevel() throws Exception {
        // Adds member 4 with an empty vip_level and posts a reply from them, which lists third
        // under comment 1.
        server.addRow("users", "{\"user_id\":\"4\",\"nick_name\":\"新玩家\",\"icon_link\":\"\",\"vip_level\":\"\"}");
        post("base/comment/commentForComment", "{\"member_id\":\"4\",\"comment_id\":\"1\",\"content\":\"路过看看\"}");
        ListView replies = replies(openComment(openDetail("1"), 2));
        waitCount("replies", replies, 3);
        // The first reply's writer has a VIP icon. Reusing that row for member 4's reply must
        // clear the icon rather than keep it.
        View row = adapter(replies).getView(0, null, replies);
        assertNotNull(((ImageView) row.findViewById(R.id.vip_icon)).getDrawable());
        adapter(replies).getView(2, row, replies);
        assertEquals("新玩家", text(row, R.id.comment_item_userName));
        assertNull(((ImageView) row.findViewById(R.id.vip_icon)).getDrawable());
    }

    @Test
    public void aReusedCommentListRowDropsTheAvatarOfTheWriterBefore() throws Exception {
        // Built straight from an intent carrying only the topic id, so the list holds game 1's
        // three seed comments.
        CommentListActivity screen = build(CommentListActivity.class,
                new Intent(context(), CommentListActivity.class).putExtra("topicId", "1"));
        ListView list = ((FullListView) screen.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
        waitCount("comments", list, 3);
        // newest first: 小鱼儿 without an avatar, then 玩家一号 with one
        View row = adapter(list).getView(1, null, list);
        final ImageView icon = row.findViewById(R.id.comment_icon);
        // Avatars load later through Glide, so the test waits for 玩家一号's picture before reusing
        // the row.
        Ui.waitUntil("the avatar", () -> avatar(icon));
        adapter(list).getView(0, row, list);
        // Lets pending work finish, so an old avatar load landing in the row after reuse would
        // show before the check.
        Ui.idle();
        assertEquals("小鱼儿", text(row, R.id.comment_name));
        assertFalse(avatar(icon));
    }

    /** Whether the icon shows a loaded picture (faded in over the placeholder), not the placeholder. */
    private static boolean avatar(ImageView icon) {
        // Both drawable types mean a picture was loaded: a TransitionDrawable during the fade-in,
        // a GlideBitmapDrawable otherwise.
        return icon.getDrawable() instanceof TransitionDrawable || icon.getDrawable() instanceof GlideBitmapDrawable;
    }

    @Test
    public void loggedOutWritingReplyingAndLikingOpenLogin() throws Exception {
        GameDetailActivity detail = openDetail("1");
        Ui.click(detail.findViewById(R.id.kf_parent));
        // Without a logged-in member, the write-comment button opens login instead of the write
        // screen.
        Ui.click(detail.findViewById(R.id.add_comment_img));
        started(LoginActivity.class);
        GameCommentDetailActivity screen = openComment(detail, 2);
        // Liking, replying and tapping the reply count each open login when logged out.
        for (int id : new int[]{R.id.like_num_parent, R.id.detail_page_do_comment, R.id.comment_num_parent}) {
            Ui.click(screen.findViewById(id));
            started(LoginActivity.class);
        }
        ListView replies = replies(screen);
        adapter(replies).getView(0, null, replies).findViewById(R.id.comment_item_like_parent).performClick();
        started(LoginActivity.class);
        // The comment's like count stays at the seeded 1 after the logged-out taps.
        assertEquals("1", text(screen, R.id.comment_like_text));
    }

    @Test
    public void aRatedCommentIsPostedAndListedFirst() throws Exception {
        login();
        GameDetailActivity detail = openDetail("1");
        Ui.click(detail.findViewById(R.id.kf_parent));
        Ui.click(detail.findViewById(R.id.add_comment_img));
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The write screen is started for a result with request code 1000, which the detail later
        // receives.
        assertEquals(1000, request.requestCode);
        final GameCommentActivity write = build(GameCommentActivity.class, request.intent);
        assertEquals("剑影仙踪", text(write, R.id.game_name));
        EditText edit = write.findViewById(R.id.comment_edit);
        RatingBar rating = write.findViewById(R.id.comment_rating);
        View submit = write.findViewById(R.id.submit_btn);

        edit.setText("很好玩的一款游戏");
        Ui.click(submit);
        // The rating is checked before the text, so a long enough text without stars is still
        // refused.
        assertEquals("请先为游戏评分", toast());
        rating.setRating(4);
        edit.setText("好玩");
        Thread.sleep(1100); // the button ignores a second tap within 1 s (OnNoDoubleClickListener)
        Ui.click(submit);
        // "好玩" has two characters, fewer than the five required.
        assertEquals("评论内容不少于5个字", toast());
        edit.setText("很好玩的一款游戏");
        Thread.sleep(1100);
        Ui.click(submit);
        Ui.waitUntil("the post", new Ui.Check() {
            public boolean ok() {
                return write.isFinishing();
            }
        });
        // A successful post finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        // Handing the result back to the detail makes it reload its comments, giving 4 groups: the
        // three seed comments plus the new one, listed first.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, null);
        final ExpandableListView list = detail.findViewById(R.id.comment_list_content_parent);
        Ui.waitUntil("the new comment", new Ui.Check() {
            public boolean ok() {
                return groups(list).getGroupCount() == 4;
            }
        });
        View group = groups(list).getGroupView(0, true, null, list);
        assertEquals("很好玩的一款游戏", text(group, R.id.comment_content));
        // The comment appears under 玩家一号, the member login() signed in, with the 4 stars chosen.
        assertEquals("玩家一号", text(group, R.id.comment_name));
        assertEquals(4f, ((RatingBar) group.findViewById(R.id.comment_score)).getRating(), 0f);
    }

    @Test
    public void moreCommentsOpenAtTheFirstAndAFailedPullUpLoadsTheSamePageAgain() throws Exception {
        for (int i = 0; i < 22; i++) {
            post("base/comment/add", "{\"member_id\":\"2\",\"topic_id\":\"1\",\"score\":3,\"content\":\"第" + i + "条评论内容\"}");
        }
        Intent intent = new Intent(context(), CommentNewListActivity.class).putExtra("topicId", "1").putExtra("gameName", "剑影仙踪");
        // Built directly with the topic id and game name extras, as the detail's link would pass
        // them.
        CommentNewListActivity list = build(CommentNewListActivity.class, intent);
        PullToRefreshExpandableListView pull = list.findViewById(R.id.detail_page_lv_comment);
        final ExpandableListView comments = pull.getRefreshableView();
        Ui.waitUntil("page 1", () -> groups(comments).getGroupCount() == 20);
        Ui.idle();
        // After the first page loads, the list must start at its first row and not be scrolled
        // down.
        assertEquals(0, comments.getFirstVisiblePosition());

        // The next request to this path fails, so the first pull-up loads nothing. The second must
        // ask for page two again rather than skip ahead, ending with 25 groups.
        server.failNext("/base/comment/getNewCommentList");
        Pull.up(pull);
        Pull.up(pull);
        Ui.waitUntil("page 2", () -> groups(comments).getGroupCount() == 25);
    }
}
