/*
 * Handles registration: getVerifyCode requests a code for a mobile number, and register submits
 * the mobile or user name, the password and the code. A successful register counts as a login: the
 * returned LoginInfo and the entered name are stored under the same preference keys LoginPresenter
 * uses, before the view is told. Every failure passes msg to super.onFail before the view's fail
 * callback.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.RegisterContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends RegisterContract.Presenter {


    @Override
    public void getVerifyCode(final String mobile) {
        JSONObject json = new JSONObject();
        try {
            // Identical to ForgetPresenter.getVerifyCode: both registration and reset request
            // codes from the same endpoint.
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
    public void register(final String mobile, final String pwd, final String userName, final String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            // All four keys are put on every call. For a user-name sign-up the contract passes
            // mobile and verifyCode as "", so they arrive as empty strings.
            json.put("mobile", mobile);
            json.put("username", userName);
            json.put("pwd", pwd);
            json.put("verify_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().register(requestBody),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        // 注册成功即登录：和登录一样保存登录信息和用户名
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", baseResponse.data);
                        // These key names must match LoginPresenter's exactly. Otherwise a login
                        // made by registering would be saved where the login-state readers do not
                        // look.
                        SPUtils.setSharedStringData(mContext, "sp_key_user_name",
                                StringUtil.isEmpty(mobile) ? userName : mobile);
                        // registerSuccess carries no data, so anything the view needs from the
                        // response has to be read back from what was just stored.
                        mView.registerSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.registerFail();
                    }
                });
    }
}
