/*
 * Binds GiftDetailActivity's seven view fields by id and sends taps on the receive button to its
 * no-argument onViewClicked. unbind clears those fields and removes that listener, and it may run
 * only once. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. A missing id or a wrong view type makes construction throw.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a second call.
   */
  private GiftDetailActivity target;

  /**
   * Kept so unbind can detach the listener after target.receiveBtn has been nulled.
   */
  private View viewReceiveBtn;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.giftDeadline = Utils.findRequiredViewAsType(source, R.id.gift_deadline, "field 'giftDeadline'", TextView.class);
    target.giftInfo = Utils.findRequiredViewAsType(source, R.id.gift_info, "field 'giftInfo'", TextView.class);
    target.giftUseInfo = Utils.findRequiredViewAsType(source, R.id.gift_use_info, "field 'giftUseInfo'", TextView.class);
    target.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_info, "field 'gameInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onViewClicked'");
    target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", Button.class);
    viewReceiveBtn = view;
    // The debouncing listener drops rapid repeat taps, and the handler takes no view because only
    // one view routes to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.gameName = null;
    target.giftDeadline = null;
    target.giftInfo = null;
    target.giftUseInfo = null;
    target.gameInfo = null;
    target.receiveBtn = null;

    // The listener captures the activity, so it is removed to keep the button from holding it.
    viewReceiveBtn.setOnClickListener(null);
    viewReceiveBtn = null;
  }
}
