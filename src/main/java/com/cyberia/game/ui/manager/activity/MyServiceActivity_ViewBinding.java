/*
 * Connects a MyServiceActivity to its layout: it finds a back text view, four service-way text
 * views and four contact buttons, and stores each in the activity's fields. Clicks on the back
 * view and the four buttons all go to the activity's single onViewClicked(View) handler. The View
 * fields kept here hold those clickable views so unbind can later detach their listeners. Every
 * lookup is required, so construction must follow the activity's setContentView. unbind may run
 * only once, and afterwards all of the activity's bound fields are null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  /**
   * These clickable views are kept apart from the activity's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View tvBackView;

  private View flContactBtmView;

  private View gameContactBtmView;

  private View kfContactBtmView;

  private View jlContactBtmView;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    // Searches the window's decor view, so the whole window hierarchy is the lookup root; calling
    // this before the content view is set leaves the required views absent and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view serves both the tvBack field and the
    // click listener; the cast below throws if the layout's view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back_setting, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back_setting, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // All five listeners pass the clicked view on, so onViewClicked has to tell the back view and
    // the buttons apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.flServiceWay = Utils.findRequiredViewAsType(source, R.id.fl_service_way, "field 'flServiceWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_contact_btm, "field 'flContactBtm' and method 'onViewClicked'");
    target.flContactBtm = Utils.castView(view, R.id.fl_contact_btm, "field 'flContactBtm'", Button.class);
    flContactBtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameServiceWay = Utils.findRequiredViewAsType(source, R.id.game_service_way, "field 'gameServiceWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_contact_btm, "field 'gameContactBtm' and method 'onViewClicked'");
    target.gameContactBtm = Utils.castView(view, R.id.game_contact_btm, "field 'gameContactBtm'", Button.class);
    gameContactBtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kfServiceWay = Utils.findRequiredViewAsType(source, R.id.kf_service_way, "field 'kfServiceWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kf_contact_btm, "field 'kfContactBtm' and method 'onViewClicked'");
    target.kfContactBtm = Utils.castView(view, R.id.kf_contact_btm, "field 'kfContactBtm'", Button.class);
    kfContactBtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jlServiceWay = Utils.findRequiredViewAsType(source, R.id.jl_service_way, "field 'jlServiceWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jl_contact_btm, "field 'jlContactBtm' and method 'onViewClicked'");
    target.jlContactBtm = Utils.castView(view, R.id.jl_contact_btm, "field 'jlContactBtm'", Button.class);
    jlContactBtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed; the cached views below stay reachable
    // through this object's own fields.
    target.tvBack = null;
    target.flServiceWay = null;
    target.flContactBtm = null;
    target.gameServiceWay = null;
    target.gameContactBtm = null;
    target.kfServiceWay = null;
    target.kfContactBtm = null;
    target.jlServiceWay = null;
    target.jlContactBtm = null;

    // Removing each listener drops the anonymous callback that captures target, so the views no
    // longer hold the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    flContactBtmView.setOnClickListener(null);
    flContactBtmView = null;
    gameContactBtmView.setOnClickListener(null);
    gameContactBtmView = null;
    kfContactBtmView.setOnClickListener(null);
    kfContactBtmView = null;
    jlContactBtmView.setOnClickListener(null);
    jlContactBtmView = null;
  }
}
