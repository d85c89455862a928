/*
 * Runs the qualification step of a cash-out: three verification items (identity, e-commerce,
 * phone) and a submit button, whose icons and enabled states all follow one flow status number
 * kept in PrefsStore. refreshItemStates re-reads that number when the view is set up, on lifecycle
 * and task callbacks, and after a submit response. Submitting starts QualificationRequestTask on a
 * new thread. Its QualificationResponseCallback posts what 1 or 2 to QualificationHandler, and a
 * BusinessException posts MSG_ENABLE_SUBMIT. The audit result is then requested from
 * FastLoanApplyAuditStatusService and handled in onAuditStatus or onAuditFailed. The requesting
 * flag, written under requestLock, stops a second submit from overlapping the first.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.AuditStatusListener;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.LifecycleListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.PhoneTaskListener;
import com.solvovia.anyloan.callback.TaobaoTaskListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.data.ListenerNotifier;
import com.solvovia.anyloan.entity.ApplyAuditStatus;
import com.solvovia.anyloan.entity.PhoneTaskStatus;
import com.solvovia.anyloan.entity.TaobaoTaskStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.FastLoanApplyAuditStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.FastCardAvtivity;
import com.solvovia.anyloan.ui.FastPhoneAvtivity;
import com.solvovia.anyloan.ui.FastTaobaoAvtivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.QualificationItemView;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * 用户信息初始验证页
 */
