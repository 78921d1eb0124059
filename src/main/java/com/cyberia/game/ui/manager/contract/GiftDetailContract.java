/*
 * One request, getDetail by gift id, answered with a GiftDetailInfo through getDetailSuccess or
 * with getDetailFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftDetailInfo;

/**
 * 礼包详情
 */
public interface GiftDetailContract {


    interface View extends BaseView {
        void getDetailSuccess(GiftDetailInfo info);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //礼包详情
        public abstract void getDetail(final String giftId);
    }
}
