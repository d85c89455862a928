/*
 * Callback receiving either a parsed base response object or an error code with message.
 */
package com.solvovia.anyloan.callback;

import com.solvovia.anyloan.entity.json.BaseResp;

public interface ResponseListener {
    void onResponse(BaseResp baseResp);
    void onResponseError(int errorCode, String errorMsg);
}
