/*
 * Handles "articleRichText", with one argument, by parsing it as HTML and showing the styled text
 * in a short toast over the host activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.text.Html;
import android.widget.Toast;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleRichText": Shows the html text of arg 0 as a toast.
 */
public class ArticleRichTextHandler extends JsAction {
	final Activity activity;

	public ArticleRichTextHandler(Activity activity) {
		super("articleRichText", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String html = getArg(0);
		// Blank text shows no toast.
		if (StringUtils.isNotBlank(html))
			Toast.makeText(activity, Html.fromHtml(html), Toast.LENGTH_SHORT).show();
	}
}
