/*
 * Handles clicks on the like button. It disables the button, dismisses the dialog and sends
 * setIsLike with value "1". PrivateChatLikeCallback makes the button clickable again and may open
 * a private chat.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {

	final DatingAboutUserCallback parent;

	LikeClickListener(DatingAboutUserCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		v.setClickable(false);
		parent.dialog.dismiss();
		parent.dialog.zhiyueModel.setIsLike(parent.activity, "1", parent.item.getId(),
			//// 1：喜欢, 2：不喜欢 , 3：超级喜欢
				new PrivateChatLikeCallback(this, v));
		NBSEventTraceEngine.onClickEventExit();
	}

}
