/*
 * Click listener for the header more button that shows the activity's commentDialog, reached
 * through the ArticleLoadTask that installed it. That task assigns the dialog before it attaches
 * this listener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowShareDialogClickListener implements View.OnClickListener {
	ShowShareDialogClickListener(ArticleLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		loader.activity.commentDialog.show();
		NBSEventTraceEngine.onClickEventExit();
	}

	private final ArticleLoadTask loader;
}
