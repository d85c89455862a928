/*
 * Runs the withdrawal flow as a sequence of fragments in one container. On each resume it reads
 * the stored flow status and either shows the notice fragment or asks FragmentFactory for the
 * fragment that matches the status, and onFragmentSwitch swaps fragments and records that status.
 * Email confirmation and bank-info submission run on background threads guarded by isSubmitting.
 * ResultHandler maps the returned flag to a success dialog, a flow step or a toast. The back key
 * opens a confirmation dialog before leaving.
 */
package com.solvovia.anyloan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentOpenListener;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.SelectionListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.SubmitEmail;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.AccountSelectFragment;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.CreditEstimateFragment;
import com.solvovia.anyloan.ui.credit.CreditForecastFragment;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;
import com.solvovia.anyloan.ui.credit.FastLoanFailFragment;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.credit.LimitApplyFragment;
import com.solvovia.anyloan.ui.credit.WithDrawNoticeFragment;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * 提现流程
 */
public class WithDrawActivity extends BasicActivity implements
		FragmentSwitchListener, FragmentOpenListener, SelectionListener {

	/**
	 * Static, so every instance shares it and it can be set through setPendingReload before this
	 * activity resumes; onResume clears it.
	 */
	private static boolean pendingReload = false;
	/** 用于刷新标志位的消息what */
	protected static final int MSG_FLAG_CHANGED = 3;
	/** 用于提交结果的消息what */
	protected static final int MSG_SUBMIT_RESULT = 4;
	private FragmentManager fragmentManager;
	/**
	 * The fragment now in fragment_container; it stays null until the first onResume, which is how
	 * onResume tells a first entry from a return.
	 */
	private Fragment currentFragment;
	private int flowStatus;
	/**
	 * Flow status at the last switch; onResume compares it with the stored status to decide
	 * whether the shown fragment is out of date.
	 */
	private int lastFlowStatus = 0;
	/**
	 * emailCode and email are filled by onFragmentOpen; submitEmail is read by ResultHandler for
	 * its flag, message and remaining auth count, so it must be set before MSG_FLAG_CHANGED
	 * arrives.
	 */
	String emailCode;
	String email;
	SubmitEmail submitEmail;
	/**
	 * Set under submitLock before a submit thread starts; while it is true, submit and
	 * sendEmailRequest do nothing.
	 */
	boolean isSubmitting = false;
	final Object submitLock = new Object();

	/**
	 * Starts this activity from the given one, then calls ActivityUtil.afterStartActivity on the
	 * caller.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, WithDrawActivity.class);
		activity.startActivity(intent);
		ActivityUtil.afterStartActivity(activity);
	}

	public static void setPendingReload(boolean pendingReload) {
		WithDrawActivity.pendingReload = pendingReload;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate, so the flag is already in place during the base class's
		// creation steps.
		setSkipAnalytics(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
		// The fragment manager is obtained here, so onResume and onFragmentSwitch depend on
		// initListener having run first.
		fragmentManager = getSupportFragmentManager();
		setTitleText("提现");
		setLeftClickListener(new WithDrawRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The status is re-read on every resume, so a status stored while this screen was in the
		// background is picked up.
		flowStatus = PrefsStore.getFlowStatus(getApplicationContext());
		AppLog.log("跳转到 flowstatus = " + flowStatus);
		if (flowStatus != 30 && flowStatus != 41 && flowStatus != 50
				&& flowStatus != 51 && flowStatus != 60 && flowStatus != 61
				&& flowStatus != 62 && flowStatus == 70) {
		}

		// On a return with a fragment shown, the fragment is replaced only when the status changed
		// since the last switch, e.g. 20 then 30, and the current fragment is neither
		// AccountSelectFragment nor FastLoanQualificationFragment, which keep their place.
		if (currentFragment != null) {
			if (lastFlowStatus != flowStatus
					&& !(currentFragment instanceof AccountSelectFragment)
					&& !(currentFragment instanceof FastLoanQualificationFragment)) {
				onFragmentSwitch(currentFragment, FragmentFactory
						.createFragment(getApplicationContext(), true));
			}
		} else {
			// On first entry, status 0 or 20 shows WithDrawNoticeFragment with a plain add. Any
			// other status, e.g. 30, goes through onFragmentSwitch with a null current fragment,
			// which adds the new fragment instead of replacing one.
			if (flowStatus == 0 || flowStatus == 20) {
				WithDrawNoticeFragment withDrawNoticeFragment = WithDrawNoticeFragment
						.getInstance();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction
						.add(R.id.fragment_container, withDrawNoticeFragment);
				transaction.commit();
				currentFragment = withDrawNoticeFragment;
				// Recorded here because this branch bypasses onFragmentSwitch, which otherwise
				// sets lastFlowStatus.
				lastFlowStatus = flowStatus;
			} else {
				onFragmentSwitch(currentFragment,
						FragmentFactory.createFragment(getApplicationContext(),
								true));
			}
		}

		// The reload flag is consumed once per resume.
		if (pendingReload) {
			pendingReload = false;
		}
	}

	@Override
	public void onFragmentSwitch(Fragment fragment, Fragment fragment2) {
		// lastFlowStatus is read from storage at switch time rather than taken from flowStatus, so
		// it matches what the next onResume compares against.
		lastFlowStatus = PrefsStore.getFlowStatus(getApplicationContext());
		// At status 90 no fragment transaction happens and currentFragment stays as it was.
		if (lastFlowStatus == 90) {
			hideRefreshContainer();

		} else {
			// Estimate and forecast fragments are never shown directly; either one is replaced by
			// a LimitApplyFragment built from AppConfig.limitValue and limitTerm.
			if (fragment2 instanceof CreditEstimateFragment
					|| fragment2 instanceof CreditForecastFragment) {
				fragment2 = LimitApplyFragment.newInstance(
						AppConfig.limitValue, AppConfig.limitTerm);
			}
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.push_left_in,
					R.anim.push_left_out);
			// With no current fragment, e.g. on first entry at a non-notice status, the new
			// fragment is only added.
			if (fragment == null) {
				transaction.add(R.id.fragment_container, fragment2);
			} else {
				transaction.remove(fragment).add(R.id.fragment_container,
						fragment2);
			}
			// commitAllowingStateLoss does not throw if the activity state has already been saved;
			// the transaction may then be lost on restore.
			transaction.commitAllowingStateLoss();
			currentFragment = fragment2;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the give-up confirmation dialog, and returning false reports the key as not
		// handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showRefreshContainer();
		}
		return false;
	}

	private void hideRefreshContainer() {
	}

	public void showRefreshContainer() {
		// A new DialogManager is built on every call, so each back press opens a dialog of its
		// own.
		final DialogManager dialog = new DialogManager();
		dialog.showConfirmDialog(this);
		dialog.getNoTitleText().setText("您确定放弃提现吗？");
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(
				new DialogDismissListener(this, dialog));
		dialog.getRightButton().setText("确定");
		dialog.getRightButton().setOnClickListener(
				new DialogDismissFinishListener(this, dialog));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {

		return R.layout.credit_evaluation_activity;
	}

	@Override
	public void onItemSelected(String itemContent) {
		// Lets a selection made in a child fragment replace the title text.
		setTitleText(itemContent);
	}

	@Override
	protected String getPageName() {
		return "提现";
	}

	@Override
	protected void initHandler() {
		// The inherited handler field is set to a ResultHandler, which acts on MSG_FLAG_CHANGED
		// and MSG_SUBMIT_RESULT.
		handler = new ResultHandler();
	}

	@SuppressLint("HandlerLeak")
	private class ResultHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Every message, including an unknown what value, first hides the loading indicator
			// that a submit showed.
			dismissLoading();
			switch (msg.what) {

			case MSG_FLAG_CHANGED:
				// The flag is read from submitEmail, so that field must be filled before this
				// message is sent.
				int flag = submitEmail.getFlag();
				handleFlag(flag);
				break;
			case MSG_SUBMIT_RESULT:
				switch (msg.arg1) {

				// An arg1 of 1000 counts as success and is handled like flag 1, which switches to
				// step 0 (FastLoanFailFragment); any other arg1 shows a failure toast.
				case 1000:
					handleFlag(1);
					break;
				default:
					ToastUtils.showToast(getApplicationContext(), "提交失败",
							Toast.LENGTH_SHORT);
					break;
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Maps the submit flag: 0 shows the success dialog, 1 goes to step 0, 6 returns to bank info,
	 * and any other value, e.g. 3, toasts submitEmail's message.
	 */
	private void handleFlag(int flag) {
		if (flag == 0) {
			showSuccessDialog();
		} else if (flag == 1) {
			switchToStep(currentFragment, 0);
		} else if (flag == 6) {// 银行信息
			int restAuthNum = submitEmail.getRestAuthNum();
			String msg = submitEmail.getMsg();
			// With no verification attempts left, the card-failure dialog appears, and the switch
			// to bank info and the toast still follow.
			if (restAuthNum == 0) {
				showCardVerifyFailed();
			}
			switchToStep(currentFragment, 2);
			ToastUtils.showInputErrorToast(this, msg);
		} else {
			ToastUtils.showToast(getApplicationContext(),
					submitEmail.getMsg(), Toast.LENGTH_LONG);
		}
	}

	private void showCardVerifyFailed() {
		DialogManager dialog = new DialogManager();
		dialog.showTwoButtonDialog(this);
		dialog.titleText.setText("您的银行卡信息多次验证未通过");
		dialog.getNoTitleText().setText("详情请咨询客服010-12345678");
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(
				new CallCancelListener(this, dialog));
		dialog.getRightButton().setText("拨号");
		dialog.getRightButton().setOnClickListener(
				new CallConfirmListener(this, dialog));
	}

	/**
	 * 邮件确认对话框
	 * 
	 * @param email
	 */
	private void showEmailConfirm(String email) {
		DialogManager dialog = new DialogManager();
		dialog.showTwoButtonDialog(this);
		dialog.titleText.setText("确认您的邮箱为");
		dialog.getNoTitleText().setText(email + "?");
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(
				new ContractEmailCancelListener(this, dialog));
		dialog.getRightButton().setText("确认");
		dialog.getRightButton().setOnClickListener(
				new ContractEmailConfirmListener(this, dialog));
	}
	
	private void showSuccessDialog() {
		DialogManager dialog = new DialogManager();
		dialog.showTitledOneButtonDialog(this);
		dialog.titleText.setText("恭喜您，提现申请成功!");
		dialog.noTitleText.setText("请到“我的”页面查看审核进度吧");
		dialog.getRightButton().setText("好的");
		// Not cancelable, so the dialog closes only through its button and
		// WithDrawSuccessListener.
		dialog.getDialog().setCancelable(false);
		dialog.getRightButton().setOnClickListener(
				new WithDrawSuccessListener(this, dialog));
	}

	/**
	 * 根据返回的Step字段来切换Fragment，进入下一个流程
	 * 
	 * @param fragment
	 *            当前Fragment
	 * @param step
	 *            Step字段
	 */
	private void switchToStep(Fragment fragment, int step) {
		// Steps outside 0 to 2 are ignored and leave the fragment unchanged.
		switch (step) {
		case 0:
			onFragmentSwitch(fragment, new FastLoanFailFragment());
			break;
		case 1:

			onFragmentSwitch(fragment, new EmailBindFragment());

			break;
		case 2:

			onFragmentSwitch(fragment, new BankInfoFragment());
			break;

		default:
			break;
		}
	}

	@Override
	public void onFragmentOpen(String email, String code, Fragment fragment) {
		// Stores the code and email for the confirmation step and makes the opening fragment
		// current, so a following switch replaces it.
		emailCode = code;
		this.email = email;
		currentFragment = fragment;
		showEmailConfirm(email);// 确定邮箱
	}

	@Override
	public void onFragmentOpenWithArgs(String args0, String args1, String args2,
			String args3, Fragment fragment) {
		// The four strings are passed by position to sendEmailRequest as name address, email
		// password, bank address and bank password.
		sendEmailRequest(args0, args1, args2, args3);
	}

	final void submit() {
		// isSubmitting is read outside the lock; the submit task and its callback clear it.
		if (!isSubmitting) {

			// Without a network only a toast is shown and isSubmitting stays false, so the user
			// can retry.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (submitLock) {
					isSubmitting = true;
				}
				showLoading(true);
				// SubmitEmailTask runs off the main thread; the loading indicator stays up until a
				// ResultHandler message hides it.
				new Thread(new SubmitEmailTask(this)).start();
			} else {
				ToastUtils.showToast(getApplicationContext(),
						R.string.no_network, ToastUtils.DEFAULT_DURATION);
			}
		}
	}

	private void sendEmailRequest(String nameAddress, String emailPassword,
			String bankAddress, String bankPassword) {
		// Shares the isSubmitting guard with submit, so neither submit can start while the other
		// is running.
		if (!isSubmitting) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (submitLock) {
					isSubmitting = true;
				}
				showLoading(true);
				// The credentials are handed to WithDrawSubmitTask, which runs on a new thread.
				new Thread(new WithDrawSubmitTask(this, nameAddress,
						emailPassword, bankAddress, bankPassword)).start();
			} else {
				ToastUtils.showToast(getApplicationContext(),
						R.string.no_network, ToastUtils.DEFAULT_DURATION);
			}
		}
	}

}
