/*
 * Runnable that dispatchLinkMap posts to the home activity's UI thread for non-url link maps. It
 * opens the type and id as a default link (entry "other", parent 0), then reports the uniqueId
 * finished, ignoring whether the open succeeded.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;

final class LinkOpenTask implements Runnable {
	final Activity activity;
	final String type;
	final String id;
	final String finishId;

	LinkOpenTask(Activity activity, String type, String id, String uniqueId) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.finishId = uniqueId;
	}

	@Override
	public void run() {
		LinkHandler.openLinkDefault(activity, new LinkBvo(type, id));
		ZhiyueApplication.getInstance().getModelDelegate().eventFinish(activity, finishId, new com.okhttplib.a.e<>());
	}
}
