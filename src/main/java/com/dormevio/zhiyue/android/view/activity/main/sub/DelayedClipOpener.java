/*
 * Runnable posted by GrabLoadResultCallback after a successful load; when it runs, it opens the
 * owning fragment's clip page through PageHelper.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.helper.PageHelper;

class DelayedClipOpener implements Runnable {
	final GrabLoadResultCallback callback;

	DelayedClipOpener(GrabLoadResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		PageHelper.openClip(callback.owner.activity, callback.owner.clipId);
	}
}
