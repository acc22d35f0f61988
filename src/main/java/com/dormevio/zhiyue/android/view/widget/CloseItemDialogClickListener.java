/*
 * Dismisses a JiaoyouItemDialog when its close button is clicked. The NBSEventTraceEngine enter
 * and exit calls wrap the dismiss so the click is traced as one event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseItemDialogClickListener implements View.OnClickListener {

	final JiaoyouItemDialog dialog;

	CloseItemDialogClickListener(JiaoyouItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
