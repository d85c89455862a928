package com.solvovia.anyloan.swipeList;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One list row: the adapter's content view with the menu view right of it. Sliding the row left by
 * offset pixels (0 to the menu width) reveals the menu.
 */
class SwipeMenuLayout extends FrameLayout {

	private View contentView;
	private final SwipeMenuItemView menuView;
	private int offset;
	private ValueAnimator animator;

	SwipeMenuLayout(View contentView, SwipeMenuItemView menuView) {
		super(menuView.getContext());
		this.menuView = menuView;
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setContentView(contentView);
	}

	View getContentView() {
		return contentView;
	}

	SwipeMenuItemView getMenuView() {
		return menuView;
	}

	/** Puts a (new) content view in place, keeping the height its own layout params ask for. */
	void setContentView(View view) {
		if (view == contentView) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		int height = LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null && lp.height > 0) {
			height = lp.height;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		contentView = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	int getMenuWidth() {
		return menuView.getWidth();
	}

	int getOffset() {
		return offset;
	}

	/** True when x (in this row's coordinates) falls on the revealed menu. */
	boolean isOnMenu(float x) {
		return offset > 0 && x >= getWidth() - offset;
	}

	void setOffset(int value) {
		stopAnimation();
		applyOffset(value);
	}

	private void applyOffset(int value) {
		int max = getMenuWidth();
		offset = Math.max(0, Math.min(value, max));
		requestLayout();
		invalidate();
	}

	/** Slides to fully open or closed. */
	void smoothTo(boolean open) {
		stopAnimation();
		int target = open ? getMenuWidth() : 0;
		if (target == offset) {
			return;
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				applyOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** Closes at once, without animation. */
	void close() {
		setOffset(0);
	}

	private void stopAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}
}
