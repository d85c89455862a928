/*
 * Logs a user in with an account name and password, showing a loader while LoginTask runs on a new
 * thread and handling its outcome in LoginHandler. initData fills the name from AppPreferences,
 * then attaches listener objects for the login button, focus changes, name text changes and
 * dropdown item clicks. startLogin uses the requesting flag, set under requestLock, to keep a
 * second request from starting while one is pending. On success the handler saves the name,
 * notifies listeners, sets RESULT_LOGIN and may start MyLineService or WithDrawActivity before
 * finishing. Failure statuses show a notice panel, clear cached user data, or toast the server
 * message.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.receiver.ListenerNotifier;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.MyFragment;
import com.solvovia.anyloan.ui.views.ButtonEnableWatcher;
import com.solvovia.anyloan.util.InputValidator;
import com.solvovia.anyloan.util.PushAliasManager;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.widget.AutoCompleteClearEditText;
import com.solvovia.anyloan.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BasicActivity {

	/**
	 * Set as the result after a successful login, and when a child activity returns result code
	 * 10.
	 */
	public static final int RESULT_LOGIN = 1;
	private static final int MSG_FINISH = 136;
	/**
	 * Assigned in onCreate so getInstance returns the most recently created login screen.
	 */
	private static LoginActivity instance;

	/**
	 * Copied from the isExitUser extra after a successful login; when true the screen is not
	 * finished by the success branch.
	 */
	public static boolean justLoggedIn = false;
	/**
	 * Copy of the flag extra: 0 starts MyLineService on success and 1 may lead to
	 * WithDrawActivity; the success branch resets it to 0.
	 */
	public static int loginFlag = 0;

	AutoCompleteClearEditText loginNameInput;// 手机号
	ClearEditText passwordInput;// 密码
	private Button loginButton;// 登录按钮
	ScrollView contentScroll;// 登录界面
	LinearLayout failedLayout;// 失败界面
	private TextView notificationText;

	AccountAdapter accountAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Intent intent = this.getIntent();
		if (intent != null) {
			loginFlag = getIntent().getIntExtra("flag", 0);
		}
	}

	public static LoginActivity getInstance() {
		return instance;
	}

	@Override
	protected void initViews() {
		loginNameInput = (AutoCompleteClearEditText) findViewById(R.id.et_loginName);
		passwordInput = (ClearEditText) findViewById(R.id.et_loginPsw);
		loginButton = (Button) findViewById(R.id.btn_login);
		contentScroll = (ScrollView) findViewById(R.id.sc_content);
		failedLayout = (LinearLayout) findViewById(R.id.llyt_loginFailed);
		notificationText = (TextView) findViewById(R.id.tv_notification);
	}

	@Override
	protected void initListener() {
		setRightClickListener(registerClickListener);
		setTitleText("登录");
		setRightTitle(true, "注册");
	}

	@Override
	protected void initData() {
		loginNameInput.setText(AppPreferences.getInstance(
				AnyLoanApplication.getInstance()).getLoginName());
		// loginPassword is initialised to an empty string, so unless it is changed before this
		// call the password field starts empty.
		passwordInput.setText(loginPassword);
		loginButton.setOnClickListener(loginClickListener);
		new ButtonEnableWatcher(loginButton, false, loginNameInput,
				passwordInput);
		// The adapter starts with an empty list and its filter returns that list unchanged, so
		// entries appear only after accountNames is filled.
		accountAdapter = new AccountAdapter(this);
		loginNameInput.setAdapter(accountAdapter);
		loginNameInput.setDropDownVerticalOffset(0);
		loginNameInput.addTextChangedListener(textWatcher);
		loginNameInput.setOnFocusChangeListener(focusChangeListener);
		passwordInput.setOnFocusChangeListener(focusChangeListener);
		loginNameInput.setOnItemClickListener(new LoginEmailItemClickListener(
				this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initHandler() {
		handler = new LoginHandler();
	}

	/**
	 * Posts MSG_FINISH to the handler so the loader is dismissed and the screen finishes on the
	 * handler's thread; initHandler must have created the handler first.
	 */
	public void onLoginHandled() {
		handler.sendEmptyMessage(MSG_FINISH);
	}

	@Override
	protected String getPageName() {
		return "登录";
	}

	final Object requestLock = new Object();

	final String[] emailSuffixes = { "@163.com", "@126.com", "@qq.com",
			"@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com" };

	private final int MSG_LOGIN_SUCCESS = 3;
	private final int MSG_LOGIN_FAILED = 4;

	/**
	 * loginName is what the success branch writes to AppPreferences, so its value then becomes the
	 * name prefilled by initData next time.
	 */
	String loginName = "";
	String loginPassword = "";

	private final String KEY_LOGIN_STATUS = "loginStatus";
	private final String NOTICE_REVIEWING = "您有一笔借款正在审核中,\n";
	private final String NOTICE_REPAYING = "您有一笔借款正在还款中,\n";

	private final String NOTICE_QUERY = "请登录嘉禾金融官网进行查询.\n";
	private final String NOTICE_THANKS = "谢谢!\n";
	private View.OnClickListener registerClickListener = new LoginRegisterClickListener(
			this);;
	private View.OnClickListener loginClickListener = new LoginButtonClickListener(
			this);
	private View.OnFocusChangeListener focusChangeListener = new LoginFocusChangeListener(
			this);;
	private TextWatcher textWatcher = new LoginEmailTextWatcher(this);

	// 处理请求返回
	private class LoginHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN_SUCCESS:
				// Push alias and saved name are updated before handleTokenOverdue, so they take
				// effect even when a token-overdue login sends the user back to MainActivity
				// instead.
				PushAliasManager.getInstance().registerAlias(LoginActivity.this);
				loginFlag = getIntent().getIntExtra("flag", 0);
				showToast("登录成功");
				AppPreferences preference = AppPreferences.getInstance(AnyLoanApplication.getInstance());
				preference.setLoginName(loginName);
				// When handleTokenOverdue returns true MainActivity has already been started, and
				// the rest is skipped: no result is set and the screen is not finished here.
				if (!handleTokenOverdue()) {
					ListenerNotifier.notifyPrimary();
					setResult(RESULT_LOGIN);
					if (loginFlag == 0) {
						startService(MyLineService
								.createIntent(getApplicationContext()));
					}
					MyFragment.loanActive = false;
					justLoggedIn = getIntent().getBooleanExtra("isExitUser",
							false);
					//借款 进度 从登录过来
					if (loginFlag == 1 && PrefsStore.getFlowStatus(AnyLoanApplication.getInstance()) != 0) {
						// Only a screen opened with flag 1 goes on to WithDrawActivity, and only
						// while the stored flow status is non-zero.
						WithDrawActivity.launch(LoginActivity.this);
					}


					// With isExitUser absent or false the loader is dismissed and the screen
					// closes.
					if (justLoggedIn == false) {
						dismissLoading();
						LoginActivity.this.finish();
					}

					loginFlag = 0;
				}
				break;
			case MSG_LOGIN_FAILED:
				dismissLoading();
				Bundle data = msg.getData();
				// A missing loginStatus key reads as 0, which falls through to the plain toast
				// branch.
				int status = data.getInt(KEY_LOGIN_STATUS);
				// Statuses 9 and 10 swap the form for the failure panel; its text is the
				// status-specific line followed by the query and thanks lines.
				if (9 == status
						|| 10 == status) {

					failedLayout.setVisibility(View.VISIBLE);
					contentScroll.setVisibility(View.GONE);
					if (9 == status) {
						notificationText.setText(NOTICE_REVIEWING);
					} else if (10 == status) {
						notificationText.setText(NOTICE_REPAYING);
					}
					notificationText.append(NOTICE_QUERY);
					notificationText.append(NOTICE_THANKS);

				} else if (-1 == status) {
					// Status -1 deletes the cached loginfo entry and calls
					// PrefsStore.clearUserData before showing the server message.
					System.out.println("退出");
					DataCache.getInstance().delete("loginfo");
					PrefsStore.clearUserData(getApplicationContext());
					showToast(msg.getData().getString("REQ_MSG"));
				} else {
					showToast(msg.getData().getString("REQ_MSG"));
				}
				break;

			case MSG_FINISH:
				dismissLoading();
				LoginActivity.this.finish();
				break;
			}
		}
	}

	/**
	 * Dropdown adapter for the name field; each row is a black 20sp text view, reused when
	 * convertView is supplied.
	 */
	class AccountAdapter extends BaseAdapter implements Filterable {

		private Context context;
		List<String> accountNames;

		public AccountAdapter(Context context) {
			this.context = context;
			accountNames = new ArrayList<String>();
		}

		@Override
		public int getCount() {
			return accountNames == null ? 0 : accountNames.size();
		}

		@Override
		public Object getItem(int position) {
			return accountNames == null ? null : accountNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			if (convertView == null) {
				textView = new TextView(context);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(20f);
				textView.setPadding(0, 5, 0, 5);
				textView.setGravity(Gravity.LEFT);
			} else {
				textView = (TextView) convertView;
			}
			textView.setText(accountNames.get(position));
			return textView;
		}

		private NameFilter nameFilter;

		@Override
		public Filter getFilter() {
			if (nameFilter == null) {
				nameFilter = new NameFilter();
			}
			return nameFilter;
		}

		private class NameFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults fResults = new FilterResults();
				// The constraint is ignored: the whole list is returned, and an empty list is
				// created first if it was null.
				if (accountNames == null) {
					accountNames = new ArrayList<String>();
				}
				fResults.values = accountNames;
				fResults.count = accountNames.size();
				return fResults;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// A positive count refreshes the dropdown; zero marks the data invalid.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}

	}

	boolean requesting = false;

	/**
	 * Swaps each field's left icon between its empty and filled variants based on trimmed text, so
	 * a field of only spaces counts as empty; the current right drawable (index 2) is passed back
	 * so it is kept.
	 */
	final void refreshInputIcons() {
		Drawable left;
		if (loginNameInput.getText().toString().trim().equals("")) {
			left = getResources().getDrawable(R.drawable.ic_phone_selector);
		} else {
			left = getResources().getDrawable(R.drawable.ic_phone_press);
		}
		// setCompoundDrawables uses the bounds as given, so each icon is sized to its minimum
		// width and height first.
		left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
		loginNameInput.setCompoundDrawables(left, null,
				loginNameInput.getCompoundDrawables()[2], null);
		Drawable left_pw;
		if (passwordInput.getText().toString().trim().equals("")) {
			left_pw = getResources().getDrawable(R.drawable.icon_pw);
		} else {
			left_pw = getResources().getDrawable(R.drawable.icon_pw_preessed);
		}

		left_pw.setBounds(0, 0, left_pw.getMinimumWidth(),
				left_pw.getMinimumHeight());
		passwordInput.setCompoundDrawables(left_pw, null,
				passwordInput.getCompoundDrawables()[2], null);
	}

	/**
	 * InputValidator returns an empty string for a valid name; any other text is shown as a toast
	 * and the method returns false.
	 */
	final boolean validateLoginName() {
		boolean flag = true;
		String loginName = loginNameInput.getText().toString().trim();

		String err = InputValidator.validateAccountName(loginName,
				getApplicationContext());
		if (!err.equals("")) {
			ToastUtils.showInputErrorToast(this, err);
			flag = false;
		}
		return flag;
	}

	final boolean validatePassword() {
		boolean flag = true;
		// The password is trimmed before validation, so leading and trailing spaces are not
		// checked.
		String password = passwordInput.getText().toString().trim();
		String err = InputValidator.validatePassword(password, this);
		if (!err.equals("")) {
			ToastUtils.showInputErrorToast(this, err);
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity returning result code 10 makes this screen pass RESULT_LOGIN to its
		// caller and close.
		if (resultCode == 10) {
			setResult(RESULT_LOGIN);
			finish();
		}
	}

	final void startLogin() {
		// Skipped while a request is pending; without network only a toast appears and requesting
		// stays false. The flag is set before the thread starts, so a second tap in between does
		// not start another request.
		if (!requesting) {
			if (!checkNetwork()) {
				showToast(this.getString(R.string.no_network));
			} else {
				synchronized (requestLock) {
					requesting = true;
				}
				showLoading(false);
				new Thread(loginTask).start();
			}
		}
	}

	private final Runnable loginTask = new LoginTask(this);
	
	/**
	 * Reads the TokenOverdue extra; when true, starts MainActivity with the same extra and
	 * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing MainActivity in the task,
	 * and returns true so the caller skips its normal success steps.
	 */
	private boolean handleTokenOverdue(){
		boolean tokenOverdue = getIntent().getBooleanExtra("TokenOverdue", false);
		if (tokenOverdue) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("TokenOverdue", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
			startActivity(intent);
		}
		
		return tokenOverdue;
	}
}
