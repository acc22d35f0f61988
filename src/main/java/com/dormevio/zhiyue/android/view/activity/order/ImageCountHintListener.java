/*
 * Rewrites the image-count hint on the order detail edit screen each time the image count
 * controller reports a change.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageCountController;

class ImageCountHintListener implements ImageCountController.ImageCountListener {

	final OrderDetailEditActivity activity;

	ImageCountHintListener(OrderDetailEditActivity orderDetailEditActivity) {
		activity = orderDetailEditActivity;
	}

	/**
	 * The format arguments are passed as total first and then tag. The first placeholder of the
	 * image_count_hint string therefore receives total.
	 */
	@Override
	public void onImageCountChanged(int tag, int total) {
		((TextView) activity.findViewById(R.id.text_image_hint)).setText(String.format(
				activity.getString(R.string.image_count_hint), total, tag));
	}
}
