/*
 * Declares the app's HTTP API as a Retrofit interface, with one annotated method per POST
 * endpoint. Every method takes a caller-built OkHttp RequestBody as the whole request body and
 * returns an RxJava 1 Observable of BaseResponse wrapping the payload type for that endpoint.
 * Paths fall under two prefixes: "base/" for catalogue, content, comment and Q&A calls, and
 * "user/" for account, payment, rebate, trade and message calls. Retrofit makes the implementation
 * at runtime, so the interface holds no state and needs no call order of its own.
 */
package com.cyberia.game.api;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameClassifyInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.MessageNumInfo;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.bean.XHUserNameInfo;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit needs an RxJava 1 call adapter on its builder before it can return rx.Observable;
 * without one, creating the service fails. The request runs when the Observable is subscribed, and
 * runs again for each new subscriber. Because the parameter is a raw RequestBody, the caller sets
 * the content type and encoding, and Retrofit sends the bytes unchanged. Relative paths resolve
 * against the base URL, but "/base/comment/getMyComment" starts with a slash and so resolves from
 * the host root. Endpoints typed BaseResponse<Object> leave the payload unbound to any bean, so
 * callers must not cast it to a specific class.
 */
public interface ApiService {

    //广告列表
    @POST("base/index/getAdList")
    Observable<BaseResponse<GameBannerInfo>> getGameBannerList(@Body RequestBody body);

    //推荐游戏列表
    @POST("base/index/getRecommendGameList")
    Observable<BaseResponse<RecommendGameInfo>> getRecommendGameList(@Body RequestBody body);

    //最近游戏
    @POST("base/game/getRecentlyGameList")
    Observable<BaseResponse<GameInfo>> getRecentlyGameList(@Body RequestBody body);

    //游戏列表
    @POST("base/game/getGameList")
    Observable<BaseResponse<GameInfo>> getGameList(@Body RequestBody body);

    //开服
    @POST("base/game/getKaiFuList")
    Observable<BaseResponse<KFInfo>> getKaiFuList(@Body RequestBody body);

    //搜索游戏
    @POST("base/search/index")
    Observable<BaseResponse<SearchGameInfo>> getSearchGameList(@Body RequestBody body);

    //游戏礼包
    @POST("base/gift/getGiftList")
    Observable<BaseResponse<GiftInfo>> getGiftList(@Body RequestBody body);

    //专属新游
    @POST("base/game/getSelfGameList")
    Observable<BaseResponse<GameInfo>> getSelfGameList(@Body RequestBody body);

    //获取XhUserName列表
    @POST("base/game/getSelfXhUserNameList")
    Observable<BaseResponse<XHUserNameInfo>> getSelfXhUserNameList(@Body RequestBody body);

    //游戏详情
    @POST("base/game/getGameDetail")
    Observable<BaseResponse<GameDetailInfo>> getGameDetail(@Body RequestBody body);

    //礼包详情
    @POST("base/gift/getGiftDetail")
    Observable<BaseResponse<GiftDetailInfo>> getGiftDetail(@Body RequestBody body);

    //获取礼包
    @POST("base/game/getReceiveGift")
    Observable<BaseResponse<String>> getReceiveGift(@Body RequestBody body);

    //获取gameId list
    @POST("base/game/getMyGameList")
    Observable<BaseResponse<String>> getMyGameList(@Body RequestBody body);

    //获取专题游戏
    @POST("base/game/getProjectGames")
    Observable<BaseResponse<ProjectInfo>> getProjectGames(@Body RequestBody body);

    //获取新闻列表
    @POST("base/news/getNewsList")
    Observable<BaseResponse<NewsInfo>> getNewsList(@Body RequestBody body);

    //获取置顶新闻
    @POST("base/news/getTopNewsList")
    Observable<BaseResponse<TopNewInfo>> getTopNewsList(@Body RequestBody body);

    //所有分类游戏
    @POST("base/game/getGameClassifyList")
    Observable<BaseResponse<GameClassifyInfo>> getGameClassifyList(@Body RequestBody body);

    //获取配置信息
    @POST("base/common/getConfig")
    Observable<BaseResponse<ConfigInfo>> getConfigData(@Body RequestBody body);

