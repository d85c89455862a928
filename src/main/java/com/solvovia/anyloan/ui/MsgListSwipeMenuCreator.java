/*
 * Builds the swipe menu for each message row with a single delete item: a solid colour background,
 * a width derived from 60 through the activity's dpToPx, and the delete selector icon.
 */
package com.solvovia.anyloan.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.swipeList.SwipeMenu;
import com.solvovia.anyloan.swipeList.SwipeMenuCreator;
import com.solvovia.anyloan.swipeList.SwipeMenuItem;

/**
 * 滑动删除按钮创建
 */
class MsgListSwipeMenuCreator implements SwipeMenuCreator {

    /** 主页面对象 */
    private final MsgListActivity activity;

    MsgListSwipeMenuCreator(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF0, 0x62, 0x49)));
        deleteItem.setWidth(activity.dpToPx(60));
        deleteItem.setIcon(R.drawable.btn_delete_selector);
        // Only one item is added, so any menu built here has the delete item at index 0.
        menu.addMenuItem(deleteItem);
    }
}
