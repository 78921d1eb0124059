/*
 * Builds AlertDialogs for the app's prompts. Most text dialogs go through two private helpers.
 * showConfirm adds a cancel button that only dismisses and an OK button that runs the callback.
 * showNotice has a single button whose callback may be null. The list dialogs build their labels
 * from the passed list when shown and look up the tapped item again by index on click, then hand
 * that item, or a mapped number, to the callback.
 */
package com.cyberia.game.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;

import java.util.List;

/**
 * 各种对话框。确认按钮调用传入的回调，取消只关闭对话框。
 */
public class DialogUtil {

    //选图片：1 从相册中选择，2 拍照
    private static final int PICTURE_ALBUM = 1;
    /**
     * These are the values handed to PictureCallBack. showPictureDialogView maps the dialog index
     * onto them, so they are not the list positions 0 and 1.
     */
    private static final int PICTURE_CAMERA = 2;

    //确认对话框
    public static void showEnsureDialogView(Context context, String msg, final CommonCallBack callBack) {
        // callBack must be non-null, because showConfirm calls it from the OK button without a
        // null check.
        showConfirm(context, "提示", msg, "取消", "确定", callBack);
    }

    //显示一段内容（如礼包码），按钮把内容复制到剪贴板后回调
    public static void showEnsureDialogView(final Context context, final String msg, String btnText, final CommonCallBack callBack) {
        // This dialog has no cancel button. Its only button copies msg before the callback runs,
        // so the content is already on the clipboard when callBack acts. callBack must be non-null
        // here too.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringUtil.copyContent(context, msg);
                        callBack.getCallBack();
                    }
                })
                .show();
    }

    //领取余额
    public static void showEnsureDialogViews(Context context, String msg, final CommonCallBack callBack) {
        showConfirm(context, "领取余额", msg, "取消", "领取", callBack);
    }

    //带取消按钮的对话框，确定按钮文字由调用方给出
    public static void showDialogWithCancelView(Context context, String msg, String cancelText, String okText, final CommonCallBack callBack) {
        showConfirm(context, "提示", msg, cancelText, okText, callBack);
    }

    //返利申请提交确认
    public static void showFlsqSubmitView(Context context, final CommonCallBack callBack) {
        showConfirm(context, "提交申请",
                "请确认区服、角色名和角色ID填写无误，提交后将按填写的信息发放返利。", "取消", "确认提交", callBack);
    }

    //返利申请审核中
    public static void showFlsqView(Context context, final CommonCallBack callBack) {
        // callBack runs when the notice is acknowledged. showFlsqCompletedView passes null
        // instead, which showNotice allows.
        showNotice(context, "申请处理中", "您的返利申请已提交，正在审核处理中，请耐心等待。", callBack);
    }

    //返利已发放
    public static void showFlsqCompletedView(Context context) {
        showNotice(context, "申请已完成", "返利已发放，请在游戏内邮件或背包中查收。", null);
    }

    //交易须知
    public static void showJYXZView(Context context, final CommonCallBack callBack) {
        showNotice(context, "交易须知",
                "1. 出售的小号需在游戏内有角色且已充值；\n2. 提交后由客服审核，审核通过后上架；\n3. 小号售出后将转入买家账户，无法找回。",
                callBack);
    }

    //买家必读，确认后继续购买
    public static void showMJBDView(Context context, final CommonCallBack callBack) {
        // This one uses showConfirm rather than showNotice, so the cancel button never reaches
        // callBack.
        showConfirm(context, "买家必读",
                "1. 购买后小号立即转入您的账户，可在游戏中直接登录；\n2. 角色信息以截图和描述为准；\n3. 交易完成后不支持退款。",
                "取消", "继续购买", callBack);
    }

    //问答说明
    public static void showAnswerDialogView(Context context) {
        showNotice(context, "问答说明", "向玩过这款游戏的玩家请教问题，回答会显示在问题下方。请文明提问。", null);
    }

    //选择图片来源；showCamera 为 false 时只能从相册选
    public static void showPictureDialogView(Context context, boolean showCamera, final PictureCallBack callBack) {
        // When showCamera is false the only item sits at index 0, so the callback can only receive
        // PICTURE_ALBUM.
        String[] items = showCamera ? new String[]{"从相册中选择", "拍照"} : new String[]{"从相册中选择"};
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 maps to PICTURE_ALBUM and any other index to PICTURE_CAMERA. For
                        // example, tapping the second item gives 2.
                        callBack.getCallBack(which == 0 ? PICTURE_ALBUM : PICTURE_CAMERA);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //选择游戏
    public static void showSelectGameListDialogView(Context context, final List<GameInfo.GameListBean> list, final GameInfoCallBack callBack) {
        // The labels are copied when the dialog is built, but the click reads list again by index.
        // If the list changes while the dialog is open, the callback gets a different item.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getGame_name();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择游戏")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.getCallBack(list.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //选择小号，显示小号别名（没有别名时显示小号名）
    public static void showSelectXHListDialogView(Context context, final List<XHUserNameInfo.XhListBean> list, final XHUserNameCallBack callBack) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            XHUserNameInfo.XhListBean item = list.get(i);
            // The alias is shown when present, otherwise the user name. Either way the callback
            // receives the whole bean, read from list by index as in the game dialog.
            names[i] = StringUtil.isEmpty(item.getXh_alias()) ? item.getXh_username() : item.getXh_alias();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择小号")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.getCallBack(list.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //分享到：回调参数为 ShareSDKUtil 的平台编号
    public static void showShareView(Context context, final ShareCallBack callBack) {
        // platforms must stay in the same order as the labels below, because the tapped index
        // selects the platform number passed to the callback.
        final int[] platforms = {ShareSDKUtil.WECHAT, ShareSDKUtil.WECHAT_MOMENTS, ShareSDKUtil.QQ, ShareSDKUtil.QZONE};
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "微信朋友圈", "QQ好友", "QQ空间"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.getCallBack(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //确认/取消两个按钮
    private static void showConfirm(Context context, String title, String msg, String cancelText, String okText, final CommonCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.getCallBack();
                    }
                })
                .show();
    }

    //只有一个“我知道了”按钮的说明
    private static void showNotice(Context context, String title, String msg, final CommonCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This null check is why callers may show a notice with no follow-up
                        // action.
                        if (callBack != null) {
                            callBack.getCallBack();
                        }
                    }
                })
                .show();
    }
}
