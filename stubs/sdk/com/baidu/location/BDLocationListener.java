/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry), written from the app's callers only.
 * Receives fixes (null when no fix could be had).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
