/*
 * Implements the "profile" JS action. It opens the profile for the user id in argument 0 through
 * ProfileNavigator, skips blank ids, and ignores results from the opened screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;

public class ProfileRouter extends JsAction {
	Activity activity;
	/**
	 * This is the same route type value ProductDetailRouter passes.
	 */
	static int routeType = 1;

	public ProfileRouter(Activity activity) {
		super("profile", routeType);
		this.activity = activity;
	}

	public String getProfileId() {
		return super.getArg(0);
	}

	@Override
	public void execute() {
		String uid = this.getProfileId();
		if (StringUtils.isNotBlank(uid))
			ProfileNavigator.openProfile(activity, uid, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// do nothing here
	}
	
}
