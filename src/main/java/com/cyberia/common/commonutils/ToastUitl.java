/*
 * Shows a short toast with the application context, so it works without an Activity once
 * GameApplication.onCreate has run.
 */
package com.cyberia.common.commonutils;

import android.widget.Toast;

import com.cyberia.game.app.GameApplication;

/**
 * 短时间 Toast，使用应用 Context
 */
public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(GameApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
