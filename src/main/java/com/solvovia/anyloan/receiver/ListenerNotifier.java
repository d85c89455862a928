/*
 * Sends a confirm or cancel event to every listener in ListenerRegistry.actionListeners that is
 * still reachable. Both methods hold the map's monitor for the whole loop, so callbacks run on the
 * caller's thread while other code synchronizing on that map waits.
 */
package com.solvovia.anyloan.receiver;

import com.solvovia.anyloan.callback.ActionListener;
import com.solvovia.anyloan.callback.ListenerRegistry;

import java.lang.ref.WeakReference;

public class ListenerNotifier{
	
	public static void notifyPrimary(){
		synchronized (ListenerRegistry.actionListeners) {
			for (String key : ListenerRegistry.actionListeners.keySet()) {
				WeakReference<ActionListener> mPref = ListenerRegistry.actionListeners.get(key);
				// Entries whose referent has been collected are skipped but left in the map.
				if (mPref != null && mPref.get() != null) {
					ActionListener listener = mPref.get();
					if (listener != null) {
						listener.onActionConfirm();
					}
				}
			}
		}
	}
	
	public static void notifySecondary(){
		synchronized (ListenerRegistry.actionListeners) {
			for (String key : ListenerRegistry.actionListeners.keySet()) {
				WeakReference<ActionListener> mPref = ListenerRegistry.actionListeners.get(key);
				if (mPref != null && mPref.get() != null) {
					ActionListener listener = mPref.get();
					if (listener != null) {
						listener.onActionCancel();
					}
				}
			}
		}
	}
	
	
	
}
