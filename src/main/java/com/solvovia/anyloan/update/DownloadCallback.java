package com.solvovia.anyloan.update;

import android.content.DialogInterface;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvovia.anyloan.util.AppLog;

import java.io.File;
import java.text.DecimalFormat;

class DownloadCallback extends RequestCallBack<File> {

	final UpdateManager updateManager;

	DownloadCallback(UpdateManager updatemanager, DialogInterface dialoginterface) {
		updateManager = updatemanager;
		dialog = dialoginterface;
	}

	final DialogInterface dialog;

	public void onFailure(HttpException e, String msg) {
		AppLog.log((new StringBuilder())
				.append("onFailure msg:")
				.append(msg)
				.toString());
		AppLog.log((new StringBuilder())
				.append("onFailure error:")
				.append(e.toString())
				.toString());
	}

	public void onLoading(long l, long l1, boolean flag) {
		DecimalFormat decimalformat = new DecimalFormat(
				"0.00");
		updateManager.totalText = (new StringBuilder())
				.append(decimalformat.format(
						(float) l / 1024F / 1024F)).append(
						"MB").toString();
		updateManager.currentText = (new StringBuilder()).append(
				decimalformat.format((float) l1 / 1024F
						/ 1024F)).append("MB")
				.toString();
		updateManager.progress = (int) (((float) l1 / (float) l) * 100F);
		updateManager.handler.sendEmptyMessage(1);
	}

	public void onSuccess(ResponseInfo<File> responseinfo) {
		if (dialog != null) {
			dialog.dismiss();
		}
		updateManager.downloadFile = new File(updateManager.downloadPath);
		if (responseinfo.result
				.renameTo(updateManager.downloadFile)) {
			updateManager.handler.obtainMessage(2).sendToTarget();
		} else if (responseinfo.result.exists()) {
			updateManager.downloadFile = responseinfo.result;
			updateManager.handler.obtainMessage(2).sendToTarget();
		}
	}
}
