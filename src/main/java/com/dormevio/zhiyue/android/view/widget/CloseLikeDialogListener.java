/*
 * Dismisses a LikeEachOtherDialog when its close icon is clicked. The NBSEventTraceEngine enter
 * and exit calls wrap the dismiss so the click is traced as one event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseLikeDialogListener implements View.OnClickListener {

	final LikeEachOtherDialog dialog;

	CloseLikeDialogListener(LikeEachOtherDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
