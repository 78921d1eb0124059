/*
 * Connects a SelfPageActivity to its layout. The constructor looks up each required view by id
 * inside a source view, casts it to the field's type and stores it on the activity. Seven
 * clickable views also get a debouncing listener that forwards to the activity's single
 * onViewClicked method, and those seven are kept in private fields. unbind nulls every activity
 * field, detaches those listeners and drops the target, so it works once per instance and a second
 * call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;

public class SelfPageActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private SelfPageActivity target;

    /**
     * Kept only so unbind can remove the click listener later; the six View fields below serve the
     * same purpose for their own clickable views.
     */
    private View viewRechargeParent;

    private View viewRlHuida;

    private View viewRlMytiwen;

    private View viewConsumeParent;

    private View viewBackImg;

    private View viewEditImg;

    private View viewAvatarImage;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    @UiThread
    public SelfPageActivity_ViewBinding(SelfPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfPageActivity_ViewBinding(final SelfPageActivity target, View source) {
        this.target = target;

        // Scratch reference for clickable views: each one is found once as a plain View, then cast
        // for the field and also used for its listener, so each id is looked up only once.
        View view;
        // findRequiredViewAsType fails with an exception carrying the quoted description when the
        // id is absent or the view has another type, so a layout change shows up at bind time
        // instead of as a later null.
        target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
        target.tv_mytiwen = Utils.findRequiredViewAsType(source, R.id.tv_mytiwen, "field 'tv_mytiwen'", TextView.class);
        target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
        // These three are stored as plain View, so any view type with these ids is accepted.
        target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
        target.v_huida = Utils.findRequiredView(source, R.id.v_huida, "field 'v_huida'");
        target.v_tiwen = Utils.findRequiredView(source, R.id.v_tiwen, "field 'v_tiwen'");
        // The description names both the field and the method because a missing view would break
        // both the field and the click routing.
        view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
        target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
        viewRechargeParent = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables clicking, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method, so the activity has to tell them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_huida, "field 'rl_huida' and method 'onViewClicked'");
        target.rl_huida = Utils.castView(view, R.id.rl_huida, "field 'rl_huida'", RelativeLayout.class);
        viewRlHuida = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mytiwen, "field 'rl_mytiwen' and method 'onViewClicked'");
        target.rl_mytiwen = Utils.castView(view, R.id.rl_mytiwen, "field 'rl_mytiwen'", RelativeLayout.class);
        viewRlMytiwen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
        target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
        view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
        target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
        viewConsumeParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        // The view with id back_img is cast to TextView here, so a layout that uses an image view
        // for it fails at bind time.
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
        view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onViewClicked'");
        target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", ImageView.class);
        viewEditImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleViewParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleViewParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.avatar_image, "field 'avatarImage' and method 'onViewClicked'");
        // castView requires the avatar view to be a CircleImageView or a subclass of it.
        target.avatarImage = Utils.castView(view, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
        viewAvatarImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    }

    /**
     * Releases the activity: field references first, then the listeners that capture it.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelfPageActivity target = this.target;
        // Fails on a second call instead of touching an activity whose bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object itself
        // outlives its layout.
        target.rechargeText = null;
        target.tv_mytiwen = null;
        target.tv_huida = null;
        target.actRecommendView = null;
        target.v_huida = null;
        target.v_tiwen = null;
        target.rechargeParent = null;
        target.rl_huida = null;
        target.rl_mytiwen = null;
        target.consumeText = null;
        target.actSignView = null;
        target.consumeParent = null;
        target.viewPage = null;
        target.backImg = null;
        target.titleText = null;
        target.editImg = null;
        target.titleViewParent = null;
        target.avatarImage = null;
        target.nickName = null;
        target.commentNum = null;
        target.likeNum = null;
        target.vipIcon = null;
        target.hgIcon = null;

        // Each anonymous listener holds the target, so leaving it on a view would keep the
        // activity reachable from the view tree.
        viewRechargeParent.setOnClickListener(null);
        viewRechargeParent = null;
        viewRlHuida.setOnClickListener(null);
        viewRlHuida = null;
        viewRlMytiwen.setOnClickListener(null);
        viewRlMytiwen = null;
        viewConsumeParent.setOnClickListener(null);
        viewConsumeParent = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewEditImg.setOnClickListener(null);
        viewEditImg = null;
        viewAvatarImage.setOnClickListener(null);
        viewAvatarImage = null;
    }
}
