/*
 * Looks up the refreshListView view as a FullListView for MessageNewListActivity's field of the
 * same name and drops that reference on unbind. The one-argument constructor starts the lookup at
 * the window's decor view.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MessageNewListActivity_ViewBinding implements Unbinder {
  private MessageNewListActivity target;

  @UiThread
  public MessageNewListActivity_ViewBinding(MessageNewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNewListActivity_ViewBinding(MessageNewListActivity target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field means the activity no longer holds the list view once the bindings are
    // released.
    target.refreshListView = null;
  }
}
