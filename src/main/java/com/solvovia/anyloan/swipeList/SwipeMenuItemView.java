/*
 * Builds a row of clickable cells, one per item of a SwipeMenu, and reports each click to a
 * listener with the index of the cell that was clicked. The constructor adds the cells in menu
 * order and gives each one an id equal to its place, so onClick can read the index straight from
 * the view's id. A click is forwarded only when a listener is set and the state provider reports
 * swiping as enabled. Once a listener is set, setSwipeStateProvider must be called before any
 * click, because onClick reads the provider without a null check.
 */
package com.solvovia.anyloan.swipeList;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SwipeMenuItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private int position;

	private SwipeMenu menu;
	private SwipeMenuListView listView;
	private OnMenuItemClickListener listener;
	private SwipeStateProvider stateProvider;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeMenuItemView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		// Ids count from zero in menu order, so the first item's cell gets id 0 and the third gets
		// id 2. onClick passes that id on as the index.
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			addMenuItem(item, id++);
		}
	}

	private void addMenuItem(SwipeMenuItem item, int id) {
		// Each cell is as wide as its item asks and as tall as this row.
		LayoutParams params = new LayoutParams(item.getWidth(),
				LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		// A cell with no icon still takes the item's width and still takes clicks.
		if (item.getIcon() != null) {
			parent.addView(createIcon(item));
		}
	}

	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	@Override
	public void onClick(View v) {
		// The listener check comes first, so with no listener the provider is never read.
		if (listener != null && stateProvider.isSwipeEnabled()) {
			listener.onMenuItemClick(this, menu, v.getId());
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	public void setSwipeStateProvider(SwipeStateProvider stateProvider) {
		this.stateProvider = stateProvider;
	}

	public interface OnMenuItemClickListener {
		void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index);
	}

}
