/*
 * Sends a tap on a plain ImageView page of the image viewer to the activity's gotoImgOnClick. It
 * passes the view given at construction, not the clicked one, and wraps the call in trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImgImageClickListener implements View.OnClickListener {

	final ImageView view;
	final ImgViewerActivity.ImagePagerAdapter parentAdapter;

	ImgImageClickListener(
			ImgViewerActivity.ImagePagerAdapter parentAdapter,
			ImageView view) {
		this.parentAdapter = parentAdapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parentAdapter.activity.gotoImgOnClick(view);
		NBSEventTraceEngine.onClickEventExit();
	}
}
