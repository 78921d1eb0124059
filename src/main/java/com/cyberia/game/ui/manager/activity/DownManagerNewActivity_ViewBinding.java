/*
 * Binds the download manager activity's full_list_view and hint_parent views from a view tree, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and each binding may be unbound only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class DownManagerNewActivity_ViewBinding implements Unbinder {
  private DownManagerNewActivity target;

  @UiThread
  public DownManagerNewActivity_ViewBinding(DownManagerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownManagerNewActivity_ViewBinding(DownManagerNewActivity target, View source) {
    this.target = target;

    target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", FullListView.class);
    target.hintParent = Utils.findRequiredViewAsType(source, R.id.hint_parent, "field 'hintParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownManagerNewActivity target = this.target;
    // A second unbind finds the target already null and throws, instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
    target.hintParent = null;
  }
}
