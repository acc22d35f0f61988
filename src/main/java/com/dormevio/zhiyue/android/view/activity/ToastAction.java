/*
 * JavaScript bridge action named toast that shows its first argument as a toast. Because
 * needLoginIn returns false, it does not require a logged-in user.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class ToastAction extends JsAction {
	static int typeId = 1;
	Activity activity;

	public ToastAction(Activity activity) {
		super("toast", typeId);
		this.activity = activity;
	}

	public String getContent() {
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
		String content = getContent();
		// Blank or missing text shows nothing.
		if (!StringUtils.isBlank(content))
			ToastUtils.show(activity, content);
	}
}
