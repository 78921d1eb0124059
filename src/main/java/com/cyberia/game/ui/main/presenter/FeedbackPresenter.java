/*
 * Sends a feedback form as one multipart request. Each local screenshot path becomes a file part,
 * the text fields follow, and previously uploaded image URLs are flattened into one
 * comma-separated field. The server's data goes to mView.submitFeedbackSuccess, and failures are
 * left to RxSubscriber.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class FeedbackPresenter extends FeedbackSubmitContract.Presenter {


    @Override
    public void submitFeedback(String content, String contact, final List<String> localList, JSONArray uploadedList, String title) {

        // 截图文件和文字放在同一个 multipart 表单里提交，形式同 TradeSubmitPresenter.submitTrade
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // localList must be non-null; an empty list simply adds no file parts.
        for (int i = 0; i < localList.size(); i++) {
            // OkHttp reads the file when the body is written, so a bad path fails during the
            // upload, not here.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(localList.get(i)));
            // Every part shares the array-style name pic_screenshots[], with file names
            // pic_screenshots0, pic_screenshots1 and so on.
            builder.addFormDataPart("pic_screenshots[]", "pic_screenshots" + i, body);
        }

        // addFormDataPart 不接受 null，空值按 "" 发送
        builder
                .addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("content", content == null ? "" : content)
                .addFormDataPart("contact", contact == null ? "" : contact)
                .addFormDataPart("title", title == null ? "" : title);
        // 已上传的图片地址用逗号连接，没有时不发送该字段
        if (uploadedList != null && uploadedList.length() > 0) {
            // Example: ["a\/1.png","b\/2.png"] loses its backslashes and quotes to become
            // [a/1.png,b/2.png]; any backslash or quote inside a value is stripped as well.
            String uploadList = uploadedList.toString().replaceAll("\\\\", "").replaceAll("\"", "");
            // Dropping the first and last characters removes the brackets, which leaves
            // a/1.png,b/2.png.
            builder.addFormDataPart("pic_uploadedshots", uploadList.substring(1, uploadList.length() - 1));
        }

        MultipartBody requestBody = builder.build();

        mRxManage.addSubscription(
                Api.getDefault().feedback(requestBody),
                new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GameAnswerInfo> baseResponse) {
                        // The response data is handed to the view unchanged.
                        mView.submitFeedbackSuccess(baseResponse.data);
                    }
                });
    }
}
