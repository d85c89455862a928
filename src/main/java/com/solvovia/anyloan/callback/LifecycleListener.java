/*
 * Two no-argument callbacks for resume and pause notifications.
 */
package com.solvovia.anyloan.callback;

public interface LifecycleListener {
    void onResume2();

    void onPause2();
}
