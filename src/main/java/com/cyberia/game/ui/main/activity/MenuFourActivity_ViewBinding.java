/*
 * Connects MenuFourActivity's fields to views in its layout and routes clicks on fifteen of those
 * views to a single onViewClicked(View) method. The constructor looks up each required id, checks
 * its type and stores it in the target's field. For the clickable views it also keeps the view in
 * a private field, so that unbind can later clear the target's fields and remove every listener it
 * installed. Views that are only read or shown, such as the avatar and the text fields, get no
 * listener here.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MenuFourActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled by unbind, which uses that null
     * to detect a second call.
     */
    private MenuFourActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. The target's fields are
     * nulled separately.
     */
    private View settingParentView;
    private View myMsgParentView;
    private View qqQunParentView;
    private View vipImgView;
    private View accountParentView;
    private View myPtbParentView;
    private View myJbParentView;
    private View taskCenterParentView;
    private View myGiftParentView;
    private View myFlsqParentView;
    private View myGameParentView;
    private View hdmxParentView;
    private View accountSafeParentView;
    private View myServiceParentView;
    private View goldHintImgView;

    @UiThread
    public MenuFourActivity_ViewBinding(MenuFourActivity target) {
        // Binds against the window's decor view, so each id below is searched across the whole
        // activity content. The layout must already be set when this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuFourActivity_ViewBinding(final MenuFourActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The quoted text naming the
        // field and method is used only in that error message.
        view = Utils.findRequiredView(source, R.id.setting_parent, "field 'settingParent' and method 'onViewClicked'");
        // castView checks the view's class. setting_parent must be an ImageView in the layout; a
        // mismatch throws instead of binding the wrong type.
        target.settingParent = Utils.castView(view, R.id.setting_parent, "field 'settingParent'", ImageView.class);
        settingParentView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
        // step, so a quick double tap calls onViewClicked only once. The tapped view is passed on,
        // so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_msg_parent, "field 'myMsgParent' and method 'onViewClicked'");
        // my_msg_parent is also bound as an ImageView, unlike the LinearLayout parents that
        // follow.
        target.myMsgParent = Utils.castView(view, R.id.my_msg_parent, "field 'myMsgParent'", ImageView.class);
        myMsgParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_qun_parent, "field 'qqQunParent' and method 'onViewClicked'");
        // From here on, most clickable parents are LinearLayouts. Changing one of them in the
        // layout to another view type requires changing the class passed here as well.
        target.qqQunParent = Utils.castView(view, R.id.qq_qun_parent, "field 'qqQunParent'", LinearLayout.class);
        qqQunParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // vip_img is an ImageView that is clickable itself. It is separate from vip_icon, which is
        // bound further down without a listener.
        view = Utils.findRequiredView(source, R.id.vip_img, "field 'vipImg' and method 'onViewClicked'");
        target.vipImg = Utils.castView(view, R.id.vip_img, "field 'vipImg'", ImageView.class);
        vipImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_parent, "field 'accountParent' and method 'onViewClicked'");
        target.accountParent = Utils.castView(view, R.id.account_parent, "field 'accountParent'", LinearLayout.class);
        accountParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_ptb_parent, "field 'myPtbParent' and method 'onViewClicked'");
        target.myPtbParent = Utils.castView(view, R.id.my_ptb_parent, "field 'myPtbParent'", LinearLayout.class);
        myPtbParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_jb_parent, "field 'myJbParent' and method 'onViewClicked'");
        target.myJbParent = Utils.castView(view, R.id.my_jb_parent, "field 'myJbParent'", LinearLayout.class);
        myJbParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // task_center_parent is the clickable row, while task_icon inside the same layout is bound
        // after the listeners without one.
        view = Utils.findRequiredView(source, R.id.task_center_parent, "field 'taskCenterParent' and method 'onViewClicked'");
        target.taskCenterParent = Utils.castView(view, R.id.task_center_parent, "field 'taskCenterParent'", LinearLayout.class);
        taskCenterParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_gift_parent, "field 'myGiftParent' and method 'onViewClicked'");
        target.myGiftParent = Utils.castView(view, R.id.my_gift_parent, "field 'myGiftParent'", LinearLayout.class);
        myGiftParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_flsq_parent, "field 'myFlsqParent' and method 'onViewClicked'");
        target.myFlsqParent = Utils.castView(view, R.id.my_flsq_parent, "field 'myFlsqParent'", LinearLayout.class);
        myFlsqParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_game_parent, "field 'myGameParent' and method 'onViewClicked'");
        target.myGameParent = Utils.castView(view, R.id.my_game_parent, "field 'myGameParent'", LinearLayout.class);
        myGameParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hdmx_parent, "field 'hdmxParent' and method 'onViewClicked'");
        target.hdmxParent = Utils.castView(view, R.id.hdmx_parent, "field 'hdmxParent'", LinearLayout.class);
        hdmxParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_safe_parent, "field 'accountSafeParent' and method 'onViewClicked'");
        target.accountSafeParent = Utils.castView(view, R.id.account_safe_parent, "field 'accountSafeParent'", LinearLayout.class);
        accountSafeParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_service_parent, "field 'myServiceParent' and method 'onViewClicked'");
        target.myServiceParent = Utils.castView(view, R.id.my_service_parent, "field 'myServiceParent'", LinearLayout.class);
        myServiceParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // task_icon gets no listener and no private field, because unbind only needs fields for
        // views whose listener it must clear.
        target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
        // gold_hint_img is clickable, while gold_hint_parent, bound next, is not.
        view = Utils.findRequiredView(source, R.id.gold_hint_img, "field 'goldHintImg' and method 'onViewClicked'");
        target.goldHintImg = Utils.castView(view, R.id.gold_hint_img, "field 'goldHintImg'", ImageView.class);
        goldHintImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need no listener.
        target.goldHintParent = Utils.findRequiredViewAsType(source, R.id.gold_hint_parent, "field 'goldHintParent'", LinearLayout.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
        target.messageUnreadText = Utils.findRequiredViewAsType(source, R.id.message_unread_text, "field 'messageUnreadText'", TextView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
        target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.ptbText = Utils.findRequiredViewAsType(source, R.id.ptb_text, "field 'ptbText'", TextView.class);
        target.jbText = Utils.findRequiredViewAsType(source, R.id.jb_text, "field 'jbText'", TextView.class);
        target.testH5text = Utils.findRequiredViewAsType(source, R.id.test_h5_text, "field 'testH5text'", TextView.class);
        target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
        target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
        // isMy_box must be a CheckBox. No click listener is set on it here, so any reaction to its
        // state is handled in the activity itself.
        target.isMyBox = Utils.findRequiredViewAsType(source, R.id.isMy_box, "field 'isMyBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first. That lets the field be nulled at once while the
        // local is still used to clear the activity's fields.
        MenuFourActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the activity no longer holds its views
        // after unbinding.
        target.settingParent = null;
        target.myMsgParent = null;
        target.qqQunParent = null;
        target.vipImg = null;
        target.accountParent = null;
        target.myPtbParent = null;
        target.myJbParent = null;
        target.taskCenterParent = null;
        target.myGiftParent = null;
        target.myFlsqParent = null;
        target.myGameParent = null;
        target.hdmxParent = null;
        target.accountSafeParent = null;
        target.myServiceParent = null;
        target.taskIcon = null;
        target.goldHintImg = null;
        target.goldHintParent = null;
        target.avatarImage = null;
        target.messageUnreadText = null;
        target.userNameText = null;
        target.vipIcon = null;
        target.ptbText = null;
        target.jbText = null;
        target.testH5text = null;
        target.nickNameText = null;
        target.hgIcon = null;
        target.isMyBox = null;

        // Each anonymous listener holds the target, so removing it ends that link from the view.
        // Each view's listener is removed before its field is nulled, because the field is the
        // only handle to that view here.
        settingParentView.setOnClickListener(null);
        settingParentView = null;
        myMsgParentView.setOnClickListener(null);
        myMsgParentView = null;
        qqQunParentView.setOnClickListener(null);
        qqQunParentView = null;
        vipImgView.setOnClickListener(null);
        vipImgView = null;
        accountParentView.setOnClickListener(null);
        accountParentView = null;
        myPtbParentView.setOnClickListener(null);
        myPtbParentView = null;
        myJbParentView.setOnClickListener(null);
        myJbParentView = null;
        taskCenterParentView.setOnClickListener(null);
        taskCenterParentView = null;
        myGiftParentView.setOnClickListener(null);
        myGiftParentView = null;
        myFlsqParentView.setOnClickListener(null);
        myFlsqParentView = null;
        myGameParentView.setOnClickListener(null);
        myGameParentView = null;
        hdmxParentView.setOnClickListener(null);
        hdmxParentView = null;
        accountSafeParentView.setOnClickListener(null);
        accountSafeParentView = null;
        myServiceParentView.setOnClickListener(null);
        myServiceParentView = null;
        goldHintImgView.setOnClickListener(null);
        goldHintImgView = null;
    }
}
