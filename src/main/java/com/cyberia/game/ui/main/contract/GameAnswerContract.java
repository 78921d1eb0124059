/*
 * Links a game's question screen to its presenter. getQuestionsList loads one page of questions
 * for a game and reports through getQuestionsListSuccess or getQuestionsListFail. submitQuestion
 * reports its outcome to the supplied CommonCallBack instead of the view. The view also declares
 * answer callbacks that this presenter contract gives no method for.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;

/**
 * 游戏问答：某个游戏的问题列表和提问
 */
public interface GameAnswerContract {


    interface View extends BaseView {
        void getQuestionsListSuccess(GameAnswerInfo info);

        void getQuestionsListFail();

        void getAnswersSuccess(GameAnswerInfo info);

        void getAnswersFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //问题库
        public abstract void getQuestionsList(final String gameId, final Pagination pagination, boolean isShowLoading);

        /**
         * callBack 只在提交成功时调用
         */
        public abstract void submitQuestion(final String content, final String gameId, final CommonCallBack callBack);
    }
}
