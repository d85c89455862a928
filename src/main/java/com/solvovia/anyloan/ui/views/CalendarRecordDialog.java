/*
 * Dialog wrapping a ViewPager and a confirm button from the calendarrecorddiage layout. The button
 * dismisses it; touches outside do not. showCentered applies the window animation and
 * Gravity.BOTTOM before showing, so the dialog sits at the bottom edge.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.solvovia.anyloan.R;

public class CalendarRecordDialog extends Dialog implements View.OnClickListener{


	private View contentView;
	private ViewPager viewPager;
	private Button confirmButton;
	private Context context;
	private Animation enterAnimation, exitAnimation;

	private int selectedPage = 0, pageCount = 0;
	private Window window = null;

	public CalendarRecordDialog(Context context) {
		super(context);

		this.context = context;

		// The content is set in the constructor, so viewPager and confirmButton exist right after
		// construction.
		this.setContentView(createContentView());
        setCanceledOnTouchOutside(false); // 点击外部不取消窗口
     }

	public void showCentered() {
		// The style is applied before show() so the window animation is already in place for the
		// first appearance.
		applyWindowStyle();
		this.show();
	}

	private View createContentView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.calendarrecorddiage, null);
		viewPager = (ViewPager)contentView.findViewById(R.id.calendarviewpage);
		confirmButton = (Button)contentView.findViewById(R.id.calendaeBtn);
		confirmButton.setOnClickListener(this);

		return contentView;
	}

	public void applyWindowStyle() {
		window = this.getWindow();

		// 添加动画
		window.setWindowAnimations(R.style.dialogWindowAnim);

		WindowManager.LayoutParams wl = window.getAttributes();
		// Only the gravity is changed. Width and height keep whatever the window attributes
		// already held.
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
	}

	public void loadAnimations() {
		enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_enter_anim);
		exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_exit_anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// The confirm button is the only view registered with this listener, so the default
			// branch does nothing.
			case R.id.calendaeBtn:
				dismiss();

				break;
			default:

				break;
		}
	}
}
