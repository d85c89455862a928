/*
 * Adds a swipe-to-reveal menu to ListView by wrapping its adapter and handling each gesture in two
 * stages. onInterceptTouchEvent records the down point, the row under it and that row's starting
 * offset, and closes an open menu when the touch lands anywhere else. The first move past the
 * touch slop then chooses between a vertical scroll, left to ListView, and a horizontal swipe
 * handled in onTouchEvent. During a swipe the row's offset follows the finger, and on release it
 * settles open if more than half the menu shows. openLayout and openPosition hold the single open
 * row; they are cleared on close, recycling, item click or adapter change.
 */
package com.solvovia.anyloan.swipeList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left under a horizontal swipe to reveal a menu built by the
 * SwipeMenuCreator. At most one row's menu is open; a tap outside the open menu closes it.
 */
public class SwipeMenuListView extends ListView implements SwipeStateProvider {

	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SWIPE = 1;
	private static final int TOUCH_SCROLL = 2;
	/**
	 * Set when a down event only closed an open menu; the rest of that gesture is swallowed until
	 * up or cancel.
	 */
	private static final int TOUCH_CONSUMED = 3;

	private boolean swipeEnabled = true;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnMenuStateChangeListener onMenuStateChangeListener;

	/**
	 * The minimum travel in pixels before a move counts as a scroll or a swipe, taken from the
	 * system's scaled touch slop.
	 */
	private int touchSlop;
	private float downX, downY;
	private int touchState = TOUCH_NONE;
	private int touchPosition = INVALID_POSITION;
	private SwipeMenuLayout touchLayout;
	/**
	 * The touched row's offset at the down event, so dragging a row that is already open continues
	 * from where it is.
	 */
	private int startOffset;
	/** The row whose menu is open, with its position. */
	private SwipeMenuLayout openLayout;
	private int openPosition = INVALID_POSITION;

	public SwipeMenuListView(Context context) {
		super(context);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Closed before the new adapter is set, because the old rows and their recorded positions
		// no longer apply.
		closeMenu();
		// A null adapter is passed through unwrapped; any other adapter is wrapped so that rows
		// become SwipeMenuLayouts.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	SwipeMenuCreator getMenuCreator() {
		return menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
		this.onMenuStateChangeListener = listener;
	}

