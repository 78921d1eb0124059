/*
 * Defines the view and presenter pair for a paged gold-coin detail list: getList fetches one page
 * with a loading flag, and the outcome reaches the view as getListSuccess with GoldsInfo or a bare
 * getListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 金币明细
 */
public interface GoldsContract {


    interface View extends BaseView {
        void getListSuccess(GoldsInfo goldsInfo);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取金币列表
        public abstract void getList(boolean isShowLoading, final Pagination pagination);
    }
}
