/*
 * Pairs a view and presenter for the user's paged gift list: getGiftList takes a game-name filter
 * and a page, with no loading flag, and results come back as MyGiftInfo or a bare failure call.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 我的礼包，可按游戏名搜索
 */
public interface MyGiftContract {


    interface View extends BaseView {
        void getGiftListSuccess(MyGiftInfo info);

        void getGiftListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * gameName 为空时不过滤
         */
        public abstract void getGiftList(final String gameName, final Pagination pagination);
    }
}
