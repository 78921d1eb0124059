/*
 * Attaches a TodayKfFragment to its layout. The constructor finds each required view by id, casts
 * it into the fragment's fields, and gives the three tab views a click listener that forwards to
 * the fragment's onViewClicked. The tab views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields; unbind works once and throws on a second call.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class TodayKfFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private TodayKfFragment target;

  /**
   * Held only so unbind can remove the listener, as are the next two fields.
   */
  private View todayKfImageView;

  private View oneKfImageView;

  private View historyKfImageView;

  /**
   * A missing id makes the lookup throw with the given description, so the layout must contain all
   * five ids.
   */
  @UiThread
  public TodayKfFragment_ViewBinding(final TodayKfFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.today_kf_image, "field 'todayKfImage' and method 'onViewClicked'");
    target.todayKfImage = Utils.castView(view, R.id.today_kf_image, "field 'todayKfImage'", TextView.class);
    todayKfImageView = view;
    // All three tabs forward to one handler, which tells them apart by view id; the debouncing
    // listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_kf_image, "field 'oneKfImage' and method 'onViewClicked'");
    target.oneKfImage = Utils.castView(view, R.id.one_kf_image, "field 'oneKfImage'", TextView.class);
    oneKfImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_kf_image, "field 'historyKfImage' and method 'onViewClicked'");
    target.historyKfImage = Utils.castView(view, R.id.history_kf_image, "field 'historyKfImage'", TextView.class);
    historyKfImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.typeSelectParent = Utils.findRequiredViewAsType(source, R.id.type_select_parent, "field 'typeSelectParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayKfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields so that a second unbind fails at the check above.
    this.target = null;

    target.todayKfImage = null;
    target.oneKfImage = null;
    target.historyKfImage = null;
    target.viewPage = null;
    target.typeSelectParent = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    todayKfImageView.setOnClickListener(null);
    todayKfImageView = null;
    oneKfImageView.setOnClickListener(null);
    oneKfImageView = null;
    historyKfImageView.setOnClickListener(null);
    historyKfImageView = null;
  }
}
