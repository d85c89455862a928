/*
 * Withdrawal confirmation page that loads the applicant's rate details, shows the amounts and
 * fees, and submits the confirmation. onActivityCreated stores the host activity statically and
 * starts requestRate. RateDetailTask and SubmitWithdrawTask make the network calls on worker
 * threads, and their callbacks post numbered messages to ResultHandler, which updates the views on
 * the handler's thread. The loading flag, guarded by loadingLock, stops a second request from
 * starting while one is running. Tapping the total item opens a detail popup, and
 * BlurBackgroundThread later sends a screen capture for its background as message -1.
 */
package com.solvovia.anyloan.ui.credit;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.entity.RateDetail;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.solvovia.anyloan.ui.WithDrawFeedbackActivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.ui.views.WithDrawConfirmItemView;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.DensityUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

import java.text.MessageFormat;

public class WithDrawConfirmFragment extends BaseRepaymentFragment implements
		View.OnClickListener, WithDrawConfirmItemView.OnNoticeClickListener {

	/**
	 * Static so that DialogConfirmListener and getWithDrawActivity can reach the host. It is set
	 * in onActivityCreated and cleared in onDestroy only while it still points to this fragment's
	 * activity.
	 */
	static WithDrawActivity withDrawActivity;
	private TextView noBorrowText;
	private WithDrawConfirmItemView amountItem;
	private WithDrawConfirmItemView termItem;
	private WithDrawConfirmItemView monthItem;
	private WithDrawConfirmItemView allItem;
	private View rootLayout;
	private View contentLayout;
	private Button submitButton;
	private TextView nameText;
	private TextView rateText;
	private TextView contractText;
	private TextView notice1Text;
	private TextView notice2Text;
	private TextView levelText;
	private View tipView;
	/**
	 * Replaced on every notice click; PopupDismissListener, BlurBackgroundThread and the -1
	 * message all read this field, so they act on the most recent popup.
	 */
	PopupWindow detailPopup;
	/**
	 * greetingFormat, contractAmountFormat, rateInfoFormat, cancelNoticeFormat and levelFormat are
	 * MessageFormat patterns; MSG_RATE_LOADED overwrites each one with its formatted text, which
	 * refreshViews then shows.
	 */
	private String greetingFormat = "尊敬的{0},您好!";
	/**
	 * Overwritten with the raw rate string from rateDetail, not run through MessageFormat.
	 */
	private String rateFormat = "{0}";
	private String contractAmountFormat = "您的合同金额:{0}元";
	private String rateInfoFormat = "月费率{0},放款时一次性收取前期服务费{1}元,实际打到您卡上是{2}元。";
	private String cancelNoticeFormat = "如在{0}前未确认,则视为主动放弃。";
	/**
	 * Raw values copied from rateDetail on MSG_RATE_LOADED; amountText and allAmountText are then
	 * reformatted before refreshViews reads them.
	 */
	private String amountText;
	private String termText;
	private String monthAmountText;
	private String allAmountText;
	private String levelFormat = "信用等级{0}";

	/**
	 * SubmitWithdrawCallback posts 3 and 4, and RateDetailCallback posts 5 and 6 as bare numbers,
	 * so these values must stay equal to those numbers. BlurBackgroundThread posts -1, which must
	 * stay distinct from all four.
	 */
	protected static final int MSG_CONFIRM_SUCCESS = 3;
	protected static final int MSG_CONFIRM_ERROR = 4;
	private static final int MSG_RATE_LOADED = 5;
	private static final int MSG_RATE_ERROR = 6;
	/**
	 * RateDetailCallback writes this on the callback thread before it sends message 5.
	 * bindDetailViews dereferences it, so a rate must be loaded before the popup opens.
	 */
	RateDetail rateDetail;
	private TextView detailAllText;
	private TextView detailWithdrawText;
	private TextView detailPriorFeeText;
	private TextView detailTermText;
	private TextView detailInterestText;
	/**
	 * Captured only once, because BlurBackgroundThread captures only while this is null, and later
	 * popups reuse it; blurDrawable is created once from it in the same way.
	 */
	Bitmap blurBitmap;
	Drawable blurDrawable;
	FragmentSwitchListener switchListener = null;
	/**
	 * True from the moment a request starts until its task or callback clears it; requestRate and
	 * submitWithdraw do nothing while it is set.
	 */
	boolean loading = false;
	final Object loadingLock = new Object();

	public static WithDrawConfirmFragment newInstance() {

		WithDrawConfirmFragment fragment = new WithDrawConfirmFragment();

		return fragment;
	}

	/**
	 * Returns the host stored in onActivityCreated; it is null before that call and after
	 * onDestroy clears it.
	 */
	public static WithDrawActivity getWithDrawActivity() {
		return withDrawActivity;
	}

	@Override
	public void onDestroy() {
		// Compares against the current host so that a reference stored by a newer fragment
		// instance is not cleared.
		if (withDrawActivity == getActivity()) {
			withDrawActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tixian_confirm, container, false);
		bindViews(view);
		setListeners();
		return view;
	}

	private void bindViews(View view) {

		amountItem = (WithDrawConfirmItemView) view
				.findViewById(R.id.view_tixian_jine);
		termItem = (WithDrawConfirmItemView) view
				.findViewById(R.id.view_tixian_qixian);
		monthItem = (WithDrawConfirmItemView) view
				.findViewById(R.id.view_tixian_month);
		allItem = (WithDrawConfirmItemView) view
				.findViewById(R.id.view_tixian_all);
		noBorrowText = (TextView) view.findViewById(R.id.tv_no_brrow);
		rootLayout = view.findViewById(R.id.ll_root);
		contentLayout = view.findViewById(R.id.rl_content);
		tipView = view.findViewById(R.id.tv_tip);
		

		nameText = (TextView) view.findViewById(R.id.tv_chenghu);
		rateText = (TextView) view.findViewById(R.id.tv_rate);
		contractText = (TextView) view.findViewById(R.id.tv_hetong);
		notice1Text = (TextView) view.findViewById(R.id.tv_notice1);
		notice2Text = (TextView) view.findViewById(R.id.tv_notice2);
		levelText = (TextView) view.findViewById(R.id.tv_with_draw_level);
		submitButton = (Button) view.findViewById(R.id.btn_fast_submit);

	}

	private void setListeners() {
		// Only the total item gets the notice listener, so it is the only item that opens the
		// detail popup.
		allItem.setOnNoticeClickListener(this);
		noBorrowText.setText(Html.fromHtml("<u>不想借了</u>"));
		noBorrowText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Called only from MSG_RATE_LOADED, after the format fields hold formatted text. It undoes the
	 * waiting state from onActivityCreated by hiding the tip, showing the content and replacing
	 * the background image with white.
	 */
	private void refreshViews() {
		nameText.setText(greetingFormat);
		contractText.setText(contractAmountFormat);
		notice1Text.setText(rateInfoFormat);
		notice2Text.setText(cancelNoticeFormat);
		amountItem.setValue(amountText);
		termItem.setValue(termText);
		allItem.setValue(allAmountText);
		levelText.setText(levelFormat);
		tipView.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		rootLayout.setBackgroundColor(Color.WHITE);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before requestRate, because the result handler and the expiry dialog use
		// withDrawActivity and switchListener. The cast throws ClassCastException if the host is not a
		// WithDrawActivity.
		withDrawActivity = (WithDrawActivity) getActivity();
		switchListener = withDrawActivity;
		// Only the tip over the credit background is visible until refreshViews runs; after a rate
		// error or a missing network the page stays in this state.
		tipView.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);
		rootLayout.setBackgroundResource(R.drawable.any_loan_credit_bg);
		requestRate();
	}

	/**
	 * Returns without any effect while another request is running. Without a network it only shows
	 * a toast.
	 */
	private void requestRate() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(appContext)) {
				// The flag is set before the worker starts, so a repeated call on this thread
				// already sees loading as true.
				synchronized (loadingLock) {
					loading = true;
				}
				showLoadingWithMessage(true, "处理中,请稍后...");
				new Thread(new RateDetailTask(this)).start();
			} else {
				ToastUtils.showToast(appContext, R.string.no_network,
						ToastUtils.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Uses the same guard and network check as requestRate, but with the plain loading indicator;
	 * the result comes back as MSG_CONFIRM_SUCCESS or MSG_CONFIRM_ERROR.
	 */
	private void submitWithdraw() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(appContext)) {
				synchronized (loadingLock) {
					loading = true;
				}
				showLoading(true);
				new Thread(new SubmitWithdrawTask(this)).start();
			} else {
				ToastUtils.showToast(appContext, R.string.no_network,
						ToastUtils.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fast_submit:

			// The event is recorded on every tap, even when submitWithdraw returns early because a
			// request is running or the network is down.
			AnalyticsUtil.recordEvent(appContext, "提现-提现确认");
			submitWithdraw();

			break;
		case R.id.tv_no_brrow:
			WithDrawFeedbackActivity.launch(activity);
			break;

		default:
			break;

		}

	}

	@Override
	protected void initHandler() {
		// Replaces the base uiHandler; the tasks, both callbacks and BlurBackgroundThread all post
		// to uiHandler.
		uiHandler = new ResultHandler();
	}

	@Override
	protected String getPageTitle() {
		return "提现/金额期限";
	}

	/**
	 * Handles every worker result on the handler's thread. Messages that arrive after the fragment
	 * has left its activity are dropped, and every handled message, including the popup background
	 * message -1, dismisses the loading indicator first.
	 */
	private class ResultHandler extends Handler {
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			super.handleMessage(msg);
			dismissLoading();

			Bundle data = msg.getData();
			String reqMsg = null;
			if (data != null) {
				reqMsg = data.getString("REQ_MSG");
			}
			// Message.getData creates an empty Bundle when none was set, so messages without
			// REQ_MSG, such as success messages, fall back to the system_error_retry string.
			if (reqMsg == null) {
				reqMsg = getActivity().getResources().getString(
						R.string.system_error_retry);
			}
			switch (msg.what) {
			case MSG_CONFIRM_SUCCESS:

				// A stored flow status of 76 shows the expiry dialog instead of moving on; any
				// other value switches to the fragment that FragmentFactory builds.
				if (76 == PrefsStore.getFlowStatus(withDrawActivity)) {

					showExpiredDialog();

				} else {
					Fragment nextPageFragment = FragmentFactory
							.createFragment(appContext, true);
					switchListener.onFragmentSwitch(
							WithDrawConfirmFragment.this, nextPageFragment);
				}

				break;

			case MSG_CONFIRM_ERROR:
				ToastUtils.showToast(appContext, reqMsg, Toast.LENGTH_SHORT);
				break;

			case MSG_RATE_ERROR:
				ToastUtils.showToast(appContext, reqMsg, Toast.LENGTH_SHORT);
				break;

			case MSG_RATE_LOADED:
				// The span below is applied only when the rate contains '%'; otherwise rateText
				// keeps its text from the layout.
				rateFormat = rateDetail.getApplyRate();
				amountText = rateDetail.getApplyAmount();
				termText = rateDetail.getApplyTerm();
				monthAmountText = rateDetail.getMonthlyAmount();
				allAmountText = rateDetail.getAllAmount();
				SpannableString rateSpan = new SpannableString("0");

				if (rateFormat.contains("%")) {

					// buildNumberSpan receives 40 dp and 28 dp converted to pixels for the current
					// display density.
					int largeSize = DensityUtil.dpToPx(appContext, 40);
					int smallSize = DensityUtil.dpToPx(appContext, 28);
					rateSpan = FormatUtils.buildNumberSpan(appContext,
							rateFormat, largeSize, smallSize);
					rateText.setText(rateSpan);
				}

				// The greeting uses the email account stored in PrefsStore.
				greetingFormat = MessageFormat.format(greetingFormat,
						PrefsStore.getEmailAccount(appContext));
				// MessageFormat fills {0}: a contract amount given as the string 5000 gives
				// 您的合同金额:5000元, while a numeric argument would be formatted with the locale's
				// grouping, such as 5,000.
				contractAmountFormat = MessageFormat.format(
						contractAmountFormat, rateDetail.getContractAmount());

				amountText = FormatUtils.formatNumber(amountText, 0);

				SpannableString monthAmountSpan = new SpannableString("0.00");
				// The monthly amount gets its 20 dp and 16 dp span only when it contains a decimal
				// point; otherwise monthItem is not updated.
				if (monthAmountText.contains(".")) {
					int largeSize = DensityUtil.dpToPx(appContext, 20);
					int smallSize = DensityUtil.dpToPx(appContext, 16);
					monthAmountSpan = FormatUtils.buildMoneySpan(appContext,
							monthAmountText, largeSize, smallSize);
					monthItem.setValue(monthAmountSpan);
				}
				allAmountText = FormatUtils.formatNumber(allAmountText, 0);
				// Argument order must match the pattern: {0} rate, {1} prior fee, {2} the contract
				// amount less the prior fee, which is what reaches the card.
				rateInfoFormat = MessageFormat.format(rateInfoFormat,
						rateDetail.getApplyRate(), rateDetail.getPriorFee(),
						FormatUtils.subtractAmounts(rateDetail.getContractAmount(), rateDetail.getPriorFee()));
				cancelNoticeFormat = MessageFormat.format(cancelNoticeFormat,
						rateDetail.getTransportValid());
				levelFormat = MessageFormat.format(levelFormat,
						rateDetail.getRiskLevelDesc());
				// Runs after every field above is formatted, because refreshViews only copies
				// those fields into views.
				refreshViews();
				break;
			// Sent by BlurBackgroundThread with blurDrawable, which is null when no bitmap was
			// captured or the bitmap was recycled; a null drawable leaves the background
			// unchanged.
			case -1:
				Drawable drawable = (Drawable) msg.obj;
				if (drawable != null) {
					// Reads detailPopup at handling time, so the drawable goes on whichever popup
					// is current.
					detailPopup
							.getContentView()
							.findViewById(R.id.ll_container)
							.setBackground(drawable);

					detailPopup.getContentView()
							.findViewById(R.id.ll_container).invalidate();
				}
			default:

				break;
			}

		}

	}

	@Override
	public void onNoticeClick() {
		// Each tap inflates a fresh popup anchored on rootLayout. The detail views are bound
		// before the popup shows, and the background thread starts after showAtLocation because it
		// waits until the popup is showing and the container has a height.
		detailPopup = PopupHelper.getInstance().createPopup(getActivity(),
				rootLayout, R.layout.pop_with_draw_detail);

		View contentView = detailPopup.getContentView();

		View knownView = contentView.findViewById(R.id.btn_kown);

		bindDetailViews(contentView);

		knownView.setOnClickListener(new PopupDismissListener(this));
		detailPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);

		View v = detailPopup.getContentView().findViewById(R.id.ll_container);

		new BlurBackgroundThread(this, v).start();

	}

	/**
	 * Fills the popup from rateDetail: the total uses 20 dp and 16 dp sizes, and the other lines
	 * use 16 dp and 13 dp with the light money span.
	 */
	private void bindDetailViews(View detailView) {
		// 每次弹出都是新inflate的内容View，先清掉上一次弹窗的引用
		detailAllText = detailWithdrawText = detailPriorFeeText = detailTermText = detailInterestText = null;
		// After the reset every null check passes, so each view is looked up in the new content
		// view.
		if (null == detailAllText) {
			detailAllText = (TextView) detailView.findViewById(R.id.tv_detail_all);
		}
		if (null == detailWithdrawText) {
			detailWithdrawText = (TextView) detailView.findViewById(R.id.tv_detail_tixian);
		}
		if (null == detailPriorFeeText) {
			detailPriorFeeText = (TextView) detailView.findViewById(R.id.tv_detail_qianqi_fuwufei);
		}
		if (null == detailTermText) {
			detailTermText = (TextView) detailView.findViewById(R.id.tv_detail_zongfenqi);
		}
		if (null == detailInterestText) {
			detailInterestText = (TextView) detailView.findViewById(R.id.tv_detail_lixi);
		}
		

		
		int largeSize = DensityUtil.dpToPx(appContext, 20);
		int smallSize = DensityUtil.dpToPx(appContext, 16);
		SpannableString allSpan = FormatUtils.buildNumberSpan(activity,
				rateDetail.getAllAmount(), largeSize, smallSize);
		detailAllText.setText(allSpan);
		
		largeSize = DensityUtil.dpToPx(appContext, 16);
		smallSize = DensityUtil.dpToPx(appContext, 13);
		
		
		SpannableString withdrawSpan = FormatUtils.buildMoneySpanLight(activity,
				rateDetail.getApplyAmount(), largeSize, smallSize);
		detailWithdrawText.setText(withdrawSpan);
		
		SpannableString priorFeeSpan = FormatUtils.buildMoneySpanLight(activity,
				rateDetail.getPriorFee(), largeSize, smallSize);
		detailPriorFeeText.setText(priorFeeSpan);
		
		SpannableString interestSpan = FormatUtils.buildMoneySpanLight(activity,
				rateDetail.getInterest(), largeSize, smallSize);
		detailInterestText.setText(interestSpan);
		
		SpannableString totalFeeSpan = FormatUtils.buildMoneySpanLight(activity,
				rateDetail.getTotalFee(), largeSize, smallSize);
		// The view with id tv_detail_zongfenqi shows rateDetail's total fee.
		detailTermText.setText(totalFeeSpan);
	}
	

	
	/**
	 * The dialog is shown on withDrawActivity rather than getActivity(). Its text and button are
	 * set after showOneButtonDialog returns, so they depend on that call having created oneButton
	 * and the no-title text view.
	 */
	private void showExpiredDialog() {
		final DialogManager dialogManager = new DialogManager();
		dialogManager.showOneButtonDialog(withDrawActivity);
		DialogConfirmListener confirmBtnListener = new DialogConfirmListener(
				this, dialogManager);

		// Html.fromHtml turns the <br/> tag into the line break between the heading and the
		// message.
		Spanned spannedTitle = Html.fromHtml("提示<br/>您未在指定时间内确认借款\n已视为主动放弃");
		dialogManager.getNoTitleText().setText(spannedTitle);
		dialogManager.oneButton.setText("知道了");
		dialogManager.oneButton.setOnClickListener(confirmBtnListener);
	}
}
