/*
 * Binds the main screen's views inside a root view to fields of MainActivity and attaches a
 * debounced click listener to thirteen of them, each forwarding the tapped view to
 * onViewClicked(View). The lookups run in constructor order and stop with an IllegalStateException
 * at the first id that is missing or whose widget class differs from the field's type. unbind()
 * may be called once: it nulls every bound field on the activity, then detaches and drops the
 * thirteen listener-bearing views so nothing retains the activity through them.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null as meaning the bindings were
   * already cleared.
   */
  private MainActivity target;

  /**
   * Separate references to the thirteen views that got listeners; unbind() needs them after the
   * activity's own fields are already null.
   */
  private View firstRadioBtnClickView;
  private View secondRadioBtnClickView;
  private View threeRadioBtnClickView;
  private View fourRadioBtnClickView;
  private View mainRadioBtnClickView;
  private View flsqParentClickView;
  private View jchdParentClickView;
  private View rankParentClickView;
  private View czzyParentClickView;
  private View zxkfParentClickView;
  private View yxzxParentClickView;
  private View yqhyParentClickView;
  private View closeParentClickView;

  /**
   * Searches the window's decor view, so it only works once the activity's layout has been placed
   * in the window; before that, the first lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners below capture it; they hold the activity until unbind()
   * removes them.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each of the four numbered radio items binds an ImageView directly, then its clickable
    // LinearLayout container, which is looked up as a View, cast, remembered and given a listener.
    target.firstRadioImg = Utils.findRequiredViewAsType(source, R.id.first_radio_img, "field 'firstRadioImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.first_radio_btn, "field 'firstRadioBtn' and method 'onViewClicked'");
    target.firstRadioBtn = Utils.castView(view, R.id.first_radio_btn, "field 'firstRadioBtn'", LinearLayout.class);
    firstRadioBtnClickView = view;
    // The debounced listener shares a single enabled flag with every other
    // DebouncingOnClickListener and re-enables it by posting to the main thread, so two taps in
    // the same frame, even on different buttons, produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view, so onViewClicked must switch on v.getId(), for
        // example R.id.first_radio_btn here.
        target.onViewClicked(v);
      }
    });
    target.secondRadioImg = Utils.findRequiredViewAsType(source, R.id.second_radio_img, "field 'secondRadioImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_radio_btn, "field 'secondRadioBtn' and method 'onViewClicked'");
    target.secondRadioBtn = Utils.castView(view, R.id.second_radio_btn, "field 'secondRadioBtn'", LinearLayout.class);
    secondRadioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.threeRadioImg = Utils.findRequiredViewAsType(source, R.id.three_radio_img, "field 'threeRadioImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.three_radio_btn, "field 'threeRadioBtn' and method 'onViewClicked'");
    target.threeRadioBtn = Utils.castView(view, R.id.three_radio_btn, "field 'threeRadioBtn'", LinearLayout.class);
    threeRadioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fourRadioImg = Utils.findRequiredViewAsType(source, R.id.four_radio_img, "field 'fourRadioImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.four_radio_btn, "field 'fourRadioBtn' and method 'onViewClicked'");
    target.fourRadioBtn = Utils.castView(view, R.id.four_radio_btn, "field 'fourRadioBtn'", LinearLayout.class);
    fourRadioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the four numbered buttons, main_radio_btn is cast to RelativeLayout; if the layout
    // declares it as another class, castView throws an IllegalStateException whose message uses
    // the description string.
    view = Utils.findRequiredView(source, R.id.main_radio_btn, "field 'mainRadioBtn' and method 'onViewClicked'");
    target.mainRadioBtn = Utils.castView(view, R.id.main_radio_btn, "field 'mainRadioBtn'", RelativeLayout.class);
    mainRadioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab group and the five text labels are display-only, so they are bound without listeners
    // and are not tracked in ClickView fields.
    target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", LinearLayout.class);
    target.firstRadioText = Utils.findRequiredViewAsType(source, R.id.first_radio_text, "field 'firstRadioText'", TextView.class);
    target.secondRadioText = Utils.findRequiredViewAsType(source, R.id.second_radio_text, "field 'secondRadioText'", TextView.class);
    target.threeRadioText = Utils.findRequiredViewAsType(source, R.id.three_radio_text, "field 'threeRadioText'", TextView.class);
    target.fourRadioText = Utils.findRequiredViewAsType(source, R.id.four_radio_text, "field 'fourRadioText'", TextView.class);
    target.centerRadioText = Utils.findRequiredViewAsType(source, R.id.center_radio_text, "field 'centerRadioText'", TextView.class);
    // The eight views from flsq_parent to close_parent each get the same treatment and the same
    // callback; the activity separates them by id.
    view = Utils.findRequiredView(source, R.id.flsq_parent, "field 'flsqParent' and method 'onViewClicked'");
    target.flsqParent = Utils.castView(view, R.id.flsq_parent, "field 'flsqParent'", LinearLayout.class);
    flsqParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jchd_parent, "field 'jchdParent' and method 'onViewClicked'");
    target.jchdParent = Utils.castView(view, R.id.jchd_parent, "field 'jchdParent'", LinearLayout.class);
    jchdParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_parent, "field 'rankParent' and method 'onViewClicked'");
    target.rankParent = Utils.castView(view, R.id.rank_parent, "field 'rankParent'", LinearLayout.class);
    rankParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.czzy_parent, "field 'czzyParent' and method 'onViewClicked'");
    target.czzyParent = Utils.castView(view, R.id.czzy_parent, "field 'czzyParent'", LinearLayout.class);
    czzyParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxkf_parent, "field 'zxkfParent' and method 'onViewClicked'");
    target.zxkfParent = Utils.castView(view, R.id.zxkf_parent, "field 'zxkfParent'", LinearLayout.class);
    zxkfParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yxzx_parent, "field 'yxzxParent' and method 'onViewClicked'");
    target.yxzxParent = Utils.castView(view, R.id.yxzx_parent, "field 'yxzxParent'", LinearLayout.class);
    yxzxParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqhy_parent, "field 'yqhyParent' and method 'onViewClicked'");
    target.yqhyParent = Utils.castView(view, R.id.yqhy_parent, "field 'yqhyParent'", LinearLayout.class);
    yqhyParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_parent, "field 'closeParent' and method 'onViewClicked'");
    target.closeParent = Utils.castView(view, R.id.close_parent, "field 'closeParent'", LinearLayout.class);
    closeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final nine views carry no click handling; a missing or mistyped one still aborts
    // construction after all the listeners above were attached, leaving no binding to unbind.
    target.statusColorParent = Utils.findRequiredViewAsType(source, R.id.status_color_parent, "field 'statusColorParent'", RelativeLayout.class);
    target.updateText = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'updateText'", TextView.class);
    target.messageUnreadText = Utils.findRequiredViewAsType(source, R.id.message_unread_text, "field 'messageUnreadText'", TextView.class);
    target.updateBar = Utils.findRequiredViewAsType(source, R.id.update_bar, "field 'updateBar'", ProgressBar.class);
    target.updateParent = Utils.findRequiredViewAsType(source, R.id.update_parent, "field 'updateParent'", RelativeLayout.class);
    target.menuTopView = Utils.findRequiredViewAsType(source, R.id.menu_top_view, "field 'menuTopView'", LinearLayout.class);
    target.menuParent = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'menuParent'", LinearLayout.class);
    target.menuCenterIcon = Utils.findRequiredViewAsType(source, R.id.menu_center_icon, "field 'menuCenterIcon'", ImageView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and nulled before anything else, so calling unbind() twice throws instead
    // of touching the activity again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-two view fields on the activity are nulled, including the clickable ones whose
    // views are still reachable through the ClickView fields below.
    target.firstRadioImg = null;
    target.firstRadioBtn = null;
    target.secondRadioImg = null;
    target.secondRadioBtn = null;
    target.threeRadioImg = null;
    target.threeRadioBtn = null;
    target.fourRadioImg = null;
    target.fourRadioBtn = null;
    target.mainRadioBtn = null;
    target.mainTabGroup = null;
    target.firstRadioText = null;
    target.secondRadioText = null;
    target.threeRadioText = null;
    target.fourRadioText = null;
    target.centerRadioText = null;
    target.flsqParent = null;
    target.jchdParent = null;
    target.rankParent = null;
    target.czzyParent = null;
    target.zxkfParent = null;
    target.yxzxParent = null;
    target.yqhyParent = null;
    target.closeParent = null;
    target.statusColorParent = null;
    target.updateText = null;
    target.messageUnreadText = null;
    target.updateBar = null;
    target.updateParent = null;
    target.menuTopView = null;
    target.menuParent = null;
    target.menuCenterIcon = null;
    target.menuView = null;

    // setOnClickListener(null) drops the listener that captured the activity; nulling the
    // ClickView field afterwards releases the view from this object too. These lines dereference
    // each field without checking, which holds because the constructor either set all thirteen or
    // threw.
    firstRadioBtnClickView.setOnClickListener(null);
    firstRadioBtnClickView = null;
    secondRadioBtnClickView.setOnClickListener(null);
    secondRadioBtnClickView = null;
    threeRadioBtnClickView.setOnClickListener(null);
    threeRadioBtnClickView = null;
    fourRadioBtnClickView.setOnClickListener(null);
    fourRadioBtnClickView = null;
    mainRadioBtnClickView.setOnClickListener(null);
    mainRadioBtnClickView = null;
    flsqParentClickView.setOnClickListener(null);
    flsqParentClickView = null;
    jchdParentClickView.setOnClickListener(null);
    jchdParentClickView = null;
    rankParentClickView.setOnClickListener(null);
    rankParentClickView = null;
    czzyParentClickView.setOnClickListener(null);
    czzyParentClickView = null;
    zxkfParentClickView.setOnClickListener(null);
    zxkfParentClickView = null;
    yxzxParentClickView.setOnClickListener(null);
    yxzxParentClickView = null;
    yqhyParentClickView.setOnClickListener(null);
    yqhyParentClickView = null;
    closeParentClickView.setOnClickListener(null);
    closeParentClickView = null;
  }
}
