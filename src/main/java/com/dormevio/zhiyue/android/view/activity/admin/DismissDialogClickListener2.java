/*
 * Click listener that dismisses the comment dialog's dialog, wrapped in NBSEventTraceEngine enter
 * and exit calls. owner.dialog must exist when the click arrives.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

	DismissDialogClickListener2(TougaoPreviewActivity.CommentDialog owner) {
		this.owner = owner;
	}

	final TougaoPreviewActivity.CommentDialog owner;
}
