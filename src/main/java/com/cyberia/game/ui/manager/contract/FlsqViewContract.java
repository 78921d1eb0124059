/*
 * Declares one paged request, getFlsqList. It answers with a CanRebateInfo through
 * getFlsqListSuccess, or with getFlsqListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 可申请返利的充值列表
 */
public interface FlsqViewContract {

    interface View extends BaseView {

        void getFlsqListSuccess(CanRebateInfo canRebateInfo);

        void getFlsqListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes the view's Pagination, so the paging state stays with the caller.
         */
        public abstract void getFlsqList(Pagination pagination);
    }
}
