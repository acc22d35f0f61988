/*
 * Query task that asks the activity's model for the city list by province, for the given app id
 * and position string. The answer is left in the holder for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the cities (apps) by province, with the one recommended for the position.
 */
class AppListAndRegionTask extends AsyncQueryTask<AppListAndRegionMeta> {

    final SelectCityDistrictActivity activity;
    final String appId;
    final String lbs;

    AppListAndRegionTask(SelectCityDistrictActivity activity, String appId, String lbs) {
        this.activity = activity;
        this.appId = appId;
        this.lbs = lbs;
    }

    @Override
    protected void query(AsyncQueryTask<AppListAndRegionMeta>.QueryResult holder) throws Exception {
        // lbs is passed on as given, null included.
        holder.result = activity.zhiyueModel.getAppListAndRegion(appId, lbs);
    }
}
