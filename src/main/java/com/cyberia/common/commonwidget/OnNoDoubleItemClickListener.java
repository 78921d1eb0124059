/*
 * Applies the same one-second gate as the plain click listener to list item clicks, and passes all
 * four item arguments through.
 */
package com.cyberia.common.commonwidget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 防止列表项重复点击：距上次点击不足 1 秒的点击被忽略
 */
public abstract class OnNoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * The time is held per listener instance, so every row of one list shares a single window:
     * tapping row 2 and then row 5 within a second drops the second tap.
     */
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
