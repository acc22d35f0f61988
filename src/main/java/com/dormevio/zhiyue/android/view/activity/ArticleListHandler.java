/*
 * Handles the one-argument "articleList" script action by passing the clip id to the page helper
 * that opens that clip's list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.PageHelper;

/**
 * JS action "articleList": Opens the column (clip id arg 0) list.
 */
public class ArticleListHandler extends JsAction {
	final Activity activity;

	public ArticleListHandler(Activity activity) {
		super("articleList", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String clipId = getArg(0);
		// A blank id opens nothing.
		if (StringUtils.isNotBlank(clipId))
			PageHelper.openClip(activity, clipId);
	}
}
