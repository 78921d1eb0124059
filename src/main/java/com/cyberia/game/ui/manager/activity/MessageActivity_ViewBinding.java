/*
 * Binds MessageActivity's fullListView to the view with id refreshListView and nulls that field on
 * unbind. The one-argument constructor searches the activity's decor view; the other constructor
 * searches the root it is given.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.fullListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'fullListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
  }
}
