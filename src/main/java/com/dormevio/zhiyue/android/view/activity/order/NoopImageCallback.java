/*
 * Image load callback for the customer appeal screen whose onLoaded is empty, so a finished load
 * causes no further change to the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class NoopImageCallback extends BitmapLoader.LoadTask.ImageLoadCallback {
	
	final OrderCustomerAppealActivity activity;
	NoopImageCallback(OrderCustomerAppealActivity orderCustomerAppealActivity) {
		activity = orderCustomerAppealActivity;
	}

	@Override
	public void onLoaded(BitmapLoader.LoadTask imageRequest, Bitmap bitmap) {

	}

}
