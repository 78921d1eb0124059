/*
 * Connects CurrencyDetailActivity's annotated fields to views found by id under a root view. Taps
 * on the two tab layouts are routed to onViewClicked through debouncing listeners. The constructor
 * must run before the activity uses those fields, and unbind reverses it once by clearing the
 * fields and listeners.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class CurrencyDetailActivity_ViewBinding implements Unbinder {
    private CurrencyDetailActivity target;

    /**
     * Hold the recharge and spending tab layouts so that unbind can remove the click listeners set
     * on them.
     */
    private View view2131689744;
    private View view2131689746;

    @UiThread
    public CurrencyDetailActivity_ViewBinding(CurrencyDetailActivity target) {
        // When no root is given, the lookup starts from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrencyDetailActivity_ViewBinding(final CurrencyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has the wrong type; the
        // quoted text names the field in the error message.
        target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
        target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
        view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
        target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
        view2131689744 = view;
        // The debouncing listener drops repeat taps that come right after one already handled, so
        // a quick double tap switches the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
        target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
        view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
        target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
        view2131689746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyDetailActivity target = this.target;
        // A second call finds the target already null and throws, so unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeText = null;
        target.actRecommendView = null;
        target.rechargeParent = null;
        target.consumeText = null;
        target.actSignView = null;
        target.consumeParent = null;
        target.viewPage = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // click closures.
        view2131689744.setOnClickListener(null);
        view2131689744 = null;
        view2131689746.setOnClickListener(null);
        view2131689746 = null;
    }
}
