/*
 * Callback reporting that a load succeeded or failed with a code and message.
 */
package com.solvovia.anyloan.callback;

public interface LoadCallback {
    void onLoadSuccess();
    void onLoadFailed(int errorCode, String errorMsg);
}
