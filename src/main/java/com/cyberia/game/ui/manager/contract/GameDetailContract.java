/*
 * Defines how a game detail screen and its presenter talk. The presenter loads a game's details
 * and a page of its comments, and each load ends in its own success or fail callback on the view.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;

public interface GameDetailContract {


    /**
     * The fail callbacks carry no message, so the view only learns that a load did not succeed.
     */
    interface View extends BaseView {
        void getGameDetailSuccess(GameDetailInfo gameDetailInfo);

        void getGameDetailFail();

        void getCommentListSuccess(CommentInfo commentInfo);

        void getCommentListFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getGameDetail(final String gameId);

        /**
         * topicId selects the comment thread and pagination selects which page of it is requested.
         */
        public abstract void getCommentList(final String topicId, final Pagination pagination  );
    }
}
