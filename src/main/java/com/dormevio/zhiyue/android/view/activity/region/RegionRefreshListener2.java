/*
 * Pull-to-refresh handler: reloads regions with the LBS flag fixed at construction, or, while the
 * list view is loading more, only closes the pull indicator through destroy.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RegionRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RegionListController outer;
    final boolean refresh;

    RegionRefreshListener2(RegionListController regionListController, boolean refresh) {
        this.outer = regionListController;
        this.refresh = refresh;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        boolean isEmpty = this.outer.isListEmpty();
        if (!isEmpty) {
            this.outer.loadRegions(this.refresh);
        } else {
            this.outer.destroy();
        }
    }
}
