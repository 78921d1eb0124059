/*
 * Pairs two paged list requests with their own success callbacks: getList answers getListSuccess
 * with a ChargeInfo, and getRechargeList answers getRechargeListSuccess with a RechargeInfo.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;

/**
 * 货币记录：消费记录（订单）和充值记录两个列表
 */
public interface CurrencyDetailContract {


    interface View extends BaseView {
        //消费记录
        void getListSuccess(ChargeInfo chargeInfo);

        //充值记录
        void getRechargeListSuccess(RechargeInfo rechargeInfo);

        /**
         * 两个列表共用的失败回调
         */
        void getListFail();
    }

    /**
     * Both requests take the caller's Pagination. A failure in either one reaches getListFail, so
     * that callback alone cannot tell which list failed.
     */
    abstract class Presenter extends BasePresenter<View> {

        //获取订单列表
        public abstract void getList(final Pagination pagination);

        //获取充值列表
        public abstract void getRechargeList(final Pagination pagination);
    }
}
