/*
 * Posted two seconds after setupContent finds no location: it closes the loading dialog and shows
 * the failure layout with its retry listener.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

class LocationFailedDismissTask implements Runnable {
	final FragmentGuideLocation location;
	final Dialog dialog;

	LocationFailedDismissTask(FragmentGuideLocation location, Dialog dialog) {
		this.location = location;
		this.dialog = dialog;
	}


	@Override
	public void run() {
		dialog.dismiss();
		location.showLocationFailed();
	}
}
