/*
 * Provides a launch screen with no views or data of its own. Once initListener has run, it posts
 * MSG_JUMP to splashHandler with a 500 ms delay, and the screen stays up until that handler acts
 * on the message. onResume and onPause each pass this activity to a call in the
 * cn.jpush.android.api package.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.UserSupportCity;
import com.solvovia.anyloan.util.AppLog;

public class SplashActivity extends BasicActivity {
	Context context = this;
	private static final int MAX_RETRY = 3;
	private static final int MSG_JUMP = 0;
	private boolean navigated = false;
	/**
	 * Built with this activity when the instance is created, so it exists before initListener
	 * posts to it.
	 */
	private Handler splashHandler = new SplashHandler(this);
	private final Object lock = new Object();
	private UserSupportCity supportCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
		// The 500 ms delay keeps the splash layout on screen for at least that long.
		splashHandler.sendEmptyMessageDelayed(MSG_JUMP, 500);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.splashactivity;
	}

	@Override
	protected String getPageName() {
		return "启动页界面";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logWarn("onResume", "onResume");
		// Called on every resume and paired with the onPause call below.
		cn.jpush.android.api.d.h(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.api.d.i(this);
	}

	@Override
	protected void initHandler() {

	}
}
