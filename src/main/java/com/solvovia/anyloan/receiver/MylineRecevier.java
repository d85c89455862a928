/*
 * Turns two limit detail result broadcasts into RetryListener calls. ACTION_SUCCESS calls onRetry
 * and ACTION_FALSE calls onRetryFailed with the intent's "status" and "message" extras, on each
 * live listener weakly held in ListenerRegistry.retryListeners; any other action does nothing.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.entity.MyLimit;

import java.lang.ref.WeakReference;

public class MylineRecevier extends BroadcastReceiver {
	/**额度详情*/
    public static final String ACTION_SUCCESS = "com.solvovia.anyloan.myline_success";
    public static final String ACTION_FALSE = "com.solvovia.anyloan.myline_false";
    
    private MyLimit myLimit;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ( ACTION_SUCCESS.equals(action)) {
			notifySuccess();
		}else if ( ACTION_FALSE.equals(action)) {
			// A missing status reads as -1 here, unlike the 0 default used by the other status
			// receivers; the message may be null.
			notifyFailed(intent.getIntExtra("status", -1), intent.getStringExtra("message"));
		}
	}
	
	/**
	 * Locks the shared map for the whole walk; cleared weak references are skipped and stay in the
	 * map.
	 */
	public void notifySuccess() {
        synchronized ( ListenerRegistry.retryListeners) {
            for (String key:  ListenerRegistry.retryListeners.keySet()) {
                WeakReference<RetryListener> ref =  ListenerRegistry.retryListeners.get(key);
                if(ref != null && ref.get() != null){
                    RetryListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onRetry();
                    }
                }
            }
        }
    }
	
	/**
	 * Same walk as notifySuccess, passing the failure code and message to onRetryFailed.
	 */
	public void notifyFailed(int status,String msg) {
        synchronized ( ListenerRegistry.retryListeners) {
            for (String key:  ListenerRegistry.retryListeners.keySet()) {
                WeakReference<RetryListener> ref =  ListenerRegistry.retryListeners.get(key);
                if(ref != null && ref.get() != null){
                	RetryListener runnable = ref.get();
                    if (runnable != null) {
                        runnable.onRetryFailed(status, msg);
                    }
                }
            }
        }
    }
}