public class FastLoanQualificationFragment extends BaseRepaymentFragment
		implements OnClickListener, AuditStatusListener, LifecycleListener,
		PhoneTaskListener, TaobaoTaskListener {
	/**
	 * Handler code that re-enables submit; QualificationRequestTask posts it as the literal 401
	 * when the request throws, so the two values must stay equal.
	 */
	private static final int MSG_ENABLE_SUBMIT = 401;
	/**
	 * Static, so it outlives this fragment instance. Only onAuditFailed sets it, to 0 on a network
	 * failure. The next submit tap then re-queries the audit result once instead of submitting.
	 */
	private static int networkRetryState = -1;

	/**
	 * Read in onActivityCreated and passed to the audit-status service by queryAuditResult.
	 */
	private String applyNo = null;
	// 认证项
	QualificationItemView identityItem = null, taobaoItem = null,
			phoneItem = null;
	// 提交按钮
	View submitButton = null;
	// 认证状态
	int auditStatus = 0;
	// 最多金额
	private TextView maxAmountText;
	// 最长借款期限
	private TextView longestDateText;
	/**
	 * The hosting activity cast to FragmentSwitchListener; onAuditStatus uses it to replace this
	 * fragment with the next one.
	 */
	FragmentSwitchListener callback = null;
	// 线程锁对象
	final Object requestLock = new Object();
	// 是否在请求
	boolean requesting = false;

	/**
	 * These three flags are set only by refreshItemStates; onClick checks them to show a
	 * "finished" toast instead of opening the verification screen again.
	 */
	boolean taobaoVerified = false;
	boolean phoneVerified = false;
	boolean identityVerified = false;

	LinearLayout container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fast_loan_qualification,
				container, false);
		// 初始化身份证验证项
		identityItem = (QualificationItemView) root
				.findViewById(R.id.item_identity);
		// 初始化电商信息认证样
		taobaoItem = (QualificationItemView) root.findViewById(R.id.item_taobao);
		// 初始化认证项
		phoneItem = (QualificationItemView) root.findViewById(R.id.item_phone);
		// 初始化提交按钮
		submitButton = root.findViewById(R.id.bt_fast_qua_submit);
		// 设置对应操作
		identityItem.setOnClickListener(this);
		taobaoItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// 初始化最多借款金额文本
		maxAmountText = (TextView) root.findViewById(R.id.tv_amount_most);
		// 初始化最长借款期限
		longestDateText = (TextView) root.findViewById(R.id.tv_date_longest);

		// 监听器注册使用类名作为key
		ListenerRegistry.registerLifecycleListener(
				FastLoanQualificationFragment.class.getName(), this);
		// Each listener type is registered under the same class-name key, and onDestroyView
		// removes them by that key, so the key used here and there must match.
		ListenerRegistry.registerTaobaoTaskListener(
				FastLoanQualificationFragment.class.getName(), this);
		ListenerRegistry.registerPhoneTaskListener(
				FastLoanQualificationFragment.class.getName(), this);
		ListenerRegistry.registerAuditStatusListener(
				FastLoanQualificationFragment.class.getName(), this);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取父Activity
		callback = (FragmentSwitchListener) getActivity();
		// applyNo must be set before refreshItemStates runs, because a stored status of 70 makes
		// it call queryAuditResult, which sends applyNo to the service.
		applyNo = PrefsStore.getEmailAccount(appContext);
		// 显示最高金额和期限
		showLimits();
		// 状态处理
		refreshItemStates();
	}

	private void showLimits() {
		String maxAmount = FormatUtils.formatNumber(AppConfig.applyAmount, 0);
		maxAmountText.setText(maxAmount);
		longestDateText.setText(AppConfig.applyTerm);
	}

	/**
	 * Maps the stored flow status to each item's icon type (1, 2 or 3), enabled state and verified
	 * flag. Traced examples: 0 leaves only identity tappable; 40 marks identity done and enables
	 * the e-commerce item; 50 marks both done and enables phone; 60 marks all three done and
	 * enables submit; 62 reopens identity with icon 2 while the other two stay done and submit
	 * stays on; 70 marks all done, disables submit and starts the audit query.
	 */
	private void refreshItemStates() {
		auditStatus = PrefsStore.getFlowStatus(appContext);
		// 62 is above 41 but excluded here, so it falls through to the icon-2 branch.
		if (auditStatus == 40
				|| (auditStatus > 41 && auditStatus != 62)) {
			identityItem.setIconType(3);
			identityItem.setEnabled(false);
			identityVerified = true;
		} else if (auditStatus == 41
				|| auditStatus == 62) {
			identityItem.setIconType(2);
			identityItem.setEnabled(true);
			identityVerified = false;
		} else {
			identityItem.setIconType(1);
			identityItem.setEnabled(true);
			identityVerified = false;
		}
		if (auditStatus == 50
				|| auditStatus > 51) {
			taobaoItem.setIconType(3);
			taobaoItem.setEnabled(false);
			taobaoVerified = true;
		} else if (auditStatus == 51) {
			taobaoItem.setIconType(2);
			taobaoItem.setEnabled(true);
			taobaoVerified = false;
		} else {
			// Only status 40 makes the pending e-commerce item tappable; for example 45 has
			// identity done but leaves this item disabled.
			if (auditStatus == 40) {
				taobaoItem.setEnabled(true);
			} else {
				taobaoItem.setEnabled(false);
			}
			taobaoItem.setIconType(1);
			taobaoVerified = false;
		}

		if (auditStatus == 60
				|| auditStatus > 61) {
			phoneItem.setIconType(3);
			phoneItem.setEnabled(false);
			phoneVerified = true;
		} else if (auditStatus == 61) {
			phoneItem.setIconType(2);
			phoneItem.setEnabled(true);
			phoneVerified = false;
		} else {
			// Only status 50 makes the pending phone item tappable; 52 to 59 keep it disabled.
			if (auditStatus == 50) {
				phoneItem.setEnabled(true);
			} else {
				phoneItem.setEnabled(false);
			}
			phoneItem.setIconType(1);
			phoneVerified = false;
		}

		// At 70 and above, apart from 62, submit is disabled; later it is re-enabled only by
		// enableSubmit, which leaves the stored status unchanged.
		if (auditStatus == 60
				|| auditStatus == 62) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}

		// Every refresh at 70 starts the query again, including those triggered by resume, pause
		// and task-status callbacks.
		if (auditStatus == 70) {
			queryAuditResult();
		}
	}

	private void enableSubmit() {
		submitButton.setEnabled(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Registry callbacks such as onResume2 call refreshItemStates, which touches the item
		// views, so the listeners are removed together with the view.
		ListenerRegistry
				.removeLifecycleListener(FastLoanQualificationFragment.class
						.getName());
		ListenerRegistry
				.removeTaobaoTaskListener(FastLoanQualificationFragment.class
						.getName());
		ListenerRegistry
				.removePhoneTaskListener(FastLoanQualificationFragment.class
						.getName());
		ListenerRegistry
				.removeAuditStatusListener(FastLoanQualificationFragment.class
						.getName());
	}

	@Override
	protected String getPageTitle() {
		return "提现-资格验证";
	}

	@Override
	protected void initHandler() {
		uiHandler = new QualificationHandler();
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that runs initHandler and moves
	 * worker results onto it. It returns early if the activity is finishing; otherwise it
	 * dismisses the loading indicator before acting on any message, including MSG_ENABLE_SUBMIT.
	 */
	private class QualificationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (activity.isFinishing()) {
				return;
			}
			dismissLoading();
			switch (msg.what) {
			// Submit succeeded: re-read the stored status for the items, then request the audit
			// result.
			case 1:
				// 刷新状态
				refreshItemStates();
				// 查询审核结果
				queryAuditResult();
				break;
			case 2:
				// 通知监听
				ListenerNotifier.notifyListeners();
				// Message.getData creates an empty Bundle when none was set, so missing keys give
				// code 0 and a null message. That ends in a toast with the system-error text.
				int ex_msg = 0;
				String content = null;
				Bundle data = msg.getData();
				if (data != null) {
					ex_msg = msg.getData().getInt("REQ_STATUS");
					content = msg.getData().getString("REQ_MSG");
				}
				if (content == null) {
					// 系统错误，请重试
					content = getActivity().getResources().getString(
							R.string.system_error_retry);
				}
				// 2001 stores status 62, which the refresh turns into an editable identity item
				// with icon 2 and submit still enabled, then shows the identity dialog.
				if (ex_msg == 2001) {
					PrefsStore.saveFlowStatus(appContext, 62);
					refreshItemStates();
					showIdentityExpiredDialog();
				} else if (ex_msg == 5001) {
					showErrorDialog(content);
				} else if (ex_msg == 2007) {
					// 2007 only re-queries when the stored status is already 70 or 71; any other
					// status shows nothing.
					int status = PrefsStore.getFlowStatus(appContext);
					if (status == 70 || status == 71) {
						refreshItemStates();
						queryAuditResult();
					}
				} else {
					ToastUtils.showToast(appContext, content,
							ToastUtils.LENGTH_SHORT);
				}
				break;
			case MSG_ENABLE_SUBMIT:
				enableSubmit();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_fast_qua_submit:
			AnalyticsUtil.recordEvent(appContext, "提现-提交");
			// 上次查询因网络失败时，重新查询审核结果
			if (networkRetryState == 0) {
				// Reset before querying so one network failure buys exactly one re-query; the tap
				// after that submits again.
				networkRetryState = -1;
				// 查询审核结果
				queryAuditResult();
			} else {
				// 提交
				submitApplication();
			}
			break;
		case R.id.item_identity:
			AnalyticsUtil.recordEvent(appContext, "提现-身份信息验证");
			if (identityVerified) {
				ToastUtils.showToast(activity,
						R.string.fast_identifi_verify_finish,
						ToastUtils.LENGTH_SHORT);
			} else {
				// false here, while the identity dialog's confirm button passes true for the same
				// screen.
				FastCardAvtivity.launch(activity,
						PrefsStore.getEmailAccount(appContext), false);
			}
			break;
		case R.id.item_taobao:
			AnalyticsUtil.recordEvent(appContext, "提现-电商信息验证");
			if (taobaoVerified) {
				ToastUtils.showToast(activity,
						R.string.fast_taobao_verify_finish,
						ToastUtils.LENGTH_SHORT);
			} else {
				FastTaobaoAvtivity.start(activity);
			}
			break;
		case R.id.item_phone:
			AnalyticsUtil.recordEvent(appContext, "提现-手机号验证");
			if (phoneVerified) {
				ToastUtils.showToast(activity,
						R.string.fast_phone_verify_finish,
						ToastUtils.LENGTH_SHORT);
			} else {
				FastPhoneAvtivity.launch(activity);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume2() {
		refreshItemStates();
	}

	@Override
	public void onPause2() {
		refreshItemStates();
	}

	@Override
	public void onTaobaoTaskStatus(TaobaoTaskStatus status) {
		refreshItemStates();
	}

	@Override
	public void onPhoneTaskStatus(PhoneTaskStatus status) {
		refreshItemStates();
	}

	/**
	 * Does nothing while a request is in flight. requesting is set before the thread starts, so a
	 * quick second tap finds it true; QualificationRequestTask and its callback clear it. With no
	 * network only a toast is shown.
	 */
	private void submitApplication() {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(appContext)) {
				synchronized (requestLock) {
					requesting = true;
				}
				showLoading(true);
				new Thread(new QualificationRequestTask(this)).start();
			} else {
				ToastUtils.showToast(activity, R.string.no_network,
						ToastUtils.LENGTH_SHORT);
			}
		}
	}

	// 弹出对话框
	public void showErrorDialog(String errorMsg) {
		// A new DialogManager is built on each call; its single button only closes the dialog.
		final DialogManager dialog = new DialogManager();
		dialog.showOneButtonDialog(activity);
		dialog.getNoTitleText().setText(errorMsg);
		dialog.oneButton.setText("知道了");
		dialog.oneButton.setOnClickListener(new DialogDismissListener(this,
				dialog));
	}

	public void showIdentityExpiredDialog() {
		// The left button only closes the dialog; the right one closes it and opens identity
		// verification with the flag set to true.
		final DialogManager dialog = new DialogManager();
		dialog.showConfirmDialog(activity);
		dialog.getNoTitleText().setText("身份证验证有误，请更新身份证信息");
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(
				new DialogCancelListener(this, dialog));
		dialog.getRightButton().setText("立即修改");
		dialog.getRightButton().setOnClickListener(
				new IdentityDialogConfirmListener(this, dialog));
	}

	/**
	 * The loading indicator stays up until onAuditStatus, onAuditFailed or a handler message
	 * dismisses it.
	 */
	private void queryAuditResult() {
		// 提示
		showLoadingWithMessage(false, "正在查询审核结果，请稍等...");
		activity.startService(FastLoanApplyAuditStatusService.createIntent(
				appContext, applyNo));
	}

	@Override
	public void onAuditStatus(ApplyAuditStatus status) {
		// Both outcomes switch to the fragment FragmentFactory builds; a non-zero status first
		// stores the credit level from the result.
		ListenerNotifier.notifyListeners();
		dismissLoading();
		if (status.getStatus() == 0) {
			callback.onFragmentSwitch(this,
					FragmentFactory.createFragment(appContext, false));
		} else {
			PrefsStore.saveCreditLevel(appContext, status.getLevel());
			callback.onFragmentSwitch(this,
					FragmentFactory.createFragment(appContext, false));
		}
	}

	@Override
	public void onPhoneTaskDone() {

	}

	@Override
	public void onTaobaoTaskDone() {

	}

	@Override
	public void onPhoneTaskError(int code, String message) {

	}

	@Override
	public void onTaobaoTaskError(int code, String message) {

	}

	@Override
	public void onAuditFailed(int code, String message) {
		// -100000 arms networkRetryState and re-enables submit, so the next tap re-queries instead
		// of submitting; -999999 and any other code only show the system-error toast.
		dismissLoading();
		switch (code) {
		case -999999:
			// 系统错误，请重试
			ToastUtils.showToast(activity, R.string.system_error_retry,
					ToastUtils.LENGTH_SHORT);
			break;
		case -100000:
			// 网络连接失败,请重试
			ToastUtils.showToast(activity, R.string.network_not_connected,
					ToastUtils.LENGTH_SHORT);
			networkRetryState = 0;
			enableSubmit();
			break;
		default:
			ToastUtils.showToast(activity, R.string.system_error_retry,
					ToastUtils.LENGTH_SHORT);
			break;
		}
	}
}
