/*
 * Handles the delete item of a row's swipe menu. It returns the screen to browse mode, marks the
 * row's message id as removed in both pendingReadIds and msgStore, and drops the row from the
 * list.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.swipeList.SwipeMenu;
import com.solvovia.anyloan.swipeList.SwipeMenuListView;

/**
 * 消息列表滑动删除事件监听
 */
class MsgListSwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    /** 主页面对象 */
    private final MsgListActivity activity;
    
    MsgListSwipeMenuItemListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        activity.currentMode = 102;
        activity.setRightText("编辑");
        // Ids are recorded with a trailing comma: deleting ids 5 then 9 leaves pendingReadIds
        // ending in "5,9,".
        activity.pendingReadIds.append(activity.msgInfos.get(position).getMid()).append(",");
        activity.msgStore.saveDeletedIds(activity.msgInfos.get(position).getMid() + ",");
        
        // The id is read before the row is removed; otherwise position would point at the
        // following message.
        activity.msgInfos.remove(position);
        activity.showEmptyView();
        activity.msgAdapter.notifyDataSetChanged();
        
    }
    
}
