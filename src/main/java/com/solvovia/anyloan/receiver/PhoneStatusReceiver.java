/*
 * Carries phone carrier task status updates and submit failures to screens through broadcasts kept
 * inside this app. sendStatus packs a PhoneTaskStatus and sendOperateError packs a code and
 * message; onReceive sends ACTION_UPDATE_STATUS to onPhoneTaskStatus and ACTION_OPERATE_FAILED to
 * onPhoneTaskError on each live listener weakly held in ListenerRegistry.phoneTaskListeners.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.PhoneTaskListener;
import com.solvovia.anyloan.entity.PhoneTaskStatus;

import java.lang.ref.WeakReference;

/**
 * 运营商任务状态监听器
 */
public class PhoneStatusReceiver extends BroadcastReceiver {

    /** 更新运营商状态 */
    public static final String ACTION_UPDATE_STATUS = "com.solvovia.anyloan.phone_update_status";
    
    /** 操作失败 */
    public static final String ACTION_OPERATE_FAILED = "com.solvovia.anyloan.phone_operate_failed";

    /** 数据对应Key */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";

    /** 提交出错时状态值KEY */
    public static final String EXTRA_STATUS_KEY = "EXTRA_STATUS";
    
    /** 提交出错时消息KEY */
    public static final String EXTRA_MESSAGE_KEY = "EXTRA_MESSAGE";

    /**
     * 运营商状态
     */
    public static void sendStatus(final Context context,String action,PhoneTaskStatus status) {
        // The status goes as a Serializable extra; onReceive forwards it only for
        // ACTION_UPDATE_STATUS.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PhoneStatusReceiver.EXTRA_DATA_KEY, status);
        context.sendBroadcast(intent);
    }

    /**
     * 发送提交出错广播消息
     */
    public static void sendOperateError(final Context context,String action,int errorStatus, String errorMessage) {
        // Used with ACTION_OPERATE_FAILED; the code and message reach listeners unchanged.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PhoneStatusReceiver.EXTRA_STATUS_KEY, errorStatus);
        intent.putExtra(PhoneStatusReceiver.EXTRA_MESSAGE_KEY, errorMessage);
        context.sendBroadcast(intent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // 分类处理
    	String action = intent.getAction();
        // A failure broadcast needs no status object; a missing code reads as 0.
        if ( ACTION_OPERATE_FAILED.equals(action)) {
            int errorStatus = intent.getIntExtra(PhoneStatusReceiver.EXTRA_STATUS_KEY, 0);
            String extraMsg = intent.getStringExtra(PhoneStatusReceiver.EXTRA_MESSAGE_KEY);
            notifyOperateFailed(errorStatus, extraMsg);
        } else {
        	// Dropped when the extra is missing or the action is neither known action.
        	PhoneTaskStatus taobaoTaskStatus = (PhoneTaskStatus) intent.getSerializableExtra(PhoneStatusReceiver.EXTRA_DATA_KEY);
            if (taobaoTaskStatus != null) {
            	if ( ACTION_UPDATE_STATUS.equals(action)) {
            		notifyStatus(taobaoTaskStatus);
            	} 
            }
        }
    }

    /**
     * Locks the shared map while walking it; cleared weak references are skipped, not removed.
     */
    public void notifyStatus(PhoneTaskStatus taobaoTaskStatus) {
        synchronized ( ListenerRegistry.phoneTaskListeners) {
            for (String key:  ListenerRegistry.phoneTaskListeners.keySet()) {
                WeakReference<PhoneTaskListener> ref =  ListenerRegistry.phoneTaskListeners.get(key);
                if(ref != null && ref.get() != null){
                	PhoneTaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onPhoneTaskStatus(taobaoTaskStatus);
                    }
                }
            }
        }
    }
    
    /**
     * Same walk as notifyStatus, calling onPhoneTaskError with the code and message instead.
     */
    public void notifyOperateFailed(int status,String msg) {
        synchronized ( ListenerRegistry.phoneTaskListeners) {
            for (String key:  ListenerRegistry.phoneTaskListeners.keySet()) {
                WeakReference<PhoneTaskListener> ref =  ListenerRegistry.phoneTaskListeners.get(key);
                if(ref != null && ref.get() != null){
                	PhoneTaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onPhoneTaskError(status, msg);
                    }
                }
            }
        }
    }
}
