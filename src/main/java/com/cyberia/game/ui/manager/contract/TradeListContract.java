/*
 * Defines a trade list screen's contract: one query method taking many filters, answered by
 * getTradeListSuccess with a TradeInfo or by getTradeListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

public interface TradeListContract {


    interface View extends BaseView {

        void getTradeListSuccess(TradeInfo tradeInfo);

        void getTradeListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * isShowLoading controls the loading indicator for this call. In TradeListPresenter, the
         * five filters from gameName onward are left out of the request when empty.
         */
        public abstract void getTradeList(boolean isShowLoading, final String memberId, final String buyMemberId ,
                                          final String gameId, final String tradeType  ,final String gameName , final String searchType
                                            ,final String sortType  ,final String gameDeviceType , final String gameSpeciesType  ,final Pagination pagination);
    }
}
