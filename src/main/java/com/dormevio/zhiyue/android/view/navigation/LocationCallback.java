/*
 * Handles the result of an AppStartup query for a location. When the query succeeds and the
 * location feed reports a nonzero item count, it shows a new-article dialog with that count and
 * the location name. The dialog's click goes to a LocationPopupClickListener, which applies the
 * feed. The location name and region id are kept for that listener to write onto the controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class LocationCallback implements AsyncQueryTask.AsyncQueryCallback {
    final DistrictMenuWithFeedController controller;
    final String locationName;
    final String regionId;

    LocationCallback(DistrictMenuWithFeedController controller, String locationName, String regionId) {
        this.controller = controller;
        this.locationName = locationName;
        this.regionId = regionId;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, Object result, int token) {
        // Errors, null results and results of any other type are ignored, and no dialog appears.
        if (ex == null && result != null && result instanceof AppStartup) {
            MixFeedBvo bvo = ((AppStartup) result).getLocationBvo();

            if (bvo != null) {
                long count = bvo.getItemCount();

                // A count of 0 shows no dialog; any other value does.
                if (count != 0) {
                    CuttDialogs.showNewArticleDialog(
                            controller.activity, "立即查看",
                            String.valueOf(count), locationName,
                            new LocationPopupClickListener(this, bvo));
                }
            }
        }
    }
}
