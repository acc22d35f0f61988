/*
 * Receives the video upload callbacks for ImagePickAction. On success it closes the shared spinner
 * and passes the result to the page's getUpload function with type 2. On failure it either shows a
 * toast or only closes the spinner, in both cases through the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.service.draft.VideoDraftUploader;

class DraftUploadListener implements VideoDraftUploader.UploadCallback {
	final ImagePickAction owner;

	DraftUploadListener(ImagePickAction action) {
		this.owner = action;
	}

	@Override
	public void progress(String id, double percent) {

	}

	@Override
	public void success(String id, String draftUuid, String text) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing() && !owner.activity.isFinishing()) {
			owner.progressDialog.dismiss();
		}
		// The id and text are joined as id#text. Nothing is sent if either one is empty, if the
		// activity is finishing, or if the WebView is gone.
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(id) && owner.activity != null
				&& !owner.activity.isFinishing() && owner.webView != null) {
			owner.webView.loadUrl("javascript:getUpload(" + 2 + ",'" + id + "#" + text + "')");
		}
	}

	@Override
	public void fail(String uuid) {
		// A non-empty uuid leads to the retry toast, and this branch leaves the dialog alone. An
		// empty uuid only dismisses the dialog.
		if (!TextUtils.isEmpty(uuid)) {
			if (owner.activity != null && !owner.activity.isFinishing()) {
				owner.activity.runOnUiThread(new UploadFailToastRunnable(this));
			}
		} else {
			owner.activity.runOnUiThread(new DismissDialogRunnable(this));
		}
	}
}
