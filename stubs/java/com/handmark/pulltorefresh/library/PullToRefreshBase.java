/*
 * Small stand-in for the outside library Android-PullToRefresh (com.handmark.pulltorefresh.library),
 * which can't be had here. Written from this app's callers, not from the library's source.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载的容器：竖直的 LinearLayout，依次放顶部提示、可刷新的 View、底部提示。
 * 可刷新的 View 到顶时往下拉、到底时往上拉，拉过阈值松手就进入刷新状态并回调 OnRefreshListener2，
 * onRefreshComplete() 结束刷新状态。XML 中写在本控件里的子 View 会放进可刷新的 View。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub has only three modes, and a view whose mode was never set stays DISABLED. The
     * library's Mode also has PULL_FROM_START and MANUAL_REFRESH_ONLY, and its default is
     * PULL_FROM_START, so pulling down works there without a setMode call.
     */
    public enum Mode {
        DISABLED, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private T mRefreshableView;
    protected TextView mHeaderText;
    private TextView mFooterText;
    // 调用方都会设置模式，未设置时不响应拉动
    private Mode mMode = Mode.DISABLED;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;

    private final int mTouchSlop;
    private final int mPullThreshold;
    private float mDownY;
    private int mPullState = PULL_NONE;
    private boolean mReady;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeaderText = createHintView(context);
        mFooterText = createHintView(context);
        mRefreshableView = createRefreshableView(context, attrs);

        super.addView(mHeaderText, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterText, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mReady = true;
    }

    /**
     * 创建被包裹的可刷新 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createHintView(Context context) {
        TextView hint = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(0, padding, 0, padding);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(GONE);
        return hint;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 结束刷新状态，收起提示
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPullState = PULL_NONE;
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
    }

    /**
     * XML 里写在本控件中的子 View 放进可刷新的 View（如 ScrollView）
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mReady && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private boolean canPullDown() {
        return mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return (mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END) && !mRefreshableView.canScrollVertically(1);
    }

    /**
     * 按移动距离判断是否开始拉动
     */
    private int checkPull(float dy) {
        if (dy > mTouchSlop && canPullDown()) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && canPullUp()) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPullState = checkPull(ev.getY() - mDownY);
                return mPullState != PULL_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        // 朝拉动方向移动的距离
        float pulled = mPullState == PULL_UP ? -dy : dy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullState = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_NONE) {
                    mPullState = checkPull(dy);
                    pulled = mPullState == PULL_UP ? -dy : dy;
                }
                showPullHint(pulled >= mPullThreshold);
                return true;
            case MotionEvent.ACTION_UP:
                if (mPullState != PULL_NONE && pulled >= mPullThreshold) {
                    startRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    /**
     * Pulling only shows a line of text above or below the wrapped view in this stub, and the view
     * itself does not move. In the library, the loading layout slides in and the content follows
     * the finger as it drags, then scrolls back once the pull or refresh ends.
     */
    private void showPullHint(boolean overThreshold) {
        if (mPullState == PULL_DOWN) {
            mHeaderText.setText(overThreshold ? "松开刷新" : "下拉刷新");
            mHeaderText.setVisibility(VISIBLE);
        } else if (mPullState == PULL_UP) {
            mFooterText.setText(overThreshold ? "松开加载更多" : "上拉加载更多");
            mFooterText.setVisibility(VISIBLE);
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        if (mPullState == PULL_DOWN) {
            mHeaderText.setText("正在刷新...");
            mHeaderText.setVisibility(VISIBLE);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            mFooterText.setText("正在加载...");
            mFooterText.setVisibility(VISIBLE);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
