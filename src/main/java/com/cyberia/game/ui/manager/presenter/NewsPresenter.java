/*
 * Fetches one page of news of a given type: the body carries news_type and pagination with no
 * member_id, and the result goes to the view tagged with the requested type.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.NewsContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter extends NewsContract.Presenter {


    @Override
    public void getNewsList(final int type, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // type is put as a JSON number, not a string.
            json.put("news_type", type);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getNewsList(requestBody),
                new RxSubscriber<BaseResponse<NewsInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<NewsInfo> baseResponse) {
                        // The captured type is passed back with the data through the two-argument
                        // callback, so replies for different types can be told apart. The
                        // one-argument getNewsListSuccess is not called here.
                        mView.getNewsListSuccess(type, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The failure callback takes no type, so a failed request cannot be
                        // matched to its list through this call.
                        mView.getNewsListFail();
                    }
                });
    }
}
