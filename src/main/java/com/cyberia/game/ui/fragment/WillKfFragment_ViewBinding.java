/*
 * Connects WillKfFragment's view fields to the views in the inflated layout and sends clicks on
 * the three tab labels to onViewClicked. The constructor sets the fields and listeners, and unbind
 * undoes both; unbind may run only once.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class WillKfFragment_ViewBinding implements Unbinder {
    private WillKfFragment target;

    /**
     * Kept so unbind can detach the click listeners from the three tab views.
     */
    private View view2131690013;
    private View view2131690014;
    private View view2131690015;

    @UiThread
    public WillKfFragment_ViewBinding(final WillKfFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, when the id is not
        // in the layout.
        view = Utils.findRequiredView(source, R.id.today_kf_image, "field 'todayKfImage' and method 'onViewClicked'");
        target.todayKfImage = Utils.castView(view, R.id.today_kf_image, "field 'todayKfImage'", TextView.class);
        view2131690013 = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the view has
        // run. This means a quick double tap switches tabs only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.one_kf_image, "field 'oneKfImage' and method 'onViewClicked'");
        target.oneKfImage = Utils.castView(view, R.id.one_kf_image, "field 'oneKfImage'", TextView.class);
        view2131690014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_kf_image, "field 'historyKfImage' and method 'onViewClicked'");
        target.historyKfImage = Utils.castView(view, R.id.history_kf_image, "field 'historyKfImage'", TextView.class);
        view2131690015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.typeSelectParent = Utils.findRequiredViewAsType(source, R.id.type_select_parent, "field 'typeSelectParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WillKfFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the fragment. Removing the listeners then
        // stops the views from calling back into it.
        target.todayKfImage = null;
        target.oneKfImage = null;
        target.historyKfImage = null;
        target.viewPage = null;
        target.typeSelectParent = null;

        view2131690013.setOnClickListener(null);
        view2131690013 = null;
        view2131690014.setOnClickListener(null);
        view2131690014 = null;
        view2131690015.setOnClickListener(null);
        view2131690015 = null;
    }
}
