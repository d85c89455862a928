/*
 * Settings for one menu cell. setIcon loads the drawable from the context's resources at once,
 * while the background and width are stored as given.
 */
package com.solvovia.anyloan.swipeList;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One cell of a swipe menu: background, width in pixels, and an optional icon.
 */
public class SwipeMenuItem {

	private Context context;
	private Drawable icon;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(int resId) {
		// An unknown resource id throws Resources.NotFoundException here, at setup time, rather
		// than when the menu is drawn.
		this.icon = context.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		// The value is in pixels, so callers convert from dp before setting it.
		this.width = width;
	}
}
