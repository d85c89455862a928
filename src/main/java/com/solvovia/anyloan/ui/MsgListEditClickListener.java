/*
 * Toggles the message list between edit mode (currentMode 101) and browse mode (102) when the
 * header's right button is clicked; any other mode value does nothing.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 编辑按钮监听
 */
class MsgListEditClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final MsgListActivity activity;
    
    MsgListEditClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLog.logWarn("click", "click");
        if (activity.currentMode == 101) {
            // 进入浏览模式
            activity.listView.closeMenu();
            activity.setRightText("编辑");
            activity.listView.setSwipeEnable(true);
            activity.currentMode = 102;
            activity.selectedIds.clear();
            
            activity.refreshMarkButtons();
            activity.hideBottomBar();
            
            // Rows are rebuilt so they match the new mode and the empty selection.
            activity.msgAdapter.notifyDataSetChanged();   
        } else if (activity.currentMode == 102) {
            // 进入编辑模式
            AnalyticsUtil.recordEvent(activity.getApplicationContext(), "消息中心/个人消息-编辑");
            // To enter edit mode, swiping is turned off so it does not mix with selecting rows by
            // tap.
            activity.listView.setSwipeEnable(false);
            activity.setRightText("取消");
            activity.currentMode = 101;
            
            activity.showBottomBar();
            
            activity.msgAdapter.notifyDataSetChanged();
        }
    }

}
