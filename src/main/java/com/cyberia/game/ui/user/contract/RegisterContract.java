/*
 * Pairs the registration view with its presenter. The presenter can request a verify code for a
 * mobile number, then register with either a mobile and code or a user name. Each outcome is
 * reported through the view's success and fail callbacks.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 注册：手机号加验证码，或用户名（不要验证码）
 */
public interface RegisterContract {


    interface View extends BaseView {
        /**
         * Takes no LoginInfo, unlike loginSuccess in LoginContract. RegisterPresenter has already
         * stored it when this is called.
         */
        void registerSuccess();

        void registerFail();

        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        /**
         * 验证码发送失败
         */
        void getVerifyCodeFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取验证码
        public abstract void getVerifyCode(final String mobile);

        /**
         * mobile 和 userName 只填一个，另一个传 ""；用户名注册时 verifyCode 传 ""。
         * 注册成功即为登录，保存登录信息和用户名
         */
        public abstract void register(final String mobile, final String pwd, final String userName, final String verifyCode);
    }
}
