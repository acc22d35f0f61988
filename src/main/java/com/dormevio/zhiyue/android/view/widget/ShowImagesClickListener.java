/*
 * Opens the image gallery for the profile's images when the avatar is clicked. It always starts at
 * index 0 and passes the dialog's card width. The list is the one the dialog built, so empty ids
 * skipped there never reach the gallery.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShowImagesClickListener implements View.OnClickListener {

	final JiaoyouItemDialog dialog;

	final Activity activity;

	final List allImageIds;

	ShowImagesClickListener(JiaoyouItemDialog jiaoyouItemDialog,
			Activity context, List allImageIds) {
		this.dialog = jiaoyouItemDialog;
		this.activity = context;
		this.allImageIds = allImageIds;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ImageGalleryLauncher.launch(activity, allImageIds, 0, dialog.width);
		NBSEventTraceEngine.onClickEventExit();
	}

}
