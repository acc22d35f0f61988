/*
 * Opens the image-source dialog created in initPortraitHelpers when the avatar area is tapped, so
 * setupContent must have run first. The chosen image comes back through the fragment's
 * onActivityResult.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class PortraitPickClickListener implements View.OnClickListener {
	final FragmentGuidePortrait portrait;

	PortraitPickClickListener(FragmentGuidePortrait portrait) {
		this.portrait = portrait;
	}


	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		portrait.portraitUploader.showPicker(false, 1, new ArrayList<>(0));
		NBSEventTraceEngine.onClickEventExit();
	}
}
