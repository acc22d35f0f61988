/*
 * Receives download progress, which may come off the main thread, and posts a ProgressTextUpdater
 * to the UI thread so the percent text is set there.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.progress.ProgressListener;

class ImgViewerProgressListener implements ProgressListener {

	final ImgViewerActivity activity;

	ImgViewerProgressListener(ImgViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int progress) {
		activity.runOnUiThread(new ProgressTextUpdater(this, progress));
	}
}
