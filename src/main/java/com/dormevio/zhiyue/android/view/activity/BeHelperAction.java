/*
 * Handles the "beHelper" JavaScript action, which requires login, by routing the user according to
 * account state. Anonymous users go to the VIP login screen. Users whose isWarmUser flag is "1" go
 * to the help-wait-reply screen for the app's mutual clip, and all other users go to
 * WhatICanDoActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class BeHelperAction extends JsAction {
	static int typeId =0;
	Activity activity;

	public BeHelperAction(Activity activity) {
		super("beHelper", typeId);
		this.activity = activity;
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}

	@Override
	public void execute() {
		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.start(activity);
		} else if ("1".equals(zhiyueModel.getUser().getIsWarmUser())) {
			ClipMeta clip = ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getMutualClip();
			// When there is no mutual clip, an empty id is passed instead of null.
			HelpWaitMeReplyActivity.start(activity, clip == null ? "" : clip.getId());
		} else {
			WhatICanDoActivity.startWithUserDesc(activity, 52, "");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
