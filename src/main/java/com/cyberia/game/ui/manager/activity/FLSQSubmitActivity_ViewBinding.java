/*
 * Binds FLSQSubmitActivity's eleven view fields from a view tree and sends clicks on
 * charge_time_text, submit_btn and tv_xiaohao to onViewClicked. Each clickable view is kept in a
 * field so that unbind can remove its listener. unbind nulls the activity fields and the
 * listeners, and may run only once.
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
import com.cyberia.game.widget.ClearableEditText;

public class FLSQSubmitActivity_ViewBinding implements Unbinder {
  private FLSQSubmitActivity target;

  /**
   * These three are kept only so unbind can detach the listeners set in the constructor.
   */
  private View chargeTimeClickView;
  private View submitBtnClickView;
  private View tvXiaohaoClickView;

  @UiThread
  public FLSQSubmitActivity_ViewBinding(FLSQSubmitActivity target) {
    // With no source view given, the whole window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FLSQSubmitActivity_ViewBinding(final FLSQSubmitActivity target, View source) {
    this.target = target;

    target.gameNameEdit = Utils.findRequiredViewAsType(source, R.id.game_name_edit, "field 'gameNameEdit'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'accountEdit'", TextView.class);
    View view;
    // findRequiredView throws if the ID is missing, and castView then checks the widget type. A
    // layout with a different widget class therefore fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.charge_time_text, "field 'chargeTimeText' and method 'onViewClicked'");
    target.chargeTimeText = Utils.castView(view, R.id.charge_time_text, "field 'chargeTimeText'", TextView.class);
    chargeTimeClickView = view;
    // DebouncingOnClickListener ignores clicks fired in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chargeMoneyEdit = Utils.findRequiredViewAsType(source, R.id.charge_money_edit, "field 'chargeMoneyEdit'", TextView.class);
    target.maxMoneyText = Utils.findRequiredViewAsType(source, R.id.max_money_text, "field 'maxMoneyText'", TextView.class);
    target.gameQufuEdit = Utils.findRequiredViewAsType(source, R.id.game_qufu_edit, "field 'gameQufuEdit'", ClearableEditText.class);
    target.gameJsEdit = Utils.findRequiredViewAsType(source, R.id.game_js_edit, "field 'gameJsEdit'", ClearableEditText.class);
    target.gameJsidEdit = Utils.findRequiredViewAsType(source, R.id.game_jsid_edit, "field 'gameJsidEdit'", ClearableEditText.class);
    target.gameNoteEdit = Utils.findRequiredViewAsType(source, R.id.game_note_edit, "field 'gameNoteEdit'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaohao, "field 'tvXiaohao' and method 'onViewClicked'");
    target.tvXiaohao = Utils.castView(view, R.id.tv_xiaohao, "field 'tvXiaohao'", TextView.class);
    tvXiaohaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FLSQSubmitActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameNameEdit = null;
    target.accountEdit = null;
    target.chargeTimeText = null;
    target.chargeMoneyEdit = null;
    target.maxMoneyText = null;
    target.gameQufuEdit = null;
    target.gameJsEdit = null;
    target.gameJsidEdit = null;
    target.gameNoteEdit = null;
    target.submitBtn = null;
    target.tvXiaohao = null;

    // Removing the listeners means these views no longer reference the activity through their
    // click handlers once it is unbound.
    chargeTimeClickView.setOnClickListener(null);
    chargeTimeClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
    tvXiaohaoClickView.setOnClickListener(null);
    tvXiaohaoClickView = null;
  }
}
