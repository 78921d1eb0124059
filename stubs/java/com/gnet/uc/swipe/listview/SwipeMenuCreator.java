/*
 * Small stand-in for the outside swipe-menu ListView library (com.gnet.uc.swipe.listview), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.gnet.uc.swipe.listview;

/**
 * 为每一行创建菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
