/*
 * Sends a game's paginated question list request and a new-question submission as JSON POST
 * bodies. Each method fills a JSONObject, wraps it as an application/json UTF-8 RequestBody, and
 * registers the Api call with mRxManage under an RxSubscriber. For the question list, both success
 * and failure go to mView. For a submission, only success is reported, through the caller's
 * CommonCallBack.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAnswerPresenter extends GameAnswerContract.Presenter {


    @Override
    public void getQuestionsList(final String gameId, final Pagination pagination, final boolean isShowLoading) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_id", gameId);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getQuestionsList(requestBody),
                new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<GameAnswerInfo> baseResponse) {
                        // baseResponse.data is forwarded unchanged, with no null check.
                        mView.getQuestionsListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getQuestionsListFail();
                    }
                });
    }

    @Override
    public void submitQuestion(final String content, final String gameId, final CommonCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            // The member id is read from DataUtil each time a question is submitted, so it
            // reflects whoever is logged in at that moment.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_id", gameId);
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 失败时不回调，RxSubscriber 默认用 toast 显示服务器提示
        mRxManage.addSubscription(
                Api.getDefault().submitQuestion(requestBody),
                new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GameAnswerInfo> baseResponse) {
                        callBack.getCallBack();
                    }
                });
    }
}
