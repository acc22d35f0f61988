/*
 * Cancel-button handler for the sending dialog built by UploadStatusReceiver; a click dismisses
 * the activity's dialog, reached through the receiver that created it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
	final UploadStatusReceiver receiver;

	DismissDialogClickListener(UploadStatusReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		// The dialog is read at click time from activity.dialog, the same field the receiver
		// fills.
		receiver.activity.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
