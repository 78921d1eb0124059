/*
 * Sends rebate applications and fetches one application's details for the rebate submit view. Both
 * methods build a JSON body that carries the member id from DataUtil.getUserId. They post the body
 * through Api.getDefault() and register the subscription with mRxManage, and results reach the
 * view only through mView callbacks. submitRebate uses isBaoHui to choose between the modify call
 * and the new-submit call, and on success it hands a rebate id to the view. getSubmitResult takes
 * such an id and fetches that application's details.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateSubmitPresenter extends RebateSubmitContract.Presenter {


    @Override
    public void submitRebate(final String gameId, final String serverId, final String serverName,
                             final String gameAccount, final String rechargeTime, final String rechargeAmount,
                             final String roleName, final String roleId, final String remark,
                             final boolean isBaoHui, final String rebateId) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_id", gameId);
            json.put("server_id", serverId);
            json.put("server_name", serverName);
            json.put("game_account", gameAccount);
            json.put("recharge_time", rechargeTime);
            json.put("recharge_amount", rechargeAmount);
            json.put("role_name", roleName);
            json.put("role_id", roleId);
            json.put("remark", remark);
            // An empty or null rebateId leaves the key out, so the server gets no rebate_id rather
            // than an empty one. A null value for any other argument also drops its key, because
            // JSONObject.put removes a mapping when the value is null.
            if (!StringUtil.isEmpty(rebateId)) {
                json.put("rebate_id", rebateId);
            }
        } catch (JSONException e) {
            // Only a failed put reaches here. The error is printed and the request still goes out
            // with whatever keys were added before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 驳回后重新提交走编辑返利申请，否则是新的申请
        Observable<BaseResponse<RebateSubmitResultInfo>> observable = isBaoHui
                ? Api.getDefault().modifyRebate(requestBody)
                : Api.getDefault().submitRebate(requestBody);
        mRxManage.addSubscription(
                observable,
                new RxSubscriber<BaseResponse<RebateSubmitResultInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<RebateSubmitResultInfo> baseResponse) {
                        // The server's rebate id wins, and with no data the caller's rebateId is
                        // used. Example: a resubmission with rebateId "12" and null data passes
                        // "12", while a first submission with null data passes the caller's empty
                        // or null value on.
                        mView.submitSuccess(baseResponse.data == null ? rebateId : baseResponse.data.getRebate_id());
                    }

                    // 失败时仍用 toast 显示服务器的提示
                    @Override
                    protected void onFail(String msg) {
                        // super.onFail gets msg before the view is told. submitFail itself
                        // receives no message.
                        super.onFail(msg);
                        mView.submitFail();
                    }
                });
    }

    @Override
    public void getSubmitResult(final String rebateId) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("rebate_id", rebateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getRebateDetail(requestBody),
                new RxSubscriber<BaseResponse<RebateDetailInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<RebateDetailInfo> baseResponse) {
                        mView.getSubmitResultSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Unlike submitRebate, super.onFail is not called here, so only
                        // getSubmitResultFail runs and msg goes nowhere.
                        mView.getSubmitResultFail();
                    }
                });
    }
}
