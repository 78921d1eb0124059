/*
 * Loads one news article by id: only news_id is sent, with no member_id, and the NewsDetailInfo or
 * a failure goes to the view. The subscriber is created with true.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailPresenter extends NewsDetailContract.Presenter {


    @Override
    public void getDetail(final String newsId) {
        JSONObject json = new JSONObject();
        try {
            // No user id is added, unlike most requests in this package, so the body is the same
            // for every user.
            json.put("news_id", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getNewsDetail(requestBody),
                new RxSubscriber<BaseResponse<NewsDetailInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<NewsDetailInfo> baseResponse) {
                        mView.getDetailSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // super.onFail is skipped, so only getDetailFail runs.
                        mView.getDetailFail();
                    }
                });
    }
}
