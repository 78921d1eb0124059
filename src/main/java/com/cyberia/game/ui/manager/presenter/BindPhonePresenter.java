/*
 * Implements phone binding in two requests: getVerifyCode posts the mobile number to get a code,
 * and bindPhone then posts the stored user id, the mobile and the code the user entered. Each
 * method builds a JSON body, wraps it as a UTF-8 JSON RequestBody and registers the API call with
 * mRxManage. The subscriber forwards the response data or a failure to mView. Both subscribers are
 * built with true and call super.onFail before reporting the failure.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BindPhoneContract.Presenter {


    @Override
    public void getVerifyCode(final String mobile) {
        // A JSONException here is only printed, and the request still goes out with the fields
        // already put. With Android's org.json, a null mobile removes the key instead of sending
        // null.
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getVerifyCode(requestBody),
                new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<VerifyCodeInfo> baseResponse) {
                        mView.getVerifyCodeSuccess(baseResponse.data);
                    }

                    // 失败时仍用 toast 显示服务器的提示
                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.getVerifyCodeFail();
                    }
                });
    }

    @Override
    public void bindPhone(final String mobile, final String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            // member_id is read from DataUtil for mContext rather than passed in, so the caller
            // supplies only the mobile and the code.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("mobile", mobile);
            json.put("verify_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().bindPhone(requestBody),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        mView.bindSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.bindFail();
                    }
                });
    }
}
