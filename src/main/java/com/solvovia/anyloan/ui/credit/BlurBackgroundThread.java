package com.solvovia.anyloan.ui.credit;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.util.ImageLoader;

class BlurBackgroundThread extends Thread {

	

	final WithDrawConfirmFragment fragment;
	final View anchorView;

	BlurBackgroundThread(WithDrawConfirmFragment fragment, View anchorView) {
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	/**
	 * Polls every 200 ms until the popup shows and the container has a height. The wait ends early
	 * if the thread is interrupted or the fragment is no longer added.
	 */
	@Override
	public void run() {

		// 必须等待背景异步显示完成后才能正确截屏。
		while (!fragment.detailPopup.isShowing() || anchorView.getHeight() <= 0) {
			if (!fragment.isAdded()) {
				return;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
		// The capture and its drawable are made once per fragment and reused by later popups.
		if (null == fragment.blurBitmap) {

			fragment.blurBitmap = ImageLoader.captureActivityBottom(
					fragment.getActivity(), anchorView.getHeight());
		}

		if (fragment.blurBitmap != null && !fragment.blurBitmap.isRecycled()) {
			if (null == fragment.blurDrawable) {
				fragment.blurDrawable = new BitmapDrawable(fragment.blurBitmap);

			}
		}

		// Sent even when no drawable exists. The handler skips a null obj.
		Message msg = Message.obtain();

		msg.obj = fragment.blurDrawable;

		msg.what = -1;
		fragment.uiHandler.sendMessage(msg);

	}
}
