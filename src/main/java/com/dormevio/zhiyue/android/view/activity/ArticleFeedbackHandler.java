/*
 * Starts the feedback screen on top of the activity it was built with; it reads no arguments from
 * the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * JS action "articleFeedback": Opens the feedback screen.
 */
public class ArticleFeedbackHandler extends JsAction {
	final Activity activity;

	public ArticleFeedbackHandler(Activity activity) {
		super("articleFeedback", 0);
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