    //客服中心
    @POST("base/customer/getContactInformation")
    Observable<BaseResponse<ServiceInfo>> getContactInformation(@Body RequestBody body);

    //获取新闻详情
    @POST("base/news/getNewsDetail")
    Observable<BaseResponse<NewsDetailInfo>> getNewsDetail(@Body RequestBody body);

    //获取轮播图
    @POST("base/banner/getBannerList")
    Observable<BaseResponse<BannerInfo>> getBannerList(@Body RequestBody body);

    //分类
    @POST("base/game/getClassifyList")
    Observable<BaseResponse<ClassifyInfo>> getClassifyList(@Body RequestBody body);

    //获取订单列表
    @POST("user/pay/getOrderList")
    Observable<BaseResponse<ChargeInfo>> getOrderList(@Body RequestBody body);

    //提交交易详情
    @POST("user/trade/submitTradeDetail")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> submitTradeDetail(@Body RequestBody body);

    //获取可申请返利列表
    @POST("user/rebate/getCanRebateList")
    Observable<BaseResponse<CanRebateInfo>> getFlsqList(@Body RequestBody body);

    //获取已申请返利记录列表
    @POST("user/rebate/getRebateList")
    Observable<BaseResponse<RebatedInfo>> getFlsqedList(@Body RequestBody body);

    //获取充值列表
    @POST("user/pay/getRechargeList")
    Observable<BaseResponse<RechargeInfo>> getRechargeList(@Body RequestBody body);

