/*
 * Dialog key listener with the same check as BackKeyFilter: Back events with a repeat count of
 * zero are consumed, and every other key passes through.
 */
package com.solvovia.anyloan.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener
	implements android.content.DialogInterface.OnKeyListener {
	
	final UpdateManager updateManager;

	BackKeyListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
