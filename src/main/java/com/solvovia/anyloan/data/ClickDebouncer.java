/*
 * Offers two separate guards. Each instance attaches one shared touch listener to the given views,
 * so only one of them can be pressed at a time. The static allowClick limits accepted clicks
 * app-wide to one per 700 ms.
 */
package com.solvovia.anyloan.data;

import android.view.View;

/**
 * 防抖动类
 *
 */
public class ClickDebouncer {
	
	/**
	 * Set on ACTION_DOWN, cleared on ACTION_CANCEL, or by ResetPressedTask 1000 ms after
	 * ACTION_UP. Null means any view may be touched.
	 */
	View pressedView;
	
	/**
	 * 最后一次可点击的时间
	 */
	private static long lastClickTime = 0;
	
	/**
	 * 设置点击间的时间间隔
	 */
	private static final long CLICK_INTERVAL_MS = 700;

	private View.OnTouchListener touchListener = new DebounceTouchListener(this);

	public ClickDebouncer(View... views){
		for (View view : views) {
			view.setOnTouchListener(touchListener);
		}
	}

	/**
	 * 
	 * 判断是否允许点击，true，允许。false，否则
	 */
	public static boolean allowClick(){
		// The first call since process start is always accepted and records the time.
		if(lastClickTime == 0){
			lastClickTime = System.currentTimeMillis();
			return true;
		}
		// E.g. last accepted at 1000 ms and now at 1500: 500 < 700, so it is rejected. The
		// timestamp is not updated, so the window counts from the last accepted click.
		if(System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS){
			return false;
		}
		lastClickTime = System.currentTimeMillis();
		return true;
	}

}
