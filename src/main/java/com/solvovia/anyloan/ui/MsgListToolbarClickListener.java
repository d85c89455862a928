/*
 * Handles the message list's edit-mode toolbar. One button selects or clears every message. The
 * other deletes the selected messages, records their ids and returns the screen to browse mode.
 * Other view ids are ignored.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.MsgInfo;

/**
 * 工具栏按钮点击监听
 */
class MsgListToolbarClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final MsgListActivity activity;
    
    MsgListToolbarClickListener(MsgListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          // 全选/取消全选
          case R.id.tv_markOrCancleAll:
              // Select-all happens only when nothing is selected; a partial selection is cleared
              // instead. For example, with 2 of 5 selected, a tap leaves 0 selected.
              if (activity.selectedIds.isEmpty()) {
                  for (int i = 0, len = activity.msgInfos.size(); i < len; i++) {
                      activity.selectedIds.add(activity.msgInfos.get(i).getMid());
                  }
              } else {
                  activity.selectedIds.clear();
              }
              activity.refreshMarkButtons();
              activity.msgAdapter.notifyDataSetChanged();
              break;
          // 删除
          case R.id.ibtn_delete:
              // 遍历选中和数据列表中符合条件的ID
              StringBuilder deletedIds = new StringBuilder();
              for (int i = 0; i < activity.selectedIds.size(); i++) {
                  String mid = activity.selectedIds.get(i);
                  // Each selected id is matched against msgInfos by equals on getMid. A matched
                  // message is removed, and its id is appended with a trailing comma to both
                  // pendingReadIds and the local deletedIds.
                  for (int j = 0; j < activity.msgInfos.size(); j++) {
                      MsgInfo msgInfo = activity.msgInfos.get(j);
                      if (msgInfo.getMid().equals(mid)) {
                          activity.msgInfos.remove(msgInfo);
                          activity.pendingReadIds.append(msgInfo.getMid()).append(",");
                          deletedIds.append(msgInfo.getMid()).append(",");
                      }
                  }
              }
              
              // 保存已删除的消息ID
              activity.msgStore.saveDeletedIds(deletedIds.toString());
              // deletedIds holds only this tap's ids, while pendingReadIds keeps growing across
              // deletions. Selections are cleared before refreshMarkButtons so the buttons reflect
              // the empty state.
              activity.selectedIds.clear();
              activity.showEmptyView();
              
              activity.refreshMarkButtons();
              // From here, the screen leaves edit mode as the header button does: toolbar hidden,
              // swiping on, mode 102, text 编辑. The refresh container is also shown again.
              activity.hideBottomBar();
              activity.listView.setSwipeEnable(true);
              activity.currentMode = 102;
              activity.setRightText("编辑");
              activity.showRefreshContainer();

              activity.msgAdapter.notifyDataSetChanged();
              break;
            default:
              break;
        }
    }
    
}
