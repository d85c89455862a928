/*
 * Wraps the caller's adapter for SwipeMenuListView. Every data method forwards to the wrapped
 * adapter unchanged. getView returns a SwipeMenuLayout: a recycled one is closed and given the
 * wrapped adapter's view for its new position, while a fresh one is built with a menu filled by
 * the list's creator. Menu clicks go back to the list, which closes the open row and calls its own
 * listener.
 */
package com.solvovia.anyloan.swipeList;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter so that every row is a SwipeMenuLayout holding the adapter's view and
 * a menu built by the list's SwipeMenuCreator.
 */
class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuItemView.OnMenuItemClickListener {

	private final ListAdapter adapter;
	private final SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			// The list is told first, so a reused row that was open stops being recorded as the
			// open menu of its old position.
			listView.onRowRecycled(layout);
			layout.close();
			// Passing the old content view lets the wrapped adapter reuse it; if it returns a
			// different view, setContentView swaps that one in.
			layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
		} else {
			View contentView = adapter.getView(position, null, parent);
			// The menu is built only for a new row; a recycled row keeps the menu it got when it
			// was first created.
			SwipeMenu menu = new SwipeMenu(listView.getContext());
			// Without a creator, the menu has no items added.
			if (listView.getMenuCreator() != null) {
				listView.getMenuCreator().create(menu);
			}
			SwipeMenuItemView menuView = new SwipeMenuItemView(menu, listView);
			menuView.setOnMenuItemClickListener(this);
			menuView.setSwipeStateProvider(listView);
			layout = new SwipeMenuLayout(contentView, menuView);
		}
		// This runs on both paths, because a recycled row's menu view would otherwise report its
		// old position on click.
		layout.getMenuView().setPosition(position);
		return layout;
	}

	@Override
	public void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
		listView.onMenuItemClick(view, menu, index);
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// View types come from the wrapped adapter, so ListView hands back only rows of the same
		// type, each one a SwipeMenuLayout built here.
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
