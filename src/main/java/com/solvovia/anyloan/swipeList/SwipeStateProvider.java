package com.solvovia.anyloan.swipeList;

/**
 * Tells a menu view whether swiping, and so its menu, is currently in use.
 */
public interface SwipeStateProvider {

	boolean isSwipeEnabled();
}
