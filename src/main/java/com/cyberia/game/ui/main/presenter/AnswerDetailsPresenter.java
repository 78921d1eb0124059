/*
 * Implements the answer-detail presenter. Each method builds a JSON object holding the current
 * user id from DataUtil plus the question fields, wraps it as a UTF-8 JSON RequestBody and
 * subscribes to the matching Api call through mRxManage. Results are forwarded to mView. Loading
 * answers routes failures to the view, while submitting leaves failures to RxSubscriber's default
 * toast.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.AnswerDetailsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerDetailsPresenter extends AnswerDetailsContract.Presenter {

    @Override
    public void getAnswers(String questionId, Pagination pagination) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before it.
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("question_id", questionId);
            // pagination must be non-null; its page info becomes a nested value in the body.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getAnswers(requestBody),
                new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<GameAnswerInfo> baseResponse) {
                        mView.getAnswersSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getAnswersFail();
                    }
                });
    }

    @Override
    public void submitAnswer(String questionId, String content) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("question_id", questionId);
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 失败时 RxSubscriber 默认用 toast 显示服务器提示
        mRxManage.addSubscription(
                Api.getDefault().submitAnswer(requestBody),
                new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GameAnswerInfo> baseResponse) {
                        // The returned data is ignored; the view only learns that the answer was
                        // accepted.
                        mView.submitAnswerSuccess();
                    }
                });
    }
}
