/*
 * Handles the result of the city list query.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded city list.
 */
class MetaCallback implements AsyncQueryTask.AsyncQueryCallback {

    final SelectCityDistrictActivity activity;

    MetaCallback(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Stops the refresh indicator before checking the outcome, so a failed load does not leave
        // it running.
        activity.releaseRefresh();
        // On failure, the previous meta and rows stay as they were.
        if (exception != null || result == null) {
            ToastUtils.show(activity, "城市列表加载失败");
            return;
        }
        // Kept on the activity as well, where the city search reads it.
        activity.appListAndRegion = (AppListAndRegionMeta) result;
        activity.appListAdapter.setMeta(activity.appListAndRegion);
    }
}
