/*
 * Pairs a view and presenter for paged news lists chosen by an integer news type: getNewsList
 * takes the type and a page, and the view has two success callbacks, one of which also receives
 * the requested type, plus one bare failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 活动中心：按新闻类型取新闻列表
 */
public interface NewsContract {


    interface View extends BaseView {
        void getNewsListSuccess(NewsInfo info);

        /**
         * type 是请求时传入的新闻类型，两个列表靠它区分
         */
        void getNewsListSuccess(int type, NewsInfo info);

        void getNewsListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取新闻列表
        public abstract void getNewsList(final int type, final Pagination pagination);
    }
}
