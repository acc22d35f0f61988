/*
 * Dismisses the JiaoyouItemDialog held by the parent DatingAboutUserCallback. It is attached to
 * the close button when the reply has code 0 but a result other than 0.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnErrorClickListener implements View.OnClickListener {

	final DatingAboutUserCallback parent;

	DismissOnErrorClickListener(DatingAboutUserCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parent.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
