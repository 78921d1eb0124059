/*
 * Connects SettingActivity's fields to views found by id in a source view and sends clicks on five
 * of them to the activity's onViewClicked through debouncing listeners. Those five views are also
 * kept in private fields. unbind nulls the ten activity fields, removes the five listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can detach the click listener; the other four View fields do the same
     * for their views.
     */
    private View viewClearCacheParent;

    private View viewLlFeedback;

    private View viewUpdateAppParent;

    private View viewSwitchParent;

    private View viewLoginOutBtn;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view, so setContentView must already have run or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes the lookup throw with the quoted field
        // description.
        target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
        // Clickable views are found once as plain Views, cast for the field, and then given the
        // listener.
        view = Utils.findRequiredView(source, R.id.clear_cache_parent, "field 'clearCacheParent' and method 'onViewClicked'");
        target.clearCacheParent = Utils.castView(view, R.id.clear_cache_parent, "field 'clearCacheParent'", LinearLayout.class);
        viewClearCacheParent = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables clicking,
        // so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onViewClicked'");
        target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
        viewLlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version_name_text, "field 'versionNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_app_parent, "field 'updateAppParent' and method 'onViewClicked'");
        target.updateAppParent = Utils.castView(view, R.id.update_app_parent, "field 'updateAppParent'", LinearLayout.class);
        viewUpdateAppParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
        target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
        viewLoginOutBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The marker and the two switch icons get no listener; the activity reads their visibility
        // as state instead.
        target.newVersionIcon = Utils.findRequiredViewAsType(source, R.id.new_version_icon, "field 'newVersionIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.switch_parent, "field 'switchParent' and method 'onViewClicked'");
        target.switchParent = Utils.castView(view, R.id.switch_parent, "field 'switchParent'", LinearLayout.class);
        viewSwitchParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.switchOpenIcon = Utils.findRequiredViewAsType(source, R.id.switch_open_icon, "field 'switchOpenIcon'", ImageView.class);
        target.switchCloseIcon = Utils.findRequiredViewAsType(source, R.id.switch_close_icon, "field 'switchCloseIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of clearing fields on an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cacheText = null;
        target.clearCacheParent = null;
        target.ll_feedback = null;
        target.versionNameText = null;
        target.updateAppParent = null;
        target.loginOutBtn = null;
        target.newVersionIcon = null;
        target.switchParent = null;
        target.switchOpenIcon = null;
        target.switchCloseIcon = null;

        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable.
        viewClearCacheParent.setOnClickListener(null);
        viewClearCacheParent = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewUpdateAppParent.setOnClickListener(null);
        viewUpdateAppParent = null;
        viewLoginOutBtn.setOnClickListener(null);
        viewLoginOutBtn = null;
        viewSwitchParent.setOnClickListener(null);
        viewSwitchParent = null;
    }
}
