/*
 * Applies a location feed when the new-article dialog is clicked. It hides the location tip, puts
 * the location name in the banner header, switches the controller's areaId to the chosen region
 * and hands the feed to the portal items manager. It then reads the items back from the manager.
 * If there are any, it replaces the list, updates the pin count and sets load-more from the next
 * value.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationPopupClickListener implements CuttDialogs.ClickCallback {
    final LocationCallback parent;
    final MixFeedBvo locationBvo;

    LocationPopupClickListener(LocationCallback parent, MixFeedBvo locationBvo) {
        this.parent = parent;
        this.locationBvo = locationBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.controller.locationTip.setVisibility(View.GONE);
        parent.controller.locationTipShown = false;
        parent.controller.homeBannerHeader.setLocationName(parent.locationName);
        parent.controller.areaId = parent.regionId;
        AppPortalItemsNewManager manager = parent.controller.app.getModelDelegate().getAppPortalItemsNewManager();
        manager.setAppPortalItems(locationBvo);

        // Items are read back from the manager after setAppPortalItems, not taken from locationBvo
        // directly.
        AppPortalItems portalItems = manager.getAppPortalItemsNew();
        if (portalItems != null) {
            // A null or empty result leaves the list, pin count and load-more state unchanged,
            // although the tip, header name and areaId have already switched.
            if (portalItems.getAppPortalItems() != null
                    && portalItems.getAppPortalItems().size() > 0) {
                parent.controller.setFeedItems(portalItems.getAppPortalItems());
                parent.controller.pinCount = portalItems.getPinCount();
                // A next value of "-1" turns load-more off; any other value turns it on.
                if (!StringUtils.equals(portalItems.getNext(), "-1")) {
                    parent.controller.feedAdapter.setLoadMoreEnabled(true);
                } else {
                    parent.controller.feedAdapter.setLoadMoreEnabled(false);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
