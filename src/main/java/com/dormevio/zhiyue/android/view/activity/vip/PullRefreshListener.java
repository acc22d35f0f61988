/*
 * Pull-to-refresh handler for the current message tab. When the controller is idle it reloads the
 * tab. When a load is already running it calls destroy(), which cancels the load and closes the
 * refresh indicator instead of starting another.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageTabController controller;

    PullRefreshListener(MessageTabController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (!this.controller.isBusy()) {
            this.controller.loadData(ApiConstants.LoadPolicy.REMOTE_FIRST);
        } else {
            this.controller.destroy();
        }
    }
}
