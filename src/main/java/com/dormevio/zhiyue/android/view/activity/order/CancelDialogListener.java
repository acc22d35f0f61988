/*
 * Dismisses the dialog it was built with when its view is clicked. The time picker dialog attaches
 * it to its cancel button, so cancelling closes the dialog without calling the time callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelDialogListener implements android.view.View.OnClickListener {

	final Dialog dialog;

	CancelDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
