/*
 * Runnable that DraftUploadListener.fail posts to the UI thread to show a centered retry toast on
 * the ImagePickAction activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class UploadFailToastRunnable implements Runnable {
	final DraftUploadListener owner;

	UploadFailToastRunnable(DraftUploadListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		ToastUtils.show(owner.owner.activity, "提交失败，请重试", Gravity.CENTER, 0, 0);
	}
}
