/*
 * Keeps links tapped on the notice page inside the same WebView rather than passing them
 * elsewhere.
 */
package com.solvovia.anyloan.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 公告页面的WebViewClient，页面内的链接仍在本页面打开
 */
class NoticeWebViewClient extends WebViewClient {

	final NoticeActivity activity;

	NoticeWebViewClient(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在当前WebView中加载，返回键可回退历史
		view.loadUrl(url);
		// Returning true marks the URL as handled, so the loadUrl call above is what navigates.
		return true;
	}
}
