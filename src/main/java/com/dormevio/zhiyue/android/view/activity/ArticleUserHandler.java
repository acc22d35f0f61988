/*
 * Handles "articleUser" by opening the profile for the user id passed as its one argument.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;

/**
 * JS action "articleUser": Opens the profile of the user with id arg 0.
 */
public class ArticleUserHandler extends JsAction {
	final Activity activity;

	public ArticleUserHandler(Activity activity) {
		super("articleUser", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String userId = getArg(0);
		// Blank ids are skipped; the third argument to openProfile is always false here.
		if (StringUtils.isNotBlank(userId))
			ProfileNavigator.openProfile(activity, userId, false);
	}
}
