/*
 * Callback receiving task status objects, errors with code and message, and a completion signal.
 */
package com.solvovia.anyloan.callback;

import com.solvovia.anyloan.entity.TaobaoTaskStatus;

public interface TaobaoTaskListener {
    void onTaobaoTaskStatus(TaobaoTaskStatus status);

    void onTaobaoTaskError(int errorCode, String errorMsg);

    void onTaobaoTaskDone();
}
