/*
 * Fetches one page of the stored user's messages, optionally limited to one type. The body carries
 * member_id, an optional message_type and pagination, and the MessageInfo data or a failure goes
 * to the view. The loading flag is passed through to the subscriber unchanged.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListPresenter extends MessageListContract.Presenter {


    @Override
    public void getMessageList(final boolean isShowLoading, final String messageType, final Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // When StringUtil.isEmpty reports the type as empty, the key is left out of the body
            // entirely rather than sent blank.
            if (!StringUtil.isEmpty(messageType)) {
                json.put("message_type", messageType);
            }
            // pagination is put last and must be non-null, because getPageInfo() on null throws
            // outside the JSONException catch.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getMessageList(requestBody),
                new RxSubscriber<BaseResponse<MessageInfo>>(mContext, isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<MessageInfo> baseResponse) {
                        mView.getMessageListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // A failure skips super.onFail and calls only getMessageListFail.
                        mView.getMessageListFail();
                    }
                });
    }
}
