/*
 * Fetches customer-service contact details with one request that needs no user data: an empty JSON
 * object is posted to getContactInformation, and the ServiceInfo or a failure goes to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.ui.manager.contract.MyServiceContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyServicePresenter extends MyServiceContract.Presenter {


    @Override
    public void getContact() {
        // 客服信息不分用户，请求体为空对象
        JSONObject json = new JSONObject();
        // The body serialises to "{}", and since nothing is put into it, this method needs none of
        // the try/catch the other presenters use.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getContactInformation(requestBody),
                new RxSubscriber<BaseResponse<ServiceInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<ServiceInfo> baseResponse) {
                        mView.getContactSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // super.onFail is not called, so only getContactFail runs.
                        mView.getContactFail();
                    }
                });
    }
}
