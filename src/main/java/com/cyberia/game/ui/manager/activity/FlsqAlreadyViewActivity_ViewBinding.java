/*
 * Binds FlsqAlreadyViewActivity's pull-to-refresh list, no-data image, text and container, refresh
 * text and no-network container from a view tree, and nulls all six on unbind. No click listeners
 * are attached, so unbind only clears fields and can run once.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FlsqAlreadyViewActivity_ViewBinding implements Unbinder {
  private FlsqAlreadyViewActivity target;

  @UiThread
  public FlsqAlreadyViewActivity_ViewBinding(FlsqAlreadyViewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqAlreadyViewActivity_ViewBinding(FlsqAlreadyViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, so a layout lacking
    // any of these views fails at bind time.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.refreshText = Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'refreshText'", TextView.class);
    target.noNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetworkView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqAlreadyViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.noDataImage = null;
    target.noDataText = null;
    target.noDataView = null;
    target.refreshText = null;
    target.noNetworkView = null;
  }
}
