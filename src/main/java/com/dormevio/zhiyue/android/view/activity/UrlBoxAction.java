/*
 * JavaScript bridge action named urlBox that opens its first argument in FullscreenWebviewActivity
 * and does not require login.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class UrlBoxAction extends JsAction {
	static int typeId = 1;
	Activity activity;

	public UrlBoxAction(Activity activity) {
		super("urlBox", typeId);
		this.activity = activity;
	}

	public String getUrl() {
		return getArg(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean needLoginIn() {
		return false;
	}

	@Override
	public void execute() {
		String content = getUrl();
		// Only strings starting with http are opened, which covers both http and https addresses.
		// Anything else, including blank input, is ignored.
		if (!StringUtils.isBlank(content) && content.startsWith("http")) {
			FullscreenWebviewActivity.start(activity, content);
		}
	}
}
