/*
 * Sends a tap on a zoomable SubsamplingScaleImageView page of the image viewer to the activity's
 * gotoImgOnClick, passing the view stored at construction.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImgSubsamplingClickListener implements View.OnClickListener {

	final ImgViewerActivity.ImagePagerAdapter parentAdapter;
	final SubsamplingScaleImageView view;

	ImgSubsamplingClickListener(
			ImgViewerActivity.ImagePagerAdapter parentAdapter,
			SubsamplingScaleImageView view) {
		this.parentAdapter = parentAdapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit trace calls surround the handler and must stay paired.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parentAdapter.activity.gotoImgOnClick(view);
		NBSEventTraceEngine.onClickEventExit();
	}

}
