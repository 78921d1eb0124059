/*
 * Small stand-in for the outside library Android-PullToRefresh (com.handmark.pulltorefresh.library),
 * which can't be had here. Written from this app's callers, not from the library's source.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gnet.uc.swipe.listview.SwipeMenuListView;

/**
 * 可下拉刷新的 ListView。
 * 列表是 SwipeMenuListView（调用方会把 getRefreshableView() 强转成它）；
 * 下拉提示放在列表的第一行头部里，所以条目的 position 从 1 开始（调用方按 position - 1 取数据）。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 下拉提示移到列表头部，随列表一起滚动
        removeView(mHeaderText);
        FrameLayout headerRow = new FrameLayout(context);
        headerRow.addView(mHeaderText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        getRefreshableView().addHeaderView(headerRow, null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
