/*
 * Pairs a view and presenter for loading one news article: getDetail takes the news id and the
 * view receives a NewsDetailInfo or a bare failure call.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsDetailInfo;

/**
 * 新闻详情
 */
public interface NewsDetailContract {


    interface View extends BaseView {
        void getDetailSuccess(NewsDetailInfo info);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取新闻详情
        public abstract void getDetail(final String newsId);
    }
}
