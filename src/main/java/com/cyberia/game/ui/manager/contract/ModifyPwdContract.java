/*
 * Pairs a view and presenter for changing the login password: modifyPwd sends the old and new
 * password, and the view receives a LoginInfo on success or a bare failure call.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

/**
 * 修改登录密码
 */
public interface ModifyPwdContract {


    interface View extends BaseView {
        void modifySuccess(LoginInfo info);

        void modifyFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //修改密码
        public abstract void modifyPwd(final String oldPwd, final String newPwd);
    }
}
