/*
 * Declares one paged request, getFlsqList. Its result comes back as a RebatedInfo through
 * getFlsqListSuccess, or as getFlsqListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;

/**
 * 返利申请记录
 */
public interface FlsqAlreadyViewContract {


    /**
     * Exactly one of these two callbacks answers each getFlsqList call.
     */
    interface View extends BaseView {
        void getFlsqListSuccess(RebatedInfo rebatedInfo);

        void getFlsqListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取已申请返利记录列表
        public abstract void getFlsqList(final Pagination pagination);
    }
}
