/*
 * Fetches one page of the stored user's rebate-eligible entries: it posts member_id and pagination
 * as UTF-8 JSON to getFlsqList and passes the CanRebateInfo data or a failure to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqViewPresenter extends FlsqViewContract.Presenter {

    //获取可申请返利列表
    @Override
    public void getFlsqList(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // pagination must be non-null, since getPageInfo() is called on it without a null
            // check.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getFlsqList(requestBody),
                new RxSubscriber<BaseResponse<CanRebateInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<CanRebateInfo> baseResponse) {
                        mView.getFlsqListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The base handler runs first and the view is told second;
                        // FlsqAlreadyViewPresenter skips super.onFail here.
                        super.onFail(msg);
                        mView.getFlsqListFail();
                    }
                });
    }
}
