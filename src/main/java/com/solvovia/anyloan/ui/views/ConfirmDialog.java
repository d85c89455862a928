/*
 * Passes the rate-detail layout and the caller's style to SizedDialog.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;

import com.solvovia.anyloan.R;

/**
 * 利率详情弹框：各信用等级(AA/A/B/C)的月费用和一个确认按钮，居中铺满宽度，点击外部不关闭。
 */
public class ConfirmDialog extends SizedDialog {

	public ConfirmDialog(Context context, int style) {
		super(context, R.layout.dialog_rate_detail, style);
	}
}
