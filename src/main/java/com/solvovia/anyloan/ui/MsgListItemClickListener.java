/*
 * Row tap handler for the message list whose behaviour depends on currentMode. In edit mode (101),
 * a tap toggles the row's message id in selectedIds. In any other mode, a tap on an activity
 * message (msgType 1) with a web URL opens that URL in NoticeActivity.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solvovia.anyloan.entity.MsgInfo;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.UrlUtil;

/**
 * item点击监听
 */
class MsgListItemClickListener implements AdapterView.OnItemClickListener {

    /** 主页面对象 */
    private final MsgListActivity activity;
    
    MsgListItemClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.currentMode == 101) {
            // 标记/取消标记
            if (activity.selectedIds.contains(activity.msgInfos.get(position).getMid())) {
                activity.selectedIds.remove(activity.msgInfos.get(position).getMid());
            } else {
                activity.selectedIds.add(activity.msgInfos.get(position).getMid());
            }
            
            activity.refreshMarkButtons();
            activity.msgAdapter.notifyDataSetChanged();
        } else {
            MsgInfo msgInfo = activity.msgInfos.get(position);
            String actUrl = msgInfo.getActUrl();
            String title = msgInfo.getTitle();
            // Only an activity message with a non-empty URL that UrlUtil accepts as a web URL
            // opens a page; other browse-mode taps do nothing.
            if (activity.msgType == 1 && !TextUtils.isEmpty(actUrl) && UrlUtil.isWebUrl(actUrl)) {
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "消息中心/活动消息-立即查看");
                Intent intent = new Intent();
                intent.setClass(activity, NoticeActivity.class);
                // The page URL and title reach NoticeActivity under webUrl and webTitle.
                intent.putExtra("webUrl", actUrl);
                intent.putExtra("webTitle", title);
                activity.startActivity(intent);
            }
        }
    }

}
