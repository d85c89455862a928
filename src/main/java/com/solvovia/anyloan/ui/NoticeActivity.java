/*
 * Shows a web page whose URL and title come from the webUrl and webTitle intent extras; an empty
 * title falls back to 钱相随, and a URL failing UrlUtil.isValidUrl shows a toast and finishes. The
 * WebView runs JavaScript and uses NoticeWebViewClient. Back steps through its history before
 * leaving, and downloads go to another app through ACTION_VIEW.
 */
package com.solvovia.anyloan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.UrlUtil;
import com.solvovia.anyloan.widget.SwipeWebView;

/***
 * 钱相随页面
 */
public class NoticeActivity extends BasicActivity {

	private SwipeWebView webView;// WebView
	private String webUrl;// url

	@Override
	protected void initViews() {
		webView = (SwipeWebView) findViewById(R.id.notive_webview);
	}

	@Override
	protected void initData() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Together with overview mode, the page is laid out at its own viewport width and then
		// zoomed out to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setSavePassword(false);

		// webUrl is set only in initListener, so this load depends on initListener having run
		// first.
		webView.loadUrl(webUrl);

		webView.setWebViewClient(new NoticeWebViewClient(this));
		webView.setDownloadListener(new NoticeDownloadListener());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.notiveacvitity;
	}

	@Override
	protected String getPageName() {
		return "钱相随/公告栏";
	}

	@Override
	protected void initListener() {
		setLeftVisible(true);

		webUrl = getIntent().getStringExtra("webUrl");
		String webTitle = getIntent().getStringExtra("webTitle");

		if (TextUtils.isEmpty(webTitle)) {
			setTitleText("钱相随");
		} else {
			setTitleText(webTitle);
		}

		if (!UrlUtil.isValidUrl(webUrl)) {
			showToast("非法的url地址");
			finish();
		}
	}

	@Override
	protected void initHandler() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when the WebView has no earlier page does back fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// 监听下载
	private class NoticeDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(final String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			// Downloads are handed to whatever app handles ACTION_VIEW for the url. With no such
			// app, startActivity throws ActivityNotFoundException, which is caught here.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
