/*
 * Runs the main screen: a FragmentTabHost holds three fragments, and three ImageView icons, not
 * the host's own indicators, switch between them. Each switch calls switchTab for the fragment and
 * title, hideRefreshContainer to copy the new index into previousTab, and updateTabIcons for the
 * highlight. previousTab is read before that copy to name a from-to analytics event. The middle
 * tab needs a login, and the back key exits only on a second press within 2000 ms.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.LoadCallback;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.ui.credit.HomeFragment;
import com.solvovia.anyloan.ui.credit.MoreFragment;
import com.solvovia.anyloan.ui.credit.MyFragment;
import com.solvovia.anyloan.update.UpdateManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

import java.util.Timer;

/**
 * 主页
 */
public class MainActivity extends BasicActivity implements View.OnClickListener {

	private static final String TAG2 = "MainActivity";
	private FragmentTabHost tabHost;

	/**
	 * Indexed in step with tabTitles and the icons: 0 home, 1 mine, 2 more; the index string is
	 * also each tab's tag.
	 */
	private final Class<?>[] tabFragments = { HomeFragment.class, MyFragment.class, MoreFragment.class };
	/**
	 * Static, so the chosen tab outlives this instance and initListener reopens it when the
	 * activity is created again in the same process.
	 */
	public static int selectedTab = 0;
	private final String[] tabTitles = { "钱相随", "我的", "更多" };

	private ImageView homeTabIcon;
	private ImageView mineTabIcon;
	private ImageView moreTabIcon;

