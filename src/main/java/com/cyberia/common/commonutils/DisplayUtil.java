/*
 * Converts dp to pixels using the application's display density.
 */
package com.cyberia.common.commonutils;

import com.cyberia.game.app.GameApplication;

/**
 * 尺寸换算：dp 转 px（按应用的屏幕密度）
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        float scale = GameApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: at density
        // 1.5, 5dp is 7.5, becomes 8.0 and returns 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
