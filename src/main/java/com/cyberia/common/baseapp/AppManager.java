/*
 * Process-wide registry of live activities. getAppManager lazily creates the single instance,
 * BaseActivity pushes itself in onCreate and removes itself in onDestroy, and finishActivity drops
 * an activity and finishes it.
 */
package com.cyberia.common.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // add appends, so the stack order is creation order.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes by equals; an activity that is not in the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish() when the activity is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
