/*
 * Two requests keyed by the same comment id. getCommentDetail answers with a CommentDetailBean or
 * getCommentDetailFail, and getReplyList answers with a paged ReplyDetailInfo or getReplyListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailInfo;

/**
 * 评论详情：评论本身和它的回复列表
 */
public interface GameCommentDetailContract {

    /**
     * Each request has its own fail callback, so a failed reply page can be handled apart from the
     * comment itself.
     */
    interface View extends BaseView {
        void getCommentDetailSuccess(CommentDetailBean bean);

        void getCommentDetailFail();

        void getReplyListSuccess(ReplyDetailInfo info);

        void getReplyListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取评论详情
        public abstract void getCommentDetail(String commentId);

        //回复列表
        public abstract void getReplyList(String commentId, Pagination pagination);
    }
}
