/*
 * Touch listener that lets only one view of its ClickDebouncer be pressed at a time, using
 * owner.pressedView as the shared lock.
 */
package com.solvovia.anyloan.data;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class DebounceTouchListener implements View.OnTouchListener {

	final ClickDebouncer	owner;

	DebounceTouchListener(ClickDebouncer clickDebouncer) {
		owner = clickDebouncer;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		// While another view is held, its touches are consumed by returning true, so this view
		// never sees them.
		if(owner.pressedView != null && !view.equals(owner.pressedView)){
			return true;
		}
		
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				owner.pressedView = view;
				
				break;
	
			case MotionEvent.ACTION_CANCEL:
				owner.pressedView = null;
				break;
	
			case MotionEvent.ACTION_UP:
	
				// new Handler() binds to the calling thread's looper. The press is released one
				// second after the finger lifts, not at once.
				Handler h = new Handler();
		        h.postDelayed(new ResetPressedTask(this), 1000);

				break;
		}
		// Returning false lets the view go on handling the event normally, including its click.
		return false;
	}
}
