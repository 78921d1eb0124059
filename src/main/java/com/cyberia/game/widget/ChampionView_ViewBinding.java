/*
 * Binds ChampionView's annotated fields to views found by id under a source view, and clears them
 * again on unbind. The constructor fills all nineteen fields at once. unbind nulls the same fields
 * and drops the stored target, so it can succeed only once per binding object.
 */
package com.cyberia.game.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ChampionView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterward marks the binding as cleared.
   */
  private ChampionView target;

  @UiThread
  public ChampionView_ViewBinding(ChampionView target) {
    // ChampionView is itself a View, so the one-argument form searches its own subtree for the
    // ids; that subtree holds the layout ChampionView adds during construction.
    this(target, target);
  }

  @UiThread
  public ChampionView_ViewBinding(ChampionView target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is missing or its view has
    // another type, so every id below must exist under source.
    target.sencondGameIcon = Utils.findRequiredViewAsType(source, R.id.sencond_game_icon, "field 'sencondGameIcon'", ImageView.class);
    target.secondGameName = Utils.findRequiredViewAsType(source, R.id.second_game_name, "field 'secondGameName'", TextView.class);
    target.secondGameInfo = Utils.findRequiredViewAsType(source, R.id.second_game_info, "field 'secondGameInfo'", TextView.class);
    target.secondDownText = Utils.findRequiredViewAsType(source, R.id.second_down_text, "field 'secondDownText'", TextView.class);
    target.firstGameIcon = Utils.findRequiredViewAsType(source, R.id.first_game_icon, "field 'firstGameIcon'", ImageView.class);
    target.firstGameName = Utils.findRequiredViewAsType(source, R.id.first_game_name, "field 'firstGameName'", TextView.class);
    target.firstGameInfo = Utils.findRequiredViewAsType(source, R.id.first_game_info, "field 'firstGameInfo'", TextView.class);
    target.firstDownText = Utils.findRequiredViewAsType(source, R.id.first_down_text, "field 'firstDownText'", TextView.class);
    target.thirdGameIcon = Utils.findRequiredViewAsType(source, R.id.third_game_icon, "field 'thirdGameIcon'", ImageView.class);
    target.thirdGameName = Utils.findRequiredViewAsType(source, R.id.third_game_name, "field 'thirdGameName'", TextView.class);
    target.thirdGameInfo = Utils.findRequiredViewAsType(source, R.id.third_game_info, "field 'thirdGameInfo'", TextView.class);
    target.thirdDownText = Utils.findRequiredViewAsType(source, R.id.third_down_text, "field 'thirdDownText'", TextView.class);
    target.championView = Utils.findRequiredViewAsType(source, R.id.champion_view, "field 'championView'", LinearLayout.class);
    target.sencondParent = Utils.findRequiredViewAsType(source, R.id.sencond_parent, "field 'sencondParent'", LinearLayout.class);
    target.firstParent = Utils.findRequiredViewAsType(source, R.id.first_parent, "field 'firstParent'", LinearLayout.class);
    target.thirdParent = Utils.findRequiredViewAsType(source, R.id.third_parent, "field 'thirdParent'", LinearLayout.class);
    target.firstGameDis = Utils.findRequiredViewAsType(source, R.id.first_game_dis, "field 'firstGameDis'", TextView.class);
    target.secondGameDis = Utils.findRequiredViewAsType(source, R.id.second_game_dis, "field 'secondGameDis'", TextView.class);
    target.thirdGameDis = Utils.findRequiredViewAsType(source, R.id.third_game_dis, "field 'thirdGameDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChampionView target = this.target;
    // Reading and then clearing target before the fields are nulled makes a second unbind fail
    // with IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the views be released even while the ChampionView lives on. A
    // later setData would then hit null and have its catch blocks swallow the exception.
    target.sencondGameIcon = null;
    target.secondGameName = null;
    target.secondGameInfo = null;
    target.secondDownText = null;
    target.firstGameIcon = null;
    target.firstGameName = null;
    target.firstGameInfo = null;
    target.firstDownText = null;
    target.thirdGameIcon = null;
    target.thirdGameName = null;
    target.thirdGameInfo = null;
    target.thirdDownText = null;
    target.championView = null;
    target.sencondParent = null;
    target.firstParent = null;
    target.thirdParent = null;
    target.firstGameDis = null;
    target.secondGameDis = null;
    target.thirdGameDis = null;
  }
}
