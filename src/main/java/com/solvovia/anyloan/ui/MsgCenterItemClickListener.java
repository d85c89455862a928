/*
 * Click handler for one message-center category row. It hides the row's red dot, records that the
 * category has been read, then opens the message list for that category. For msgType 0, 1 and 2,
 * it picks one analytics event, one saved time in AppPreferences and one shared Flags field to
 * clear. Any other value skips that bookkeeping but still opens the list.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.entity.MsgCenter;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.Flags;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.widget.RedPointImageView;

/**
 * item点击监听
 */
class MsgCenterItemClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final MsgCenterActivity activity;
    
    /** 红点控件 */
    private final RedPointImageView redPointView;
    
    /** 消息类型 */
    private final int msgType;
    
    /** 消息 */
    private final MsgCenter msgCenter;

    MsgCenterItemClickListener(MsgCenterActivity activity, RedPointImageView redPointView, int msgType, MsgCenter msgCenter) {
        this.activity = activity;
        this.redPointView = redPointView;
        this.msgType = msgType;
        this.msgCenter = msgCenter;
    }

    @Override
    public void onClick(View v) {
        // The dot is hidden first, so it goes away even when msgType matches no branch.
        redPointView.setRedPointVisibility(View.GONE);
        AppPreferences appPreferences = AppPreferences.getInstance(activity.getApplicationContext());
        // 保存消息时间
        if (msgType == 0) {
            AnalyticsUtil.recordEvent(activity.getApplicationContext(), "消息中心-系统消息");
            // The clicked entry's time becomes the stored system-message time, and the global
            // new-system-message flag is cleared so other screens stop flagging it.
            appPreferences.setSystemMsgTime(msgCenter.getTime());
            Flags.hasNewSystemMsg = false;
        } else if (msgType == 1) {
            AnalyticsUtil.recordEvent(activity.getApplicationContext(), "消息中心-活动消息");
            appPreferences.setActionMsgTime(msgCenter.getTime());
            Flags.hasNewActionMsg = false;
        } else if (msgType == 2) {
            AnalyticsUtil.recordEvent(activity.getApplicationContext(), "消息中心-个人消息");
            appPreferences.setPersonalMsgTime(msgCenter.getTime());
            Flags.hasNewPersonalMsg = false;
        }
        
        Intent intent = new Intent(activity, MsgListActivity.class);
        // The category number travels to MsgListActivity under the key msgType.
        intent.putExtra("msgType", msgType);
        activity.startActivity(intent);
    }

}
