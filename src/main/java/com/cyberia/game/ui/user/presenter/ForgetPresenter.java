/*
 * Runs the two password-reset requests. getVerifyCode posts the mobile number to the verify-code
 * endpoint, and forgetPwd posts the mobile, new password and code to the reset endpoint. Both send
 * a JSON body through Api.getDefault() and register the subscription with mRxManage. On failure
 * both pass msg to super.onFail before telling the view. The two calls are independent: nothing
 * here keeps the mobile from the first call or checks it against the second.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.ForgetContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPresenter extends ForgetContract.Presenter {


    @Override
    public void getVerifyCode(final String mobile) {
        JSONObject json = new JSONObject();
        try {
            // Same body and endpoint as RegisterPresenter.getVerifyCode. A null mobile drops the
            // key, so "{}" is sent.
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

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.getVerifyCodeFail();
                    }
                });
    }

    @Override
    public void forgetPwd(final String mobile, final String pwd, final String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("pwd", pwd);
            // verify_code is whatever the caller passes. The presenter does not compare it with
            // the VerifyCodeInfo returned by getVerifyCode.
            json.put("verify_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 找回成功后用户要重新登录，这里不保存登录信息
        mRxManage.addSubscription(
                Api.getDefault().forgetPwd(requestBody),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        // The returned LoginInfo goes straight to the view, and it may be null.
                        mView.forgetPwdSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // super.onFail runs first, then forgetPwdFail, which gets no message.
                        super.onFail(msg);
                        mView.forgetPwdFail();
                    }
                });
    }
}
