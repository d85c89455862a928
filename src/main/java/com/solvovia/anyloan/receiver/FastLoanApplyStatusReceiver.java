/*
 * Carries loan apply audit results and submit failures to screens through broadcasts kept inside
 * this app. sendAuditStatus packs an ApplyAuditStatus and sendOperateError packs a code and
 * message; onReceive sends ACTION_AUDIT_STATUS to onAuditStatus and ACTION_OPERATE_FAILED to
 * onAuditFailed on each live listener weakly held in ListenerRegistry.auditStatusListeners.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.AuditStatusListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.entity.ApplyAuditStatus;

import java.lang.ref.WeakReference;

public class FastLoanApplyStatusReceiver extends BroadcastReceiver {
    /**闪贷借款状态*/
    public static final String ACTION_AUDIT_STATUS = "com.solvovia.anyloan.apply_audit_status";
    
    /** 操作失败 */
    public static final String ACTION_OPERATE_FAILED = "com.solvovia.anyloan.apply_audit_operate_failed";

    /** 数据对应Key */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";

    /** 提交出错时状态值KEY */
    public static final String EXTRA_STATUS_KEY = "EXTRA_STATUS";
    
    /** 提交出错时消息KEY */
    public static final String EXTRA_MESSAGE_KEY = "EXTRA_MESSAGE";

    /**
     * 发送审核状态广播消息
     */
    public static void sendAuditStatus(final Context context,String action,ApplyAuditStatus status) {
        // Any action can be passed, but onReceive only forwards the status when the action is
        // ACTION_AUDIT_STATUS.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(FastLoanApplyStatusReceiver.EXTRA_DATA_KEY, status);
        context.sendBroadcast(intent);
    }

    /**
     * 发送提交出错广播消息
     */
    public static void sendOperateError(final Context context,String action,int errorStatus, String errorMessage) {
        // Used with ACTION_OPERATE_FAILED; the code and message reach listeners unchanged.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(FastLoanApplyStatusReceiver.EXTRA_STATUS_KEY, errorStatus);
        intent.putExtra(FastLoanApplyStatusReceiver.EXTRA_MESSAGE_KEY, errorMessage);
        context.sendBroadcast(intent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // 分类处理
    	String action = intent.getAction();
        // Failure broadcasts skip the status object; a missing code reads as 0 and the message may
        // be null.
        if ( ACTION_OPERATE_FAILED.equals(action)) {
            int errorStatus = intent.getIntExtra(FastLoanApplyStatusReceiver.EXTRA_STATUS_KEY, 0);
            String extraMsg = intent.getStringExtra(FastLoanApplyStatusReceiver.EXTRA_MESSAGE_KEY);
            notifyOperateFailed(errorStatus, extraMsg);
        } else {
        	// Dropped when the extra is missing or the action is neither known action.
        	ApplyAuditStatus applyAuditStatus = (ApplyAuditStatus) intent.getSerializableExtra(FastLoanApplyStatusReceiver.EXTRA_DATA_KEY);
            if (applyAuditStatus != null) {
            	if ( ACTION_AUDIT_STATUS.equals(action)) {
            		notifyAuditStatus(applyAuditStatus);
            	}
            }
        }
    }

    /**
     * Locks the shared map while walking it; listeners whose weak reference was cleared are
     * skipped, not removed.
     */
    public void notifyAuditStatus(ApplyAuditStatus applyAuditStatus) {
        synchronized ( ListenerRegistry.auditStatusListeners) {
            for (String key:  ListenerRegistry.auditStatusListeners.keySet()) {
                WeakReference<AuditStatusListener> ref =  ListenerRegistry.auditStatusListeners.get(key);
                if(ref != null && ref.get() != null){
                    AuditStatusListener runnable = ref.get();
                    if (runnable != null) {
                    	runnable.onAuditStatus(applyAuditStatus);
                    }
                }
            }
        }
    }
    
    /**
     * Same walk as notifyAuditStatus, calling onAuditFailed with the code and message instead.
     */
    public void notifyOperateFailed(int status,String msg) {
        synchronized ( ListenerRegistry.auditStatusListeners) {
            for (String key:  ListenerRegistry.auditStatusListeners.keySet()) {
                WeakReference<AuditStatusListener> ref =  ListenerRegistry.auditStatusListeners.get(key);
                if(ref != null && ref.get() != null){
                	AuditStatusListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onAuditFailed(status, msg);
                    }
                }
            }
        }
    }
}
