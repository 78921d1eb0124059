/*
 * Wraps the game's API calls. Each public method builds a request body, usually a JSON object sent
 * as UTF-8 JSON or a multipart form when files are uploaded, and submits the matching
 * Api.getDefault() call through one shared RxManager. On success it passes the parsed BaseResponse
 * data to a caller-supplied callback. getInstance stores the latest Context and creates the
 * instance and RxManager, which every request method reads, so it must run first. Most requests
 * carry the member id from DataUtil, and several return silently when no one is logged in. Some
 * results are cached in SharedPreferences via SPUtils, and some methods only cache data or post an
 * event instead of calling back.
 */
package com.cyberia.game.util;

import android.content.Context;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageNumInfo;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameDetailCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.interfaces.TradeListCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.interfaces.VersionCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRequestUtil {
    static DataRequestUtil instance;
    /**
     * Static and overwritten on each getInstance call, so every request and callback uses
     * whichever Context was passed most recently.
     */
    static Context context;
    static RxManager rxManager;

    /**
     * Creates the instance and RxManager only on the first call, but reassigns the shared context
     * on every call.
     */
    public static DataRequestUtil getInstance(Context mcontext) {
        context = mcontext;
        if (instance == null) {
            synchronized (DataRequestUtil.class) {
                instance = new DataRequestUtil();
                rxManager = new RxManager();
            }
        }
        return instance;
    }

    //获取个人信息
    public void getMemberInfo(final MemberInfoCallBack callBack) {
        // Returns without invoking the callback, so a caller waiting on the result gets nothing
        // when logged out.
        if (!DataUtil.isLogin(context)) {

            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The response's member info is cached under "sp_key_member_info" before the callback
        // runs, so readers of that key see the new value by the time the callback fires.
        rxManager.addSubscription(Api.getDefault().getMemberInfo(body), new RxSubscriber<BaseResponse<MemberBean>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<MemberBean> response) {
                MemberInfo bean = response.data.getMember_info();
                SPUtils.setSharedObjectData(context, "sp_key_member_info", bean);
                callBack.getCallBack(response.data.getMember_info());
            }

            @Override
            protected void onError(String message) {
                // This method and getProjectGames are the only ones that report failure, by
                // passing null. Callers must handle a null result here.
                callBack.getCallBack(null);

            }
        });
    }

    //领取礼包
    public void receiveGift(String giftId, final GiftCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("gift_id", giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getReceiveGift(body), new RxSubscriber<BaseResponse<String>>(context, "礼包领取中...", true) {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {
            }
        });
    }


    //编辑个人信息
    public void editMemberInfo(String real_name, String identify_card, String nick_name, final MemberInfoCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("real_name", real_name);
            object.put("identity_card", identify_card);
            object.put("nick_name", nick_name);
            // The client token is the MD5 of identity card, member id, nick name, real name, the
            // current date in dateFormatYMD3 and a fixed suffix, concatenated in that order.
            // Reordering the fields or changing the date format changes the digest.
            String client_token = Md5Security.getMD5(identify_card + DataUtil.getUserId(context) + nick_name + real_name + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "<API_SECRET>");
            object.put("client_token", client_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().editMemberInfo(body), new RxSubscriber<BaseResponse<MemberInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<MemberInfo> response) {
                MemberInfo bean = response.data;
                // The edited info overwrites the same cached "sp_key_member_info" entry that
                // getMemberInfo writes.
                SPUtils.setSharedObjectData(context, "sp_key_member_info", bean);
                callBack.getCallBack(bean);

            }

            @Override
            protected void onError(String message) {
            }
        });
    }


    //获取游戏详情
    public void getGameDetail(final String gameId, final GameDetailCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("game_id", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getGameDetail(body), new RxSubscriber<BaseResponse<GameDetailInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<GameDetailInfo> response) {
                GameDetailInfo.GameInfoBean gameInfoBean = response.getData().getGame_info();
                // Builds a space-separated tag string with a trailing space. For example, tags
                // "RPG" and "Puzzle" give "RPG Puzzle ". A null or empty tag list leaves "".
                String tags = "";
                List<GameDetailInfo.GameInfoBean.GameClassifyNameBean> tagList = gameInfoBean.getGame_classify_name();
                if (tagList != null && tagList.size() > 0) {
                    int tagSize = tagList.size();
                    for (int i = 0; i < tagSize; i++) {
                        GameDetailInfo.GameInfoBean.GameClassifyNameBean tag = tagList.get(i);
                        tags = tags + tag.getTagname() + " ";
                    }
                }
                // Packs the detail fields into a DownloadTask, with the game name passed twice and
                // null as the second argument, and hands it to the callback together with the raw
                // detail data.
                DownloadTask task = new DownloadTask(gameInfoBean.getGame_url().getAndroid_url(), null, gameInfoBean.getGame_name(),
                        gameInfoBean.getGame_name(), gameInfoBean.getGame_image().getSource(), tags, gameInfoBean.getGame_desc(),
                        gameId, gameInfoBean.getGame_download_num(), gameInfoBean.getPackage_name());
                callBack.getCallBack(response.data, task);
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //更新app
    public void updateApp(final VersionCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().updateApp(body), new RxSubscriber<BaseResponse<VersionInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<VersionInfo> response) {
                // With null data the callback is simply not invoked, so the caller receives no
                // result and no error.
                if (response.data != null) {
                    callBack.getCallBack(response.data);
                }
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //获取公告
    public void getNoticInfo(final NoticeCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getNoticInfo(body), new RxSubscriber<BaseResponse<NoticeInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<NoticeInfo> response) {
                if (response.data != null) {
                    callBack.getCallBack(response.data);
                }
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //评论
    public void addComment(String content, String topicId, int score, final List<String> pathList, final CommonCallBack callBack) {
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // pathList must be non-null. Each file becomes a part named "pic_screenshots[]" with file
        // names pic_screenshots0, pic_screenshots1 and so on. An empty list sends the comment with
        // no images.
        for (int i = 0; i < pathList.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(pathList.get(i)));
            build.addFormDataPart("pic_screenshots[]", "pic_screenshots" + i, body);
        }
        // device_id carries the phone brand and model joined by a hyphen, not a hardware
        // identifier.
        String deviceName = DeviceUtil.getPhoneBrand()+"-"+DeviceUtil.getPhoneModel();
        build.addFormDataPart("member_id", DataUtil.getUserId(context))
                .addFormDataPart("topic_id",topicId)
                .addFormDataPart("device_id",deviceName)
                .addFormDataPart("content", content)
                .addFormDataPart("score", String.valueOf(score));

        MultipartBody requestBody = build.build();
        rxManager.addSubscription(Api.getDefault().addComment(requestBody), new RxSubscriber<BaseResponse<CommentResultInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<CommentResultInfo> response) {
                // The local image files are deleted only after a successful upload. On error they
                // remain on disk.
                FileUtil.deleteFileList(pathList);
                callBack.getCallBack();
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //获取客服
    public void getContactInformation(final ServiceCallBack callBack) {
        // Sends an empty string as the JSON body, whereas getConfigData and getActivity send an
        // empty object "{}".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        rxManager.addSubscription(Api.getDefault().getContactInformation(body), new RxSubscriber<BaseResponse<ServiceInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<ServiceInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //获取配置信息
    public void getConfigData() {
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getConfigData(body), new RxSubscriber<BaseResponse<ConfigInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<ConfigInfo> response) {
                // No callback: the config is only cached under "sp_key_config_info", so readers
                // must look it up in SharedPreferences after the request completes.
                SPUtils.setSharedObjectData(context, "sp_key_config_info", response.data);
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //获取活动信息
    public void getActivity() {
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getActivity(body), new RxSubscriber<BaseResponse<WyActivityInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<WyActivityInfo> response) {
                // Likewise, the result is only cached, here under "sp_key_is_get_activity".
                SPUtils.setSharedObjectData(context, "sp_key_is_get_activity", response.data);
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //获取最近游戏列表
    public void getRecentlyGameList(int gameType, final GameListCallBack callBack) {
        if (!DataUtil.isLogin(context)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Always requests with a fixed Pagination(1, 20), so callers cannot page further
            // through this method.
            Pagination pagination = new Pagination(1, 20);
            object.put("member_id", DataUtil.getUserId(context));
            object.put("pagination", pagination.getPageInfo());
            object.put("game_species_type", gameType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getRecentlyGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<GameInfo> response) {

                callBack.getCallBack(response.data);

            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //根据游戏id获取交易列表
    public void getTradeListByGameId(String gameId, Pagination pagination, final TradeInfoCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("game_id", gameId);
            // trade_type 3, search_type "1" and descending sort are fixed here. Callers choose
            // only the game and the pagination.
            object.put("trade_type", 3);
            object.put("search_type", "1");
            object.put("sort_type", "desc");
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getTradeList(body), new RxSubscriber<BaseResponse<TradeInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<TradeInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //修改交易列表状态
    public void opetateTradeByTradeId(final String tradeId, final String tradeStatus, final CommonCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("trade_id", tradeId);
            object.put("trade_status", tradeStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // tradeStatus is sent as a string and the response body is ignored. The callback only
        // signals success.
        rxManager.addSubscription(Api.getDefault().opetateTrade(body), new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<TradeSubmitSuccessInfo> response) {
                callBack.getCallBack();
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //操作消息
    public void opetateMessageById(String messageId, int operateType, final CommonCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("message_id", messageId);
            object.put("operate_type", operateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // operateType is sent as an integer, and only success reaches the callback.
        rxManager.addSubscription(Api.getDefault().operateMessage(body), new RxSubscriber<BaseResponse<MessageSuccessInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<MessageSuccessInfo> response) {
                callBack.getCallBack();
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //消息领取余额
    public void MessageByReceiveBalance(String id, CommonCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The response data is typed as Object and not read. The callback only signals success.
        rxManager.addSubscription(Api.getDefault().receiveBalance(body), new RxSubscriber<BaseResponse<Object>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                callBack.getCallBack();
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    //获取消息未读数
    public void getMessageUnReadNum(final MessageNumCallBack callBack) {
        if (!DataUtil.isLogin(context)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getMessageUnReadNum(body), new RxSubscriber<BaseResponse<MessageNumInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<MessageNumInfo> response) {

                // Clamps the unread count for display. For example, "150" becomes "99" and "7"
                // stays "7", while null or empty is passed through unchanged. A non-numeric string
                // makes Integer.parseInt throw.
                String num = response.data.getMessage_unread_num();
                if (!StringUtil.isEmpty(num)) {
                    if (Integer.parseInt(num) > 99) {
                        num = "99";

                    }
                }
                callBack.getCallBack(num);
            }

            @Override
            protected void onError(String message) {
            }
        });
    }


    /**
     * Sends a like for comment id for the current member. It does nothing when logged out, and
     * only success calls back.
     */
    public void likeComment(String id, final CommonCallBack callBack) {
        if (!DataUtil.isLogin(context)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().likeComment(body), new RxSubscriber<BaseResponse<Object>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                callBack.getCallBack();
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    /**
     * Posts a reply to a comment. The callback receives the id of the newly created reply from
     * CommentSuccessInfo.
     */
    public void commentForComment(final String commentId, String replyId, final String content, final CommentCallBack callBack) {
        if (!DataUtil.isLogin(context)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("comment_id", commentId);
            object.put("reply_id", replyId);
            object.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().commentForComment(body), new RxSubscriber<BaseResponse<CommentSuccessInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<CommentSuccessInfo> response) {

                callBack.getCallBack(response.data.getId());
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    /**
     * Uploads one file as a multipart part named "file" together with the member id. The callback
     * receives the server's image info.
     */
    public void uploadImage(String path, final UpdateImageCallBack callBack) {
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        build.addFormDataPart("file", "file", body)
                .addFormDataPart("member_id", DataUtil.getUserId(context));
        MultipartBody requestBody = build.build();
        rxManager.addSubscription(Api.getDefault().uploadImage(requestBody), new RxSubscriber<BaseResponse<ImageUpdateInfo>>(context, true) {
            @Override
            protected void onSuccess(BaseResponse<ImageUpdateInfo> response) {
                callBack.getCallBack(response.data.getImage_info());
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    /**
     * The member id comes from the parameter rather than the logged-in user, so any member's
     * comment summary can be requested.
     */
    public void getMyCommentInfo(String member_id, final CommentSelfInfoCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", member_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getMyCommentInfo(body), new RxSubscriber<BaseResponse<CommentSelfInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<CommentSelfInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    public void recordTask(String gameId, String action) {
        if (!DataUtil.isLogin(context)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // The token is the MD5 of member id, gameId, action, the current date in
            // dateFormatYMD3 and a fixed suffix, in that order. gameId and action are sent as
            // "name" and "ui".
            String time = TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis());
            String token = DataUtil.getUserId(context)+gameId+action+time+"<API_SECRET>";
            String token_md5 = Md5Security.getMD5(token);
            object.put("member_id", DataUtil.getUserId(context));
            object.put("name", gameId);
            object.put("client_token", token_md5);
            object.put("ui", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().recordTask(body), new RxSubscriber<BaseResponse<Object>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                // There is no callback. Success is announced by posting the Integer 1000 on the
                // default EventBus, so subscribers to Integer events receive it.
                EventBus.getDefault().post(1000);

            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    public void getTradedList(String type, final TradeListCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            Pagination pagination = new Pagination(1, 10);
            // The member, buyer and game filters are sent as empty strings, so only trade_type and
            // a fixed Pagination(1, 10) narrow the list. This uses the same endpoint as
            // getTradeListByGameId.
            object.put("member_id", "");
            object.put("buy_member_id", "");
            object.put("game_id", "");
            object.put("trade_type", type);
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getTradeList(body), new RxSubscriber<BaseResponse<TradeInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<TradeInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    public void getProjectGames(int gameType, final ProjectInfoCallBack callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(context));
            object.put("game_species_type", gameType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        rxManager.addSubscription(Api.getDefault().getProjectGames(body), new RxSubscriber<BaseResponse<ProjectInfo>>(context, false) {
            @Override
            protected void onSuccess(BaseResponse<ProjectInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void onError(String message) {
                // On failure the callback receives null, as in getMemberInfo.
                callBack.getCallBack(null);
            }
        });
    }
}
