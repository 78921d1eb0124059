/*
 * Small stand-in for the outside swipe-menu ListView library (com.gnet.uc.swipe.listview), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.gnet.uc.swipe.listview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的菜单：按添加顺序保存菜单项
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
