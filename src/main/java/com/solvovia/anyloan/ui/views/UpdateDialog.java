/*
 * Shows a non-cancelable update dialog and exposes its message text, progress row, progress bar
 * and quit button as public fields for the caller to fill in. Each show call builds a new
 * SizedDialog, and the fields stay null until show has run.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovia.anyloan.R;

public class UpdateDialog {

	public SizedDialog dialog;
	public LinearLayout progressLayout;
	public TextView messageView;
	public Button quitButton;
	public ProgressBar progressBar;

	public void show(Context context) {
		dialog = new SizedDialog(context, 280, 150, R.layout.dialog_update,
				R.style.add_dialog);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		messageView = (TextView) dialog.findViewById(R.id.tv_dialog_update);
		progressLayout = (LinearLayout) dialog
				.findViewById(R.id.pb_dialog_linear);
		progressBar = (ProgressBar) dialog.findViewById(R.id.pb_dialog_update);
		quitButton = (Button) dialog.findViewById(R.id.bt_dialog_quit);
	}

	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
