/*
 * Stacks a PullToRefreshListView filling the frame with a centred empty-state TextView added after
 * it, so the text draws over the list when visible. Callers reach the list through getPullListView
 * and toggle the text with showDataView and the showNoDataView overloads; the list's own
 * visibility is never changed. A tap on the text forwards to the stored CommonCallBack when one is
 * set.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.interfaces.CommonCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 可下拉刷新的列表，带“暂无数据”提示。
 * 提示显示在列表上方的中间，列表本身一直在，仍可下拉刷新；点提示时回调 setRefreshCallBack 设置的回调。
 */
public class FullListView extends FrameLayout {

    private static final String DEFAULT_NO_DATA_TEXT = "暂无数据";

    private PullToRefreshListView pullListView;
    private TextView noDataText;
    private CommonCallBack refreshCallBack;

    public FullListView(Context context) {
        super(context);
        initView(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        pullListView = new PullToRefreshListView(context);
        // Added first so it lies under the hint in the frame's drawing order.
        addView(pullListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        noDataText = new TextView(context);
        noDataText.setText(DEFAULT_NO_DATA_TEXT);
        noDataText.setTextColor(0xff999999);
        // The size is in sp.
        noDataText.setTextSize(14);
        noDataText.setGravity(Gravity.CENTER);
        // The 20dp padding enlarges the tappable area around the short hint text.
        int padding = DisplayUtil.dip2px(20);
        noDataText.setPadding(padding, padding, padding, padding);
        // Hidden until showNoDataView is called.
        noDataText.setVisibility(GONE);
        noDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshCallBack != null) {
                    refreshCallBack.getCallBack();
                }
            }
        });
        addView(noDataText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public PullToRefreshListView getPullListView() {
        return pullListView;
    }

    /**
     * 点“暂无数据”提示时的回调
     */
    public void setRefreshCallBack(CommonCallBack callBack) {
        this.refreshCallBack = callBack;
    }

    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        pullListView.setMode(mode);
    }

    /**
     * 分割线：图片与高度（px）
     */
    public void setDividerColor(Drawable divider, int height) {
        // Dividers belong to the inner ListView, not the pull-to-refresh wrapper.
        ListView listView = pullListView.getRefreshableView();
        listView.setDivider(divider);
        listView.setDividerHeight(height);
    }

    /**
     * 分割线：颜色与高度（px）
     */
    public void setDividerColor(int color, int height) {
        setDividerColor(new ColorDrawable(color), height);
    }

    //显示列表，隐藏无数据提示
    public void showDataView() {
        noDataText.setVisibility(GONE);
    }

    public void showNoDataView() {
        showNoDataView(true);
    }

    public void showNoDataView(boolean show) {
        noDataText.setVisibility(show ? VISIBLE : GONE);
    }

    public void showNoDataView(boolean show, String text) {
        // The text is set even when hiding and stays for later calls to showNoDataView without
        // text.
        noDataText.setText(text);
        showNoDataView(show);
    }
}
