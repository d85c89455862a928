/*
 * Draws an image and, when enabled, a filled dot in its top-right corner inside the padding.
 */
package com.solvovia.anyloan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片右上角可显示一个红点（有新消息）
 */
public class RedPointImageView extends ImageView {

	/**
	 * Starts hidden; only View.VISIBLE draws the dot, so INVISIBLE and GONE behave the same.
	 */
	private int redPointVisibility = View.GONE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RedPointImageView(Context context) {
		super(context);
		init();
	}

	public RedPointImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RedPointImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setColor(Color.rgb(0xF0, 0x62, 0x49));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * View.VISIBLE显示红点，INVISIBLE或GONE隐藏
	 */
	public void setRedPointVisibility(int visibility) {
		redPointVisibility = visibility;
		// Redraws at once because the dot is painted in onDraw, not as a child view.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redPointVisibility == View.VISIBLE) {
			// The radius is 4 dp; at density 2 it is 8 px, so on a 100 px wide view without
			// padding the centre is at (92, 8).
			float radius = 4 * getResources().getDisplayMetrics().density;
			float cx = getWidth() - getPaddingRight() - radius;
			float cy = getPaddingTop() + radius;
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
