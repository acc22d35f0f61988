/*
 * Handles the one-argument "articleLoader" script action by opening the article whose id arrives
 * as its argument, through an article link opener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

/**
 * JS action "articleLoader": loads the article with id arg 0 and opens it.
 */
public class ArticleLoaderHandler extends JsAction {
	final Activity activity;

	public ArticleLoaderHandler(Activity activity, BitmapLoader bmpMgr, ZhiyueModel model,
			ArticleContentTransform contentTrans, LayoutInflater inflater, int baseRequestCode,
			int requestCode1, int requestCode2) {
		super("articleLoader", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String articleId = getArg(0);
		// Blank ids are skipped; otherwise a new opener bound to the host activity is made for
		// each call, so no opener state carries over between actions.
		if (StringUtils.isNotBlank(articleId))
			new ArticleLinkOpener(activity).openArticle(articleId);
	}
}
