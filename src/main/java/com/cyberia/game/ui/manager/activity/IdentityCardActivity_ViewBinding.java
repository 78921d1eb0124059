/*
 * Wires IdentityCardActivity's annotated views and its save click handler for ButterKnife, and
 * clears them again in unbind.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class IdentityCardActivity_ViewBinding implements Unbinder {
    private IdentityCardActivity target;

    private View saveBtnView;

    @UiThread
    public IdentityCardActivity_ViewBinding(IdentityCardActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityCardActivity_ViewBinding(final IdentityCardActivity target, View source) {
        this.target = target;

        target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.real_name_edit, "field 'realNameEdit'", EditText.class);
        target.identityCardEdit = Utils.findRequiredViewAsType(source, R.id.identity_card_edit, "field 'identityCardEdit'", EditText.class);
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so a renamed id breaks binding when the screen opens.
        View view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityCardActivity target = this.target;
        // A second unbind call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realNameEdit = null;
        target.identityCardEdit = null;
        target.saveBtn = null;

        // The listener is removed from the saved view so the button no longer holds a reference
        // back to the activity.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
