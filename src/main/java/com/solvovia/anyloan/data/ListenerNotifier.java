/*
 * Calls onRefresh on every live listener in ListenerRegistry.refreshListeners, holding the map's
 * monitor for the whole pass, so listeners run while it is held.
 */
package com.solvovia.anyloan.data;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RefreshListener;

import java.lang.ref.WeakReference;

public class ListenerNotifier {
	
	/**
	 * 通知各个需要刷新的页面 
	 */
	public static void notifyListeners(){
		
		synchronized (ListenerRegistry.refreshListeners) {
			for (String tag : ListenerRegistry.refreshListeners.keySet()) {
				
				WeakReference<RefreshListener> listenerRef = ListenerRegistry.refreshListeners.get(tag);
				// Tags with no reference, or whose listener has been collected, are skipped
				// without being removed.
				if (listenerRef == null) {
					continue;
				}
				if(listenerRef.get() == null){
					continue;
				}
				
				RefreshListener listener = listenerRef.get();
				// The reference is read again here and rechecked, because the collector can clear
				// it after the check above.
				if(listener != null){
					listener.onRefresh();
				}
			}
		}
	
	}
}
