/*
 * Relays email login and mailbox parsing progress to screens through broadcasts kept inside this
 * app. A sender calls sendStatus with an EmailLoginStatus or sendOperateError with a code and
 * message, using the action and extra keys defined here; onReceive picks a notify method from the
 * action. Each notify method walks the weak references in ListenerRegistry.taskListeners and calls
 * one TaskListener method, so one action always maps to one listener callback.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.TaskListener;
import com.solvovia.anyloan.entity.EmailLoginStatus;

import java.lang.ref.WeakReference;

/**
 * 邮箱登陆解析状态监听器
 */
public class EmailLoginStatusReceiver extends BroadcastReceiver {

    /** 邮箱登陆成功 */
    public static final String ACTION_LOGIN_SUCCESS = "com.solvovia.anyloan.email_login_success";
    
    /** 邮箱登陆失败 */
    public static final String ACTION_LOGIN_FAILED = "com.solvovia.anyloan.email_login_failed";
    
    /** 邮箱解析失败 */
    public static final String ACTION_PARSE_FAILED = "com.solvovia.anyloan.email_parse_failed";
    
    /** 邮箱解析成功 */
    public static final String ACTION_PARSE_SUCCESS = "com.solvovia.anyloan.email_parse_success";
    
    /** 邮箱刷新状态 */
    public static final String ACTION_REFRESH_STATUS = "com.solvovia.anyloan.email_refresh_status";
    
    /** 需要输入验证码 */
    public static final String ACTION_NEED_VERIFY_CODE = "com.solvovia.anyloan.need_verify_code";
    
    /** 操作失败 */
    public static final String ACTION_OPERATE_FAILED = "com.solvovia.anyloan.operate_failed";
    
    /** 数据对应Key */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    
    /**
     * 提交出错时状态值KEY
     */
    public static final String EXTRA_STATUS_KEY = "EXTRA_STATUS";

    /**
     * 提交出错时消息KEY
     */
    public static final String EXTRA_MESSAGE_KEY = "EXTRA_MESSAGE";


    /**
     * 邮箱状态
     */
    public static void sendStatus(final Context context,String action,EmailLoginStatus loginStatus) {
        // Setting the package limits delivery to this app; the status travels as a Serializable
        // extra that onReceive reads back with getSerializableExtra and casts to EmailLoginStatus.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EmailLoginStatusReceiver.EXTRA_DATA_KEY, loginStatus);
        context.sendBroadcast(intent);
    }

    /**
     * 发送提交出错广播消息
     */
    public static void sendOperateError(final Context context,String action,int errorStatus, String errorMessage) {
        // Only ACTION_OPERATE_FAILED makes onReceive read these two extras; sent with any other
        // action, the intent is dropped because it carries no EmailLoginStatus extra.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EmailLoginStatusReceiver.EXTRA_STATUS_KEY, errorStatus);
        intent.putExtra(EmailLoginStatusReceiver.EXTRA_MESSAGE_KEY, errorMessage);
        context.sendBroadcast(intent);
    }
    
    /**
     * A failure broadcast needs no status object, and a missing code reads as 0. Every other
     * action needs a non-null EmailLoginStatus extra, and an action outside the six known ones is
     * dropped even when the extra is present.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
        // 提交失败处理
        if ( ACTION_OPERATE_FAILED.equals(action)) {
            int errorStatus = intent.getIntExtra(EmailLoginStatusReceiver.EXTRA_STATUS_KEY, 0);
            String extraMsg = intent.getStringExtra(EmailLoginStatusReceiver.EXTRA_MESSAGE_KEY);
            notifyOperateFailed(errorStatus, extraMsg);
        } else {
            EmailLoginStatus emailLoginStatus = (EmailLoginStatus) intent.getSerializableExtra(EmailLoginStatusReceiver.EXTRA_DATA_KEY);
            if (emailLoginStatus != null) {
            	if ( ACTION_LOGIN_SUCCESS.equals(action)) {
            		notifyLoginSuccess();
            	} else if ( ACTION_LOGIN_FAILED.equals(action)) {
            		// A failed login passes the status's message type and text on, so the screen
            		// can tell failure kinds apart.
            		notifyLoginFailed(emailLoginStatus.getMessageType(),emailLoginStatus.getMsg());
            	} else if ( ACTION_PARSE_FAILED.equals(action)) {
            		notifyParseFailed(emailLoginStatus.getMessageType(),emailLoginStatus.getMsg());
            	} else if ( ACTION_PARSE_SUCCESS.equals(action)) {
            		notifyParseSuccess();
            	} else if ( ACTION_REFRESH_STATUS.equals(action)) {
            		// A refresh carries only the message type, which listeners receive as a
            		// progress value.
            		notifyRefreshStatus(emailLoginStatus.getMessageType());
            	} else if ( ACTION_NEED_VERIFY_CODE.equals(action)) {
            		// The status's imgCode is passed as the url argument of onTaskResult, together
            		// with the message type and text.
            		notifyVerifyCodeNeeded(emailLoginStatus.getMessageType(),emailLoginStatus.getImgCode(),emailLoginStatus.getMsg());
                }
            }
        }
    }
    

    /**
     * Every notify method below locks the shared map, reads each weak reference and calls one
     * TaskListener method; here a refresh becomes onTaskProgress.
     */
    public void notifyRefreshStatus(int status) {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                // get() is read again into a local because the referent can be collected between
                // the two calls; the inner null check covers that gap, and the local keeps the
                // listener reachable during the call.
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskProgress(status);
                    }
                }
            }
        }
    }
    
    /**
     * A successful login becomes onTaskBegin, with no data passed on.
     */
    public void notifyLoginSuccess() {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskBegin();
                    }
                }
            }
        }
    }

    /**
     * A failed login becomes onTaskError, which is separate from onTaskFailed used for parse
     * failures, so listeners can react to each stage on its own.
     */
    public void notifyLoginFailed(int status,String msg) {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskError(status, msg);
                    }
                }
            }
        }
    }
    
    /**
     * A finished parse becomes onTaskEnd, with no data passed on.
     */
    public void notifyParseSuccess() {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskEnd();
                    }
                }
            }
        }
    }
    
    /**
     * A failed parse becomes onTaskFailed with the status's message type and text.
     */
    public void notifyParseFailed(int status,String msg) {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskFailed(status, msg);
                    }
                }
            }
        }
    }
    
    
    /**
     * Called with the message type, the image code as url and the message; each live listener
     * receives the same three values.
     */
    public void notifyVerifyCodeNeeded(int status,String url,String message) {
    	synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskResult(status,url,message);
                    }
                }
            }
        }
    }
    
    /**
     * A submit failure becomes onTaskCancelled with the raw code and message from the intent
     * extras, not values taken from an EmailLoginStatus.
     */
    public void notifyOperateFailed(int status,String msg) {
        synchronized ( ListenerRegistry.taskListeners) {
            for (String key:  ListenerRegistry.taskListeners.keySet()) {
                WeakReference<TaskListener> ref =  ListenerRegistry.taskListeners.get(key);
                if(ref != null && ref.get() != null){
                    TaskListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onTaskCancelled(status, msg);
                    }
                }
            }
        }
    }
}
