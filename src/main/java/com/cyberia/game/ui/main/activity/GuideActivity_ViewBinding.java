/*
 * Binds GuideActivity's banner and enter button with ButterKnife and wires the button to
 * onViewClicked(). That handler takes no view argument because only one view is clickable. unbind
 * clears both fields and the button's listener, and it throws if called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view2131690133;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter' and method 'onViewClicked'");
    target.btnGuideEnter = Utils.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'", Button.class);
    view2131690133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is ignored, since the activity has a single handler for this one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideBackground = null;
    target.btnGuideEnter = null;

    view2131690133.setOnClickListener(null);
    view2131690133 = null;
  }
}
