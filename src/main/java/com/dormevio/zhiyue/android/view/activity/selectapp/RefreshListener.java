/*
 * Pulling the list down calls the activity's load, passing the activity's current enable flag
 * unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh loads the city list again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectCityDistrictActivity activity;

    RefreshListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.load(activity.enable);
    }
}
