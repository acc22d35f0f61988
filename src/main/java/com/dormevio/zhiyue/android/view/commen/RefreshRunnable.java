/*
 * Runnable that finishes the refresh on the refresh task's list view when run, so that step can be
 * posted for later.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshRunnable implements Runnable {

    final PullToRefreshListView.RefreshTask refreshTask;

    RefreshRunnable(PullToRefreshListView.RefreshTask refreshTask) {
        super();
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        refreshTask.listView.completeRefresh();
    }
}