    //获取交易列表
    @POST("user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> getTradeList(@Body RequestBody body);

    //获取返利指引
    @POST("user/rebate/guide")
    Observable<BaseResponse<GuideInfo>> getGuideList(@Body RequestBody body);

    //申请返利
    @POST("user/rebate/submit")
    Observable<BaseResponse<RebateSubmitResultInfo>> submitRebate(@Body RequestBody body);

    //编辑返利申请
    @POST("user/rebate/modifyRebate")
    Observable<BaseResponse<RebateSubmitResultInfo>> modifyRebate(@Body RequestBody body);

    //获取返利申请详情
    @POST("user/rebate/getRebateDetail")
    Observable<BaseResponse<RebateDetailInfo>> getRebateDetail(@Body RequestBody body);

    //获取金币列表
    @POST("user/pay/getGoldCoinsList")
    Observable<BaseResponse<GoldsInfo>> getGoldsList(@Body RequestBody body);

    //获取notice
    @POST("base/common/notice")
    Observable<BaseResponse<NoticeInfo>> getNoticInfo(@Body RequestBody body);

    //获取交易详情
    @POST("user/trade/getTradeDetail")
    Observable<BaseResponse<TradeDetailInfo>> getTradeDetail(@Body RequestBody body);

    //操作交易
    @POST("user/trade/opetateTrade")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> opetateTrade(@Body RequestBody body);

    //获取消息列表
    @POST("user/message/getMessageList")
    Observable<BaseResponse<MessageInfo>> getMessageList(@Body RequestBody body);
    //获取消息未读数量
    @POST("user/message/getUnReadNum")
    Observable<BaseResponse<MessageNumInfo>> getMessageUnReadNum(@Body RequestBody body);

    //消息操作
    @POST("user/message/operateMessage")
    Observable<BaseResponse<MessageSuccessInfo>> operateMessage(@Body RequestBody body);
    //获取评论列表
    @POST("base/comment/getCommentList")
    Observable<BaseResponse<CommentInfo>> getCommentList(@Body RequestBody body);
    //回复列表
    @POST("base/comment/getCommentListForComment")
    Observable<BaseResponse<ReplyDetailInfo>> getCommentListForComment(@Body RequestBody body);

    //对评论回复
    @POST("base/comment/commentForComment")
    Observable<BaseResponse<CommentSuccessInfo>> commentForComment(@Body RequestBody body);
    //首页新手素材
    @POST("base/common/getHomePageNewMaterial")
    Observable<BaseResponse<HomePageNewMaterialInfo>> getHomePageNewMaterial(@Body RequestBody body);
    //获取评论详情
    @POST("base/comment/getCommentDetail")
    Observable<BaseResponse<CommentDetailBean>> getCommentDetail(@Body RequestBody body);

    //修改密码
    @POST("user/user/modifyPwd")
    Observable<BaseResponse<LoginInfo>> modifyPwd(@Body RequestBody body);

    //忘记登录密码
    @POST("user/user/forgetPwd")
    Observable<BaseResponse<LoginInfo>> forgetPwd(@Body RequestBody body);

    //推荐
    @POST("base/banner/getIndexBanner")
    Observable<BaseResponse<IndexBannerInfo>> getIndexBanner(@Body RequestBody body);

    //获取验证码
    @POST("base/tool/getVerifyCode")
    Observable<BaseResponse<VerifyCodeInfo>> getVerifyCode(@Body RequestBody body);

    //注册
    @POST("user/user/register")
    Observable<BaseResponse<LoginInfo>> register(@Body RequestBody body);

    //绑定手机
    @POST("user/user/bindPhone")
    Observable<BaseResponse<LoginInfo>> bindPhone(@Body RequestBody body);

    //版本更新
    @POST("base/common/updateApp")
    Observable<BaseResponse<VersionInfo>> updateApp(@Body RequestBody body);

    //上传头像
    @POST("user/user/uploadAvatar")
    Observable<BaseResponse<ImageUpdateInfo>> uploadImage(@Body RequestBody body);

    //获取用户信息
    @POST("user/user/getMemberInfo")
    Observable<BaseResponse<MemberBean>> getMemberInfo(@Body RequestBody body);

    //登录
    @POST("user/user/login")
    Observable<BaseResponse<LoginInfo>> login(@Body RequestBody body);

    //编辑个人信息
    @POST("user/user/editMemberInfo")
    Observable<BaseResponse<MemberInfo>> editMemberInfo(@Body RequestBody body);

    //添加一条评论
    @POST("base/comment/add")
    Observable<BaseResponse<CommentResultInfo>> addComment(@Body RequestBody body);

    //获取自己的评论信息
    @POST("base/comment/getMyCommentInfo")
    Observable<BaseResponse<CommentSelfInfo>> getMyCommentInfo(@Body RequestBody body);

    /**
     * 获取我的礼包
     */
    @POST("base/gift/getMyGiftList")
    Observable<BaseResponse<MyGiftInfo>> getMyGiftList(@Body RequestBody body);

    //新闻评论列表
    @POST("base/comment/getNewCommentList")
    Observable<BaseResponse<CommentInfo>> getNewCommentList(@Body RequestBody body);

    //点赞
    @POST("base/comment/likeComment")
    Observable<BaseResponse<Object>> likeComment(@Body RequestBody body);

    //获取活动信息
    @POST("base/activity/getActivity")
    Observable<BaseResponse<WyActivityInfo>> getActivity(@Body RequestBody body);

    //领取余额
    @POST("base/receiveBalance")
    Observable<BaseResponse<Object>> receiveBalance(@Body RequestBody body);

    //我的评论列表
    @POST("/base/comment/getMyComment")
    Observable<BaseResponse<CommentInfo>> getMyCommentList(@Body RequestBody body);

    /*------------------------常见问题----------------------------*/

    /*我的提问*/
    @POST("base/qa/getMyQuestions")
    Observable<BaseResponse<MyQuestionInfo>> getMyQuestions(@Body RequestBody body);

    /*我的回答*/
    @POST("base/qa/getMyAnswers")
    Observable<BaseResponse<MyQuestionInfo>> getMyAnswers(@Body RequestBody body);

    /*问题库*/
    @POST("base/qa/getQuestions")
    Observable<BaseResponse<GameAnswerInfo>> getQuestionsList(@Body RequestBody body);

    //答案库
    @POST("base/qa/getAnswers")
    Observable<BaseResponse<GameAnswerInfo>> getAnswers(@Body RequestBody body);

    //提交答案
    @POST("base/qa/submitAnswer")
    Observable<BaseResponse<GameAnswerInfo>> submitAnswer(@Body RequestBody body);

    //提交问题
    @POST("base/qa/submitQuestion")
    Observable<BaseResponse<GameAnswerInfo>> submitQuestion(@Body RequestBody body);

    //提交反馈
    @POST("base/feedback")
    Observable<BaseResponse<GameAnswerInfo>> feedback(@Body RequestBody body);

    /*------------------------常见问题----------------------------*/
    @POST("user/task")
    Observable<BaseResponse<Object>> recordTask(@Body RequestBody body);

}
