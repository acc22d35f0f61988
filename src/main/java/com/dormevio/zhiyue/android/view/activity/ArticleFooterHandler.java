/*
 * Shows the text passed from the page as a toast on the activity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * JS action "articleFooter": Shows the footer text of arg 0 as a toast.
 */
public class ArticleFooterHandler extends JsAction {
	final Activity activity;

	public ArticleFooterHandler(Activity activity) {
		super("articleFooter", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String text = getArg(0);
		// Blank text shows nothing.
		if (StringUtils.isNotBlank(text))
			ToastUtils.show(activity, text);
	}
}
