/*
 * Callback contract receiving either an audit status object or an error code and message.
 */
package com.solvovia.anyloan.callback;

import com.solvovia.anyloan.entity.ApplyAuditStatus;

public interface AuditStatusListener {
    public void onAuditStatus(ApplyAuditStatus status);

    public void onAuditFailed(int errorCode, String errorMsg);
}
