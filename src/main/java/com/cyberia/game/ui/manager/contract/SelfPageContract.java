/*
 * Pairs a view and presenter for a member's profile page with three independent paged lists:
 * comments, questions and answers. Each list is fetched by member id and reported through its own
 * success and fail callbacks.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 个人主页：某个会员的评论、提问和回答
 */
public interface SelfPageContract {

    interface View extends BaseView {
        void getCommentListSuccess(CommentInfo info);

        void getCommentListFail();

        void getQuestionListSuccess(MyQuestionInfo info);

        void getQuestionListFail();

        /**
         * Answers arrive in the same MyQuestionInfo type as questions, so the view tells them
         * apart only by which callback fires.
         */
        void getAnswerListSuccess(MyQuestionInfo info);

        void getAnswerListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //我的评论列表
        public abstract void getCommentList(String memberId, Pagination pagination);

        //我的提问
        public abstract void getQuestionList(String memberId, Pagination pagination);

        //我的回答
        public abstract void getAnswerList(String memberId, Pagination pagination);
    }
}
