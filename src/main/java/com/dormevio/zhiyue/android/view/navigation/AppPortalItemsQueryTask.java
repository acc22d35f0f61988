/*
 * Background query that asks the manager for more portal items. It returns the manager's whole
 * stored list as the task result and the getMore return value as the count, and the load callback
 * reads both.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AppPortalItemsQueryTask extends AsyncQueryTask<AppPortalItems> {
    final DistrictMenuWithFeedController controller;
    final AppPortalItemsNewManager manager;

    AppPortalItemsQueryTask(DistrictMenuWithFeedController controller,
                            AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    @Override
    protected void query(final AsyncQueryTask<AppPortalItems>.QueryResult state) throws Exception {
        // Both flags are passed as false, and the returned count is what the callback compares
        // with zero.
        int count = manager
                .getMore(
                        false,
                        false);
        state.count = count;
        state.result = manager.getAppPortalItemsNew();
    }
}
