/*
 * Drives an in-app update through one shared instance. checkUpdate reads AppConfig's update info,
 * records the apk path and shows a prompt. isDownloadNeeded checks storage and any existing file.
 * startDownload shows a progress dialog and downloads the apk. installApk hands the file to the
 * package installer. The methods share context, downloadPath and downloadFile, so checkUpdate must
 * run first, and isDownloadNeeded must run before installApk, which returns at once while
 * downloadFile is null.
 */
package com.solvovia.anyloan.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.solvovia.anyloan.entity.AppUpdateInfo;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.UpdateDialog;
import com.solvovia.anyloan.util.ToastUtils;

import java.io.File;

/**
 * App版本更新：提示更新、下载安装包（显示进度）、安装
 */
public class UpdateManager {

	private static UpdateManager instance;

	/**
	 * The activity passed to the latest checkUpdate; startDownload and installApk use it.
	 */
	Context context;
	final Handler handler = new DownloadHandler(this);

	int progress;
	String currentText;
	String totalText;
	ProgressBar progressBar;
	TextView progressText;

	/** 更新提示框 */
	DialogManager updateDialog;
	/** 下载任务（取消下载用） */
	HttpHandler<File> downloadDialog;

	String downloadPath;
	/**
	 * Set by isDownloadNeeded from downloadPath and read by installApk.
	 */
	File downloadFile;

	private UpdateManager() {
	}

	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public boolean isLatestVersion() {
		return AppConfig.getInstance().isAppUpToDate();
	}

	/**
	 * 检查更新，有新版本时弹出更新提示
	 * @param manual 用户手动检查时，已是最新版本也给出提示
	 */
	public void checkUpdate(Activity activity, boolean manual) {
		context = activity;
		AppUpdateInfo info = AppConfig.getInstance().getAppUpdateInfo();
		// The condition short-circuits, so info is read only after the version check reports an
		// update. Missing info or an empty apk URL is treated as up to date.
		if (isLatestVersion() || info == null || TextUtils.isEmpty(info.getApkUrl())) {
			if (manual) {
				ToastUtils.showToast(activity, "已是最新版本", ToastUtils.LENGTH_SHORT);
			}
			return;
		}
		// A prompt already on screen is kept, so no second one is stacked on it.
		if (updateDialog != null && updateDialog.getDialog() != null && updateDialog.getDialog().isShowing()) {
			return;
		}
		// The path embeds the version name, so each version gets its own file and isDownloadNeeded
		// never takes an older download for the new one.
		downloadPath = com.solvovia.anyloan.data.AppConfig.UPDATE_DIR + File.separator
				+ "AnyLoan_" + info.getVersionName() + ".apk";
		showUpdateDialog(activity, info);
	}

	private void showUpdateDialog(Activity activity, AppUpdateInfo info) {
		updateDialog = new DialogManager();
		// A forceUpdate of 1 gives a single-button dialog; any other value adds the 以后再说 button.
		boolean force = info.getForceUpdate() == 1;
		if (force) {
			updateDialog.showTitledOneButtonDialog(activity);
			// 强制更新：不能用返回键关闭
			updateDialog.getDialog().setCancelable(false);
			updateDialog.getDialog().setOnKeyListener(new BackKeyFilter(this));
		} else {
			updateDialog.showTwoButtonDialog(activity);
			updateDialog.getLeftButton().setText("以后再说");
			updateDialog.getLeftButton().setOnClickListener(new ConfirmClickListener(this));
		}
		updateDialog.titleText.setText("发现新版本 " + info.getVersionName());
		updateDialog.titleText.setVisibility(View.VISIBLE);
		updateDialog.getNoTitleText().setText(info.getDescription());
		updateDialog.getRightButton().setText("立即更新");
		updateDialog.getRightButton().setOnClickListener(new DialogDismissListener(this, updateDialog));
	}

	/**
	 * 是否需要下载：无法存储时提示并返回false；安装包已下载过时直接安装并返回false
	 */
	public boolean isDownloadNeeded() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			handler.sendEmptyMessage(0);
			return false;
		}
		downloadFile = new File(downloadPath);
		// A non-empty file at downloadPath counts as downloaded, so message 2 is posted and no
		// download is needed.
		if (downloadFile.exists() && downloadFile.length() > 0) {
			handler.obtainMessage(2).sendToTarget();
			return false;
		}
		return true;
	}

	/**
	 * 下载安装包，显示下载进度
	 */
	public void startDownload() {
		AppUpdateInfo info = AppConfig.getInstance().getAppUpdateInfo();
		UpdateDialog dialog = new UpdateDialog();
		dialog.show(context);
		dialog.dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.dialog.setOnCancelListener(new DownloadCancelListener(this));
		dialog.progressLayout.setVisibility(View.VISIBLE);
		dialog.quitButton.setOnClickListener(new CancelClickListener(this, dialog));
		progressBar = dialog.progressBar;
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressText = dialog.messageView;
		progressText.setText("正在下载…");

		File dir = new File(com.solvovia.anyloan.data.AppConfig.UPDATE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		HttpUtils http = new HttpUtils();
		// The download targets downloadPath plus .tmp, not downloadPath itself. The returned
		// handler is kept in downloadDialog.
		downloadDialog = http.download(info.getApkUrl(), downloadPath + ".tmp",
				new DownloadCallback(this, dialog.dialog));
	}

	/**
	 * 安装下载好的安装包
	 */
	public void installApk() {
		if (downloadFile == null || !downloadFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", downloadFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(downloadFile);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
