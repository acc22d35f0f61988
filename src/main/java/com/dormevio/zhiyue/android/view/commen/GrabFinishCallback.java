/*
 * Finish listener for "grab" links: forwards the article opener's finish to the optional
 * ActionCallback and ignores a null one.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;

final class GrabFinishCallback implements ArticleLinkOpener.OpenFinishListener {
	final LinkHandler.ActionCallback callback;

	GrabFinishCallback(LinkHandler.ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFinished() {
		if (callback != null)
			callback.onComplete();
	}
}
