package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards clicks to base.onNext. The trace enter and exit calls must stay paired on
 * every path.
 */
@NBSInstrumented
class GuideSecondButtonClickListener implements View.OnClickListener {
	final FragmentGuideBase base;

	GuideSecondButtonClickListener(FragmentGuideBase base) {
		this.base = base;
	}


	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		base.onNext(view);
		NBSEventTraceEngine.onClickEventExit();
	}
}
