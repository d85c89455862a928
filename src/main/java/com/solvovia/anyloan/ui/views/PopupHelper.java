/*
 * Builds and tracks popup windows for an activity: text-bubble tips placed above or below an
 * anchor view, a share grid, and full-width popups from any layout. The tip methods and both
 * create methods store their window in one static field. A new window replaces the tracked one, so
 * dismissPopup and isPopupShowing see only the latest. The create methods dim the activity window
 * to alpha 0.4 right away and leave showing to the caller; their dismiss listeners set alpha back
 * to 1.0.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupHelper {
	// Shared by the tip popups and the share/custom popups
	private static PopupWindow popupWindow;
	/**
	 * Last tip anchor; dismissIfAnchor compares its id.
	 */
	private static View anchorView;
	private static PopupHelper instance;

	/**
	 * Index-aligned with images and gimages. buildShareAdapter loops over the icon array's length
	 * and reads labels at each index, so labels must be at least as long as that array.
	 */
	private static final String[] labels = new String[] { "朋友圈", "微信好友",
			"新浪微博", "短信" };

	private int[] images = new int[] { R.drawable.umeng_socialize_wxcircle_on, R.drawable.umeng_socialize_wechat_on,
			R.drawable.umeng_socialize_sina, R.drawable.umeng_socialize_sms };
					
	/**
	 * The same share targets as images, but the first two use gray icons.
	 */
	private int[] gimages = new int[] { R.drawable.any_loan_weixin_circle_gray, R.drawable.any_loan_weixin_gray,
					R.drawable.umeng_socialize_sina, R.drawable.umeng_socialize_sms };

	public static boolean showTipAbove(Context context, View anchor, int resId,
			boolean isFocus) {
		return showTipAbove(context, anchor, context.getString(resId),
				isFocus);
	}
	
	/**
	 * An empty tip shows nothing and returns false. Otherwise the bubble is placed just above
	 * the anchor, with their left edges aligned.
	 */
	public static boolean showTipAbove(Context context, View anchor, String tip,
			boolean isFocus) {
		if (!TextUtils.isEmpty(tip)) {
			focusView(anchor, isFocus);
			buildTip(context, tip, R.drawable.pop_up,
					anchor);
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			View content = popupWindow.getContentView();
			// Measures the bubble at exactly the anchor's width with free height, so its height is
			// known before showing and can be subtracted from the anchor's top.
			content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Example: an anchor whose top is at y=500 on screen and a bubble measured 80 px tall
			// give a bubble drawn at y=420, ending at the anchor's top edge.
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
					location[1] - content.getMeasuredHeight());
			return true;
		} else {
			return false;
		}
	}

	private static void focusView(View anchor, boolean isFocus) {
		if (isFocus) {
			anchor.setFocusable(true);
			anchor.setFocusableInTouchMode(true);
			anchor.requestFocus();
		}
	}

	public static boolean showTipBelow(Context context, View anchor, int resId,
			boolean isFocus) {
		return showTipBelow(context, anchor, context.getString(resId),
				isFocus);
	}

	public static boolean showTipBelow(Context context, View anchor, String tip,
			boolean isFocus) {
		// Unlike showTipAbove, this shows nothing and returns false when isFocus is false, even
		// with a non-empty tip.
		if (isFocus && !TextUtils.isEmpty(tip)) {
			focusView(anchor, isFocus);
			buildTip(context, tip, R.drawable.pop_down,
					anchor);
			// Drops the bubble from the anchor's bottom-left corner with no offset.
			popupWindow.showAsDropDown(anchor, 0, 0);
			popupWindow.update();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds a text bubble with the given background drawable and prepares
	 * a popup for it, as wide as the anchor.
	 */
	private static void buildTip(Context context, String tip, int background,
			View anchor) {
		anchorView = anchor;
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.LEFT);

		TextView tvContent = new TextView(context);
		// -2 is WRAP_CONTENT for both width and height, so the text keeps its own size inside the
		// anchor-wide row.
		tvContent.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		tvContent.setText(tip);
		tvContent.setGravity(Gravity.CENTER);
		tvContent.setTextColor(Color.BLACK);
		tvContent.setBackgroundResource(background);
		root.addView(tvContent);
		showTipWindow(root, anchor);
	}

	private static void showTipWindow(LinearLayout root, View anchor) {
		// Only one tip exists at a time: a tip that is showing is closed before the new window
		// replaces the field.
		dismissPopup();
		popupWindow = new PopupWindow(root, anchor.getWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Outside touches dismiss the tip. The background drawable set next is what PopupWindow
		// has needed on older Android releases for that to work.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * The field is cleared only when the window was showing, so a window that was created but
	 * never shown stays referenced.
	 */
	public static void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * Matches by view id, not by identity, so a different view with the same id also closes the
	 * tip.
	 */
	public static void dismissIfAnchor(View anchor) {
		if (anchorView != null && anchor.getId() == anchorView.getId()) {
			dismissPopup();
		}
	}

	public static PopupHelper getInstance() {
		if (instance == null) {
			instance = new PopupHelper();
		}
		return instance;
	}

	private PopupHelper() {
	}

	public PopupWindow createSharePopup(Activity activity, View parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.anyloan_share_dialog_layout, null);

		popupWindow = null;
		if (popupWindow == null) {
			popupWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		GridView grid = (GridView) v.findViewById(R.id.grid_share);
		ListAdapter adapter = buildShareAdapter(activity);
		grid.setAdapter(adapter);
		grid.invalidateViews();

		// Color 0 is fully transparent, so only the inflated layout's own drawing is visible.
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		// The dim is applied when the window is built, not when it is shown. Only
		// ShareDismissListener undoes it, so the activity stays dimmed until this window is shown
		// and then dismissed.
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.4f;

		activity.getWindow().setAttributes(params);
		// A focusable popup takes key events, so the back key dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.share_dialog_animation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new ShareDismissListener(PopupHelper.this, activity));
		return popupWindow;
	}

	/**
	 * Does not clear the static field; isPopupShowing then reports false because the window no
	 * longer shows.
	 */
	public void dismissWindow(PopupWindow window) {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	/**
	 * AppConfig.wechatInstalled picks the icon set; when WeChat is missing, the first two targets use
	 * gray icons. Each item maps "image" to imageView and "name" to textView.
	 */
	private ListAdapter buildShareAdapter(Context context) {
		int[] tempIMAGES = images;
		if(!AppConfig.wechatInstalled) {
			tempIMAGES = gimages;
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < tempIMAGES.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", tempIMAGES[i]);
			map.put("name", labels[i]);
			items.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(context, items,
				R.layout.any_loan_grid_item, new String[] { "image", "name" },
				new int[] { R.id.imageView, R.id.textView });
		return adapter;
	}

	/**
	 * Reflects only the window last stored in the static field.
	 */
	public static boolean isPopupShowing() {
		return popupWindow != null ? popupWindow.isShowing() : false;
	}
	/**
	 * Same setup as createSharePopup for any layout resource, with PopupDismissListener restoring
	 * the alpha.
	 */
	public PopupWindow createPopup(Activity activity, View parent, int resId) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(resId, null);

		popupWindow = null;
		if (popupWindow == null) {
			popupWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.4f;

		activity.getWindow().setAttributes(params);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.share_dialog_animation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(PopupHelper.this, activity));
		return popupWindow;
	}
}
