/*
 * Connects ActivityCenterActivity's annotated fields to views in its layout and routes clicks on
 * the two tab parents to onViewClicked. The one-argument constructor searches from the activity's
 * decor view. unbind undoes all of this and can succeed only once, because a second call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ActivityCenterActivity_ViewBinding implements Unbinder {
  private ActivityCenterActivity target;

  /**
   * This view is kept so that unbind can remove its click listener after the activity's own field
   * has been nulled.
   */
  private View viewActRecommendParent;

  private View viewActSignParent;

  @UiThread
  public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCenterActivity_ViewBinding(final ActivityCenterActivity target, View source) {
    this.target = target;

    View view;
    target.actRecommendText = Utils.findRequiredViewAsType(source, R.id.act_recommend_text, "field 'actRecommendText'", TextView.class);
    target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
    // The tab parent is both a bound field and a click target, so it is looked up once and then
    // reused for both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.act_recommend_parent, "field 'actRecommendParent' and method 'onViewClicked'");
    target.actRecommendParent = Utils.castView(view, R.id.act_recommend_parent, "field 'actRecommendParent'", RelativeLayout.class);
    viewActRecommendParent = view;
    // The debouncing wrapper filters rapid repeated clicks before calling onViewClicked with the
    // clicked view, whose id then picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actSignText = Utils.findRequiredViewAsType(source, R.id.act_sign_text, "field 'actSignText'", TextView.class);
    target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
    view = Utils.findRequiredView(source, R.id.act_sign_parent, "field 'actSignParent' and method 'onViewClicked'");
    target.actSignParent = Utils.castView(view, R.id.act_sign_parent, "field 'actSignParent'", RelativeLayout.class);
    viewActSignParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenterActivity target = this.target;
    // Clearing target first makes a second unbind fail right away instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actRecommendText = null;
    target.actRecommendView = null;
    target.actRecommendParent = null;
    target.actSignText = null;
    target.actSignView = null;
    target.actSignParent = null;
    target.viewPage = null;

    // The listeners are removed from the saved views so those views no longer reference the
    // activity.
    viewActRecommendParent.setOnClickListener(null);
    viewActRecommendParent = null;
    viewActSignParent.setOnClickListener(null);
    viewActSignParent = null;
  }
}
