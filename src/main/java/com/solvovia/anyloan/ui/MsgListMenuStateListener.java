/*
 * Keeps the message list's mode and header text in step with its swipe menu when a menu closes.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.swipeList.SwipeMenuListView;

/**
 * 滑动删除状态改变监听
 */
class MsgListMenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {

    /** 主页面对象 */
    private final MsgListActivity activity;
    
    MsgListMenuStateListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpen(int position) {
        // do nothing
    }

    @Override
    public void onMenuClose(int position) {
        // After a close, the list is asked again whether a menu is open. If so, the mode becomes
        // 101 with 完成; otherwise it becomes 102 with 编辑.
        activity.currentMode = activity.listView.isMenuOpen() ? 101 : 102;
        activity.setRightText(activity.listView.isMenuOpen() ? "完成" : "编辑");
    }

}
