/*
 * Builds the JSON body for a trade list query from the caller's filters and reports the TradeInfo,
 * or a failure, to the view. Member, buyer, game and trade type are always put. The five optional
 * text filters are added only when StringUtil.isEmpty says they are set, so the server sees no key
 * for an unused filter. The caller decides whether a loading indicator shows.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeListPresenter extends TradeListContract.Presenter {


    @Override
    public void getTradeList(final boolean isShowLoading, final String memberId, final String buyMemberId, final String gameId,
                             final String tradeType, final String gameName, final String searchType, final String sortType,
                             final String gameDeviceType, final String gameSpeciesType, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null memberId,
            // buyMemberId, gameId or tradeType also leaves its key out.
            json.put("member_id", memberId);
            json.put("buy_member_id", buyMemberId);
            json.put("game_id", gameId);
            json.put("trade_type", tradeType);
            // Example: gameName "" and sortType "2" give a body with sort_type "2" and no
            // game_name key.
            if(!StringUtil.isEmpty(gameName)){
                json.put("game_name", gameName);
            }
            if(!StringUtil.isEmpty(searchType)){
                json.put("search_type", searchType);
            }
            if(!StringUtil.isEmpty(sortType)){
                json.put("sort_type", sortType);
            }
            if(!StringUtil.isEmpty(gameDeviceType)){
                json.put("game_device_type", gameDeviceType);
            }
            if(!StringUtil.isEmpty(gameSpeciesType)){
                json.put("game_species_type", gameSpeciesType);
            }
            // pagination is required; a null here throws a NullPointerException, which the
            // JSONException catch does not handle, so no request is sent.
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // The isShowLoading argument is passed straight to the subscriber, so callers can refresh
        // silently or with the indicator.
        mRxManage.addSubscription(
                Api.getDefault().getTradeList(requestBody),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<TradeInfo> baseResponse) {
                        mView.getTradeListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getTradeListFail();
                    }
                });
    }
}
