/*
 * Requests a game's details and a page of its comments for the current member, and hands each
 * parsed response to the view. Each method builds a JSONObject, wraps it as a UTF-8 JSON
 * RequestBody, and registers the Api call with mRxManage. The RxSubscriber then routes the result
 * to onSuccess or onFail. The detail request shows a loading indicator and the comment request
 * does not.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresenter extends GameDetailContract.Presenter {


    @Override
    public void getGameDetail(final String gameId) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_id", gameId);
        } catch (JSONException e) {
            // If a put throws, the exception is only printed and the request is still sent with
            // the fields put so far.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getGameDetail(requestBody),
                new RxSubscriber<BaseResponse<GameDetailInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GameDetailInfo> baseResponse) {
                        // baseResponse.data is passed to the view as is, with no check.
                        mView.getGameDetailSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getGameDetailFail();
                    }
                });
    }


    @Override
    public void getCommentList(final String topicId, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("topic_id", topicId);
            // pagination must not be null; its getPageInfo() result becomes the nested
            // "pagination" value.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // The false flag keeps the loading indicator hidden while comments load.
        mRxManage.addSubscription(
                Api.getDefault().getNewCommentList(requestBody),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<CommentInfo> baseResponse) {
                        mView.getCommentListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getCommentListFail();
                    }
                });
    }
}
