/*
 * Defines the home page's view and presenter, where each presenter request is keyed by
 * gameSpeciesType and answered by a success/fail pair on the view. Carousel and ad results arrive
 * together with a BannerModel built for the bingoogolapple banner widget. Game-list results echo
 * the requested type so the view can tell the lists apart.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;

import java.util.List;

import cn.bingoogolapple.bgabanner.BannerModel;

/**
 * 首页：轮播图、广告、置顶新闻、推荐游戏和最热/最新游戏列表，都按游戏类型取
 */
public interface MenuOneContract {


    interface View extends BaseView {
        /**
         * bannerModel 的 imgs 和 tips 与 bannerList 一一对应
         */
        void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerList, BannerModel bannerModel);

        void getBannerListFail();

        /**
         * Ads arrive with their own BannerModel, separate from the carousel's, and adList's order
         * lines up with it.
         */
        void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> adList, BannerModel bannerModel);

        void getGameBannerListFail();

        void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsList);

        void getTopNewListFail();

        /**
         * type 是请求时传入的列表类型（1 最热，3 最新）
         */
        void getGameListSuccess(int type, GameInfo gameInfo);

        void getGameListFail();

        /**
         * Recommended games come as a bare list rather than wrapped in GameInfo.
         */
        void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameList);

        void getRecommendGameListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取轮播图
        public abstract void getBannerList(final int gameSpeciesType);

        //广告列表
        public abstract void getGameBannerList(final int gameSpeciesType);

        //获取置顶新闻
        public abstract void getTopNewList(final int gameSpeciesType);

        //推荐游戏列表
        public abstract void getRecommendGameList(final int gameSpeciesType);

        //游戏列表
        public abstract void getGameList(final int gameSpeciesType, final int classifyId, final int type,
                                         final String gameName, final Pagination pagination);
    }
}
