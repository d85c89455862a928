/*
 * Shows the registration agreement by reading text assets and adding one TextView per piece to the
 * content layout, built once from onCreate. The first asset is an untitled opening; each numbered
 * asset after it yields a title view followed by a body view.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.FileUtil;

import java.util.Locale;

public class ProtocolActivity extends BasicActivity {

	private LinearLayout contentLayout;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_protocol_show;
	}

	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.llyt_content);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData() {
		setTitleText("用户注册协议");
	}

	@Override
	protected String getPageName() {
		return "注册协议";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 加载协议内容
		loadProtocol();
	}
	
	private void loadProtocol() {
		// 开头部分
		addProtocolText(FileUtil.readAssetText(this, "regiterProtocol0.txt"), false);
		
		// 各条款：引号内为标题，其后为正文
		for (int i = 1; i < 12; i++) {
			// Clause files are numbered 1 to 11.
			String protocolText = FileUtil.readAssetText(this, String.format(Locale.getDefault(), "regiterProtocol%d.txt", i));
			// For x‘Title’Body, splitting on ‘ gives [x, Title’Body], and splitting the second
			// part on ’ gives [Title, Body]. Text before the opening quote is dropped, and each
			// file needs both quotes.
			String[] split = protocolText.split("‘")[1].split("’");
			addProtocolText(split[0], true);
			addProtocolText(split[1], false);
		}
	}
	
	private void addProtocolText(String protocolText, boolean isBold) {
		int sidePadding = (int) getResources().getDimension(R.dimen.protocol_margin1);
		int vertPadding = (int) getResources().getDimension(R.dimen.protocol_margin2);
		
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.setMargins(sidePadding, vertPadding, sidePadding, 0);
		
		TextView textView = new TextView(this);
		textView.setText(protocolText);
		textView.setTextColor(getResources().getColor(R.color.protocol_text));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// Titles get size 19; body text gets size 15 with 6 extra line spacing.
		if (isBold) {
			textView.setTextSize(19);
		} else {
			textView.setLineSpacing(6, 1);
			textView.setTextSize(15);
		}
		
		contentLayout.addView(textView, params);
	}

	@Override
	protected void initHandler() {
	}

}
