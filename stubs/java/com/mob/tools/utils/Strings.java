/*
 * Small stand-in for the outside MobTools library (com.mob.tools.utils), which can't be had here.
 * Written from this app's callers, not from the library's source.
 */
package com.mob.tools.utils;

import com.cyberia.game.app.GameApplication;

/**
 * 取应用的字符串资源
 */
public class Strings {

    public static String getString(int resId) {
        return GameApplication.getAppContext().getString(resId);
    }
}
