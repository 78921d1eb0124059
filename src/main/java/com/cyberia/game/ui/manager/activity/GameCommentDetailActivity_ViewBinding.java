/*
 * The constructor looks up every view the activity needs inside a source view and stores each one
 * in the matching activity field. It also makes three views clickable, and a tap on any of them
 * reaches the activity's single onViewClicked along with the tapped view. unbind later nulls those
 * same fields and detaches the three listeners, using view references this class keeps for itself
 * because the activity's fields are already cleared by then. If a required id is absent or has the
 * wrong type, construction throws instead of leaving a field null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;

/**
 * Connects GameCommentDetailActivity's fields and click handlers to views found by id. unbind()
 * releases them and may run only once.
 */
public class GameCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private GameCommentDetailActivity target;

  /**
   * Kept apart from target.detailPageDoComment so unbind can still reach the view after that field
   * is nulled.
   */
  private View viewDetailPageDoComment;

  /**
   * Same role as viewDetailPageDoComment, for the comment-count row.
   */
  private View viewCommentNumParent;

  /**
   * Same role as viewDetailPageDoComment, for the like-count row.
   */
  private View viewLikeNumParent;

  @UiThread
  public GameCommentDetailActivity_ViewBinding(GameCommentDetailActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCommentDetailActivity_ViewBinding(final GameCommentDetailActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: it is found as a plain View, cast for the
    // field, kept for unbind, then given a listener.
    View view;
    target.commentItemLogo = Utils.findRequiredViewAsType(source, R.id.comment_item_logo, "field 'commentItemLogo'", CircleImageView.class);
    target.commentItemUserName = Utils.findRequiredViewAsType(source, R.id.comment_item_userName, "field 'commentItemUserName'", TextView.class);
    target.commentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'commentItemTime'", TextView.class);
    target.commentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'commentItemContent'", TextView.class);
    target.commentViewNum = Utils.findRequiredViewAsType(source, R.id.comment_view_num, "field 'commentViewNum'", TextView.class);
    target.replyListView = Utils.findRequiredViewAsType(source, R.id.reply_list_view, "field 'replyListView'", FullListView.class);
    // The description names both the field and the handler, so a lookup error points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'detailPageDoComment' and method 'onViewClicked'");
    target.detailPageDoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'detailPageDoComment'", TextView.class);
    viewDetailPageDoComment = view;
    // ButterKnife's debouncing listener ignores a rapid repeat tap before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the tapped view lets one handler tell the three clickable views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_num_parent, "field 'commentNumParent' and method 'onViewClicked'");
    target.commentNumParent = Utils.castView(view, R.id.comment_num_parent, "field 'commentNumParent'", LinearLayout.class);
    viewCommentNumParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_num_parent, "field 'likeNumParent' and method 'onViewClicked'");
    target.likeNumParent = Utils.castView(view, R.id.like_num_parent, "field 'likeNumParent'", LinearLayout.class);
    viewLikeNumParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only and get no listener.
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.reward_num, "field 'rewardNum'", TextView.class);
    target.rewardParent = Utils.findRequiredViewAsType(source, R.id.reward_parent, "field 'rewardParent'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.comment_num_text, "field 'commentNumText'", TextView.class);
    target.commentLikeText = Utils.findRequiredViewAsType(source, R.id.comment_like_text, "field 'commentLikeText'", TextView.class);
    target.imgThreeParent = Utils.findRequiredViewAsType(source, R.id.img_three_parent, "field 'imgThreeParent'", RelativeLayout.class);
    target.commentLikeImg = Utils.findRequiredViewAsType(source, R.id.comment_like_img, "field 'commentLikeImg'", ImageView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway counts as done.
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds these views.
    target.commentItemLogo = null;
    target.commentItemUserName = null;
    target.commentItemTime = null;
    target.commentItemContent = null;
    target.commentViewNum = null;
    target.replyListView = null;
    target.detailPageDoComment = null;
    target.commentNumParent = null;
    target.likeNumParent = null;
    target.rewardNum = null;
    target.rewardParent = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgHint = null;
    target.commentNumText = null;
    target.commentLikeText = null;
    target.imgThreeParent = null;
    target.commentLikeImg = null;
    target.vipIcon = null;
    target.hgIcon = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewDetailPageDoComment.setOnClickListener(null);
    viewDetailPageDoComment = null;
    viewCommentNumParent.setOnClickListener(null);
    viewCommentNumParent = null;
    viewLikeNumParent.setOnClickListener(null);
    viewLikeNumParent = null;
  }
}
