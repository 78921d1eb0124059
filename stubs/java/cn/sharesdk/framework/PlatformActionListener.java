/*
 * Small stand-in for the outside ShareSDK library (cn.sharesdk.framework), which can't be had here.
 * Written from this app's callers, not from the library's source.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享结果回调
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
