/*
 * Fetches one page of the stored user's gifts, optionally filtered by game name. The body carries
 * member_id, game_name only when it is non-empty, and pagination. The MyGiftInfo data or a failure
 * goes to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftPresenter extends MyGiftContract.Presenter {


    @Override
    public void getGiftList(final String gameName, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The unfiltered case is expressed by leaving the key out, not by sending a blank
            // value.
            if (!StringUtil.isEmpty(gameName)) {
                json.put("game_name", gameName);
            }
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getMyGiftList(requestBody),
                new RxSubscriber<BaseResponse<MyGiftInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<MyGiftInfo> baseResponse) {
                        mView.getGiftListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // super.onFail is skipped, so only getGiftListFail runs.
                        mView.getGiftListFail();
                    }
                });
    }
}
