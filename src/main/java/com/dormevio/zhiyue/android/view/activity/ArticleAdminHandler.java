/*
 * Opens the inform screen for the item id passed from the page, and declares that the action needs
 * login.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleAdmin": Reports the article with item id arg 0 to the admins (the inform screen).
 */
public class ArticleAdminHandler extends JsAction {
	final Activity activity;

	public ArticleAdminHandler(Activity activity) {
		super("articleAdmin", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String itemId = getArg(0);
		// A blank id does nothing.
		if (StringUtils.isNotBlank(itemId))
			InformActivity.start(activity, itemId, 3);
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
