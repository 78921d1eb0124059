/*
 * Binds HomePageActivity's layout views into the activity's fields and wires click handling, using
 * ButterKnife's helpers. The constructor looks up each view by id under the source view, casts it
 * to the field's declared type and stores it on the target. Five of these views also get a
 * debouncing click listener that forwards to the activity. unbind reverses this work: it drops the
 * target, nulls each bound field and detaches the listeners, and it may run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomePageActivity target;

  /**
   * Views that carry click listeners, kept here because unbind nulls the activity's own fields
   * before it detaches the listeners through these references.
   */
  private View gameTypeTextClickView;
  private View gameRankTextClickView;
  private View gameNewTextClickView;
  private View signImageClickView;
  private View downImgClickView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window; the content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout missing any of these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one's frame has
    // passed, across all such listeners, so a quick double tap on these views reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    gameNewTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one get no listener, so they need no entry among the click
    // views.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.sign_image, "field 'signImage' and method 'onViewClicked'");
    target.signImage = Utils.castView(view, R.id.sign_image, "field 'signImage'", ImageView.class);
    signImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click views, the sign image calls the no-argument onViewClicked
        // overload, so that handler is not told which view was tapped.
        target.onViewClicked();
      }
    });
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", RelativeLayout.class);
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", RelativeLayout.class);
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    downImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newDownHint = Utils.findRequiredViewAsType(source, R.id.new_down_hint, "field 'newDownHint'", ImageView.class);
    target.topParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'topParent'", RelativeLayout.class);
    target.titleBottomView = Utils.findRequiredView(source, R.id.title_bottom_view, "field 'titleBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // Reading target into a local and clearing the field first makes a repeat call throw here
    // instead of running the null-outs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.viewPage = null;
    target.signImage = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewView = null;
    target.gameNewParent = null;
    target.downImg = null;
    target.newDownHint = null;
    target.topParent = null;
    target.titleBottomView = null;

    // Detaching the listener stops a late tap from calling into an activity that has been unbound;
    // the reference is then nulled so the binding no longer holds the view.
    gameTypeTextClickView.setOnClickListener(null);
    gameTypeTextClickView = null;
    gameRankTextClickView.setOnClickListener(null);
    gameRankTextClickView = null;
    gameNewTextClickView.setOnClickListener(null);
    gameNewTextClickView = null;
    signImageClickView.setOnClickListener(null);
    signImageClickView = null;
    downImgClickView.setOnClickListener(null);
    downImgClickView = null;
  }
}
