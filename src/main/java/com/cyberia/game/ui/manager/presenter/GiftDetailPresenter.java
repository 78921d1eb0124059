/*
 * Fetches one gift's details for the stored user: the body carries member_id and gift_id as UTF-8
 * JSON, the subscriber is created with true, and the GiftDetailInfo or a failure goes to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailPresenter extends GiftDetailContract.Presenter {


    @Override
    public void getDetail(final String giftId) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // With Android's org.json, a null giftId removes the key, so the request would go out
            // with only member_id.
            json.put("gift_id", giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getGiftDetail(requestBody),
                new RxSubscriber<BaseResponse<GiftDetailInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GiftDetailInfo> baseResponse) {
                        mView.getDetailSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // super.onFail is not called, so only the view's getDetailFail runs on
                        // failure.
                        mView.getDetailFail();
                    }
                });
    }
}