	@Override
	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	/** Turning swipe off also closes an open menu. */
	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
		if (!enabled) {
			closeMenu();
		}
	}

	public void setSwipeEnable(boolean enabled) {
		setSwipeEnabled(enabled);
	}

	public boolean isMenuOpen() {
		// This becomes true once a swipe settles open, before its animation ends, and stays true
		// until a close path clears openLayout.
		return openLayout != null;
	}

	/** Closes the open menu, if any, without telling the state listener. */
	public void closeMenu() {
		if (openLayout != null) {
			// The row is animated shut but forgotten at once, so isMenuOpen is already false while
			// the close animation runs.
			openLayout.smoothTo(false);
		}
		openLayout = null;
		openPosition = INVALID_POSITION;
	}

	private void closeOpenMenu() {
		// The position is saved before closeMenu resets openPosition, so the listener gets the
		// real row.
		int position = openPosition;
		closeMenu();
		if (onMenuStateChangeListener != null) {
			onMenuStateChangeListener.onMenuClose(position);
		}
	}

	/** A row view is being reused for another position: its menu is no longer the open one. */
	void onRowRecycled(SwipeMenuLayout layout) {
		if (layout == openLayout) {
			openLayout = null;
			openPosition = INVALID_POSITION;
		}
	}

	void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
		// The open row closes instantly, with no animation, and the listener gets the position
		// stored on the clicked menu view rather than openPosition.
		SwipeMenuLayout layout = openLayout;
		openLayout = null;
		openPosition = INVALID_POSITION;
		if (layout != null) {
			layout.close();
		}
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			touchState = TOUCH_NONE;
			// Outside any row, pointToPosition gives INVALID_POSITION (-1); with a first visible
			// position of 3, getChildAt(-4) returns null, so touchLayout becomes null. Header and
			// footer views are not SwipeMenuLayouts and also give null.
			touchPosition = pointToPosition((int) downX, (int) downY);
			View child = getChildAt(touchPosition - getFirstVisiblePosition());
			touchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
			if (openLayout != null) {
				boolean onOpenMenu = touchLayout == openLayout
						&& openLayout.isOnMenu(downX - openLayout.getLeft());
				if (!onOpenMenu) {
					// 点击菜单以外的地方：只关闭已打开的菜单
					closeOpenMenu();
					touchState = TOUCH_CONSUMED;
					// Intercepting at the down event keeps every later event of the gesture in
					// this list's onTouchEvent, where TOUCH_CONSUMED swallows it, so the row never
					// sees the tap.
					return true;
				}
			}
			// A touch on no row starts from 0; swiping is refused anyway when touchLayout is null.
			startOffset = touchLayout == null ? 0 : touchLayout.getOffset();
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepting a move that starts a swipe takes the rest of the gesture from the row's
			// own views, which receive ACTION_CANCEL.
			if (startSwipe(ev)) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** Decides on the first clear move whether this gesture slides the row. */
	private boolean startSwipe(MotionEvent ev) {
		// The choice is made only once per gesture. Any state other than NONE, disabled swiping, a
		// touch outside a swipe row, or a menu view with no children leaves the gesture to
		// ListView.
		if (touchState != TOUCH_NONE || !swipeEnabled || touchLayout == null
				|| touchLayout.getMenuView().getChildCount() == 0) {
			return false;
		}
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		// Ties go to scrolling. With a slop of 24, dx 30 and dy 10 start a swipe, while dx 20 and
		// dy 30 mark a scroll, after which this method returns false for the rest of the gesture.
		if (dy > touchSlop && dy >= dx) {
			touchState = TOUCH_SCROLL;
		} else if (dx > touchSlop && dx > dy) {
			touchState = TOUCH_SWIPE;
			if (getParent() != null) {
				// Stops ancestor views from intercepting the rest of this horizontal gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Swallows every event of a gesture whose down event only closed a menu, and resets the
		// state when that gesture ends.
		if (touchState == TOUCH_CONSUMED) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchState = TOUCH_NONE;
			}
			return true;
		}
		// When the list itself, rather than a child, is handling the gesture, moves arrive here
		// without passing through onInterceptTouchEvent, so the swipe must also be detected here.
		if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_NONE && startSwipe(ev)) {
			// 列表自己的按下/长按状态取消
			MotionEvent cancel = MotionEvent.obtain(ev);
			// A copy is sent as the cancel, so the original move can still drive the swipe below;
			// recycle then releases the copy.
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (touchState != TOUCH_SWIPE) {
			return super.onTouchEvent(ev);
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			// Moving left raises the offset: a start offset of 0, a down at 500 and the finger at
			// 380 give 120. setOffset clamps the result to the range from 0 to the menu width.
			touchLayout.setOffset(startOffset + (int) (downX - ev.getX()));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The row settles open only on a release past half the menu. With a 300-pixel menu, an
			// offset of 160 opens it (320 > 300) and 150 closes it (300 is not > 300). A cancel
			// always closes the row.
			boolean open = action == MotionEvent.ACTION_UP
					&& touchLayout.getOffset() * 2 > touchLayout.getMenuWidth();
			touchLayout.smoothTo(open);
			touchState = TOUCH_NONE;
			if (open) {
				openLayout = touchLayout;
				openPosition = touchPosition;
				if (onMenuStateChangeListener != null) {
					onMenuStateChangeListener.onMenuOpen(touchPosition);
				}
			} else if (touchLayout == openLayout) {
				openLayout = null;
				openPosition = INVALID_POSITION;
				if (onMenuStateChangeListener != null) {
					onMenuStateChangeListener.onMenuClose(touchPosition);
				}
			}
			break;
		default:
			break;
		}
		// Every event of a swipe is consumed, so ListView neither scrolls nor clicks during it.
		return true;
	}

	/**
	 * Receives the list position, the row's menu and the index of the tapped item.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * onMenuOpen fires when a swipe settles open. onMenuClose fires on a swipe back or a tap
	 * outside the open menu, but not from closeMenu, item clicks or recycling.
	 */
	public interface OnMenuStateChangeListener {
		void onMenuOpen(int position);

		void onMenuClose(int position);
	}
}
