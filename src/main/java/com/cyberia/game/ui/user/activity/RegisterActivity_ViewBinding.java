/*
 * Binds RegisterActivity's annotated view fields to the inflated layout and sends clicks on the
 * register and send-code views to onViewClicked, which tells them apart by view id. The
 * constructor does every lookup. unbind nulls those fields, removes the two listeners and may be
 * called only once. Only the two clickable views are kept here, because unbind needs them after
 * the activity's fields are gone.
 */
package com.cyberia.game.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, and that null is how a repeated unbind is detected.
     */
    private RegisterActivity target;

    private View registerBtnView;
    private View sendCodeTextView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view, so it must run after the content view is set, or the first
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and it
        // names the field from the description string.
        target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
        target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
        target.loginEnsurePwdEdit = Utils.findRequiredViewAsType(source, R.id.login_ensure_pwd_edit, "field 'loginEnsurePwdEdit'", EditText.class);
        target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agree_image, "field 'agreeImage'", ImageView.class);
        target.userProtocolText = Utils.findRequiredViewAsType(source, R.id.user_protocol_text, "field 'userProtocolText'", TextView.class);
        // Fetched untyped so the one view can fill the field, be saved for unbind and take the
        // click listener.
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The code field and its row are bound even while the row is hidden, since a GONE view
        // stays in the hierarchy.
        target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_text, "field 'sendCodeText' and method 'onViewClicked'");
        target.sendCodeText = Utils.castView(view, R.id.send_code_text, "field 'sendCodeText'", TextView.class);
        sendCodeTextView = view;
        // Same debouncing as the register view, filtering repeat clicks that arrive before its
        // reset runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
        // headLinear is bound whether or not the header resource later makes it visible.
        target.headLinear = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'headLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Fails fast on a second call, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserEdit = null;
        target.loginPwdEdit = null;
        target.loginEnsurePwdEdit = null;
        target.agreeImage = null;
        target.userProtocolText = null;
        target.registerBtn = null;
        target.loginCodeEdit = null;
        target.sendCodeText = null;
        target.codeLinear = null;
        target.headLinear = null;

        // Listeners are removed through the saved views because the activity's own fields were
        // just nulled.
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        sendCodeTextView.setOnClickListener(null);
        sendCodeTextView = null;
    }
}
