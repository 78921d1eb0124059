/*
 * Drives trade posting in three steps: fetching the member's games, then the account names for a
 * chosen game, then sending the trade as a multipart form. The two list calls post JSON bodies
 * with the current member id and pagination. submitTrade instead builds a form with one file part
 * per local screenshot plus text fields, and sends already uploaded screenshots as a single
 * comma-separated field. Results reach the view only on success; the onFail overrides call
 * nothing.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.util.DataUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeSubmitPresenter extends TradeSubmitContract.Presenter {


    @Override
    public void getSelfGameList(final boolean isShowLoading, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // The member id comes from DataUtil for the signed-in user, not from the caller.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());

        // isShowLoading decides whether the subscriber shows a loading indicator during the fetch.
        mRxManage.addSubscription(
                Api.getDefault().getSelfGameList(requestBody),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<GameInfo> baseResponse) {
                        mView.getGameListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                    }
                });
    }

    @Override
    public void getSelfXhUserNameList(final boolean isShowLoading, final String gameId,final Pagination pagination) {

        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // gameId selects whose account names are listed, and pagination selects the page.
            json.put("game_id", gameId);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getSelfXhUserNameList(requestBody),
                new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<XHUserNameInfo> baseResponse) {
                        mView.getXHListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                    }
                });
    }

    @Override
    public void submitTrade(String game_id, String xh_username, String server_name, final String sell_price, String title, String content, final String second_level_password, final List<String> localList, JSONArray uploadedList) {

        // FORM makes the body multipart/form-data, so files and plain text fields travel in one
        // request.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // localList must not be null; an empty list adds no file parts. Each path becomes a part
        // named game_screenshots[] with file name game_screenshots0, game_screenshots1 and so on,
        // in list order.
        for(int i = 0 ;i< localList.size(); i++){
            // OkHttp reads the file when the body is written, so a missing path only fails once
            // the request is sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(localList.get(i)));
            builder.addFormDataPart("game_screenshots[]", "game_screenshots" + i, body);
        }

        // The member id comes from DataUtil, and the second_level_password argument goes out under
        // the field name second_level_pwd.
        builder
                .addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("xh_username", xh_username)
                .addFormDataPart("game_id", game_id)
                .addFormDataPart("server_name", server_name)
                .addFormDataPart("sell_price", sell_price)
                .addFormDataPart("title", title)
                .addFormDataPart("content", content)
                .addFormDataPart("second_level_pwd", second_level_password);
        // A null or empty uploadedList leaves the game_uploadedshots field out entirely.
        if(uploadedList != null && uploadedList.length() > 0){
            // Flattens the array text by removing backslashes, such as those org.json puts before
            // '/', and all double quotes. Example: ["a.png","b.png"] becomes [a.png,b.png].
            String uploadList = uploadedList.toString().replaceAll("\\\\", "").replaceAll("\"", "");
            // Cutting the first and last characters drops the brackets, so the example is sent as
            // a.png,b.png.
            builder.addFormDataPart("game_uploadedshots", uploadList.substring(1, uploadList.length() - 1));
        }

        MultipartBody requestBody = builder.build();

        // true shows a loading indicator while the trade is being submitted.
        mRxManage.addSubscription(
                Api.getDefault().submitTradeDetail(requestBody),
                new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<TradeSubmitSuccessInfo> baseResponse) {
                        mView.submitTradeSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                    }
                });

    }
}
