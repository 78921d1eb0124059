/*
 * Binds views from a fragment's layout onto that fragment's fields and sends clicks on ten of them
 * to the fragment's single onViewClicked handler. The constructor looks up each view by resource
 * id in source and casts it to the field's type. For each clickable view it also keeps its own
 * reference and installs a debouncing listener. unbind is meant to run once, after the
 * constructor: it nulls every field the constructor set, then detaches and drops each stored
 * listener view. A second unbind call throws, because target is already null by then.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every bound view and listener
 * through one unbind call.
 */
public class HomePageBtDisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to detect a repeated call.
   */
  private HomePageBtDisFragment target;

  /**
   * The views that got click listeners are kept apart from the fragment's fields. This lets unbind
   * still remove their listeners after it has nulled those fields.
   */
  private View gameRankIconClickedView;

  private View gameNewIconClickedView;

  private View homeSearchEditClickedView;

  private View actParentClickedView;

  private View hotRecommendBtnClickedView;

  private View newRecommendBtnClickedView;

  private View gameTypeImgClickedView;

  private View searchImgClickedView;

  private View downImgClickedView;

  private View moreNewGameTextClickedView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source,
   * ButterKnife throws, naming the field and method from the description string. The layout must
   * therefore contain all of these ids.
   */
  @UiThread
  public HomePageBtDisFragment_ViewBinding(final HomePageBtDisFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used wherever the same view also needs a listener.
    // The uncast view is the one stored for unbind to detach later.
    view = Utils.findRequiredView(source, R.id.game_rank_icon, "field 'gameRankIcon' and method 'onViewClicked'");
    target.gameRankIcon = Utils.castView(view, R.id.game_rank_icon, "field 'gameRankIcon'", ImageView.class);
    gameRankIconClickedView = view;
    // Each listener forwards the view that was actually clicked, so onViewClicked tells the
    // sources apart by id. DebouncingOnClickListener drops repeat clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_icon, "field 'gameNewIcon' and method 'onViewClicked'");
    target.gameNewIcon = Utils.castView(view, R.id.game_new_icon, "field 'gameNewIcon'", ImageView.class);
    gameNewIconClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one step and keep no extra reference
    // here.
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
    target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
    homeSearchEditClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_parent, "field 'actParent' and method 'onViewClicked'");
    target.actParent = Utils.castView(view, R.id.act_parent, "field 'actParent'", LinearLayout.class);
    actParentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topNewsText = Utils.findRequiredViewAsType(source, R.id.top_news_text, "field 'topNewsText'", TextView.class);
    target.actTitleText = Utils.findRequiredViewAsType(source, R.id.act_title_text, "field 'actTitleText'", TextView.class);
    target.actTypeText = Utils.findRequiredViewAsType(source, R.id.act_type_text, "field 'actTypeText'", TextView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.newListView = Utils.findRequiredViewAsType(source, R.id.newListView, "field 'newListView'", ListView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotListView, "field 'hotListView'", ListView.class);
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommendListView, "field 'recommendListView'", HorizontalView.class);
    view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
    target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
    hotRecommendBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
    target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
    newRecommendBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
    target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
    // These two are bound as plain View, so no cast is applied to them.
    target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
    target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
    target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_img, "field 'gameTypeImg' and method 'onViewClicked'");
    target.gameTypeImg = Utils.castView(view, R.id.game_type_img, "field 'gameTypeImg'", LinearLayout.class);
    gameTypeImgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    downImgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This field name keeps its underscores, so both the description string and the assignment use
    // more_new_game_text rather than the camel-case form used by the other fields.
    view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
    target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
    moreNewGameTextClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.centerParent = Utils.findRequiredViewAsType(source, R.id.center_parent, "field 'centerParent'", LinearLayout.class);
  }

  /**
   * Copies target into a local, then clears this.target before anything else. A repeated call
   * therefore fails at once with IllegalStateException instead of nulling everything a second
   * time.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageBtDisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the layout's views. Any fragment code
    // that reads these fields after unbind gets null.
    target.gameRankIcon = null;
    target.gameNewIcon = null;
    target.gameTypeParent = null;
    target.bannerMainStack = null;
    target.homeSearchEdit = null;
    target.actParent = null;
    target.topNewsText = null;
    target.actTitleText = null;
    target.actTypeText = null;
    target.pullToRefreshScrollView = null;
    target.newListView = null;
    target.hotListView = null;
    target.recommendListView = null;
    target.hotRecommendBtn = null;
    target.newRecommendBtn = null;
    target.hotRecommendText = null;
    target.newRecommendText = null;
    target.hotRecommendView = null;
    target.newRecommendView = null;
    target.newRecommendUnreadText = null;
    target.gameTypeImg = null;
    target.searchImg = null;
    target.downImg = null;
    target.more_new_game_text = null;
    target.centerParent = null;

    // Each listener captures target, so removing it cuts the reference from the view back to the
    // fragment. These ten fields are never null here, because the constructor either assigns all
    // of them or throws before the object exists.
    gameRankIconClickedView.setOnClickListener(null);
    gameRankIconClickedView = null;
    gameNewIconClickedView.setOnClickListener(null);
    gameNewIconClickedView = null;
    homeSearchEditClickedView.setOnClickListener(null);
    homeSearchEditClickedView = null;
    actParentClickedView.setOnClickListener(null);
    actParentClickedView = null;
    hotRecommendBtnClickedView.setOnClickListener(null);
    hotRecommendBtnClickedView = null;
    newRecommendBtnClickedView.setOnClickListener(null);
    newRecommendBtnClickedView = null;
    gameTypeImgClickedView.setOnClickListener(null);
    gameTypeImgClickedView = null;
    searchImgClickedView.setOnClickListener(null);
    searchImgClickedView = null;
    downImgClickedView.setOnClickListener(null);
    downImgClickedView = null;
    moreNewGameTextClickedView.setOnClickListener(null);
    moreNewGameTextClickedView = null;
  }
}
