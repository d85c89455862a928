/*
 * Reacts to push broadcasts by comparing the intent action with constants of class d; only the
 * d.h_2 action does any work. It brings the app back to the front when a tracked top activity
 * exists but the app is not in the foreground, parses the pushed JSON into a JpushResp, and opens
 * MainActivity, NoticeActivity or MsgListActivity with the message type, link and title as extras.
 */
package com.solvovia.anyloan.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.d;

import com.solvovia.anyloan.entity.json.JpushResp;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.MsgListActivity;
import com.solvovia.anyloan.ui.NoticeActivity;
import com.solvovia.anyloan.update.ActivityCollector;
import com.solvovia.anyloan.util.AppInfoUtils;
import com.solvovia.anyloan.util.JsonUtils;

/**
 * 极光接受广播
 */
public class JpushReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (d.g_2.equals(intent.getAction())) {
		}else if (d.h_2.equals(intent.getAction())) {
			Intent i = null;
			String title = null;//链接标题
			int messageType = -1;//消息类型
			String webUrl = null;//链接地址
			// The tracked top activity decides both whether the app is brought back to the front
			// and which screen opens next.
			Activity activity = ActivityCollector.getInstance().getTopActivity();
			//应用不在前台时切回前台
			if (activity != null && !AppInfoUtils.isAppForeground(context)) {
				Intent intents = new Intent(Intent.ACTION_MAIN);
				intents.addCategory(Intent.CATEGORY_LAUNCHER);
				//设置启动的包名
				intents.setComponent(activity.getComponentName());
				intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(intents);
			}
			
			Bundle bundle = intent.getExtras();
			String jpushData = bundle.getString(d.x);
			JpushResp jpushResp = null;
			try {
				// If parsing throws, messageType stays -1 and webUrl and title stay null, so with
				// an open activity the message list branch is taken.
				jpushResp = JsonUtils.fromJson(jpushData, JpushResp.class);
				messageType = jpushResp.getT();
				webUrl = jpushResp.getU();
				title = jpushResp.getR();
			
			} catch (BusinessException e) {
				e.printStackTrace();
			}
			
			// Type 1 opens the notice center; any other value, including the -1 default, opens the
			// message list.
			if (activity == null) {//没有打开的页面直接跳到首页
				i = new Intent(context, MainActivity.class);
			}else if (1 == messageType) {//通知中心
				// An existing notice screen on top is finished and removed from ActivityCollector
				// first, so a fresh one opens with the new extras instead of a second copy
				// stacking up.
				if (activity instanceof NoticeActivity) {//如果上个页面是通知中心就关闭，在重新打开
					//关闭当前activity
					ActivityCollector.getInstance().removeActivity(activity);
					activity.finish();			
				}
				i = new Intent(context, NoticeActivity.class);
			}else {//消息中心
				if (activity instanceof MsgListActivity) {//如果上个页面是消息中心就关闭，在重新打开
					//关闭当前activity
					ActivityCollector.getInstance().removeActivity(activity);
					activity.finish();			
				}
				i = new Intent(context, MsgListActivity.class);
			}
			
			i.putExtra("msgType", messageType);
			i.putExtra("webUrl", webUrl);
			i.putExtra("webTitle", title);
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
						
		}else if (d.f.equals(intent.getAction())) {
		
		}
	}
}
