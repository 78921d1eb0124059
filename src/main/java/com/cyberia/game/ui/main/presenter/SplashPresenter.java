/*
 * Makes two independent requests, getIndexBanner and getHomePageNewMaterial, each with an empty
 * JSON body and no loading display. Each result is passed raw to its own success or failure method
 * on mView. Nothing here makes one request wait for the other.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.ui.main.contract.SplashContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashPresenter extends SplashContract.Presenter {


    @Override
    public void getSplashAD() {
        // With no fields added, the body sent is the literal {}.
        JSONObject json = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getIndexBanner(requestBody),
                new RxSubscriber<BaseResponse<IndexBannerInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<IndexBannerInfo> baseResponse) {
                        // data is forwarded without a null check, so the view must cope with a
                        // missing payload.
                        mView.getSplashADSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getSplashADFail();
                    }
                });
    }

    @Override
    public void getHomePageNewMaterial() {
        JSONObject json = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // This is a separate subscription that can complete before or after the splash request.
        mRxManage.addSubscription(
                Api.getDefault().getHomePageNewMaterial(requestBody),
                new RxSubscriber<BaseResponse<HomePageNewMaterialInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<HomePageNewMaterialInfo> baseResponse) {
                        mView.getHomePageNewMaterialSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getHomePageNewMaterialFail();
                    }
                });
    }
}
