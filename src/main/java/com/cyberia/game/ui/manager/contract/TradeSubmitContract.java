/*
 * Defines the trade posting contract. The presenter fetches the member's games and the account
 * names under a game, then submits the trade, and each success is delivered to the matching view
 * method.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;

import java.util.List;

import org.json.JSONArray;

public interface TradeSubmitContract {


    interface View extends BaseView {
        void getGameListSuccess(GameInfo gameInfo);

        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);
        void submitTradeSuccess(TradeSubmitSuccessInfo tradeSubmitSuccessInfo);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getSelfGameList(boolean isShowLoading, final Pagination pagination);

        /**
         * Lists account names under the given gameId for the current member, one page at a time.
         */
        public abstract void getSelfXhUserNameList(boolean isShowLoading, final String gameId, final Pagination pagination);

        /**
         * localList holds file paths to upload as new screenshots; uploadedList holds screenshots
         * already on the server.
         */
        public abstract void submitTrade(String game_id, String xh_username, String server_name, final String sell_price, String title, String content, final String second_level_password, final List<String> localList, JSONArray uploadedList);

    }
}
