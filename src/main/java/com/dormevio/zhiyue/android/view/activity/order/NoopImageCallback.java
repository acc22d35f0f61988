package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

/**
 * Ignores load completion. The activity reference is stored but never read here.
 */
class NoopImageCallback extends BitmapRecycler.BitmapRequest.ImageLoadCallback {
	
	final OrderCustomerAppealActivity activity;
	NoopImageCallback(OrderCustomerAppealActivity orderCustomerAppealActivity) {
		activity = orderCustomerAppealActivity;
	}

	@Override
	public void onImageLoaded(BitmapRecycler.BitmapRequest imageRequest, Bitmap bitmap) {

	}

}