	// 保存前一个界面所在的位置
	private int previousTab = 0;
	/**
	 * Also static, which is why onDestroy resets it; otherwise a new instance could take its first
	 * back press as the second.
	 */
	static Boolean backPressedOnce = false;
	private Timer exitTimer;
	private final int initialTab = 1;
	/**
	 * Kept in a field because checkLogin registers it under a fixed key that onDestroy removes.
	 */
	private LoadCallback loginCallback = new MainRefreshListener(this);
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A TokenOverdue extra sends the user back to the home tab, index 0.
		if (intent.getBooleanExtra("TokenOverdue", false)) {
			updateTabIcons(0);
			switchTab(0);
			hideRefreshContainer();
		}
	}

	@Override
	protected void initViews() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		homeTabIcon = (ImageView) findViewById(R.id.main_tab_rb_1);
		mineTabIcon = (ImageView) findViewById(R.id.main_tab_rb_2);
		moreTabIcon = (ImageView) findViewById(R.id.main_tab_rb_3);
		setLeftVisible(false);
		setTitleText(tabTitles[0]);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mainactivity;
	}

	@Override
	protected String getPageName() {
		return "首页";
	}

	@Override
	protected void initListener() {
		// Uses tabHost and the icons, so initViews must have found them first; the tab indicators
		// are only index strings because the visible bar is the ImageViews.
		tabHost.setup(this, getSupportFragmentManager(), R.id.main_framelayout);
		final int size = tabFragments.length;
		for (int i = 0; i < size; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(i + "")
					.setIndicator(i + "");
			tabHost.addTab(tabSpec, tabFragments[i], null);
		}
		tabHost.setCurrentTab(selectedTab);
		homeTabIcon.setOnClickListener(this);
		mineTabIcon.setOnClickListener(this);
		moreTabIcon.setOnClickListener(this);
		switchTab(selectedTab);
		hideRefreshContainer();
		updateTabIcons(selectedTab);
	}

	/**
	 * 跳转tab
	 * 
	 * @param position
	 */
	private void switchTab(int position) {
		setSelectedTab(position);
		tabHost.setCurrentTab(position);
		setTitleText(tabTitles[position]);
	}

	/**
	 * 选中我的，登陆页面，登陆成功回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 comes from the mine-tab click made while logged out, and result code 1
		// opens that tab; setSelectedTab runs first so the calls below read 1.
		case 1:
			if (1 == resultCode) {
				setSelectedTab(1);
				updateTabIcons(selectedTab);
				switchTab(selectedTab);
				hideRefreshContainer();
			}
			break;
		}
	}

	private void setSelectedTab(int src) {
		selectedTab = src;
	}

	private int showRefreshContainer() {
		return selectedTab;
	}

	private void hideRefreshContainer() {
		// Copies selectedTab into previousTab when it is 0, 1 or 2; any other value leaves
		// previousTab unchanged.
		switch (showRefreshContainer()) {
		case 0:
			previousTab = 0;
			break;
		case 1:
			previousTab = 1;
			break;
		case 2:
			previousTab = 2;
			break;

		default:
			break;
		}
	}

	/**
	 * 按下退出应用两次的操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press is consumed here, and exitApp alone decides whether the app ends.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press shows a toast and schedules MainExitResetTask on this activity's Timer 2000 ms
	 * later. A second press before then records the exit event and ends the process.
	 */
	private void exitApp() {
		if (!backPressedOnce) {
			backPressedOnce = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			if (exitTimer == null) {
				exitTimer = new Timer();
			}
			exitTimer.schedule(new MainExitResetTask(this), 2000);
		} else {
			// 推出应用的统计
			com.umeng.analytics.c.e(this);
			System.exit(0);
		}
	}

	@Override
	protected void initHandler() {
	}

	@Override
	protected void onCreate(Bundle data) {
		// Set before super.onCreate so the flag is already in place while the base onCreate runs.
		setSkipAnalytics(true);
		super.onCreate(data);

		handleMsgIntent();
	}

	/** 消息通知以及点击事件的处理入口 */
	private void handleMsgIntent() {
		Intent intent = getIntent();
		// -1 is the default for a missing extra, so only notification launches go on; the received
		// intent keeps its extras and is retargeted: msgType 1 opens NoticeActivity, any other
		// value such as 2 opens MsgListActivity, and this activity stays beneath.
		int msgType = intent.getIntExtra("msgType", -1);

		// 存在msgType字段，则代表为消息通知事件
		if (-1 != msgType) {
			// 活动消息
			if (1 == msgType) {
				intent.setClass(this, NoticeActivity.class);
				// 其他消息
			} else {
				intent.setClass(this, MsgListActivity.class);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppConfig.isDebugMode) {
			checkLogin();
		}
	}

	private void checkLogin() {
		// Two different AppConfig classes are involved: the data one gates this check in onResume,
		// and the update one tells whether constants are loaded; until then loginCallback waits
		// under the BasicActivity class-name key.
		if (com.solvovia.anyloan.update.AppConfig.getInstance().isConstantsLoaded()) {
			checkUpdate(); // 配置加载就检查app更新
		} else {
			ListenerRegistry.registerLoadCallback(BasicActivity.class
					.getName(), loginCallback);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.removeLoadCallback(BasicActivity.class.getName());
		// Cancelling drops any pending MainExitResetTask, so the static flag is cleared here
		// directly.
		if (exitTimer != null) {
			exitTimer.cancel();
			exitTimer = null;
			backPressedOnce = false;
		}
	}

	final void checkUpdate() {
		UpdateManager.getInstance().checkUpdate(this, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_tab_rb_1:
			// switchTab runs first, so the hideRefreshContainer call below stores the new tab.
			// previousTab is read for the event before that.
			switchTab(0);
			if (previousTab == 1) {
				AnalyticsUtil.recordEvent(getApplicationContext(), "我的-首页");
			} else if (previousTab == 2) {
				AnalyticsUtil.recordEvent(getApplicationContext(), "更多-首页");
			}
			hideRefreshContainer();
			updateTabIcons(0);
			break;
		case R.id.main_tab_rb_2:
			// Logged out, the tab does not switch; the icons stay on the current tab and
			// onActivityResult handles the login result.
			if (!AnyLoanApplication.getInstance().isLoggedIn()) {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				startActivityForResult(intent, 1);
				updateTabIcons(selectedTab);
			} else {
				// previousTab still holds the tab being left; clicking the tab already shown
				// matches neither branch and records nothing.
				if (previousTab == 0) {
					AnalyticsUtil.recordEvent(getApplicationContext(), "首页-我的");
				} else if (previousTab == 2) {
					AnalyticsUtil.recordEvent(getApplicationContext(), "更多-我的");
				}
				switchTab(1);
				hideRefreshContainer();
				updateTabIcons(1);
			}
			break;
		case R.id.main_tab_rb_3:
			if (previousTab == 0) {
				AnalyticsUtil.recordEvent(getApplicationContext(), "首页-更多");
			} else if (previousTab == 1) {
				AnalyticsUtil.recordEvent(getApplicationContext(), "我的-更多");
			}
			switchTab(2);
			hideRefreshContainer();
			updateTabIcons(2);
			break;
		}
	}

	private void updateTabIcons(int sel) {
		// Values other than 0 to 2 leave all three icons as they were.
		switch (sel) {
		case 0:
			homeTabIcon.setSelected(true);
			mineTabIcon.setSelected(false);
			moreTabIcon.setSelected(false);
			break;
		case 1:
			homeTabIcon.setSelected(false);
			mineTabIcon.setSelected(true);
			moreTabIcon.setSelected(false);
			break;
		case 2:
			homeTabIcon.setSelected(false);
			mineTabIcon.setSelected(false);
			moreTabIcon.setSelected(true);
			break;
		}
	}
}
