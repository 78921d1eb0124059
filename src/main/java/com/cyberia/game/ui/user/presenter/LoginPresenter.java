/*
 * Logs a user in with either a mobile number or a user name, plus a password. On success it writes
 * the returned LoginInfo and the entered name to shared preferences, then notifies the view. On
 * failure it passes the server message to the base handler and then calls loginFail.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.user.contract.LoginContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter {


    @Override
    public void login(final String mobile, final String pwd, final String userName) {
        JSONObject json = new JSONObject();
        try {
            // Both keys are put on every call. By the contract the unused one is "", so the server
            // sees an empty string rather than a missing key.
            json.put("mobile", mobile);
            json.put("username", userName);
            // 密码按输入原样发送，代码里没有任何地方对密码做摘要
            json.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().login(requestBody),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        //保存登录信息，DataUtil.isLogin/getUserId/getToken 从这里读
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", baseResponse.data);
                        //保存登录时输入的手机号或用户名，登录页下次预填
                        SPUtils.setSharedStringData(mContext, "sp_key_user_name",
                                StringUtil.isEmpty(mobile) ? userName : mobile);
                        // The view is called only after both values are stored, so code run from
                        // loginSuccess already finds the new login. The saved name prefers the
                        // mobile: mobile "" with userName "abc" stores "abc", while a non-empty
                        // mobile "m1" stores "m1".
                        mView.loginSuccess(baseResponse.data);
                    }

                    // 失败时仍用 toast 显示服务器的提示（如密码错误）
                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        // loginFail gets no message, because the super call above has already
                        // handled it.
                        mView.loginFail();
                    }
                });
    }
}
