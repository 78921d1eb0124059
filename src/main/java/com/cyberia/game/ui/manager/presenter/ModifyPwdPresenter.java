/*
 * Changes the stored user's login password in one request: it posts member_id, old_pwd and new_pwd
 * as UTF-8 JSON to modifyPwd and hands the returned LoginInfo or a failure to the view. The
 * subscriber is created with true.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {


    @Override
    public void modifyPwd(final String oldPwd, final String newPwd) {
        JSONObject json = new JSONObject();
        try {
            // The passwords are put into the body as given, with no length or equality check here,
            // so any validation lies with the caller or the server.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("old_pwd", oldPwd);
            json.put("new_pwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().modifyPwd(requestBody),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        // The LoginInfo from the response is passed to the view unchanged.
                        mView.modifySuccess(baseResponse.data);
                    }

                    // 失败时仍用 toast 显示服务器的提示（如旧密码错误）
                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.modifyFail();
                    }
                });
    }
}
