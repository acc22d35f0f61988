/*
 * Runs after a successful full load to report the clip as shown, reporting the new-sort view first
 * when the controller's sort is "new".
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.PageHelper;

class PostRefreshTask implements Runnable {
	final RefreshCallback outer;

	PostRefreshTask(RefreshCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (StringUtils.equals(outer.outer.sort, "new")) {
			PageHelper.onNewSortShown(outer.outer.host.context, outer.outer.clipInfo.clipId);
		}
		PageHelper.onClipShown(outer.outer.host.context, outer.outer.clipInfo.clipId);
	}
}
