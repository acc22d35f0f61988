/*
 * Runs on the UI thread to show the latest download percentage in the viewer's original-image
 * text; for example, 42 becomes "42%".
 */
package com.dormevio.zhiyue.android.view.activity;

class ProgressTextUpdater implements Runnable {

	final ImgViewerProgressListener parent;
	final int progress;

	ProgressTextUpdater(ImgViewerProgressListener parent, int progress) {
		this.parent = parent;
		this.progress = progress;
	}

	@Override
	public void run() {
		parent.activity.viewOriginalText.setText(progress + "%");
	}
}
