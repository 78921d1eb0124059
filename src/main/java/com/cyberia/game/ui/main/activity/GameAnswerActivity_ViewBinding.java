/*
 * Connects GameAnswerActivity's fields to the views of its layout with ButterKnife and sends three
 * clicks back to the activity. The constructor looks up each id under the source view, checks it
 * against the field's type and stores it on the target. back_img, share_img and tv_qingjiao also
 * get a debouncing listener that calls target.onViewClicked(v), so the activity tells them apart
 * by v's id. unbind may run once: it nulls the fields and removes those three listeners.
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

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class GameAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private GameAnswerActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners. Views without a listener
   * need no stored reference.
   */
  private View view2131689702;

  private View view2131689704;

  private View view2131689891;

  @UiThread
  public GameAnswerActivity_ViewBinding(GameAnswerActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // window. Call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAnswerActivity_ViewBinding(final GameAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view2131689702 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on back produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
    target.lvWendaListView = Utils.findRequiredViewAsType(source, R.id.lv_wendaListView, "field 'lvWendaListView'", FullListView.class);
    view = Utils.findRequiredView(source, R.id.tv_qingjiao, "field 'tvQingjiao' and method 'onViewClicked'");
    target.tvQingjiao = Utils.castView(view, R.id.tv_qingjiao, "field 'tvQingjiao'", TextView.class);
    view2131689891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gamename = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gamename'", TextView.class);
    target.game_wanguo = Utils.findRequiredViewAsType(source, R.id.game_wanguo, "field 'game_wanguo'", TextView.class);
    target.game_huida = Utils.findRequiredViewAsType(source, R.id.game_huida, "field 'game_huida'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAnswerActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.shareImg = null;
    target.game_icon = null;
    target.lvWendaListView = null;
    target.tvQingjiao = null;
    target.gamename = null;
    target.game_wanguo = null;
    target.game_huida = null;

    // Removing the listener drops the anonymous handler's reference to the target, so the view can
    // no longer reach the activity after unbinding.
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689891.setOnClickListener(null);
    view2131689891 = null;
  }
}
