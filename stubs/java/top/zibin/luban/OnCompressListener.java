/*
 * Small stand-in for the outside library Luban (top.zibin.luban), which can't be had here.
 * Written from this app's callers, not from the library's source.
 */
package top.zibin.luban;

import java.io.File;

/**
 * 压缩回调，都在主线程调用
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
