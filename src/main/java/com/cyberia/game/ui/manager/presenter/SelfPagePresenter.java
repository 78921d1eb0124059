/*
 * Loads three paged lists for a member's own page: comments, questions and answers. All three
 * share getBody, which packs the given memberId with the pagination's page info. They differ only
 * in the Api endpoint they call and the view callbacks they report to. The member id comes from
 * the caller rather than from the saved login, so whichever memberId is passed is what the server
 * receives.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.SelfPageContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfPagePresenter extends SelfPageContract.Presenter {

    /**
     * Builds the shared JSON body. A null memberId drops the member_id key. A null pagination
     * throws NullPointerException, which escapes the JSONException catch and stops the request.
     */
    private RequestBody getBody(String memberId, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", memberId);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    @Override
    public void getCommentList(String memberId, Pagination pagination) {
        mRxManage.addSubscription(
                Api.getDefault().getMyCommentList(getBody(memberId, pagination)),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<CommentInfo> baseResponse) {
                        mView.getCommentListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The fail callbacks in this class receive no message, and super.onFail is
                        // never called.
                        mView.getCommentListFail();
                    }
                });
    }

    @Override
    public void getQuestionList(String memberId, Pagination pagination) {
        mRxManage.addSubscription(
                Api.getDefault().getMyQuestions(getBody(memberId, pagination)),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<MyQuestionInfo> baseResponse) {
                        mView.getQuestionListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getQuestionListFail();
                    }
                });
    }

    @Override
    public void getAnswerList(String memberId, Pagination pagination) {
        // Answers come back in the same MyQuestionInfo type as questions, but they are reported
        // through getAnswerListSuccess and getAnswerListFail.
        mRxManage.addSubscription(
                Api.getDefault().getMyAnswers(getBody(memberId, pagination)),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<MyQuestionInfo> baseResponse) {
                        mView.getAnswerListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getAnswerListFail();
                    }
                });
    }
}
