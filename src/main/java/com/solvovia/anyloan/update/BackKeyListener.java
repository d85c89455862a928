package com.solvovia.anyloan.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener
	implements android.content.DialogInterface.OnKeyListener {
	
	final UpdateManager updateManager;

	BackKeyListener(UpdateManager updatemanager) {
		updateManager = updatemanager;
	}

	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		return i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0;
	}
}
