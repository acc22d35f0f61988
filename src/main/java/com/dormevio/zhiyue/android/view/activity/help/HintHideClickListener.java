/*
 * Hides whichever view was clicked and shows the ll_lhut_desc view of the owning
 * HelpTougaoActivity in its place, between the NBS click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HintHideClickListener implements View.OnClickListener {
	final HelpTougaoActivity activity;

	HintHideClickListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// GONE also gives up the view's layout space, unlike INVISIBLE.
		v.setVisibility(View.GONE);
		activity.findViewById(R.id.ll_lhut_desc).setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
	}
}
