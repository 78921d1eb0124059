/*
 * Small stand-in for the outside library SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.aspsine.swipetoloadlayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
