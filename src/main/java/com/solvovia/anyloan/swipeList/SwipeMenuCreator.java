package com.solvovia.anyloan.swipeList;

/**
 * Fills the menu of one list row; called once for each new row view.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
