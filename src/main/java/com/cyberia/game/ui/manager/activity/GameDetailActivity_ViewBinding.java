/*
 * Binds the views of the game detail screen into fields of a GameDetailActivity, wires its click
 * handling, and later undoes both. The constructor looks up each view by resource id under one
 * root view and checks its class. It stores the view straight into the activity's field and, for
 * 22 of the views, installs a debouncing listener that hands the clicked view to the activity's
 * onViewClicked. Those 22 views are also kept in this object's own fields so that unbind can
 * detach their listeners after the activity's fields have been cleared. Bind only once the layout
 * is inflated, and call unbind at most once per instance.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;
import com.cyberia.game.widget.SwipeLayout;

/**
 * Holds the bound activity from construction until unbind; the activity's fields are assigned
 * directly, so they must be visible to this class in the same package.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from the end of construction until unbind; unbind treats null as "already cleared"
     * and throws.
     */
    private GameDetailActivity target;

    /**
     * Second references to the 22 clickable views, independent of the activity's fields, so unbind
     * can still reach each view after those fields are nulled; each is set exactly once in the
     * constructor, in the same order unbind releases them.
     */
    private View backImgClick;
    private View downImgClick;
    private View shareImgClick;
    private View gameInfoParentClick;
    private View kfParentClick;
    private View kaifuInfoParentClick;
    private View giftParentClick;
    private View gameServiceBtnClick;
    private View grounpQqBtnClick;
    private View downBtnClick;
    private View featureOpenParentClick;
    private View featureCloseParentClick;
    private View descOpenParentClick;
    private View descCloseParentClick;
    private View addCommentImageClick;
    private View commentMoreClick;
    private View fanliOpenParentClick;
    private View fanliCloseParentClick;
    private View applyFanliBtnClick;
    private View vipOpenParentClick;
    private View vipCloseParentClick;
    private View goldHintImgClick;

    /**
     * Binds against the whole window: the decor view is the root of the activity's window, so the
     * lookups below search everything set through setContentView. If no content view has been set
     * yet, the first lookup, back_img, fails with IllegalStateException.
     */
    @UiThread
    public GameDetailActivity_ViewBinding(GameDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        // Stored before any lookup; it is the only state unbind tests, and it is what unbind hands
        // back to for clearing.
        this.target = target;

        // Reused for each clickable view, so the same instance can be cast into the activity's
        // field, remembered in a Click field and given its listener.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source; the
        // description string goes into that message, so an error names the field and the click
        // method involved.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws IllegalStateException naming
        // the field on a mismatch; a subclass of TextView passes.
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
        backImgClick = view;
        // The debouncing listener keeps one enabled flag shared by every such listener. A click
        // while it is off is dropped; otherwise the listener turns it off, posts a re-enable to
        // the view's message queue, then runs doClick. Two quick taps, on this view or any other
        // debounced view, therefore reach onViewClicked once until that posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor parameter captured by the anonymous class, not
                // this.target, so clearing the field in unbind does not silence this call; only
                // removing the listener there does.
                target.onViewClicked(v);
            }
        });
        // Second clickable view, cast to ImageView; its click reaches the same onViewClicked as
        // back_img.
        view = Utils.findRequiredView(source, R.id.down_img, "field 'down_img' and method 'onViewClicked'");
        target.down_img = Utils.castView(view, R.id.down_img, "field 'down_img'", ImageView.class);
        downImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Also routed to onViewClicked; every clickable view passes itself as v, so telling the 22
        // apart is left to that method.
        view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onViewClicked'");
        target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
        shareImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the class check in one call; it is used
        // for views that get no listener and need no Click field.
        target.fullParentView = Utils.findRequiredViewAsType(source, R.id.full_parent_view, "field 'fullParentView'", RelativeLayout.class);
        target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
        target.welfareParent = Utils.findRequiredViewAsType(source, R.id.welfare_parent, "field 'welfareParent'", LinearLayout.class);
        target.featureParent = Utils.findRequiredViewAsType(source, R.id.feature_parent, "field 'featureParent'", LinearLayout.class);
        // Clickable RelativeLayout; the click is taken by the container as a whole, not by one
        // child.
        view = Utils.findRequiredView(source, R.id.game_info_parent, "field 'gameInfoParent' and method 'onViewClicked'");
        target.gameInfoParent = Utils.castView(view, R.id.game_info_parent, "field 'gameInfoParent'", RelativeLayout.class);
        gameInfoParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no class check, so any widget the layout puts at choose_kf is
        // accepted.
        target.chooseKf = Utils.findRequiredView(source, R.id.choose_kf, "field 'chooseKf'");
        view = Utils.findRequiredView(source, R.id.kf_parent, "field 'kfParent' and method 'onViewClicked'");
        target.kfParent = Utils.castView(view, R.id.kf_parent, "field 'kfParent'", RelativeLayout.class);
        kfParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as chooseKf: accepted as any View class, with no listener attached.
        target.chooseKaifu = Utils.findRequiredView(source, R.id.choose_kaifu, "field 'chooseKaifu'");
        view = Utils.findRequiredView(source, R.id.kaifu_info_parent, "field 'kaifuInfoParent' and method 'onViewClicked'");
        target.kaifuInfoParent = Utils.castView(view, R.id.kaifu_info_parent, "field 'kaifuInfoParent'", RelativeLayout.class);
        kaifuInfoParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chooseGift = Utils.findRequiredView(source, R.id.choose_gift, "field 'chooseGift'");
        // Clickable container whose handler is shared with every other clickable view here.
        view = Utils.findRequiredView(source, R.id.gift_parent, "field 'giftParent' and method 'onViewClicked'");
        target.giftParent = Utils.castView(view, R.id.gift_parent, "field 'giftParent'", RelativeLayout.class);
        giftParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the neighbouring choose fields, this one is checked to be an ImageView, so a
        // different widget at choose_activity fails the bind.
        target.chooseActivity = Utils.findRequiredViewAsType(source, R.id.choose_activity, "field 'chooseActivity'", ImageView.class);
        target.gameServiceQq = Utils.findRequiredViewAsType(source, R.id.game_service_qq, "field 'gameServiceQq'", TextView.class);
        // The click target is a LinearLayout, while the nearby game_service_qq text is bound
        // without a listener.
        view = Utils.findRequiredView(source, R.id.game_service_btn, "field 'gameServiceBtn' and method 'onViewClicked'");
        target.gameServiceBtn = Utils.castView(view, R.id.game_service_btn, "field 'gameServiceBtn'", LinearLayout.class);
        gameServiceBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.grpupQq = Utils.findRequiredViewAsType(source, R.id.grpup_qq, "field 'grpupQq'", TextView.class);
        // Cast to Button; the text field grpupQq bound just above has no listener of its own.
        view = Utils.findRequiredView(source, R.id.grounp_qq_btn, "field 'grounpQqBtn' and method 'onViewClicked'");
        target.grounpQqBtn = Utils.castView(view, R.id.grounp_qq_btn, "field 'grounpQqBtn'", Button.class);
        grounpQqBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable RelativeLayout; downText and downProgress bound next get no listeners, so
        // changing them is up to the activity.
        view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
        target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", RelativeLayout.class);
        downBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
        target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
        // A second ProgressBar, separate from downProgress; both are only bound here, and neither
        // is shown or hidden.
        target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
        target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", LinearLayout.class);
        target.recommendParent = Utils.findRequiredViewAsType(source, R.id.recommend_parent, "field 'recommendParent'", LinearLayout.class);
        target.fanliParent = Utils.findRequiredViewAsType(source, R.id.fanli_parent, "field 'fanliParent'", LinearLayout.class);
        target.vipParent = Utils.findRequiredViewAsType(source, R.id.vip_parent, "field 'vipParent'", LinearLayout.class);
        target.featureText = Utils.findRequiredViewAsType(source, R.id.feature_text, "field 'featureText'", TextView.class);
        // The open and close views for feature each get their own listener; which one is visible
        // is not set here.
        view = Utils.findRequiredView(source, R.id.feature_open_parent, "field 'featureOpenParent' and method 'onViewClicked'");
        target.featureOpenParent = Utils.castView(view, R.id.feature_open_parent, "field 'featureOpenParent'", LinearLayout.class);
        featureOpenParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Pairs with featureOpenParent above; both forward to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.feature_close_parent, "field 'featureCloseParent' and method 'onViewClicked'");
        target.featureCloseParent = Utils.castView(view, R.id.feature_close_parent, "field 'featureCloseParent'", LinearLayout.class);
        featureCloseParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound under the id game_inro_text as it stands; ids are matched exactly, so the layout
        // must use that spelling.
        target.gameInroText = Utils.findRequiredViewAsType(source, R.id.game_inro_text, "field 'gameInroText'", TextView.class);
        target.kfText = Utils.findRequiredViewAsType(source, R.id.kf_text, "field 'kfText'", TextView.class);
        target.commentNumText = Utils.findRequiredViewAsType(source, R.id.comment_num_text, "field 'commentNumText'", TextView.class);
        target.kaifuText = Utils.findRequiredViewAsType(source, R.id.kaifu_text, "field 'kaifuText'", TextView.class);
        target.giftText = Utils.findRequiredViewAsType(source, R.id.gift_text, "field 'giftText'", TextView.class);
        target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", TextView.class);
        target.gameIntroContentText = Utils.findRequiredViewAsType(source, R.id.game_intro_content_text, "field 'gameIntroContentText'", TextView.class);
        // Open and close views for desc, bound like the feature pair above.
        view = Utils.findRequiredView(source, R.id.desc_open_parent, "field 'descOpenParent' and method 'onViewClicked'");
        target.descOpenParent = Utils.castView(view, R.id.desc_open_parent, "field 'descOpenParent'", LinearLayout.class);
        descOpenParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_close_parent, "field 'descCloseParent' and method 'onViewClicked'");
        target.descCloseParent = Utils.castView(view, R.id.desc_close_parent, "field 'descCloseParent'", LinearLayout.class);
        descCloseParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gameIntroContentParent = Utils.findRequiredViewAsType(source, R.id.game_intro_content_parent, "field 'gameIntroContentParent'", LinearLayout.class);
        // ListView checks accept any ListView subclass; an ExpandableListView would also pass
        // here, since it extends ListView.
        target.giftListContentParent = Utils.findRequiredViewAsType(source, R.id.gift_list_content_parent, "field 'giftListContentParent'", ListView.class);
        target.tradeListContentParent = Utils.findRequiredViewAsType(source, R.id.trade_list_content_parent, "field 'tradeListContentParent'", ListView.class);
        target.tradeNumText = Utils.findRequiredViewAsType(source, R.id.trade_num_text, "field 'tradeNumText'", TextView.class);
        target.giftTitle = Utils.findRequiredViewAsType(source, R.id.gift_title, "field 'giftTitle'", TextView.class);
        // The comment list is checked against ExpandableListView, a stricter class than the
        // ListView checks above.
        target.commentListContentParent = Utils.findRequiredViewAsType(source, R.id.comment_list_content_parent, "field 'commentListContentParent'", ExpandableListView.class);
        target.commentListParent = Utils.findRequiredViewAsType(source, R.id.comment_list_parent, "field 'commentListParent'", RelativeLayout.class);
        // The id add_comment_img is bound to a LinearLayout field; castView checks the view's
        // class, not the id's name, so the layout must declare a LinearLayout or a subclass there.
        view = Utils.findRequiredView(source, R.id.add_comment_img, "field 'addCommentImage' and method 'onViewClicked'");
        target.addCommentImage = Utils.castView(view, R.id.add_comment_img, "field 'addCommentImage'", LinearLayout.class);
        addCommentImageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to TextView and clickable; its listener forwards to onViewClicked like the others.
        view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onViewClicked'");
        target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
        commentMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two separate LinearLayouts, noDataView and noCommentDataView, are bound without
        // listeners.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.noCommentDataView = Utils.findRequiredViewAsType(source, R.id.no_comment_data_view, "field 'noCommentDataView'", LinearLayout.class);
        target.aParent = Utils.findRequiredViewAsType(source, R.id.a_parent, "field 'aParent'", LinearLayout.class);
        target.fanliContentText = Utils.findRequiredViewAsType(source, R.id.fanli_content_text, "field 'fanliContentText'", TextView.class);
        target.tv_kfts = Utils.findRequiredViewAsType(source, R.id.tv_kfts, "field 'tv_kfts'", TextView.class);
        // Open and close views for fanli, paired like the feature and desc views.
        view = Utils.findRequiredView(source, R.id.fanli_open_parent, "field 'fanliOpenParent' and method 'onViewClicked'");
        target.fanliOpenParent = Utils.castView(view, R.id.fanli_open_parent, "field 'fanliOpenParent'", LinearLayout.class);
        fanliOpenParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fanli_close_parent, "field 'fanliCloseParent' and method 'onViewClicked'");
        target.fanliCloseParent = Utils.castView(view, R.id.fanli_close_parent, "field 'fanliCloseParent'", LinearLayout.class);
        fanliCloseParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // applyFanliBtn is cast to Button, so only a Button or a subclass at apply_fanli_btn
        // passes.
        view = Utils.findRequiredView(source, R.id.apply_fanli_btn, "field 'applyFanliBtn' and method 'onViewClicked'");
        target.applyFanliBtn = Utils.castView(view, R.id.apply_fanli_btn, "field 'applyFanliBtn'", Button.class);
        applyFanliBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ids and field names differ here: game_kaifu_listview fills gameKFListView and
        // game_activity_listview fills gameActListView; error messages quote the field name.
        target.gameKFListView = Utils.findRequiredViewAsType(source, R.id.game_kaifu_listview, "field 'gameKFListView'", ListView.class);
        target.gameActListView = Utils.findRequiredViewAsType(source, R.id.game_activity_listview, "field 'gameActListView'", ListView.class);
        // Checked against the app's own HorizontalView class, so the layout must declare that
        // exact widget or a subclass.
        target.picsListView = Utils.findRequiredViewAsType(source, R.id.picsListView, "field 'picsListView'", HorizontalView.class);
        target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
        // Accepted as any View class, like the choose fields, with no listener.
        target.actView = Utils.findRequiredView(source, R.id.act_view, "field 'actView'");
        target.disDisTag = Utils.findRequiredViewAsType(source, R.id.dis_dis_tag, "field 'disDisTag'", TextView.class);
        target.disTag = Utils.findRequiredViewAsType(source, R.id.dis_tag, "field 'disTag'", TextView.class);
        target.chooseGameInfo = Utils.findRequiredView(source, R.id.choose_game_info, "field 'chooseGameInfo'");
        // The support design library's AppBarLayout is required at app_bar; a framework or other
        // toolbar class would fail the cast.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.bParent = Utils.findRequiredViewAsType(source, R.id.b_parent, "field 'bParent'", LinearLayout.class);
        target.vipContentText = Utils.findRequiredViewAsType(source, R.id.vip_content_text, "field 'vipContentText'", TextView.class);
        // Open and close views for vip, handled like the other open and close pairs.
        view = Utils.findRequiredView(source, R.id.vip_open_parent, "field 'vipOpenParent' and method 'onViewClicked'");
        target.vipOpenParent = Utils.castView(view, R.id.vip_open_parent, "field 'vipOpenParent'", LinearLayout.class);
        vipOpenParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_close_parent, "field 'vipCloseParent' and method 'onViewClicked'");
        target.vipCloseParent = Utils.castView(view, R.id.vip_close_parent, "field 'vipCloseParent'", LinearLayout.class);
        vipCloseParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tsjsParent = Utils.findRequiredViewAsType(source, R.id.tsjs_parent, "field 'tsjsParent'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The id title_view_parent fills titleParent; the id name and the field name differ.
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleParent'", LinearLayout.class);
        target.goldHintParent = Utils.findRequiredViewAsType(source, R.id.gold_hint_parent, "field 'goldHintParent'", LinearLayout.class);
        // The last of the 22 clickable views; goldHintParent bound just above gets no listener.
        view = Utils.findRequiredView(source, R.id.gold_hint_img, "field 'goldHintImg' and method 'onViewClicked'");
        target.goldHintImg = Utils.castView(view, R.id.gold_hint_img, "field 'goldHintImg'", ImageView.class);
        goldHintImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Checked against the app's SwipeLayout class.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
        // The support library's NestedScrollView is required at nestedScrollView; the framework
        // ScrollView would fail the check.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.kaifuNumText = Utils.findRequiredViewAsType(source, R.id.kaifu_num_text, "field 'kaifuNumText'", TextView.class);
        target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
        target.ll_fankui = Utils.findRequiredViewAsType(source, R.id.ll_fankui, "field 'll_fankui'", LinearLayout.class);
        target.tv_rewshu = Utils.findRequiredViewAsType(source, R.id.tv_rewshu, "field 'tv_rewshu'", TextView.class);
        target.tv_tongji = Utils.findRequiredViewAsType(source, R.id.tv_tongji, "field 'tv_tongji'", TextView.class);
        target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
        // Reaching the end means every required view was found with the right class and all 22
        // Click fields are non-null.
        target.tv_wuren = Utils.findRequiredViewAsType(source, R.id.tv_wuren, "field 'tv_wuren'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call super.unbind, or the bound views and listeners
     * stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is nulled next; the null check makes a second call
        // fail with an explicit message instead of a NullPointerException further down.
        GameDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the instance counts as unbound even if a later step
        // were to throw.
        this.target = null;

        // Releases every view reference the constructor stored; afterwards any activity code that
        // reads these fields gets null.
        target.back_img = null;
        target.down_img = null;
        target.share_img = null;
        target.fullParentView = null;
        target.gameIcon = null;
        target.gameName = null;
        target.gameIntro = null;
        target.welfareParent = null;
        target.featureParent = null;
        target.gameInfoParent = null;
        target.chooseKf = null;
        target.kfParent = null;
        target.chooseKaifu = null;
        target.kaifuInfoParent = null;
        target.chooseGift = null;
        target.giftParent = null;
        target.chooseActivity = null;
        target.gameServiceQq = null;
        target.gameServiceBtn = null;
        target.grpupQq = null;
        target.grounpQqBtn = null;
        target.downBtn = null;
        target.downText = null;
        target.downProgress = null;
        target.loadProgress = null;
        target.recommendTitle = null;
        target.recommendParent = null;
        target.fanliParent = null;
        target.vipParent = null;
        target.featureText = null;
        target.featureOpenParent = null;
        target.featureCloseParent = null;
        target.gameInroText = null;
        target.kfText = null;
        target.commentNumText = null;
        target.kaifuText = null;
        target.giftText = null;
        target.activityText = null;
        target.gameIntroContentText = null;
        target.descOpenParent = null;
        target.descCloseParent = null;
        target.gameIntroContentParent = null;
        target.giftListContentParent = null;
        target.tradeListContentParent = null;
        target.tradeNumText = null;
        target.giftTitle = null;
        target.commentListContentParent = null;
        target.commentListParent = null;
        target.addCommentImage = null;
        target.commentMore = null;
        target.noDataView = null;
        target.noCommentDataView = null;
        target.aParent = null;
        target.fanliContentText = null;
        target.tv_kfts = null;
        target.fanliOpenParent = null;
        target.fanliCloseParent = null;
        target.applyFanliBtn = null;
        target.gameKFListView = null;
        target.gameActListView = null;
        target.picsListView = null;
        target.actTitle = null;
        target.actView = null;
        target.disDisTag = null;
        target.disTag = null;
        target.chooseGameInfo = null;
        target.appBar = null;
        target.bParent = null;
        target.vipContentText = null;
        target.vipOpenParent = null;
        target.vipCloseParent = null;
        target.tsjsParent = null;
        target.titleText = null;
        target.titleParent = null;
        target.goldHintParent = null;
        target.goldHintImg = null;
        target.swipeLayout = null;
        target.nestedScrollView = null;
        target.kaifuNumText = null;
        target.introText = null;
        target.ll_fankui = null;
        target.tv_rewshu = null;
        target.tv_tongji = null;
        target.tv_huida = null;
        target.tv_wuren = null;

        // Each Click field is non-null on a first call, because the constructor either set all 22
        // or threw. Removing the listeners drops the anonymous objects that capture the activity,
        // so views that outlive it no longer call onViewClicked or keep the activity reachable.
        backImgClick.setOnClickListener(null);
        backImgClick = null;
        downImgClick.setOnClickListener(null);
        downImgClick = null;
        shareImgClick.setOnClickListener(null);
        shareImgClick = null;
        gameInfoParentClick.setOnClickListener(null);
        gameInfoParentClick = null;
        kfParentClick.setOnClickListener(null);
        kfParentClick = null;
        kaifuInfoParentClick.setOnClickListener(null);
        kaifuInfoParentClick = null;
        giftParentClick.setOnClickListener(null);
        giftParentClick = null;
        gameServiceBtnClick.setOnClickListener(null);
        gameServiceBtnClick = null;
        grounpQqBtnClick.setOnClickListener(null);
        grounpQqBtnClick = null;
        downBtnClick.setOnClickListener(null);
        downBtnClick = null;
        featureOpenParentClick.setOnClickListener(null);
        featureOpenParentClick = null;
        featureCloseParentClick.setOnClickListener(null);
        featureCloseParentClick = null;
        descOpenParentClick.setOnClickListener(null);
        descOpenParentClick = null;
        descCloseParentClick.setOnClickListener(null);
        descCloseParentClick = null;
        addCommentImageClick.setOnClickListener(null);
        addCommentImageClick = null;
        commentMoreClick.setOnClickListener(null);
        commentMoreClick = null;
        fanliOpenParentClick.setOnClickListener(null);
        fanliOpenParentClick = null;
        fanliCloseParentClick.setOnClickListener(null);
        fanliCloseParentClick = null;
        applyFanliBtnClick.setOnClickListener(null);
        applyFanliBtnClick = null;
        vipOpenParentClick.setOnClickListener(null);
        vipOpenParentClick = null;
        vipCloseParentClick.setOnClickListener(null);
        vipCloseParentClick = null;
        goldHintImgClick.setOnClickListener(null);
        // Last listener removed; this instance now holds no views and no activity, and any further
        // unbind call throws.
        goldHintImgClick = null;
    }
}
