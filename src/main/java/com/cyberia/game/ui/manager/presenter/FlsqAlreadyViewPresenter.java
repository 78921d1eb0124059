/*
 * Fetches one page of the stored user's submitted rebate applications: it posts member_id and
 * pagination as UTF-8 JSON and forwards the RebatedInfo data to getFlsqListSuccess, or calls
 * getFlsqListFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqAlreadyViewPresenter extends FlsqAlreadyViewContract.Presenter {


    @Override
    public void getFlsqList(final Pagination pagination) {
        // If put throws, the exception is only printed and the request is still sent with the
        // fields already added. A null pagination instead throws a NullPointerException before any
        // request is made.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 已申请的记录（user/rebate/getRebateList），不是可申请列表
        mRxManage.addSubscription(
                Api.getDefault().getFlsqedList(requestBody),
                new RxSubscriber<BaseResponse<RebatedInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<RebatedInfo> baseResponse) {
                        mView.getFlsqListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Unlike FlsqViewPresenter, this does not call the base onFail, so only
                        // the view's failure callback runs.
                        mView.getFlsqListFail();
                    }
                });
    }
}
