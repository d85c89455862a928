/*
 * A Dialog that inflates a layout resource, disallows closing by a touch outside and centers its
 * window. One constructor variant gives the window the full screen width and its content height.
 * The other takes the height from a dimension resource. The short constructor delegates to the
 * first variant with the static defaults.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SizedDialog extends Dialog {

	private static int defaultWidth = 160;
	private static int defaultHeight = 120;

	public SizedDialog(Context context, int layout, int style) {
		this(context, defaultWidth, defaultHeight, layout, style);
	}

	public SizedDialog(Context context, int width, int height, int layout,
			int style) {
		super(context, style);

		// If inflating the layout throws, the error is swallowed after a GC request and the dialog
		// has no content, so later findViewById lookups return null.
		try {
			setContentView(layout);
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}
		/* 点击外部不关闭，窗口宽度铺满并居中 */
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	public SizedDialog(Context context, int width, int height, int layout,
			int style, int sizeLayout) {
		super(context, style);

		try {
			setContentView(layout);
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}

		/* 点击外部不关闭，按尺寸资源设置高度并居中 */
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// sizeLayout is a dimension resource ID, converted to whole pixels; the width is left as
		// the style sets it.
		lp.height = context.getResources()
				.getDimensionPixelSize(sizeLayout);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
}
