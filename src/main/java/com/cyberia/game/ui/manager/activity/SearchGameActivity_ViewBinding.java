/*
 * Connects SearchGameActivity's thirteen view fields by id in the given root, which is the
 * window's decor view by default. Three of those views, the back button, the search text and the
 * clear-history area, get debouncing click listeners that pass the clicked view to
 * onViewClicked(View), which branches on its id. unbind nulls every field and removes the three
 * listeners, and it can run only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class SearchGameActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SearchGameActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvBackView;

  private View searchTextView;

  private View basketParentView;

  @UiThread
  public SearchGameActivity_ViewBinding(SearchGameActivity target) {
    // Looks the ids up in the activity's whole window, so each one must be present in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGameActivity_ViewBinding(final SearchGameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with a message naming the field and method; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.search_game_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.search_game_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Passes the clicked view on, so the activity's single onViewClicked tells the three buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one step and kept only in the
    // activity's fields.
    target.homeSearchEdit = Utils.findRequiredViewAsType(source, R.id.home_search_edit, "field 'homeSearchEdit'", EditText.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", RelativeLayout.class);
    target.gameFullListView = Utils.findRequiredViewAsType(source, R.id.game_full_list_view, "field 'gameFullListView'", FullListView.class);
    target.recommend_grid_view = Utils.findRequiredViewAsType(source, R.id.recommend_grid_view, "field 'recommend_grid_view'", GridView.class);
    target.history_grid_view = Utils.findRequiredViewAsType(source, R.id.history_grid_view, "field 'history_grid_view'", GridView.class);
    target.classify_grid_view = Utils.findRequiredViewAsType(source, R.id.classify_grid_view, "field 'classify_grid_view'", GridView.class);
    target.recommendParent = Utils.findRequiredViewAsType(source, R.id.recommend_parent, "field 'recommendParent'", LinearLayout.class);
    target.historyHint = Utils.findRequiredViewAsType(source, R.id.history_hint, "field 'historyHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.basket_parent, "field 'basketParent' and method 'onViewClicked'");
    target.basketParent = Utils.castView(view, R.id.basket_parent, "field 'basketParent'", LinearLayout.class);
    basketParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendHint = Utils.findRequiredViewAsType(source, R.id.recommend_hint, "field 'recommendHint'", TextView.class);
    target.classifyHint = Utils.findRequiredViewAsType(source, R.id.classify_hint, "field 'classifyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.searchText = null;
    target.homeSearchEdit = null;
    target.searchParent = null;
    target.gameFullListView = null;
    target.recommend_grid_view = null;
    target.history_grid_view = null;
    target.classify_grid_view = null;
    target.recommendParent = null;
    target.historyHint = null;
    target.basketParent = null;
    target.recommendHint = null;
    target.classifyHint = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    basketParentView.setOnClickListener(null);
    basketParentView = null;
  }
}
