/*
 * Download progress callback that stores the total size on the task and publishes the percent
 * through it, in steps of at least ten points.
 */
package com.dormevio.zhiyue.android.upgrade;

import com.dormevio.zhiyue.android.utils.net.download.ProgressCallback;

class DownloadProgressListener implements ProgressCallback {

	final Upgrader.DownloadTask task;
	
	DownloadProgressListener(Upgrader.DownloadTask task) {
		super();
		this.task = task;
	}


	@Override
	public void onProgress(int max, int current) {
		task.totalSize = max;
		// Multiplying by 100L keeps the product in long range, e.g. current 45 of max 200 gives
		// 22. max must be nonzero.
		int percent = (int) ((current * 100L) / max);
		// only report in steps of at least 10 percent
		if (percent >= task.lastPercent + 10) {
			// The new baseline is the published value: from 20, a percent of 29 is skipped, while
			// 31 is published and the next report then needs 41.
			task.lastPercent = percent;
			task.publishProgress(task.lastPercent);
		}
	}
	
}
