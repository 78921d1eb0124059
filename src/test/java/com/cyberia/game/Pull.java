package com.cyberia.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

/**
 * Test helpers: pulls a list by touch, as a user does. The list shows its "正在刷新..." or
 * "正在加载..." hint until the screen calls onRefreshComplete.
 */
public final class Pull {

    /**
     * Scrolls the list to its top and drags it down past the refresh distance. A layout between
     * the two may select the first row, with the empty header row above it out of view.
     */
    public static void down(PullToRefreshBase<? extends AbsListView> pull) {
        pull.getRefreshableView().scrollListBy(-pull.getRefreshableView().getHeight() * 10);
        drag(pull, 300);
    }

    /** Scrolls the list to its end, drags it up past the refresh distance and waits for the answer. */
    public static void up(final PullToRefreshBase<? extends AbsListView> pull) throws Exception {
        AbsListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        Ui.idle();
        drag(pull, -300);
        if (!loading(pull)) {
            throw new AssertionError("the pull up started no load");
        }
        Ui.waitUntil("the pulled page", () -> !loading(pull));
    }

    /** Whether the list is refreshing, its hint shown, since a pull. */
    public static boolean loading(PullToRefreshBase<?> pull) throws Exception {
        Field refreshing = PullToRefreshBase.class.getDeclaredField("mRefreshing");
        refreshing.setAccessible(true);
        return refreshing.getBoolean(pull);
    }

    private static void drag(PullToRefreshBase<?> pull, float dy) {
        long t = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], 10, 400 + step[1], 0);
            pull.onTouchEvent(event);
            event.recycle();
        }
    }

    private Pull() {
    }
}
