/*
 * Handles a pull-to-refresh: if no load-more is running, it reports loading as enabled through the
 * controller's callback; otherwise it ends the refresh at once through destroy.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final LoadMoreController controller;

	RefreshListener(LoadMoreController controller) {
		this.controller = controller;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if (!controller.isLoading()) {
			controller.setLoadingEnabled(true);
		} else {
			controller.destroy();
		}
	}

}
