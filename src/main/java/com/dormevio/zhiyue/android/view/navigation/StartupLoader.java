/*
 * Background query that fetches the app startup data for the controller's current areaId, passing
 * the app's cached and locked flags. The result goes to whatever callback runs the task.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class StartupLoader extends AsyncQueryTask<AppStartup> {
    final DistrictMenuWithFeedController controller;

    StartupLoader(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    protected void query(AsyncQueryTask<AppStartup>.QueryResult qc) throws Exception {
        // areaId is read when the query runs, so a region set earlier by
        // LocationPopupClickListener applies to the next load; exceptions are thrown out of query.
        qc.result = controller.app.getModelDelegate().appStartup(
                "build;version;user;navi;counts;itemsnew;resnew;task", false,
                controller.app.isCached(), controller.app.isLocked(), controller.areaId, true);
    }
}
