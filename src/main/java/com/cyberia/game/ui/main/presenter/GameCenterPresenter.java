/*
 * Loads the game category list and a filtered, paginated game list for the game center view. Each
 * method builds a JSON body and subscribes through mRxManage with loading display turned off. It
 * then forwards the response data, or a bare failure notice, to mView.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.GameCenterContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterPresenter extends GameCenterContract.Presenter {


    @Override
    public void getClassifyGameList() {
        // No fields are added, so the category request body is the literal text {}.
        JSONObject json = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getClassifyList(requestBody),
                new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<ClassifyInfo> baseResponse) {
                        mView.getClassifyGameListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getClassifyGameListFail();
                    }
                });
    }

    @Override
    public void getGameList(final int gameSpeciesType, final String classifyId, final int type,
                            final String gameName, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_species_type", gameSpeciesType);
            json.put("game_classify_id", classifyId);
            json.put("type", type);
            // An empty name leaves out the game_name key entirely, rather than sending an empty
            // string.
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
                Api.getDefault().getGameList(requestBody),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<GameInfo> baseResponse) {
                        // The species type captured from the call is passed back with the data, so
                        // the view can match each response to the species it asked for.
                        mView.getGameListSuccess(gameSpeciesType, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getGameListFail();
                    }
                });
    }
}
