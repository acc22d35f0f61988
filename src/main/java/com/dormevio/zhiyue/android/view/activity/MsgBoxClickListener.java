/*
 * Handles the button of the dialog shown by MsgBoxJsAction by opening the stored URL through
 * LinkHandler in that action's activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MsgBoxClickListener implements CuttDialogs.ClickCallback {
	final MsgBoxJsAction outer;
	final String url;

	MsgBoxClickListener(MsgBoxJsAction outer, String url) {
		this.outer = outer;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Only a non-blank value starting with "http" is opened, and this also matches "https".
		// Any other value makes the tap do nothing beyond the trace calls.
		if (StringUtils.isNotBlank(url)
				&& url.startsWith("http")) {
			LinkHandler.openLinkDefault(outer.activity, new LinkBvo("url", url));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
