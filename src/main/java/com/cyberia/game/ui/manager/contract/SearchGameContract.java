/*
 * Pairs a view and presenter for the search page: two argument-free loads fetch recommended games
 * and categories, and two paged searches look up games or server openings by name. Each request
 * has its own success and fail callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;

/**
 * 搜索：推荐游戏、分类，以及按名称搜索游戏或开服
 */
public interface SearchGameContract {


    interface View extends BaseView {
        /**
         * Receives the same gameSpeciesType that was passed to the presenter's getGameList, so
         * replies for different species can be told apart.
         */
        void getGameListSuccess(int gameSpeciesType, GameInfo gameInfo);

        void getGameListFail();

        void getRecommendGameListSuccess(SearchGameInfo searchGameInfo);

        void getRecommendGameListFail();

        /**
         * Also echoes gameSpeciesType; of the four presenter methods, only getKFList also takes an
         * isShowLoading flag.
         */
        void getKFListSuccess(int gameSpeciesType, KFInfo kfInfo);

        void getKFListFail();

        void getClassifyGameListSuccess(ClassifyInfo classifyInfo);

        void getClassifyGameListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //搜索页推荐游戏
        public abstract void getRecommendGameList();

        //分类
        public abstract void getClassifyGameList();

        //游戏列表
        public abstract void getGameList(final int gameSpeciesType, final String classifyId, final int type,
                                         final String gameName, final Pagination pagination);

        //开服列表
        public abstract void getKFList(boolean isShowLoading, final int gameSpeciesType, final int kaifuType,
                                       final String gameName, final Pagination pagination);
    }
}
