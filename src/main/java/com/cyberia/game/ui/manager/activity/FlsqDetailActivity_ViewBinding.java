/*
 * Connects FlsqDetailActivity's annotated fields to the views under a given root and routes clicks
 * on its three buttons to onViewClicked. The constructor finds each required view by id and type
 * and stores it in the activity's field. It also keeps the three button views here so that unbind
 * can detach their listeners. unbind clears every field and listener and can run once; a second
 * call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FlsqDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FlsqDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from back_btn.
   */
  private View view2131689775;

  /**
   * Kept only so unbind can remove the click listener from look_btn.
   */
  private View view2131689776;

  /**
   * Kept only so unbind can remove the click listener from sqhs_btn.
   */
  private View view2131689778;

  /**
   * Uses the activity window's decor view as the root. Every id is therefore searched within the
   * activity's own window, which must already hold the layout for the required lookups to succeed.
   */
  @UiThread
  public FlsqDetailActivity_ViewBinding(FlsqDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqDetailActivity_ViewBinding(final FlsqDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.sweetHintView = Utils.findRequiredViewAsType(source, R.id.sweet_hint_view, "field 'sweetHintView'", LinearLayout.class);
    target.submitHintView = Utils.findRequiredViewAsType(source, R.id.submit_hint_view, "field 'submitHintView'", LinearLayout.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.applyAccount = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'applyAccount'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.gameQf = Utils.findRequiredViewAsType(source, R.id.game_qf, "field 'gameQf'", TextView.class);
    target.gameJsName = Utils.findRequiredViewAsType(source, R.id.game_js_name, "field 'gameJsName'", TextView.class);
    target.gameJsId = Utils.findRequiredViewAsType(source, R.id.game_js_id, "field 'gameJsId'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_Text, "field 'noteText'", TextView.class);
    // Buttons are first found as plain views and then cast, because the same view also gets a
    // click listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
    view2131689775 = view;
    // The debouncing listener drops a click that comes in before its previous click has been
    // reset. It passes the clicked view on, and onViewClicked chooses its action from that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", Button.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqhs_btn, "field 'sqhsBtn' and method 'onViewClicked'");
    target.sqhsBtn = Utils.castView(view, R.id.sqhs_btn, "field 'sqhsBtn'", Button.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sqhsParent = Utils.findRequiredViewAsType(source, R.id.sqhs_parent, "field 'sqhsParent'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    target.dealParent = Utils.findRequiredViewAsType(source, R.id.deal_parent, "field 'dealParent'", LinearLayout.class);
    target.dealTimeText = Utils.findRequiredViewAsType(source, R.id.deal_time_text, "field 'dealTimeText'", TextView.class);
    target.dealContentText = Utils.findRequiredViewAsType(source, R.id.deal_content_text, "field 'dealContentText'", TextView.class);
    target.giftListView = Utils.findRequiredViewAsType(source, R.id.gift_list_view, "field 'giftListView'", ListView.class);
    target.giftParent = Utils.findRequiredViewAsType(source, R.id.gift_parent, "field 'giftParent'", LinearLayout.class);
    target.ll_status_one = Utils.findRequiredViewAsType(source, R.id.ll_status_one, "field 'll_status_one'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below can still reach
    // the activity.
    FlsqDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds these views after unbinding.
    target.sweetHintView = null;
    target.submitHintView = null;
    target.gameName = null;
    target.applyAccount = null;
    target.moneyText = null;
    target.gameQf = null;
    target.gameJsName = null;
    target.gameJsId = null;
    target.applyTime = null;
    target.noteText = null;
    target.backBtn = null;
    target.lookBtn = null;
    target.sqhsBtn = null;
    target.sqhsParent = null;
    target.parentView = null;
    target.dealParent = null;
    target.dealTimeText = null;
    target.dealContentText = null;
    target.giftListView = null;
    target.giftParent = null;
    target.ll_status_one = null;

    // Listeners are removed before the references are dropped, so these buttons stop calling back
    // into the activity.
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
  }
}
