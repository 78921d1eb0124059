/*
 * Small stand-in for the outside library SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.aspsine.swipetoloadlayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
