/*
 * Connects a TradeSubmitActivity to its layout. The constructor looks up each view by resource id
 * and stores it in the activity's matching field. For four views (the game selector, the second
 * selector, the photo-add icon and the submit button) it also attaches a debouncing click listener
 * that forwards to the activity's single onViewClicked method. Those four views are kept in this
 * object so that unbind can detach their listeners later. Binding must happen first, and unbind
 * can run only once; it clears every field and listener it set.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class TradeSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects a repeated call.
   */
  private TradeSubmitActivity target;

  /**
   * Raw reference kept only so unbind can remove the click listener; the activity holds the same
   * view under its cast type.
   */
  private View selectGameParentView;

  private View selectXhParentView;

  private View photoAddIconView;

  private View submitBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  @UiThread
  public TradeSubmitActivity_ViewBinding(TradeSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeSubmitActivity_ViewBinding(final TradeSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.gameText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'gameText'", TextView.class);
    // The view is fetched once and cast separately, so the same uncast reference can be stored
    // below and given the listener.
    view = Utils.findRequiredView(source, R.id.select_game_parent, "field 'selectGameParent' and method 'onViewClicked'");
    target.selectGameParent = Utils.castView(view, R.id.select_game_parent, "field 'selectGameParent'", RelativeLayout.class);
    selectGameParentView = view;
    // DebouncingOnClickListener drops taps that come too close together; all four listeners call
    // the same onViewClicked, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xhUsernameText = Utils.findRequiredViewAsType(source, R.id.xh_username_text, "field 'xhUsernameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_xh_parent, "field 'selectXhParent' and method 'onViewClicked'");
    target.selectXhParent = Utils.castView(view, R.id.select_xh_parent, "field 'selectXhParent'", RelativeLayout.class);
    selectXhParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields with no listener, so no extra reference is kept for unbind.
    target.gameQfEdit = Utils.findRequiredViewAsType(source, R.id.game_qf_edit, "field 'gameQfEdit'", EditText.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.poundageText = Utils.findRequiredViewAsType(source, R.id.poundage_text, "field 'poundageText'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.secondPwdEdit = Utils.findRequiredViewAsType(source, R.id.second_pwd_edit, "field 'secondPwdEdit'", EditText.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    photoAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeSubmitActivity target = this.target;
    // A second call fails here with a clear message, before it could reach the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object no longer references the activity, even if a
    // later step throws.
    this.target = null;

    target.gameText = null;
    target.selectGameParent = null;
    target.xhUsernameText = null;
    target.selectXhParent = null;
    target.gameQfEdit = null;
    target.priceEdit = null;
    target.poundageText = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.secondPwdEdit = null;
    target.noScrollgridview = null;
    target.photoAddIcon = null;
    target.selectPicParent = null;
    target.submitBtn = null;
    target.tv_tishi = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    selectGameParentView.setOnClickListener(null);
    selectGameParentView = null;
    selectXhParentView.setOnClickListener(null);
    selectXhParentView = null;
    photoAddIconView.setOnClickListener(null);
    photoAddIconView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
