/*
 * Implements the "profileEdit" JS action. It opens VipInfoActivityV2 with no arguments, reports
 * that login is required, and ignores any result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

public class ProfileEditRouter extends JsAction {
	Activity activity;
	static int routeType = 0;

	public ProfileEditRouter(Activity activity) {
		super("profileEdit", routeType);
		this.activity = activity;
	}

	@Override
	public void execute() {
		VipInfoActivityV2.start(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// do nothing
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
