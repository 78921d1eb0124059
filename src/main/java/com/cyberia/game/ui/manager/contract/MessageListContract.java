/*
 * Pairs a view and presenter for a paged message list: getMessageList takes a loading flag, an
 * optional message type and a page, and answers through getMessageListSuccess with MessageInfo or
 * a bare getMessageListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 消息列表
 */
public interface MessageListContract {


    interface View extends BaseView {
        void getMessageListSuccess(MessageInfo info);

        void getMessageListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * messageType 为空时取全部类型的消息
         */
        public abstract void getMessageList(boolean isShowLoading, final String messageType, final Pagination pagination);
    }
}
