/*
 * Links the server-opening list screens to their presenter. getKFList fetches one page for a game
 * type and opening-time window, and the reply carries the requested gameSpeciesType so the view
 * can place it in the right list.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 开服列表
 */
public interface MenuTwoContract {


    interface View extends BaseView {
        /**
         * gameSpeciesType 是请求时传入的游戏类型，同一页面的几个列表靠它区分
         */
        void getKFListSuccess(int gameSpeciesType, KFInfo kfInfo);

        void getKFListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * kaifuType 是开服时间段（10 今日、20 即将、30 历史），gameName 为空时不按名称过滤
         */
        public abstract void getKFList(boolean isShowLoading, final int gameSpeciesType, final int kaifuType,
                                       final String gameName, final Pagination pagination);
    }
}
