/*
 * Runnable that leaves the editor for the preview screen. It sets autoSaveEnabled, unregisters and
 * clears the UI update receiver, returns RESULT_OK and closes the editor. It then starts the
 * preview with the draft and location, passing false as the last flag.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

class PreviewNavigateTask implements Runnable {
	final TougaoAutoSaveActivity activity;

	PreviewNavigateTask(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With autoSaveEnabled true, UploadStatusReceiver ignores later send-success broadcasts,
		// since its success branch runs only while it is false.
		activity.autoSaveEnabled = true;
		// The null check and clearing the field keep a second run from unregistering the same
		// receiver twice, which would throw IllegalArgumentException.
		if (activity.uiUpdateReceiver != null) {
			activity.unregisterReceiver(activity.uiUpdateReceiver);
			activity.uiUpdateReceiver = null;
		}
		activity.setResult(Activity.RESULT_OK);
		activity.back();
		boolean hasNoLocationView = (activity.locationView == null ? true : false);
		TougaoPreviewActivity.start(activity.getActivity(), activity.draft, activity.clipId, activity.userId,
				hasNoLocationView ? -1 : activity.locationView.getPoiId(),
				hasNoLocationView ? "" : activity.locationView.getLocationName(),
				hasNoLocationView ? "" : activity.locationView.getLbs(), false);
	}
}
