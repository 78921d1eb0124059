/*
 * Loads two paged account histories for the stored user: getList fetches the order list as
 * ChargeInfo, and getRechargeList fetches recharge records as RechargeInfo. Both build the same
 * body of member_id plus pagination.getPageInfo(), post it as UTF-8 JSON and pass false to the
 * subscriber. Each success has its own view callback, but both failures call the same getListFail,
 * and neither calls super.onFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyDetailPresenter extends CurrencyDetailContract.Presenter {


    @Override
    public void getList(final Pagination pagination) {
        // pagination must be non-null, because calling getPageInfo() on null throws a
        // NullPointerException, which the JSONException catch does not handle.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 消费记录取的是订单列表
        mRxManage.addSubscription(
                Api.getDefault().getOrderList(requestBody),
                new RxSubscriber<BaseResponse<ChargeInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<ChargeInfo> baseResponse) {
                        mView.getListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getRechargeList(final Pagination pagination) {
        // Builds the same body as getList; only the endpoint and the response type differ.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getRechargeList(requestBody),
                new RxSubscriber<BaseResponse<RechargeInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<RechargeInfo> baseResponse) {
                        mView.getRechargeListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Reuses getListFail, so when both lists load at once this call does not
                        // tell the view which one failed.
                        mView.getListFail();
                    }
                });
    }
}
