/*
 * Shows one row for each message category (system, action, personal) after a load on a background
 * thread. onCreate fills stuId, token and mobile from the stored system, action and personal
 * message times, then starts a load; hideRefresh starts another. A new load starts only while
 * loading is false. MsgCenterHandler dismisses the loading view, builds rows from msgList on
 * MSG_LOAD_OK, and shows the REQ_MSG text from the message data on MSG_LOAD_ERROR.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.MsgCenter;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.Flags;
import com.solvovia.anyloan.util.TimestampFormatter;
import com.solvovia.anyloan.widget.RedPointImageView;

import java.util.List;

public class MsgCenterActivity extends BasicActivity {
	private AppPreferences pdData;

	List<MsgCenter> msgList;
	private LinearLayout contentLayout;

	// 与服务器交互变量
	String stuId, token, mobile;
	boolean loading = false;
	/**
	 * A zero-length array used only as the monitor for writes to loading.
	 */
	final byte[] loadLock = new byte[0];
	/**
	 * Built once, so each load runs this same task object on a new thread.
	 */
	private final Runnable loadRunnable = new MsgCenterLoadTask(this);

	private final int MSG_LOAD_OK = 0x10;
	private final int MSG_LOAD_ERROR = 0x11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdData = AppPreferences.getInstance(this);
		stuId = pdData.getSystemMsgTime();
		token = pdData.getActionMsgTime();
		mobile = pdData.getPersonalMsgTime();
		showRefreshContainer();
	}

	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.llyt_content);
	}

	@Override
	protected void initData() {
		setTitleText("消息中心");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msgcenter;
	}

	@Override
	protected String getPageName() {
		return "消息中心";
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void hideRefresh() { // 刷新
		super.hideRefresh();
		showRefreshContainer();
	}

	private void showRefreshContainer() {
		// Does nothing while loading is true; with no network it only shows a toast, and loading
		// stays false.
		if (!loading) {
			if (!checkNetwork()) {
				showToast(getString(R.string.no_network));
			} else {
				synchronized (loadLock) {
					loading = true;
				}
				showLoading(false);
				new Thread(loadRunnable).start();
			}
		}

	}

	@Override
	protected void initHandler() {
		handler = new MsgCenterHandler();
	}

	private void hideRefreshContainer() {
		// 组件渲染
		if (msgList != null && !msgList.isEmpty()) {
			for (MsgCenter msgCenter : msgList) {
				int type = msgCenter.getType();
				// Types outside 0 to 2 are skipped, so only the three known categories get rows.
				if (type < 0 || type > 2) {
					continue;
				}
				View view = getLayoutInflater().inflate(R.layout.msgcenter_item,
						null);
				RelativeLayout rl_item = (RelativeLayout) view
						.findViewById(R.id.rlyt_item);
				RedPointImageView iv_item = (RedPointImageView) view
						.findViewById(R.id.iv_item);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
				TextView tv_content = (TextView) view
						.findViewById(R.id.tv_content);

				/**
				 * hasNew 1，代表存在未读消息 0，代表没有未读消息
				 */
				iv_item.setRedPointVisibility((1 == msgCenter.getHasNew()) ? View.VISIBLE
						: View.GONE);
				if (type == 0) {
					// Each row also writes its unread state into the matching static Flags field,
					// so those flags follow the latest rendered load.
					Flags.hasNewSystemMsg = (1 == msgCenter.getHasNew());
					tv_title.setText("系统消息");
					iv_item.setImageResource(R.drawable.ic_msg_system);
				} else if (type == 1) {
					Flags.hasNewActionMsg = (1 == msgCenter.getHasNew());
					tv_title.setText("活动消息");
					iv_item.setImageResource(R.drawable.ic_msg_action);
				} else if (type == 2) {
					Flags.hasNewPersonalMsg = (1 == msgCenter.getHasNew());
					tv_title.setText("个人消息");
					iv_item.setImageResource(R.drawable.ic_msg_personal);

				}
				tv_date.setText(TimestampFormatter.formatTimestamp(msgCenter
						.getTime()));

				// Null or empty content shows the 暂无消息 placeholder instead.
				tv_content
						.setText(TextUtils.isEmpty(msgCenter.getContent()) ? "暂无消息" : msgCenter.getContent());
				rl_item.setOnClickListener(new MsgCenterItemClickListener(
						this, iv_item, type, msgCenter));
				contentLayout.addView(view);
			}
		}
	}

	// 处理结果逻辑
	private class MsgCenterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The loading view is dismissed for every message, including unknown what codes.
			dismissLoading();
			switch (msg.what) {
			case MSG_LOAD_OK:
				hideRefreshContainer();
				break;
			case MSG_LOAD_ERROR:
				Bundle data = msg.getData();
				showToast(data.getString("REQ_MSG"));
				break;

			default:
				break;
			}
		}
	}
}
