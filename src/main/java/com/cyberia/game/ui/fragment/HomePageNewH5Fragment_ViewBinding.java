/*
 * Connects a HomePageNewH5Fragment to the views of its layout and later undoes that link. The
 * constructor looks up each required view under source by id, casts it to the field's type and
 * assigns it into the fragment. Five of those views also get a click listener that forwards to the
 * fragment's onViewClicked, and those five are kept in this object's own fields. unbind can
 * succeed only once: it clears the fragment's view fields and detaches the five listeners through
 * the kept references, and a second call throws.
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

public class HomePageNewH5Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a sign of a
   * repeated call.
   */
  private HomePageNewH5Fragment target;

  /**
   * Kept only so unbind can remove the click listener; the other four View fields below follow the
   * same pattern.
   */
  private View homeSearchEditView;

  private View hotRecommendBtnView;

  private View newRecommendBtnView;

  private View moreNewGameTextView;

  private View searchImgView;

  /**
   * Must run on the UI thread with source already inflated; a lookup throws with its description
   * string when an id is missing, so a layout lacking any of these ids stops the fragment from
   * binding at all.
   */
  @UiThread
  public HomePageNewH5Fragment_ViewBinding(final HomePageNewH5Fragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the fragment
    // field, stored for unbind and then given its listener.
    View view;
    target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
    target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
    homeSearchEditView = view;
    // DebouncingOnClickListener filters rapid repeated clicks; all five clickable views share one
    // handler, so onViewClicked must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newListView = Utils.findRequiredViewAsType(source, R.id.newH5ListView, "field 'newListView'", ListView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotH5ListView, "field 'hotListView'", ListView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.recentlyGameParent = Utils.findRequiredViewAsType(source, R.id.recently_game_parent, "field 'recentlyGameParent'", LinearLayout.class);
    target.recentlyListView = Utils.findRequiredViewAsType(source, R.id.recentlyListView, "field 'recentlyListView'", HorizontalView.class);
    view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
    target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
    hotRecommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
    target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
    newRecommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
    target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
    // These two are bound as plain View with no cast, so any view type in the layout is accepted.
    target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
    target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
    target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
    target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
    moreNewGameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled before the fragment fields are cleared; a
    // second unbind then finds null and throws instead of touching the views again.
    HomePageNewH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment must not use any of these views until it is bound again, or it
    // will hit a NullPointerException.
    target.bannerMainStack = null;
    target.homeSearchEdit = null;
    target.newListView = null;
    target.hotListView = null;
    target.pullToRefreshScrollView = null;
    target.recentlyGameParent = null;
    target.recentlyListView = null;
    target.hotRecommendBtn = null;
    target.newRecommendBtn = null;
    target.hotRecommendText = null;
    target.newRecommendText = null;
    target.hotRecommendView = null;
    target.newRecommendView = null;
    target.newRecommendUnreadText = null;
    target.more_new_game_text = null;
    target.searchImg = null;

    // Removing the listeners drops each view's reference to an anonymous listener that holds the
    // fragment, so the views no longer keep the fragment reachable.
    homeSearchEditView.setOnClickListener(null);
    homeSearchEditView = null;
    hotRecommendBtnView.setOnClickListener(null);
    hotRecommendBtnView = null;
    newRecommendBtnView.setOnClickListener(null);
    newRecommendBtnView = null;
    moreNewGameTextView.setOnClickListener(null);
    moreNewGameTextView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
