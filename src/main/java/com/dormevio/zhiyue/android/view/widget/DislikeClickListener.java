/*
 * Handles clicks on the dislike button. It dismisses the dialog and then sends setIsLike with
 * value "2" for the item's id. The callback passed is a new e instance with no override, so this
 * class adds no handling of the reply.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.e;

@NBSInstrumented
class DislikeClickListener implements View.OnClickListener {

	final DatingAboutUserCallback parent;

	DislikeClickListener(DatingAboutUserCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parent.dialog.dismiss();
		parent.dialog.zhiyueModel.setIsLike(parent.activity, "2", parent.item.getId(),
			//// 1：喜欢, 2：不喜欢 , 3：超级喜欢
				new e<>());
		NBSEventTraceEngine.onClickEventExit();
	}

}
