/*
 * Turns the "com.solvovia.anyloan.appupdate" broadcast into an onLoadSuccess call on each live
 * LoadCallback weakly held in ListenerRegistry.loadCallbacks; any other action is ignored.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.LoadCallback;

import java.lang.ref.WeakReference;

public class AppUpdateReceiver extends BroadcastReceiver {
    public static final String APP_UPDATE_DATA = "APPUPADTE_DATA";

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
    	if("com.solvovia.anyloan.appupdate".equals(action)){
    		notifyAppUpdate();
    	}
    }
    
    /**
     * Holds the map's lock for the whole walk, so code that also locks it cannot change it
     * mid-iteration; entries whose callback has been collected are skipped but stay in the map.
     */
    public void notifyAppUpdate() {
        synchronized ( ListenerRegistry.loadCallbacks) {
            for (String key:  ListenerRegistry.loadCallbacks.keySet()) {
                WeakReference<LoadCallback> ref =  ListenerRegistry.loadCallbacks.get(key);
                if(ref != null && ref.get() != null){
                    LoadCallback runnable = ref.get();
                    if (runnable != null) {
                    	runnable.onLoadSuccess();
                    }
                }
            }
        }
    }
}
