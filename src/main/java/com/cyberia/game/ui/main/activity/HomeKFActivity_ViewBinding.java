/*
 * Binds HomeKFActivity's three tab labels, three underline views, the pager and the search icon
 * with ButterKnife. Each tab label and the search icon gets a debouncing listener that calls
 * onViewClicked(v), where the activity switches on the view id. The underline views are looked up
 * as plain View, so no cast is applied to them. unbind nulls all eight fields and detaches the
 * four listeners, and it throws if the bindings were already cleared.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomeKFActivity_ViewBinding implements Unbinder {
  private HomeKFActivity target;

  /**
   * References to the four clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131689898;

  private View view2131689901;

  private View view2131689904;

  private View view2131689798;

  @UiThread
  public HomeKFActivity_ViewBinding(HomeKFActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeKFActivity_ViewBinding(final HomeKFActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the quoted text names the field and handler in that error.
    // castView then checks the type against TextView.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // A plain View lookup with no type check, matching the View-typed underline fields.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", ImageView.class);
    view2131689798 = view;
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
    HomeKFActivity target = this.target;
    // Fails fast on a second unbind rather than writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameNewView = null;
    target.selectImg = null;

    // Clearing the listeners stops the views from holding the anonymous handlers, and with them
    // the activity.
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
  }
}
