/*
 * Defines how the phone binding screen and its presenter talk. getVerifyCode answers through
 * getVerifyCodeSuccess or getVerifyCodeFail, and bindPhone answers through bindSuccess or
 * bindFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 绑定手机（和换绑时验证旧手机）：先发验证码，再用手机号和验证码绑定
 */
public interface BindPhoneContract {


    interface View extends BaseView {
        void getVerifyCodeSuccess(VerifyCodeInfo info);

        /**
         * 验证码发送失败
         */
        void getVerifyCodeFail();

        /**
         * Receives the LoginInfo returned once the number is bound.
         */
        void bindSuccess(LoginInfo info);

        void bindFail();
    }

    /**
     * Implementations call back on the View interface above through BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View> {

        //获取验证码
        public abstract void getVerifyCode(final String mobile);

        //绑定手机
        public abstract void bindPhone(final String mobile, final String verifyCode);
    }
}
