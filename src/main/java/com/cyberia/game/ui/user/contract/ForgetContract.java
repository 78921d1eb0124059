/*
 * Declares the view callbacks and presenter actions for a password reset. The presenter first
 * requests a code for a mobile number, then submits the mobile, the new password and that code.
 * Each step ends in a success or fail callback on the view.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 忘记密码：用手机验证码重设登录密码
 */
public interface ForgetContract {


    interface View extends BaseView {
        /**
         * 验证码发送失败
         */
        void getVerifyCodeFail();

        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        /**
         * Receives the LoginInfo the server returns for the reset. The presenter does not store
         * it.
         */
        void forgetPwdSuccess(LoginInfo loginInfo);

        /**
         * 重设密码失败
         */
        void forgetPwdFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取验证码
        public abstract void getVerifyCode(final String mobile);

        //忘记登录密码
        public abstract void forgetPwd(final String mobile, final String pwd, final String verifyCode);
    }
}
