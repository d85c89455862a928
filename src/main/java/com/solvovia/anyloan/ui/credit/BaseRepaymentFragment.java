/*
 * Base fragment for the credit screens. On attach it caches the host activity, both of its
 * contexts and the input method manager, then calls initHandler so the subclass can build
 * uiHandler. Subclasses must assign uiHandler there, because background callbacks post
 * STATUS_SUCCESS or STATUS_FAILURE messages to it, with any error code stored under statusKey. One
 * LoadingDialog is created lazily by the showLoading variants; it is dismissed and dropped when
 * the view is destroyed. On resume the page title from getPageTitle is passed to c.a, and on pause
 * it is passed to c.b.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.ui.BasicActivity;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.LoadingDialog;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * Fragment基类
 */
public abstract class BaseRepaymentFragment extends Fragment {

	/**
	 * Bundle keys for data carried by uiHandler messages; EmailAccountCallback puts its error code
	 * under statusKey.
	 */
	protected static final String messageKey = "REQ_MSG",
			statusKey = "REQ_STATUS";
	/**
	 * Values of Message.what that the request callbacks post to uiHandler.
	 */
	protected static final int STATUS_SUCCESS = 1, STATUS_FAILURE = 2,
			REQUEST_CODE_DEFAULT = 629145;

	private LoadingDialog loadingDialog;
	protected Activity activity;
	protected Context baseContext;
	protected Context appContext;
	protected InputMethodManager inputMethodManager;

	protected Handler uiHandler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		baseContext = activity.getBaseContext();
		appContext = activity.getApplicationContext();
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs last so the subclass handler can already use activity and the contexts, for example
		// getActivity().getMainLooper().
		initHandler();
	}

	protected abstract void initHandler();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissLoading();
		// Dropping the dialog means the first showLoading after the view is recreated builds a new
		// one.
		loadingDialog = null;
	}

	/**
	 * Shows the default processing text; flag is passed to LoadingDialog unchanged.
	 */
	protected void showLoading(boolean flag) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog();
		loadingDialog.showLoading(getActivity(), R.string.processing, flag);
	}

	protected void showLoadingWithId(boolean flag, int id) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog();
		loadingDialog.showLoading(getActivity(), id, flag);
	}

	protected void showLoadingWithMessage(boolean flag, String message) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog();
		loadingDialog.showLoading(getActivity(), message, flag);
	}

	protected void dismissLoading() {
		if (loadingDialog != null) {
			// Uses the activity cached in onAttach, not getActivity().
			loadingDialog.dismissLoading(activity);
		}
	}

	@Override
	public void startActivity(Intent intent) {

		super.startActivity(intent);
		// Every activity a subclass starts through this method gets the shared transition applied
		// right after the launch.
		ActivityUtil.applyTransition(getActivity());
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void onRefresh() {

	}

	protected void hideKeyboard() {
		View v = activity.getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (v != null) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(appContext);
	}

	protected void showToast(String message) {
		ToastUtils.showToast(appContext, message, ToastUtils.LENGTH_SHORT);
	}

	public void handleError(BusinessException be) {
		// The spinner is dismissed before forwarding, so a failed request does not leave it
		// showing. A host that is not a BasicActivity gets only the dismissal.
		dismissLoading();
		if (getActivity() instanceof BasicActivity) {
			((BasicActivity) getActivity()).sendBusinessError(be);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		com.umeng.analytics.c.a(getPageTitle());
	}

	@Override
	public void onPause() {
		super.onPause();

		com.umeng.analytics.c.b(getPageTitle());
	}

	protected abstract String getPageTitle();

}
