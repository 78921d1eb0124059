/*
 * Requests one paginated list from getKaiFuList. The list is filtered by species type, kaifu_type
 * and an optional game name. The response data goes to the view together with the species type,
 * and a failure is reported to the view as a bare notice.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.MenuTwoContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuTwoPresenter extends MenuTwoContract.Presenter {


    @Override
    public void getKFList(final boolean isShowLoading, final int gameSpeciesType, final int kaifuType,
                          final String gameName, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_species_type", gameSpeciesType);
            json.put("kaifu_type", kaifuType);
            // The game_name key is sent only when the name is non-empty.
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
                Api.getDefault().getKaiFuList(requestBody),
                new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<KFInfo> baseResponse) {
                        // The requested species type goes back with the data, so the view can tell
                        // which list it is receiving.
                        mView.getKFListSuccess(gameSpeciesType, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getKFListFail();
                    }
                });
    }
}
