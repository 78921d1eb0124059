/*
 * Binds FlsqResultActivity's five fields to views by id. Clicks on apply_btn go through a
 * debouncing listener to the activity's no-argument onViewClicked. unbind nulls the fields and
 * removes the listener, and it throws IllegalStateException if called a second time.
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

public class FlsqResultActivity_ViewBinding implements Unbinder {
  private FlsqResultActivity target;

  /**
   * Kept only so unbind can remove the click listener from apply_btn.
   */
  private View view2131690402;

  @UiThread
  public FlsqResultActivity_ViewBinding(FlsqResultActivity target) {
    // Looks views up under the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqResultActivity_ViewBinding(final FlsqResultActivity target, View source) {
    this.target = target;

    View view;
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.applyStatus = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'applyStatus'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.time_content, "field 'timeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", Button.class);
    view2131690402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked because that method takes no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the fields below can still be nulled; a null target
    // means unbind already ran.
    FlsqResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
    target.applyStatus = null;
    target.moneyText = null;
    target.timeContent = null;
    target.applyBtn = null;

    view2131690402.setOnClickListener(null);
    view2131690402 = null;
  }
}
