/*
 * Feeds the first menu screen with banners, game ad banners, top news, recommended games and a
 * paginated game list. The first four requests share speciesBody, which sends only the species
 * type. Both banner callbacks turn their list into a BannerModel with parallel imgs and tips
 * lists. Missing data is handled in different ways. getBannerList and getRecommendGameList replace
 * a null list with an empty one, while getGameBannerList and getTopNewList pass null on to the
 * view. Every request here uses a subscriber without loading display.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.ui.main.contract.MenuOneContract;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BannerModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuOnePresenter extends MenuOneContract.Presenter {


    //只带游戏类型的请求体
    private RequestBody speciesBody(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    @Override
    public void getBannerList(final int gameSpeciesType) {
        mRxManage.addSubscription(
                Api.getDefault().getBannerList(speciesBody(gameSpeciesType)),
                new RxSubscriber<BaseResponse<BannerInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<BannerInfo> baseResponse) {
                        // Null data and a null banner_list both end up as an empty list, so the
                        // view always receives a non-null list and model.
                        List<BannerInfo.BannerListBean> list = baseResponse.data == null ? null : baseResponse.data.getBanner_list();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // 轮播控件要的图片地址和标题，顺序与列表相同
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.imgs = new ArrayList<>();
                        bannerModel.tips = new ArrayList<>();
                        // Each bean adds exactly one entry to imgs and one to tips, so both lists
                        // always have the same size as the banner list. A null image or title is
                        // added as null.
                        for (BannerInfo.BannerListBean bean : list) {
                            bannerModel.imgs.add(bean.getBanner_image());
                            bannerModel.tips.add(bean.getBanner_title());
                        }
                        mView.getBannerListSuccess(list, bannerModel);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getBannerListFail();
                    }
                });
    }

    @Override
    public void getGameBannerList(final int gameSpeciesType) {
        mRxManage.addSubscription(
                Api.getDefault().getGameBannerList(speciesBody(gameSpeciesType)),
                new RxSubscriber<BaseResponse<GameBannerInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<GameBannerInfo> baseResponse) {
                        // 广告列表可能为 null，界面自己判断
                        List<GameBannerInfo.AdListBean> list = baseResponse.data == null ? null : baseResponse.data.getAd_list();
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.imgs = new ArrayList<>();
                        bannerModel.tips = new ArrayList<>();
                        // When the ad list is null, the model still carries two empty lists; only
                        // the list argument passed to the view is null.
                        if (list != null) {
                            for (GameBannerInfo.AdListBean bean : list) {
                                // An ad without an image adds "" instead of being skipped, which
                                // keeps imgs aligned with tips and with positions in the list.
                                bannerModel.imgs.add(bean.getAd_image() == null ? "" : bean.getAd_image().getThumb());
                                bannerModel.tips.add(bean.getAd_name());
                            }
                        }
                        mView.getGameBannerListSuccess(list, bannerModel);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getGameBannerListFail();
                    }
                });
    }

    @Override
    public void getTopNewList(final int gameSpeciesType) {
        mRxManage.addSubscription(
                Api.getDefault().getTopNewsList(speciesBody(gameSpeciesType)),
                new RxSubscriber<BaseResponse<TopNewInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<TopNewInfo> baseResponse) {
                        // Null data is forwarded as a null list.
                        mView.getTopNewListSuccess(baseResponse.data == null ? null : baseResponse.data.getTop_news_list());
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getTopNewListFail();
                    }
                });
    }

    @Override
    public void getRecommendGameList(final int gameSpeciesType) {
        mRxManage.addSubscription(
                Api.getDefault().getRecommendGameList(speciesBody(gameSpeciesType)),
                new RxSubscriber<BaseResponse<RecommendGameInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<RecommendGameInfo> baseResponse) {
                        List<RecommendGameInfo.GameListBean> list = baseResponse.data == null ? null : baseResponse.data.getGame_list();
                        // A null list is replaced by a new empty list before it reaches the view.
                        mView.getRecommendGameListSuccess(list == null ? new ArrayList<RecommendGameInfo.GameListBean>() : list);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getRecommendGameListFail();
                    }
                });
    }

    @Override
    public void getGameList(final int gameSpeciesType, final int classifyId, final int type,
                            final String gameName, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("game_species_type", gameSpeciesType);
            // The int id is sent as a JSON string; for example, 7 becomes "7".
            json.put("game_classify_id", String.valueOf(classifyId));
            json.put("type", type);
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
                        // This echoes type, not gameSpeciesType, back with the data.
                        mView.getGameListSuccess(type, baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.getGameListFail();
                    }
                });
    }
}
