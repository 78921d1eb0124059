/*
 * Looks up the views of a trade screen inside a root view, stores each one in a field of
 * HomeTradeActivity, and attaches a debounced click listener to fifteen of them that forwards
 * every tap to the activity's single onViewClicked(View) method. The constructor performs all
 * lookups in order and throws on the first id that is absent or of the wrong widget class.
 * unbind() reverses the work: it clears the activity's view fields, then detaches and forgets the
 * fifteen listener-bearing views, and it may run only once per instance.
 */
package com.cyberia.game.ui.main.activity;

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

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeTradeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and becomes null in unbind(), which
   * uses null as the sign that bindings were already cleared.
   */
  private HomeTradeActivity target;

  /**
   * Each ClickView field keeps its own reference to a view that received a listener, so unbind()
   * can still reach that view after it has nulled the matching field on the activity, or if the
   * activity replaced that field in the meantime.
   */
  private View tradeDoubtImgClickView;
  private View tradeCjdtParentClickView;
  private View tradeWymhParentClickView;
  private View tradeJyjlParentClickView;
  private View tradeLxkfParentClickView;
  private View nearParentClickView;
  private View priceParentClickView;
  private View searchParentClickView;
  private View typeParentClickView;
  private View nearParent1ClickView;
  private View typeParent1ClickView;
  private View priceParent1ClickView;
  private View searchParent1ClickView;
  private View gameTypeParentClickView;
  private View gameTypeParent1ClickView;

  /**
   * Convenience constructor that searches the whole window through its decor view; the activity's
   * content must already be set, otherwise the first lookup fails with an IllegalStateException.
   */
  @UiThread
  public HomeTradeActivity_ViewBinding(HomeTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; target is final because every anonymous listener below
   * captures it and calls back into it.
   */
  @UiThread
  public HomeTradeActivity_ViewBinding(final HomeTradeActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is first found as a plain View,
    // then cast to the field's declared type, then remembered in a ClickView field and given a
    // listener.
    View view;
    // The description string is used only in the exception message when the id is missing, naming
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.trade_doubt_img, "field 'tradeDoubtImg' and method 'onViewClicked'");
    target.tradeDoubtImg = Utils.castView(view, R.id.trade_doubt_img, "field 'tradeDoubtImg'", ImageView.class);
    tradeDoubtImgClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so if a user taps this icon and a filter row in the same
    // frame, only the first tap reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same method with the tapped view, so the activity tells
        // them apart by v.getId(), for example R.id.trade_doubt_img here or R.id.price_parent
        // further down.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_cjdt_parent, "field 'tradeCjdtParent' and method 'onViewClicked'");
    target.tradeCjdtParent = Utils.castView(view, R.id.trade_cjdt_parent, "field 'tradeCjdtParent'", LinearLayout.class);
    tradeCjdtParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_wymh_parent, "field 'tradeWymhParent' and method 'onViewClicked'");
    target.tradeWymhParent = Utils.castView(view, R.id.trade_wymh_parent, "field 'tradeWymhParent'", LinearLayout.class);
    tradeWymhParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_jyjl_parent, "field 'tradeJyjlParent' and method 'onViewClicked'");
    target.tradeJyjlParent = Utils.castView(view, R.id.trade_jyjl_parent, "field 'tradeJyjlParent'", LinearLayout.class);
    tradeJyjlParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_lxkf_parent, "field 'tradeLxkfParent' and method 'onViewClicked'");
    target.tradeLxkfParent = Utils.castView(view, R.id.trade_lxkf_parent, "field 'tradeLxkfParent'", LinearLayout.class);
    tradeLxkfParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display data use findRequiredViewAsType, which combines lookup and cast in
    // one call and attaches no listener.
    target.nearHintText = Utils.findRequiredViewAsType(source, R.id.near_hint_text, "field 'nearHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_parent, "field 'nearParent' and method 'onViewClicked'");
    target.nearParent = Utils.castView(view, R.id.near_parent, "field 'nearParent'", LinearLayout.class);
    nearParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
    target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", LinearLayout.class);
    priceParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_parent, "field 'searchParent' and method 'onViewClicked'");
    target.searchParent = Utils.castView(view, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
    searchParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeHintText = Utils.findRequiredViewAsType(source, R.id.type_hint_text, "field 'typeHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_parent, "field 'typeParent' and method 'onViewClicked'");
    target.typeParent = Utils.castView(view, R.id.type_parent, "field 'typeParent'", LinearLayout.class);
    typeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views have no click handler; unbind() still nulls them on the activity but has no
    // listener to remove.
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ListView.class);
    target.operateParent = Utils.findRequiredViewAsType(source, R.id.operate_parent, "field 'operateParent'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.floatParent = Utils.findRequiredViewAsType(source, R.id.float_parent, "field 'floatParent'", LinearLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.nearHintText1 = Utils.findRequiredViewAsType(source, R.id.near_hint_text1, "field 'nearHintText1'", TextView.class);
    // The ids ending in 1 are separate views from near_parent, type_parent, price_parent and
    // search_parent; both sets must exist in the layout, and both route to the same onViewClicked,
    // so the activity must check both ids to react to either.
    view = Utils.findRequiredView(source, R.id.near_parent1, "field 'nearParent1' and method 'onViewClicked'");
    target.nearParent1 = Utils.castView(view, R.id.near_parent1, "field 'nearParent1'", LinearLayout.class);
    nearParent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_parent1, "field 'typeParent1' and method 'onViewClicked'");
    target.typeParent1 = Utils.castView(view, R.id.type_parent1, "field 'typeParent1'", LinearLayout.class);
    typeParent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_parent1, "field 'priceParent1' and method 'onViewClicked'");
    target.priceParent1 = Utils.castView(view, R.id.price_parent1, "field 'priceParent1'", LinearLayout.class);
    priceParent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_parent1, "field 'searchParent1' and method 'onViewClicked'");
    target.searchParent1 = Utils.castView(view, R.id.search_parent1, "field 'searchParent1'", LinearLayout.class);
    searchParent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeHintText1 = Utils.findRequiredViewAsType(source, R.id.type_hint_text1, "field 'typeHintText1'", TextView.class);
    target.priceText1 = Utils.findRequiredViewAsType(source, R.id.price_text1, "field 'priceText1'", TextView.class);
    target.gameTypeHintText = Utils.findRequiredViewAsType(source, R.id.game_type_hint_text, "field 'gameTypeHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
    target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    gameTypeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameTypeHintText1 = Utils.findRequiredViewAsType(source, R.id.game_type_hint_text1, "field 'gameTypeHintText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_parent1, "field 'gameTypeParent1' and method 'onViewClicked'");
    target.gameTypeParent1 = Utils.castView(view, R.id.game_type_parent1, "field 'gameTypeParent1'", LinearLayout.class);
    gameTypeParent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run strictly in order; if this or any earlier id is missing, the constructor throws
    // after having already assigned the earlier fields and listeners, and no binding object is
    // returned to call unbind() on.
    target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second call fails the
    // null check and throws instead of clearing again.
    HomeTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-nine view fields on the activity so code running after unbind() sees null
    // rather than the views bound here.
    target.tradeDoubtImg = null;
    target.tradeCjdtParent = null;
    target.tradeWymhParent = null;
    target.tradeJyjlParent = null;
    target.tradeLxkfParent = null;
    target.nearHintText = null;
    target.nearParent = null;
    target.priceText = null;
    target.priceParent = null;
    target.searchParent = null;
    target.typeHintText = null;
    target.typeParent = null;
    target.tradeListView = null;
    target.operateParent = null;
    target.noDataView = null;
    target.floatParent = null;
    target.pullToRefreshScrollView = null;
    target.nearHintText1 = null;
    target.nearParent1 = null;
    target.typeParent1 = null;
    target.priceParent1 = null;
    target.searchParent1 = null;
    target.typeHintText1 = null;
    target.priceText1 = null;
    target.gameTypeHintText = null;
    target.gameTypeParent = null;
    target.gameTypeHintText1 = null;
    target.gameTypeParent1 = null;
    target.contentParent = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity; the ClickView field is then nulled so this object stops referencing the view
    // as well. These calls dereference every ClickView field without a null check, which holds
    // because the constructor either set all fifteen or threw.
    tradeDoubtImgClickView.setOnClickListener(null);
    tradeDoubtImgClickView = null;
    tradeCjdtParentClickView.setOnClickListener(null);
    tradeCjdtParentClickView = null;
    tradeWymhParentClickView.setOnClickListener(null);
    tradeWymhParentClickView = null;
    tradeJyjlParentClickView.setOnClickListener(null);
    tradeJyjlParentClickView = null;
    tradeLxkfParentClickView.setOnClickListener(null);
    tradeLxkfParentClickView = null;
    nearParentClickView.setOnClickListener(null);
    nearParentClickView = null;
    priceParentClickView.setOnClickListener(null);
    priceParentClickView = null;
    searchParentClickView.setOnClickListener(null);
    searchParentClickView = null;
    typeParentClickView.setOnClickListener(null);
    typeParentClickView = null;
    nearParent1ClickView.setOnClickListener(null);
    nearParent1ClickView = null;
    typeParent1ClickView.setOnClickListener(null);
    typeParent1ClickView = null;
    priceParent1ClickView.setOnClickListener(null);
    priceParent1ClickView = null;
    searchParent1ClickView.setOnClickListener(null);
    searchParent1ClickView = null;
    gameTypeParentClickView.setOnClickListener(null);
    gameTypeParentClickView = null;
    gameTypeParent1ClickView.setOnClickListener(null);
    gameTypeParent1ClickView = null;
  }
}
