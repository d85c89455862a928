/*
 * Receives a repayment check result, builds a QuickRepaymentResultActivity intent from its extras
 * and chooses how to show it. Nothing happens unless ActivityCollector reports a top activity.
 * When the result screen's isActivityVisible flag is false, a notification is posted for
 * businessStatus 1 or 0; otherwise the screen is started straight away. A businessStatus of 200
 * also calls onComplete on each live CompleteListener.
 */
package com.solvovia.anyloan.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.CompleteListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.ui.QuickRepaymentResultActivity;
import com.solvovia.anyloan.update.ActivityCollector;

import java.lang.ref.WeakReference;

public class RepaymentCheckStatusReceiver extends BroadcastReceiver {

	/** RepaymentCheckCallback 发送还款结果用的 action（清单中登记） */
	public static final String ACTION_CHECK_STATUS = "com.solvovia.anyloan.repayment_check_status";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras read as a null orderNo and 0 for each number.
		String orderNo = intent.getStringExtra("orderNo");
		float repayAmt = intent.getFloatExtra("repayAmt", 0f);
		float remain = intent.getFloatExtra("remain", 0f);
		int checkCount = intent.getIntExtra("checkCount", 0);
		int repayType = intent.getIntExtra("repayType", 0);
		int businessStatus = intent.getIntExtra("businessStatus", 0);
		
		Intent i = QuickRepaymentResultActivity.createIntent(context, orderNo, repayAmt, remain, checkCount, repayType, businessStatus);
		Intent requestIntent = new Intent();
		requestIntent.setClassName(context.getPackageName(), QuickRepaymentResultActivity.class.getName());
		
		
		Activity topActivity = ActivityCollector.getInstance().getTopActivity();
		if (!( topActivity == null)) {
			// enterFromNotification tells the result screen how it was reached. Example: status 1
			// with the screen hidden posts a notification, status 1 with it visible starts it
			// directly, and status 200 with it hidden posts nothing and only reaches the listeners
			// below.
			if (!QuickRepaymentResultActivity.isActivityVisible) {
				i.putExtra("enterFromNotification", true);
				if (businessStatus == 1) {
					showNotification(context, context.getString(R.string.app_name), "\u8fd8\u6b3e\u6210\u529f", i);
				}else if (businessStatus == 0) {
					showNotification(context, context.getString(R.string.app_name), "\u8fd8\u6b3e\u5931\u8d25", i);
				}
			}else {
				i.putExtra("enterFromNotification", false);
				context.startActivity(i);
			}
			// Runs whether or not the result screen is visible, but only when a top activity
			// exists.
			if (businessStatus == 200) {
				synchronized (ListenerRegistry.completeListeners) {
					for (String key : ListenerRegistry.completeListeners.keySet()) {
						WeakReference<CompleteListener> ref = ListenerRegistry.completeListeners.get(key);
						if(ref != null && ref.get() != null){
							CompleteListener runnable = ref.get();
							if (runnable != null) {
								runnable.onComplete();
							}
						}
					}
				}
			}
		}
		
	}
	
	@SuppressLint("NewApi")
	public void showNotification(Context context,String title,String message,Intent i){
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes a later result replace the extras of an
		// earlier pending intent; Android 12 and later require an explicit mutability flag such as
		// FLAG_IMMUTABLE.
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder notification;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// Android O and later need a channel before posting; creating it again with the same
			// id does not add a second channel.
			nm.createNotificationChannel(new android.app.NotificationChannel("repayment", title, NotificationManager.IMPORTANCE_DEFAULT));
			notification = new Notification.Builder(context, "repayment");
		} else {
			notification = new Notification.Builder(context);
		}
		notification.setAutoCancel(true);
		notification.setSmallIcon(R.drawable.icon);
		notification.setContentTitle(title);
		notification.setContentText(message);
		notification.setWhen(System.currentTimeMillis());
		notification.setContentIntent(pi);
		
		Notification n = notification.build();
		// The fixed id 1 makes each new repayment notification replace the previous one.
		nm.notify(1, n);
	}
}
