/*
 * Binds GoldCoinsListActivity's fullListView to the FullListView with id full_list_view and clears
 * that field again on unbind. A second unbind throws, because the first call has already set
 * target to null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class GoldCoinsListActivity_ViewBinding implements Unbinder {
  private GoldCoinsListActivity target;

  @UiThread
  public GoldCoinsListActivity_ViewBinding(GoldCoinsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinsListActivity_ViewBinding(GoldCoinsListActivity target, View source) {
    this.target = target;

    // Fails, naming the field in its message, if no view with this id exists under the root or if
    // it is not a FullListView.
    target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
  }
}
