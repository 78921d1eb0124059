/*
 * Wires the splash screen's four fields to layout views and sends taps on both the ad image and
 * the skip text to one onViewClicked, which tells them apart by view id. Each required view is
 * looked up by id and checked for type. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Holds the ad image so unbind can remove its click listener.
   */
  private View view2131690079;

  /**
   * Holds the skip text for the same reason.
   */
  private View view2131690080;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Using the decor view as root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    view2131690079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view through is what lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_text, "field 'skipText' and method 'onViewClicked'");
    target.skipText = Utils.castView(view, R.id.skip_text, "field 'skipText'", TextView.class);
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashParent = Utils.findRequiredViewAsType(source, R.id.splash_parent, "field 'splashParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomImg = null;
    target.adImg = null;
    target.skipText = null;
    target.splashParent = null;

    // Removing both listeners drops their references to the activity.
    view2131690079.setOnClickListener(null);
    view2131690079 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
  }
}
