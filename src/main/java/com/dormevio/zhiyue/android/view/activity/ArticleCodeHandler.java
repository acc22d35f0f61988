/*
 * Copies the text passed from the page to the system clipboard and confirms with a toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * JS action "articleCode": Copies the code in arg 0 to the clipboard.
 */
public class ArticleCodeHandler extends JsAction {
	final Activity activity;

	public ArticleCodeHandler(Activity activity) {
		super("articleCode", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String code = getArg(0);
		// A blank code leaves the clipboard untouched and shows no toast.
		if (StringUtils.isBlank(code))
			return;
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is plain text labelled "code" and replaces whatever the clipboard held.
		cm.setPrimaryClip(ClipData.newPlainText("code", code));
		ToastUtils.show(activity, "已复制");
	}
}
