/*
 * Links the game center screens to their presenter. getClassifyGameList returns the category tree,
 * and getGameList returns one page of games filtered by game type, category, list type and name.
 * Each list result echoes the gameSpeciesType it was requested with, so a single view can route
 * concurrent replies.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 游戏中心（排行、新游）：按游戏类型、分类和列表类型取游戏列表
 */
public interface GameCenterContract {


    interface View extends BaseView {
        /**
         * gameSpeciesType 是请求时传入的游戏类型（1、2、3），同一页面的三个列表靠它区分
         */
        void getGameListSuccess(int gameSpeciesType, GameInfo gameInfo);

        void getGameListFail();

        void getClassifyGameListSuccess(ClassifyInfo classifyInfo);

        void getClassifyGameListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //分类
        public abstract void getClassifyGameList();

        //游戏列表
        public abstract void getGameList(final int gameSpeciesType, final String classifyId, final int type,
                                         final String gameName, final Pagination pagination);
    }
}
