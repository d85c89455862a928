/*
 * Keeps the header of the current section drawn over the top of the list. After the normal child
 * drawing, dispatchDraw calls updatePinned. updatePinned scans back from the first visible
 * position for a row whose type the adapter's a method marks as a header. It builds and caches
 * that header view and computes how far the next header pushes it up. The cache is cleared on
 * adapter swap and on every data change, so the header is rebuilt from fresh data.
 */
package com.solvovia.anyloan.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的标题行固定在列表顶部，滚动到下一个分组时被下一个标题推上去。
 * 适配器实现b，a(viewType)为true的类型即为分组标题行。
 */
public class PinnedSectionListView extends ListView {

	/** 分组列表的适配器 */
	public interface b extends ListAdapter {
		/** 该类型的条目是否为固定显示的分组标题 */
		boolean a(int viewType);
	}

	/**
	 * The cached view is tied to pinnedPosition and is rebuilt only when the section changes or
	 * after clearPinned.
	 */
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedOffset;

	/**
	 * Dropping the cache on change or invalidation stops a stale header from being drawn after the
	 * data moves.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			clearPinned();
		}

		@Override
		public void onInvalidated() {
			clearPinned();
		}
	};

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one, so changes in a detached adapter
		// no longer clear this list's header.
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(observer);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		clearPinned();
		super.setAdapter(adapter);
	}

	private void clearPinned() {
		pinnedView = null;
		pinnedPosition = -1;
	}

	private boolean isSection(ListAdapter adapter, int position) {
		// Headers are recognised by view type, not position, so every item of a header type counts
		// as a section start.
		return adapter instanceof b && ((b) adapter).a(adapter.getItemViewType(position));
	}

	/** 找到第一个可见条目所在分组的标题，并算出它被下一个标题推上去的距离 */
	private void updatePinned() {
		ListAdapter adapter = getAdapter();
		int first = getFirstVisiblePosition();
		// Adapters that do not implement b, empty lists and out-of-range first positions draw no
		// pinned header.
		if (!(adapter instanceof b) || getChildCount() == 0 || first >= adapter.getCount()) {
			clearPinned();
			return;
		}
		int section = -1;
		for (int i = first; i >= 0; i--) {
			if (isSection(adapter, i)) {
				section = i;
				break;
			}
		}
		// 分组标题本身完整地在顶部时不需要固定
		View firstChild = getChildAt(0);
		// No header is pinned above the first section, or while the header row itself starts at or
		// below the top padding.
		if (section < 0 || (section == first && firstChild.getTop() >= getPaddingTop())) {
			clearPinned();
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			// Passing null as the convert view always creates a new header view outside the list's
			// recycling.
			View view = adapter.getView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			// Measured at the list's inner width with unlimited height, so the pinned header keeps
			// its natural height.
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = section;
		}
		// Only the first header below the top row matters. If it starts 25 px below the padding
		// and the pinned header is 40 px tall, the offset is -15 and the pinned header is drawn 15
		// px higher.
		pinnedOffset = 0;
		int height = pinnedView.getMeasuredHeight();
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < adapter.getCount() && isSection(adapter, position)) {
				int top = getChildAt(i).getTop() - getPaddingTop();
				if (top < height) {
					pinnedOffset = top - height;
				}
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The pinned header is drawn after the children, so it covers the rows beneath it.
		super.dispatchDraw(canvas);
		updatePinned();
		if (pinnedView != null) {
			int save = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			// Clipped to the header's own bounds inside the translated canvas.
			canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
			pinnedView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
