/*
 * Callback receiving phone task status objects, errors with code and message, and completion.
 */
package com.solvovia.anyloan.callback;

import com.solvovia.anyloan.entity.PhoneTaskStatus;

public interface PhoneTaskListener {
    void onPhoneTaskStatus(PhoneTaskStatus status);

    void onPhoneTaskError(int errorCode, String errorMsg);

    void onPhoneTaskDone();
}
