/*
 * Pairs a view and presenter for fetching customer-service contact details: getContact takes no
 * arguments and the view receives a ServiceInfo or a bare failure call.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ServiceInfo;

/**
 * 客服中心
 */
public interface MyServiceContract {


    interface View extends BaseView {
        void getContactSuccess(ServiceInfo serviceInfo);

        void getContactFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //客服联系方式
        public abstract void getContact();
    }
}
