/*
 * Handler that turns download messages into UI work on UpdateManager: 1 redraws the progress bar
 * and the size text from fields set by DownloadCallback, 2 installs the APK, and 0 shows an
 * SD-card toast.
 */
package com.solvovia.anyloan.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvovia.anyloan.util.ToastUtils;

class DownloadHandler extends Handler {

	final UpdateManager updateManager;

	DownloadHandler(UpdateManager updateManager) {
		// Bound to the main looper, so view updates run on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.updateManager = updateManager;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 2:
			updateManager.installApk();
			break;

		case 1:
			updateManager.progressBar.setProgress(updateManager.progress);
			updateManager.progressText.setText(updateManager.currentText + "/" + updateManager.totalText);
			break;

		case 0:
			ToastUtils
					.showToast(updateManager.context, "无法下载安装文件，请检查SD卡是否挂载", 
							ToastUtils.LENGTH_SHORT);
			break;
		}
	}
}
