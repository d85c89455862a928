/*
 * Tracks live activities in a static stack in the order they were added, so the last one added is
 * treated as the top. The stack is created on the first addActivity; getActivityCount,
 * getTopActivity and removeActivity handle it being absent, while the finish methods expect at
 * least one add beforehand. The finish methods call finish on the activities they match and drop
 * them from the stack. exitApp finishes everything and then asks the system to stop the package's
 * processes.
 */
package com.solvovia.anyloan.update;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.Stack;

/**
 * 单例 Activity 管理类
 */
public class ActivityCollector {
    private static Stack<Activity> activities;

    public int getActivityCount() {
        // Returns 0 before any activity has been added.
        return activities == null ? 0 : activities.size();
    }

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder defers creating the instance until getInstance is first called, and class
     * initialization ensures it is created once.
     */
    private static class InstanceHolder {
        private static final ActivityCollector INSTANCE = new ActivityCollector();
    }

    /**
     * 把Activity放入栈中
     */
    public void addActivity(Activity aty) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(aty);
    }

    /**
     * 获取当前Activity（栈中最后一个压入）
     */
    public Activity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        }

        Activity activity = activities.lastElement();
        return activity;
    }

    /**
     * 从栈中移除指定的Activity
     */
    public void removeActivity(Activity aty) {
        if (activities == null || activities.size() == 0 || aty == null) {
            return;
        }

        activities.remove(aty);
    }

    /**
     * Matches the exact runtime class, so subclasses of cls are left running; removal goes through
     * the iterator so the stack can change during the loop without a
     * ConcurrentModificationException.
     */
    public void finishMatching(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity aty = iterator.next();
            if (aty.getClass().equals(cls)) {
                aty.finish();
                iterator.remove();
            }
        }
    }

    /**
     * The inverse of finishMatching: only activities whose exact class equals cls stay in the
     * stack.
     */
    public void finishOthers(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity aty = iterator.next();
            if (!aty.getClass().equals(cls)) {
                aty.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Finishes every non-null entry by index, then empties the stack in a single step.
        final int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void exitApp(Context mContext) {
        try {
            finishAll();
            // Below API level 8 the package is restarted; on later levels the call is
            // killBackgroundProcesses for the package instead.
            if (Build.VERSION.SDK_INT < 8) {
                ((ActivityManager) mContext
                        .getSystemService(Context.ACTIVITY_SERVICE))
                        .restartPackage(mContext.getPackageName());
            } else {
                ((ActivityManager) mContext
                        .getSystemService(Context.ACTIVITY_SERVICE))
                        .killBackgroundProcesses(mContext.getPackageName());
            }
        } catch (Exception e) {
        }
    }
}
