/*
 * Carries Taobao task results from the polling service to registered TaobaoTaskListener objects
 * through broadcasts kept inside the app. The static send methods pack either a serialized status
 * or a failure code and message into an intent. onReceive unpacks that intent and hands it to
 * every listener in ListenerRegistry.taobaoTaskListeners, holding that map's lock during each
 * pass.
 */
package com.solvovia.anyloan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.TaobaoTaskListener;
import com.solvovia.anyloan.entity.TaobaoTaskStatus;

import java.lang.ref.WeakReference;

public class TaobaoStatusReceiver extends BroadcastReceiver {
	public static final String UPDATE_STATUS_ACTION = "com.solvovia.anyloan.taobao_update_status";
	public static final String OPERATE_FAILED_ACTION = "com.solvovia.anyloan.taobao_operate_failed";

	public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
	public static final String EXTRA_STATUS_KEY = "EXTRA_STATUS";
	public static final String EXTRA_MESSAGE_KEY = "EXTRA_MESSAGE";


	public static void sendStatus(Context context, String action, TaobaoTaskStatus data) {
		Intent intent = new Intent(action);
		// Limiting the intent to this app's package keeps the broadcast from reaching receivers in
		// other apps.
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_DATA_KEY, data);
		context.sendBroadcast(intent);
	}

	public static void sendFailure(Context context, String action, int status, String message) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_STATUS_KEY, status);
		intent.putExtra(EXTRA_MESSAGE_KEY, message);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The failure action is tested first, and a missing status extra reads as 0.
		if (OPERATE_FAILED_ACTION.equals(action)) {
			notifyFailure(intent.getIntExtra(EXTRA_STATUS_KEY, 0),
					intent.getStringExtra(EXTRA_MESSAGE_KEY));
		} else {
			// Any other action reaches this branch, but listeners are called only when the action
			// is the update action and the extra deserializes to a non-null status.
			TaobaoTaskStatus status = (TaobaoTaskStatus) intent.getSerializableExtra(EXTRA_DATA_KEY);
			if (status != null && UPDATE_STATUS_ACTION.equals(action)) {
				notifyStatus(status);
			}
		}
	}

	public void notifyStatus(TaobaoTaskStatus data) {
		synchronized (ListenerRegistry.taobaoTaskListeners) {
			for (String key : ListenerRegistry.taobaoTaskListeners.keySet()) {
				WeakReference<TaobaoTaskListener> mPref = ListenerRegistry.taobaoTaskListeners.get(key);
				// Collected listeners are skipped, not removed, so the map keeps their keys.
				if (mPref != null && mPref.get() != null) {
					TaobaoTaskListener listener = mPref.get();
					if (listener != null) {
						listener.onTaobaoTaskStatus(data);
					}
				}
			}
		}
	}

	public void notifyFailure(int status, String message) {
		synchronized (ListenerRegistry.taobaoTaskListeners) {
			for (String key : ListenerRegistry.taobaoTaskListeners.keySet()) {
				WeakReference<TaobaoTaskListener> mPref = ListenerRegistry.taobaoTaskListeners.get(key);
				// Same walk as notifyStatus, but it delivers the error callback with the code and
				// message.
				if (mPref != null && mPref.get() != null) {
					TaobaoTaskListener listener = mPref.get();
					if (listener != null) {
						listener.onTaobaoTaskError(status, message);
					}
				}
			}
		}
	}
}
