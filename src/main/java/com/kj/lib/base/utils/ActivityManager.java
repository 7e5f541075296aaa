/*
 * Keeps one process-wide stack of activities that callers push and pop. popAllActivity finishes
 * every one of them at once. The singleton is created lazily inside a synchronized getter.
 */
package com.kj.lib.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void popAllActivity() {
        // Iterates over a copy, so the stack can change during the loop without breaking
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Activities already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the stack right away instead of waiting for each activity to pop itself.
        activityStack.clear();
    }
}
