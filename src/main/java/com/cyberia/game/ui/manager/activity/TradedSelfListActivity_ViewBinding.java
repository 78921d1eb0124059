/*
 * Binds the views of TradedSelfListActivity's layout to the activity's fields and sends clicks on
 * its four tab parents to one handler, then releases everything on unbind. The constructor looks
 * up each view by id under a source view. A view that is missing or of the wrong type throws at
 * once. It also keeps its own references to the four clickable parents, so unbind can detach their
 * listeners after the activity's fields are nulled. Construct once and unbind once; a second
 * unbind throws.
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

public class TradedSelfListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that the bindings are already cleared.
   */
  private TradedSelfListActivity target;

  /**
   * The four parent views are kept here as well as in the target, because unbind nulls the
   * target's fields before it removes the click listeners.
   */
  private View viewTradeAllParent;

  private View viewTradeBuyedParent;

  private View viewTradeSellingParent;

  private View viewTradeSelledParent;

  @UiThread
  public TradedSelfListActivity_ViewBinding(TradedSelfListActivity target) {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradedSelfListActivity_ViewBinding(final TradedSelfListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception thrown when the view is absent or is
    // not a TextView.
    target.tradeAllText = Utils.findRequiredViewAsType(source, R.id.trade_all_text, "field 'tradeAllText'", TextView.class);
    target.tradeAllView = Utils.findRequiredView(source, R.id.trade_all_view, "field 'tradeAllView'");
    // The parent is looked up once and used both for the field and for the click binding, so its
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.trade_all_parent, "field 'tradeAllParent' and method 'onViewClicked'");
    target.tradeAllParent = Utils.castView(view, R.id.trade_all_parent, "field 'tradeAllParent'", RelativeLayout.class);
    viewTradeAllParent = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four parents call the same onViewClicked with the tapped view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tradeBuyedText = Utils.findRequiredViewAsType(source, R.id.trade_buyed_text, "field 'tradeBuyedText'", TextView.class);
    target.tradeBuyedView = Utils.findRequiredView(source, R.id.trade_buyed_view, "field 'tradeBuyedView'");
    view = Utils.findRequiredView(source, R.id.trade_buyed_parent, "field 'tradeBuyedParent' and method 'onViewClicked'");
    target.tradeBuyedParent = Utils.castView(view, R.id.trade_buyed_parent, "field 'tradeBuyedParent'", RelativeLayout.class);
    viewTradeBuyedParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSellingText = Utils.findRequiredViewAsType(source, R.id.trade_selling_text, "field 'tradeSellingText'", TextView.class);
    target.tradeSellingView = Utils.findRequiredView(source, R.id.trade_selling_view, "field 'tradeSellingView'");
    view = Utils.findRequiredView(source, R.id.trade_selling_parent, "field 'tradeSellingParent' and method 'onViewClicked'");
    target.tradeSellingParent = Utils.castView(view, R.id.trade_selling_parent, "field 'tradeSellingParent'", RelativeLayout.class);
    viewTradeSellingParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSelledText = Utils.findRequiredViewAsType(source, R.id.trade_selled_text, "field 'tradeSelledText'", TextView.class);
    target.tradeSelledView = Utils.findRequiredView(source, R.id.trade_selled_view, "field 'tradeSelledView'");
    view = Utils.findRequiredView(source, R.id.trade_selled_parent, "field 'tradeSelledParent' and method 'onViewClicked'");
    target.tradeSelledParent = Utils.castView(view, R.id.trade_selled_parent, "field 'tradeSelledParent'", RelativeLayout.class);
    viewTradeSelledParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails if the layout declares this id with any class other than ViewPagerFixed.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.tradeHindText = Utils.findRequiredViewAsType(source, R.id.trade_hind_text, "field 'tradeHindText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradedSelfListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before anything else, so any later unbind call throws instead
    // of working on nulled fields.
    this.target = null;

    target.tradeAllText = null;
    target.tradeAllView = null;
    target.tradeAllParent = null;
    target.tradeBuyedText = null;
    target.tradeBuyedView = null;
    target.tradeBuyedParent = null;
    target.tradeSellingText = null;
    target.tradeSellingView = null;
    target.tradeSellingParent = null;
    target.tradeSelledText = null;
    target.tradeSelledView = null;
    target.tradeSelledParent = null;
    target.viewPage = null;
    target.tradeHindText = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which holds
    // the activity.
    viewTradeAllParent.setOnClickListener(null);
    viewTradeAllParent = null;
    viewTradeBuyedParent.setOnClickListener(null);
    viewTradeBuyedParent = null;
    viewTradeSellingParent.setOnClickListener(null);
    viewTradeSellingParent = null;
    viewTradeSelledParent.setOnClickListener(null);
    viewTradeSelledParent = null;
  }
}
