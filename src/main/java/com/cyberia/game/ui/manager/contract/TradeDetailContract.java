/*
 * Pairs a view and presenter for the details of one trade listing: getTradeDetail takes a loading
 * flag and the trade id, and the view receives a TradeDetailInfo or a bare failure call.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.TradeDetailInfo;

/**
 * 交易商品详情
 */
public interface TradeDetailContract {


    interface View extends BaseView {
        void getTradeDetailSuccess(TradeDetailInfo tradeDetailInfo);

        void getTradeDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取交易详情
        public abstract void getTradeDetail(boolean isShowLoading, final String tradeId);
    }
}
