/*
 * Handles the two-argument "articleSpan" action: arg 0 is the link type and arg 1 its value,
 * combined into a link that is opened the default way.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

/**
 * JS action "articleSpan": Opens a link given as type (arg 0) and value (arg 1).
 */
public class ArticleSpanHandler extends JsAction {
	final Activity activity;

	public ArticleSpanHandler(Activity activity) {
		super("articleSpan", 2);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Both parts must be non-blank; if either is missing, nothing opens.
		if (StringUtils.isNotBlank(getArg(0)) && StringUtils.isNotBlank(getArg(1)))
			LinkHandler.openLinkDefault(activity, new LinkBvo(getArg(0), getArg(1)));
	}
}
