/*
 * JavaScript action named newPage that opens its first argument in SimpleBorwser, passing an empty
 * string before the URL.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class NewPageAction extends JsAction {

	public NewPageAction(Activity activity) {
		super("newPage", actionType);
		this.activity = activity;
	}

	public String getUrl() {
		return getArg(0);
	}

	@Override
	public void execute() {
		String url = getUrl();
		// A blank URL does nothing. After a successful start, a FullscreenWebviewActivity host is
		// finished, so the new page takes its place on the back stack.
		if (StringUtils.isNotBlank(url)) {
			SimpleBorwser.start(activity, "", url);
			if ((activity instanceof FullscreenWebviewActivity)) {
				activity.finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	Activity activity;

	static int actionType = 1;
}
