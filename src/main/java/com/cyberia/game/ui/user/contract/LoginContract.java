/*
 * Pairs the login view, which is told of success with the server's LoginInfo or of failure, with
 * the abstract presenter that sends the login request.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

/**
 * 登录：手机号或用户名加密码
 */
public interface LoginContract {


    interface View extends BaseView {
        void loginSuccess(LoginInfo loginInfo);

        /**
         * Takes no message, because LoginPresenter passes msg to super.onFail before calling this.
         */
        void loginFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * mobile 和 userName 只填一个，另一个传 ""。登录成功后保存登录信息和用户名
         */
        public abstract void login(final String mobile, final String pwd, final String userName);
    }
}
