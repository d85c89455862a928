/*
 * Shows a bottom popup with five text values for a StatusActivity and dims the activity while it
 * is open. showStatus stores the texts and the activity and closes any earlier popup. It then
 * builds, configures and shows a new window, and only afterwards finds the text views and fills
 * them. The window lives in a static field that the click and dismiss listeners reach directly;
 * dismissing restores alpha to 1.0 and clears that field.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.StatusActivity;

public class StatusPopup {
	static PopupWindow popupWindow;
	private TextView allRefundView,// 总还款
			withdrawView, // 已提现
			earlyMoneyView, allMoneyView, accrualView;
	private String allRefundText, withdrawText, earlyMoneyText, allMoneyText,
			accrualText;

	private LinearLayout backgroundView;
	private RelativeLayout buttonView;
	/**
	 * Set by showStatus; createPopup reads it to dim the window, so it must be set first.
	 */
	StatusActivity activity;

	public void showStatus(StatusActivity activity, String allRefundText,
			String withdrawText, String earlyMoneyText, String allMoneyText,
			String accrualText) {
		this.activity = activity;
		this.allRefundText = allRefundText;
		this.withdrawText = withdrawText;
		this.earlyMoneyText = earlyMoneyText;
		this.allMoneyText = allMoneyText;
		this.accrualText = accrualText;

		// Dismissing fires StatusPopupDismissListener, which restores the alpha and sets the
		// static field to null before the new window is built.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		showPopup(activity);
	}

	private void showPopup(Activity activity) {
		final View view = LayoutInflater.from(activity).inflate(
				R.layout.popupwindowstatus, null);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// popupWindow is non-null here, so createPopup configures this new window rather than
		// making another.
		createPopup();
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popupWindow.setContentView(view);
		// The text views are bound after showing, from the fields that showStatus set.
		bindViews(view);

	}

	/**
	 * The activity field must be set before this runs, because its window is read. A blank window
	 * is created only when none is tracked.
	 */
	public PopupWindow createPopup() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow();
		}

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Dims the activity to 40% opacity until the dismiss listener resets it.
		params.alpha = 0.4f;

		activity.getWindow().setAttributes(params);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.share_dialog_animation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new StatusPopupDismissListener(StatusPopup.this));
		return popupWindow;
	}

	private void bindViews(final View view) {
		
		backgroundView = (LinearLayout) view.findViewById(R.id.status_pop_bg);
		allRefundView = (TextView) view.findViewById(R.id.status_pop_all_refund);
		withdrawView = (TextView) view.findViewById(R.id.status_pop_withdraw);
		earlyMoneyView = (TextView) view
				.findViewById(R.id.status_pop_early_money);
		allMoneyView = (TextView) view.findViewById(R.id.status_pop_all_money);
		accrualView = (TextView) view.findViewById(R.id.status_pop_accrual);
		buttonView = (RelativeLayout) view.findViewById(R.id.status_pop_btn);

		allRefundView.setText(allRefundText);
		withdrawView.setText(withdrawText);
		earlyMoneyView.setText(earlyMoneyText);
		allMoneyView.setText(allMoneyText);
		accrualView.setText(accrualText);
		// Tapping the button area dismisses the popup.
		buttonView.setOnClickListener( new StatusPopupClickListener(StatusPopup.this));
	}
}
