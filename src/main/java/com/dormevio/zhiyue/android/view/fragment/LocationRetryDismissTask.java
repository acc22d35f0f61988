/*
 * Posted two seconds after a retry's location lookup fails: it closes the loading dialog and shows
 * the failure layout again.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

class LocationRetryDismissTask implements Runnable {
	final RegionLocationCallback parent;
	final Dialog dialog;

	LocationRetryDismissTask(RegionLocationCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}


	@Override
	public void run() {
		dialog.dismiss();
		parent.location.showLocationFailed();
	}
}
