/*
 * Receives the progress and result of the update file download and passes them to UpdateManager.
 * On each progress step it writes the manager's size and progress fields and sends message 1 to
 * redraw them. On success the file is moved to downloadPath and message 2 starts installation. On
 * failure the dialog closes and a toast appears.
 */
package com.solvovia.anyloan.update;

import android.content.DialogInterface;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

class DownloadCallback extends RequestCallBack<File> {

	final UpdateManager updateManager;

	DownloadCallback(UpdateManager updateManager, DialogInterface dialog) {
		this.updateManager = updateManager;
		this.dialog = dialog;
	}

	final DialogInterface dialog;

	public void onFailure(HttpException e, String msg) {
		AppLog.log("onFailure msg:" + msg);
		AppLog.log("onFailure error:" + e);
		if (dialog != null) {
			dialog.dismiss();
		}
		ToastUtils.showToast(updateManager.context, "下载失败，请检查网络后重试", ToastUtils.LENGTH_SHORT);
	}

	public void onLoading(long total, long current, boolean isUploading) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		updateManager.totalText = decimalFormat.format(total / 1024F / 1024F) + "MB";
		updateManager.currentText = decimalFormat.format(current / 1024F / 1024F) + "MB";
		// For example, 1,572,864 of 3,145,728 bytes gives "1.50MB" and "3.00MB" and a progress of
		// 50; the float cast stops integer division from rounding that to 0.
		updateManager.progress = (int) ((float) current / total * 100F);
		updateManager.handler.sendEmptyMessage(1);
	}

	public void onSuccess(ResponseInfo<File> responseInfo) {
		if (dialog != null) {
			dialog.dismiss();
		}
		updateManager.downloadFile = new File(updateManager.downloadPath);
		// If the rename fails but the downloaded file still exists, it is installed from where it
		// is. If the rename fails and the file is gone, no install message is sent.
		if (responseInfo.result.renameTo(updateManager.downloadFile)) {
			updateManager.handler.obtainMessage(2).sendToTarget();
		} else if (responseInfo.result.exists()) {
			updateManager.downloadFile = responseInfo.result;
			updateManager.handler.obtainMessage(2).sendToTarget();
		}
	}
}
