/*
 * Pairs a feedback screen's view callback with an abstract presenter that submits text, contact
 * details and images, and reports success back through submitFeedbackSuccess.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;

import java.util.List;

import org.json.JSONArray;

public interface FeedbackSubmitContract {


    interface View extends BaseView {
        void submitFeedbackSuccess(GameAnswerInfo info);
    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * Images come in two forms: local file paths in localList and already uploaded entries in
         * uploadedList.
         */
        public abstract void submitFeedback(String content, String contact, final List<String> localList, JSONArray uploadedList, String title);

    }
}
