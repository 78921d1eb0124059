/*
 * Fetches one trade's details for the logged-in member and hands the view either the result or a
 * failure signal.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeDetailPresenter extends TradeDetailContract.Presenter {


    @Override
    public void getTradeDetail(final boolean isShowLoading, final String tradeId) {
        JSONObject json = new JSONObject();
        try {
            // The member id is read from DataUtil when this runs rather than passed in, so the
            // request carries whoever is logged in at that moment.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("trade_id", tradeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getTradeDetail(requestBody),
                new RxSubscriber<BaseResponse<TradeDetailInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<TradeDetailInfo> baseResponse) {
                        mView.getTradeDetailSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // msg is dropped and super.onFail is not called.
                        mView.getTradeDetailFail();
                    }
                });
    }
}
