/*
 * Offers three share overloads keyed by the WECHAT to QZONE codes, but none uses its context,
 * platform or content arguments; the two listener-taking overloads report a cancellation at once,
 * on the calling thread, passing a null platform and ACTION_SHARE.
 */
package com.cyberia.game.util;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享。ShareSDK 的分享服务在这里不可用：不会打开任何分享界面，
 * 带监听的分享直接以“已取消”回调（onCancel），不带监听的什么也不做。
 */
public class ShareSDKUtil {

    //分享平台编号（DialogUtil.showShareView 的选项）
    static final int WECHAT = 1;
    static final int WECHAT_MOMENTS = 2;
    static final int QQ = 3;
    static final int QZONE = 4;

    //与 ShareSDK 的 Platform.ACTION_SHARE 相同
    private static final int ACTION_SHARE = 9;

    public static void share(Context context, int platform, String url, String title, String text) {
        //没有分享服务，也没有监听可以通知，什么都不做
    }

    public static void share(Context context, int platform, String title, String text, String url,
                             PlatformActionListener listener) {
        if (listener != null) {
            // The Platform argument is null, so listeners must not dereference it.
            listener.onCancel(null, ACTION_SHARE);
        }
    }

    public static void share(Context context, int platform, String title, String content, String imageUrl,
                             String targetUrl, PlatformActionListener listener) {
        if (listener != null) {
            listener.onCancel(null, ACTION_SHARE);
        }
    }
}
