/*
 * Small stand-in for the outside swipe-menu ListView library (com.gnet.uc.swipe.listview), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 菜单项：标题、背景、宽高（像素，高度可为 MATCH_PARENT）、标题字号（sp）与颜色
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String mTitle;
    private Drawable mBackground;
    private int mWidth;
    private int mHeight;
    private int mTitleSize;
    private int mTitleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }
}
