/*
 * Runnable posted by DebounceTouchListener 1000 ms after ACTION_UP. It clears the ClickDebouncer's
 * pressedView through owner.owner, so any of its views can be pressed again.
 */
package com.solvovia.anyloan.data;

class ResetPressedTask implements Runnable {

	final DebounceTouchListener owner;

	ResetPressedTask(DebounceTouchListener debounceTouchListener) {
		owner = debounceTouchListener;
	}

	@Override
	public void run() {
		owner.owner.pressedView = null;
	}
}
