/*
 * Butter Knife view binding for CommentNewListActivity. The constructor finds the pull-to-refresh
 * expandable list by id and stores it in the activity's field, and unbind clears that field. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class CommentNewListActivity_ViewBinding implements Unbinder {
  private CommentNewListActivity target;

  @UiThread
  public CommentNewListActivity_ViewBinding(CommentNewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewListActivity_ViewBinding(CommentNewListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewListActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding releases its reference to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
