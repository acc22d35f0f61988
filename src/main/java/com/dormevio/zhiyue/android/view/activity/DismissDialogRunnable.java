/*
 * Runnable that DraftUploadListener.fail posts to the UI thread to hide ImagePickAction's progress
 * dialog. It does nothing when the dialog is absent or already hidden, or when the activity is
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

class DismissDialogRunnable implements Runnable {
	final DraftUploadListener owner;

	DismissDialogRunnable(DraftUploadListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		if (owner.owner.progressDialog != null && owner.owner.progressDialog.isShowing()
				&& !owner.owner.activity.isFinishing()) {
			owner.owner.progressDialog.dismiss();
		}
	}
}
