/*
 * Links the question-detail screen to its presenter. The presenter loads a page of answers for one
 * question, or posts a new answer. Loading reports to getAnswersSuccess or getAnswersFail, and
 * submitting reports success only through submitAnswerSuccess.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 问题详情：一个问题的回答列表和回答问题
 */
public interface AnswerDetailsContract {

    interface View extends BaseView {
        void getAnswersSuccess(GameAnswerInfo info);

        void getAnswersFail();

        void submitAnswerSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        //答案库
        public abstract void getAnswers(String questionId, Pagination pagination);

        //提交答案
        public abstract void submitAnswer(String questionId, String content);
    }
}
