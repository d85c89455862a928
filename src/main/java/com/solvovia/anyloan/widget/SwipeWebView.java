/*
 * Makes a WebView claim every touch gesture that starts on it, so parent containers stop
 * intercepting it.
 */
package com.solvovia.anyloan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 公告/活动页面的WebView：页面内横向滑动时不让外层容器拦截触摸事件
 */
public class SwipeWebView extends WebView {

	public SwipeWebView(Context context) {
		super(context);
	}

	public SwipeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Applies on every down event regardless of direction; the request lasts only for that
		// gesture, and parents intercept again from the next one.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(event);
	}
}
