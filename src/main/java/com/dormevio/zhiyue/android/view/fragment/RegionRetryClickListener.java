/*
 * Attached to the failure layout by showLocationFailed. A tap calls load(true), which starts a
 * fresh location attempt through RegionLoader instead of reusing the stored lbs.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRetryClickListener implements View.OnClickListener {
	final FragmentGuideLocation location;

	RegionRetryClickListener(FragmentGuideLocation location) {
		this.location = location;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		location.load(true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
