/*
 * Fetches one page of the stored user's gold-coin records: it posts member_id and pagination as
 * UTF-8 JSON to getGoldsList and passes the GoldsInfo data or a failure to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldsPresenter extends GoldsContract.Presenter {


    @Override
    public void getList(final boolean isShowLoading, final Pagination pagination) {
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
                Api.getDefault().getGoldsList(requestBody),
                new RxSubscriber<BaseResponse<GoldsInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<GoldsInfo> baseResponse) {
                        mView.getListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // There is no super.onFail call, so a failure reaches only getListFail.
                        mView.getListFail();
                    }
                });
    }
}
