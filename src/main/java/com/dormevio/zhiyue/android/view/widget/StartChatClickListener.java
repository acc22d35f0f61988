/*
 * Handles the OK button of LikeEachOtherDialog: it dismisses the dialog, then opens a private chat
 * with the stored user name and id. The constructor takes userName before userId, so callers must
 * pass them in that order.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartChatClickListener implements View.OnClickListener {

	final LikeEachOtherDialog dialog;
	final Context context;
	final String userName;
	final String userId;

	StartChatClickListener(LikeEachOtherDialog dialog, Context context, String userName, String userId) {
		this.dialog = dialog;
		this.context = context;
		this.userName = userName;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		ChattingLauncher.startPrivateChatting(context, userName, userId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
