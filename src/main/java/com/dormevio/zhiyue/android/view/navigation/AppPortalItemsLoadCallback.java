/*
 * Receives the portal-items query result and pushes it into the controller's feed. It clears the
 * adapter, refills it from the manager's stored data, sets load-more and the empty state, then
 * refreshes the floating header. The items come from the manager; the passed object only decides
 * whether they are used.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 数据加载后的回调情况
 *
 */
class AppPortalItemsLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final DistrictMenuWithFeedController controller;
    final AppPortalItemsNewManager manager;

    AppPortalItemsLoadCallback(DistrictMenuWithFeedController controller,
                               AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object o, int count) {
        onPortalItemsLoaded(e, (AppPortalItems)o, count);
    }

    /**
     * The adapter is cleared on every call, so a failed or empty load leaves the feed empty rather
     * than stale. For example, count 5 with a non-null result refills the feed, while count -1
     * only clears it.
     */
    public void onPortalItemsLoaded(Exception e, AppPortalItems appPortalItems, int count) {
        controller.feedAdapter.clear();
        if (count >= 0 && appPortalItems != null) {
            controller.setFeedItems(manager.getAppPortalItemsNew().getAppPortalItems());
            controller.pinCount = manager.getAppPortalItemsNew().getPinCount();
        }
        // Load-more stays on unless the result is null or its next cursor equals "-1".
        if (appPortalItems != null
                && !StringUtils.equals(appPortalItems.getNext(), "-1")) {
            controller.feedAdapter.setLoadMoreEnabled(true);
        } else {
            controller.feedAdapter.setLoadMoreEnabled(false);
        }
        // The empty state is worked out after the refill, from the adapter's own data count.
        controller.setPortalEmpty(controller.feedAdapter.getDataCount() > 0 ? false : true);
        controller.updateFixFloat();
    }

}
