/*
 * Loads a comment and its paged replies as two separate requests keyed by the same comment id:
 * getCommentDetail fetches the comment itself and getReplyList fetches one page of replies. Both
 * send the stored member_id with comment_id, and only the reply request adds pagination. The
 * detail subscriber is created with true and calls super.onFail before getCommentDetailFail. The
 * reply subscriber uses false and reports failure only to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCommentDetailPresenter extends GameCommentDetailContract.Presenter {

    @Override
    public void getCommentDetail(String commentId) {
        // A JSONException is only printed, and the body is sent with whichever fields were added
        // before it.
        JSONObject json = new JSONObject();
        try {
            // member_id 让服务器算出 me_like
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getCommentDetail(requestBody),
                new RxSubscriber<BaseResponse<CommentDetailBean>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<CommentDetailBean> baseResponse) {
                        mView.getCommentDetailSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        mView.getCommentDetailFail();
                    }
                });
    }

    @Override
    public void getReplyList(String commentId, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("comment_id", commentId);
            // Only this request is paged. A null pagination throws a NullPointerException, which
            // the JSONException catch does not handle.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        mRxManage.addSubscription(
                Api.getDefault().getCommentListForComment(requestBody),
                new RxSubscriber<BaseResponse<ReplyDetailInfo>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponse<ReplyDetailInfo> baseResponse) {
                        mView.getReplyListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // There is no super.onFail call here, so a failed reply page reaches only
                        // getReplyListFail.
                        mView.getReplyListFail();
                    }
                });
    }
}
