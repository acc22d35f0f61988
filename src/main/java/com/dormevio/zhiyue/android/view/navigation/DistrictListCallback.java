/*
 * Forwards load-more list events to DistrictMenuWithFeedController: state changes go to
 * setCanLoading, and a load-more request triggers loadPortalItems.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class DistrictListCallback implements LoadMoreController.LoadMoreCallback {
    final DistrictMenuWithFeedController controller;

    DistrictListCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadStateChanged(boolean canLoading) {
        controller.setCanLoading(canLoading);
    }

    @Override
    public void onLoadMore(List<Object> t) {
        // The passed list is not used; the controller fetches the next items itself.
        controller.loadPortalItems();
    }
}
