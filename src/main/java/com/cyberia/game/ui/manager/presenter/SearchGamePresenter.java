/*
 * Loads the data behind the game search screen: recommended games, the classify list, a filtered
 * and paged game list, and a paged list from getKaiFuList. Each method builds a JSON body, posts
 * it through Api.getDefault() and tracks the subscription in mRxManage. The outcome reaches the
 * view only through a matching success or fail callback. The two paged methods hand
 * gameSpeciesType back to the view with the data, so the view receives the type it asked for
 * alongside the response.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.manager.contract.SearchGameContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGamePresenter extends SearchGameContract.Presenter {


    @Override
    public void getRecommendGameList() {
        // No filters are sent, so the body is the empty object "{}".
        JSONObject json = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // 搜索首页（base/search/index）返回推荐游戏
        mRxManage.addSubscription(
                Api.getDefault().getSearchGameList(requestBody),
                new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<SearchGameInfo> baseResponse) {
                        mView.getRecommendGameListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getRecommendGameListFail();
                    }
                });
    }

    @Override
    public void getClassifyGameList() {
        // Sends the same empty "{}" body as getRecommendGameList and also passes false to
        // RxSubscriber, while getGameList passes true.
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
            // Every filter except game_name is put on each call, even when it is zero. A null
            // classifyId drops game_classify_id, because JSONObject.put removes null values.
            json.put("game_species_type", gameSpeciesType);
            json.put("game_classify_id", classifyId);
            json.put("type", type);
            if (!StringUtil.isEmpty(gameName)) {
                json.put("game_name", gameName);
            }
            // pagination must be non-null. A null here throws NullPointerException, which the
            // JSONException catch does not stop, so no request is made.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getGameList(requestBody),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GameInfo> baseResponse) {
                        // gameSpeciesType is the value captured when the call was made, not
                        // something read from the response.
                        mView.getGameListSuccess(gameSpeciesType, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        //提示服务器的原因（如没有输入关键字）
                        ToastUitl.showShort(msg);
                        // super.onFail is not called here, so the message reaches the user only
                        // through the toast above. getGameListFail receives nothing.
                        mView.getGameListFail();
                    }
                });
    }

    @Override
    public void getKFList(final boolean isShowLoading, final int gameSpeciesType, final int kaifuType,
                          final String gameName, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_species_type", gameSpeciesType);
            // kaifuType replaces the classify and type filters that getGameList sends. game_name
            // and pagination follow the same rules as there, including the non-null pagination
            // requirement.
            json.put("kaifu_type", kaifuType);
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
                        mView.getKFListSuccess(gameSpeciesType, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // msg is neither shown nor passed on here.
                        mView.getKFListFail();
                    }
                });
    }
}
