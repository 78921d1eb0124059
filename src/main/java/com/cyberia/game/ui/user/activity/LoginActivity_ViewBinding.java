/*
 * Wires LoginActivity's view fields and click handling to the inflated layout. The constructor
 * looks up each required view and stores it on the activity, and sends clicks on the login,
 * forgot-password and register views to the one onViewClicked handler. unbind undoes this by
 * nulling the activity's fields and removing the three listeners. Bind once after the layout
 * exists, and unbind at most once.
 */
package com.cyberia.game.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed here after the activity's own
     * fields are nulled.
     */
    private View loginBtnView;
    private View forgetPwdBtnView;
    private View registerBtnView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so the activity's content view must already be set or each
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // description string names the field in that error.
        target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
        target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
        // Looked up untyped first so the same view can be cast into the field, saved for unbind
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        // All three clickable views share onViewClicked, which must tell them apart by view id,
        // and the debouncing listener filters repeat clicks arriving before its reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn' and method 'onViewClicked'");
        target.forgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
        forgetPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginHeadIcon = Utils.findRequiredViewAsType(source, R.id.login_head_icon, "field 'loginHeadIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast instead of touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserEdit = null;
        target.loginPwdEdit = null;
        target.loginBtn = null;
        target.forgetPwdBtn = null;
        target.registerBtn = null;
        target.loginHeadIcon = null;

        // Listeners go through the saved views because the activity's fields were nulled just
        // above.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetPwdBtnView.setOnClickListener(null);
        forgetPwdBtnView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
    }
}
