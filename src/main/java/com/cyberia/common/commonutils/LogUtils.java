/*
 * Logs at error level under one fixed tag; a null message is replaced with the text "null", so the
 * call still logs.
 */
package com.cyberia.common.commonutils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {
    private static final String TAG = "GameBox";

    public static void loge(String message) {
        Log.e(TAG, message == null ? "null" : message);
    }
}
